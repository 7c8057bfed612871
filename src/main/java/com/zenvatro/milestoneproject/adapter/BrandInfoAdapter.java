/*
 * Binds each BrandInfosBean to one R.layout.item_brand_part row. BaseQuickAdapter calls convert
 * for each row it shows, which fills label1 and label2 and loads the row's picture into
 * pic_introduct through GlideUtils.
 */
package com.zenvatro.milestoneproject.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.example.jacky.common_utils.GlideUtils;
import com.example.jacky.recycler.adapter.base.BaseQuickAdapter;
import com.example.jacky.recycler.adapter.base.BaseViewHolder;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.bean.BranchListBean;

import java.util.List;

/**
 * Brand info rows shown inside the type-1 row of BrandListAdapter, each with a title, a subtitle
 * and an image.
 */
public class BrandInfoAdapter extends BaseQuickAdapter<BranchListBean.BrandInfosBean, BaseViewHolder> {
    public BrandInfoAdapter(@Nullable List<BranchListBean.BrandInfosBean> data) {
        // The list goes to BaseQuickAdapter as given and may be null, as the annotation allows.
        super(R.layout.item_brand_part, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BranchListBean.BrandInfosBean item) {
        // "|| " is prefixed to every title, and the subtitle is shown as is.
        helper.setText(R.id.label1, "|| " + item.getTitle())
                .setText(R.id.label2, item.getChild_title());
        // The ImageView is looked up by id inside this row. A null desc_img still builds a URL,
        // because string concatenation turns null into the text "null".
        ImageView pic_introduct = helper.getView(R.id.pic_introduct);
        // desc_img is a relative path appended to the same host as the other images.
        GlideUtils.getInstance().LoadContextRoundBitmap(mContext, "https://api.example" + item.getDesc_img(), pic_introduct, -1);
    }
}
