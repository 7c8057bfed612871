/*
 * Shows a pull-to-refresh list of brand sections under an auto-turning image banner, fed by one
 * POST request. A refresh ends in getListAsync, which calls getBranchList; its answer refills
 * spinnerList with banner slides and mData with three section rows that share the same response
 * data, then hands mData to onLoadSucceed. setList builds the adapter around mData and adds the
 * banner header only once, and the banner pages read from spinnerList. A menu popup opens from
 * list_menu and can start the branch office screen or the join screen.
 */
package com.zenvatro.milestoneproject.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.example.jacky.http.JackHttp;
import com.example.jacky.http.model.Response;
import com.example.jacky.mvp.factory.CreatePresenter;
import com.example.jacky.recycler.AdapterCallBack;
import com.example.jacky.recycler.BaseRecyclerFragment;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.adapter.BrandListAdapter;
import com.zenvatro.milestoneproject.aitical.JoinActivity;
import com.zenvatro.milestoneproject.bean.BaseBean;
import com.zenvatro.milestoneproject.bean.BranchDataBean;
import com.zenvatro.milestoneproject.bean.BranchListBean;
import com.zenvatro.milestoneproject.bean.LoginBean;
import com.zenvatro.milestoneproject.http.JsonCallback;
import com.zenvatro.milestoneproject.main.BranchOfficeActivity;
import com.zenvatro.milestoneproject.main.MainPresenter;
import com.zenvatro.milestoneproject.main.MainView;
import com.zenvatro.milestoneproject.utils.CacheManager;
import com.zenvatro.milestoneproject.weight.BranchImageHolderView;
import com.zenvatro.milestoneproject.weight.MenuPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@CreatePresenter(MainPresenter.class)
public class BrandFragment extends BaseRecyclerFragment<BranchDataBean, BrandListAdapter, MainView, MainPresenter> implements MainView {
    /**
     * Header inflated by getHeadView; it holds the banner and is handed to the adapter as its
     * header.
     */
    private View HeadView;
    private ConvenientBanner<BranchListBean.SlidesBean> banner_bottom;
    private ImageView list_menu;
    private MenuPopup popup;
    /**
     * Banner slides. Both setPages calls get this same list object, and getBranchList clears and
     * refills it in place.
     */
    private List<BranchListBean.SlidesBean> spinnerList;
    LoginBean loginBean;
    /**
     * Request parameters. getBranchList replaces this map on every call, so no value from an
     * earlier request carries over.
     */
    Map<String, Object> params;
    /**
     * Rows behind the adapter. createAdapter is given this list, so each load clears and refills
     * it and then notifies the adapter.
     */
    List<BranchDataBean> mData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // super.onCreateView runs first so that view, which initView searches for list_menu, is
        // ready.
        super.onCreateView(inflater, container, savedInstanceState);
        initView();
        initData();
        initEvent();
        return view;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_brand;
    }

    @Override
    public void initView() {
        super.initView();
        params = new HashMap<>();
        list_menu = view.findViewById(R.id.list_menu);
        spinnerList = new ArrayList<>();
        mData = new ArrayList<>();

        rvBaseRecycler.setNestedScrollingEnabled(false);
        srlBaseHttpRecycler.autoRefresh();
        // Load-more is off because getListAsync ignores its page number and one request fetches
        // the whole list.
        srlBaseHttpRecycler.setEnableLoadMore(false);
        // The popup takes three click handlers. The first does nothing, the second opens the
        // branch office screen through toActivity, and the third starts the join screen on the
        // context. Both working handlers dismiss the popup without animation.
        popup = new MenuPopup(context,
                v -> {
                },
                v -> {
                    Intent intent = new Intent(context, BranchOfficeActivity.class);
                    toActivity(intent);
                    popup.dismissWithOutAnimate();
                },
                v -> {
                    Intent intent = new Intent(context, JoinActivity.class);
                    context.startActivity(intent);
                    popup.dismissWithOutAnimate();
                });
    }

    /**
     * The list argument is unused. The adapter always shows mData, which getBranchList filled
     * before it called onLoadSucceed.
     */
    @Override
    public void setList(List<BranchDataBean> list) {
//        切换设置ViewData
        setList(new AdapterCallBack<BrandListAdapter>() {
            @Override
            public BrandListAdapter createAdapter() {
                return new BrandListAdapter(mData);
            }

            @Override
            public void refreshAdapter() {

                // Refresh only notifies, because onSuccess has already written the new rows into
                // mData.
                adapter.notifyDataSetChanged();
            }
        });

        //添加HeaderView的方式，可用于多种布局的添加,add to its header layout
        if (adapter.getHeaderLayoutCount() == 0)
            adapter.addHeaderView(getHeadView());

    }

    /**
     * Inflates the header against the recycler's parent without attaching it, so the adapter can
     * add it. spinnerList is filled before onLoadSucceed runs, so the first header already gets
     * the slides that were just received.
     */
    private View getHeadView() {
        HeadView = getLayoutInflater().inflate(R.layout.fragment_brand_part1, (ViewGroup) rvBaseRecycler.getParent(), false);
        banner_bottom = HeadView.findViewById(R.id.convenientBanner);

        //设置自定义样式
        banner_bottom.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public BranchImageHolderView createHolder(View itemView) {
                        return new BranchImageHolderView(itemView);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.layout_advertise_item;
                    }
                }, spinnerList);
        // onStop and onResume stop and restart this turning.
        banner_bottom.startTurning();

        return HeadView;
    }

    @Override
    public void initData() {
        super.initData();
    }


    @Override
    public void getListAsync(int page) {

        // The page is ignored, so each refresh reloads the whole brand list.
        getBranchList();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        list_menu.setOnClickListener(v -> {
            popup.showPopupWindow(list_menu);
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // banner_bottom stays null until the first header is built, so a stop before the first
        // load must not touch it.
        if (banner_bottom != null) {
            banner_bottom.stopTurning();
        }
    }

    /**
     * Scrolls to the top before it starts a refresh, so the banner header is in view while the
     * list reloads.
     */
    public void autoReflesh() {
        rvBaseRecycler.scrollToPosition(0);
        srlBaseHttpRecycler.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (banner_bottom != null) {
            banner_bottom.startTurning();
        }
    }

    private void getBranchList() {
        // Reads the cached login under the key LoginData. limit is always "12", and member_id is
        // sent only when a login is cached.
        loginBean = CacheManager.getInstance().get(LoginBean.class, "LoginData");
        params = new HashMap<>();
        params.put("limit", "12");
        if (loginBean != null)
            params.put("member_id", loginBean.getId());


        JackHttp.<BranchListBean>post("https://api.example/api/v1/brandList")
                .params(params)
                .execute(new JsonCallback<BaseBean<BranchListBean>>() {

            @Override
            public void onSuccess(Response<BaseBean<BranchListBean>> response) {
                // Slides are refilled before onLoadSucceed, so a header that setList creates
                // during that call sees the new ones.
                spinnerList.clear();
                spinnerList.addAll(response.body().data.getSlides());
                mData.clear();
                // Each of the three rows wraps the whole response and differs only in its type
                // number: 1, 2 and 4.
                mData.add(new BranchDataBean(1, response.body().data));
                mData.add(new BranchDataBean(2, response.body().data));
                mData.add(new BranchDataBean(4, response.body().data));

                onLoadSucceed(0, mData);

                // On later loads the header already exists and is not rebuilt, so the banner is
                // given its pages again to show the refreshed slides.
                if (adapter != null)
                    banner_bottom.setPages(
                            new CBViewHolderCreator() {
                                @Override
                                public BranchImageHolderView createHolder(View itemView) {
                                    return new BranchImageHolderView(itemView);
                                }

                                @Override
                                public int getLayoutId() {
                                    return R.layout.layout_advertise_item;
                                }
                            }, spinnerList);
            }

        })

        ;
    }


    /**
     * No-op; the MainView callbacks are not used by this screen.
     */
    @Override
    public void SuccessCallback(Object... data) {

    }

    @Override
    public void FailCallback(String msg) {

    }
}
