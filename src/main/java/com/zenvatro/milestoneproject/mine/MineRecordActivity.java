/*
 * Lists the member's records. onCreate builds a RecyclerView backed by a RecordAdapter over mData
 * and reads the cached LoginBean. initView then posts one request to get_record and refills mData
 * in place when it succeeds. A left-to-right bottom drag closes the screen.
 */
package com.zenvatro.milestoneproject.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.example.jacky.base.OnBottomDragListener;
import com.example.jacky.http.JackHttp;
import com.example.jacky.http.model.Response;
import com.example.jacky.mvp.view.AbstractMvpAppCompatActivity;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.adapter.RecordAdapter;
import com.zenvatro.milestoneproject.bean.BaseBean;
import com.zenvatro.milestoneproject.bean.LoginBean;
import com.zenvatro.milestoneproject.bean.RecordBean;
import com.zenvatro.milestoneproject.http.DialogJsonCallback;
import com.zenvatro.milestoneproject.utils.CacheManager;

import java.util.ArrayList;
import java.util.List;

public class MineRecordActivity extends AbstractMvpAppCompatActivity<MineView, MineMainPresenter> implements MineView,
        OnBottomDragListener {
    RecyclerView recycle_record;
    RecordAdapter adapter;
    /**
     * The adapter holds this same list instance, so it must be refilled with clear and addAll
     * rather than reassigned.
     */
    List<RecordBean> mData;
    LoginBean loginBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_record, this);
        recycle_record = findView(R.id.recycle_record);
        mData = new ArrayList<>();
        adapter = new RecordAdapter(mData);
        recycle_record.setLayoutManager(new LinearLayoutManager(this));
        recycle_record.setAdapter(adapter);
        // Read before initView, because its request needs the member id.
        loginBean = CacheManager.getInstance().get(LoginBean.class, "LoginData");
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        JackHttp.<BaseBean<List<RecordBean>>>post("https://api.sample.example/api/v1/get_record")
                .params("current", 1)
                .params("size", 500)
                .params("member_id", loginBean.getId())
                .execute(new DialogJsonCallback<BaseBean<List<RecordBean>>>() {
                    @Override
                    public void onSuccess(Response<BaseBean<List<RecordBean>>> response) {
                        // Replaces the old rows with the response data and redraws the whole list.
                        // Only onSuccess is overridden, so a failed request leaves mData as it
                        // was.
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
        if (!rightToLeft) {
            finish();
        }
    }
}
