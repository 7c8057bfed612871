package com.zenvatro.milestoneproject.bean;

/**
 * A named place with a check flag that can be both set and read. latitude and longitude have
 * setters but no getters, so within this class the coordinates can be written but never read.
 */
public class PoiBean {
    private String name;
    private boolean check;
    private double latitude;
    private double longitude;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
