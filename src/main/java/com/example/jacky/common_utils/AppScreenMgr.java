/*
 * Reads the display width in pixels from the context's resources; it follows the current
 * orientation.
 */
package com.example.jacky.common_utils;

import android.content.Context;

public class AppScreenMgr {

    /** Screen width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
