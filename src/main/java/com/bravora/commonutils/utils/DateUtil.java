package com.bravora.commonutils.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date arithmetic of the cloud service screens.
 */
public class DateUtil {

    private static final long SECONDS_OF_DAY = 24 * 60 * 60;

    /**
     * The seconds part of a duration in seconds, e.g. 3723 gives 3.
     */
    public static int parseSecond(int duration) {
        return duration % 60;
    }

    /**
     * The minutes part of a duration in seconds, e.g. 3723 gives 2.
     */
    public static int parseMinute(int duration) {
        return duration / 60 % 60;
    }

    /**
     * The whole hours of a duration in seconds, e.g. 3723 gives 1.
     */
    public static int parseHour(int duration) {
        return duration / 3600;
    }

    /**
     * Whole days from now until the given end (Unix time in seconds), counting a started day as a
     * day: 0 when the end is now or past, e.g. an end 30 hours away gives 2.
     */
    public static int remainDay(long endTime) {
        long remain = endTime - System.currentTimeMillis() / 1000;
        if (remain <= 0) {
            return 0;
        }
        return (int) ((remain + SECONDS_OF_DAY - 1) / SECONDS_OF_DAY);
    }

    /**
     * Today's date as yyyy-MM-dd.
     */
    public static String currentTimeYmd() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
    }
}
