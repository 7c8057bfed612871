/*
 * Bottom menu with three text entries for choosing an avatar. The caller supplies the actions for
 * the first two entries. The third entry and the area around the menu both close the popup. The
 * popup fills the screen width and is shown a little above its anchor view.
 */
package com.zenvatro.milestoneproject.weight;

import android.animation.Animator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.jacky.popup.basepopup.BasePopupWindow;
import com.zenvatro.milestoneproject.R;

/**
 * 头像选择器
 */

public class PhotoPopup extends BasePopupWindow {


    public TextView tx1, tx2, tx3;
    private RelativeLayout outside;

    public PhotoPopup(Activity context, View.OnClickListener tv1lis, View.OnClickListener tv2lis) {
        // The popup is as wide as the screen and as tall as its content.
        super(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tx1 = (TextView) findViewById(R.id.tx_1);
        tx2 = (TextView) findViewById(R.id.tx_2);
        tx3 = (TextView) findViewById(R.id.tx_3);
        tx1.setOnClickListener(tv1lis);
        tx2.setOnClickListener(tv2lis);
        // The third entry only closes the popup and runs no caller code.
        tx3.setOnClickListener(v -> dismiss());
        outside = (RelativeLayout) findViewById(R.id.outside);
        outside.setOnClickListener(v -> dismiss());
    }


    @Override
    protected Animation initShowAnimation() {
        // Returning null for both show animations means the menu appears without any entrance
        // effect.
        return null;
    }

    @Override
    public Animator initShowAnimator() {
        return null;
    }

    @Override
    public void showPopupWindow(View parent) {
        // The popup is raised by one fifth of the anchor's height. An anchor 500 pixels high gives
        // an offset of -100. The offset must be set before the base class shows the popup.
        setOffsetY(-parent.getHeight()/5);
        super.showPopupWindow(parent);
    }

    @Override
    public View getClickToDismissView() {
        // Returning null means the base class supplies no dismiss view. The outside listener set
        // in the constructor closes the popup instead.
        return null;
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.photo_choose_menu);
    }

    @Override
    public View initAnimaView() {
        return getPopupWindowView().findViewById(R.id.popup_contianer);
    }

}
