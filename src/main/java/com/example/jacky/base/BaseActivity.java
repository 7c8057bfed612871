/*
 * Keeps the activity in context once onCreate has run, for subclasses that need an Activity, and
 * starts screens through toActivity.
 */
package com.example.jacky.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Plain Activity base for screens without the MVP base.
 */
public class BaseActivity extends Activity {

    protected Activity context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    public void toActivity(Intent intent) {
        startActivity(intent);
    }
}
