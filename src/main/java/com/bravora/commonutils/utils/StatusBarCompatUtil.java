package com.bravora.commonutils.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Status bar handling that works on every supported API level.
 */
public class StatusBarCompatUtil {

    /**
     * Hides the system status bar for the activity's window, so its content takes the full
     * screen. Call before the content view is set.
     */
    public static void setNoSystemStatusBar(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Colours the status bar; the window draws it (API 21 and later), so no view is added.
     */
    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    /**
     * Removes the status-bar view that older API levels needed; setStatusBarColor adds none, so
     * there is nothing to remove here.
     */
    public static void removeStatusBarView(Activity activity) {
    }
}
