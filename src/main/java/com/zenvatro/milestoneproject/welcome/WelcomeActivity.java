/*
 * Shows the welcome layout. A click on the enter view stores first_open as "1" in shared
 * preferences, opens MainActivity and finishes this screen so Back does not return to it. Both
 * MainView callbacks are empty, so presenter results have no effect here.
 */
package com.zenvatro.milestoneproject.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.example.jacky.common_utils.AppSharePreferenceMgr;
import com.example.jacky.mvp.view.AbstractMvpAppCompatActivity;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.main.MainActivity;
import com.zenvatro.milestoneproject.main.MainPresenter;
import com.zenvatro.milestoneproject.main.MainView;

/**
 * First-run screen. Entering stores first_open, so TransitionActivity goes straight to the main
 * screen from then on.
 */
public class WelcomeActivity extends AbstractMvpAppCompatActivity<MainView, MainPresenter> implements MainView {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        findView(R.id.enter, v -> {
            // The flag is written before the switch, so it is stored even if the new screen never
            // finishes opening.
            AppSharePreferenceMgr.put("first_open", "1");
            toActivity(new Intent(context, MainActivity.class));
            finish();
        });
    }

    @Override
    public void SuccessCallback(Object... data) {

    }

    @Override
    public void FailCallback(String msg) {

    }
}
