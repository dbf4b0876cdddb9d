package com.dalvafen.eseecloud30.utils;

import android.util.Log;

import com.dalvafen.eseecloud30.service.PushIntentService;

/**
 * Push channel settings, filled from the ODM configuration at start, and the binding of the
 * signed-in user to push receiving.
 */
public class PushManager {

    private static final String TAG = "PushManager";

    public static String MIPUSH_APP_ID = "";
    public static String MIPUSH_APP_KEY = "";
    public static String FLYME_PUSH_APP_ID = "";
    public static String FLYME_PUSH_APP_KEY = "";

    private static PushManager mInstance;

    public static synchronized PushManager getInstance() {
        if (mInstance == null) {
            mInstance = new PushManager();
        }
        return mInstance;
    }

    /**
     * Stops push receiving for the user who signs out: the push service is ended, so no further
     * messages for userName are shown.
     */
    public void unBindPush(String userName) {
        Log.i(TAG, "unBindPush: " + userName);
        PushIntentService.stopRunning();
    }
}
