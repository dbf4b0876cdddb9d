package com.bravora.commonutils.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.io.File;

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
            Log.i(TAG, "startActivity: no activity for " + intent);
            return false;
        }
    }

    /**
     * Offers a video file to the apps that take one (chooser titled title).
     */
    public static boolean shareVideo(Context context, File file, String title) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        return startActivity(context, Intent.createChooser(intent, title));
    }
}
