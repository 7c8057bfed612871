/*
 * Binds each MentorBean to a mentor_item row in a BaseQuickAdapter list: the name and style go
 * into two text views, and the small picture is loaded with rounded corners into the pic image
 * view.
 */
package com.zenvatro.milestoneproject.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.example.jacky.common_utils.GlideUtils;
import com.example.jacky.recycler.adapter.base.BaseQuickAdapter;
import com.example.jacky.recycler.adapter.base.BaseViewHolder;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.bean.MentorBean;

import java.util.List;

public class MentorAdapter extends BaseQuickAdapter<MentorBean, BaseViewHolder> {
    /**
     * Reassigned on every convert call, so it only points at the image view of the row bound most
     * recently.
     */
    ImageView imageView;
    public MentorAdapter(@Nullable List<MentorBean> data) {
        super(R.layout.mentor_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MentorBean item) {
        helper.setText(R.id.name, item.getName())
                .setText(R.id.style, item.getStyle());
        imageView = helper.getView(R.id.pic);
        GlideUtils.getInstance().LoadContextRoundBitmap(mContext, item.getSmall_pic(), imageView, -1);
    }
}
