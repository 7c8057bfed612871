/*
 * Shows NewArticleBean entries in item_new_article rows. Each row loads the picture with rounded
 * corners from the host plus the item's pic path, then fills in the title, the creation time and
 * the subtitle text.
 */
package com.zenvatro.milestoneproject.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.example.jacky.common_utils.GlideUtils;
import com.example.jacky.recycler.adapter.base.BaseQuickAdapter;
import com.example.jacky.recycler.adapter.base.BaseViewHolder;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.bean.NewArticleBean;

import java.util.List;

public class NewArticleAdapter extends BaseQuickAdapter<NewArticleBean, BaseViewHolder> {
    public NewArticleAdapter(@Nullable List<NewArticleBean> data) {
        super(R.layout.item_new_article, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewArticleBean item) {
        ImageView imageView = helper.getView(R.id.pic);
        // The image and all three texts are set on every bind, so a recycled row never keeps the
        // previous article's content.
        GlideUtils.getInstance().LoadContextRoundBitmap(mContext, "https://api.example" + item.getPic(), imageView, -1);
        helper.setText(R.id.title, item.getTitle())
                .setText(R.id.time, item.getCreate_time())
                .setText(R.id.desc, item.getChild_title());
    }
}
