/*
 * Saves a string under a key in one preferences file that only this app can read.
 */
package com.bravora.commonutils.utils;

import android.content.Context;

/**
 * Keeps strings in the app's shared preferences.
 */
public class PreferenceUtils {

    private static final String NAME = "common_utils_preferences";

    public static void setString(Context context, String key, String value) {
        // apply() updates memory at once and writes to disk in the background, reporting no
        // failure.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
