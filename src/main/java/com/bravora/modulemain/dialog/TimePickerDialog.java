/*
 * Lets the user pick an hour from 0 to 23 and a minute from 0 to 59 on two number pickers. setHour
 * and setMinute keep their values in fields, so they may be called before the dialog is shown, and
 * onCreate then copies them into the pickers. Cancel always dismisses the dialog. Confirm asks the
 * listener first and always passes 0 as the second.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.NumberPicker;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulemain.R;

/**
 * Picks a time of day (hour and minute); confirm hands it to the listener, which keeps the dialog
 * open by answering false.
 */
public class TimePickerDialog extends CommonDialog implements View.OnClickListener {

    public interface OnTimeSelectedListener {
        /**
         * @return whether the time is taken (the dialog closes)
         */
        boolean onTimeSelected(int hour, int minute, int second);
    }

    private NumberPicker mHourPicker;
    private NumberPicker mMinutePicker;
    private OnTimeSelectedListener mListener;
    /**
     * These fields hold a value set before onCreate until the pickers exist; both default to 0.
     */
    private int mHour;
    private int mMinute;

    public TimePickerDialog(@NonNull Context context) {
        super(context);
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_time_picker_layout);
        mHourPicker = findViewById(R.id.hour_picker);
        mMinutePicker = findViewById(R.id.minute_picker);
        mHourPicker.setMinValue(0);
        mHourPicker.setMaxValue(23);
        mMinutePicker.setMinValue(0);
        mMinutePicker.setMaxValue(59);
        findViewById(R.id.dialog_cancel_btn).setOnClickListener(this);
        findViewById(R.id.dialog_confirm_btn).setOnClickListener(this);
        setHour(mHour);
        setMinute(mMinute);
    }

    public void setHour(int hour) {
        mHour = hour;
        // Before onCreate the picker is still null, so only the field is updated.
        if (mHourPicker != null) {
            mHourPicker.setValue(hour);
        }
    }

    public void setMinute(int minute) {
        mMinute = minute;
        if (mMinutePicker != null) {
            mMinutePicker.setValue(minute);
        }
    }

    @Override
    public void onClick(View v) {
        // Example: confirm is pressed and the listener returns false, so the method returns and
        // the dialog stays open. With no listener, or on cancel, control falls through to dismiss.
        if (v.getId() == R.id.dialog_confirm_btn && mListener != null
                && !mListener.onTimeSelected(mHourPicker.getValue(), mMinutePicker.getValue(), 0)) {
            return;
        }
        dismiss();
    }
}
