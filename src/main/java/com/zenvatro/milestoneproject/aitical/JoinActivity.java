/*
 * Collects a join application (name, phone, address and the device's coordinates) and posts it
 * once the terms checkbox is ticked. onCreate wires the confirm button, configures a one-shot,
 * high-accuracy AMap location client, asks for location permissions and loads the join info images
 * into a vertical list. Location only starts from the permission-granted handler, and
 * onLocationChanged stores the fix in mStart and prefills the address field with the place name.
 * Submission is refused until that fix exists, and the activity finishes after a successful post.
 */
package com.zenvatro.milestoneproject.aitical;

import android.Manifest;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.example.jacky.common_utils.AppScreenMgr;
import com.example.jacky.http.JackHttp;
import com.example.jacky.http.model.Response;
import com.example.jacky.mvp.view.AbstractMvpAppCompatActivity;
import com.example.jacky.permission.MPermission;
import com.example.jacky.permission.annotation.OnMPermissionDenied;
import com.example.jacky.permission.annotation.OnMPermissionGranted;
import com.example.jacky.permission.annotation.OnMPermissionNeverAskAgain;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.adapter.JoinAdapter;
import com.zenvatro.milestoneproject.bean.BaseBean;
import com.zenvatro.milestoneproject.bean.JoinInfoBean;
import com.zenvatro.milestoneproject.bean.LocationUtils;
import com.zenvatro.milestoneproject.http.DialogJsonCallback;

/**
 * The ArticleDetailView callbacks are left empty, so results arrive only through the HTTP
 * callbacks and the AMap listener.
 */
public class JoinActivity extends AbstractMvpAppCompatActivity<ArticleDetailView, ArticleDetailPresenter> implements ArticleDetailView, AMapLocationListener{
    EditText name, phone, local;
    CheckBox isCheck;
    RecyclerView img_recycle;
    JoinAdapter adapter;
    //声明AMapLocationClient类对象
    public AMapLocationClient mlocationClient;
    //声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Stays null until a location callback reports error code 0; the confirm button reads this to
     * decide whether the location prompt is shown.
     */
    private LocationUtils mStart;
    /**
     * Links the permission request to the annotated handlers below, so the annotations must use
     * this same constant.
     */
    private final int BASIC_PERMISSION_REQUEST_CODE = 0x210;

    /**
     * 基础权限
     */
    private final String[] BASIC_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * Asks for both coarse and fine location together; the outcome comes back through
     * onRequestPermissionsResult.
     */
    private void requestBasicPermission() {
        MPermission.with(this)
                .setRequestCode(BASIC_PERMISSION_REQUEST_CODE)
                .permissions(BASIC_PERMISSIONS)
                .request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Without this forwarding, MPermission would never dispatch to the annotated grant and
        // denial handlers.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * The client was created and configured in onCreate before the request, so it is ready to
     * start here.
     */
    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionSuccess() {
        mlocationClient.startLocation();
        MPermission.printMPermissionResult(false, this, BASIC_PERMISSIONS);
    }

    /**
     * Both outright denial and "never ask again" end here; location never starts, so mStart stays
     * null and confirm keeps refusing.
     */
    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionFailed() {
        showShortToast("因手机授权失败,部分功能不能正常使用");
        MPermission.printMPermissionResult(false, this, BASIC_PERMISSIONS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join);
        name = findViewById(R.id.name);
        phone = findViewById(R.id.phone);
        local = findViewById(R.id.local);
        isCheck = findViewById(R.id.ischeck);
        // Checks run in order: terms checkbox, then a location fix, then all three fields
        // non-empty after trimming; for example, a name of only spaces trims to "" and blocks the
        // post.
        findViewById(R.id.confirm, view -> {
            if (isCheck.isChecked()){
                if (mStart == null){
                    showShortToast("请打开定位");
                }else {
                    if (!name.getText().toString().trim().equals("") && !phone.getText().toString().trim().equals("") && !local.getText().toString().trim().equals("")) {
                        // The coordinates come from the stored fix, while the address is whatever
                        // the field holds now, which the user may have edited after it was
                        // prefilled.
                        JackHttp.<BaseBean>post("https://api.example/api/v1/join")
                                .params("join_name", name.getText().toString().trim())
                                .params("join_tel", phone.getText().toString().trim())
                                .params("join_addr", local.getText().toString().trim())
                                .params("longitude", mStart.getLongitude())
                                .params("latitude", mStart.getLatitude())
                                .execute(new DialogJsonCallback<BaseBean>() {
                                    @Override
                                    public void onSuccess(Response<BaseBean> response) {
                                        showShortToast("加盟成功");
                                        // Closes the screen only on success; a failed post leaves
                                        // the form filled in for another try.
                                        finish();
                                    }
                                });
                    }else {
                        showShortToast("请把上述输入框输入完整");
                    }
                }
            }else {
                showShortToast("请点击阅读相关条款");
            }
        });
        img_recycle = findViewById(R.id.img_recycle);
        // The null checks keep any client or option object that already exists instead of
        // replacing it.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(context);
        }

        if (mLocationOption == null) {
            mLocationOption = new AMapLocationClientOption();
        }
        mlocationClient.setLocationListener(this);
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //只定位一次
        mLocationOption.setOnceLocation(true);
        // Once-location mode means a single fix is delivered, so mStart is set at most from that
        // one callback per start.
        mLocationOption.setSensorEnable(true);//设置是否返回手机的传感器信息
        mlocationClient.setLocationOption(mLocationOption);
        // Runs after setLocationOption so the grant handler always starts an already configured
        // client.
        requestBasicPermission();
        getJoinInfo();
    }

    private void getJoinInfo(){
        AppScreenMgr.getScreenWidth(this);
        JackHttp.<BaseBean<JoinInfoBean>>post("https://api.example/api/v1/join_info")
                .execute(new DialogJsonCallback<BaseBean<JoinInfoBean>>() {
                    @Override
                    public void onSuccess(Response<BaseBean<JoinInfoBean>> response) {
                        // The body's data is used directly, and a new adapter is built over its
                        // description images on each successful response.
                        JoinInfoBean data = response.body().data;
                        adapter = new JoinAdapter(data.getDesc_img());
                        img_recycle.setLayoutManager(new LinearLayoutManager(context));
                        // With nested scrolling off, scroll gestures pass to any scrolling parent
                        // instead of being handled by the list.
                        img_recycle.setNestedScrollingEnabled(false);
                        img_recycle.setAdapter(adapter);
                    }
                });
    }

    @Override
    public void SuccessCallback(Object... obj) {

    }

    @Override
    public void FailCallback(String error) {

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stops and releases the client that was started in the grant handler.
        mlocationClient.stopLocation();
        mlocationClient.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 marks success; a failed fix is ignored, leaving mStart and the address
        // field unchanged.
        if (aMapLocation != null) {
            //定位成功回调信息，设置相关消息
            if (aMapLocation.getErrorCode() == 0) {
                // The place name serves both as the stored label and as the prefilled address
                // text.
                mStart = new LocationUtils(aMapLocation.getLongitude(), aMapLocation.getLatitude(), aMapLocation.getPoiName());
                local.setText(aMapLocation.getPoiName());
            }
        }
    }
}
