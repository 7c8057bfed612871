/*
 * Lists the mentor classes handed in through the "data" intent extra. Tapping one posts its id to
 * fetch every course info entry for that course, and the returned list opens AllCourseActivity.
 * Without the extra, the screen stays empty and has no click handling.
 */
package com.zenvatro.milestoneproject.course;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.jacky.http.JackHttp;
import com.example.jacky.http.model.Response;
import com.example.jacky.mvp.view.AbstractMvpAppCompatActivity;
import com.example.jacky.recycler.adapter.base.BaseQuickAdapter;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.adapter.MentorClassAdapter;
import com.zenvatro.milestoneproject.aitical.ArticleDetailPresenter;
import com.zenvatro.milestoneproject.aitical.ArticleDetailView;
import com.zenvatro.milestoneproject.bean.BaseBean;
import com.zenvatro.milestoneproject.bean.CourseInfoBean;
import com.zenvatro.milestoneproject.bean.MentorClassBean;
import com.zenvatro.milestoneproject.http.DialogJsonCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MentorClassActivity extends AbstractMvpAppCompatActivity<ArticleDetailView, ArticleDetailPresenter>
        implements ArticleDetailView {

    /**
     * These fields are set only in initView and are null if the extra is absent.
     */
    RecyclerView recycle_article;
    List<MentorClassBean> mData;
    MentorClassAdapter adapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adctivity_mentor_class);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        super.initView();
        recycle_article = findViewById(R.id.recycle_article);
        // The extra must hold a serialized list of MentorClassBean; the cast is unchecked, so
        // another element type would only fail when an item is read.
        mData = (List<MentorClassBean>) getIntent().getSerializableExtra("data");
        // Without the extra, no adapter or click listener is attached.
        if (mData != null) {
            adapter = new MentorClassAdapter(mData);
            recycle_article.setLayoutManager(new LinearLayoutManager(this));
            recycle_article.setAdapter(adapter);
            adapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) ->{
                // The tapped class's id is sent as the course_id of the request.
                getAllCourse(mData.get(position).getId());
            });
        }
    }

    private void getAllCourse(int id) {
        // A fresh map per tap, so ids from earlier taps never leak into the request.
        Map<String, Object> mParams = new HashMap<>();
        mParams.put("course_id", id);
        JackHttp.post("https://courses.example/api/v1/courses_infos").params(mParams)
                .execute(new DialogJsonCallback<BaseBean<ArrayList<CourseInfoBean>>>() {
            @Override
            public void onSuccess(Response<BaseBean<ArrayList<CourseInfoBean>>> response) {
                // The activity opens only on success, carrying the fetched course list under
                // "data", and a failed request leaves the user on this screen.
                intent = new Intent(context, AllCourseActivity.class);
                intent.putExtra("data", response.body().getData());
                toActivity(intent);
            }

            @Override
            public void onError(Response<BaseBean<ArrayList<CourseInfoBean>>> response) {
                // Errors fall back to the base callback's default handling.
                super.onError(response);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void initEvent() {
        super.initEvent();

    }

    @Override
    public void SuccessCallback(Object... data) {

    }

    @Override
    public void FailCallback(String msg) {

    }
}
