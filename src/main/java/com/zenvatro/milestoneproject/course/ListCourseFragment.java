/*
 * Shows a horizontal strip of course entries above the course table of whichever entry is
 * selected. On creation it posts a request, with the member id when login data is cached, and the
 * success callback builds both lists. It preselects the entry flagged as today. TopSelect, which
 * marks the selected entry, is shared with the top adapter, and ContentData is shared with the
 * content adapter; both are changed in place and the adapters are then notified. Tapping a table
 * row fetches that course's details and opens CourseDetailActivity with them.
 */
package com.zenvatro.milestoneproject.course;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.jacky.http.JackHttp;
import com.example.jacky.http.model.Response;
import com.example.jacky.mvp.view.AbstractFragment;
import com.example.jacky.recycler.adapter.base.BaseQuickAdapter;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.adapter.CourseContentAdapter;
import com.zenvatro.milestoneproject.adapter.CourseTopAdapter;
import com.zenvatro.milestoneproject.aitical.ArticleDetailPresenter;
import com.zenvatro.milestoneproject.aitical.ArticleDetailView;
import com.zenvatro.milestoneproject.bean.BaseBean;
import com.zenvatro.milestoneproject.bean.CourseBean;
import com.zenvatro.milestoneproject.bean.CourseInfoBean;
import com.zenvatro.milestoneproject.bean.LoginBean;
import com.zenvatro.milestoneproject.http.DialogJsonCallback;
import com.zenvatro.milestoneproject.utils.CacheManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListCourseFragment extends AbstractFragment<ArticleDetailView, ArticleDetailPresenter> implements ArticleDetailView {

    RecyclerView course_top;
    RecyclerView course_content;
    List<CourseBean> mData;
    /**
     * Index of the selected top entry, which content clicks read to find the matching course
     * table. It stays 0 until an entry flagged today or a tap changes it.
     */
    int select = 0;
    CourseTopAdapter topAdapter;
    CourseContentAdapter contentAdapter;
    Map<Integer,Boolean>TopSelect;
    /**
     * The same list instance is given to the content adapter, so it is cleared and refilled, never
     * replaced, and a notify is enough to redraw.
     */
    List<CourseBean.CourseTableBean>ContentData;
    private Map<String, Object> params;
    private LoginBean loginBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setContentView(R.layout.fragment_course);
        initView();
        initData();
        initEvent();
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        mData = new ArrayList<>();
        // Null when no login data is cached, and the table request then goes out without a
        // member_id.
        loginBean = CacheManager.getInstance().get(LoginBean.class, "LoginData");
        course_top = view.findViewById(R.id.course_top);
        course_content = view.findViewById(R.id.course_content);
        params = new HashMap<>();
        TopSelect = new HashMap<>();
        ContentData = new ArrayList<>();

    }

    @Override
    public void initData() {
        super.initData();
        getTableData();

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

    private void getTableData() {
        // A fresh map on each call, so no keys from an earlier request carry over.
        params = new HashMap<>();
        if (loginBean != null)
            params.put("member_id", loginBean.getId());
        JackHttp.post("https://courses.example/api/v1/get_course_info").params(params)
                .execute(new DialogJsonCallback<BaseBean<List<CourseBean>>>() {
            @Override
            public void onSuccess(Response<BaseBean<List<CourseBean>>> response) {
                    // Clearing first makes a reload replace the entries rather than append to
                    // them.
                    mData.clear();
                    mData.addAll(response.body().data);
                // preselect today's entry and show its course table
                for (int i = 0; i < mData.size(); i++) {
                    // Example: with five entries where only index 2 has is_today 1, select becomes
                    // 2, TopSelect is {0:false, 1:false, 2:true, 3:false, 4:false} and ContentData
                    // holds entry 2's table. If none is flagged, ContentData stays empty. If
                    // several are flagged, each of them is marked true, and the last one sets
                    // select and the table.
                    if (mData.get(i).getIs_today() == 1) {
                        select = i;
                        TopSelect.put(i,true);
                        ContentData.clear();
                        // An entry may carry no table, and it then shows an empty content list.
                        if(mData.get(i).getCourse_table() != null)
                        ContentData.addAll(mData.get(i).getCourse_table());
                    } else
                        TopSelect.put(i,false);
                }
                topAdapter = new CourseTopAdapter(mData,TopSelect);
                course_top.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                course_top.setAdapter(topAdapter);

                contentAdapter = new CourseContentAdapter(ContentData);
                course_content.setLayoutManager(new LinearLayoutManager(context));
                course_content.setAdapter(contentAdapter);

                contentAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
                    // The row position indexes ContentData, which was copied from the table of the
                    // entry at select, so the two lists line up and give the row's course_info id.
                    JackHttp.post("https://courses.example/api/v1/single_course_info").params("course_info_id",mData.get(select).getCourse_table().get(position).getCourse_info().getId())
                            .execute(new DialogJsonCallback<BaseBean<CourseInfoBean>>() {
                        @Override
                        public void onSuccess(Response<BaseBean<CourseInfoBean>> response) {
                            // The intent field is inherited from the base fragment, and the
                            // fetched detail is handed on under "data".
                            intent = new Intent(context, CourseDetailActivity.class);
                            intent.putExtra("data", response.body().getData());
                            toActivity(intent);
                        }
                    });

                });

                topAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) ->{
                    // Moves the selection to the tapped entry and rebuilds the content from its
                    // table, leaving exactly one entry marked true in TopSelect.
                    select = position;
                    ContentData.clear();

                    for (int i = 0; i < mData.size(); i++) {
                        if (i == position) {
                            TopSelect.put(i,true);
                            if (mData.get(i).getCourse_table() != null)
                               ContentData.addAll(mData.get(i).getCourse_table());
                        } else
                            TopSelect.put(i,false);

                        topAdapter.notifyDataSetChanged();
                        contentAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onError(Response<BaseBean<List<CourseBean>>> response) {
                // Errors are left to the base callback's default handling.
                super.onError(response);
            }
        });
    }
}
