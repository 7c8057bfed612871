/*
 * Shows the member's school-transfer records and lets a new transfer be requested from any of
 * them. onCreate runs initView first, so the list, adapter and cached LoginBean exist before
 * getRecord posts the member id and refills the shared mData list the adapter draws from. Tapping
 * a row opens a dialog that asks for a reason. A non-blank reason sends a transfer request to that
 * record's new school, and the screen finishes on success.
 */
package com.zenvatro.milestoneproject.mine;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.example.jacky.base.OnBottomDragListener;
import com.example.jacky.http.JackHttp;
import com.example.jacky.http.model.Response;
import com.example.jacky.mvp.view.AbstractMvpAppCompatActivity;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.adapter.ChangeRecordAdapter;
import com.zenvatro.milestoneproject.bean.BaseBean;
import com.zenvatro.milestoneproject.bean.ChangeRecordBean;
import com.zenvatro.milestoneproject.bean.LoginBean;
import com.zenvatro.milestoneproject.http.DialogJsonCallback;
import com.zenvatro.milestoneproject.utils.CacheManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChangeRecordActivity extends AbstractMvpAppCompatActivity<MineView, MineMainPresenter> implements MineView, OnBottomDragListener {

    LoginBean loginBean;
    RecyclerView recycle_list;
    ChangeRecordAdapter adapter;
    /**
     * This is the same list instance passed to the adapter. It is changed in place and never
     * replaced, so notifyDataSetChanged picks up the new contents.
     */
    List<ChangeRecordBean> mData;
    private AlertDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_record,this);
        initView();
        // Must come after initView because the response callback uses loginBean, mData and
        // adapter.
        getRecord();
    }

    @Override
    public void initView() {
        super.initView();
        loginBean = CacheManager.getInstance().get(LoginBean.class,"LoginData");
         recycle_list = findView(R.id.recycle_list);
        mData = new ArrayList<>();
        mData.clear();
        adapter = new ChangeRecordAdapter(mData);
        recycle_list.setLayoutManager(new LinearLayoutManager(this));
        recycle_list.setAdapter(adapter);
        adapter.setLocalClickListener(new ChangeRecordAdapter.OnLocalClickListener() {
            @Override
            public boolean onItemClick(int position) {
                // position indexes mData directly, which matches the rows because the adapter was
                // built on this same list.
                showAskDialog(mData.get(position));
                return false;
            }
        });
    }
    /**
     * Builds a new dialog on every call and stores it in the dialog field, which both button
     * listeners then dismiss.
     */
    private void showAskDialog(ChangeRecordBean record) {
        View view = LayoutInflater.from(this).inflate(R.layout.ask_dialog, null, false);
        dialog = new AlertDialog.Builder(this).setCancelable(true).setView(view).create();
        TextView beta_title = view.findViewById(R.id.beta_title);
        // The title uses the store name of the record's new store, so record.getNew_store() must
        // be set for every row.
        beta_title.setText("确认转校到 "+record.getNew_store().getStore_name()+" 吗？");
        final EditText editText = view.findViewById(R.id.et_dialog);
        // This button only dismisses the dialog and sends nothing.
        view.findViewById(R.id.beta_confirm_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        // This button sends the request, but only when the trimmed reason is non-empty; otherwise
        // a prompt is shown and the dialog stays open.
        view.findViewById(R.id.beta_cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editText.getText().toString().trim().equals("")){
                    showShortToast("请输入转校原因");
                }else{
                    ChangeSchool(record, editText.getText().toString().trim());
                    dialog.dismiss();


                }

            }
        });
        // The window is sized to wrap its content before it is shown.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * old_store is the member's current store from the cached LoginBean, not the store in the
     * record. course_id is added only when it is non-null and non-empty; for example, "12" is
     * sent, while a missing value leaves the key out.
     */
    private void ChangeSchool(ChangeRecordBean record, String newReason) {
        Map<String, Object> params = new HashMap<>();
        params.put("member_id",loginBean.getId());
        params.put("old_store",loginBean.getStore_id());
        params.put("new_store",record.getNew_store().getId());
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

    private void getRecord() {
        JackHttp.<BaseBean<List<ChangeRecordBean>>>post("https://api.school.example/api/v1/sel_transfer")
                .params("member_id",loginBean.getId())
                .execute(new DialogJsonCallback<BaseBean<List<ChangeRecordBean>>>(){
                    @Override
                    public void onSuccess(Response<BaseBean<List<ChangeRecordBean>>> response) {
                        // Clearing first means each load replaces the rows instead of appending to
                        // them.
                        mData.clear();
                        mData.addAll(response.body().getData());
                        adapter.notifyDataSetChanged();
                    }
                });
    }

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
}
