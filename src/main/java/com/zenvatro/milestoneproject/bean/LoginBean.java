/*
 * A Serializable profile of the signed-in member, with store and course details and three int
 * counters. AddCircleActivity reads it from CacheManager under "LoginData" and sends getId() as
 * member_id. Only username, real_name, phone and card_no have setters, so they are the only fields
 * code can change after loading; the rest are read-only.
 */
package com.zenvatro.milestoneproject.bean;

import java.io.Serializable;

public class LoginBean implements Serializable {
    private int id;
    private String username;
    private String nickname;
    private String real_name;
    private String phone;
    private String card_no;
    private String avstar;
    /**
     * store_id and course_id are Strings, while the member's own id is an int.
     */
    private String store_id;
    private String course_id;
    private String course_name;
    /**
     * The course start and end times are kept as Strings, not numbers.
     */
    private String course_start_time;
    private String course_end_time;
    private int clock_num;
    private int course_ok_num;
    private int month_num;
    /**
     * StoreBean keeps its coordinates as Strings and is Serializable itself, so serializing a
     * LoginBean whose store is set doesn't throw NotSerializableException.
     */
    private StoreBean store;

    public int getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getAvstar() {
        return avstar;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getCourse_id() {
        return course_id;
    }

    public String getCourse_name() {
        return course_name;
    }

    public String getCourse_start_time() {
        return course_start_time;
    }

    public String getCourse_end_time() {
        return course_end_time;
    }

    public int getClock_num() {
        return clock_num;
    }

    public int getCourse_ok_num() {
        return course_ok_num;
    }

    public int getMonth_num() {
        return month_num;
    }

    public StoreBean getStore() {
        return store;
    }

    public static class StoreBean implements Serializable {
        private String store_name;
        private String latitude;
        private String longitude;

        public String getStore_name() {
            return store_name;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }
}
