/*
 * Shows a tabbed screen with one tab per column returned by the server. onCreate runs initView,
 * which starts the column request, and all layout wiring happens in the success callback. That
 * callback fills mData and builds parallel arrays of tab titles and ProfessionalTrendsFragment
 * pages. The fragments read column ids from this activity's public mData by index, so mData must
 * be filled before any page asks for articles. Every page selection re-requests that page's
 * articles, and a drag with rightToLeft false closes the screen.
 */
package com.zenvatro.milestoneproject.brandTrends;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.example.jacky.base.OnBottomDragListener;
import com.example.jacky.common_utils.DensityUtils;
import com.example.jacky.http.JackHttp;
import com.example.jacky.http.model.Response;
import com.example.jacky.mvp.view.AbstractMvpAppCompatActivity;
import com.zenvatro.milestoneproject.ArticleDetailBinding;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.adapter.ArticleDteailAdapter;
import com.zenvatro.milestoneproject.base.ApiConstant;
import com.zenvatro.milestoneproject.bean.BaseBean;
import com.zenvatro.milestoneproject.bean.ColumnBean;
import com.zenvatro.milestoneproject.http.DialogJsonCallback;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

public class BrandTrendsActivity extends AbstractMvpAppCompatActivity<BrandTrendsView, BrandTrendsPresenter> implements BrandTrendsView, OnBottomDragListener {
    /**
     * Tab titles, kept index-aligned with mData and fragments.
     */
    private String[] versions;
    private ArticleDetailBinding binding;
    /**
     * Public because each fragment reads mData.get(i).getId() to build its own request.
     */
    public List<ColumnBean> mData;
    ProfessionalTrendsFragment professionalTrendsFragment;
    private List<Fragment> fragments;
    public IndicatorViewPager indicatorViewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_articletab, this);
        // The binding is read only after setContentView, so it refers to the inflated layout.
        binding = (ArticleDetailBinding) getBaseBinding();
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        super.initView();
        mData = new ArrayList<>();
        professionalTrendsFragment = new ProfessionalTrendsFragment();
        // getColumn is called after mData is created, because the callback clears and fills that
        // list.
        getColumn();
    }

    @Override
    public void initData() {
        super.initData();
    }

    private void getColumn() {
        JackHttp.post(ApiConstant.getColumnData)
                .execute(new DialogJsonCallback<BaseBean<List<ColumnBean>>>() {
                    @Override
                    public void onSuccess(Response<BaseBean<List<ColumnBean>>> response) {
                        // Clearing first means each reply replaces the column list rather than
                        // adding to it.
                        mData.clear();
                        mData.addAll(response.body().data);
                        // The titles and fragments are rebuilt on each reply. With three columns,
                        // for example, this creates three titles and three new fragments at
                        // indices 0 to 2.
                        fragments = new ArrayList<>();
                        versions = new String[mData.size()];
                        for (int i = 0; i < mData.size(); i++) {
                            versions[i] = mData.get(i).getTitle();
                            fragments.add(new ProfessionalTrendsFragment());
                        }
                        // With more than two columns, the pager keeps two pages offscreen and the
                        // tab indicator gets a drawable bar inset by 12dp. A 48dp-tall tab, for
                        // example, gets a 36dp-tall bar. With two or fewer columns, no bar is set.
                        if (mData.size() > 2) {
                            binding.viewPager.setOffscreenPageLimit(2);
                            binding.moretabIndicator.setScrollBar(new DrawableBar(context, R.drawable.round_border_selector, ScrollBar.Gravity.CENTENT_BACKGROUND) {
                                @Override
                                public int getHeight(int tabHeight) {
                                    return tabHeight - DensityUtils.dip2px(context, 12);
                                }

                                @Override
                                public int getWidth(int tabWidth) {
                                    return tabWidth - DensityUtils.dip2px(context, 12);
                                }
                            });
                        } else {
                            binding.viewPager.setOffscreenPageLimit(0);

                        }
                        // Tab text is 13 when unselected and 13 × 1.2 = 15.6 when selected.
                        float unSelectSize = 13;
                        float selectSize = unSelectSize * 1.2f;
                        binding.moretabIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(getResources().getColor(R.color.white), Color.WHITE).setSize(selectSize, unSelectSize));
                        indicatorViewPager = new IndicatorViewPager(binding.moretabIndicator, binding.viewPager);

                        // The adapter receives the same versions and fragments arrays, so tab i
                        // shows title i and page i.
                        indicatorViewPager.setAdapter(new ArticleDteailAdapter(getSupportFragmentManager(), versions, fragments));

                            // Each page selection requests articles again for that page's column,
                            // so returning to a tab reloads it.
                            indicatorViewPager.setOnIndicatorPageChangeListener((preItem, currentItem) -> {
                                ProfessionalTrendsFragment fragment = (ProfessionalTrendsFragment) fragments.get(currentItem);
                                fragment.getArticle(currentItem);
                            });
                            // Page 0 is requested directly here, when there is a column.
                            if (!fragments.isEmpty()) {
                                ProfessionalTrendsFragment fragment = (ProfessionalTrendsFragment) fragments.get(0);
                                fragment.getArticle(0);
                            }
                        // Shows the first tab without animation; its articles were already
                        // requested above.
                        indicatorViewPager.setCurrentItem(0, false);
                    }
                });
    }
    @Override
    public void initEvent() {
        super.initEvent();
    }

    /**
     * Required by the view interface; this screen gets its data from the HTTP callback instead.
     */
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

    /**
     * Only a drag with rightToLeft false closes the screen, and a right-to-left drag is ignored.
     */
    @Override
    public void onDragBottom(boolean rightToLeft) {
        if (!rightToLeft) {
            finish();
        }
    }
}
