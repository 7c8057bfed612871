// Stand-in for the shizhefei ViewPagerIndicator library: a tab strip driven by IndicatorViewPager.
package com.shizhefei.view.indicator;

import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public interface Indicator {
    void setOnTransitionListener(OnTransitionTextListener listener);

    void setScrollBar(ScrollBar scrollBar);

    /** Builds one tab per page from the adapter's tab views. */
    void setAdapter(IndicatorViewPager.IndicatorFragmentPagerAdapter adapter);

    void setCurrentItem(int item);

    void setOnItemSelectListener(OnItemSelectedListener listener);

    interface OnItemSelectedListener {
        void onItemSelected(int position);
    }
}
