/*
 * Pages through the course list into mData and shows it with a TheNewsAdapter built over that same
 * list. getListAsync turns the base class's page into the request page. getCourseData sends that
 * page with a size of 10. Page 1 replaces mData and any later page appends to it, and both success
 * and error hand mData to onLoadSucceed. Tapping a course fetches its course entries and opens
 * AllCourseActivity with them.
 */
package com.zenvatro.milestoneproject.course;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.jacky.http.JackHttp;
import com.example.jacky.http.model.Response;
import com.example.jacky.recycler.AdapterCallBack;
import com.example.jacky.recycler.BaseRecyclerFragment;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.adapter.TheNewsAdapter;
import com.zenvatro.milestoneproject.aitical.ArticleDetailPresenter;
import com.zenvatro.milestoneproject.aitical.ArticleDetailView;
import com.zenvatro.milestoneproject.bean.BaseBean;
import com.zenvatro.milestoneproject.bean.CourseInfoBean;
import com.zenvatro.milestoneproject.bean.IndexDetailBean;
import com.zenvatro.milestoneproject.bean.LoginBean;
import com.zenvatro.milestoneproject.http.DialogJsonCallback;
import com.zenvatro.milestoneproject.http.JsonCallback;
import com.zenvatro.milestoneproject.utils.CacheManager;
import com.zenvatro.milestoneproject.utils.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>课程</p>
 */
public class CourseFragment extends BaseRecyclerFragment<IndexDetailBean.CourseListBean,TheNewsAdapter,ArticleDetailView,ArticleDetailPresenter> implements ArticleDetailView {

        /**
         * Single list owned by the fragment. The adapter is created over it, so in-place changes
         * show after notifyDataSetChanged.
         */
        ArrayList<IndexDetailBean.CourseListBean> mData;

        /**
         * Replaced with a new map on every request, so no earlier page's values carry over.
         */
        Map<String,Object> params;
        /**
         * Page sent as "current". A value of 1 means the response replaces mData instead of
         * appending.
         */
        private int page;
        private LoginBean loginBean;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                super.onCreateView(inflater, container, savedInstanceState);
                // May be null, in which case course requests are sent without member_id.
                loginBean = CacheManager.getInstance().get(LoginBean.class,"LoginData");
                params = new HashMap<>();
                initView();
                initData();
                initEvent();
                return view;
        }

        @Override
        public void initView() {
                super.initView();
                mData = new ArrayList<>();
                // Starts a refresh at once. The check below and onFragmentStartLazy only refresh
                // again while no adapter has been built.
                srlBaseHttpRecycler.autoRefresh();
                rvBaseRecycler.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.VERTICAL, 20, getResources().getColor(R.color.textBlack)));
                if (adapter==null)
                        srlBaseHttpRecycler.autoRefresh();
        }
        @Override
        protected void onFragmentStartLazy() {
                super.onFragmentStartLazy();
                if (adapter==null)
                        srlBaseHttpRecycler.autoRefresh();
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

        @Override
        protected int setLayout() {
                return R.layout.base_list;
        }

        /**
         * The list argument is unused; the adapter is built over mData, which getCourseData fills
         * before onLoadSucceed.
         */
        @Override
        public void setList(List<IndexDetailBean.CourseListBean> list) {
                //adapter初始化
                setList(new AdapterCallBack<TheNewsAdapter>() {
                        @Override
                        public TheNewsAdapter createAdapter() {
                                return new TheNewsAdapter(mData);
                        }

                        @Override
                        public void refreshAdapter() {
                                // mData is changed in place, so a notify is enough and no new
                                // adapter is needed.
                                adapter.notifyDataSetChanged();
                        }
                });
                adapter.expandAll();
                adapter.setOnItemClickListener((adapter,view,position)->{
                        // The clicked item's id becomes the course_id for the course-entry
                        // request.
                        getAllCourse(mData.get(position).getId());
                });
        }

        /**获取全部课程*/
        private void getAllCourse(int id){
                Map<String, Object> mParams = new HashMap<>();
                mParams.put("course_id", id);
                JackHttp.post("https://api.example/api/v1/courses_infos").params(mParams)
                        .execute(new DialogJsonCallback<BaseBean<ArrayList<CourseInfoBean>>>() {
                                @Override
                                public void onSuccess(Response<BaseBean<ArrayList<CourseInfoBean>>> response) {
                                        intent = new Intent(context,AllCourseActivity.class);
                                        // getData() is an ArrayList, which lets it go into the
                                        // intent as a Serializable. AllCourseActivity casts it
                                        // back to a List.
                                        intent.putExtra("data",response.body().getData());
                                        toActivity(intent);
                                }
                                @Override
                                public void onError(Response<BaseBean<ArrayList<CourseInfoBean>>> response) {
                                        super.onError(response);
                                }
                        });
        }

        @Override
        public void onRefresh() {
                super.onRefresh();
                // Set after the base refresh has run.
                page = 1;
        }

        @Override
        public void onLoadMore() {
                super.onLoadMore();
        }

        @Override
        public void getListAsync(int page) {
                //这里总是默认加载下一页
                this.page = page+1;
                getCourseData();
        }

        private void getCourseData() {
                params = new HashMap<>();
                if (loginBean!=null)
                        params.put("member_id",loginBean.getId());
                params.put("current",page);
                // Ten courses per page.
                params.put("size",10);
                JackHttp.post("https://api.example/api/v1/courses").params(params)
                        .execute(new JsonCallback<BaseBean<List<IndexDetailBean.CourseListBean>>>() {
                                @Override
                                public void onSuccess(Response<BaseBean<List<IndexDetailBean.CourseListBean>>> response) {
                                        if (page == 1) {
                                                mData.clear();
                                                mData.addAll(response.body().data);
                                        } else {
                                                mData.addAll(response.body().data);
                                        }
                                        onLoadSucceed(page, mData);
                                }

                                @Override
                                public void onError(Response<BaseBean<List<IndexDetailBean.CourseListBean>>> response) {
                                        super.onError(response);
                                        // On error the rows already loaded are reported back
                                        // unchanged, so the list keeps what it already shows.
                                        onLoadSucceed(page, mData);
                                }
                        });
        }

}
