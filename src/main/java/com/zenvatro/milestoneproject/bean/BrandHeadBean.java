/*
 * Holds one image string, read through getImage; nothing here ever sets it.
 */
package com.zenvatro.milestoneproject.bean;

public class BrandHeadBean {
    private String image;

    public String getImage() {
        return image;
    }
}
