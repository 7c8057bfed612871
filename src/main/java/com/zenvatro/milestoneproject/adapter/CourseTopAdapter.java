/*
 * Draws the schedule's day tabs, each showing either a weekday name or a fixed label for the
 * current day, above its day number. A position-keyed map shared with the caller marks the
 * selected tab, which gets a red background while the others get a dark one.
 */
package com.zenvatro.milestoneproject.adapter;

import android.support.annotation.Nullable;

import com.example.jacky.recycler.adapter.base.BaseQuickAdapter;
import com.example.jacky.recycler.adapter.base.BaseViewHolder;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.bean.CourseBean;

import java.util.List;
import java.util.Map;

public class CourseTopAdapter extends BaseQuickAdapter<CourseBean,BaseViewHolder> {
    /**
     * The caller owns this map and updates it before rebinding. Every layout position needs an
     * entry, because the Boolean is unboxed and a missing key would give null.
     */
    Map<Integer,Boolean> TopSelect;
    public CourseTopAdapter(@Nullable List<CourseBean> data,Map<Integer,Boolean> TopSelect) {
        super(R.layout.item_course_top, data);
        this.TopSelect=TopSelect;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBean item) {
        if(item.getIs_today()==1){
            helper.setText(R.id.title,"今天").setText(R.id.like,item.getDay());
        }else{
            helper.setText(R.id.title,item.getWeek_day()).setText(R.id.like,item.getDay());
        }

        if(TopSelect.get(helper.getLayoutPosition())){
            helper.getView(R.id.tab_bag).setBackgroundResource(R.color.red);
        }else {
            helper.getView(R.id.tab_bag).setBackgroundResource(R.color.black_444);
        }
    }
}
