package com.bravora.commonutils.utils;

import android.content.Context;

/**
 * Conversions between density-independent and screen pixels.
 */
public class DisplayUtil {

    /**
     * Whether adding a device starts from the one scan screen (union entrance) instead of the
     * device type list. This build uses the type list.
     */
    public static final boolean USE_UNION_ENTRANCE = false;

    /**
     * The size in sp of a length in pixels on this screen (pixels divided by the text scale
     * density), not rounded.
     */
    public static float px2sp(Context context, float pxValue) {
        return pxValue / context.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * @return the pixels of a text size in sp
     */
    public static float sp2px(Context context, float spValue) {
        return spValue * context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
