// Stand-in for the shizhefei ViewPagerIndicator library: a horizontally scrolling row of tabs
// (the adapter's tab views, sharing the width when they fit). The selected tab is styled by the
// OnTransitionTextListener, scrolled into view and has the ScrollBar drawn behind it.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {
    private final LinearLayout tabs;
    private final Rect tabBounds = new Rect();
    private OnTransitionTextListener transitionListener;
    private ScrollBar scrollBar;
    private OnItemSelectedListener onItemSelectedListener;
    private int selected;

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setOnTransitionListener(OnTransitionTextListener listener) {
        transitionListener = listener;
        setCurrentItem(selected);
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    @Override
    public void setAdapter(IndicatorViewPager.IndicatorFragmentPagerAdapter adapter) {
        tabs.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            int position = i;
            View tab = adapter.getViewForTab(i, tabs);
            tab.setOnClickListener(v -> onItemSelectedListener.onItemSelected(position));
            tabs.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        setCurrentItem(0);
    }

    @Override
    public void setCurrentItem(int item) {
        selected = item;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            tab.setSelected(i == item);
            if (transitionListener != null) {
                // Tabs here switch style only once a page is selected, and the scroll bar jumps;
                // the library blends text colour and size, and slides the bar, gradually while the
                // pages scroll.
                transitionListener.onTransition(tab, i == item);
            }
        }
        View tab = tabs.getChildAt(item);
        if (tab != null) {
            smoothScrollTo(tab.getLeft() + tab.getWidth() / 2 - getWidth() / 2, 0);
        }
        invalidate();
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        View tab = tabs.getChildAt(selected);
        if (scrollBar != null && tab != null) {
            tabBounds.set(tab.getLeft(), tab.getTop(), tab.getRight(), tab.getBottom());
            tabBounds.offset(tabs.getLeft(), tabs.getTop());
            scrollBar.draw(canvas, tabBounds);
        }
        super.dispatchDraw(canvas);
    }
}
