/*
 * Shows a device's storage-card status, remaining capacity as a percentage, and a format entry in
 * a settings list, and runs card repair and format through device option sessions. A get session
 * is committed at start, on retries and while polling, and each success calls updateUI. updateUI
 * creates the three list rows or edits them in place, then posts the view work to the main-thread
 * handler. Choosing format asks for confirmation and sends a format session; a background thread
 * then re-queries every five seconds until the status reads "ok" or ten seconds pass with no card.
 * An abnormal status opens a repair dialog, and a successful repair returns to the main activity.
 */
package com.bravora.modulemain.activity.setting;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.GetOptionSession;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulemain.decoration.SettingItemDecoration;
import com.bravora.modulemain.helper.log.SettingLogger;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

@Route("com.bravora.modulemain.activity.setting.TFCardSettingActivity")
public class TFCardSettingActivity extends BaseSettingActivity implements SettingItemRecyclerAdapter.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "TFCardSetting";

    public static final String BUNDLE_DEVICE_INFO = "device_info";

    @BindView(R2.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * This field is bound to the title bar's right-hand frame, which initView hides, so the screen
     * shows no right-hand title action.
     */
    @BindView(R2.id.common_title_right_fl)
    FrameLayout mBackFl;

    private SettingItemRecyclerAdapter mAdapter;

    /**
     * Each row is created once, by the first updateUI, and later edited in place. mData therefore
     * keeps the same objects in the order status, remaining capacity, format.
     */
    SettingItemInfo mTFCardStatusInfo;
    SettingItemInfo mTFCardSizeInfo;
    SettingItemInfo mTFFormatInfo;

    private List<SettingItemInfo> mData;

    private GetOptionSession mGetSession;

    // TF卡状态
    private String mCurrentTFStatus = null;
    // TF卡是否格式化完成
    private boolean mIsFormatOver;
    // TF卡查询线程
    private Thread mQueryThread =null;

    private AlertDialog mRepairDialog;
    private AlertDialog mFormatDialog;
    private LoadingDialog mLoadingDialog;
    /**
     * Set when a repair is confirmed. The next updateUI clears it and closes the loading dialog.
     */
    private boolean mRepairing;
    // 是否格式化过
    private boolean isFormat;

    /**
     * Message codes for mHandler: they hide or show the refresh spinner.
     */
    private final static int WHAT_SWI_HIDE = 0;
    private final static int WHAT_SWI_SHOW = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_setting_tfcard);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    protected void onDestroy() {
        // Closes the read session and stops any polling thread, so that no further queries are
        // committed once the screen is gone.
        mGetSession.close();
        if (mQueryThread != null){
            mQueryThread.interrupt();
            mQueryThread = null;
        }
        super.onDestroy();
    }

    private void initData() {
        mData = new ArrayList<>();
        // 开始加载指令
        mHandler.sendEmptyMessage(WHAT_SWI_SHOW);

        // Restores the logger that the format confirmation later uses to record formatTFCard.
        mSettingLogger = SettingLogger.restoreFromMemory();

        // Reads the card state using the device password. Code 0 lets updateUI read the status
        // and sizes from mDeviceOption. Any other code re-commits the session up to three times,
        // counted by mRetryCount, and only onRefresh resets that count.
        mGetSession = mDeviceOption.newGetSession().usePassword().appendTFCardManager(false).addListener(new OptionSessionCallback() {
            @Override
            public void onSessionListener(MonitorDevice device, int code, int messageId, int channel) {
                if (code == 0) {
                    updateUI();
                } else {
                    if (mRetryCount < 3) {
                        mRetryCount++;
                        mGetSession.commit();
                    }
                }
            }
        });
        mGetSession.commit();
    }

    private void initView() {
        setBaseTitle(getSourceString(SrcStringManager.SRC_devSettings_deviceStorage));

        mBackFl.setVisibility(View.GONE);

        mLoadingDialog = new LoadingDialog(this);
        // Any dismissal of the loading dialog interrupts the polling thread and forgets it,
        // including the dismissals the thread itself requests when it finishes. Clearing the field
        // is what lets checkTFCardStatus start a new thread for a later format.
        mLoadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (null != mQueryThread) {
                    mQueryThread.interrupt();
                    mQueryThread = null;
                }
            }
        });

        mAdapter = new SettingItemRecyclerAdapter(this);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Padding is decided per row from that row's flag; every row gets a divider.
        mRecyclerView.addItemDecoration(new SettingItemDecoration(this, new SettingItemDecoration.OnPaddingListener() {
            @Override
            public boolean enablePadding(int position) {
                return mData.get(position).isEnablePadding();
            }

            @Override
            public boolean enableDivider(int position) {
                return true;
            }
        }));
        mRecyclerView.setAdapter(mAdapter);

        // Pull gestures are turned off, so the layout mostly serves as a spinner: initData shows
        // it and the first updateUI hides it.
        mRefreshLayout.setEnabled(false);
        mRefreshLayout.setOnRefreshListener(this);
    }

    @OnClick(R2.id.common_title_back_fl)
    void onClickBack(View view) {
        // The result must be set before finish so that the caller receives it.
        setResult();
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult();
        super.onBackPressed();
    }

    /**
     * Returns RESULT_OK only once a format has completed on this screen; otherwise the result is
     * left at its default.
     */
    private void setResult() {
        if (isFormat) {
            // 格式化过SD卡
            setResult(Activity.RESULT_OK);
        }
    }

    private void updateUI() {
        // Decided before any rows are added, so it is true only for the first successful read.
        final boolean isFirst = mData.isEmpty();

        // 读取TF卡状态
        mCurrentTFStatus = mDeviceOption.getTFCardStatus();
        // Turns the raw status into display text. The exception and no-card texts also switch the
        // content colour.
        String tfState = SettingUtil.getTFStateValue(TFCardSettingActivity.this, mCurrentTFStatus);
        if (mTFCardStatusInfo == null) {
            mTFCardStatusInfo = SettingItemRecyclerAdapter.addItem(2,
                    getSourceString(SrcStringManager.SRC_tfCard_status),
                    tfState);
            mTFCardStatusInfo.setNextIcon(false);
            mTFCardStatusInfo.setEnablePadding(true);
            mData.add(mTFCardStatusInfo);
        } else {
            mTFCardStatusInfo.setContent(tfState);
        }
        if (tfState.equals(getSourceString(SrcStringManager.SRC_tfCard_exception)) ||
                tfState.equals(getSourceString(SrcStringManager.SRC_tfCard_nothing))) {
            mTFCardStatusInfo.setContentColor(R.color.src_c23);
        }

        String remainSize = "";
        // Capacity is read only when the raw status is exactly "ok"; any other status leaves the
        // row empty. The same check sets mIsFormatOver, which is what the polling thread waits
        // for.
        if ("ok".equals(mCurrentTFStatus)) {
            // TF卡正常
            mIsFormatOver = true;
            String totalSpace = mDeviceOption.getTFCardTotalSpace();
            String leaveSpace = mDeviceOption.getTFCardLeaveSpace();
            remainSize = getFreeSpacePercent(totalSpace, leaveSpace);
        }
        if (mTFCardSizeInfo == null) {
            mTFCardSizeInfo = SettingItemRecyclerAdapter.addItem(2,
                    getSourceString(SrcStringManager.SRC_devicesetting_remain_available_capacity),
                    remainSize);
            mTFCardSizeInfo.setNextIcon(false);
            mTFCardSizeInfo.setEnablePadding(true);
            mData.add(mTFCardSizeInfo);
        } else {
            mTFCardSizeInfo.setContent(remainSize);
        }

        // 格式化
        if (mTFFormatInfo == null) {
            mTFFormatInfo = SettingItemRecyclerAdapter.addItem(2,
                    getSourceString(SrcStringManager.SRC_format),
                    "", getSourceString(SrcStringManager.SRC_tfCard_format_alert));
            mTFFormatInfo.setNextIcon(true);
            mTFFormatInfo.setEnablePadding(true);
            mData.add(mTFFormatInfo);
        }

        // Posting moves the adapter and dialog work onto the main thread, whichever thread
        // delivered the session result.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The first result hands the list to the adapter and stops the start-up spinner.
                // Later results only notify the adapter, because the same row objects were edited
                // in place.
                if (isFirst) {
                    // 第一次查询
                    mRefreshLayout.setRefreshing(false);
                    mAdapter.setItemData(mData);
                } else {
                    mAdapter.notifyDataSetChanged();
                }

                // Closes the loading dialog that a confirmed repair opened. That dismissal also
                // triggers the dismiss listener.
                if (mRepairing) {
                    mRepairing = false;
                    if (mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                }

                // An abnormal status is checked on every update. showRepairTFCardDialog reuses one
                // dialog and never shows it twice.
                if ("abnormal".equals(mCurrentTFStatus)) {
                    // 异常状态,展示修复弹窗
                    showRepairTFCardDialog();
                }
            }
        });
    }

    @Override
    public void onItemClick(View pView, SettingItemInfo pInfo, int pPosition) {
        // Rows are matched by their displayed title, so this must be the same source string used
        // when the format row was created.
        if (pInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_format))) {
            // 格式化
            if (TextUtils.isEmpty(mCurrentTFStatus)) {
                // No status has been read yet, so the tap is ignored.
                return;
            }
            // While the device reports "formatting", a tap only shows the status text instead of
            // starting another format.
            if ("formatting".equals(mCurrentTFStatus)) {
                // 处于格式化状态无需操作
                Toast.makeText(TFCardSettingActivity.this, SettingUtil.getTFStateValue(this, mCurrentTFStatus), Toast.LENGTH_SHORT).show();
            } else {
                showTFCardDialog();
            }
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so its messages and posts run
     * on the main looper.
     */
    private final Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case WHAT_SWI_HIDE:
                    mRefreshLayout.setRefreshing(false);
                    break;
                case WHAT_SWI_SHOW:
                    mRefreshLayout.setRefreshing(true);
                    break;
            }
        }
    };

    private int mRetryCount = 0;

    @Override
    public void onRefresh() {
        // A manual refresh starts a fresh budget of three retries.
        mRetryCount = 0;
        mGetSession.commit();
    }


    /**
     * 修复TF卡
     */
    private void showRepairTFCardDialog() {
        // The dialog and its confirm handler are built once and reused for later abnormal reports.
        if (mRepairDialog == null) {
            mRepairDialog = new AlertDialog(this);
            // Shown as soon as it is created, so the isShowing check at the end does not show it
            // again.
            mRepairDialog.show();
            mRepairDialog.titleTv.setText(SrcStringManager.SRC_cloud_tips_cozy);
            mRepairDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_tf_abnormal_prompt));
            mRepairDialog.cancelBtn.setText(SrcStringManager.SRC_cancel);
            mRepairDialog.confirmBtn.setText(SrcStringManager.SRC_confirm);
            mRepairDialog.confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is set before the loading dialog appears, so the next updateUI
                    // knows to close it.
                    mRepairing = true;
                    mRepairDialog.dismiss();
                    mLoadingDialog.show();
                    // 修复sd卡状态
                    mDeviceOption.newSetSession().closeAfterFinish().usePassword().repairTFCard().addListener(new OptionSessionCallback() {
                        @Override
                        public void onSessionListener(MonitorDevice device, int code, int messageId, int channel) {
                            // The loading dialog is closed whatever the repair outcome. On code 0
                            // the app routes to the main activity with from set to 2, clearing the
                            // activities above it.
                            mLoadingDialog.dismiss();
                            if (code == 0) {
                                // 跳转MainActivity
                                Router.build("com.bravora.modulemain.activity.MainActivity")
                                        .with("from", Integer.valueOf(2))
                                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                        .go(TFCardSettingActivity.this);
                            }
                        }
                    }).commit();
                }
            });
        }
        if (!mRepairDialog.isShowing()) {
            mRepairDialog.show();
        }
    }

    /**
     * 格式化弹出框
     */
    private void showTFCardDialog() {
        // Built once; later calls only re-show it.
        if (mFormatDialog == null) {
            mFormatDialog = new AlertDialog(this);
            mFormatDialog.show();
            mFormatDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_tfCard_format_alert_tips));
            mFormatDialog.cancelBtn.setText(SrcStringManager.SRC_cancel);
            mFormatDialog.confirmBtn.setText(SrcStringManager.SRC_confirm);
            mFormatDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mFormatDialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
                @Override
                public void onAlertDialogClick(View view) {
                    // Only the confirm button starts a format.
                    if (view.getId() == R.id.dialog_confirm_btn){
                        // 设置-格式化TF卡
                        mFormatDialog.dismiss();
                        mLoadingDialog.show();

                        // The format is logged before the request is sent, when a logger was kept.
                        if (mSettingLogger != null) mSettingLogger.formatTFCard();

                        // This set session closes itself after finishing. Only a success result
                        // starts polling for the new card status.
                        mDeviceOption.newSetSession().closeAfterFinish().usePassword().formatTFCard().addListener(new OptionSessionCallback() {
                            @Override
                            public void onSessionListener(MonitorDevice device, int code, int messageId, int channel) {
                                if (code == 0) {
                                    checkTFCardStatus();
                                } else {
                                    showFormatFailed();
                                }
                            }
                        }).commit();
                    }
                }
            });
        }
        if (!mFormatDialog.isShowing()) {
            mFormatDialog.show();
        }
    }


    /**
     * Closes the loading dialog and says that the format failed; callable from any thread.
     */
    private void showFormatFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadingDialog.dismiss();
                Toast.makeText(TFCardSettingActivity.this,
                        getSourceString(SrcStringManager.SRC_tfCard_format_fail),
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 周期查询TF卡状态，10秒后如果还是"no_tfcard"说明格式化出现问题
     */
    private void checkTFCardStatus() {
        // Cleared so that polling ends only on an "ok" status read after this format, not on the
        // one seen before it.
        mIsFormatOver = false;
        // At most one polling thread runs. The field is cleared by the loading dialog's dismiss
        // listener or by onDestroy.
        if (mQueryThread == null) {
            mQueryThread = new Thread(){
                @Override
                public void run() {
                    long startTime, lastQueryTime;
                    // startTime stays fixed and drives the ten-second failure check.
                    // lastQueryTime records the last query and drives the five-second re-query.
                    startTime = lastQueryTime = System.currentTimeMillis();
                    while (!isInterrupted()) {
                        long now = System.currentTimeMillis();
                        // The loop ticks about once a second. If the card still reads "no_tfcard"
                        // on the first tick after 10 s, for example about 11 s in, the format is
                        // reported as failed and the thread ends.
                        if ("no_tfcard".equals(mCurrentTFStatus) && ((now - startTime) > 10000)) {
                            showFormatFailed();
                            return;
                        }
                        // 每5秒查询一次
                        if ((now - lastQueryTime) > 5000) {
                            // Success is checked only on the five-second tick, so an "ok" read
                            // reaches this point up to about 5 s after updateUI records it.
                            if (mIsFormatOver) {
                                // 格式化完成
                                isFormat = true;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mLoadingDialog.dismiss();
                                    }
                                });
                                return;
                            }
                            // The re-query result comes back through updateUI, which refreshes
                            // mCurrentTFStatus and mIsFormatOver for the next ticks.
                            mGetSession.commit();
                            lastQueryTime = now;
                        }
                        try {
                            // An interrupt during the sleep ends the thread here. An interrupt at
                            // any other point ends it through the loop condition.
                            sleep(1000);
                        } catch (InterruptedException ie) {
                            Log.d(TAG, "run: Interrupted");
                            return;
                        }
                    }
                    Log.d(TAG, "run: Interrupted");
                }
            };
            mQueryThread.start();
        }
    }

    /**
     * 计算剩余空间的百分比
     * @param total 总空间
     * @param leave 剩余可用空间
     * @return xx%
     */
    private String getFreeSpacePercent(String total, String leave) {
        // Both values must be decimal integer strings; otherwise parseInt throws
        // NumberFormatException.
        int totalSize = Integer.parseInt(total);
        int leaveSize = Integer.parseInt(leave);

        // 计算剩余空间的百分比
        float rate = leaveSize * 1f / totalSize * 100;

        return ((int)rate + "%");
    }

}
