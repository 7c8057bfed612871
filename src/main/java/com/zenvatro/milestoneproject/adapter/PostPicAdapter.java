/*
 * Shows a grid of images whose entries are local file paths, and reports delete taps through an
 * optional listener. Each string is turned into a file Uri for Glide. The delete button passes the
 * row's position to the listener, and removing the entry and refreshing the grid are left to that
 * listener.
 */
package com.zenvatro.milestoneproject.adapter;

import android.net.Uri;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.jacky.recycler.adapter.base.BaseQuickAdapter;
import com.example.jacky.recycler.adapter.base.BaseViewHolder;
import com.zenvatro.milestoneproject.R;

import java.io.File;
import java.util.List;

public class PostPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Null until setOnDeleteClickListener is called; while it is null, delete taps do nothing.
     */
    OnDeleteClickListener onDeleteClickListener;

    public PostPicAdapter(@Nullable List<String> data) {
        super(R.layout.item_post_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.item_grida_image);
        Glide.with(mContext).load(Uri.fromFile(new File(item))).into(imageView);
        helper.getView(R.id.delete).setOnClickListener(v -> {
            if (onDeleteClickListener != null) {
                // The position is read when the tap happens, not when the row was bound, so it
                // reflects the row's current layout position.
                onDeleteClickListener.delete(helper.getLayoutPosition());
            }
        });
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public interface OnDeleteClickListener {
        void delete(int position);
    }
}
