/*
 * Shows each string of its list as an image in an item_join row, loaded with Glide from the
 * backend host followed by the string as a path.
 */
package com.zenvatro.milestoneproject.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.jacky.recycler.adapter.base.BaseQuickAdapter;
import com.example.jacky.recycler.adapter.base.BaseViewHolder;
import com.zenvatro.milestoneproject.R;

import java.util.List;

public class JoinAdapter  extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Holds the view of the most recently bound row only.
     */
    ImageView imageView;
    public JoinAdapter(@Nullable List<String> data) {
        super(R.layout.item_join, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        imageView = helper.getView(R.id.pic);
        // The memory cache is skipped but every variant is kept on disk. A placeholder shows while
        // loading, and the image appears without an animation.
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(true)
                .placeholder(R.mipmap.im_aio_image)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(mContext).load("https://backend.example"+item).apply(options).into(imageView);

    }
}
