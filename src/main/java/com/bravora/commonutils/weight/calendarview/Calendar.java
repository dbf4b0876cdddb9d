package com.bravora.commonutils.weight.calendarview;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A day of the calendar view (month 1 to 12) with the marks (schemes) it shows.
 */
public class Calendar {

    /**
     * A mark on a day, e.g. that it has recordings.
     */
    public static class Scheme {
    }

    private int mYear;
    private int mMonth;
    private int mDay;
    private final List<Scheme> mSchemes = new ArrayList<>();

    public int getYear() {
        return mYear;
    }

    public void setYear(int year) {
        mYear = year;
    }

    public int getMonth() {
        return mMonth;
    }

    public void setMonth(int month) {
        mMonth = month;
    }

    public int getDay() {
        return mDay;
    }

    public void setDay(int day) {
        mDay = day;
    }

    public void addScheme(Scheme scheme) {
        mSchemes.add(scheme);
    }

    /**
     * @return the start of the day in UTC, in milliseconds
     */
    public long getTimeInMillis() {
        java.util.Calendar calendar = java.util.Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        calendar.clear();
        calendar.set(mYear, mMonth - 1, mDay);
        return calendar.getTimeInMillis();
    }

    /**
     * @return yyyyMMdd, the key of the day
     */
    @Override
    public String toString() {
        return String.format(Locale.ENGLISH, "%04d%02d%02d", mYear, mMonth, mDay);
    }
}
