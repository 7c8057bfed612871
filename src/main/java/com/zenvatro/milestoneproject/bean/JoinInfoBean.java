package com.zenvatro.milestoneproject.bean;

import java.util.List;

/**
 * A list of desc_img strings; the getter returns that same List object.
 */
public class JoinInfoBean {
    private List<String> desc_img;

    public List<String> getDesc_img() {
        return desc_img;
    }
}
