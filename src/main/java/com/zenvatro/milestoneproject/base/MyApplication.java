/*
 * Runs once, when the app process starts. onCreate stores this object in the static field and then
 * initialises AppSharePreferenceMgr and JackHttp with it, so getInstance returns null until
 * onCreate has run.
 */
package com.zenvatro.milestoneproject.base;

import android.app.Application;

import com.example.jacky.common_utils.AppSharePreferenceMgr;
import com.example.jacky.http.JackHttp;

/**
 * The application: sets up the preferences and the HTTP client.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppSharePreferenceMgr.init(this);
        JackHttp.init(this);
    }
}
