/*
 * Fills branch_office_item rows from DisTanceBean entries, showing a store picture, name, address,
 * phone and distance. The local and call views in each row pass the row's position to listeners
 * that a caller supplies through the two setters. Those listeners have to be set before any row is
 * tapped.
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

public class BranchOfficeAdapter extends BaseQuickAdapter<IndexDetailBean.DisTanceBean, BaseViewHolder> {
    OnLocalClickListener onLocalClickListener;
    OnPhoneClickListener onPhoneClickListener;

    public BranchOfficeAdapter(@Nullable List<IndexDetailBean.DisTanceBean> data) {
        super(R.layout.branch_office_item, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, IndexDetailBean.DisTanceBean item) {
        ImageView pic = helper.getView(R.id.pic);
        // Store picture paths are appended to a fixed media host, just as in the course adapter.
        GlideUtils.getInstance().LoadContextRoundBitmap(mContext, "https://media.example" + item.getStore_pics(), pic, -1);
        helper.setText(R.id.tv1, item.getStore_name())
                .setText(R.id.tv2, item.getProvince() + item.getCity() + item.getArea() + item.getStore_addr())
                .setText(R.id.tv3, "电话：" + item.getLink_phone())
                .setText(R.id.distance, item.getDistance());
        // The position is read when the click happens, not when the row is bound, so it matches
        // the current layout even after items shift.
        helper.getView(R.id.local).setOnClickListener(view -> onLocalClickListener.onItemClick(helper.getLayoutPosition()));
        helper.getView(R.id.call).setOnClickListener(view -> onPhoneClickListener.onItemClick(helper.getLayoutPosition()));
    }


    /**
     * This setter and the one below replace the stored listener, and convert reads that field on
     * each click.
     */
    public void setLocalClickListener(OnLocalClickListener onLocalClickListener) {
        this.onLocalClickListener = onLocalClickListener;
    }

    public void setPhoneClickListener(OnPhoneClickListener onPhoneClickListener) {
        this.onPhoneClickListener = onPhoneClickListener;
    }

    /**
     * The boolean result is discarded by the click lambdas in convert.
     */
    public interface OnLocalClickListener {
        boolean onItemClick(int position);
    }

    public interface OnPhoneClickListener {
        boolean onItemClick(int position);
    }
}
