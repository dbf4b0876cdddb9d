/*
 * Shows a month calendar in a centred dialog fragment and marks the days that have events, with
 * one day pre-selected from a seconds-based timestamp passed in the arguments. When the view is
 * created, initData reads that timestamp and initView turns it into the selected day. initView
 * also wires the title, the month-change callback and any scheme map already loaded.
 * loadRecordSchedule can be called before or after the dialog is shown: it always rebuilds mMap,
 * and pushes it to the calendar straight away only when the dialog is visible. The window is sized
 * in onStart and again on every configuration change.
 */
package com.bravora.modulemain.dialog;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.text.TextUtilsCompat;
import android.support.v4.view.ViewCompat;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvafen.bussiness.device.event.EventProperty;
import com.bravora.commonutils.weight.calendarview.Calendar;
import com.bravora.commonutils.weight.calendarview.CalendarView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class DatePickerDialog extends DialogFragment {

    /**
     * Argument key for the initial day, stored as an int count of seconds since the epoch; if it
     * is missing, initData falls back to 0.
     */
    public static final String KEY_TIME_SELECTED = "key_time_selected";

    @BindView(R2.id.dialog_title_date_tv)
    TextView mTitleDateTv;

    @BindView(R2.id.calendar_cv)
    CalendarView mCalendarView;

    @BindView(R2.id.dialog_left_iv)
    ImageView mLeftIv;

    @BindView(R2.id.dialog_right_iv)
    ImageView mRightIv;

    /**
     * The pattern has a literal '-' prefix and pads to two digits, so month 3 formats as "-03" and
     * month 12 as "-12", giving titles in the form year-month.
     */
    private final DecimalFormat mDecimalFormat = new DecimalFormat("-00");
    /**
     * Kept so a listener set before onCreateView is still applied when initView runs.
     */
    private CalendarView.OnCalendarSelectListener mListener;
    /**
     * Scheme days keyed by Calendar.toString(); it stays null until loadRecordSchedule is first
     * called.
     */
    private Map<String, Calendar> mMap;
    /**
     * Initial selection in seconds; it keeps its default of 0 when there are no arguments.
     */
    private int selectedTime;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_dialog_date_picker_v2, container, false);

        // Binding has to come first because initView reads the bound views; initData must run
        // before initView, which uses selectedTime.
        ButterKnife.bind(this, view);

        initData();

        initView();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists by onStart, so this is the first point at which its size can be
        // set.
        handleDialogSizeChanged();
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            selectedTime = bundle.getInt(KEY_TIME_SELECTED, 0);
        }
    }

    private void initView() {
        // The same conversion is used for event days, so the selected day is computed in GMT
        // rather than in the device time zone.
        mCalendarView.setSelectedCalendar(time2SchemeCalender(selectedTime));
        // Uses the calendar's current year and month, not selectedTime, so the title follows
        // whatever month the view opened on.
        mTitleDateTv.setText(mCalendarView.getCurYear() + mDecimalFormat.format(mCalendarView.getCurMonth()));

        mCalendarView.setOnCalendarSelectListener(mListener);
        mCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                mTitleDateTv.setText(year + mDecimalFormat.format(month));
            }
        });

        // A schedule loaded before the view existed is applied here, because loadRecordSchedule
        // only pushes it while the dialog is showing.
        if (mMap != null) {
            mCalendarView.setSchemeDate(mMap);
        }
        //判断是否为从右到左布局，如果是，则翻转
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            mLeftIv.setRotation(180);
            mRightIv.setRotation(180);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        handleDialogSizeChanged();
    }

    private void handleDialogSizeChanged() {
        DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
        Window window = getDialog().getWindow();
        if (window != null) {
            android.view.WindowManager.LayoutParams params = window.getAttributes();

            params.gravity = Gravity.CENTER;
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            // In landscape the height is capped at 90% of the display height, for example 1080 px
            // gives 972 px; in portrait it wraps content.
            if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                params.height = (int) (dm.heightPixels * 0.90f);
            } else {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            window.setAttributes(params);

            // The window's default background is replaced with a transparent one, so only the
            // inflated layout is drawn.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Removing this fragment first keeps an instance that is already added from being
            // added twice. Any exception, such as committing after state is saved, is printed and
            // swallowed, and the dialog then simply does not appear.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R2.id.dialog_left_iv)
    void onPreviousClicked(View view) {
        // The animated scroll ends in onMonthChange, which updates the title.
        mCalendarView.scrollToPre(true);
    }

    @OnClick(R2.id.dialog_right_iv)
    void onNextClicked(View view) {
        mCalendarView.scrollToNext(true);
    }

    private Calendar getSchemeCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        // Each built day carries one default Scheme, whether it is used as the selection or as a
        // value in the scheme map.
        calendar.addScheme(new Calendar.Scheme());
        return calendar;
    }

    /**
     * This can be called at any time: the listener is stored for initView and is also applied at
     * once if the view is already bound.
     */
    public void setOnCalendarSelectListener(CalendarView.OnCalendarSelectListener listener) {
        mListener = listener;
        if (mCalendarView != null) {
            mCalendarView.setOnCalendarSelectListener(listener);
        }
    }

    public void loadRecordSchedule(List<EventProperty> list) {
        // The same map instance is reused and cleared, so a null or empty list leaves no marked
        // days.
        if (mMap == null) {
            mMap = new ArrayMap<>();
        } else {
            mMap.clear();
        }

        if (list != null && !list.isEmpty()) {
            for (EventProperty property : list) {
                Calendar calendar = time2SchemeCalender(property.getStartTime());
                // Events whose day Calendar has the same toString() share one entry, and the later
                // event replaces the earlier one.
                mMap.put(calendar.toString(), calendar);
            }
        }

        // The map is posted to the calendar's message queue, so it is applied on the UI thread
        // whichever thread calls this method.
        if (isShowing()) {
            mCalendarView.post(new Runnable() {
                @Override
                public void run() {
                    mCalendarView.setSchemeDate(mMap);
                }
            });
        }
    }

    private Calendar time2SchemeCalender(int time) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        // Fixing GMT means the year, month and day come from UTC regardless of the device time
        // zone.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT"));
        // Multiplying by 1000L widens to long before multiplying, so 3,000,000 seconds becomes
        // 3,000,000,000 ms instead of overflowing int.
        calendar.setTimeInMillis(time * 1000L);

        // java.util.Calendar months start at 0, so MONTH 0 is stored as month 1.
        return getSchemeCalendar(calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH) + 1, calendar.get(java.util.Calendar.DAY_OF_MONTH));
    }

    public boolean isShowing() {
        // getDialog() is null before the dialog is created and after it is destroyed, and in that
        // case this returns false.
        Dialog dialog = getDialog();
        return dialog != null && dialog.isShowing();
    }

    public void setCurrentTime(int time) {

    }

}
