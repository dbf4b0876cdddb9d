/*
 * Gives the screen width in pixels from the given context's display metrics.
 */
package com.melsario.JAGatherAd.api.utils;

import android.content.Context;

/**
 * Screen measures.
 */
public class ScreenUtil {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
