/*
 * Renders RecordBean history rows, splitting the creation time into a date part and a time part
 * and adding the course and store names.
 */
package com.zenvatro.milestoneproject.adapter;

import android.support.annotation.Nullable;

import com.example.jacky.recycler.adapter.base.BaseQuickAdapter;
import com.example.jacky.recycler.adapter.base.BaseViewHolder;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.bean.RecordBean;

import java.util.List;

public class RecordAdapter extends BaseQuickAdapter<RecordBean, BaseViewHolder> {
    public RecordAdapter(@Nullable List<RecordBean> data) {
        super(R.layout.item_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordBean item) {
        // Only the first two space-separated parts are used. A value like "A B" puts A in the date
        // view and B in tv1. A value with no space sets none of the row's views.
        String[] dataStr = item.getCreate_time().split(" ");
        if (dataStr.length > 1) {
            helper.setText(R.id.date, dataStr[0]);
            if (item.getCourse() == null) {
                helper.setText(R.id.tv1, dataStr[1]);
            } else {
                // With a course, tv1 shows the time, three spaces, then the course name; without a
                // course it shows just the time.
                helper.setText(R.id.tv1, dataStr[1] + "   " + item.getCourse().getCourse_name());
            }

            helper.setText(R.id.tv2, item.getStore().getStore_name());
        }
    }
}
