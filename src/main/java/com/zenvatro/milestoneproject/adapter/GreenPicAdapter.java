/*
 * Shows a grid of post pictures, each taken from a relative path that gets the media host prefix,
 * drawn with the circle-bitmap helper and falling back to the load_failed drawable. Glide requests
 * are cleared when a cell is recycled.
 */
package com.zenvatro.milestoneproject.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.jacky.common_utils.GlideUtils;
import com.example.jacky.recycler.adapter.base.BaseQuickAdapter;
import com.example.jacky.recycler.adapter.base.BaseViewHolder;
import com.zenvatro.milestoneproject.R;

import java.util.List;

public class GreenPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public GreenPicAdapter(@Nullable List<String> data) {
        super(R.layout.item_green_joy_gridview, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView=helper.getView(R.id.item_grida_image);
        GlideUtils.getInstance().LoadContextCircleBitmap(mContext, "https://media.example"+item,imageView,0,R.drawable.load_failed);
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        // Clearing the Glide request when a cell is recycled stops a pending load from landing on
        // the reused view and showing the previous picture there.
        super.onViewRecycled(holder);
        if(holder!=null&&holder instanceof BaseViewHolder){
            ImageView imageView=holder.getView(R.id.item_grida_image);
            if(imageView!=null){
                Glide.with(mContext).clear(imageView);
                Log.e("glide","clear");
            }

        }
    }




}
