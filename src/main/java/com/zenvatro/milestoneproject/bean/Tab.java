package com.zenvatro.milestoneproject.bean;

/**
 * An immutable tab description: the fragment class to show and two ints, title and icon, all set
 * in the constructor.
 */
public class Tab {
    private Class<?> fragment;
    private int title;
    private int icon;

    public Tab(Class<?> fragment, int title, int icon) {
        this.fragment = fragment;
        this.title = title;
        this.icon = icon;
    }

    public Class<?> getFragment() {
        return fragment;
    }

    public int getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
