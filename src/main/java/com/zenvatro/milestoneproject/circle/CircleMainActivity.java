/*
 * Hosts a tab strip with one CircleFragment for each circle returned by the communities request.
 * getColumn fills mData, builds the tab titles and fragments, and connects an IndicatorViewPager
 * whose page-change listener records the tab in TabPosition and tells that tab's fragment to load
 * its articles. The fragments read the circle id back from this activity's public mData, so tabs
 * and circles share the same indices. The first tab is loaded directly, onResume reloads the
 * current tab once tabsLoaded is set, and a bottom drag that is not right-to-left finishes the
 * activity.
 */
package com.zenvatro.milestoneproject.circle;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.example.jacky.base.OnBottomDragListener;
import com.example.jacky.http.JackHttp;
import com.example.jacky.http.model.Response;
import com.example.jacky.mvp.view.AbstractMvpAppCompatActivity;
import com.zenvatro.milestoneproject.ArticleDetailBinding;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.adapter.ArticleDteailAdapter;
import com.zenvatro.milestoneproject.bean.BaseBean;
import com.zenvatro.milestoneproject.bean.CircleTabBean;
import com.zenvatro.milestoneproject.bean.LoginBean;
import com.zenvatro.milestoneproject.brandTrends.BrandTrendsPresenter;
import com.zenvatro.milestoneproject.brandTrends.BrandTrendsView;
import com.zenvatro.milestoneproject.http.DialogJsonCallback;
import com.zenvatro.milestoneproject.utils.CacheManager;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

public class CircleMainActivity extends AbstractMvpAppCompatActivity<BrandTrendsView, BrandTrendsPresenter> implements BrandTrendsView, OnBottomDragListener {

    private List<Fragment> fragments;
    private ArticleDetailBinding binding;

    public IndicatorViewPager indicatorViewPager;
    /**
     * Public because each CircleFragment reads the circle id at its own tab index from this list.
     */
    public List<CircleTabBean> mData;
    private String[] versions;
    CircleFragment circleFragment;
    LoginBean loginBean;
    /**
     * Index of the selected tab. The page-change listener keeps it updated and onResume reads it.
     */
    int TabPosition=0;
    /**
     * False until the first tab list arrives. It keeps onResume from indexing fragments before
     * that list has been built.
     */
    boolean tabsLoaded=false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_articletab, this);
        binding = (ArticleDetailBinding) getBaseBinding();
        tvBaseTitle.setText("圈儿");
        initView();
        initData();
        initEvent();

    }

    @Override
    public void initView() {
        super.initView();
        mData=new ArrayList<>();
        loginBean = CacheManager.getInstance().get(LoginBean.class,"LoginData");
        circleFragment = new CircleFragment();
        // The add button is shown only when a cached login exists, but its click handler is
        // attached in either case.
        if (loginBean!=null){
            findView(R.id.add_circle).setVisibility(View.VISIBLE);
        }
        findView(R.id.add_circle,view -> {
            Intent intent=new Intent(context,AddCircleActivity.class);
            startActivity(intent);
        });
        // Tabs are requested once, here, and the response builds the whole pager.
        getColumn();
    }

    @Override
    public void initData() {
        super.initData();
    }

    private void getColumn() {
        JackHttp.<BaseBean<List<CircleTabBean>>>post("https://api.circle.example/api/v1/communities").execute(new DialogJsonCallback<BaseBean<List<CircleTabBean>>>() {
            @Override
            public void onSuccess(Response<BaseBean<List<CircleTabBean>>> response) {
                mData.clear();
                mData.addAll(response.body().data);

                fragments = new ArrayList<>();

                tabsLoaded=true;
                // One tab and one fragment per circle
                versions = new String[mData.size()];
                for (int i = 0; i < mData.size(); i++) {
                    versions[i] = mData.get(i).getTitle();
                    fragments.add(new CircleFragment());

                }
                // With more than two circles, two pages on each side stay alive. Otherwise 0 is
                // passed, which ViewPager raises to its minimum of 1. For example, 5 circles gives
                // a limit of 2, while 2 circles gives 0.
                if (mData.size() > 2) {
                    binding.viewPager.setOffscreenPageLimit(2);
                } else {
                    binding.viewPager.setOffscreenPageLimit(0);
                }
                float normalSize = 13;
                // The selected tab's text is 1.2 times the normal size: 13 × 1.2 = 15.6.
                float selectSize = normalSize * 1.2f;
                binding.moretabIndicator.setOnTransitionListener(new OnTransitionTextListener()
                        .setColor(getResources().getColor(R.color.red_select), Color.WHITE)
                        .setSize(selectSize, normalSize));

                indicatorViewPager = new IndicatorViewPager(binding.moretabIndicator, binding.viewPager);
                indicatorViewPager.setAdapter(new ArticleDteailAdapter(getSupportFragmentManager(), versions, fragments));
                // Loads articles on every page change. Each fragment reads the circle id at the
                // same index, so fragments and mData must stay in the same order.
                indicatorViewPager.setOnIndicatorPageChangeListener((preItem, currentItem) -> {
                    CircleFragment fragment = (CircleFragment) fragments.get(currentItem);
                    TabPosition=currentItem;
                    fragment.getArticle(TabPosition);
                });

                // The first circle, when there is one, is loaded directly rather than through the
                // page-change listener.
                if (!fragments.isEmpty()) {
                    CircleFragment fragment = (CircleFragment) fragments.get(0);
                    fragment.getArticle(0);
                }
                indicatorViewPager.setCurrentItem(0, false);


            }
        });
    }
        @Override
    public void initEvent() {
        super.initEvent();

    }

    @Override
    public void SuccessCallback(Object... objects) {

    }

    @Override
    public void FailCallback(String msg) {

    }



    @Override
    protected void onResume() {
        super.onResume();
        if (tabsLoaded){
            // Fetches the current tab's articles again whenever the activity resumes, for example
            // after returning from AddCircleActivity.
            CircleFragment fragment = (CircleFragment) fragments.get(TabPosition);
            fragment.getArticle(TabPosition);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    public void onDragBottom(boolean rightToLeft) {
        // Only a drag that is not right-to-left closes the screen.
        if (!rightToLeft){
            finish();
        }

    }


}
