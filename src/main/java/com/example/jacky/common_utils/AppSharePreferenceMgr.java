/*
 * Stores and reads Boolean and String values in one private preferences file that init opens;
 * every other method needs init to have run first.
 */
package com.example.jacky.common_utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's shared preferences; init is called once by the application. Values are typed by the
 * default (get) or the value (put): Boolean or String.
 */
public class AppSharePreferenceMgr {

    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
    }

    public static Object get(String key, Object defaultObject) {
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        }
        // Any default that is not a Boolean is cast to String, so it must be a String or null.
        return sp.getString(key, (String) defaultObject);
    }

    public static void put(String key, Object object) {
        SharedPreferences.Editor editor = sp.edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else {
            // Other values are stored as their text, e.g. Integer 5 becomes "5" and is read back
            // with a String default.
            editor.putString(key, String.valueOf(object));
        }
        // apply writes to disk in the background, while get sees the new value at once.
        editor.apply();
    }
}
