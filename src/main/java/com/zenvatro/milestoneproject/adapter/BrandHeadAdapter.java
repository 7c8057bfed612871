/*
 * Fills brand_head_item rows by loading each BrandHeadBean image into the branch_image view with
 * rounded-bitmap loading.
 */
package com.zenvatro.milestoneproject.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.example.jacky.common_utils.GlideUtils;
import com.example.jacky.recycler.adapter.base.BaseQuickAdapter;
import com.example.jacky.recycler.adapter.base.BaseViewHolder;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.bean.BrandHeadBean;

import java.util.List;

public class BrandHeadAdapter extends BaseQuickAdapter<BrandHeadBean,BaseViewHolder> {
    /**
     * Reassigned on every convert call, so only the last bound row's view stays here.
     */
    ImageView imageView;
    public BrandHeadAdapter(@Nullable List<BrandHeadBean> data) {
        super(R.layout.brand_head_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandHeadBean item) {
        imageView=helper.getView(R.id.branch_image);
        // Unlike the other adapters, getImage is passed through with no host prefix, so it has to
        // hold a complete address.
        GlideUtils.getInstance().LoadContextRoundBitmap(mContext,item.getImage(),imageView,-1);
    }
}
