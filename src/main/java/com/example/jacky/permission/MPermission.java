/*
 * Checks which permissions are still missing, asks the system for those, and routes the outcome by
 * annotation and request code to a public no-argument method of the activity. The chain is with,
 * setRequestCode, permissions, request; the activity must then pass its onRequestPermissionsResult
 * arguments to the static method of that name, which chooses among granted, never-ask-again and
 * denied.
 */
package com.example.jacky.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.example.jacky.permission.annotation.OnMPermissionDenied;
import com.example.jacky.permission.annotation.OnMPermissionGranted;
import com.example.jacky.permission.annotation.OnMPermissionNeverAskAgain;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission requests. The result goes to the activity's public method annotated with
 * OnMPermissionGranted, OnMPermissionDenied or OnMPermissionNeverAskAgain for the request code.
 */
public class MPermission {

    private static final String TAG = "MPermission";

    private final Activity activity;
    /**
     * 0 unless setRequestCode is called; annotated methods are matched against it.
     */
    private int requestCode;
    /**
     * Must be set before request, which iterates it.
     */
    private String[] permissions;

    private MPermission(Activity activity) {
        this.activity = activity;
    }

    public static MPermission with(Activity activity) {
        return new MPermission(activity);
    }

    public MPermission setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public MPermission permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /** Asks for the permissions not granted yet; with all granted the granted method runs at once. */
    public void request() {
        List<String> denied = deniedPermissions(activity, permissions);
        if (denied.isEmpty()) {
            // Nothing is asked for, so no system result follows in this case.
            invoke(activity, OnMPermissionGranted.class, requestCode);
        } else {
            // Only the missing ones are asked for, e.g. CAMERA granted and RECORD_AUDIO not gives
            // a one-element request.
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
        }
    }

    /**
     * All granted: the granted method. Otherwise the never-ask-again method when a refused
     * permission may no longer be asked for, else the denied method.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // An interrupted request comes back with no results and counts as denied.
        boolean denied = grantResults.length == 0;
        boolean neverAskAgain = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied = true;
                // The system returns false here for a permission refused with don't-ask-again, so
                // one such refusal marks the whole result as never-ask-again.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    neverAskAgain = true;
                }
            }
        }
        if (!denied) {
            invoke(activity, OnMPermissionGranted.class, requestCode);
        } else if (neverAskAgain) {
            invoke(activity, OnMPermissionNeverAskAgain.class, requestCode);
        } else {
            invoke(activity, OnMPermissionDenied.class, requestCode);
        }
    }

    /** Logs each permission with its current state. */
    public static void printMPermissionResult(boolean preRequest, Activity activity, String[] permissions) {
        // State is read fresh from the system, so a call after the result shows what the user
        // chose.
        List<String> denied = deniedPermissions(activity, permissions);
        for (String p : permissions) {
            Log.i(TAG, (preRequest ? "before request: " : "after request: ") + p
                    + (denied.contains(p) ? " denied" : " granted"));
        }
    }

    private static List<String> deniedPermissions(Activity activity, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                denied.add(p);
            }
        }
        return denied;
    }

    private static void invoke(Activity activity, Class<? extends Annotation> type, int requestCode) {
        // getMethods covers public methods only, inherited ones included; the first match runs and
        // ends the search, and with no match nothing happens.
        for (Method method : activity.getClass().getMethods()) {
            Annotation a = method.getAnnotation(type);
            if (a != null && code(a) == requestCode) {
                try {
                    // Called with no arguments, so the annotated method must take none.
                    method.invoke(activity);
                } catch (Exception e) {
                    // Reflection failures and exceptions thrown inside the method surface as
                    // RuntimeException on the caller's thread.
                    throw new RuntimeException(e);
                }
                return;
            }
        }
    }

    private static int code(Annotation a) {
        if (a instanceof OnMPermissionGranted) {
            return ((OnMPermissionGranted) a).value();
        } else if (a instanceof OnMPermissionDenied) {
            return ((OnMPermissionDenied) a).value();
        }
        // Only the three permission annotations reach here, so the last case is
        // OnMPermissionNeverAskAgain.
        return ((OnMPermissionNeverAskAgain) a).value();
    }
}
