/*
 * Lists nearby stores in item_location_near rows, with the store name in the first text and an
 * address in the second.
 */
package com.zenvatro.milestoneproject.adapter;

import android.support.annotation.Nullable;

import com.example.jacky.recycler.adapter.base.BaseQuickAdapter;
import com.example.jacky.recycler.adapter.base.BaseViewHolder;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.bean.IndexDetailBean;

import java.util.List;

public class LocationNearByAdapter extends BaseQuickAdapter<IndexDetailBean.DisTanceBean, BaseViewHolder> {
    public LocationNearByAdapter(@Nullable List<IndexDetailBean.DisTanceBean> data) {
        super(R.layout.item_location_near, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexDetailBean.DisTanceBean item) {
        // The address joins province, city, area and street with no separator, and any null part
        // becomes the text "null" through Java string concatenation.
        helper.setText(R.id.tv_1, item.getStore_name())
                .setText(R.id.tv_2, item.getProvince() + item.getCity() + item.getArea() + item.getStore_addr());

    }
}
