/*
 * Launch screen that picks the first real screen. If the first_open preference is empty, it opens
 * the welcome screen; otherwise it opens the main screen. Then it finishes itself.
 */
package com.zenvatro.milestoneproject.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.example.jacky.base.BaseActivity;
import com.example.jacky.common_utils.AppSharePreferenceMgr;
import com.zenvatro.milestoneproject.main.MainActivity;

/**
 * app打开时展示的界面
 */
public class TransitionActivity extends BaseActivity {


    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // An empty default means a missing key is treated as a first launch.
        if (AppSharePreferenceMgr.get("first_open", "").toString().equals("")) {
            intent = new Intent(context, WelcomeActivity.class);
            toActivity(intent);
        } else {
            intent = new Intent(context, MainActivity.class);
            toActivity(intent);
        }
        // Finishing here means pressing Back on the next screen does not come back to this screen.
        finish();
    }
}
