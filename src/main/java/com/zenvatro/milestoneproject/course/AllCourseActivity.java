/*
 * Lists the course entries passed in the "data" intent extra. Tapping one opens
 * CourseDetailActivity with that entry. It reuses the media-circle layout for its single list
 * view.
 */
package com.zenvatro.milestoneproject.course;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.example.jacky.mvp.view.AbstractMvpAppCompatActivity;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.adapter.AllCourseAdapter;
import com.zenvatro.milestoneproject.aitical.ArticleDetailPresenter;
import com.zenvatro.milestoneproject.aitical.ArticleDetailView;
import com.zenvatro.milestoneproject.bean.CourseInfoBean;

import java.util.List;

public class AllCourseActivity extends AbstractMvpAppCompatActivity<ArticleDetailView,ArticleDetailPresenter> implements ArticleDetailView {

        AllCourseAdapter adapter;
        List<CourseInfoBean> mData;
        RecyclerView recycle_article;

        @Override
        protected void onCreate(@Nullable Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.adctivity_my_circle);
                initView();
                initData();
                initEvent();
        }

        @Override
        public void initView() {
                super.initView();
                recycle_article = findViewById(R.id.recycle_article);
                // CourseFragment fills this extra with an ArrayList of CourseInfoBean. If it is
                // missing, no adapter is set and the list stays empty.
                mData = (List<CourseInfoBean>) getIntent().getSerializableExtra("data");
                if (mData!=null) {
                        adapter = new AllCourseAdapter(mData);
                        recycle_article.setLayoutManager(new LinearLayoutManager(this));
                        recycle_article.setAdapter(adapter);
                        // The lambda's adapter parameter shadows the field, but the position still
                        // indexes mData, which backs both.
                        adapter.setOnItemClickListener((adapter,view,position)->{
                                intent = new Intent(context,CourseDetailActivity.class);
                                // CourseDetailActivity reads this same "data" key in its onCreate.
                                intent.putExtra("data",mData.get(position));
                                toActivity(intent);
                        });
                }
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
