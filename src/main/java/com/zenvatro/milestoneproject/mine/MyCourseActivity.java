/*
 * Shows the member's course schedule: a horizontal strip of course entries on top and the selected
 * entry's course table below. onCreate runs initView, which creates the shared collections and
 * colours or hides the course period line, then initData, which posts get_course_info for the
 * cached member id. On success, each entry gets a flag in TopSelect and the entry marked as today
 * fills ContentData. Both adapters are then created over these shared collections, and tapping an
 * entry moves the flag and swaps the table rows.
 */
package com.zenvatro.milestoneproject.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.jacky.common_utils.AppSysDateMgr;
import com.example.jacky.http.JackHttp;
import com.example.jacky.http.model.Response;
import com.example.jacky.mvp.view.AbstractMvpAppCompatActivity;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.adapter.CourseContentAdapter;
import com.zenvatro.milestoneproject.adapter.CourseTopAdapter;
import com.zenvatro.milestoneproject.aitical.ArticleDetailPresenter;
import com.zenvatro.milestoneproject.aitical.ArticleDetailView;
import com.zenvatro.milestoneproject.bean.BaseBean;
import com.zenvatro.milestoneproject.bean.CourseBean;
import com.zenvatro.milestoneproject.bean.LoginBean;
import com.zenvatro.milestoneproject.http.DialogJsonCallback;
import com.zenvatro.milestoneproject.utils.CacheManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCourseActivity extends AbstractMvpAppCompatActivity<ArticleDetailView, ArticleDetailPresenter>
implements ArticleDetailView{
    RecyclerView course_top,course_content;
    TextView time;
    CourseTopAdapter topAdapter;
    CourseContentAdapter contentAdapter;
    /**
     * Index of the last tapped entry, written by the top strip's click listener.
     */
    int select = 0;
    String endTime;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_course_table);
        // initView must run before initData, because it creates mData, TopSelect and ContentData,
        // which the request callback fills.
        initView();
        initData();
        initEvent();
    }
    private Map<String,Object> params;
    private LoginBean loginBean;

    @Override
    public void initView() {
        super.initView();
        mData = new ArrayList<>();
        loginBean = CacheManager.getInstance().get(LoginBean.class,"LoginData");
        // The title shows the course name from the LoginBean, which must already be cached under
        // "LoginData".
        tvBaseTitle.setText("我的课程("+loginBean.getCourse_name()+")");
        course_top = findViewById(R.id.course_top);
        time = findViewById(R.id.time);
        course_content = findViewById(R.id.course_content);
        params = new HashMap<>();
        TopSelect = new HashMap<>();
        ContentData = new ArrayList<>();
        endTime = loginBean.getCourse_end_time();
        // Current date as text from AppSysDateMgr. It is compared with endTime only by splitting
        // both on dashes.
        String now = AppSysDateMgr.getNowTime();
        // Highlight the period when the course has ended or ends next month
        if (!endTime.equals("")){
            String endParts[] = endTime.split("-");
            String nowParts[] = now.split("-");
            // Both strings must split into exactly three dash-separated parts. Only the first two,
            // year and month, are compared: an end in an earlier month, this month or the next one
            // (also across a year end) is red. A non-numeric part makes parseInt throw.
            if (endParts.length == 3&&nowParts.length ==3){
                // Example: an end year one above the current year, end month 1 and current month
                // 12 give 12 + 1 - 12 = 1, so the text turns red. An end month of 3 gives 3, and
                // the default colour stays.
                if ((Integer.parseInt(endParts[0])-Integer.parseInt(nowParts[0]))*12
                        +Integer.parseInt(endParts[1])-Integer.parseInt(nowParts[1])<=1){
                    time.setTextColor(Color.RED);
                }
            }else {
                // The period line is also hidden when endTime is empty.
                time.setVisibility(View.GONE);
            }
        }else {
            time.setVisibility(View.GONE);
        }
        // The text is set even when the line is hidden.
        time.setText(loginBean.getCourse_start_time()+"到"+loginBean.getCourse_end_time());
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

    List<CourseBean> mData;
    /**
     * Maps each index in mData to its selected flag. The same map object is passed to
     * CourseTopAdapter.
     */
    Map<Integer,Boolean> TopSelect;
    /**
     * Rows of the selected entry's course table. The list object stays the same and is refilled in
     * place for CourseContentAdapter.
     */
    List<CourseBean.CourseTableBean> ContentData;
    private void getTableData(){
        // A new map replaces the one created in initView, and only member_id is sent.
        params = new HashMap<>();
        params.put("member_id", loginBean.getId());
        JackHttp.<BaseBean<List<CourseBean>>>post("https://api.sample.example/api/v1/get_course_info")
                .params(params)
                .execute(new DialogJsonCallback<BaseBean<List<CourseBean>>>() {
                    @Override
                    public void onSuccess(Response<BaseBean<List<CourseBean>>> response) {
                        mData.clear();
                        mData.addAll(response.body().data);
                        // Every index gets a flag. Each entry with is_today equal to 1 is flagged
                        // true and clears ContentData before adding its table. If several match,
                        // all are flagged but only the last one's rows remain. If none match,
                        // nothing is flagged and the table stays empty on this first load.
                        for (int i=0;i<mData.size();i++){
                            if (mData.get(i).getIs_today()==1){
                                TopSelect.put(i,true);
                                ContentData.clear();
                                if (mData.get(i).getCourse_table()!=null){
                                    ContentData.addAll(mData.get(i).getCourse_table());
                                }
                            }else {
                                TopSelect.put(i,false);
                            }
                        }
                        // Adapters and layout managers are created only in this callback, so both
                        // lists have no adapter until the first success.
                        topAdapter = new CourseTopAdapter(mData,TopSelect);
                        course_top.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));
                        course_top.setAdapter(topAdapter);

                        contentAdapter = new CourseContentAdapter(ContentData);
                        course_content.setLayoutManager(new LinearLayoutManager(context));
                        course_content.setAdapter(contentAdapter);

                        // A tap flags only the tapped index, and that entry's table replaces
                        // ContentData. A null table leaves the content list empty. Both adapters
                        // are then notified.
                        topAdapter.setOnItemClickListener((adapter, view, position) -> {
                            select = position;
                            ContentData.clear();
                            for (int i=0;i<mData.size();i++){
                                if (i==position){
                                    TopSelect.put(i,true);
                                    if (mData.get(i).getCourse_table()!=null){
                                        ContentData.addAll(mData.get(i).getCourse_table());
                                    }
                                }else {
                                    TopSelect.put(i,false);
                                }
                                topAdapter.notifyDataSetChanged();
                                contentAdapter.notifyDataSetChanged();
                            }
                        });
                    }

                    // Errors go only to the base callback, and the lists and adapters stay
                    // untouched.
                    @Override
                    public void onError(Response<BaseBean<List<CourseBean>>> response) {
                        super.onError(response);
                    }
                });
    }
}
