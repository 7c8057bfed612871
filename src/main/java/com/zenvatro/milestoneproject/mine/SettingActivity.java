/*
 * Settings screen that shows the stored "auto" flag in a switch and saves every later change back
 * to preferences. Three rows each open another activity: password change, email binding and school
 * change.
 */
package com.zenvatro.milestoneproject.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.example.jacky.common_utils.AppSharePreferenceMgr;
import com.example.jacky.mvp.view.AbstractMvpAppCompatActivity;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.main.MainPresenter;
import com.zenvatro.milestoneproject.main.MainView;
import com.suke.widget.SwitchButton;

public class SettingActivity extends AbstractMvpAppCompatActivity<MainView, MainPresenter> implements MainView {

    SwitchButton switch_button;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        switch_button = findView(R.id.switch_button);
        // A missing "auto" value reads as false, so the switch starts unchecked.
        if ((boolean)AppSharePreferenceMgr.get("auto",false)){
            switch_button.setChecked(true);
        }else {
            switch_button.setChecked(false);
        }
        findView(R.id.tv1,v->{
            // The intent field reused here comes from the base activity, and each row overwrites
            // it before calling toActivity.
            intent = new Intent(context,ChangePwdActivity.class);
            toActivity(intent);
        });
        findView(R.id.tv2,v->{
            intent = new Intent(context,BindingEmailActivity.class);
            toActivity(intent);
        });
        findView(R.id.tv3,v->{
            intent = new Intent(context,ChangeSchoolActivity.class);
            toActivity(intent);
        });
        // The listener is attached only after the initial setChecked above, so restoring the saved
        // state does not write it back again.
        switch_button.setOnCheckedChangeListener((view, isChecked) -> {
            if (isChecked){
                AppSharePreferenceMgr.put("auto",true);
            }else {
                AppSharePreferenceMgr.put("auto",false);
            }

        });
    }

    @Override
    public void SuccessCallback(Object... objs) {

    }

    @Override
    public void FailCallback(String msg) {

    }
}
