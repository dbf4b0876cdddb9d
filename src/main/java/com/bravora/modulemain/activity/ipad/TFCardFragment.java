/*
 * Shows a device's TF card status, free space and a format entry in a list, and runs card
 * formatting and repair through the device's option sessions. initBase must be called after
 * onCreateView. It builds the list and commits a get session whose success callback runs updateUI,
 * which reads status and space from the device options and refreshes the shared rows on the
 * handler's thread. A confirmed format or repair commits a set session. On success,
 * checkTFCardStatus starts a polling thread that re-commits the same get session until updateUI
 * reports an "ok" card, the card stays missing too long, or polling is interrupted. The loading
 * dialog covers each wait, and dismissing it stops polling.
 */
package com.bravora.modulemain.activity.ipad;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.GetOptionSession;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.decoration.SettingItemDecoration;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于TF卡格式化与状态信息展示页面
 */
public class TFCardFragment extends Fragment implements SettingItemRecyclerAdapter.OnItemClickListener {
    private static final String TAG = "TFCardFragment";
    public static final String BUNDLE_DEVICE_INFO = "device_info";
    private static final int WHAT_SWI_HIDE = 0;
    private static final int WHAT_SWI_SHOW = 1;
    protected Context mContext;
    protected View mRootView;


    RecyclerView mRecyclerView;
    TextView mTitle;

    /**
     * Shows or hides the loading dialog on the looper of the thread that created the fragment;
     * initBase sends the show message right after initView has created the dialog.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_SWI_SHOW:
                    mLoadingDialog.show();
                    break;
                case WHAT_SWI_HIDE:
                    mLoadingDialog.dismiss();
                    break;
            }
        }
    };

    private SettingItemRecyclerAdapter mAdapter;
    private List<SettingItemInfo> mData;
    /**
     * The three list rows are created by the first successful updateUI and then updated in place,
     * so the adapter keeps holding the same objects.
     */
    SettingItemInfo mTFCardStatusInfo;
    SettingItemInfo mTFCardSizeInfo;
    SettingItemInfo mTFFormatInfo;
    private LoadingDialog mLoadingDialog;
    private AlertDialog mFormatDialog;

    private Options mDeviceOption;
    private DeviceWrapper mDeviceWrapper;
    private SettingCallInfo settingCallInfo;
    private AlertDialog mRepairDialog;
    /**
     * Last status string read from the device; it stays null until the first successful get
     * session, and onItemClick ignores taps on the format row while it is empty.
     */
    private String mCurrentTFStatus = null;
    /**
     * Polling thread from checkTFCardStatus; it is non-null while polling runs, and while it is
     * set updateUI leaves the loading dialog showing.
     */
    private Thread mQueryThread = null;
    private boolean isFormat;
    /**
     * Set true by updateUI when the status is "ok" and reset by checkTFCardStatus; the polling
     * thread reads it to decide that the format or repair has finished.
     */
    private boolean mIsFormatOver;
    private long mLastNetworkReceiveTime;
    /**
     * Counts get-session retries after non-zero result codes in initBase's callback.
     */
    private int mRetryCount = 0;
    private boolean isNetworkConnected = true;

    public void setSettingCallInfo(SettingCallInfo settingCallInfo) {
        this.settingCallInfo = settingCallInfo;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getContext();
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.fragment_setting_tfcard_layout, null);
        mRecyclerView = (JARecyclerView) mRootView.findViewById(R.id.recycler_view);
        mTitle = (TextView) mRootView.findViewById(R.id.common_title_tv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new SettingItemDecoration(mContext, new SettingItemDecoration.OnPaddingListener() {
            @Override
            public boolean enablePadding(int position) {
                // mData is created in initBase, so these decoration queries rely on initBase
                // having run before rows are laid out.
                return mData.get(position).isEnablePadding();
            }

            @Override
            public boolean enableDivider(int position) {
                return true;
            }
        }));
        return mRootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stops polling when the fragment is hidden; clearing the field lets a later format or
        // repair start a fresh thread.
        if (hidden && mQueryThread != null) {
            mQueryThread.interrupt();
            mQueryThread = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mQueryThread != null) {
            mQueryThread.interrupt();
            mQueryThread = null;
        }
    }

    /**
     * Uses mContext and the views from onCreateView, so it must run after that. initView has to
     * come before the show message because the handler uses mLoadingDialog.
     */
    public void initBase(DeviceWrapper deviceWrapper) {
        mDeviceWrapper = deviceWrapper;
        mDeviceOption = mDeviceWrapper.getDevice().getOptions();
        initData();
        initView();
        mHandler.sendEmptyMessage(WHAT_SWI_SHOW);
        // The session is kept in mGetSession so the retry branch and the polling thread can commit
        // it again; each code 0 result runs updateUI.
        mGetSession = mDeviceOption.newGetSession().usePassword()
                .appendTFCardManager(false)
                .addListener(new OptionSessionCallback() {
                    @Override
                    public void onSessionListener(MonitorDevice device, int code, int messageId, int channel) {
                        if (code == 0) {
                            updateUI();
                        } else {
                            // A non-zero code is retried at most three times over the
                            // fragment's lifetime, because mRetryCount is never reset.
                            if (mRetryCount < 3) {
                                mRetryCount ++;
                                mGetSession.commit();
                            }
                        }
                    }
                });
        mGetSession.commit();

    }

    private void initData() {
        mData = new ArrayList<>();
    }

    private void initView() {
        setBaseTitle(getSourceString(SrcStringManager.SRC_devSettings_deviceStorage));

        mLoadingDialog = new LoadingDialog(mContext);
        // Dismissing the loading dialog, whether by the user or by code, interrupts and drops any
        // polling thread.
        mLoadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mQueryThread != null) {
                    mQueryThread.interrupt();
                    mQueryThread = null;
                }
            }
        });
        mAdapter = new SettingItemRecyclerAdapter(mContext);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);

    }

    private GetOptionSession mGetSession;

    private void updateUI() {
        // True only for the first successful query; it chooses setItemData over
        // notifyDataSetChanged in the posted block below.
        boolean isFirst = mData.isEmpty();
        mCurrentTFStatus = mDeviceOption.getTFCardStatus();
        String tfStatus = SettingUtil.getTFStateValue(mContext, mCurrentTFStatus);
        if (mTFCardStatusInfo == null) {
            mTFCardStatusInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_tfCard_status), tfStatus);
            mTFCardStatusInfo.setNextIcon(false);
            mTFCardStatusInfo.setEnablePadding(true);
            mData.add(mTFCardStatusInfo);
        } else {
            mTFCardStatusInfo.setContent(tfStatus);
        }
        String tfSize = "";
        // Free space is computed only for an "ok" card; any other status shows an empty size.
        // Seeing "ok" also marks a running format or repair as finished for the polling thread.
        if ("ok".equals(mCurrentTFStatus)) {
            mIsFormatOver = true;
            tfSize = getFreeSpacePercent(mDeviceOption.getTFCardTotalSpace(), mDeviceOption.getTFCardLeaveSpace());
        }
        if (mTFCardSizeInfo == null) {
            mTFCardSizeInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_devicesetting_remain_available_capacity), tfSize);
            mTFCardSizeInfo.setNextIcon(false);
            mTFCardSizeInfo.setEnablePadding(true);
            mData.add(mTFCardSizeInfo);
        } else {
            mTFCardSizeInfo.setContent(tfSize);
        }

        if (mTFFormatInfo == null) {
            mTFFormatInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_format), "", getSourceString(SrcStringManager.SRC_tfCard_format_alert));
            mTFFormatInfo.setNextIcon(true);
            mTFFormatInfo.setEnablePadding(true);
            mData.add(mTFFormatInfo);
        }

        // The adapter and dialog work is posted to mHandler so it runs on the handler's thread,
        // whichever thread delivered the session callback.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isFirst) {
                    mAdapter.setItemData(mData);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
                // While polling runs, the loading dialog stays up; the polling thread or a failure
                // report dismisses it later.
                if (mQueryThread == null) {
                    mLoadingDialog.dismiss();
                }
                // Every refresh that reports "abnormal" calls the repair prompt, which re-shows
                // the one dialog only when it is hidden, so prompts do not stack.
                if ("abnormal".equals(mCurrentTFStatus)) {
                    showRepairTFCardDialog();
                }
            }
        });

    }

    @Override
    public void onItemClick(View view, SettingItemInfo info, int position) {
        // The format row is recognised by its title text, so this must match the title given to
        // mTFFormatInfo in updateUI.
        if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_format))) {
            // 判断SD卡当前状态
            if (TextUtils.isEmpty(mCurrentTFStatus)) {
                return;
            }
            // While the device reports formatting, a tap only shows the localized status instead
            // of offering another format.
            if ("formatting".equals(mCurrentTFStatus)) {
                Toast.makeText(mContext, SettingUtil.getTFStateValue(mContext, mCurrentTFStatus), Toast.LENGTH_SHORT).show();
            } else {
                showTFCardDialog();
            }
        }
    }

    private void showRepairTFCardDialog() {
        // Built once and reused. show() is called before the texts and listener are set, and later
        // calls only show it again if it is hidden.
        if (mRepairDialog == null) {
            mRepairDialog = new AlertDialog(mContext);
            mRepairDialog.show();
            mRepairDialog.titleTv.setText(SrcStringManager.SRC_cloud_tips_cozy);
            mRepairDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_tf_abnormal_prompt));
            mRepairDialog.cancelBtn.setText(SrcStringManager.SRC_cancel);
            mRepairDialog.confirmBtn.setText(SrcStringManager.SRC_confirm);
            // 点击确认后下发修复指令
            mRepairDialog.confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRepairDialog.dismiss();
                    mLoadingDialog.show();
                    // The repair result goes to mSetCallback, which starts status polling only
                    // when the device answers with code 0.
                    mDeviceOption.newSetSession().closeAfterFinish()
                            .usePassword()
                            .repairTFCard()
                            .addListener(mSetCallback)
                            .commit();
                }
            });
        }
        if (!mRepairDialog.isShowing()) {
            mRepairDialog.show();
        }
    }

    private void showTFCardDialog() {
        if (mFormatDialog == null) {
            mFormatDialog = new AlertDialog(mContext);
            mFormatDialog.show();
            mFormatDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_tfCard_format_alert_tips));
            mFormatDialog.cancelBtn.setText(SrcStringManager.SRC_cancel);
            mFormatDialog.confirmBtn.setText(SrcStringManager.SRC_confirm);
            mFormatDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mFormatDialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
                @Override
                public void onAlertDialogClick(View view) {
                    if (view.getId() == R.id.dialog_confirm_btn) {
                        mFormatDialog.dismiss();
                        mLoadingDialog.show();
                        // For a format, code 0 starts polling; any other code reports failure, but
                        // only while getActivity() still returns an activity.
                        mDeviceOption.newSetSession().closeAfterFinish()
                                .usePassword()
                                .formatTFCard()
                                .addListener(new OptionSessionCallback() {
                                    @Override
                                    public void onSessionListener(MonitorDevice device, int code, int messageId, int channel) {
                                        if (code == 0) {
                                            checkTFCardStatus();
                                        } else if (getActivity() != null) {
                                            showFormatFailed(getActivity());
                                        }
                                    }
                                })
                                .commit();
                    }
                }
            });
        }
        if (!mFormatDialog.isShowing()) {
            mFormatDialog.show();
        }
    }

    /**
     * Closes the loading dialog and says that the format failed, on the activity's UI thread; the
     * text comes from the activity, so a fragment detached meanwhile does not matter.
     */
    private void showFormatFailed(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadingDialog.dismiss();
                Toast.makeText(mContext, activity.getString(SrcStringManager.SRC_tfCard_format_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Used by the repair session. Status polling only starts after the device
     * confirms the command with code 0.
     */
    private final OptionSessionCallback mSetCallback = new OptionSessionCallback() {
        @Override
        public void onSessionListener(MonitorDevice device, int code, int messageId, int channel) {
            if (code == 0) {
                checkTFCardStatus(); // 设置修复result OK后，才可以去请求数据
            }
        }
    };

    /**
     * Clearing mIsFormatOver first means only a status read after this call can end the polling. A
     * call made while a thread is already running starts no second thread.
     */
    private void checkTFCardStatus() {
        mIsFormatOver = false;
        if (mQueryThread == null) {
            mQueryThread = new Thread() {
                @Override
                public void run() {
                    // Example: starting at t=0, the loop runs once a second and a check needs more
                    // than 5 s to pass, so the session is re-committed at about 6 s, 12 s and so
                    // on. If the last status is still "no_tfcard" once more than 10 s have passed,
                    // the format is reported as failed.
                    long lastCheckTime = System.currentTimeMillis();
                    final long startCheckTime = lastCheckTime;

                    while (true) {
                        if (Thread.currentThread().isInterrupted()) {
                            Log.d(TAG, "run: Interrupted");
                            break;
                        }

                        long currentTime = System.currentTimeMillis();
                        // getActivity() returns null once the fragment is detached, and the thread
                        // stops then. Otherwise it only stops through an interrupt or one of the breaks.
                        final Activity activity = getActivity();
                        if (activity == null) {
                            break;
                        }
                        // 超过10秒仍检测不到SD卡，视为格式化失败
                        if ("no_tfcard".equals(mCurrentTFStatus) && (currentTime - startCheckTime > 10 * 1000)) {
                            showFormatFailed(activity);
                            break;
                        } else if (currentTime - lastCheckTime > 5 * 1000) {
                            // mIsFormatOver is only looked at on these 5-second steps, so an "ok"
                            // status ends polling at the next step after it arrives.
                            if (mIsFormatOver) {
                                isFormat = true;
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mLoadingDialog.dismiss();
                                    }
                                });
                                break;
                            } else {
                                lastCheckTime = currentTime;
                                mGetSession.commit();
                            }
                        }
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            Log.d(TAG, "run: Interrupted");
                            break;
                        }
                    }
                }
            };
            mQueryThread.start();
        }
    }

    /**
     * Returns the remaining share as a whole percent, truncated. Total "32000" and leave "8000"
     * give 8000 / 32000 * 100 = 25.0, so "25%"; 1 of 3 gives 33.33 and "33%". Both strings must be
     * decimal integers, or parseInt throws NumberFormatException.
     */
    private String getFreeSpacePercent(String totalSpace, String leaveSpace) {
        int totalSize = Integer.parseInt(totalSpace);
        float per = Integer.parseInt(leaveSpace) * 1.0f / totalSize * 100;
        return (int) per + "%";
    }

    protected String getSourceString(int sourceID) {
        return getResources().getString(sourceID);
    }

    protected void setBaseTitle(String title) {
        mTitle.setText(title);
    }
}
