package com.zenvatro.milestoneproject.bean;

/**
 * An immutable place: the constructor sets longitude, latitude and name once, and they are only
 * read afterwards. The constructor takes longitude before latitude, so swapping the arguments
 * silently swaps the coordinates.
 */
public class LocationUtils {
    private double longitude;
    private double latitude;
    private String name;

    public LocationUtils(double longitude, double latitude, String name) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.name = name;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getName() {
        return name;
    }
}
