/*
 * Wraps a BranchListBean as one row for a multi-type list. getItemType returns whatever int the
 * constructor received, and the adapter uses it to choose a layout. Part1 to Part5 are the codes 1
 * to 5 that callers can pass as that type.
 */
package com.zenvatro.milestoneproject.bean;

import com.example.jacky.recycler.adapter.base.entity.MultiItemEntity;

public class BranchDataBean implements MultiItemEntity {
    public static final int Part1 = 1;
    public static final int Part2 = 2;
    public static final int Part3 = 3;
    public static final int Part4 = 4;
    public static final int Part5 = 5;

    private BranchListBean branchListBean;

    public BranchListBean getBranchListBean() {
        return branchListBean;
    }

    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Any int is accepted here. Both fields are set only in this constructor, so an item's type
     * and payload stay fixed once it is built.
     */
    public BranchDataBean(int itemType, BranchListBean branchListBean) {
        this.itemType = itemType;
        this.branchListBean = branchListBean;
    }




}
