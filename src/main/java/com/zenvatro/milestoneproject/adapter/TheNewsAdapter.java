/*
 * Binds IndexDetailBean course entries to the same item_the_new layout that MentorClassAdapter
 * uses, showing the course image, name, description and enrolment count. The image path comes from
 * desc_img rather than a thumbnail field.
 */
package com.zenvatro.milestoneproject.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.example.jacky.common_utils.GlideUtils;
import com.example.jacky.recycler.adapter.base.BaseQuickAdapter;
import com.example.jacky.recycler.adapter.base.BaseViewHolder;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.bean.IndexDetailBean;

import java.util.List;

public class TheNewsAdapter extends BaseQuickAdapter<IndexDetailBean.CourseListBean, BaseViewHolder> {
    /**
     * Shared across binds and replaced each time, so it refers only to the most recently bound
     * row's image.
     */
    ImageView imageView;

    public TheNewsAdapter(@Nullable List<IndexDetailBean.CourseListBean> data) {
        super(R.layout.item_the_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexDetailBean.CourseListBean item) {
        imageView = helper.getView(R.id.film_pic);
        GlideUtils.getInstance().LoadContextRoundBitmap(mContext, "https://api.example" + item.getDesc_img(), imageView, -1);
        helper.setText(R.id.film_title, item.getCourse_name())
                .setText(R.id.film_title_detail, item.getDescription())
                .setText(R.id.count, "报名人数：" + item.getStudy_num());
    }
}
