/*
 * Lists PoiBean results in item_poi_result rows, showing each name and a check mark that follows
 * the item's check flag.
 */
package com.zenvatro.milestoneproject.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.example.jacky.recycler.adapter.base.BaseQuickAdapter;
import com.example.jacky.recycler.adapter.base.BaseViewHolder;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.bean.PoiBean;

import java.util.List;

public class PoiResultAdapter extends BaseQuickAdapter<PoiBean, BaseViewHolder> {

    public PoiResultAdapter(@Nullable List<PoiBean> data) {
        super(R.layout.item_poi_result, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiBean item) {
        helper.setText(R.id.film_title, item.getName());
        ImageView imageView = helper.getView(R.id.isCheck);
        // Both branches set the visibility, so a recycled row never shows a leftover mark.
        // INVISIBLE keeps the icon's space, so the name does not shift between checked and
        // unchecked rows.
        if (item.getCheck()){
            imageView.setVisibility(View.VISIBLE);
        }else{
            imageView.setVisibility(View.INVISIBLE);
        }

    }
}
