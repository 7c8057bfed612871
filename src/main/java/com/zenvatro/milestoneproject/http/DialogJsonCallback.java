/*
 * Shows a progress dialog on the current activity when a request starts and dismisses it when the
 * request finishes. The dialog is kept in a field between the two callbacks, and it cannot be
 * dismissed by tapping outside it.
 */
package com.zenvatro.milestoneproject.http;

import android.app.Activity;
import android.app.ProgressDialog;

import com.example.jacky.http.JackHttp;

/** A JsonCallback that shows a progress dialog on the current screen while the call runs. */
public abstract class DialogJsonCallback<T> extends JsonCallback<T> {
    private ProgressDialog dialog;

    @Override
    public void onStart() {
        Activity activity = JackHttp.getCurrentActivity();
        // With no current activity, no dialog is made and onFinish then finds null and does
        // nothing.
        if (activity != null) {
            dialog = new ProgressDialog(activity);
            dialog.setMessage("请求网络中...");
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    @Override
    public void onFinish() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
