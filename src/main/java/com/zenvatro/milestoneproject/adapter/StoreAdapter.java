/*
 * Binds store entries from IndexDetailBean's distance list to item_store rows. Each row gets a
 * rounded store picture from the host plus its path, the store name, a full address line and a
 * phone line.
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

public class StoreAdapter extends BaseQuickAdapter<IndexDetailBean.DisTanceBean, BaseViewHolder> {

    public StoreAdapter(@Nullable List<IndexDetailBean.DisTanceBean> data) {
        super(R.layout.item_store, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexDetailBean.DisTanceBean item) {
        ImageView imageView = helper.getView(R.id.image1);
        GlideUtils.getInstance().LoadContextRoundBitmap(mContext, "https://api.example" + item.getStore_pics(), imageView, -1);
        helper.setText(R.id.tv1_1, item.getStore_name())
                .setText(R.id.tv1_2, "地址:" + item.getProvince() + item.getCity() + item.getArea() + item.getStore_addr())
                .setText(R.id.tv1_3, "电话:" + item.getLink_phone());
    }
}
