package com.melsario.JAGatherAd.api.utils;

import android.content.res.Resources;

/**
 * Pixel and dp conversions at the screen's density.
 */
public class ConvertUtils {

    public static int px2dp(float px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
