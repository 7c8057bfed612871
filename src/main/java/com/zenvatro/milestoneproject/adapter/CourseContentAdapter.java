/*
 * Binds one scheduled course session per row: its clock-time range, title, course name, mentor
 * name and mentor photo. It also shows or hides a sign-up view based on login data taken from the
 * cache.
 */
package com.zenvatro.milestoneproject.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.example.jacky.common_utils.GlideUtils;
import com.example.jacky.recycler.adapter.base.BaseQuickAdapter;
import com.example.jacky.recycler.adapter.base.BaseViewHolder;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.bean.CourseBean;
import com.zenvatro.milestoneproject.bean.LoginBean;
import com.zenvatro.milestoneproject.utils.CacheManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CourseContentAdapter extends BaseQuickAdapter<CourseBean.CourseTableBean,BaseViewHolder> {
    /**
     * Read once from the cache when the adapter is constructed, so a later login change only shows
     * up through a new adapter. If it is null, the sign-up view is left as it was.
     */
    LoginBean loginBean= CacheManager.getInstance().get(LoginBean.class,"LoginData");
    public CourseContentAdapter(@Nullable List<CourseBean.CourseTableBean> data) {
        super(R.layout.item_course_content, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBean.CourseTableBean item) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The start and end values are seconds and are scaled to milliseconds. Splitting the
        // formatted text on its space keeps only the HH:mm part, so a row reads like 09:30-11:00.
        // If either split has no time part, the time text is left unchanged.
        String start=sdf.format(new Date(item.getCourse_day_start()*1000L));
        String end=sdf.format(new Date(item.getCourse_day_end()*1000L));
        String[] startTime=start.split(" ");
        String[] endTime=end.split(" ");
        if(startTime.length>1&&endTime.length>1) {
            helper.setText(R.id.course_time, startTime[1] + "-" + endTime[1]);
        }
        helper.setText(R.id.title,item.getTitle()).setText(R.id.course_name,item.getCourse_info().getTitle()).setText(R.id.course_teach,item.getCourse_info().getMentor().getMentor_name());
        ImageView imageView=helper.getView(R.id.head);
        // The mentor photo path must not be null. An empty path uses the default image, and any
        // other path is loaded as given, with no host prefix.
        if(item.getCourse_info().getMentor().getMentor_pic().equals("")){
            imageView.setImageResource(R.mipmap.te1);
        }else {
            GlideUtils.getInstance().LoadContextRoundBitmap(mContext, item.getCourse_info().getMentor().getMentor_pic(),imageView,-1);
        }

        if(loginBean!=null){
             // The sign-up view is shown when course_id or store_id is empty, and hidden only when
             // both are set.
             if(loginBean.getCourse_id().equals("")||loginBean.getStore_id().equals("")){
                helper.getView(R.id.baoming).setVisibility(View.VISIBLE);
             }else{
                 helper.getView(R.id.baoming).setVisibility(View.GONE);
             }
        }
    }
}
