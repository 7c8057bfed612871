/*
 * Shows a two-tab course screen: a tab indicator bound to a view pager that pages between
 * CourseFragment and ListCourseFragment. onCreate sets the layout, takes the data binding, then
 * runs initView, initData and initEvent in that order. That order matters because initView creates
 * spinnerList, which initData then fills. A bottom-edge drag made left to right closes the
 * activity, and the view callbacks do nothing here.
 */
package com.zenvatro.milestoneproject.course;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.example.jacky.base.OnBottomDragListener;
import com.example.jacky.common_utils.DensityUtils;
import com.example.jacky.mvp.view.AbstractMvpAppCompatActivity;
import com.zenvatro.milestoneproject.ArticleDetailBinding;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.adapter.ArticleDteailAdapter;
import com.zenvatro.milestoneproject.aitical.ArticleDetailPresenter;
import com.zenvatro.milestoneproject.aitical.ArticleDetailView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

public class CourseMainActivity extends AbstractMvpAppCompatActivity<ArticleDetailView, ArticleDetailPresenter>
        implements ArticleDetailView, OnBottomDragListener {
    /**
     * Tab titles, matched index by index with the fragments list when both are handed to the
     * adapter, so their order must stay in step.
     */
    private String[] versions = {"最新课程", "课程表"};
    private IndicatorViewPager indicatorViewPager;
    private List<Fragment> fragments;
    private List<Integer> spinnerList;
    private ArticleDetailBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_articletab, this);
        // The binding is needed before initView, which reaches the indicator and pager through it.
        binding = (ArticleDetailBinding) getBaseBinding();
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        super.initView();
        tvBaseTitle.setText("课程");
        spinnerList = new ArrayList<>();
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // rebuild either one.
        binding.viewPager.setOffscreenPageLimit(2);
        fragments = new ArrayList<>();
        fragments.add(new CourseFragment());
        fragments.add(new ListCourseFragment());
        float unSelectSize = 13;
        // The selected tab text is 20% larger, 13 × 1.2 = 15.6, and the transition listener scales
        // between the two sizes while swiping.
        float selectSize = unSelectSize * 1.2f;
        binding.moretabIndicator.setOnTransitionListener(new OnTransitionTextListener()
                .setColor(getResources().getColor(R.color.white), Color.WHITE).setSize(selectSize, unSelectSize));
        // The selector drawable is drawn centred behind the current tab rather than as an
        // underline.
        binding.moretabIndicator.setScrollBar(new DrawableBar(this, R.drawable.round_border_selector, ScrollBar.Gravity.CENTENT_BACKGROUND) {

            @Override
            public int getHeight(int tabHeight) {
                // Shrinks the highlight by 12dp, converted to pixels for the screen density, so it
                // sits inside the tab with a margin.
                return tabHeight - DensityUtils.dip2px(context,12);
            }

            @Override
            public int getWidth(int tabWidth) {
                return tabWidth - DensityUtils.dip2px(context,12);
            }
        });
        indicatorViewPager = new IndicatorViewPager(binding.moretabIndicator, binding.viewPager);
        indicatorViewPager.setAdapter(new ArticleDteailAdapter(getSupportFragmentManager(), versions, fragments));
        // Opens on the first tab and skips the page-change animation.
        indicatorViewPager.setCurrentItem(0, false);
    }

    @Override
    public void initData() {
        super.initData();
        spinnerList.add(R.mipmap.spinner1);
        spinnerList.add(R.mipmap.spinner2);

    }

    @Override
    public void initEvent() {
        super.initEvent();
    }

    @Override
    public void SuccessCallback(Object... data) {

    }

    @Override
    public void FailCallback(String msg) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDragBottom(boolean rightToLeft) {
        if (!rightToLeft)
            finish();
    }
}
