/*
 * Lists weekdays in a RecyclerView inside a dialog and lets the user mark them. The list given to
 * setWeekData is kept in mPending, so it can arrive before or after onCreate, and the adapter
 * receives it either at once or when the view is built. getSelectedData scans that same kept list,
 * so it reports whichever days are flagged on those WeekdayInfo objects when it is called.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.WeekdayRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses the weekdays to copy a day's hours to; the left (cancel) and right (copy) buttons go to
 * the listener.
 */
public class WeekdaySettingDialog extends CommonDialog implements View.OnClickListener {

    public interface DialogTextViewListener {
        void onClickDialogTextView(View view);
    }

    private WeekdayRecyclerAdapter mAdapter;
    private DialogTextViewListener mListener;
    /**
     * Null until setWeekData is called; until then getSelectedData returns an empty list.
     */
    private List<WeekdayRecyclerAdapter.WeekdayInfo> mPending;

    public WeekdaySettingDialog(@NonNull Context context) {
        super(context);
    }

    public void setOnClickDialogTextViewListener(DialogTextViewListener listener) {
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_weekday_setting_layout);
        RecyclerView list = findViewById(R.id.weekday_rv);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new WeekdayRecyclerAdapter(getContext());
        list.setAdapter(mAdapter);
        findViewById(R.id.dialog_left_tv).setOnClickListener(this);
        findViewById(R.id.dialog_right_tv).setOnClickListener(this);
        // Hands over data that arrived before the adapter existed.
        if (mPending != null) {
            mAdapter.setData(mPending);
        }
    }

    public void setWeekData(List<WeekdayRecyclerAdapter.WeekdayInfo> weekdays) {
        mPending = weekdays;
        if (mAdapter != null) {
            mAdapter.setData(weekdays);
        }
    }

    /**
     * @return the indexes (0 Sunday) of the chosen days
     */
    public List<Integer> getSelectedData() {
        List<Integer> days = new ArrayList<>();
        // Example: for three entries where the second and third are selected, the result holds
        // their two getDay values in list order.
        if (mPending != null) {
            for (WeekdayRecyclerAdapter.WeekdayInfo info : mPending) {
                if (info.isSelect()) {
                    days.add(info.getDay());
                }
            }
        }
        return days;
    }

    @Override
    public void onClick(View v) {
        // There is no else here. After the left button dismisses the dialog, the listener is still
        // called, so it must tell the buttons apart by the view's id; the right button only
        // reaches the listener.
        if (v.getId() == R.id.dialog_left_tv) {
            dismiss();
        }
        if (mListener != null) {
            mListener.onClickDialogTextView(v);
        }
    }
}
