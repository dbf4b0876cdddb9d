package com.bravora.commonutils.utils.protocol;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Turns the daylight saving rules that devices report (month, n-th weekday, time of day) into
 * moments.
 */
public class DaylightSavingTimeUtil {

    /**
     * The moment of the rule in the given year as seconds since 1970 counted on the local wall
     * clock (no zone offset applied).
     *
     * @param month   1 to 12
     * @param week    which occurrence of the weekday in the month, 1 to 4; 5 or more means the last
     * @param weekday 0 Sunday to 6 Saturday
     */
    public static int getTimeFromDaylightByInteger(int year, int month, int week, int weekday, int hour, int minute) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.clear();
        calendar.set(year, month - 1, 1, hour, minute, 0);

        // first occurrence of the weekday in the month
        int firstWeekday = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        int day = 1 + (weekday - firstWeekday + 7) % 7;
        int daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        day += (Math.max(week, 1) - 1) * 7;
        while (day > daysInMonth) {
            day -= 7;
        }
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return (int) (calendar.getTimeInMillis() / 1000);
    }
}
