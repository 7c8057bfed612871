/*
 * Lets the member search nearby schools and apply to transfer to one. initView sets up a one-shot,
 * high-accuracy location request. When it reports, whether it succeeded or not, location is
 * stopped and an unfiltered school list is loaded, with coordinates only if a fix was obtained.
 * Tapping search_tv reloads the list with the typed keyword and any stored position, and my_record
 * opens ChangeRecordActivity. Tapping a school opens a reason dialog that posts a transfer request
 * and finishes the screen on success; onDestroy stops and releases the location client.
 */
package com.zenvatro.milestoneproject.mine;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.example.jacky.base.OnBottomDragListener;
import com.example.jacky.common_utils.AppKeyBoardMgr;
import com.example.jacky.http.JackHttp;
import com.example.jacky.http.model.Response;
import com.example.jacky.mvp.view.AbstractMvpAppCompatActivity;
import com.example.jacky.recycler.adapter.base.BaseQuickAdapter;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.adapter.LocationNearByAdapter;
import com.zenvatro.milestoneproject.bean.BaseBean;
import com.zenvatro.milestoneproject.bean.IndexDetailBean;
import com.zenvatro.milestoneproject.bean.LocationUtils;
import com.zenvatro.milestoneproject.bean.LoginBean;
import com.zenvatro.milestoneproject.http.DialogJsonCallback;
import com.zenvatro.milestoneproject.utils.CacheManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChangeSchoolActivity extends AbstractMvpAppCompatActivity<MineView, MineMainPresenter> implements MineView, OnBottomDragListener, AMapLocationListener {

    LoginBean loginBean;
    EditText et1;
    TextView my_record;
    TextView search_tv;
    RecyclerView school_list;
    /**
     * Shared with the adapter and refilled in place by getSchoolData.
     */
    List<IndexDetailBean.DisTanceBean> mData;
    LocationNearByAdapter adapter;
    /**
     * Last successful position. It stays null until onLocationChanged gets an error-free result,
     * and while it is null getSchoolData sends no coordinates.
     */
    private LocationUtils mStart;
    private AlertDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_school,this);

        initView();
    }

    @Override
    public void initView() {
        super.initView();
        loginBean = CacheManager.getInstance().get(LoginBean.class,"LoginData");

         et1 = findView(R.id.et1);
        search_tv = findView(R.id.search_tv);
         school_list = findView(R.id.school_list);
         my_record = findView(R.id.my_record);

        mData = new ArrayList<>();
        adapter = new LocationNearByAdapter(mData);
        school_list.setLayoutManager(new LinearLayoutManager(this));
        school_list.setAdapter(adapter);
        // The null checks reuse a client or option that already exists instead of replacing it.
        if (mlocationClient == null) {
            mlocationClient =  new AMapLocationClient(context);
        }
        if (mLocationOption == null) {
            mLocationOption = new AMapLocationClientOption();
        }
        mlocationClient.setLocationListener(this);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //单次定位
        mLocationOption.setOnceLocation(true);
        mLocationOption.setSensorEnable(true);
        mlocationClient.setLocationOption(mLocationOption);
        // Results arrive later in onLocationChanged, which was registered as the listener above;
        // the list is first loaded from there.
        mlocationClient.startLocation();
        my_record.setOnClickListener(v->{
            intent = new Intent(context,ChangeRecordActivity.class);
            toActivity( intent);
        });
        search_tv.setOnClickListener(v->{
            // A search can run before a fix arrives; in that case only the keyword is sent.
            getSchoolData(et1.getText().toString().trim());
            AppKeyBoardMgr.closeKeybord(et1,context);

        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick( BaseQuickAdapter adapter,View view, int position) {
                // position indexes mData directly, because the adapter was built on this same
                // list.
                showAskDialog(mData.get(position));
            }
        });

    }
    /**
     * Builds a new dialog on every call and keeps it in the dialog field so that the button
     * listeners can dismiss it.
     */
    private void showAskDialog(IndexDetailBean.DisTanceBean school) {
        View view = LayoutInflater.from(this).inflate(R.layout.ask_dialog, null, false);
        dialog = new AlertDialog.Builder(this).setCancelable(true).setView(view).create();
        TextView beta_title = view.findViewById(R.id.beta_title);
        beta_title.setText("确认转校到 "+school.getStore_name()+" 吗？");
        final EditText editText = view.findViewById(R.id.et_dialog);
        // This button only closes the dialog and sends nothing.
        view.findViewById(R.id.beta_confirm_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        // This button submits the transfer, but only when the trimmed reason is non-empty;
        // otherwise a prompt is shown and the dialog stays open.
        view.findViewById(R.id.beta_cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editText.getText().toString().trim().equals("")){
                    showShortToast("请输入转校原因");
                }else{
                    ChangeSchool(school, editText.getText().toString().trim());
                    dialog.dismiss();


                }

            }
        });
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }
    /**
     * Moves the member from the store in the cached LoginBean to the chosen school's id. course_id
     * is included only when the cached value is non-null and non-empty; for example, "12" is sent,
     * and otherwise the key is left out.
     */
    private void ChangeSchool(IndexDetailBean.DisTanceBean newSchool, String newReason) {
        Map<String, Object> params = new HashMap<>();
        params.put("member_id",loginBean.getId());
        params.put("old_store",loginBean.getStore_id());
        params.put("new_store",newSchool.getId());
        params.put("reason", newReason);
        if (loginBean.getCourse_id()!=null&&!loginBean.getCourse_id().equals("")){
            params.put("course_id",loginBean.getCourse_id());
        }

        JackHttp.<BaseBean<Object>>post("https://api.school.example/api/v1/member_transfer")
                 .params(params)
                .execute(new DialogJsonCallback<BaseBean<Object>>(){
                    @Override
                    public void onSuccess(Response<BaseBean<Object>> response) {
                        showShortToast("申请成功");
                        finish();
                    }
                });
    }


    /**
     * Adds only the parameters that are available: longitude and latitude when mStart is set, and
     * search_key when keyWord is non-empty. Callers pass trimmed text, so a blank search sends no
     * search_key. With neither set, the request carries no parameters.
     */
    private void getSchoolData(String keyWord) {
        Map<String, Object> params = new HashMap<>();
        if (mStart !=null){
            params.put("longitude", mStart.getLongitude());
            params.put("latitude", mStart.getLatitude());
        }
        if (!keyWord.equals("")){
            params.put("search_key", keyWord);
        }
        JackHttp.<BaseBean<List<IndexDetailBean.DisTanceBean>>>post("https://api.school.example/api/v1/near_store")
                .params(params)
                .execute(new DialogJsonCallback<BaseBean<List<IndexDetailBean.DisTanceBean>>>(){
                    @Override
                    public void onSuccess(Response<BaseBean<List<IndexDetailBean.DisTanceBean>>> response) {
                        // Clearing before adding makes each response replace the list rather than
                        // extend it.
                        mData.clear();
                        mData.addAll(response.body().data);
                        adapter.notifyDataSetChanged();
                    }
                });
    }


    //声明AMapLocationClient类对象
    public AMapLocationClient mlocationClient;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;

    @Override
    public void SuccessCallback(Object... data) {

    }

    @Override
    public void FailCallback(String msg) {

    }

    @Override
    public void onDragBottom(boolean rightToLeft) {
        if (!rightToLeft){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also when the screen closes before a fix arrives.
        mlocationClient.stopLocation();
        mlocationClient.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null result is ignored, and the list is not loaded from this call.
        if (aMapLocation != null)
        {
            if (aMapLocation.getErrorCode() == 0)
            {
                // Location is stopped on both branches, so the one-shot request produces no
                // further callbacks.
                mlocationClient.stopLocation();
                // Only an error code of 0 stores a position, and later searches reuse it.
                mStart = new LocationUtils(aMapLocation.getLongitude(), aMapLocation.getLatitude(), "我的位置");
                getSchoolData("");
            } else {
                mlocationClient.stopLocation();
                showShortToast("暂无定位");
                // After a failed fix the list still loads, without coordinates, once the toast is
                // shown.
                getSchoolData("");


            }
        }
    }
}
