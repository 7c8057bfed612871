/*
 * Shows short toasts through one shared instance. The class holds no state, so getInstance always
 * returns the same object.
 */
package com.example.jacky.utils.picvisit.utility.ui;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    private static final ToastUtil INSTANCE = new ToastUtil();

    public static ToastUtil getInstance() {
        return INSTANCE;
    }

    public void _short(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
