package com.bravora.commonutils.utils;

import java.util.Locale;

/**
 * Texts made from numbers.
 */
public class StringUtil {

    /**
     * @param flowMB data in megabytes, e.g. 1536 gives "1.50G" and 20.5 gives "20.50M"
     */
    public static String formatFlow(float flowMB) {
        if (flowMB >= 1024) {
            return String.format(Locale.US, "%.2fG", flowMB / 1024);
        }
        return String.format(Locale.US, "%.2fM", flowMB);
    }
}
