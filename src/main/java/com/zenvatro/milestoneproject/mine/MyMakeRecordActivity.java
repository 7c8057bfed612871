/*
 * Shows a map that follows the device's location and lets a member check in, but only within 1000
 * metres of the store whose coordinates come from the cached login data. onCreate reads the cached
 * LoginBean, builds the store point, creates the location client and wires the check-in button,
 * then calls initView. initView sets continuous location options, builds the selectable result
 * list and hands map setup to runThread; setUpMap then styles the location layer and starts
 * location updates. Each good fix in onLocationChanged replaces myLocate, which the check-in
 * button reads. POI search results refill the shared list with exactly one entry checked, and the
 * map's lifecycle calls are forwarded from the matching activity callbacks.
 */
package com.zenvatro.milestoneproject.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.example.jacky.base.OnBottomDragListener;
import com.example.jacky.http.JackHttp;
import com.example.jacky.http.model.Response;
import com.example.jacky.mvp.view.AbstractMvpAppCompatActivity;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.adapter.PoiResultAdapter;
import com.zenvatro.milestoneproject.bean.BaseBean;
import com.zenvatro.milestoneproject.bean.LoginBean;
import com.zenvatro.milestoneproject.bean.PoiBean;
import com.zenvatro.milestoneproject.http.DialogJsonCallback;
import com.zenvatro.milestoneproject.utils.CacheManager;

import java.util.ArrayList;

public class MyMakeRecordActivity extends AbstractMvpAppCompatActivity<MineView, MineMainPresenter> implements MineView, OnBottomDragListener, AMapLocationListener, AMap.OnMarkerClickListener, PoiSearch.OnPoiSearchListener{

    private AMap aMap;
    private MapView map;

    RecyclerView recycleView;
    TextView now_local;
    TextView daka;

    ArrayList<PoiBean> mList;
    PoiResultAdapter adapter;

    /**
     * The client is created once in onCreate, started in setUpMap and stopped and released in
     * onDestroy.
     */
    public AMapLocationClient mlocationClient;
    /**
     * myLocate stays null until the first successful fix. SchoolLat is fixed once from the cached
     * store coordinates.
     */
    private LatLng myLocate,SchoolLat;
    private AMapLocationClientOption locationClientOption;
    private MyLocationStyle myLocationStyle;
    LoginBean loginBean;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record, this);

        map = findView(R.id.map);
        recycleView = findView(R.id.recycleView);
        now_local = findView(R.id.now_local);
        daka = findView(R.id.daka);
        map.onCreate(savedInstanceState);
        // This requires a LoginBean cached under "LoginData" whose store latitude and longitude
        // are numeric strings, or Double.parseDouble on the next line throws
        // NumberFormatException.
        loginBean = CacheManager.getInstance().get(LoginBean.class,"LoginData");
        SchoolLat = new LatLng(Double.parseDouble(loginBean.getStore().getLatitude()), Double.parseDouble(loginBean.getStore().getLongitude()));

        if (aMap == null) {
            aMap = map.getMap();
        }
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(context);
        }

        // The listener is set here, before initView and setUpMap start location, so the first fix
        // already reaches onLocationChanged.
        mlocationClient.setLocationListener(this);
        daka.setOnClickListener(v -> {
            // myLocate stays null until onLocationChanged receives a fix whose extras report
            // errorCode 0.
            if (myLocate != null){
                // 打卡需在分校 1000 米范围内
                float distance = AMapUtils.calculateLineDistance(myLocate,SchoolLat);
                // calculateLineDistance returns metres and the comparison is strict. A distance of
                // 999.6 passes, while exactly 1000 shows the too-far toast.
                if (distance < 1000){
                    // The post sends the member's course, store and id along with the latest fix.
                    // Only onSuccess is overridden here, and it toasts and then closes the screen.
                    JackHttp.<BaseBean<Object>>post("https://backend.example/api/v1/record")
                            .params("course_id",loginBean.getCourse_id())
                            .params("store_id",loginBean.getStore_id())
                            .params("member_id",loginBean.getId())
                            .params("longitude",myLocate.longitude)
                            .params("latitude",myLocate.latitude)
                            .execute(new DialogJsonCallback<BaseBean<Object>>() {
                                @Override
                                public void onSuccess(Response<BaseBean<Object>> response) {
                                    showShortToast("打卡成功");
                                    finish();
                                }
                            });
                }else {
                    showShortToast("当前位置离分校位置过远");
                }

            }else {
                showShortToast("尚未能获取定位");
            }


        });
        initView();
    }

    @Override
    public void initView() {
        super.initView();


        mList = new ArrayList<>();

        // With setOnceLocation(false) the client keeps sending fixes, so myLocate follows the user
        // while the screen is open.
        locationClientOption = new AMapLocationClientOption();
        // 设置是否只定位一次
        locationClientOption.setOnceLocation(false);
        // 设置是否强制刷新WIFI
        locationClientOption.setWifiActiveScan(true);
        // The options must be set before setUpMap calls startLocation so that they apply to the
        // updates.
        mlocationClient.setLocationOption(locationClientOption);

        runThread("SetupMap", new Runnable() {
            @Override
            public void run() {

                // Map setup runs through runThread under the name "SetupMap". Location updates
                // only start once setUpMap runs.
                aMap.setTrafficEnabled(true);
                aMap.setMapType(AMap.MAP_TYPE_NORMAL);
                setUpMap();
            }
        });

        adapter = new PoiResultAdapter(mList);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setNestedScrollingEnabled(false);
        recycleView.setAdapter(adapter);
        // This keeps a single selection. The loop unchecks the first checked entry and stops,
        // which is enough because onPoiSearched leaves at most one checked, and then the tapped
        // row is checked. Tapping the row that is already checked just checks it again.
        adapter.setOnItemClickListener((adapter, view, position) -> {

            for (int i = 0;i<mList.size();i++){

                if (mList.get(i).getCheck()){
                    mList.get(i).setCheck(false);
                    break;
                }
            }
            mList.get(position).setCheck(true);

            adapter.notifyDataSetChanged();
        });

    }
    /**
     * The accuracy circle's stroke and fill use alpha 0, so only the custom icon marks the
     * position. The default location button is hidden.
     */
    private void setUpMap() {
        // 自定义系统定位蓝点
        myLocationStyle = new MyLocationStyle();
        // 自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(Color.argb(0,0, 0 ,0 ));
        // 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(Color.argb(0,0, 0, 0));
        // 自定义定位蓝点图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.navi_map_gps_locked));

        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位
        // 设置定位蓝点的展示类型
        myLocationStyle.myLocationType(0);

        // 将自定义的 myLocationStyle 对象添加到地图上
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setOnMarkerClickListener(this);
        // This starts the stream of fixes delivered to onLocationChanged, using the options set in
        // initView.
        mlocationClient.startLocation();
    }

    @Override
    public void onDragBottom(boolean rightToLeft) {
        // Only a drag with rightToLeft false closes the screen.
        if (!rightToLeft){
            finish();
        }
    }
    @Override
    public void SuccessCallback(Object... objs) {

    }

    @Override
    public void FailCallback(String msg) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves marker clicks unconsumed, so the map's default handling still
        // runs.
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        map.onSaveInstanceState(outState);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Location is stopped and the client released before the map view is destroyed, so no
        // later fix reaches a torn-down map.
        mlocationClient.stopLocation();
        mlocationClient.onDestroy();
        map.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();
        map.onResume();
    }

    /**
     * This rebuilds mList from the results and ignores the code in i. Each entry is named by its
     * city followed by its snippet, so "Shanghai" plus "Nanjing Rd 1" becomes "ShanghaiNanjing Rd
     * 1". An empty result leaves the list empty.
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {

        ArrayList<PoiItem> poiItems = poiResult.getPois();
        mList.clear();
        for (PoiItem item : poiItems) {
            String cityname = item.getCityName();
            String addressname = item.getSnippet();

            PoiBean bean = new PoiBean();
            bean.setName(cityname + addressname);
            bean.setCheck(false);
            LatLonPoint lp = item.getLatLonPoint();
            bean.setLatitude(lp.getLatitude());
            bean.setLongitude(lp.getLongitude());
            mList.add(bean);
        }
        if (!mList.isEmpty()) {
            // The first result is preselected, so a non-empty list always holds exactly one
            // checked entry.
            mList.get(0).setCheck(true);
        }

        adapter.notifyDataSetChanged();

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * Coordinates are taken when the extras report errorCode 0; a failed fix keeps the last good
     * position. Each fix recentres the camera at zoom 15, replacing any panning by the user.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // This log runs for every non-null fix, including failed ones, before the error code
            // is checked.
            Log.e("amap", "onMyLocationChange 定位成功， lat: " + amapLocation.getLatitude() + " lon: "
                    + amapLocation.getLongitude());
            Bundle bundle = amapLocation.getExtras();
            if (bundle != null) {

                int errorCode = bundle.getInt("errorCode");
                String errorInfo = bundle.getString("errorInfo");
                // 定位类型，可能为GPS WIFI等，具体可以参照官网的定位SDK介绍
                int locationType = bundle.getInt("locationType");
                // On any non-zero code, myLocate, the camera and the address text keep their
                // previous values.
                if (errorCode == 0) {
                    myLocate = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                    //并移动至指定位置
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(myLocate,15));
                    now_local.setText("当前位置："+amapLocation.getAddress());
                }

                Log.e("amap", "定位信息，" + " code: " + errorCode + " errorInfo: " + errorInfo
                        + " locationType: " + locationType);
            } else {
                Log.e("amap", "定位信息， bundle is null ");
            }

        } else {
            Log.e("amap", "定位失败");
        }
    }

}
