package com.app.jagles.activity.utils;

import android.content.Context;

/**
 * Screen unit conversions.
 */
public class DisplayUtil {

    /**
     * @return the pixels of dp on this screen, rounded
     */
    public static int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
