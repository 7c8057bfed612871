/*
 * Fills item_the_new rows from a list of CourseInfoBean. Each row loads an image whose path comes
 * from desc_img, prefixed with a fixed media host, and shows the title, description and dance name
 * as text.
 */
package com.zenvatro.milestoneproject.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.example.jacky.common_utils.GlideUtils;
import com.example.jacky.recycler.adapter.base.BaseQuickAdapter;
import com.example.jacky.recycler.adapter.base.BaseViewHolder;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.bean.CourseInfoBean;

import java.util.List;

public class AllCourseAdapter extends BaseQuickAdapter<CourseInfoBean, BaseViewHolder> {
    /**
     * This field is overwritten on each convert call, so it only holds the view of the row bound
     * most recently.
     */
    ImageView imageView;

    public AllCourseAdapter(@Nullable List<CourseInfoBean> data) {
        super(R.layout.item_the_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseInfoBean item) {
        imageView = helper.getView(R.id.film_pic);
        // desc_img is treated as a path and appended directly to the host with no separator added.
        GlideUtils.getInstance().LoadContextRoundBitmap(mContext, "https://media.example"  + item.getDesc_img(), imageView, -1);
        helper.setText(R.id.film_title, item.getTitle())
                .setText(R.id.film_title_detail, item.getDescription())
                .setText(R.id.count, item.getDance_name());

    }
}
