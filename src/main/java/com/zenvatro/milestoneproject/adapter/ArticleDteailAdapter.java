/*
 * Feeds an IndicatorViewPager, which asks getCount for the number of pages and then calls
 * getViewForTab and getFragmentForPage with the same position for each page. The titles array and
 * the fragment list are kept as the references passed in, so later changes to them show through
 * here.
 */
package com.zenvatro.milestoneproject.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.jacky.common_utils.DensityUtils;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.List;

/**
 * One page per fragment; each tab is a TextView holding the title at the same index.
 */
public class ArticleDteailAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private final String[] titles;
    private final List<Fragment> fragments;

    public ArticleDteailAdapter(FragmentManager fragmentManager, String[] titles, List<Fragment> fragments) {
        super(fragmentManager);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // The page count comes only from fragments, so titles must have at least as many entries
        // or getViewForTab throws ArrayIndexOutOfBoundsException.
        return fragments.size();
    }

    @Override
    public View getViewForTab(int position, ViewGroup container) {
        TextView tab = new TextView(container.getContext());
        tab.setText(titles[position]);
        tab.setGravity(Gravity.CENTER);
        // One pixel value, from 12 passed through DensityUtils.dip2px, pads both the left and
        // right of every tab.
        int padding = DensityUtils.dip2px(container.getContext(), 12);
        tab.setPadding(padding, 0, padding, 0);
        return tab;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return fragments.get(position);
    }
}
