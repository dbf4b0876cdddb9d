/*
 * Rebuilds the whole grid from scratch in showMonth after every change of shown month, selection
 * or marks, so no day view outlives one redraw. The state is the shown year and month (month 1 to
 * 12), the selected day and the marked days keyed by the yyyyMMdd text of Calendar.toString. Days
 * are matched by comparing those keys, not by object identity.
 */
package com.bravora.commonutils.weight.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * A month of days in rows of a week: the days with marks (schemes) are shown bold in blue, the
 * selected one on a light background; a day tapped is selected and reported. The month changes
 * with {@link #scrollToPre} and {@link #scrollToNext}.
 */
public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private int mCurYear;
    private int mCurMonth;
    private Calendar mSelected;
    /**
     * Keyed by yyyyMMdd; never null, since setSchemeDate swaps null for an empty map.
     */
    private Map<String, Calendar> mSchemes = new HashMap<>();
    private OnCalendarSelectListener mSelectListener;
    private OnMonthChangeListener mMonthChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        // Adding the default zone's offset to now and reading the fields in GMT gives the local
        // year and month; e.g. at 23:30 UTC on a month's last day in a zone at +2 h, the shifted
        // time falls in the next month, which is the local month.
        now.setTimeInMillis(System.currentTimeMillis() + TimeZone.getDefault().getOffset(System.currentTimeMillis()));
        mCurYear = now.get(java.util.Calendar.YEAR);
        mCurMonth = now.get(java.util.Calendar.MONTH) + 1;
        showMonth();
    }

    public int getCurYear() {
        return mCurYear;
    }

    public int getCurMonth() {
        return mCurMonth;
    }

    /**
     * Selects the day and shows its month.
     */
    public void setSelectedCalendar(Calendar calendar) {
        mSelected = calendar;
        // Null clears the selection; null or a year of 1970 or earlier keeps the shown month.
        if (calendar != null && calendar.getYear() > 1970) {
            mCurYear = calendar.getYear();
            mCurMonth = calendar.getMonth();
        }
        showMonth();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    /**
     * @param schemes the marked days by their yyyyMMdd key
     */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        // Copied, so later changes to the caller's map show only when it is set again.
        mSchemes = schemes == null ? new HashMap<String, Calendar>() : new HashMap<>(schemes);
        showMonth();
    }

    public void scrollToPre(boolean smooth) {
        moveMonth(-1);
    }

    public void scrollToNext(boolean smooth) {
        moveMonth(1);
    }

    private void moveMonth(int delta) {
        int month = mCurMonth + delta;
        // Handles a step of one month: 0 becomes December of the year before, 13 becomes January
        // of the next.
        mCurYear += month < 1 ? -1 : (month > 12 ? 1 : 0);
        mCurMonth = month < 1 ? 12 : (month > 12 ? 1 : month);
        showMonth();
        if (mMonthChangeListener != null) {
            mMonthChangeListener.onMonthChange(mCurYear, mCurMonth);
        }
    }

    private void showMonth() {
        removeAllViews();
        java.util.Calendar first = java.util.Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        first.clear();
        first.set(mCurYear, mCurMonth - 1, 1);
        // Weeks start on Sunday: a month beginning on a Wednesday gives 4 − 1 = 3 blank leading
        // cells, one beginning on a Sunday none.
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        LinearLayout row = null;
        for (int cell = 0; cell < offset + days; cell++) {
            // With offset 3 and 31 days the cells run 0 to 33 and rows start at 0, 7, 14, 21 and
            // 28; a month has at least 28 days, so row is set at cell 0 before its first use.
            if (cell % 7 == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            TextView dayView = new TextView(getContext());
            dayView.setGravity(Gravity.CENTER);
            dayView.setPadding(0, 12, 0, 12);
            dayView.setTextColor(Color.parseColor("#333333"));
            // Zero width with weight 1 splits each row into seven equal columns; the leading
            // blanks get a view too, so the first day lands in its weekday column.
            row.addView(dayView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            if (cell < offset) {
                continue;
            }
            final Calendar day = new Calendar();
            day.setYear(mCurYear);
            day.setMonth(mCurMonth);
            day.setDay(cell - offset + 1);
            dayView.setText(String.valueOf(day.getDay()));
            if (mSchemes.containsKey(day.toString())) {
                dayView.setTypeface(Typeface.DEFAULT_BOLD);
                dayView.setTextColor(Color.parseColor("#1E88E5"));
            }
            // Compared by key, so any Calendar with the selected date is highlighted.
            if (mSelected != null && day.toString().equals(mSelected.toString())) {
                dayView.setBackgroundColor(Color.parseColor("#E3F2FD"));
            }
            dayView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole month is rebuilt to move the highlight before the listener hears
                    // of the tap.
                    mSelected = day;
                    showMonth();
                    if (mSelectListener != null) {
                        mSelectListener.onCalendarSelect(day, true);
                    }
                }
            });
        }
        // Pads the last row to seven columns: 34 cells leave 34 % 7 = 6, so one spacer; a
        // remainder of 0 adds none.
        for (int cell = (offset + days) % 7; cell != 0 && cell < 7; cell++) {
            row.addView(new View(getContext()), new LayoutParams(0, 1, 1));
        }
    }

    /**
     * @return true when the day of the shown month is marked
     */
    public boolean hasScheme(int day) {
        // Builds the same key showMonth uses for that day, so the answer agrees with the bold days
        // on screen.
        Calendar calendar = new Calendar();
        calendar.setYear(mCurYear);
        calendar.setMonth(mCurMonth);
        calendar.setDay(day);
        return mSchemes.containsKey(calendar.toString());
    }
}
