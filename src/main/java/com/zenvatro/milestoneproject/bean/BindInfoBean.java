package com.zenvatro.milestoneproject.bean;

/**
 * An int is_bind and a card_no string that are only ever read through getters.
 */
public class BindInfoBean {
    private int is_bind;
    private String card_no;

    public int getIs_bind() {
        return is_bind;
    }

    public String getCard_no() {
        return card_no;
    }
}
