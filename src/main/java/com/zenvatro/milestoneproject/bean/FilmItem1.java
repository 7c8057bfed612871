/*
 * Carries one publicly settable FilmBean as a list entry. Because getItemType returns a constant,
 * every instance reports view type 1, whatever bean it holds.
 */
package com.zenvatro.milestoneproject.bean;

import com.example.jacky.recycler.adapter.base.entity.MultiItemEntity;

public class FilmItem1 implements MultiItemEntity {
    /**
     * 数据对象类
     */
    public FilmBean itemsBean;
    /**
     * 获取数据对象类
     *
     * @return
     */
    public FilmBean getItemsBean() {
        return itemsBean;
    }
    /**
     * 设置数据对象类
     *
     * @param itemsBean itemsBean  数据对象类
     */
    public void setItemsBean(FilmBean itemsBean) {
        this.itemsBean = itemsBean;
    }
    @Override
    public int getItemType() {
        // The value is fixed, so setting a different FilmBean never changes which layout the row
        // uses.
        return 1;
    }
}
