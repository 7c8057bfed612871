package com.zenvatro.milestoneproject.bean;

/**
 * One selectable circle. AddCircleActivity shows its title in the spinner and sends its id with a
 * new post.
 */
public class CircleTabBean {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
