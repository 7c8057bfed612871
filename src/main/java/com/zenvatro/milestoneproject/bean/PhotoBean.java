package com.zenvatro.milestoneproject.bean;

/**
 * A read-only thumb path, a title and an int sort value; nothing in this class orders by sort.
 */
public class PhotoBean {
    private String thumb;
    private String title;
    private int sort;

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public int getSort() {
        return sort;
    }
}
