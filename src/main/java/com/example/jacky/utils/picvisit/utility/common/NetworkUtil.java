/*
 * Answers one connectivity question from the system ConnectivityManager.
 */
package com.example.jacky.utils.picvisit.utility.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
    /** Whether the active network is Wi-Fi. */
    public static boolean isWiFi(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the info is null, which gives false; any network type other than
        // Wi-Fi gives false as well.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
