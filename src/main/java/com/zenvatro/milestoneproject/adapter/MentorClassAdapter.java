/*
 * Fills item_the_new rows from MentorClassBean entries with a rounded thumbnail, the course name,
 * its description and a sign-up count line.
 */
package com.zenvatro.milestoneproject.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.example.jacky.common_utils.GlideUtils;
import com.example.jacky.recycler.adapter.base.BaseQuickAdapter;
import com.example.jacky.recycler.adapter.base.BaseViewHolder;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.bean.MentorClassBean;

import java.util.List;

public class MentorClassAdapter extends BaseQuickAdapter<MentorClassBean, BaseViewHolder> {
    /**
     * Overwritten on each bind, so it holds the image view of the last row bound, not the image
     * view of any particular item.
     */
    ImageView imageView;
    public MentorClassAdapter(@Nullable List<MentorClassBean> data) {
        super(R.layout.item_the_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MentorClassBean item) {
        imageView = helper.getView(R.id.film_pic);
        // The thumbnail value is appended to the fixed host string, so it is used as a path under
        // that host.
        GlideUtils.getInstance().LoadContextRoundBitmap(mContext, "https://api.example" + item.getThumb(), imageView, -1);
        // Every text view is set on each bind, so a recycled row shows only the current course.
        helper.setText(R.id.film_title, item.getCourse_name())
                .setText(R.id.film_title_detail, item.getDescription())
                .setText(R.id.count, "报名人数：" + item.getStudy_num());
    }
}
