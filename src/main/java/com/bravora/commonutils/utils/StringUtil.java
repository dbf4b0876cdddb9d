package com.bravora.commonutils.utils;

import java.util.Locale;

/**
 * Text forms of values shown on screens.
 */
public class StringUtil {

    /**
     * A data amount in MB as text: "512M" below 1024 MB, else GB with up to two decimals ("1.5G").
     */
    public static String formatFlow(float flowMB) {
        if (flowMB < 1024) {
            return String.format(Locale.ENGLISH, "%.0fM", flowMB);
        }
        String gb = String.format(Locale.ENGLISH, "%.2f", flowMB / 1024);
        // 1.50 -> 1.5, 2.00 -> 2
        gb = gb.replaceAll("0+$", "").replaceAll("\\.$", "");
        return gb + "G";
    }
}
