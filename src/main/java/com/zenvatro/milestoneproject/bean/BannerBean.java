package com.zenvatro.milestoneproject.bean;

/**
 * Holds one thumb string that is read through getThumb; nothing in this class sets it.
 */
public class BannerBean {
    private String thumb;

    public String getThumb() {
        return thumb;
    }
}
