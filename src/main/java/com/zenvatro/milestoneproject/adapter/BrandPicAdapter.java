/*
 * Binds each photo to a cell: the thumbnail path is appended to the fixed host and loaded as a
 * rounded image, the title is set, and the sort value is shown as the like count label.
 */
package com.zenvatro.milestoneproject.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.example.jacky.common_utils.GlideUtils;
import com.example.jacky.recycler.adapter.base.BaseQuickAdapter;
import com.example.jacky.recycler.adapter.base.BaseViewHolder;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.bean.PhotoBean;

import java.util.List;

public class BrandPicAdapter extends BaseQuickAdapter<PhotoBean, BaseViewHolder> {
    public BrandPicAdapter(@Nullable List<PhotoBean> data) {
        super(R.layout.brand_pic_item, data);
    }

    /**
     * Holds the image view of the most recently bound cell only.
     */
    ImageView show_pic;

    @Override
    protected void convert(BaseViewHolder helper, PhotoBean item) {
        show_pic = helper.getView(R.id.show_pic);
        GlideUtils.getInstance().LoadContextRoundBitmap(mContext, "https://api.example" + item.getThumb(), show_pic, -1);
        // The label is filled from sort; for a sort of 5 it reads "5人喜欢".
        helper.setText(R.id.title, item.getTitle()).setText(R.id.like, item.getSort() + "人喜欢");
    }
}
