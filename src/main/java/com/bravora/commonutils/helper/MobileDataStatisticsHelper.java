package com.bravora.commonutils.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.TrafficStats;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Counts the mobile data used: since the last noted start (this time), today, this month and in
 * all since the last clear. The counts are differences of the phone's mobile byte counters
 * against marks kept in the "MobileDataStatistics" preferences.
 */
public class MobileDataStatisticsHelper {

    private static final String SP_NAME = "MobileDataStatistics";
    private static final String KEY_ONCE = "once";
    private static final String KEY_DAY = "day";
    private static final String KEY_DAY_MARK = "day_mark";
    private static final String KEY_MONTH = "month";
    private static final String KEY_MONTH_MARK = "month_mark";
    private static final String KEY_TOTAL = "total";
    private static final String KEY_LAST = "last";

    /**
     * Marks the start of this time's use of mobile data.
     */
    public static void noteOnceValue(Context context) {
        SharedPreferences sp = prefs(context);
        long now = current();
        SharedPreferences.Editor editor = sp.edit();
        // The other marks are first brought past a restart of the counters.
        carryPastRestart(sp, editor, now);
        editor.putLong(KEY_ONCE, now).apply();
    }

    /**
     * Bytes used this time, today, this month and in all.
     */
    public static long[] getAllValue(Context context) {
        SharedPreferences sp = prefs(context);
        long now = current();
        SharedPreferences.Editor editor = sp.edit();
        carryPastRestart(sp, editor, now);
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        if (!day.equals(sp.getString(KEY_DAY_MARK, ""))) {
            editor.putString(KEY_DAY_MARK, day).putLong(KEY_DAY, now);
        }
        String month = day.substring(0, 6);
        if (!month.equals(sp.getString(KEY_MONTH_MARK, ""))) {
            editor.putString(KEY_MONTH_MARK, month).putLong(KEY_MONTH, now);
        }
        if (!sp.contains(KEY_TOTAL)) {
            editor.putLong(KEY_TOTAL, now);
        }
        editor.commit();
        return new long[]{
                used(now, sp.getLong(KEY_ONCE, now)),
                used(now, sp.getLong(KEY_DAY, now)),
                used(now, sp.getLong(KEY_MONTH, now)),
                used(now, sp.getLong(KEY_TOTAL, now))};
    }

    /**
     * Starts every count again from now.
     */
    public static void clearValue(Context context) {
        prefs(context).edit().clear().commit();
        noteOnceValue(context);
    }

    /**
     * The phone's counters start again from 0 when it restarts; the marks then move back by what
     * was counted before, so the earlier use still counts. The counter read now is kept for the
     * next call.
     */
    private static void carryPastRestart(SharedPreferences sp, SharedPreferences.Editor editor, long now) {
        long last = sp.getLong(KEY_LAST, now);
        if (now < last) {
            for (String key : new String[]{KEY_ONCE, KEY_DAY, KEY_MONTH, KEY_TOTAL}) {
                if (sp.contains(key)) {
                    editor.putLong(key, sp.getLong(key, now) - last);
                }
            }
        }
        editor.putLong(KEY_LAST, now);
    }

    private static long used(long now, long mark) {
        return Math.max(0, now - mark);
    }

    private static long current() {
        long rx = TrafficStats.getMobileRxBytes();
        long tx = TrafficStats.getMobileTxBytes();
        return Math.max(0, rx) + Math.max(0, tx);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
