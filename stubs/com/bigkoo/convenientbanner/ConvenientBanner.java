// Stand-in for the ConvenientBanner library: one page per item, inflated from the creator's layout
// and filled by its Holder; one page shows at a time, startTurning() moves to the next page every
// 3 s (wrapping around), stopTurning() stops.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

import java.util.List;

public class ConvenientBanner<T> extends FrameLayout {
    private static final long TURNING_MS = 3000;
    private int current;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            show((current + 1) % Math.max(1, getChildCount()));
            postDelayed(this, TURNING_MS);
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setPages(CBViewHolderCreator creator, List<T> data) {
        // Pages here cannot be swiped by hand and there is no page indicator, unlike the library,
        // which shows its pages in a swipeable ViewPager.
        removeAllViews();
        for (T item : data) {
            View page = LayoutInflater.from(getContext()).inflate(creator.getLayoutId(), this, false);
            creator.createHolder(page).updateUI(item);
            addView(page);
        }
        show(0);
    }

    public void startTurning() {
        removeCallbacks(turn);
        postDelayed(turn, TURNING_MS);
    }

    public void stopTurning() {
        removeCallbacks(turn);
    }

    private void show(int page) {
        current = page;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == page ? VISIBLE : GONE);
        }
    }
}
