/*
 * Lets each item pick its row layout. addItemType records a layout per type, getDefItemViewType
 * reads the item's type, and getLayoutId looks that layout up when BaseQuickAdapter inflates a
 * row.
 */
package com.example.jacky.recycler.adapter.base;

import android.util.SparseIntArray;

import com.example.jacky.recycler.adapter.base.entity.MultiItemEntity;

import java.util.List;

/** Quick adapter whose row layout is chosen by each item's type ({@link #addItemType}). */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        // The single layout passed is 0, since getLayoutId below replaces the use of mLayoutResId.
        super(0, data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    protected int getLayoutId(int viewType) {
        // A type never registered gives 0, the SparseIntArray default.
        return layouts.get(viewType);
    }
}
