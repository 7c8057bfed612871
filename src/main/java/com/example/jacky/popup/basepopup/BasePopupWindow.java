/*
 * Base for drop-down popups: the constructor takes the subclass's view, wraps it in a focusable
 * PopupWindow that closes on outside touches, and wires the optional dismiss view. showPopupWindow
 * places the popup under the anchor with the stored vertical offset, then starts the subclass's
 * show Animation and Animator, either of which may be null.
 */
package com.example.jacky.popup.basepopup;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.PopupWindow;

/**
 * Shows the view of onCreatePopupView() in a PopupWindow below an anchor view.
 */
public abstract class BasePopupWindow {

    private final Activity context;
    private final View popupView;
    private final PopupWindow popupWindow;
    private int offsetY;

    /** width and height in pixels or -1 (match parent) / -2 (wrap content). */
    public BasePopupWindow(Activity context, int width, int height) {
        this.context = context;
        popupView = onCreatePopupView();
        // Focusable true lets the popup take key input, so the back key closes it.
        popupWindow = new PopupWindow(popupView, width, height, true);
        // A background is set together with outside touch so that a tap outside the popup closes
        // it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(v -> dismiss());
        }
    }

    protected abstract Animation initShowAnimation();

    public abstract Animator initShowAnimator();

    /** A view whose click dismisses the popup, or null. */
    public abstract View getClickToDismissView();

    public abstract View onCreatePopupView();

    /** The view the show animation runs on. */
    public abstract View initAnimaView();

    public void showPopupWindow(View anchor) {
        // The offset is read here, so setOffsetY only affects later shows.
        popupWindow.showAsDropDown(anchor, 0, offsetY);
        Animation animation = initShowAnimation();
        if (animation != null) {
            // initAnimaView is asked for only when there is an animation, and must then return a
            // view.
            initAnimaView().startAnimation(animation);
        }
        Animator animator = initShowAnimator();
        if (animator != null) {
            animator.start();
        }
    }

    public View createPopupById(int layoutId) {
        // Inflated with no parent, so the root's layout_ attributes are dropped; the popup's size
        // comes from the constructor's width and height.
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    public View getPopupWindowView() {
        return popupView;
    }

    public View findViewById(int id) {
        return popupView.findViewById(id);
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /** Closes the popup at once; there is no exit animation. */
    public void dismissWithOutAnimate() {
        popupWindow.dismiss();
    }
}
