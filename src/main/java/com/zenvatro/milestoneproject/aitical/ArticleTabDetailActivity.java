/*
 * Hosts a two-tab pager, with FilmFragment under the 视频 (video) tab and PhotoFragment under the 图片
 * (pictures) tab, tied to a tab indicator through IndicatorViewPager. onCreate inflates the
 * layout, takes its binding and then runs initView, initData and initEvent in that order. The
 * presenter callbacks are empty. The only user action handled here is a bottom drag, which closes
 * the screen.
 */
package com.zenvatro.milestoneproject.aitical;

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
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

public class ArticleTabDetailActivity extends AbstractMvpAppCompatActivity<ArticleDetailView, ArticleDetailPresenter>
        implements ArticleDetailView, OnBottomDragListener {
    private List<Fragment> fragments;
    /**
     * Tab titles by index. They must stay in the same order as the fragments added in initView,
     * because both are handed to the pager adapter together.
     */
    private String[] versions = {"视频", "图片"};
    private IndicatorViewPager indicatorViewPager;
    private ArticleDetailBinding binding;

    private List<Integer> spinnerList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_articletab, this);
        // The cast assumes activity_articletab produces an ArticleDetailBinding. binding must be
        // set before initView, which reads its view pager and indicator.
        binding = (ArticleDetailBinding) getBaseBinding();
        initView();
        initData();
        initEvent();

    }


    @Override
    public void initView() {
        super.initView();
        // Created here rather than in initData, so initView has to run first or initData would add
        // to a null list.
        spinnerList = new ArrayList<>();
        // A limit of 2 covers both tab pages, so switching tabs keeps both fragments alive instead
        // of tearing one down.
        binding.viewPager.setOffscreenPageLimit(2);
        fragments = new ArrayList<>();
        fragments.add(new FilmFragment());
        fragments.add(new PhotoFragment());
        float unSelectSize = 13;
        // Selected tabs use 13 × 1.2 = 15.6 as their text size. Both colours passed are white, so
        // the tabs differ only in size.
        float selectSize = unSelectSize * 1.2f;
        binding.moretabIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(getResources().getColor(R.color.white), Color.WHITE).setSize(selectSize, unSelectSize));
        // The selector bar is drawn 12dp shorter and 12dp narrower than its tab, with the dp value
        // converted to pixels for the screen density.
        binding.moretabIndicator.setScrollBar(new DrawableBar(this, R.drawable.round_border_selector, ScrollBar.Gravity.CENTENT_BACKGROUND) {
            @Override
            public int getHeight(int tabHeight) {
                return tabHeight - DensityUtils.dip2px(ArticleTabDetailActivity.this.context, 12);
            }

            @Override
            public int getWidth(int tabWidth) {
                return tabWidth - DensityUtils.dip2px(ArticleTabDetailActivity.this.context, 12);
            }
        });
        indicatorViewPager = new IndicatorViewPager(binding.moretabIndicator, binding.viewPager);
        indicatorViewPager.setAdapter(new ArticleDteailAdapter(getSupportFragmentManager(), versions, fragments));
        // Opens on the first tab without a scroll animation.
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
        // Only a drag that is not right to left closes the screen.
        if (!rightToLeft) {
            finish();
        }
    }
}
