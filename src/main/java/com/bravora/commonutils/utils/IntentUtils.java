package com.bravora.commonutils.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Starting activities of other apps (browser, system settings) without crashing when none answers.
 */
public class IntentUtils {

    private static final String TAG = "IntentUtils";

    /**
     * Starts the intent; from a non-activity context it runs in a new task. Returns false when no
     * activity handles it.
     */
    public static boolean startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "startActivity: no activity for " + intent);
            return false;
        }
    }
}
