/*
 * Binds each hot video to a card showing its title, its description and a rounded picture loaded
 * from the media host plus the item's relative path.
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

public class FilmAdapter extends BaseQuickAdapter<IndexDetailBean.HotVideosBean,BaseViewHolder> {
    public FilmAdapter(@Nullable List<IndexDetailBean.HotVideosBean> data) {
        super(R.layout.film_item, data);
    }
    /**
     * Overwritten on every bind, so this field only holds the image view of the row bound last.
     */
    ImageView film_pic;

    @Override
    protected void convert(BaseViewHolder helper, IndexDetailBean.HotVideosBean item) {
        helper.setText(R.id.film_title, item.getTitle()).setText(R.id.film_title_detail, item.getDescription());

        film_pic=helper.getView(R.id.film_pic);

        GlideUtils.getInstance().LoadContextRoundBitmap(mContext,"https://media.example"+item.getPic(),film_pic,-1);

    }
}
