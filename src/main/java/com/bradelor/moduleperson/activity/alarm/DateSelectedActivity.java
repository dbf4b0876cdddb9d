/*
 * Lets the user pick one of the last three days as an alarm-message filter and hands it back to
 * the caller. initData reads the current selection from the launching intent. It builds one
 * adapter row per day, from today backwards, each with an MM-dd label and a localized weekday, and
 * marks the row whose label matches. A row tap only records the date and position. The title-bar
 * confirm button returns the chosen Date, and only if the row differs from the one first marked.
 */
package com.bradelor.moduleperson.activity.alarm;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.adapter.DateSelectAdapter;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.decoration.DefaultItemDecoration;
import com.bravora.commonutils.weight.JARecyclerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import static com.bravora.modulesrc.SrcStringManager.SRC_confirm;
import static com.bravora.modulesrc.SrcStringManager.SRC_person_alarm_filter;
import static com.bravora.modulesrc.SrcStringManager.SRC_person_alarm_selct_time_fri;
import static com.bravora.modulesrc.SrcStringManager.SRC_person_alarm_selct_time_monday;
import static com.bravora.modulesrc.SrcStringManager.SRC_person_alarm_selct_time_sat;
import static com.bravora.modulesrc.SrcStringManager.SRC_person_alarm_selct_time_sun;
import static com.bravora.modulesrc.SrcStringManager.SRC_person_alarm_selct_time_thur;
import static com.bravora.modulesrc.SrcStringManager.SRC_person_alarm_selct_time_tuesday;
import static com.bravora.modulesrc.SrcStringManager.SRC_person_alarm_selct_time_wed;

@Route("com.bradelor.moduleperson.activity.alarm.DateSelectedActivity")
public class DateSelectedActivity extends BaseActivity implements DateSelectAdapter.OnDateItemClickListener {
    public static final String TAG = "DateSelectedActivity";
    /**
     * Intent extra key used both for the incoming Date and for the Date sent back in the result.
     */
    public static final String BUNDLE_KEY_SELECTED_DATE = "selected_date";

    /**
     * Number of rows: today and the two days before it.
     */
    public static final int DAY_COUNT = 3;
    /**
     * Dates are matched by this month-day label alone, so the year plays no part in finding the
     * selected row.
     */
    public static final String COMMON_PATTERN = "MM-dd";

    @BindView(R2.id.person_alarm_date_selected_rv)
    JARecyclerView mDateListRv;

    @BindView(R2.id.common_title_right_fl)
    FrameLayout mConfirmFl;

    @BindView(R2.id.common_title_right_tv)
    TextView mConfirmTv;

    /**
     * Index of the row that matches the incoming date; stays 0 when no row matches.
     */
    private int mOriginSelectedPosition;
    private Date mSelectedDate;

    /**
     * Last tapped row; starts at the marked row (0 when none) and is compared with
     * mOriginSelectedPosition on confirm.
     */
    private int mSelectedPosition;

    private boolean isFromAlertMessage = false;

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so the entries must stay in order from Sunday to
     * Saturday.
     */
    private static final int[] RES_ID_WEEK_DAYS = {
            SRC_person_alarm_selct_time_sun,
            SRC_person_alarm_selct_time_monday,
            SRC_person_alarm_selct_time_tuesday,
            SRC_person_alarm_selct_time_wed,
            SRC_person_alarm_selct_time_thur,
            SRC_person_alarm_selct_time_fri,
            SRC_person_alarm_selct_time_sat};

    private DateSelectAdapter mDateSelectAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_date_selected);
        ButterKnife.bind(this);

        // initView must run first, because initData adds rows to the adapter that initView
        // creates.
        initView();
        initData();

    }

    private void initView() {
        bindBack();
        setThemeTitle(SRC_person_alarm_filter);

        mConfirmFl.setVisibility(View.VISIBLE);
        mConfirmTv.setText(getString(SRC_confirm));

        mDateSelectAdapter = new DateSelectAdapter(this,isFromAlertMessage);

        mDateSelectAdapter.setOnItemClickListener(this);
        mDateListRv.setLayoutManager(new LinearLayoutManager(this));

        mDateListRv.addItemDecoration(new DefaultItemDecoration(this, R.dimen.common_utils_divider_height, R.color.src_line_c9));

        //设置adapter
        mDateListRv.setAdapter(mDateSelectAdapter);
    }

    private void initData() {
        // The caller must supply a Date under BUNDLE_KEY_SELECTED_DATE, since it is formatted
        // right away.
        Date selectedDate = (Date) getIntent().getSerializableExtra(BUNDLE_KEY_SELECTED_DATE);
        SimpleDateFormat sdf = new SimpleDateFormat(COMMON_PATTERN, Locale.getDefault());
        // getWeekDay later reuses this calendar and resets its time, so currentDate is taken from
        // it before the loop.
        Calendar calendar = GregorianCalendar.getInstance();
        Date currentDate = calendar.getTime();

        String selectedDateFormat = sdf.format(selectedDate);
        Log.d(TAG, "selectedDateFormat-->" + selectedDateFormat);

        Log.d(TAG, "selectedDateFormat-->" + selectedDateFormat);

        // i counts days back from today: row 0 is today, row 1 is yesterday and row 2 is two days
        // ago. If the incoming date formats the same as yesterday's label, row 1 is marked and
        // mOriginSelectedPosition becomes 1.
        for (int i = 0; i < DAY_COUNT; i++) {
            Date date = addDate(currentDate, -i);
            String currentFormatDate = sdf.format(date);
            Log.d(TAG, "currentFormatDate-->" + currentFormatDate);

            boolean isSelected = false;

            if ((currentFormatDate.equals(selectedDateFormat))) {
                isSelected = true;
                mOriginSelectedPosition = i;
                mSelectedPosition = i;
            }

            String weekDay = getWeekDay(calendar, date);
            Log.d(TAG, "week day-->" + weekDay);

            mDateSelectAdapter.addItem(date, currentFormatDate, weekDay, isSelected);
        }

        // The list is refreshed once, after all rows have been added.
        mDateSelectAdapter.notifyDataSetChanged();
    }

    private String getWeekDay(Calendar calendar, Date date) {
        // Points the shared calendar at date and maps DAY_OF_WEEK (1 for Sunday up to 7 for
        // Saturday) onto RES_ID_WEEK_DAYS. For example, a Tuesday gives 3, which reads index 2.
        calendar.setTime(date);
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        Log.d(TAG, "week -->" + week);

        String weekDay = getString(RES_ID_WEEK_DAYS[week-1]);
        Log.d(TAG, "weekDay -->" + weekDay);

        return weekDay;
    }


    //得到时间
    public Date addDate(Date date,int day) {
        // Moves date by day days, with negative values going back. Adding to DAY_OF_YEAR rolls
        // over into month and year, so one day before the first of a month gives the last day of
        // the previous month.
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DAY_OF_YEAR,day);
        return c.getTime();
    }

    /**
     * Only records the tapped row; nothing is returned until the confirm button is pressed.
     */
    @Override
    public void onDateItemClick(Date date,int position) {
        mSelectedDate = date;
        mSelectedPosition = position;
    }

    @OnClick(R2.id.common_title_right_fl)
    void onClickConfirm(){
        // A result is set only when the tapped row differs from the one first marked. Otherwise
        // the activity finishes without a result, which the caller receives as RESULT_CANCELED.
        if(mSelectedPosition != mOriginSelectedPosition) {
            Intent intent = new Intent();
            intent.putExtra(BUNDLE_KEY_SELECTED_DATE,mSelectedDate);
            setResult(RESULT_OK,intent);
        }
        finish();
    }

}
