/*
 * Builds a wrap-content popup from the menu_popup layout and wires its entries menu1, menu2 and
 * menu3 to the three listeners in the order they are passed. The overrides return null for the
 * show animation, the show animator and the dismiss-on-click view. The popup's own root view is
 * handed back as the view to animate.
 */
package com.zenvatro.milestoneproject.weight;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.example.jacky.popup.basepopup.BasePopupWindow;
import com.zenvatro.milestoneproject.R;

/**
 * Drop-down menu of the brand page with three entries, each running the listener of the same
 * position.
 */
public class MenuPopup extends BasePopupWindow {

    /**
     * The context is cast to Activity, so passing any other kind of Context throws
     * ClassCastException before any listener is set.
     */
    public MenuPopup(Context context, View.OnClickListener lis1, View.OnClickListener lis2, View.OnClickListener lis3) {
        super((Activity) context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.menu1).setOnClickListener(lis1);
        findViewById(R.id.menu2).setOnClickListener(lis2);
        findViewById(R.id.menu3).setOnClickListener(lis3);
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    @Override
    public Animator initShowAnimator() {
        return null;
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.menu_popup);
    }

    @Override
    public View initAnimaView() {
        return getPopupWindowView();
    }
}
