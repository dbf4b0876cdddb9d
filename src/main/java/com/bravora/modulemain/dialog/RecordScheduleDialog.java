/*
 * Edits one recording schedule, a from time, a to time and seven weekday flags held in mInfo and
 * redrawn by updateView. show() starts a new empty schedule and show(info) starts from an existing
 * one; both call super.show() first so onCreate has bound the views before updateView writes to
 * them. Tapping a weekday row toggles its flag, tapping either time asks the listener to pick a
 * time, and confirm reports the schedule, whether it is new and whether no day is checked. Confirm
 * does not close the dialog itself.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.RecordScheduleRecyclerAdapter;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

public class RecordScheduleDialog extends CommonDialog {

    @BindView(R2.id.from_title_tv)
    TextView fromTitleTv;
    @BindView(R2.id.from_tv)
    TextView fromTv;
    @BindView(R2.id.to_title_tv)
    TextView toTitleTv;
    @BindView(R2.id.to_tv)
    TextView toTv;
    /**
     * Ordered Sunday first, indices 0 to 6, matching the indices handleWeekClicked receives and
     * the flags updateView reads.
     */
    @BindViews({ R2.id.sun_v, R2.id.mon_v, R2.id.tue_v, R2.id.wed_v, R2.id.thu_v, R2.id.fri_v, R2.id.sat_v })
    List<View> viewList;
    @BindViews({ R2.id.sun_tv, R2.id.mon_tv, R2.id.tue_tv, R2.id.wed_tv, R2.id.thu_tv, R2.id.fri_tv, R2.id.sat_tv })
    List<TextView> textViewList;

    private OnScheduleChangedListener mListener;
    /**
     * Schedule being edited; each show call replaces it, so edits from an earlier showing are not
     * kept.
     */
    private RecordScheduleRecyclerAdapter.RecordScheduleInfo mInfo;
    /**
     * True after show() or show(null), false after show(info) with a non-null info; reported to
     * the listener on confirm.
     */
    private boolean mIsNew;
    private RecordScheduleRecyclerAdapter.RecordScheduleInfo mCompareInfo;

    public RecordScheduleDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_setting_schedule_layout);
        ButterKnife.bind(this);
        // With this set, the back key and outside touches do not close the dialog, leaving
        // cancel_iv as the dialog's own way to dismiss.
        setCancelable(false);
        // Gives mInfo a value during onCreate; the show call that triggered onCreate then replaces
        // it.
        initData();
        initView();
    }

    private void initData(){
        mInfo = new RecordScheduleRecyclerAdapter.RecordScheduleInfo();
    }

    private void initView(){
        fromTitleTv.setText(mContext.getResources().getString(SrcStringManager.SRC_devSettings_schedule_from));
        toTitleTv.setText(mContext.getResources().getString(SrcStringManager.SRC_devSettings_schedule_to));

        textViewList.get(0).setText(mContext.getResources().getString(SrcStringManager.SRC_Sunday));
        textViewList.get(1).setText(mContext.getResources().getString(SrcStringManager.SRC_Monday));
        textViewList.get(2).setText(mContext.getResources().getString(SrcStringManager.SRC_Tuesday));
        textViewList.get(3).setText(mContext.getResources().getString(SrcStringManager.SRC_Wednesday));
        textViewList.get(4).setText(mContext.getResources().getString(SrcStringManager.SRC_Thursday));
        textViewList.get(5).setText(mContext.getResources().getString(SrcStringManager.SRC_Friday));
        textViewList.get(6).setText(mContext.getResources().getString(SrcStringManager.SRC_Saturday));
    }

    @Override
    public void show() {
        // Calling super.show() first lets the platform run onCreate on the first showing, so the
        // views exist when updateView runs below.
        super.show();
        mIsNew = true;
        this.mInfo = new RecordScheduleRecyclerAdapter.RecordScheduleInfo();
        this.mCompareInfo = new RecordScheduleRecyclerAdapter.RecordScheduleInfo();
        updateView();
    }

    public void show(RecordScheduleRecyclerAdapter.RecordScheduleInfo info) {
        // A null info falls back to starting a new schedule.
        if (info == null) {
            show();
        } else {
            super.show();
            mIsNew = false;
            // Both fields are built from info through the one-argument constructor, and mIsNew is
            // false so confirm reports an edit.
            this.mInfo = new RecordScheduleRecyclerAdapter.RecordScheduleInfo(info);
            this.mCompareInfo = new RecordScheduleRecyclerAdapter.RecordScheduleInfo(info);
            updateView();
        }
    }

    @OnClick(R2.id.cancel_iv)
    public void onCancelClicked(View view) {
        dismiss();
    }

    @OnClick(R2.id.confirm_iv)
    public void onConfirmClicked(View view) {
        if (null != mListener) {
            // isEmpty is mInfo.isEmptyChecked() evaluated at the click; the dialog stays open.
            mListener.onScheduleConfirm(mInfo, mIsNew, mInfo.isEmptyChecked());
        }
    }

    @OnClick(R2.id.sun_ll)
    public void onOneClicked() {
        handleWeekClicked(0);
    }

    @OnClick(R2.id.mon_ll)
    public void onTwoClicked() {
        handleWeekClicked(1);
    }
    @OnClick(R2.id.tue_ll)
    public void onThreeClicked() {
        handleWeekClicked(2);
    }

    @OnClick(R2.id.wed_ll)
    public void onFourClicked() {
        handleWeekClicked(3);
    }

    @OnClick(R2.id.thu_ll)
    public void onFiveClicked() {
        handleWeekClicked(4);
    }

    @OnClick(R2.id.fri_ll)
    public void onSixClicked() {
        handleWeekClicked(5);
    }

    @OnClick(R2.id.sat_ll)
    public void onSevenClicked() {
        handleWeekClicked(6);
    }

    @OnClick({ R2.id.from_tv, R2.id.to_tv})
    public void onFormOrToClicked(View view){
        if (null != mListener) {
            // Both time fields share this handler; isFrom is true only when the clicked view is
            // from_tv, so a tap on to_tv gives false.
            mListener.onScheduleTimeClicked(mInfo, view.getId() == R.id.from_tv);
        }
    }

    private void handleWeekClicked(int week) {
        // XOR with true flips the flag, e.g. false ^ true is true and true ^ true is false; week
        // must be 0 to 6.
        mInfo.getDayChecked()[week] ^= true;
        updateView();
    }

    public void updateView() {
        fromTv.setText(mInfo.getFromTime());
        toTv.setText(mInfo.getToTime());
        boolean[] weekArray = mInfo.getDayChecked();
        // Indexes viewList by the flag array's positions, so the array must not be longer than
        // viewList's seven entries.
        for (int k = 0; k < weekArray.length; k++) {
            viewList.get(k).setBackgroundResource(weekArray[k] ? R.drawable.main_shape_item_schedule_week_selected : R.drawable.main_shape_item_schedule_week_normal);
        }
    }

    public void setOnScheduleChangedListener(RecordScheduleDialog.OnScheduleChangedListener listener) {
        this.mListener = listener;
    }

    public interface OnScheduleChangedListener {
        void onScheduleConfirm(RecordScheduleRecyclerAdapter.RecordScheduleInfo info, boolean isNew, boolean isEmpty);

        void onScheduleTimeClicked(RecordScheduleRecyclerAdapter.RecordScheduleInfo info, boolean isFrom);
    }

}
