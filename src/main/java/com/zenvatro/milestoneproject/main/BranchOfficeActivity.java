/*
 * Lists stores in a RecyclerView and wires each row's location button to the map chooser and its
 * phone button to the dialer. Loading is driven by location. initView starts one AMap location
 * request; onLocationChanged stops it, saves a successful fix in mStart, and then always calls
 * getStores. getStores sends coordinates only when a fix exists. mData is the adapter's own list,
 * shared with every callback, so it is changed in place.
 */
package com.zenvatro.milestoneproject.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.example.jacky.base.OnBottomDragListener;
import com.example.jacky.http.JackHttp;
import com.example.jacky.http.model.Response;
import com.example.jacky.mvp.view.AbstractMvpAppCompatActivity;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.adapter.BranchOfficeAdapter;
import com.zenvatro.milestoneproject.base.ApiConstant;
import com.zenvatro.milestoneproject.bean.BaseBean;
import com.zenvatro.milestoneproject.bean.IndexDetailBean;
import com.zenvatro.milestoneproject.bean.LocationUtils;
import com.zenvatro.milestoneproject.http.DialogJsonCallback;
import com.zenvatro.milestoneproject.utils.MapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Store list, nearest first once a location fix exists. Each store offers a route from the
 * current position and a call.
 */
public class BranchOfficeActivity extends AbstractMvpAppCompatActivity<MainView, MainPresenter> implements MainView, OnBottomDragListener, AMapLocationListener {

    /**
     * The adapter was built on this very list, so it must be cleared and refilled rather than
     * reassigned, followed by notifyDataSetChanged.
     */
    List<IndexDetailBean.DisTanceBean> mData;
    BranchOfficeAdapter adapter;
    AMapLocationClient mlocationClient;
    /**
     * Null until a successful fix; the route action and the request parameters both check it.
     */
    private LocationUtils mStart;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branch_office, this);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        mData = new ArrayList<>();
        adapter = new BranchOfficeAdapter(mData);
        RecyclerView store_list = findView(R.id.store_list);
        store_list.setLayoutManager(new LinearLayoutManager(context));
        store_list.setAdapter(adapter);
        // A route needs both ends, so without a fix the user only gets a toast. The store's string
        // coordinates are parsed to doubles and passed in the same (longitude, latitude, name)
        // order as mStart.
        adapter.setLocalClickListener(position -> {
            if (mStart == null) {
                showShortToast("暂未获取到位置");
            } else {
                IndexDetailBean.DisTanceBean store = mData.get(position);
                MapUtils.ShowPopWindow(context, new LocationUtils(Double.parseDouble(store.getLongitude()), Double.parseDouble(store.getLatitude()), store.getStore_name()), mStart);
            }
            return false;
        });
        adapter.setPhoneClickListener(position -> {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call.
            toActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mData.get(position).getLink_phone())));
            return false;
        });
        // The list loads once the location callback arrives, with coordinates only after a fix.
        mlocationClient = new AMapLocationClient(context);
        mlocationClient.setLocationListener(this);
        mlocationClient.startLocation();
    }

    private void getStores() {
        Map<String, Object> params = new HashMap<>();
        // With no fix the request still goes out, just without longitude and latitude.
        if (mStart != null) {
            params.put("longitude", mStart.getLongitude());
            params.put("latitude", mStart.getLatitude());
        }
        JackHttp.<BaseBean<List<IndexDetailBean.DisTanceBean>>>post(ApiConstant.NearStore)
                .params(params)
                .execute(new DialogJsonCallback<BaseBean<List<IndexDetailBean.DisTanceBean>>>() {
                    @Override
                    public void onSuccess(Response<BaseBean<List<IndexDetailBean.DisTanceBean>>> response) {
                        // Contents are replaced, not appended, so a repeated response never
                        // duplicates rows.
                        mData.clear();
                        mData.addAll(response.body().data);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Stopping at the first callback, success or not, makes this a one-shot request, so
        // getStores normally runs once per screen.
        mlocationClient.stopLocation();
        // AMap reports a successful fix with error code 0; any other code leaves mStart null.
        if (aMapLocation.getErrorCode() == 0) {
            mStart = new LocationUtils(aMapLocation.getLongitude(), aMapLocation.getLatitude(), "我的位置");
        } else {
            showShortToast("暂无定位");
        }
        getStores();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client is stopped, then destroyed, so it is released with the screen.
        mlocationClient.stopLocation();
        mlocationClient.onDestroy();
    }

    @Override
    public void SuccessCallback(Object... data) {

    }

    @Override
    public void FailCallback(String msg) {

    }

    @Override
    public void onDragBottom(boolean rightToLeft) {
        // Only a left-to-right drag closes the screen.
        if (!rightToLeft) {
            finish();
        }
    }
}
