/*
 * Screen that only displays the act_hide_text layout; MainActivity opens it from the privacy
 * dialog's hide_user link.
 */
package com.zenvatro.milestoneproject.main;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zenvatro.milestoneproject.R;

public class UserHideActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_hide_text);
    }
}
