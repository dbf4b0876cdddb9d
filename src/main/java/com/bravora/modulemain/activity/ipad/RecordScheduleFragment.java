/*
 * Shows a device's recording schedule as a list and lets the user add, edit and delete entries.
 * After the view is created, initBase must be called: it takes the device options, then initData
 * registers a connectivity receiver and starts a get session. When that session succeeds,
 * updateData parses the schedule JSON into the adapter. Every add, edit or delete builds a
 * complete new list, and saveScheduleData sends it as JSON in a set session. handleReceivedData
 * then applies the change to the adapter, using the shared fields mStep, mIsNew,
 * mDialogScheduleInfo and mScheduleInfo to know what was pending.
 */
package com.bravora.modulemain.activity.ipad;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.text.TextUtilsCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.AnimatorUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.RecordScheduleRecyclerAdapter;
import com.bravora.modulemain.decoration.RecordScheduleDecoration;
import com.bravora.modulemain.dialog.RecordScheduleDialog;
import com.bravora.modulemain.dialog.TimePickerDialog;
import com.bravora.modulesrc.SrcStringManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Acts as listener for the adapter, the time picker and the schedule dialog, so all three call
 * back into this fragment and share its pending-edit fields.
 */
public class RecordScheduleFragment extends Fragment implements RecordScheduleRecyclerAdapter.OnScheduleChangedListener, TimePickerDialog.OnTimeSelectedListener,RecordScheduleDialog.OnScheduleChangedListener{
    protected Context mContext;
    private static final String TAG = "RecordScheduleFragment";
    protected View mRootView;
    private RecordScheduleRecyclerAdapter mAdapter;

    /**
     * List entry that was clicked last; after a successful non-new save it receives the dialog's
     * values through copyValueFrom.
     */
    RecordScheduleRecyclerAdapter.RecordScheduleInfo mScheduleInfo;
    /**
     * Entry being edited in the dialogs: the time picker writes into it, and after a successful
     * save it is either added to the list or copied into mScheduleInfo.
     */
    RecordScheduleRecyclerAdapter.RecordScheduleInfo mDialogScheduleInfo;
    /**
     * True when the time picker edits the start time, false when it edits the end time.
     */
    private boolean mIsClickForm;
    /**
     * Whether the pending save adds an entry (put at index 0) or replaces the entry at the
     * adapter's selected index.
     */
    private boolean mIsNew;

    ImageView mBackIv;
    TextView mTitle;
    TextView mCommonTitleLeftTv;
    TextView mCommonTitleRightTv;
    JARecyclerView mRecyclerView;
    TextView mDeleteTv;
    TextView mOperateTv;

    private MonitorDevice mDevice;
    private Options mDeviceOption;
    private SetOptionSession mSetSession;

    public static final String BUNDLE_DEIVCE_INFO = "device_info";
    /**
     * operateClick refuses to add once the list holds this many entries or more.
     */
    private static final int SCHEDULE_MAX_COUNT = 8;

    private static final int STEP_NONE = 0;
    private static final int STEP_UPDATE = 1;
    private static final int STEP_SAVE = 2;
    private static final int STEP_DELETE = 3;
    /**
     * Tells handleReceivedData which operation the running set session belongs to; it is reset to
     * STEP_NONE after each result, whatever the code.
     */
    private int mStep = STEP_NONE;

    private RecordScheduleDialog mScheduleDialog;
    private TimePickerDialog mPickerDialog;
    private DeviceWrapper mDeviceWrapper;
    private LoadingDialog mLoadingDialog;
    private ValueAnimator mAniAppear;
    private ValueAnimator mAniDisappear;
    /**
     * Set to true after any successful save or delete.
     */
    private boolean isOperateRecord;
    private SystemBroadcastReceiver mSystemBroadcastReceiver;
    /**
     * Time in milliseconds of the last connectivity broadcast that was handled; starting at 0 lets
     * the first broadcast through the 4-second throttle.
     */
    private long mLastNetworkReceiveTime;
    private boolean isNetworkConnected = true;
    /**
     * Receives back navigation; while it is null the back arrow does nothing.
     */
    private SettingCallInfo settingCallInfo;

    public void setSettingCallInfo(SettingCallInfo info) {
        this.settingCallInfo = info;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.fragment_setting_record_schedule, null);
        // Must run before the next lines, because it assigns mRecyclerView.
        initView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new RecordScheduleDecoration(mContext));
        return mRootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The receiver is only removed when hidden; showing the fragment again does not
        // re-register it unless initBase runs again.
        if (hidden && mSystemBroadcastReceiver != null) {
            mContext.unregisterReceiver(mSystemBroadcastReceiver);
            mSystemBroadcastReceiver = null;
        }
    }

    @Override
    public void onDestroy() {
        if (mSystemBroadcastReceiver != null) {
            mContext.unregisterReceiver(mSystemBroadcastReceiver);
            mSystemBroadcastReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * Needs the views from onCreateView, since it changes the title views and uses mRecyclerView.
     * Each call fetches the schedule from the device again and rebuilds the delete-bar animators.
     */
    public void initBase(int pos, DeviceWrapper deviceWrapper) {
        mDeviceWrapper = deviceWrapper;
        mDevice = deviceWrapper.getDevice();
        mDeviceOption = mDevice.getOptions();
        mSetSession = mDeviceOption.restoreSession();
        mCommonTitleLeftTv.setVisibility(View.GONE);
        mBackIv.setVisibility(View.VISIBLE);
        initData();
        initAnim();
    }

    private void initData() {
        // The adapter is created once; later calls reuse it, and setData replaces its content.
        if (mAdapter == null) {
            mAdapter = new RecordScheduleRecyclerAdapter(mContext);
            mAdapter.setOnScheduleTimeClickListener(this);
            mRecyclerView.setAdapter(mAdapter);
        }
        // The receiver is unregistered in onHiddenChanged(true), in onDestroy, and here before a
        // new one is registered.
        if (mSystemBroadcastReceiver != null) {
            mContext.unregisterReceiver(mSystemBroadcastReceiver);
        }
        mSystemBroadcastReceiver = new SystemBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mContext.registerReceiver(mSystemBroadcastReceiver, intentFilter);
        // The loading dialog is dismissed either inside updateData's UI runnable or in the error
        // branch below.
        showLoadingDialog();
        // The list is filled only when the get session returns 0. On any other code, the loading
        // dialog is dismissed and the list stays empty.
        mDeviceOption.newGetSession().closeAfterFinish().usePassword().appendTFCardManager(true).addListener(new OptionSessionCallback() {
            @Override
            public void onSessionListener(MonitorDevice monitorDevice, int i, int i1, int i2) {
                // updateData is called on the callback's thread; it parses there and posts only
                // the list update to the UI thread.
                if (i == 0) {
                    updateData();
                } else if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mLoadingDialog.dismiss();
                        }
                    });
                }
            }
        }).commit();
    }

    private void initView() {
        mBackIv = mRootView.findViewById(R.id.common_back_iv);
        // 根据 Locale 显示阿语适配
        final int dir = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault());
        // In right-to-left locales the back arrow is turned 180 degrees so it points the right
        // way.
        if (dir == ViewCompat.LAYOUT_DIRECTION_RTL) {
            mBackIv.setRotation(180f);
        }
        mTitle = mRootView.findViewById(R.id.common_title_tv);
        mCommonTitleLeftTv = mRootView.findViewById(R.id.common_left_tv);
        mCommonTitleRightTv = mRootView.findViewById(R.id.common_right_tv);
        mRecyclerView = mRootView.findViewById(R.id.schedule_list_rv);
        mDeleteTv = mRootView.findViewById(R.id.delete_tv);
        mOperateTv = mRootView.findViewById(R.id.operate_tv);

        mOperateTv.setOnClickListener(operateClick);
        mDeleteTv.setOnClickListener(deletClick);
        mTitle.setText(getSourceString(SrcStringManager.SRC_video_schedule));
        mCommonTitleLeftTv.setText(getSourceString(SrcStringManager.SRC_cancel));
        mCommonTitleRightTv.setText(getSourceString(SrcStringManager.SRC_edit));
        mOperateTv.setText(getSourceString(SrcStringManager.SRC_add));
        mDeleteTv.setText(getSourceString(SrcStringManager.SRC_delete));
        // On first creation mAdapter is still null here; initData attaches the real adapter later.
        mRecyclerView.setAdapter(mAdapter);
        mCommonTitleLeftTv.setOnClickListener(leftClick);
        mCommonTitleRightTv.setOnClickListener(rightClick);
        mBackIv.setOnClickListener(backClick);
    }

    private View.OnClickListener rightClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Outside edit mode this enters it. Inside edit mode it flips select-all, and the
            // label names the next action: if all were checked, setAllChecked(false) runs and the
            // label becomes "select all".
            if (!mAdapter.isEditMode()) updateView(true);
            else {
                boolean isAllChecked = mAdapter.isAllChecked();
                mAdapter.setAllChecked(!isAllChecked);
                mCommonTitleRightTv.setText(getSourceString(isAllChecked ? SrcStringManager.SRC_selectAll : SrcStringManager.SRC_selectAll_cancel));
            }
        }
    };

    private View.OnClickListener backClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(settingCallInfo != null) {
                // Type 0 with an empty name is what SettingCallInfo receives for back navigation.
                settingCallInfo.switchFragment(0,"");
            }
        }
    };

    private View.OnClickListener leftClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            updateView(false);
        }
    };

    private View.OnClickListener deletClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Deleting sends the unselected entries as the device's new full schedule; the adapter
            // drops the selected rows only after the device reports success.
            mStep = STEP_DELETE;
            saveScheduleData(mAdapter.getNoneSelectedData());
        }
    };

    private View.OnClickListener operateClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Adding is blocked at 8 or more entries; a null or empty list passes through to the
            // dialog.
            if (mAdapter != null && mAdapter.getData() != null && !mAdapter.getData().isEmpty() && mAdapter.getData().size() >= SCHEDULE_MAX_COUNT) {
                JAToast.show(mContext, SrcStringManager.SRC_devicesetting_record_schedule_up_8);
                return;
            }
            // A null entry opens the dialog for a new schedule.
            showScheduleDialog(null);
        }
    };

    private void initAnim() {
        // Posted so the delete bar's height is read after layout; both animators exist only once
        // this runnable has run.
        mDeleteTv.post(new Runnable() {
            @Override
            public void run() {
                int height = mDeleteTv.getHeight();
                // Grows the bar from 0 to its measured height in 200 ms, making it visible as it
                // starts; the reverse animator below hides it once it reaches 0.
                mAniAppear = AnimatorUtil.getHeightAnimator(0, height, 200, mDeleteTv);
                mAniAppear.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        mDeleteTv.setVisibility(View.VISIBLE);
                    }
                });
                mAniDisappear = AnimatorUtil.getHeightAnimator(height, 0, 200, mDeleteTv);
                mAniDisappear.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mDeleteTv.setVisibility(View.INVISIBLE);
                    }
                });
            }
        });
    }

    /**
     * Switches the title bar between edit mode (cancel text, select-all label, delete bar shown)
     * and normal mode (back arrow, edit label, delete bar hidden).
     */
    private void updateView(boolean editMode) {
        if (editMode) {
            mCommonTitleRightTv.setText(getSourceString(SrcStringManager.SRC_selectAll));
            mCommonTitleLeftTv.setVisibility(View.VISIBLE);
            mBackIv.setVisibility(View.GONE);
            // The opposite animation is cancelled first so the two never drive the bar's height at
            // the same time.
            if (mAniDisappear.isRunning()) {
                mAniDisappear.cancel();
            }
            mAniAppear.start();
        } else {
            mCommonTitleLeftTv.setVisibility(View.GONE);
            mBackIv.setVisibility(View.VISIBLE);
            mCommonTitleRightTv.setText(getSourceString(SrcStringManager.SRC_edit));
            mOperateTv.setText(getSourceString(SrcStringManager.SRC_add));
            mOperateTv.setBackgroundResource(R.color.src_c1);
            if (mAniAppear.isRunning()) {
                mAniAppear.cancel();
            }
            mAniDisappear.start();
        }
        // The adapter's mode is switched after the header, so row checkboxes follow the bar.
        mAdapter.setEditMode(editMode);
    }

    @Override
    public void onAllCheckedChanged(boolean isAllChecked) {
        // The label shows the action still available: when all rows are checked it offers to
        // cancel the selection.
        mCommonTitleRightTv.setText(getSourceString(isAllChecked ? SrcStringManager.SRC_selectAll_cancel : SrcStringManager.SRC_selectAll));
    }

    /**
     * Runs on the UI thread, posted from the set-session callback.
     */
    private void handleReceivedData(int errCode) {
        mLoadingDialog.dismiss();
        // On a successful save the local list is changed in place rather than fetched again from
        // the device.
        if (mStep == STEP_SAVE) {
            if (errCode == 0) {
                isOperateRecord = true;
                // 保存成功，更新本地数据
                if (mIsNew) {
                    // New entries go through addData; edits copy the dialog's values into the
                    // clicked entry and refresh the list.
                    mAdapter.addData(mDialogScheduleInfo);
                } else {
                    mScheduleInfo.copyValueFrom(mDialogScheduleInfo);
                    mAdapter.updateData();
                }
            } else {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mContext, getSourceString(SrcStringManager.SRC_setting_save_failed), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } else if (mStep == STEP_DELETE) {
            if(errCode == 0) {
                isOperateRecord = true;
                mAdapter.deleteSelectedData();
                // Leaves edit mode once the last entry is deleted, since nothing is left to
                // select.
                if(mAdapter.getItemCount() == 0) updateView(false);
            } else {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mContext, getSourceString(SrcStringManager.SRC_devSetting_delete_toFail), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
        // Cleared for every result so a later callback is not mistaken for this operation.
        mStep = STEP_NONE;
    }

    private void updateData() {
        // The argument false is passed to the options accessor as given; the returned string is
        // the JSON schedule list.
        String originString = mDeviceOption.getTimeRecordSchedule(false);

        // get record schedule info
        List<RemoteInfo.RecordScheduleClass> scheduleClasses = null;
        try {
            // A parse error is only logged; scheduleClasses then stays null and the method returns
            // before touching the list.
            scheduleClasses = JAGson.getInstance().fromJson(originString, new TypeToken<List<RemoteInfo.RecordScheduleClass>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(scheduleClasses == null) return ;
        final List<RecordScheduleRecyclerAdapter.RecordScheduleInfo> scheduleList = new ArrayList<>();
        for (RemoteInfo.RecordScheduleClass schedule : scheduleClasses) {
             // Weekday is a comma-separated list of day indexes, e.g. "1,3,5" sets dayChecked[1],
             // [3] and [5]. A non-numeric part or an index of 7 or more throws here, and nothing
             // in this method catches it.
             boolean[] dayChecked = new boolean[7];
             String[] weekdays = schedule.getWeekday().split(",");
             for(String day : weekdays) {
                 dayChecked[Integer.parseInt(day)] = true;
             }
             RecordScheduleRecyclerAdapter.RecordScheduleInfo recordScheduleInfo = new RecordScheduleRecyclerAdapter.RecordScheduleInfo();
             // Begin and end times are stored as received; the time-click handlers later accept
             // either HH:mm or HH:mm:ss.
             recordScheduleInfo.setFromTime(schedule.getBeginTime());
             recordScheduleInfo.setToTime(schedule.getEndTime());
             recordScheduleInfo.setDayChecked(dayChecked);
             scheduleList.add(recordScheduleInfo);
        }

        // A detached fragment has no activity, so the parsed list is dropped.
        if(getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadingDialog.dismiss();
                mAdapter.setData(scheduleList);
            }
        });
    }

    /**
     * Turns the adapter entries back into the device JSON. Example: days 0 and 2 checked give
     * "0,2,", trimmed to "0,2"; from "08:30" and to "17:45" become "08:30:00" and "17:45:59".
     */
    private String genRecordScheduleString(List<RecordScheduleRecyclerAdapter.RecordScheduleInfo> scheduleInfos) {
        List<RemoteInfo.RecordScheduleClass> dataList = new ArrayList<>();
        for(RecordScheduleRecyclerAdapter.RecordScheduleInfo scheduleInfo : scheduleInfos) {
            boolean[] dayChecked = scheduleInfo.getDayChecked();
            String weekdayString = "";
            for(int i = 0; i < 7; i++) {
                if(dayChecked[i]) {
                    weekdayString += i+",";
                }
            }

            // Entries with no day checked are left out of the JSON, which also keeps the trim
            // below from working on an empty string.
            if(TextUtils.isEmpty(weekdayString)) continue;

            weekdayString = weekdayString.substring(0, weekdayString.length() - 1);
            RemoteInfo.RecordScheduleClass recordScheduleClass = new RemoteInfo.RecordScheduleClass();
            recordScheduleClass.setWeekday(weekdayString);
            recordScheduleClass.setBeginTime(scheduleInfo.getFromTime() + ":00");
            // Appending :59 makes the end minute inclusive, so "17:45" covers up to 17:45:59.
            recordScheduleClass.setEndTime(scheduleInfo.getToTime() + ":59");
            dataList.add(recordScheduleClass);
        }
        return JAGson.getInstance().toJson(dataList);
    }

    /**
     * Sends the given list as the device's complete schedule. Callers set mStep first so
     * handleReceivedData knows how to apply the result, which is handled on the UI thread.
     */
    private boolean saveScheduleData(List<RecordScheduleRecyclerAdapter.RecordScheduleInfo> data) {

        String scheduleJson = genRecordScheduleString(data);
        showLoadingDialog();
        mDeviceOption.newSetSession().closeAfterFinish().usePassword().setRecordSchedule(scheduleJson).addListener(new OptionSessionCallback() {
            @Override
            public void onSessionListener(MonitorDevice monitorDevice, final int i, int i1, int i2) {
                // Once the fragment is detached the result is ignored and handleReceivedData does
                // not run.
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleReceivedData(i);
                    }
                });
            }
        }).commit();

        return false;
    }

    @Override
    public void onScheduleItemClicked(RecordScheduleRecyclerAdapter.RecordScheduleInfo info) {
        // Kept so that a successful edit can write the dialog's values back into this list entry.
        mScheduleInfo = info;
        showScheduleDialog(info);
    }

    @Override
    public void onScheduleTimeClicked(RecordScheduleRecyclerAdapter.RecordScheduleInfo info, boolean clickFrom) {
        mIsClickForm = clickFrom;
        mDialogScheduleInfo = info;
        String time = clickFrom ? info.getFromTime() : info.getToTime();
        // Times are HH:mm or HH:mm:ss; "08:30" gives 8, 30, and the missing third part is caught,
        // leaving second at 0.
        String[] splits = time.split(":");
        int hour = Integer.parseInt(splits[0]);
        int minute = Integer.parseInt(splits[1]);
        int second = 0;
        try {
            second = Integer.parseInt(splits[2]);
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        showTimePickerDialog(hour, minute,second);
    }

    @Override
    public void onScheduleConfirm(RecordScheduleRecyclerAdapter.RecordScheduleInfo info, boolean isNew, boolean isEditMode) {

        // Rejects an entry that equals any current entry (by RecordScheduleInfo.equals); the
        // dialog stays open and nothing is sent.
        for (int i = 0; i < mAdapter.getData().size() ; i++) {
            if(mAdapter.getData().get(i).equals(info)){
                JAToast.show(mContext,getSourceString(SrcStringManager.SRC_devSettings_schedule_error_exist));
                return;
            }
        }
        mScheduleDialog.dismiss();


        mDialogScheduleInfo = info;
        mIsNew = isNew;
        // Works on a copy so the adapter stays unchanged until the device confirms. Editing index
        // 1 of [A,B,C] sends [A,X,C]; a new X sends [X,A,B,C].
        List<RecordScheduleRecyclerAdapter.RecordScheduleInfo> schedulesToSave = new ArrayList<>();
        schedulesToSave.addAll(mAdapter.getData());
        if (!isNew) {
            int index = mAdapter.getSelectIndex();
            schedulesToSave.set(index, info);
        } else {
            schedulesToSave.add(0, mDialogScheduleInfo);
        }
        mStep = STEP_SAVE;
        saveScheduleData(schedulesToSave);
    }

    @Override
    public boolean onTimeSelected(int hour, int minute, int second) {
        // Pads to two digits, e.g. 8 and 5 become "08:05"; seconds are not kept in the stored
        // string.
        DecimalFormat decimalFormat = new DecimalFormat("00");
        String timeStr = decimalFormat.format(hour) + ":" + decimalFormat.format(minute);
        if (mIsClickForm) {
            // Times are compared in seconds since midnight. Picking from 09:00 against to "08:30"
            // gives 32400 ≥ 30600, so the entry is left unchanged and false is returned.
            int fromTime = getTimeStamp(hour, minute, second);
            int toTime = getTimeStamp(mDialogScheduleInfo.getToTime());
            if (fromTime >= toTime) {
                Toast.makeText(mContext, getSourceString(SrcStringManager.SRC_devSettings_schedule_error_timeComparing), Toast.LENGTH_LONG).show();
                return false;
            }
            mDialogScheduleInfo.setFromTime(timeStr);
        } else {
            // Same check for the end time: it must be strictly later than the current start.
            int fromTime = getTimeStamp(mDialogScheduleInfo.getFromTime());
            int toTime = getTimeStamp(hour, minute, second);
            if (fromTime >= toTime) {
                Toast.makeText(mContext, getSourceString(SrcStringManager.SRC_devSettings_schedule_error_timeComparing), Toast.LENGTH_LONG).show();
                return false;
            }
            mDialogScheduleInfo.setToTime(timeStr);
        }
        // Refreshes the open schedule dialog so it shows the new time.
        if (mScheduleDialog != null) mScheduleDialog.updateView();
        return true;
    }

    private void showTimePickerDialog(int hour, int minute, int second) {
        // The picker is created once and reused; hour and minute are set after it is shown.
        if (mPickerDialog == null) {
            mPickerDialog = new TimePickerDialog(mContext);
            mPickerDialog.setOnTimeSelectedListener(this);
        }

        if (!mPickerDialog.isShowing()) {
            mPickerDialog.show();
        }

        mPickerDialog.setHour(hour);
        mPickerDialog.setMinute(minute);
    }

    /**
     * Accepts "HH:mm" or "HH:mm:ss"; any failure reading the seconds leaves them at 0, e.g.
     * "08:30" → 30600.
     */
    private int getTimeStamp(String collectTime) {
        String[] split = collectTime.split(":");
        int hour = Integer.parseInt(split[0]);
        int minute = Integer.parseInt(split[1]);
        int second = 0;
        try {
            second = Integer.parseInt(split[2]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getTimeStamp(hour,minute,second);
    }

    private int getTimeStamp(int hour,int minute,int second) {
        // Seconds since midnight, e.g. 8:30:15 → 28800 + 1800 + 15 = 30615.
        return hour * 60 * 60 + minute * 60 + second;
    }

    private void showScheduleDialog(RecordScheduleRecyclerAdapter.RecordScheduleInfo info) {
        // Created once and reused; on first creation it is shown here, and the isShowing check
        // below then keeps it from being shown twice.
        if (mScheduleDialog == null) {
            mScheduleDialog = new RecordScheduleDialog(mContext);
            mScheduleDialog.setOnScheduleChangedListener(this);
            mScheduleDialog.show(info);
        }

        if (!mScheduleDialog.isShowing())
            mScheduleDialog.show(info);
    }

    private void showLoadingDialog() {
        // Created lazily and reused; show is skipped when it is already visible, so repeated calls
        // do not stack dialogs.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(mContext);
        }

        if (!mLoadingDialog.isShowing())
            mLoadingDialog.show();
    }

    protected String getSourceString(int stringId) {
        // Reads strings through the fragment's resources, which requires the fragment to be
        // attached.
        return this.getResources().getString(stringId);
    }

    protected void setBaseTitle(String titleText) {
        mTitle.setText(titleText);
    }

    // 处理网络广播接收
    protected void handleNetworkReceiver(Context context) {
        long receiveTime = System.currentTimeMillis();
        // 4s 内发出通知过，一个单位时间内只允许一次更新
        if (receiveTime - mLastNetworkReceiveTime < 4 * 1000) {
            return;
        }
        mLastNetworkReceiveTime = receiveTime;
        // The connection state is saved in isNetworkConnected; a toast appears only when it is
        // false.
        isNetworkConnected = NetworkUtil.isNetworkConnected(context);
        Log.d("BaseSettingActivity", "handleNetworkReceiver: ------>" + isNetworkConnected);
        if (!isNetworkConnected) {
            // 网络发生变化，若网络无连接则显示 Toast
            JAToast.show(context, getSourceString(SrcStringManager.SRC_myDevice_networkAlert));
        }
    }

    // ======================== 广播接收 =================================
    private class SystemBroadcastReceiver extends BroadcastReceiver {
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only connectivity-change broadcasts are passed on, and they are handled with the
            // fragment's own context rather than the receiver's.
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                handleNetworkReceiver(mContext);
            }
        }
    }

}
