/*
 * Shows and edits the settings of one channel of a gateway device on a tablet layout, with a
 * settings list on one side and one detail fragment on the other. onCreate connects if needed and
 * fetches the device options with getData. The result reaches updateUI through mGettingCallback,
 * and updateUI rebuilds mData and fills the adapter. Row clicks swap which fragment is visible,
 * while checkbox toggles and fragment callbacks stage changes on the shared mSetSession and set
 * isOperate flags. Save either renames the channel over HTTP or commits the session. A successful
 * commit uploads a log built from those flags and closes the screen.
 */
package com.bravora.modulemain.activity.ipad;

import android.annotation.SuppressLint;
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
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.connect.JAConnectorV2;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.device.option.GetOptionSession;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.CameraInfo;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.thread.ThreadManager;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.adapter.ipad.IpadSettingItemRecyclerAdapter;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulemain.decoration.SettingItemDecoration;
import com.bravora.modulemain.dialog.DeviceSignalSettingDialog;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.bravora.modulesrc.SrcStringManager.*;

/**
 * Implements the list, refresh, checkbox, signal-dialog and SettingCallInfo callbacks, so every
 * detail fragment and list row reports back into this one activity and its shared set session.
 */
@Route("com.bravora.modulemain.activity.ipad.IpadGateWayChannelSettingActivity")
public class IpadGateWayChannelSettingActivity extends BaseSettingActivity
        implements IpadSettingItemRecyclerAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener,
        IpadSettingItemRecyclerAdapter.OnCheckBoxChangeListener, DeviceSignalSettingDialog.DialogBtnListener, SettingCallInfo {

    public static final String BUNDLE_DEVICE_CHANNEL = "device_channel";
    public static final String BUNDLE_DEVICE_INFO = "device_info";

    /**
     * The type codes that onItemClick later passes to
     * gateWayChannelSettingFragment.initBase (2 through 7) have the same values as these
     * constants.
     */
    public static final int TYPE_ACT_ALRM = 1;
    public static final int TYPE_ACT_MOTION_MANAGER = 2;
    public static final int TYPE_ACT_VIFDEO_TYPE = 3;
    public static final int TYPE_ACT_BELL_TYPE = 4;
    public static final int TYPE_ACT_BELL_TIME = 5;
    public static final int TYPE_ACT_VIDEO_MANAGER = 6;
    public static final int TYPE_ACT_WORK_MODE = 7;

    public static final String KEY_ACTION_DELETE_CHANNEL = "key_delete_channel";
    public static final String ACTION_DELETE_CHANNEL = "delete_channel";

    public static final String MOTION = "motion";
    public static final String NONE = "none";
    /**
     * mSettingSetup records which long-running flow is active. Only the SETTING_SETUP_SIGNLE value
     * is read back: it stops a second signal test from starting while one is in progress.
     */
    private static final int SETTING_SETUP_NORMAL = 0;
    private static final int SETTING_SETUP_SAVE = 1;
    private static final int SETTING_SETUP_UPGRADE = 2;
    private static final int SETTING_SETUP_DELETE = 3;
    private static final int SETTING_SETUP_SIGNLE = 4;
    private int mSettingSetup;
    private static final String TAG = "IpadGateWayChannelSettingActivity";

    @BindView(R2.id.common_title_right2_fl)
    FrameLayout mSaveFl;
    @BindView(R2.id.common_title_right_iv)
    ImageView mSaveIv;
    @BindView(R2.id.delete_channel_tv)
    TextView mDeleteTv;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.common_title_right_fl)
    FrameLayout mTitleRightFl;
    @BindView(R2.id.alert_ll)
    LinearLayout mAlertLl;


    /**
     * Backs both the adapter and the item decoration. updateUI clears and rebuilds it, and the
     * decoration reads padding from it by position, so both must see the same list.
     */
    private List<SettingItemInfo> mData;
    private UserCache mUserCache;
    /**
     * Kept only for the test started from the signal dialog button, so that the other dialog
     * button can close it before it finishes.
     */
    private GetOptionSession mTestSession = null;
    private IpadSettingItemRecyclerAdapter mAdapter;
    private CommonTipDialog mVideoServiceDialog;
    /**
     * Row objects are kept as fields so later callbacks can change their content and find their
     * position again with indexOf before calling notifyItemChanged.
     */
    private SettingItemInfo mUpgradeItemInfo, alarmInfo, mIRCutFilterItemInfo;
    private SettingItemInfo mMotionSensitivityInfo, mVideoService, mWorkingItemInfo;
    /**
     * Set to true when the device reports a push state at all. After a PIR panel update,
     * updateInfo checks it before comparing the push state before and after.
     */
    private boolean mPushEnable;
    private boolean isDateSaving;
    private boolean isUpgrade;
    private AudioVolumeFragment audioVolumeFragment;
    private GateWayChannelSettingFragment gateWayChannelSettingFragment;
    private SignalDetectionFragment signalDetectionFragment;
    private PIRScheduleFragment pirScheduleFragment;
    private DeviceInfoFragment deviceInfoFragment;
    private PrivacyMaskFragment privacyMaskFragment;
    /**
     * Created with the no-argument constructor during field setup on the main thread, so it runs
     * there. Background callbacks post loading-dialog changes and the firmware-check result
     * through it.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_REF_HIDE:
                    mLoadingDialog.dismiss();
                    break;
                case WHAT_REF_SHOW:
                    mLoadingDialog.show();
                    break;
                case WHAT_CHECK_VERSION:
                    // obj is the Boolean put in by checkFirmwareUpdate. It is true only when the
                    // server call returned 1 and the response text contains "http", and true opens
                    // the upgrade dialog.
                    if ((boolean) msg.obj) {
                        showDialog();
                    } else {
                        Toast.makeText(IpadGateWayChannelSettingActivity.this, getSourceString(SRC_devSetting_latest_firmware), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };
    private AlertDialog mExitDialog, mDeleteDialog, mUpgradeDialog;
    private LoadingDialog mLoadingDialog;
    private static final int WHAT_REF_HIDE = 0;
    private static final int WHAT_REF_SHOW = 1;
    private static final int WHAT_CHECK_VERSION = 4;
    /**
     * Request codes passed as the first argument of initBase to the volume and privacy-mask
     * fragments.
     */
    private static final int REQUEST_CODE_AUDIO_VOLUME = 0x10;
    private static final int REQUEST_CODE_PRIVACY_MASK = 0xf;
    private static final int RESET_CHANNEL_NAME_SUCCESS = 2;
    private static final int RESET_CHANNEL_NAME_FAILURE = 3;

    private boolean isStartConnect = false;
    /**
     * Becomes true only when updateUI runs after a successful fetch. Save, delete, channel commit,
     * firmware check and base log collection all return early until then.
     */
    private boolean mIsOptionGot = false;

    /**
     * Formats throughput to one decimal place. For example, 2048 bytes per second is divided by
     * 1024 and shown as "2.0".
     */
    private DecimalFormat mDecimalFormat;
    /**
     * Created lazily, filled on a worker thread after a successful save, then cleared and set back
     * to null so the next save starts empty.
     */
    private Map<String, Object> logDataMap;

    @SuppressLint("LongLogTag")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the window pan instead of resize when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.main_activity_setting_gate_way_channel_layout);
        ButterKnife.bind(this);
        // The detail fragments are declared in the layout and looked up by id. They must be found
        // before hideFragment runs, because it hides each one.
        deviceInfoFragment = (DeviceInfoFragment) getSupportFragmentManager().findFragmentById(R.id.device_info_fragemnt);
        audioVolumeFragment = (AudioVolumeFragment) getSupportFragmentManager().findFragmentById(R.id.audio_volume_fragemnt);
        gateWayChannelSettingFragment = (GateWayChannelSettingFragment) getSupportFragmentManager().findFragmentById(R.id.devic_chanel_fragemnt);
        signalDetectionFragment = (SignalDetectionFragment) getSupportFragmentManager().findFragmentById(R.id.devic_signal_fragemnt);
        pirScheduleFragment = (PIRScheduleFragment) getSupportFragmentManager().findFragmentById(R.id.devic_pirschedule_fragemnt);
        privacyMaskFragment = (PrivacyMaskFragment) getSupportFragmentManager().findFragmentById(R.id.privacy_mask_fragment);
        // Every panel starts hidden. The device info panel is shown only once the first fetch
        // completes.
        hideFragment();
        initData();
        // initView must run before the WHAT_REF_SHOW message below, because the handler calls show
        // on mLoadingDialog, which initView creates.
        initView();

        // Connection changes now reach mDeviceEventCallback, which can start getData. The callback
        // is unregistered first thing in onDestroy.
        mDevice.registerEventCallback(mDeviceEventCallback);
        // This single long-lived set session has a 20 second timeout. Checkbox toggles, the
        // video-service dialog and the fragments stage their changes on it, and setChannelSetting
        // commits it.
        mSetSession = mDeviceOption.newSetSession().usePassword()
                .setTimeout(20 * 1000)
                .addListener(new OptionSessionCallback() {
                    @Override
                    public void onSessionListener(MonitorDevice device, int code, int messageId, int channel) {
                        // The reply can arrive after the user has left. Returning here keeps it
                        // from touching dialogs of an activity that is closing.
                        if (isFinishing()) {
                            return;
                        }

                        if (code == 0) {
                            // Starts the log upload on a worker thread before the UI thread
                            // dismisses the loading dialog, shows the success toast and finishes.
                            recordLogAndUpload();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mSettingLoadingDialog.dismiss();
                                    AlertToast.makeText(IpadGateWayChannelSettingActivity.this,
                                            getSourceString(SRC_save_success), Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            });

                        } else {
                            // Any non-zero result goes to the shared error handler. That handler
                            // dismisses both loading dialogs and, for codes 3 and 2, shows a toast.
                            handleSessionErrorResult(code, messageId);
                        }

                    }
                });

        // The dialog shown here is dismissed by updateUI's posted runnable on success, or by
        // handleSessionErrorResult on failure.
        mHandler.sendEmptyMessage(WHAT_REF_SHOW);
        // If the device is already connected, the data is fetched at once. While it is connecting,
        // nothing happens here and the connect callback fetches later. If authentication failed,
        // a toast is shown, the loading dialog is hidden and no fetch starts. Otherwise a
        // connection is started, and its callback triggers the fetch.
        if (mDevice.isConnected(0)) {
            getData();
        } else {
            if (!mDevice.isConnecting(0)) {

                if (mDevice.isAuthFailed(0)) {
                    mSettingFailTipToast.setImageText(getSourceString(SRC_devicelist_wrong_user_name_password));
                    mSettingFailTipToast.show();
                    mHandler.sendEmptyMessage(WHAT_REF_HIDE);
                } else {
                    mDevice.connect(0);
                }
            }
        }
    }

    /**
     * Each hide is its own transaction. FragmentManager applies committed transactions in order,
     * so a hide-all followed by a single show leaves exactly one panel visible.
     */
    private void hideFragment() {
        getSupportFragmentManager().beginTransaction().hide(deviceInfoFragment).commit();
        getSupportFragmentManager().beginTransaction().hide(audioVolumeFragment).commit();
        getSupportFragmentManager().beginTransaction().hide(gateWayChannelSettingFragment).commit();
        getSupportFragmentManager().beginTransaction().hide(signalDetectionFragment).commit();
        getSupportFragmentManager().beginTransaction().hide(pirScheduleFragment).commit();
        getSupportFragmentManager().beginTransaction().hide(privacyMaskFragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mSetSession.save();
    }

    @SuppressLint("LongLogTag")
    @Override
    protected void onDestroy() {
        // Unregisters before tearing down so no connection event reaches a closing screen. Staged
        // changes are then discarded before the session is closed, so nothing uncommitted is sent
        // afterwards.
        mDevice.unregisterEventCallback(mDeviceEventCallback);
        mSetSession.discard();
        mSetSession.close();
        disconnect();
        if (null != mVideoServiceDialog) {
            if (mVideoServiceDialog.isShowing()) {
                mVideoServiceDialog.dismiss();
            }
            mVideoServiceDialog = null;
        }
        if (null != mExitDialog) {
            if (mExitDialog.isShowing()) {
                mExitDialog.dismiss();
            }
            mExitDialog = null;
        }

        super.onDestroy();
    }

    @SuppressLint("LongLogTag")
    private void disconnect() {
        // The connection is left open in pre-connect mode, or when the screen was started with a
        // "from" extra of 10. In every other case the device is disconnected on exit.
        if (mDeviceWrapper.isPreConnect()) {
            return;
        }
        int from = getIntent().getIntExtra("from", -1);
        if (from == 10) return;

        mDeviceWrapper.getDevice().disconnect();
    }

    @SuppressLint("LongLogTag")
    private void initData() {
        // Relies on the base class having set mDeviceWrapper and mCurrentChannel before onCreate
        // reaches this point, because the title comes from that channel's camera name.
        setBaseTitle(mDeviceWrapper.getCameraInfo(mCurrentChannel).getName());
        mData = new ArrayList<>();
        mUserCache = UserCache.getInstance();
        mDecimalFormat = new DecimalFormat("0.0");
    }

    private void initView() {
        mSaveFl.setVisibility(View.VISIBLE);
        mSaveIv.setVisibility(View.VISIBLE);
        mSaveIv.setImageResource(R.mipmap.icon_setting_right);
        mDeleteTv.setText(getSourceString(SRC_delete));
        mAdapter = new IpadSettingItemRecyclerAdapter(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnCheckBoxChangeListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new SettingItemDecoration(this, new SettingItemDecoration.OnPaddingListener() {
            @Override
            public boolean enablePadding(int pos) {
                // Asks mData for the row at this position, so the decoration is only correct while
                // mData is the same list the adapter displays.
                return mData.get(pos).isEnablePadding();
            }

            @Override
            public boolean enableDivider(int pos) {
                return true;
            }
        }));
        mRecyclerView.setAdapter(mAdapter);
        mDeleteDialog = new AlertDialog(this);
        mLoadingDialog = new LoadingDialog(this);
        // mLoadingDialog covers the initial fetch, and mSettingLoadingDialog covers save, delete
        // and upgrade. Error handling dismisses both.
        mSettingLoadingDialog = new LoadingDialog(this);
    }

    @SuppressLint("LongLogTag")
    private void updateUI() {
        // Option getters are called with false when building rows. updateInfo treats the false
        // reading as the value before editing and the true reading as the value after.
        mIsOptionGot = true;
        mData.clear();

        //设备信息
        SettingItemInfo device_item = SettingItemRecyclerAdapter.addItem(2, getSourceString(SRC_device_information), "");
        device_item.setEnablePadding(true);
        mData.add(device_item);

        //设备音量
        if (mDeviceOption.getInputVolume(false) != null || mDeviceOption.getOutputVolume(false) != null) {
            SettingItemInfo voice = SettingItemRecyclerAdapter.addItem(2, getSourceString(SRC_devicesetting_device_volume), "",
                    getSourceString(SRC_devicesetting_device_volume_prompt));
            voice.setEnablePadding(true);
            mData.add(voice);
        }

        //工作模式
        if (mDeviceOption.getIRCutMode(false) != null) {
            mIRCutFilterItemInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SRC_mode), "");
            List<String> irCutModes = mDeviceOption.getIRCutModes();
            // If "auto" is the only mode offered, the row loses its arrow. onItemClick then
            // ignores taps on it because it checks isNextIcon.
            if (irCutModes != null && irCutModes.size() == 1 && "auto".equals(irCutModes.get(0))) {
                mIRCutFilterItemInfo.setNextIcon(false);
            }
            mData.add(mIRCutFilterItemInfo);
        }

        // Battery and signal rows appear only when the channel type contains "BATTERY_" in any
        // case and the battery status is not "none" in any case. A missing battery value drops
        // only the percentage row. For example, a value of 80 shows as "80%".
        if (mDeviceOption.getChannelDevType(mCurrentChannel).toUpperCase().contains("BATTERY_")) {
            if (!mDeviceOption.getChannelBatteryStatus(mCurrentChannel).toLowerCase().equals("none")) {
                Integer batteryInfo = mDeviceOption.getChannelBattery(mCurrentChannel);
                if (batteryInfo != null) {
                    SettingItemInfo batteryItem = SettingItemRecyclerAdapter.addItem(2, getSourceString(SRC_electricity), batteryInfo + "%");
                    batteryItem.setEnablePadding(true);
                    batteryItem.setNextIcon(false);
                    mData.add(batteryItem);
                }
                SettingItemInfo signal_item = SettingItemRecyclerAdapter.addItem(2, getSourceString(SRC_signal),
                        SettingUtil.getDeviceSignal(this, mDeviceOption.getChannelSignal(mCurrentChannel)) + "");
                signal_item.setEnablePadding(true);
                signal_item.setNextIcon(false);
                mData.add(signal_item);
            }
        }

        if (mDeviceOption.isSupportWirelessCheck()) {
            SettingItemInfo wireless_check_item = mAdapter.addItem(2, getSourceString(SRC_devicesetting_Device_signal_detection), "");
            mData.add(wireless_check_item);
        }

        // Push and sensitivity rows are placed by index later, once the alarm row decision is
        // known. Their positions are reserved now so they land before the record, upgrade and
        // alarm rows.
        int pushIndex = -1;
        if (mDeviceOption.isPushEnabled(false) != null) {
            pushIndex = mData.size();
            mPushEnable = true;
        }

        // The +1 allows for the push row being inserted first. For example, with 3 rows already in
        // the list, push goes in at index 3 and sensitivity at index 4, so push is followed by
        // sensitivity and the record row moves down.
        int sensitivityIndex = -1;
        String motionLevel = mDeviceOption.getMotionLevel(false);
        if (null != motionLevel) {
            sensitivityIndex = mData.size();
            if (pushIndex != -1) {
                sensitivityIndex += 1;
            }
        }

        String recordMode = mDeviceOption.getRecordMode(false);
        // Type 3 rows are the ones given a checkbox state. The record row is checked for any mode
        // except "none", and toggling it later stages "motion" or "none".
        if (!TextUtils.isEmpty(recordMode)) {
            SettingItemInfo recorditem = SettingItemRecyclerAdapter.addItem(3, getSourceString(SRC_record), "");
            recorditem.setEnablePadding(true);
            if (NONE.equals(recordMode)) {
                recorditem.setCheckBoxEnable(false);
            } else {
                recorditem.setCheckBoxEnable(true);
            }
            mData.add(recorditem);
        }

        // null means no upgrade row is added. false marks the row with a red icon, which makes
        // handleUpgrade skip the online check and go straight to the upgrade dialog.
        Boolean channelVersionLastest = mDeviceOption.isChannelVersionLastest(mCurrentChannel);
        if (channelVersionLastest != null) {
            mUpgradeItemInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SRC_devSettings_deviceUpdate), "");
            if (!channelVersionLastest) {
                mUpgradeItemInfo.setRedIcon(true);
            }
            mData.add(mUpgradeItemInfo);
        }

        List<Integer> pirSchedule = mDeviceOption.getPIRSchedule(false);
        Integer pirDelay = mDeviceOption.getPIRDelayTime(false);

        // The alarm row is added when the device reports a non-empty PIR schedule or a PIR delay.
        // When it is added, the push and sensitivity rows below are not added at all.
        if ((pirSchedule != null && !pirSchedule.isEmpty()) || pirDelay != null) {
            alarmInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SRC_deviceSetting_Alarm_Settings), "");
            mData.add(alarmInfo);
            mIsAddPirItem = true;
        }

        if (!mIsAddPirItem) {
            if (mPushEnable && pushIndex != -1) {
                SettingItemInfo info = SettingItemRecyclerAdapter.addItem(3,
                        getSourceString(SRC_push), "");
                info.setEnablePadding(true);
                info.setCheckBoxEnable(mDeviceOption.isPushEnabled(false));
                mData.add(pushIndex, info);
            }

            if (sensitivityIndex != -1) {
                mMotionSensitivityInfo = SettingItemRecyclerAdapter.addItem(2,
                        getSourceString(SRC_alarmMessage_msgType_sensitivity),
                        SettingUtil.getMotionSensitivity(this, motionLevel));
                mMotionSensitivityInfo.setEnablePadding(true);
                mData.add(sensitivityIndex, mMotionSensitivityInfo);
            }
        }
        //门铃
        mDeviceOption.isDoorbellRingEnabled(false);

        Boolean isLiveFeatureEnabled = mDeviceOption.isLiveFeatureEnabled(false);
        Boolean isPlaybackFeatureEnabled = mDeviceOption.isPlaybackFeatureEnabled(false);
        // Shown only when both feature flags are reported. It is checked when either live or
        // playback is enabled.
        if (isLiveFeatureEnabled != null && isPlaybackFeatureEnabled != null) {
            mVideoService = SettingItemRecyclerAdapter.addItem(3, getSourceString(SRC_devicesetting_video_service), "");
            mVideoService.setEnablePadding(true);
            mVideoService.setCheckBoxEnable(isLiveFeatureEnabled || isPlaybackFeatureEnabled);
            mData.add(mVideoService);
        }

        // The privacy row is framed by blank type 6 rows before and after it.
        if (mDeviceOption.isSupportCoverSetting()) {
            SettingItemInfo mask = SettingItemRecyclerAdapter.addItem(2, getSourceString(SRC_devicesetting_privacy_set), "");
            SettingItemInfo empty = SettingItemRecyclerAdapter.addItem(6, "", "");
            mData.add(empty);
            mData.add(mask);
            mData.add(empty);
        }

        // Posted so the list swap runs in a later main-thread pass. The device info panel is
        // forced visible only while the initial loading dialog is still showing. A later refetch
        // keeps the current panel but always resets the list selection to row 0.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mDeleteTv.setVisibility(View.VISIBLE);
                if (mLoadingDialog.isShowing()) {
                    hideFragment();
                    getSupportFragmentManager().beginTransaction().show(deviceInfoFragment).commit();
                    deviceInfoFragment.initBase(1, mCurrentChannel, mDeviceWrapper);
                }
                mLoadingDialog.dismiss();

                mAdapter.setItemData(mData);
                mAdapter.setSelectIndex(0);

            }
        });


    }


    @OnClick(R2.id.common_title_right2_fl)
    void onClickSave(View v) {
        // Ignored until the options have been fetched, since the name check reads from the device
        // info fragment that updateUI first sets up.
        if (!mIsOptionGot) return;

        String currentName = deviceInfoFragment.checkName();
        if (TextUtils.isEmpty(currentName)) {
            AlertToast.makeText(IpadGateWayChannelSettingActivity.this,
                    getSourceString(SRC_channel_name_be_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        // Names longer than 15 characters are rejected before any request is sent. A 16-character
        // name shows the length toast and returns.
        if (currentName.length() > 15) {
            AlertToast.makeText(IpadGateWayChannelSettingActivity.this,
                    getSourceString(SRC_devSetting_name_length_not_more_than_15), Toast.LENGTH_SHORT).show();
            return;
        }
        mSettingLoadingDialog.show();
        mSettingSetup = SETTING_SETUP_SAVE;
        // An unchanged name commits the staged session directly. A changed name goes to
        // resetChannelName instead.
        if (currentName.equals(mDeviceWrapper.getCameraInfo(mCurrentChannel).getName())) {
            setChannelSetting();
        } else {
            resetChannelName(currentName);
        }
    }

    @OnClick(R2.id.common_title_back_fl)
    void onClickBack(View v) {
        // Prompts only when the session reports staged changes. Otherwise the screen closes with
        // nothing sent.
        if (mSetSession.hasSomethingChanged()) {
            showExitDialog();
        } else {
            finish();
        }
    }

    @OnClick(R2.id.delete_channel_tv)
    void onClickDeleteChannel(View v) {
        if (!mIsOptionGot) return;

        mDeleteDialog.show();
        // The channel number in the prompt is 1-based. Channel 0 is shown as 1.
        mDeleteDialog.contentTv.setText(getSourceString(SRC_devSetting_delete_channelDevcive) + (mCurrentChannel + 1));
        mDeleteDialog.cancelBtn.setText(getSourceString(SRC_cancel));
        mDeleteDialog.confirmBtn.setText(getSourceString(SRC_delete));
        mDeleteDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c11));
        mDeleteDialog.confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming closes the prompt and shows the setting loading dialog before the
                // delete request starts.
                mDeleteDialog.dismiss();
                mSettingLoadingDialog.show();
                deleteChannel();
            }
        });
    }

    @SuppressLint("LongLogTag")
    private void setChannelSetting() {
        if (!mIsOptionGot) return;

        // Marks this channel as the target, then commits everything staged on the shared session.
        // The session listener set up in onCreate handles the reply.
        mSetSession.enableChannelSetting(mCurrentChannel);
        int res = mSetSession.commit();
        // A commit return of -5008 closes the screen at once. Any other return keeps the loading
        // dialog up until the session listener reports.
        if (res == -5008) {
            finish();
        } else {
            mSettingLoadingDialog.show();
        }
    }


    private void deleteChannel() {
        // Uses its own one-shot session, closed after it finishes, so nothing staged on
        // mSetSession is sent with the delete. A zero result dismisses the dialog and closes the
        // screen; any other result dismisses it and shows a failure toast.
        mDeviceOption.newSetSession().closeAfterFinish().usePassword()
                .removeChannel(mCurrentChannel).addListener(new OptionSessionCallback() {
            @Override
            public void onSessionListener(MonitorDevice device, int code, int messageId, int channel) {
                if (isFinishing()) {
                    return;
                }
                if (code != 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mSettingLoadingDialog.dismiss();
                            JAToast.show(IpadGateWayChannelSettingActivity.this, getSourceString(SRC_deviceSetting_setupFail));
                        }
                    });
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mSettingLoadingDialog.dismiss();
                        finish();
                    }
                });
            }
        }).commit();
    }


    /**
     * Reply handler for getData. Success posts updateUI to the main handler, and errors go to
     * handleSessionErrorResult.
     */
    protected final OptionSessionCallback mGettingCallback = new OptionSessionCallback() {
        @Override
        public void onSessionListener(MonitorDevice device, int code, int messageId, int channel) {
            if (isFinishing()) {
                return;
            }

            if (code == 0) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateUI();
                    }
                });
            } else {
                handleSessionErrorResult(code, messageId);
            }
        }
    };

    /**
     * Runs on the UI thread and dismisses the fetch and setting loading dialogs. Code 3 shows the timeout tip,
     * code 2 shows the wrong user name or password toast, and other codes only dismiss the dialog.
     */
    protected final void handleSessionErrorResult(int resultCode, int msgId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadingDialog.dismiss();
                mSettingLoadingDialog.dismiss();
                if (resultCode == 3) {
                    mSettingFailTipToast.setImageText(getSourceString(SRC_deviceSetting_setupTimeout));
                    mSettingFailTipToast.show();
                } else if (resultCode == 2) {
                    JAToast.show(getApplicationContext(),
                            getSourceString(SRC_devicelist_wrong_user_name_password));
                }
            }
        });
    }

    /**
     * 获取设备配置信息
     */
    private void getData() {
        // Sends one get request that combines device, mode, alarm, record, channel, wireless,
        // feature, work-mode and cover sections. Every option updateUI reads comes from this
        // reply. It runs from onCreate when already connected, or from the connect callback with
        // status 6.
        if (isFinishing()) {
            return;
        }
        mDeviceOption.newGetSession().closeAfterFinish().usePassword()
                .appendDeviceInfo()
                .appendModeSetting()
                .appendAlarmSetting()
                .appendRecordManager()
                .appendChannelManager(mCurrentChannel)
                .appendChannelInfo()
                .appendChannelStatus()
                .appendWirelessCheck()
                .appendFeature()
                .appendWorkMode()
                .appendCoverSetting()
                .addListener(mGettingCallback)
                .commit();
    }

    /**
     * Switches to the UI thread before touching views. Status 0 in pre-connect mode shows the
     * alert banner and scrolls to the top. Status 2 outside pre-connect dismisses loading and
     * shows an error toast. Status 6 hides the banner and, outside pre-connect or while the data
     * has not been fetched yet, fetches the data.
     */
    private final DeviceEventCallback mDeviceEventCallback = new DeviceEventCallback() {
        @Override
        public void onConnectChanged(MonitorDevice device, final int status, int channel) {
            if (isFinishing()) {
                return;
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (status) {
                        case 0:
                            if (mDeviceWrapper.isPreConnect()) {
                                mAlertLl.setVisibility(View.VISIBLE);
                                mRecyclerView.scrollToPosition(0);
                            }
                            break;
                        case JAConnectorV2.LINK_FAILED:
                            if (!mDeviceWrapper.isPreConnect()) {
                                mLoadingDialog.dismiss();
                                JAToast.show(IpadGateWayChannelSettingActivity.this,
                                        getSourceString(SrcStringManager.SRC_play_error_tips_1));
                            }
                            break;
                        case JAConnectorV2.LINK_CONNECTED:
                            mAlertLl.setVisibility(View.GONE);
                            if (!mDeviceWrapper.isPreConnect() || !mIsOptionGot) {
                                getData();
                            }
                            break;
                    }
                }
            });
        }

        @Override
        public int onRegisterParamGet() {
            return 1;
        }
    };

    /**
     * Renames the channel through the HTTP API, using the cached access token and the camera id
     * narrowed to int while keeping the existing remark. Result -2 shows a save-failed toast, -1
     * shows a network toast, and both dismiss the loading dialog; on success the staged settings
     * are committed.
     */
    private void resetChannelName(final String name) {
        CameraInfo cameraInfo = mDeviceWrapper.getCameraInfo(mCurrentChannel);
        OpenAPIManager.getInstance().getDeviceController()
                .modifyCamera(mUserCache.getAccessToken(), (int) cameraInfo.getCamera_id(), name,
                        cameraInfo.getRemark(), BaseInfo.class,
                        new JAResultListener<Integer, BaseInfo>() {
                            @Override
                            public void onResultBack(Integer resultCode, BaseInfo result, IOException e) {
                                // The reply can arrive after the screen has closed, so it is
                                // dropped then.
                                if (isFinishing()) return;
                                if (resultCode != 1) {
                                    if (resultCode == -2) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mSettingLoadingDialog.dismiss();
                                                AlertToast.makeText(IpadGateWayChannelSettingActivity.this,
                                                        getSourceString(SRC_setting_save_failed), Toast.LENGTH_SHORT).show();

                                            }
                                        });
                                    } else if (resultCode == -1) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mSettingLoadingDialog.dismiss();
                                                AlertToast.makeText(IpadGateWayChannelSettingActivity.this,
                                                        getSourceString(SRC_network_anomalies), Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                    return;
                                }
                                // The new name is saved: the channel's record takes it, and the
                                // staged settings go on as with an unchanged name.
                                cameraInfo.setName(name);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        setChannelSetting();
                                    }
                                });
                            }
                        });
    }


    @Override
    public void onItemClick(View view, final SettingItemInfo itemInfo, int position) {

        String title = String.valueOf(itemInfo.getTitle());
        if (title.equals(getSourceString(SRC_device_information))) {//设备信息
            mAdapter.setSelectIndex(position);
            hideFragment();
            getSupportFragmentManager().beginTransaction().show(deviceInfoFragment).commit();
            deviceInfoFragment.initBase(1, mCurrentChannel, mDeviceWrapper);
        } else if (title.equals(getSourceString(SRC_devicesetting_device_volume))) {//音量
            mAdapter.setSelectIndex(position);
            hideFragment();
            getSupportFragmentManager().beginTransaction().show(audioVolumeFragment).commit();
            // The volume panel receives REQUEST_CODE_AUDIO_VOLUME and the wrapper, and reports
            // back through the SettingCallInfo callbacks.
            audioVolumeFragment.initBase(REQUEST_CODE_AUDIO_VOLUME, mDeviceWrapper);
            audioVolumeFragment.setSettingCallInfo(this);
        } else if (title.equals(getSourceString(SRC_alarmMessage_msgType_sensitivity))) {//移动检测
            mAdapter.setSelectIndex(position);
            hideFragment();
            getSupportFragmentManager().beginTransaction().show(gateWayChannelSettingFragment).commit();
            gateWayChannelSettingFragment.setSettingCallInfo(this);
            // setSettingCallInfo is called before initBase so that the panel already has its
            // callback when it starts, for example before it calls updateInfo with type 2 after a
            // sensitivity change.
            gateWayChannelSettingFragment.initBase(GateWayChannelSettingFragment.TYPE_ACT_MOTION_MANAGER, mDeviceWrapper);
        } else if (title.equals(getSourceString(SRC_devSettings_deviceUpdate))) {//固件升级
            handleUpgrade();
        } else if (title.equals(getSourceString(SRC_record))) {//录像模式
            handleRecordMode();
        } else if (title.equals(getSourceString(SRC_deviceSetting_Alarm_Settings))) {//报警设置
            mAdapter.setSelectIndex(position);
            hideFragment();
            getSupportFragmentManager().beginTransaction().show(pirScheduleFragment).commit();
            pirScheduleFragment.setSettingCallInfo(this);
            pirScheduleFragment.initBase(1, mDeviceWrapper, mCurrentChannel);
        } else if (title.equals(getSourceString(SRC_device_record))) {//设备的录像
            hideFragment();
            getSupportFragmentManager().beginTransaction().show(gateWayChannelSettingFragment).commit();
            gateWayChannelSettingFragment.setSettingCallInfo(this);
            gateWayChannelSettingFragment.initBase(GateWayChannelSettingFragment.TYPE_ACT_VIFDEO_TYPE, mDeviceWrapper);
        } else if (title.equals(getSourceString(SRC_bell_type))) {//门铃铃声类型
            hideFragment();
            getSupportFragmentManager().beginTransaction().show(gateWayChannelSettingFragment).commit();
            gateWayChannelSettingFragment.setSettingCallInfo(this);
            gateWayChannelSettingFragment.initBase(GateWayChannelSettingFragment.TYPE_ACT_BELL_TYPE, mDeviceWrapper);
        } else if (title.equals(getSourceString(SRC_bell_timeRing))) {//门铃响铃时段
            hideFragment();
            getSupportFragmentManager().beginTransaction().show(gateWayChannelSettingFragment).commit();
            gateWayChannelSettingFragment.setSettingCallInfo(this);
            gateWayChannelSettingFragment.initBase(GateWayChannelSettingFragment.TYPE_ACT_BELL_TIME, mDeviceWrapper);
        } else if (title.equals(getSourceString(SRC_devicesetting_Device_signal_detection))) {//信号检测
            mAdapter.setSelectIndex(position);
            hideFragment();
            getSupportFragmentManager().beginTransaction().show(signalDetectionFragment).commit();
            signalDetectionFragment.setSettingCallInfo(this);
            signalDetectionFragment.initBase();
        } else if (title.equals(getSourceString(SRC_mode))) {//工作模式
            // A mode row without an arrow only offers "auto", so tapping it does nothing.
            if (mIRCutFilterItemInfo.isNextIcon() == false)
                return;

            mAdapter.setSelectIndex(position);
            hideFragment();
            getSupportFragmentManager().beginTransaction().show(gateWayChannelSettingFragment).commit();
            gateWayChannelSettingFragment.setSettingCallInfo(this);
            gateWayChannelSettingFragment.initBase(GateWayChannelSettingFragment.TYPE_ACT_VIDEO_MANAGER, mDeviceWrapper);
        } else if (title.equals(getSourceString(SRC_devicesetting_operate_mode))) {//工作模式2
            mAdapter.setSelectIndex(position);
            hideFragment();
            getSupportFragmentManager().beginTransaction().show(gateWayChannelSettingFragment).commit();
            gateWayChannelSettingFragment.setSettingCallInfo(this);
            gateWayChannelSettingFragment.initBase(GateWayChannelSettingFragment.TYPE_ACT_WORK_MODE, mDeviceWrapper);
        } else if (title.equals(getSourceString(SRC_devicesetting_privacy_set))) {
            mAdapter.setSelectIndex(position);
            hideFragment();
            getSupportFragmentManager().beginTransaction().show(privacyMaskFragment).commit();
            privacyMaskFragment.setSettingCallInfo(this);
            privacyMaskFragment.initBase(REQUEST_CODE_PRIVACY_MASK, mDeviceWrapper, mCurrentChannel);
        }
    }

    @SuppressLint("LongLogTag")
    private void checkFirmwareUpdate() {
        // The online check needs the channel's firmware identifiers, which exist only after the
        // fetch, so it is skipped before then.
        if (!mIsOptionGot) return;

        String channelFWMagic = mDeviceOption.getChannelFWMagic(mCurrentChannel);
        String channelFWVersion = mDeviceOption.getChannelFWVersion(mCurrentChannel);
        String channelODMNum = mDeviceOption.getChannelODMNum(mCurrentChannel);
        String channelSerialNum = mDeviceOption.getChannelSerialNum(mCurrentChannel);
        // Sends the channel's firmware version, ODM number, serial number and firmware magic. The
        // reply may not come back on the main thread, so the result is handed to mHandler as a
        // WHAT_CHECK_VERSION message.
        OpenAPIManager.getInstance().getDeviceController().checkFirmware(this,
                channelFWVersion, channelODMNum, channelSerialNum, channelFWMagic,
                BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer resultCode, BaseInfo result, IOException e) {
                        String firmwareUrl = "";
                        Message message = new Message();
                        message.obj = false;
                        message.what = WHAT_CHECK_VERSION;
                        // obj stays false unless the call returned 1 and the response text
                        // contains "http". A false result shows the latest-firmware toast instead
                        // of the dialog.
                        if (resultCode == 1) {
                            if (result != null) {
                                firmwareUrl = result.toString();
                            }
                            if (firmwareUrl.contains("http")) {
                                message.obj = true;
                            }
                            mHandler.sendMessage(message);
                        } else {
                            mHandler.sendMessage(message);
                        }
                    }
                });
    }


    /**
     * Each flag is set when the user changes that setting. recordOperateLog reads them after a
     * successful commit to decide which fields go into the log.
     */
    private boolean isOperatePushSwitch;
    private boolean isOperateMotionDetectSwitch;
    private boolean isOperateVideoService;
    private boolean isOperateRecordSwitch;
    private boolean isOperateUpgrade;
    private boolean isOperatePIRSetting;

    @SuppressLint("LongLogTag")
    @Override
    public void onCheckBoxChange(View view, SettingItemInfo itemInfo, int position) {
        Log.i(TAG, "onCheckBoxChange: ------>" + itemInfo.isCheckBoxEnable() + "----pos=" + position + "----->title=" + itemInfo.getTitle());
        // The adapter has already applied the new state to itemInfo, so isCheckBoxEnable is the
        // state after the tap.
        boolean on = itemInfo.isCheckBoxEnable();

        String title = String.valueOf(itemInfo.getTitle());
        if (title.equals(getSourceString(SRC_push))) {//移动检测推送
            mSetSession.enableMotionPush(on);
            isOperatePushSwitch = true;
        } else if (title.equals(getSourceString(SRC_record))) {
            mSetSession.setRecordMode(on ? MOTION : NONE);
            isOperateRecordSwitch = true;
        } else if (title.equals(getSourceString(SRC_devicesetting_video_service))) {
            // Turning the video service on stages both features at once. Turning it off stages
            // nothing until the user confirms in the dialog, and cancelling turns the row back on.
            if (on) {
                mSetSession.enableLiveFeature(on);
                mSetSession.enablePlaybackFeature(on);
                isOperateVideoService = true;
            } else {
                showCloseVideoServiceDialog();
            }
        }
    }


    private void recordBaseLogData() {
        // Adds the device id, channel, device firmware (read with channel -1) and channel
        // firmware. Empty firmware strings are left out. It is called only after some operation
        // field was recorded.
        if (!mIsOptionGot) return;

        if (logDataMap == null) {
            logDataMap = new HashMap<>();
        }

        String oid = mDeviceWrapper.getInfo().getEseeid();
        String deviceFirmware = mDeviceOption.getChannelFWVersion(-1);
        String deviceCameraFirmware = mDeviceOption.getChannelFWVersion(mCurrentChannel);

        logDataMap.put("DeviceID", oid);
        logDataMap.put("CameraChannel", mCurrentChannel);

        if (!TextUtils.isEmpty(deviceFirmware)) {
            logDataMap.put("DeviceFirmware", deviceFirmware);
        }

        if (!TextUtils.isEmpty(deviceCameraFirmware)) {
            logDataMap.put("DeviceCameraFirmware", deviceCameraFirmware);
        }
    }

    /**
     * Reads the staged values (the true readings) for each setting the user changed and returns
     * whether anything was added. Settings that read as empty are skipped without counting.
     */
    private boolean recordOperateLog() {

        if (logDataMap == null) {
            logDataMap = new HashMap<>();
        }

        boolean isOperate = false;

        if (isOperateUpgrade) { //固件升级
            logDataMap.put("FirmwareUpdate", 1);
            isOperate = true;
        }

        if (isOperatePushSwitch) { //推送开关
            logDataMap.put("MotionPushEnable", mDeviceOption.isPushEnabled(true) ? 1 : 0);
            isOperate = true;
        }

        if (isOperateMotionDetectSwitch) { //移动侦测
            String motionLevel = mDeviceOption.getMotionLevel(true);
            if (!TextUtils.isEmpty(motionLevel)) {
                logDataMap.put("MotionSensitivity", motionLevel);
                isOperate = true;
            }
        }

        if (isOperateVideoService) { //视频服务
            // Logs 1 when live or playback is enabled after editing, and 0 when both are off.
            int featureValue = mDeviceOption.isLiveFeatureEnabled(true) || mDeviceOption.isPlaybackFeatureEnabled(true) ? 1 : 0;
            logDataMap.put("Feature", featureValue);
            isOperate = true;
        }

        if (isOperateRecordSwitch) { //录像开关
            String recordMode = mDeviceOption.getRecordMode(true);
            if (!TextUtils.isEmpty(recordMode)) {
                // Logged as a Boolean that is true for any record mode other than "none".
                logDataMap.put("TimeRecordEnable", !NONE.equals(recordMode));
                isOperate = true;
            }
        }

        if (isOperatePIRSetting) { //PIR设置
            logDataMap.put("PIRSchedule", 1);
            // -1 means updateInfo never received that PIR value, so the field is omitted.
            if (recordTime != -1) {
                logDataMap.put("PIRRecordDur", recordTime);
            }

            if (delayTime != -1) {
                logDataMap.put("PIRRecordDelay", delayTime);
            }

            isOperate = true;
        }

        return isOperate;
    }

    /**
     * Filled by updateInfo from the PIR panel's staged values. They keep -1 if the device never
     * reported them.
     */
    private int recordTime = -1;
    private int delayTime = -1;


    private void recordLogAndUpload() {
        // Runs on the ThreadManager pool. Operation fields are gathered first, and base fields and
        // the upload follow only when at least one operation was recorded.
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (recordOperateLog()) {
                    recordBaseLogData();
                    //上传日志
                    ApplicationHelper.getLogEventListener().addData("DeviceSettings", logDataMap);
                    ApplicationHelper.getLogEventListener().uploadData();
                }

                // The map is cleared and set to null whether or not anything was uploaded, so the
                // next save starts fresh.
                if (logDataMap != null) {
                    logDataMap.clear();
                }
                logDataMap = null;
            }
        });
    }


    @Override
    public void updateInfo(int type) {
        if (type == GateWayChannelSettingFragment.TYPE_ACT_MOTION_MANAGER) { //移动侦测
            mMotionSensitivityInfo.setContent(SettingUtil.getMotionSensitivity(this, mDeviceOption.getMotionLevel(true)));
            mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mMotionSensitivityInfo));
            isOperateMotionDetectSwitch = true;
        } else if (type == GateWayChannelSettingFragment.TYPE_ACT_VIDEO_MANAGER) { //图像设置
        } else if (type == REQUEST_CODE_AUDIO_VOLUME) { //声音设置
        } else if (type == 1) {//Pir设置
            isOperatePIRSetting = true;
            // Push is compared only if it was not already flagged and the device reported a push
            // state.
            if (!isOperatePushSwitch && mPushEnable) { //移动侦测推送开关
                if (mDeviceOption.isPushEnabled(false) != mDeviceOption.isPushEnabled(true)) {
                    isOperatePushSwitch = true;
                }
            }

            if (!isOperateMotionDetectSwitch) {
                // A null before-value means the device never reported a motion level, so no
                // comparison is made.
                String before = mDeviceOption.getMotionLevel(false);
                if (before != null) {
                    String after = mDeviceOption.getMotionLevel(true);
                    if (!before.equals(after)) {
                        isOperateMotionDetectSwitch = true;
                    }
                }
            }

            // Only non-null values replace the -1 defaults. For example, a staged delay of 10
            // stores delayTime as 10 and later logs it as PIRRecordDelay.
            Integer pirDelay = mDeviceOption.getPIRDelayTime(true);
            Integer pirRecord = mDeviceOption.getPIRPushTime(true);

            if (pirDelay != null) {
                delayTime = pirDelay;
            }
            if (pirRecord != null) {
                recordTime = pirRecord;
            }
        }
    }

    @Override
    public void onRefresh() {

    }


    @Override
    public void updateTimeZone(int requestCode, final TimeZoneFragment.TimeZoneInfo timeZoneInfo) {

    }

    private boolean mIsAddPirItem;

    @Override
    public void updateVoice(int type, final boolean ringEnabled, final boolean ringCustom) {


    }

    @Override
    public void onClickBtn(View view) {

        int id = view.getId();
        if (id == R.id.dialog_bottom_tv) {
            if (mSettingSetup == SETTING_SETUP_SIGNLE) return;
            mSettingSetup = SETTING_SETUP_SIGNLE;

            // Puts the panel into its "testing" layout before the request goes out. checkSignal
            // swaps in the result layout when data arrives.
            signalDetectionFragment.titleTv.setText("");
            signalDetectionFragment.dialogMiddleTv.setVisibility(View.VISIBLE);
            signalDetectionFragment.dialogTitleLine.setVisibility(View.INVISIBLE);
            signalDetectionFragment.dialogContentLl.setVisibility(View.INVISIBLE);
            signalDetectionFragment.dialogMiddleTv.setText(getSourceString(SRC_devicesetting_Device_signal_Being_tested));
            signalDetectionFragment.dialogBottomBtn.setText(getSourceString(SRC_devicesetting_Device_signal_checking));
            // A 30 second session that tests this channel and fetches the wireless check. It is
            // stored in mTestSession so the other button can close it.
            mTestSession = mDeviceOption.newGetSession()
                    .closeAfterFinish()
                    .usePassword()
                    .setTimeout(30 * 1000)
                    .testChannelManager(mCurrentChannel)
                    .appendWirelessCheck()
                    .addListener(new OptionSessionCallback() {
                        @Override
                        public void onSessionListener(MonitorDevice device, int code, int messageId, int channel) {
                            if (isFinishing()) {
                                return;
                            }

                            checkSignal(code);
                        }
                    });
            mTestSession.commit();
        } else {
            mSettingSetup = SETTING_SETUP_NORMAL;

            if (null != mTestSession) {
                mTestSession.close();
            }
        }
    }

    private void checkSignal(final int resultCode) {
        // Posted to mHandler because the session reply may come from another thread. Result 4
        // leaves the testing layout unchanged.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mSettingSetup = SETTING_SETUP_NORMAL;
                if (resultCode == 4) {
                    return;
                }

                Integer wirelessSignal = mDeviceOption.getWirelessSignal();
                Integer wirelessThroughput = mDeviceOption.getWirelessThroughput();

                // Both the signal and throughput values must be present to show results. Otherwise
                // only a failure toast is shown.
                if (wirelessSignal != null && wirelessThroughput != null) {
                    signalDetectionFragment.titleTv.setText(getSourceString(SRC_devicesetting_Device_signal_Test_results));

                    signalDetectionFragment.dialogMiddleTv.setVisibility(View.INVISIBLE);
                    signalDetectionFragment.dialogBottomBtn.setText(getSourceString(SRC_devicesetting_Device_signal_test_again));
                    signalDetectionFragment.dialogTitleLine.setVisibility(View.VISIBLE);
                    signalDetectionFragment.dialogContentLl.setVisibility(View.VISIBLE);

                    signalDetectionFragment.dialogFirstTv.setText(getSourceString(SRC_devicesetting_Device_signal_level) + "\t\t"
                            + SettingUtil.getDeviceSignal(IpadGateWayChannelSettingActivity.this, wirelessSignal));
                    // Bandwidth is the absolute throughput divided by 1024, with one decimal. For
                    // example, -3584 shows as "3.5KB/s".
                    signalDetectionFragment.dialogSecondTv.setText(getSourceString(SRC_devicesetting_Device_signal_Network_bandwidth) + "\t\t"
                            + mDecimalFormat.format(Math.abs(wirelessThroughput) / 1024.0F) + "KB/s");

                    // 30%
                    if (wirelessSignal < 30) {
                        signalDetectionFragment.dialogThirdTv.setText(getSourceString(SRC_devicesetting_Device_signal_Change));
                    } else {
                        signalDetectionFragment.dialogThirdTv.setText("");
                    }
                } else {
                    JAToast.show(IpadGateWayChannelSettingActivity.this, getSourceString(SRC_deviceSetting_setupFail));
                }

            }
        });
    }


    private void showDialog() {
        // The dialog is created once and reused. Its texts and listener are set again on every
        // call.
        if (mUpgradeDialog == null)
            mUpgradeDialog = new AlertDialog(IpadGateWayChannelSettingActivity.this);

        mUpgradeDialog.show();
        mUpgradeDialog.contentTv.setText(getSourceString(SRC_devSetting_deviceUpdate_tips_1));
        mUpgradeDialog.cancelBtn.setText(getSourceString(SRC_me_temporary));
        mUpgradeDialog.confirmBtn.setText(getSourceString(SRC_confirm));
        mUpgradeDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
        mUpgradeDialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
            @Override
            public void onAlertDialogClick(View view) {
                if (view.getId() == R.id.dialog_confirm_btn) {
                    Toast.makeText(IpadGateWayChannelSettingActivity.this, getSourceString(SRC_devSetting_deviceUpdate_tips_2), Toast.LENGTH_LONG).show();
                    // A one-shot session marks this channel, starts the firmware upgrade and
                    // closes after it finishes.
                    mSettingSetup = SETTING_SETUP_UPGRADE;
                    mSettingLoadingDialog.show();
                    mDeviceOption.newSetSession().closeAfterFinish()
                            .usePassword()
                            .enableChannelSetting(mCurrentChannel)
                            .upgradeFirmware().addListener(new OptionSessionCallback() {

                        @Override
                        public void onSessionListener(MonitorDevice device, int code, int messageId, int channel) {
                            if (isFinishing()) {
                                return;
                            }

                            // A zero result starts the log upload, dismisses the loading dialog
                            // and opens the main screen with "from" set to 2 and CLEAR_TOP. Any
                            // other result dismisses the dialog and shows a failure toast.
                            if (code == 0) {
                                isOperateUpgrade=true;
                                recordLogAndUpload();
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mSettingLoadingDialog.dismiss();

                                        Router.build("com.bravora.modulemain.activity.MainActivity")
                                                .with("from", 2)
                                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                                .go(getBaseContext());
                                    }
                                });
                            } else {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mSettingLoadingDialog.dismiss();
                                        JAToast.show(IpadGateWayChannelSettingActivity.this, getSourceString(SRC_deviceSetting_setupFail));
                                    }
                                });
                            }

                        }

                    }).commit();
                }
            }
        });
    }


    private void handleUpgrade() {
        // A red icon means the fetch already showed a newer version, so the dialog opens at once.
        // Otherwise the server is asked first, and the dialog or the latest-firmware toast follows
        // from its reply.
        if (mUpgradeItemInfo.isRedIcon()) {
            //显示弹框
            showDialog();
        } else {
            //检查固件版本
            checkFirmwareUpdate();
        }
    }


    private void handleRecordMode() {

    }

    private void showCloseVideoServiceDialog() {
        // The dialog cannot be shown on a destroyed activity, so the method returns in that case.
        if (isDestroyed()) {
            return;
        }

        if (mVideoServiceDialog == null) {
            mVideoServiceDialog = new CommonTipDialog(this);
            mVideoServiceDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    // Confirming stages both features off on the shared session. Nothing is sent
                    // until save commits.
                    mSetSession.enableLiveFeature(false);
                    mSetSession.enablePlaybackFeature(false);
                    isOperateVideoService = true;
                }

                @Override
                public void cancel(View view) {
                    // Cancelling turns the row back on and redraws it, so the list matches the
                    // state still staged on the session.
                    if(null!=mVideoService&&null!=mAdapter) {
                        mVideoService.setCheckBoxEnable(true);
                        mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mVideoService));
                    }
                }

                @Override
                public void dismiss(boolean isConfirmAction) {
                    // Closing the dialog any way other than confirm is handled as a cancel, which
                    // restores the checkbox.
                    if (!isConfirmAction) {
                        cancel(null);
                    }
                }
            });
        }

        mVideoServiceDialog.show();
        mVideoServiceDialog.mContentTv.setText(SRC_devicesetting_video_service_prompt);
    }

    private void showExitDialog() {

        // The dialog is created and shown on the first call, so the isShowing check at the end
        // skips a second show.
        if (mExitDialog == null) {
            mExitDialog = new AlertDialog(this);
            mExitDialog.show();
            mExitDialog.contentTv.setText(SrcStringManager.SRC_setting_tips_save);
            mExitDialog.confirmBtn.setText(SrcStringManager.SRC_me_photo_album_save);
            mExitDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mExitDialog.cancelBtn.setText(SrcStringManager.SRC_cloud_error_tips_drop);
            mExitDialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
                @Override
                public void onAlertDialogClick(View view) {
                    // The positive button runs the same checks and commit as the save button. The
                    // negative button closes the screen without committing.
                    if (view.getId() == AlertDialog.POSITIVE_ID) {
                        onClickSave(view);
                    } else if (view.getId() == AlertDialog.NEGATIVE_ID) {
                        finish();
                    }
                }
            });
        }
        if (mExitDialog.isShowing()) {
            return;
        } else {
            mExitDialog.show();
        }

    }


    @Override
    public void switchFragment(int type, String name) {
        //重新检测信号
        if (mSettingSetup == SETTING_SETUP_SIGNLE) return;
        mSettingSetup = SETTING_SETUP_SIGNLE;
        signalDetectionFragment.titleTv.setText("");
        signalDetectionFragment.dialogMiddleTv.setVisibility(View.VISIBLE);
        signalDetectionFragment.dialogTitleLine.setVisibility(View.INVISIBLE);
        signalDetectionFragment.dialogContentLl.setVisibility(View.INVISIBLE);
        signalDetectionFragment.dialogMiddleTv.setText(getSourceString(SRC_devicesetting_Device_signal_Being_tested));
        signalDetectionFragment.dialogBottomBtn.setText(getSourceString(SRC_devicesetting_Device_signal_checking));
        mDeviceOption.newGetSession()
                .closeAfterFinish()
                .usePassword()
                .testChannelManager(mCurrentChannel)
                .setTimeout(30 * 1000)
                .appendWirelessCheck()
                .addListener(new OptionSessionCallback() {
                    @Override
                    public void onSessionListener(MonitorDevice device, int code, int messageId, int channel) {
                        if (isFinishing()) {
                            return;
                        }
                        checkSignal(code);
                    }
                }).commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes through the same unsaved-changes check as the title bar back
        // button, and it is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onClickBack(null);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
