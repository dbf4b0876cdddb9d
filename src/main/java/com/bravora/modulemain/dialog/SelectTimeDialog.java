/*
 * A three-wheel picker dialog that walks through three steps: a start date (year, month, day),
 * then a start time, then an end time (hour, minute, second). mCurrentStatus holds the step.
 * updateStatus sets the labels and, when asked, reloads the wheel ranges and sets them to the
 * current clock. The next button reports the step being confirmed to the listener, advances, then
 * reports the new step. During the date step, moving the year or month wheel recomputes the day
 * wheel's range.
 */
package com.bravora.modulemain.dialog;

import static com.bravora.modulesrc.SrcStringManager.*;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.weight.TextPickerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.widget.SampleTextPickerView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SelectTimeDialog extends CommonDialog {

    /**
     * These are 1-based wheel positions for getValue: 1 is the left wheel, 2 the middle and 3 the
     * right.
     */
    public static final int FIRST_POSITION = 1;
    public static final int SECOND_POSITION = FIRST_POSITION + 1;
    public static final int THREE_POSITION = FIRST_POSITION + 2;

    /**
     * The steps are 10 (start date), 11 (start time) and 13 (end time). No step is 12, and
     * updateStatus ignores any other value.
     */
    public static final int STATUS_START_YEAR = FIRST_POSITION * 10;
    public static final int STATUS_START_DAY = FIRST_POSITION * 10 + 1;
    public static final int STATUS_END_DAY = FIRST_POSITION * 10 + 3;



    /**
     * The dialog starts at the date step.
     */
    private int mCurrentStatus = STATUS_START_YEAR;
    @BindView(R2.id.timer_title_tv)
    TextView titleTv;
    @BindView(R2.id.timer_first_stpv)
    SampleTextPickerView timerFirstStpv;
    @BindView(R2.id.timer_second_stpv)
    SampleTextPickerView timerSecondStpv;
    @BindView(R2.id.timer_three_stpv)
    SampleTextPickerView timerThreeStpv;
    @BindView(R2.id.dialog_cancel_tv)
    TextView cancelTv;
    @BindView(R2.id.dialog_next_tv)
    TextView nextTv;

    @BindView(R2.id.title_first_stpv)
    TextView titleFirstStpv;
    @BindView(R2.id.title_second_stpv)
    TextView titleSecondStpv;
    @BindView(R2.id.title_three_stpv)
    TextView titleThreeStpv;
    private long mTimeOffset;

    public SelectTimeDialog(@NonNull Context context) {
        super(context);
    }

    @SuppressWarnings("all")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.video_backup_dialog_select_time_layout);
        ButterKnife.bind(this);

        // Only the first two wheels get the listener, so moving the day wheel never triggers a
        // recompute.
        timerFirstStpv.setOnPickerChangedListener(mPickerChangedListener);
        timerSecondStpv.setOnPickerChangedListener(mPickerChangedListener);

        cancelTv.setText(getContext().getResources().getString(SRC_cancel));

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The cast requires the dialog to be built with an Activity context, or it throws
        // ClassCastException. The width becomes 95% of the display, for example 1080 px gives
        // 1026.
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int) (display.getWidth() * 0.95);
        getWindow().setAttributes(params);
    }

    public void setTimeOffset(long timeOffset) {
        mTimeOffset = timeOffset;
    }

    final TextPickerView.OnPickerChangedListener mPickerChangedListener = new TextPickerView.OnPickerChangedListener() {
        @SuppressWarnings("all")
        @Override
        public void OnPickerChanged(View v, String value) {
            // Year or month changed: refresh the number of days in the month
            if (mCurrentStatus == STATUS_START_YEAR) {
                // Reads the wheels as parsed numbers; an unparsable wheel reads as 0 and
                // daysInMonth falls back to 30. Only the day wheel's range is reset; its current
                // selection is left to the picker to clamp.
                timerThreeStpv.setValueItems(1, daysInMonth("" + getValue(FIRST_POSITION), "" + getValue(SECOND_POSITION)));
            }
        }
    };


    /**
     * With isNeedUpdate false only the title and button text change, and the wheels keep their
     * values. updateStatus uses bound views, so it needs onCreate to have run first.
     */
    public void updateStatus(int newStatus, boolean isNeedUpdate) {
        mCurrentStatus = newStatus;
        switch (mCurrentStatus) {
            case STATUS_START_YEAR:
                titleTv.setText(getContext().getResources().getString(
                        SRC_deviceSetting_Videobackup_Set_starttime));
                nextTv.setText(SRC_next);
                if (isNeedUpdate) {
                    setDateWheels();
                }
                break;
            case STATUS_START_DAY:
                titleTv.setText(getContext().getResources().getString(
                        SRC_deviceSetting_Videobackup_Set_starttime));
                nextTv.setText(SRC_next);
                if (isNeedUpdate) {
                    setTimeWheels();
                }
                break;
            case STATUS_END_DAY:
                titleTv.setText(getContext().getResources().getString(
                        SRC_deviceSetting_Videobackup_Set_endtime));
                // At the end step the button shows the search label, and handleNext has no further
                // step to move to.
                nextTv.setText(getContext().getResources().getString(SRC_search));
                if (isNeedUpdate) {
                    setTimeWheels();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The null checks let this run before onCreate binds the wheels. Out-of-range values are left
     * to the picker to handle.
     */
    public void updateSelected(int first, int second, int three) {
        if (timerFirstStpv != null) {
            timerFirstStpv.setValue(first);
        }
        if (timerSecondStpv != null) {
            timerSecondStpv.setValue(second);
        }
        if (timerThreeStpv != null) {
            timerThreeStpv.setValue(three);
        }
    }

    /**
     * onClickConfirm gets the step just confirmed while the wheels still hold its values, so
     * callers can read them with getValue. Advancing then resets the wheels to now, and
     * onHandleNextDone gets the new step. From the end step nothing advances, so both callbacks
     * receive 13 and the wheels stay unchanged.
     */
    private void handleNext() {
        if (mListener != null) {
            mListener.onClickConfirm(mCurrentStatus);
        }

        switch (mCurrentStatus) {
            case STATUS_START_YEAR:
                updateStatus(STATUS_START_DAY, true);
                break;
            case STATUS_START_DAY:
                updateStatus(STATUS_END_DAY, true);
                break;
        }

        if (mListener != null) {
            mListener.onHandleNextDone(mCurrentStatus);
        }
    }

    private void setDateWheels() {
        if (mCurrentStatus == STATUS_START_YEAR) {
            Calendar calendar = Calendar.getInstance();
            // Years run from 1900 to 2100. Calendar.MONTH is 0-based, so 1 is added to match the 1
            // to 12 month wheel.
            timerFirstStpv.setValueItems(1900, 2100);
            timerFirstStpv.setValue(calendar.get(Calendar.YEAR));

            timerSecondStpv.setValueItems(1, 12);
            timerSecondStpv.setValue(calendar.get(Calendar.MONTH) + 1);

            // The day range comes from today's month length, for example 1 to 29 for February
            // 2024.
            timerThreeStpv.setValueItems(1, daysInMonth("" + calendar.get(Calendar.YEAR), "" + ( (calendar.get(Calendar.MONTH) + 1))));
            timerThreeStpv.setValue(calendar.get(Calendar.DAY_OF_MONTH));

            titleFirstStpv.setText(getContext().getResources().getString(SRC_deviceSetting_videoBackup_startTimeYY));
            titleSecondStpv.setText(getContext().getResources().getString(SRC_deviceSetting_videoBackup_startTimeMM));
            titleThreeStpv.setText(getContext().getResources().getString(SRC_deviceSetting_videoBackup_startTimeDD));
        }
    }

    private void setTimeWheels() {
        if (mCurrentStatus == STATUS_START_DAY || mCurrentStatus == STATUS_END_DAY) {
            Calendar calendar = Calendar.getInstance();
            // Both time steps reset to the current hour, minute and second, so the end time starts
            // at now, not at the chosen start.
            timerFirstStpv.setValueItems(0, 23);
            timerFirstStpv.setValue(calendar.get(Calendar.HOUR_OF_DAY));

            timerSecondStpv.setValueItems(0, 59);
            timerSecondStpv.setValue(calendar.get(Calendar.MINUTE));

            timerThreeStpv.setValueItems(0, 59);
            timerThreeStpv.setValue(calendar.get(Calendar.SECOND));


            titleFirstStpv.setText(getContext().getResources().getString(SRC_deviceSetting_videoBackup_startTimeHH));
            titleSecondStpv.setText(getContext().getResources().getString(SRC_deviceSetting_videoBackup_startTimemm));
            titleThreeStpv.setText(getContext().getResources().getString(SRC_deviceSetting_videoBackup_startTimeSS));
        }
    }


    /**
     * A parse failure prints the stack trace and returns 0, as does an unknown position. A 0
     * result cannot be told apart from a real 0, such as hour 0.
     */
    public int getValue(int position) {
        int value = 0;
        switch (position) {
            case FIRST_POSITION:
                try {
                    value = Integer.parseInt(timerFirstStpv.getSelectText());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case SECOND_POSITION:
                try {
                    value = Integer.parseInt(timerSecondStpv.getSelectText());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case THREE_POSITION:
                try {
                    value = Integer.parseInt(timerThreeStpv.getSelectText());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        return value;
    }

    /**
     * While this is null, the next button still advances the steps but notifies no one.
     */
    private OnClickListener mListener;

    public void setListener(OnClickListener listener) {
        this.mListener = listener;
    }

    public interface OnClickListener {

        void onClickConfirm(int status);

        void onHandleNextDone(int nextStatus);

    }

    @OnClick(R2.id.dialog_cancel_tv)
    public void onCancel(View view) {
        dismiss();
    }

    @OnClick(R2.id.dialog_next_tv)
    public void onViewClicked(View view) {
        handleNext();
    }

    /**
     * For example, year "2023" and month "2" parse to the date 20230201, whose actual maximum is
     * 28. Any parse or date failure leaves the fallback of 30.
     */
    private int daysInMonth(String year, String month) {
        int maxDay = 30;
        try {
            Integer yearValue;
            Integer monthValue;

            yearValue = Integer.parseInt(year);
            monthValue = Integer.parseInt(month);

            Date date = getPickerDate(yearValue, monthValue);
            Calendar tempCal = Calendar.getInstance();
            tempCal.setTime(date);
            // 获得最大天数
            maxDay = tempCal.getActualMaximum(Calendar.DATE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return maxDay;
    }

    private Date getPickerDate(int year, int month) {
        SimpleDateFormat ft = new SimpleDateFormat("yyyyMMdd");
        try {
            // Padding the month to two digits keeps the string aligned with yyyyMMdd, so month 3
            // becomes "03".
            return ft.parse(year + new DecimalFormat("00").format(month) + "01");
        } catch (ParseException e) {
            e.printStackTrace();
            // A null here makes setTime throw inside daysInMonth, which its catch turns into 30.
            return null;
        }
    }
}
