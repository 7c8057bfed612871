/*
 * Shows the home index as a pull-to-refresh list of five section rows under a banner, and offers a
 * route from the user's position to a store tapped in the list. Location comes from a one-shot
 * AMap request, started in initView only when MainActivity reports permission. onLocationChanged
 * keeps the fix in mStart, and getIndexData sends it as longitude and latitude when it is present.
 * Each refresh clears mData and posts for the index. The answer fills mData with five rows that
 * share one payload, and setList builds the adapter and adds the banner header once; the banner's
 * slides come from a separate request. A row's location click stores the store as mEnd, sets
 * clickSearch and starts a new fix, and onLocationChanged then opens the route popup.
 */
package com.zenvatro.milestoneproject.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.example.jacky.http.JackHttp;
import com.example.jacky.http.model.Response;
import com.example.jacky.mvp.factory.CreatePresenter;
import com.example.jacky.recycler.AdapterCallBack;
import com.example.jacky.recycler.BaseRecyclerFragment;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.adapter.IndexListAdapter;
import com.zenvatro.milestoneproject.bean.BannerBean;
import com.zenvatro.milestoneproject.bean.BaseBean;
import com.zenvatro.milestoneproject.bean.DataBean;
import com.zenvatro.milestoneproject.bean.IndexDetailBean;
import com.zenvatro.milestoneproject.bean.LocationUtils;
import com.zenvatro.milestoneproject.bean.LoginBean;
import com.zenvatro.milestoneproject.http.JsonCallback;
import com.zenvatro.milestoneproject.main.MainActivity;
import com.zenvatro.milestoneproject.main.MainPresenter;
import com.zenvatro.milestoneproject.main.MainView;
import com.zenvatro.milestoneproject.utils.CacheManager;
import com.zenvatro.milestoneproject.utils.MapUtils;
import com.zenvatro.milestoneproject.weight.ImageHolderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@CreatePresenter(MainPresenter.class)
public class IndexFragment extends BaseRecyclerFragment<DataBean, IndexListAdapter, MainView, MainPresenter> implements MainView, AMapLocationListener {
    private View HeadView;
    private ConvenientBanner<BannerBean> banner_bottom;
    private ImageView list_menu;
    private List<BannerBean> spinnerList;
    private LoginBean loginBean;
    List<DataBean> mData;
    /**
     * Created on first need in initView or in a location click, and only when permission is held.
     * onDestroy stops and destroys it.
     */
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Last good fix from onLocationChanged. Until one arrives it is null and getIndexData sends no
     * coordinates.
     */
    private LocationUtils mStart;
    /**
     * Store chosen by a location click. It is null when that store's coordinates failed to parse.
     */
    private LocationUtils mEnd;
    /**
     * Set by a location click and cleared by the next successful fix. A fix that arrives while it
     * is false only updates mStart and opens no popup.
     */
    private boolean clickSearch;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        initView();
        initData();
        initEvent();
        return view;
    }

    @Override
    protected int setLayout() {
        // Reuses the brand list layout, which supplies the recycler, the refresh layout and
        // list_menu.
        return R.layout.fragment_brand;
    }

    @Override
    public void initView() {
        super.initView();
        rvBaseRecycler.setNestedScrollingEnabled(false);
        clickSearch = false;
        // The cast needs the host to be MainActivity. Its HasPermission flag decides whether a fix
        // is requested at all.
        MainActivity activity = (MainActivity) getActivity();
        if (activity.HasPermission) {
            if (mlocationClient == null) {
                mlocationClient = new AMapLocationClient(context);
            }
            if (mLocationOption == null) {
                mLocationOption = new AMapLocationClientOption();
            }
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

            //设置只定位一次
            mLocationOption.setOnceLocation(true);

            //启用传感器
            mLocationOption.setSensorEnable(true);
            // The options are applied before startLocation so that this request is one-shot and
            // high-accuracy. After a good fix, onLocationChanged also stops the client.
            mlocationClient.setLocationOption(mLocationOption);

            //开启定位
            mlocationClient.startLocation();
        }
        list_menu = view.findViewById(R.id.list_menu);
        // The shared layout's menu button is hidden because this screen has no menu popup.
        list_menu.setVisibility(View.GONE);
        spinnerList = new ArrayList<>();
        mData = new ArrayList<>();
        // Load-more is off because getListAsync ignores the page number.
        srlBaseHttpRecycler.autoRefresh();
        srlBaseHttpRecycler.setEnableLoadMore(false);
    }

    /**
     * The list argument is unused; the adapter shows mData.
     */
    @Override
    public void setList(List<DataBean> list) {
//        切换设置ViewData
        setList(new AdapterCallBack<IndexListAdapter>() {
            @Override
            public IndexListAdapter createAdapter() {
                return new IndexListAdapter(mData);
            }

            @Override
            public void refreshAdapter() {

                adapter.notifyDataSetChanged();
            }
        });

        //添加HeaderView的方式，可用于多种布局的添加,add to its header layout
        if (adapter.getHeaderLayoutCount() == 0)
            adapter.addHeaderView(getHeadView());
        // A new listener is set on each setList call and replaces the previous one. It reads the
        // store at itemPosition from the distance list of the first row, builds mEnd from that
        // store, and starts a fresh fix. The route popup opens only when that fix arrives.
        adapter.setLocalClickListener((itemPosition) -> {
            MainActivity activity = (MainActivity) getActivity();
            if (activity.HasPermission) {
                if (mlocationClient == null) {
                    mlocationClient = new AMapLocationClient(context);
                }
                if (mLocationOption == null) {
                    mLocationOption = new AMapLocationClientOption();
                }
                //设置定位监听
                mlocationClient.setLocationListener(this);
                //设置为高精度定位模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

                //设置只定位一次
                mLocationOption.setOnceLocation(true);

                //启用传感器
                mLocationOption.setSensorEnable(true);
                mlocationClient.setLocationOption(mLocationOption);
                try {
                    // Coordinates arrive as strings and LocationUtils takes longitude first. A
                    // non-numeric value leaves mEnd null, and onLocationChanged then shows a toast
                    // instead of a route. Every row wraps the same payload, so reading it from row
                    // 0 is enough.
                    mEnd = new LocationUtils(Double.parseDouble(mData.get(0).getIndexDetailBean().getDisTance().get(itemPosition).getLongitude()), Double.parseDouble(mData.get(0).getIndexDetailBean().getDisTance().get(itemPosition).getLatitude()), mData.get(0).getIndexDetailBean().getDisTance().get(itemPosition).getStore_name());
                } catch (NumberFormatException e) {
                    mEnd = null;
                }
                //开启定位
                mlocationClient.startLocation();
                // Marks the next successful fix as one asked for by this click.
                clickSearch = true;
            } else {
                // Without permission no fix is requested, and the user gets a toast instead.
                showShortToast("暂未获取到位置");
            }
            return false;
        });
    }

    /**
     * Builds the header without attaching it and starts the slide request. The banner has no pages
     * until getIndexBanner's answer sets them.
     */
    private View getHeadView() {
        HeadView = getLayoutInflater().inflate(R.layout.fragment_brand_part1, (ViewGroup) rvBaseRecycler.getParent(), false);
        banner_bottom = HeadView.findViewById(R.id.convenientBanner);

        //设置自定义样式
        getIndexBanner();

        return HeadView;
    }


    /**
     * Sends limit "12", member_id when a login is cached, and the last fix's longitude and
     * latitude when mStart is set. A refresh made before the first fix therefore goes out without
     * coordinates.
     */
    private void getIndexData() {
        loginBean = CacheManager.getInstance().get(LoginBean.class, "LoginData");
        Map<String, Object> params = new HashMap<>();
        params.put("limit", "12");
        if (loginBean != null)
            params.put("member_id", loginBean.getId());
        if (mStart != null) {
            params.put("longitude", mStart.getLongitude());
            params.put("latitude", mStart.getLatitude());
        }

        JackHttp.<IndexDetailBean>post("https://api.example/api/v1/indexList")
                .params(params)
                .execute(new JsonCallback<BaseBean<IndexDetailBean>>() {
                    @Override
                    public void onSuccess(Response<BaseBean<IndexDetailBean>> response) {

                        mData.clear();
                        // Five rows with types 1 to 5 all wrap the same IndexDetailBean. The
                        // location click reads store coordinates from the first row.
                        mData.add(new DataBean(1, response.body().data));
                        mData.add(new DataBean(2, response.body().data));
                        mData.add(new DataBean(3, response.body().data));
                        mData.add(new DataBean(4, response.body().data));
                        mData.add(new DataBean(5, response.body().data));
                        onLoadSucceed(0, mData);
                    }
                });
    }


    /**
     * Runs once for each header creation and sends no parameters. The response list replaces the
     * contents of spinnerList in place, and the banner gets its pages only after the answer
     * arrives.
     */
    private void getIndexBanner() {
        JackHttp
                .<List<BannerBean>>post("https://api.example/api/v1/home_slides")
                .execute(new JsonCallback<BaseBean<List<BannerBean>>>() {

                    @Override
                    public void onSuccess(Response<BaseBean<List<BannerBean>>> response) {
                        spinnerList.clear();
                        spinnerList.addAll(response.body().data);
                        banner_bottom.setPages(
                                new CBViewHolderCreator() {
                                    @Override
                                    public ImageHolderView createHolder(View itemView) {
                                        return new ImageHolderView(itemView);
                                    }

                                    @Override
                                    public int getLayoutId() {
                                        return R.layout.layout_advertise_item;
                                    }
                                }, spinnerList);
                        // Turning first starts here. onStop and onResume stop and restart it
                        // afterwards, once banner_bottom exists.
                        banner_bottom.startTurning();

                    }

                })

        ;
    }

    @Override
    public void initData() {
        super.initData();
    }


    @Override
    public void getListAsync(int page) {
        // The page number is ignored. Load-more is off, so every refresh fetches the whole index
        // again. The adapter shows mData, so its rows go until the answer refills it.
        mData.clear();
        if (adapter != null)
            adapter.notifyDataSetChanged();
        getIndexData();

    }

    @Override
    public void initEvent() {
        super.initEvent();
    }

    @Override
    public void onStop() {
        super.onStop();
        // banner_bottom is null until the header is built, so a stop before then skips the banner.
        if (banner_bottom != null)
            banner_bottom.stopTurning();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (banner_bottom != null)
            banner_bottom.startTurning();
    }


    /**
     * Scrolls to the top and starts a refresh, which clears the rows and fetches the index again.
     */
    public void autoReflesh() {
        rvBaseRecycler.scrollToPosition(0);
        srlBaseHttpRecycler.autoRefresh();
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

    /**
     * Ignores null results. An error code of 0 means success: the client is stopped and mStart is
     * replaced, and if a click asked for the fix, the flag is cleared and the route popup opens
     * from mStart to mEnd. Any other code shows a toast and leaves mStart and clickSearch as they
     * were.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                //解析定位结果
                mlocationClient.stopLocation();
                // LocationUtils takes longitude, then latitude, then a label for the point.
                mStart = new LocationUtils(aMapLocation.getLongitude(), aMapLocation.getLatitude(), "我的位置");
                if (clickSearch) {
                    clickSearch = false;
                    if (mEnd != null) {
                        MapUtils.ShowPopWindow(context, mEnd, mStart);
                    } else
                        showShortToast("json数据错误");
                }

            } else {
                //定位失败
                showShortToast("暂无定位");

            }
        }
    }

    /**
     * Stops and destroys the location client when the fragment is destroyed, so it delivers no
     * more fixes to this listener.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //停止定位
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
    }
}
