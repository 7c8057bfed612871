/*
 * Lets BaseMultiItemQuickAdapter map each item to the layout registered for its type.
 */
package com.example.jacky.recycler.adapter.base.entity;

/** An item of a multi-type list: its type chooses the row layout. */
public interface MultiItemEntity {
    int getItemType();
}
