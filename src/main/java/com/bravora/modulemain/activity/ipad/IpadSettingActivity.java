/*
 * Runs a two-pane device settings screen: a list of setting rows, with one detail fragment shown
 * beside it at a time. On creation it opens a long-lived set session that collects the user's
 * edits. It then loads the device's options in two get sessions, getOptionData followed by
 * getSubOptionData, before updateUI builds the rows; if the device is not yet connected, it
 * connects first. Row clicks swap the detail fragment or open other screens, checkbox changes
 * stage values on mSetSession, and the save button commits them, while time sync, reboot and
 * firmware upgrade each run their own one-shot session. The mSettingSetup state blocks navigation
 * during a time sync, and the isUse flags record which settings were touched so that log data can
 * be uploaded on a worker thread.
 */
package com.bravora.modulemain.activity.ipad;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.odm.JAODMConfigInfo;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.thread.ThreadManager;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.adapter.ipad.IpadSettingItemRecyclerAdapter;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulemain.decoration.SettingItemDecoration;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulemain.utils.SettingUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.bravora.modulesrc.SrcStringManager.*;

/**
 * Registered with Router under its full class name. Screens open it with Router.build and this
 * same string, so renaming the class does not change the route; only editing this value does.
 */
@Route("com.bravora.modulemain.activity.ipad.IpadSettingActivity")
public class IpadSettingActivity extends BaseSettingActivity implements IpadSettingItemRecyclerAdapter.OnItemClickListener,
        IpadSettingItemRecyclerAdapter.OnCheckBoxChangeListener, SettingCallInfo {
    private static final String TAG = "IpadSettingActivity";
    /**
     * Becomes true only after getSubOptionData succeeds. Until then, updateUI fetches instead of
     * building rows, and log recording and firmware checks return early, so every later step
     * depends on both get sessions having finished in order.
     */
    protected boolean mIsOptionGot = false;
    /**
     * Values held by mSettingSetup. TIMESYNC makes most row clicks, save and upgrade show a
     * "synchronizing" toast and return. SAVE makes the back action show a "saving" toast instead
     * of leaving.
     */
    private static final int SETTING_SETUP_NORMAL    = 0;
    private static final int SETTING_SETUP_SAVE      = 1;
    private static final int SETTING_SETUP_UPGRADE   = 2;
    private static final int SETTING_SETUP_TIMESYNC  = 3;
    private static final int SETTING_SETUP_HOMEMODE  = 4;
    public static final String INTENT_DEVICE_INFO = "device_info";

    /**
     * Request codes attached when Router starts the time zone, record schedule and advanced
     * settings screens for a result.
     */
    private static final int REQUEST_CODE_TIMEZONE = 10;
    private static final int REQUEST_CODE_TIME_RECORD = 12;
    private static final int REQUEST_CODE_DEVICE_SETTING_MANAGER = 14;

    /**
     * Message codes handled by mHandler: show or hide mLoadingDialog, or deliver a firmware check
     * result whose obj is a Boolean telling whether newer firmware exists.
     */
    private static final int WHAT_SWI_SHOW = 0;
    private static final int WHAT_SWI_HIDE = 1;
    private static final int WHAT_CHECK_VERSION = 2;

    /**
     * Current operation state, one of the SETTING_SETUP values. It is reset to NORMAL when a time
     * sync callback arrives and whenever updateUI hands new rows to the adapter.
     */
    private int mSettingSetup;

    private boolean mSetVolume;
    /**
     * Re-armed on every onResume and cleared just before this screen opens a sub-screen or a pane
     * that edits settings outside the list.
     */
    private boolean isResponseUpdateUI = true;

    private SettingItemInfo mFirmwareInfo;
    /**
     * Cached result of the silent first firmware check. When true, tapping the update row shows
     * the upgrade dialog at once instead of asking the server again.
     */
    private boolean         isHasNewUpgrade = false;

    /**
     * Banner made visible when a pre-connected device reports status 0 and hidden again on status
     * 6.
     */
    @BindView(R.id.alert_ll)
    LinearLayout mAlertLl;

    private final static Map<String, Integer> MAP_TYPE_LANGUAGE = new HashMap<String, Integer>();
    /**
     * Rows built by updateUI and handed to the adapter. The item decoration also reads it by
     * position to decide padding, so it must match what the list shows.
     */
    private List<SettingItemInfo> mData = new ArrayList<>();
    private AlertDialog mUpgradeDialog;
    /**
     * Row for the time-recording schedule. It is created only when the device reports a
     * time-record state. With mVideoSettingEnable it is the second child of the record-setting
     * switch.
     */
    private SettingItemInfo mTimeRecordManagerItemInfo;
    private SettingItemInfo mTimeSyncItemInfo;
    private int mCurrentChannel = 0;
    /**
     * Key/value log payload. It is created lazily by recordBaseLogData or recordOperateLog, filled
     * on a worker thread, and cleared and set to null after each upload attempt.
     */
    private Map<String, Object> logDataMap;
    /**
     * Each isUse flag is set true when the user changes the matching setting. recordOperateLog
     * writes an entry only for flags that are set, so untouched settings never appear in the
     * upload.
     */
    private boolean isUseAudioSwitch = false;
    private boolean isUseAudioPromptSwitch = false;
    private boolean isUseAudioPromptLanguage = false;
    private boolean isUseVideoService = false;
    private boolean isUseDefinition = false;
    private boolean isUseMode = false;
    private boolean isUseImageStyle = false;
    private boolean isUseMotionDetectAlarmSwitch = false;
    private boolean isUseMotionDetectRecordSwitch = false;
    private boolean isUseMotionDetectSensitivity = false;
    private boolean isUseTimeRecordSwitch = false;
    private boolean isUseConvenientSetting = false;
    private boolean isUseFirmwareUpdate = false;
    private boolean isUseDateFormat = false;
    private boolean isUseDayLightTimeSwitch = false;
    private boolean isUseDayLightTime = false;
    /**
     * Number of successful time syncs on this screen. It is logged as TimeSync and reset to zero
     * by recordLogAndUpload, which keeps onDestroy from uploading the same count twice.
     */
    private int mSyncTimeCount = 0;
    private boolean isStartConnect = false;
    private SettingItemInfo        promptInfo;
    private SettingItemInfo mVideoService;
    /**
     * Created lazily by showCloseVideoServiceDialog and reused; onDestroy dismisses it and drops
     * the reference.
     */
    private CommonTipDialog mVideoServiceDialog;
    @BindView(2131495393)
    JARecyclerView mJARecyclerView;
    private AlertDialog mTimeSuccessDialog;

    /**
     * Read from the ODM settings entry of type "videoSetting". When true and the device reports
     * time recording, the motion and time-record rows are grouped under one record-setting switch
     * and kept mutually exclusive.
     */
    private boolean mVideoSettingEnable;

    private SettingItemInfo mHomeModeInfo;

    private AlertDialog mTimeSyncDialog;

    private IpadSettingItemRecyclerAdapter mAdapter;

    /**
     * Restart button text. It is made visible in updateUI only when the device supports reboot,
     * and clicking it opens the restart confirmation.
     */
    @BindView(2131495428)
    TextView mRestTv;
    private SettingItemInfo mVideoSettingItemInfo;
    /**
     * Child rows of the record-setting switch. Index 0 is always the motion row and index 1 the
     * time-record row; the loops that use i == 0 and i == 1 rely on this order.
     */
    private List<SettingItemInfo> mVideoSettingList;
    /**
     * Detail panes found in the layout by onCreate. Every pane switch hides all of them first and
     * then shows exactly one, so only one is ever visible.
     */
    private DeviceVoiceFragment deviceVoiceFragment;
    private DeviceMoveFragment device_move_fragemnt;
    private AudioVolumeFragment audioVolumeFragment;
    private TFCardFragment tfCardFragment;
    private RecordScheduleFragment recordScheFragemnt;
    private MessagePushBitScheduleFragment mScheduleFragment;
    /**
     * Prompt about unsaved changes. It is created and given its click listener only on first use
     * and simply reshown afterwards.
     */
    private AlertDialog mSettingDialog;
    @BindView(2131493607)
    FrameLayout mSaveFl;
    @BindView(2131493609)
    ImageView mSaveIv;
    private AlertDialog mRestartDialog;
    /**
     * Shown while options load. Whether it was showing when updateUI began building the rows
     * decides if the default prompt-sounds pane is opened.
     */
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_setting_single_layout);
        ButterKnife.bind(this);
        // The fragment lookups must run before hideFragment, which passes each of these fields to
        // a hide call.
        deviceVoiceFragment = (DeviceVoiceFragment) getSupportFragmentManager().findFragmentById(R.id.device_voice_fragemnt);
        device_move_fragemnt = (DeviceMoveFragment) getSupportFragmentManager().findFragmentById(R.id.device_move_fragemnt);
        audioVolumeFragment = (AudioVolumeFragment) getSupportFragmentManager().findFragmentById(R.id.audio_volume_fragemnt);
        tfCardFragment = (TFCardFragment) getSupportFragmentManager().findFragmentById(R.id.tfcard_fragemnt);
        recordScheFragemnt = (RecordScheduleFragment) getSupportFragmentManager().findFragmentById(R.id.record_sche_fragemnt);
        mScheduleFragment = (MessagePushBitScheduleFragment) getSupportFragmentManager().findFragmentById(R.id.message_push_bit_schedule);
        // Created here once so that every restart click reuses the same dialog.
        mRestartDialog=new AlertDialog(this);
        // All panes start hidden. The first pane appears only after updateUI has built the rows.
        hideFragment();
        initBase();
        // initData creates both loading dialogs, which onDestroy later dismisses unconditionally,
        // so it must always run during creation.
        initData();
        mRestTv.setText(getSourceString(SRC_devicesetting_restart_camera));
    }

    /**
     * Handles the restart button. Confirming sends a reboot in its own one-shot set session
     * (closeAfterFinish), separate from mSetSession, so edits staged there are neither committed
     * nor lost by the reboot.
     */
    @OnClick(2131495428)
    public void resetDevice(){
        // The texts are set after show(), the same order every dialog in this class uses.
        mRestartDialog.show();
        mRestartDialog.contentTv.setText(SRC_devicesetting_restart_camera_prompt);
        mRestartDialog.cancelBtn.setText(getSourceString(SRC_cancel));
        mRestartDialog.confirmBtn.setText(getSourceString(SRC_confirm));
        mRestartDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
        mRestartDialog.confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog stays up until the reboot callback reports an accepted
                // result.
                mSettingLoadingDialog.show();
                mDeviceOption.newSetSession()
                        .closeAfterFinish()
                        .usePassword()
                        .reboot()
                        .addListener(new OptionSessionCallback() {
                            @Override
                            public void onSessionListener(MonitorDevice device, int code, int messageId, int channel) {
                                    // Either channel 0 or result code 4 ends the wait. Any other
                                    // result leaves the loading dialog showing and the user stays
                                    // on this screen.
                                    if (channel == 0||code==4) {
                                        // The session callback can arrive off the main thread, so
                                        // dismissing the dialog and navigating are moved onto the
                                        // UI thread.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mSettingLoadingDialog.dismiss();
                                                // Returns to the main screen with from=2 and
                                                // action=1 as extras for that screen to read.
                                                Router.build("com.bravora.modulemain.activity.MainActivity").with("from",2)
                                                        .with("action",1).go(IpadSettingActivity.this);
                                            }
                                        });

                                    }
                            }
                        }).commit();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Sub-screens are opened with this flag cleared; returning to this screen always sets it
        // back.
        isResponseUpdateUI = true;
    }

    @Override
    protected void onDestroy() {
        // Queued before teardown. It uploads only the sync count, and only if options were fetched
        // and at least one sync happened since the last upload.
        recordSyncTimeAndUpload();

        // Both dialogs come from initData, so they are assumed non-null here.
        mLoadingDialog.dismiss();
        mSettingLoadingDialog.dismiss();
        if (mTimeSuccessDialog != null){
            mTimeSuccessDialog.dismiss();
        }

        // The callback is unregistered before disconnecting, so connection changes caused by
        // teardown never reach this finishing activity.
        mDevice.unregisterEventCallback(mDeviceEventCallback);
        // discard then close drops any edits still staged on mSetSession, which is how leaving
        // without saving abandons them.
        mSetSession.discard();
        mSetSession.close();
        // The connection is kept if the device is pre-connected or the screen was opened with from
        // == 10.
        disconnect();

        if (mVideoServiceDialog != null) {
            if (mVideoServiceDialog.isShowing()) {
                mVideoServiceDialog.dismiss();
            }
            mVideoServiceDialog = null;
        }

        // Releases the child row list built by updateUI.
        if (mVideoSettingList != null) {
            mVideoSettingList.clear();
            mVideoSettingList = null;
        }

        super.onDestroy();
    }

    /**
     * Hides all six panes in a single transaction. Callers then show one pane in a second
     * transaction. Every field must have been found in onCreate, because a null fragment would
     * make the hide call fail.
     */
    private void hideFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.hide(deviceVoiceFragment);
        ft.hide(device_move_fragemnt);
        ft.hide(audioVolumeFragment);
        ft.hide(tfCardFragment);
        ft.hide(recordScheFragemnt);
        ft.hide(mScheduleFragment);
        ft.commit();
    }

    private void initBase() {
        getIntent().getExtras();
        setBaseTitle(getSourceString(SRC_device_setting));
        // Every new screen starts in NORMAL state, so navigation is unblocked until a sync starts.
        mSettingSetup = SETTING_SETUP_NORMAL;
    }

    /**
     * Constructed without a Looper argument while the activity is being created, so it is bound to
     * the main thread. Runnables and messages posted here from session callbacks therefore run on
     * the UI thread.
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

                case WHAT_CHECK_VERSION:
                    // The Boolean comes from checkFirmwareVersion: true opens the upgrade prompt,
                    // false shows the "latest firmware" toast.
                    showUpgradeDialog((Boolean) msg.obj);
                    break;

                default:
                    break;
            }
        }
    };

    private void initData() {
        // The activity listens for both row clicks and checkbox changes, and the adapter calls
        // back into onItemClick and onCheckBoxChange.
        mAdapter = new IpadSettingItemRecyclerAdapter(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnCheckBoxChangeListener(this);
        mJARecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mJARecyclerView.addItemDecoration(new SettingItemDecoration(this, new SettingItemDecoration.OnPaddingListener() {
            @Override
            public boolean enablePadding(int position) {
                // Any position that mData cannot answer, for example before the first build,
                // throws here. That is caught and treated as no padding instead of crashing the
                // drawing pass.
                try {
                    return mData.get(position).isEnablePadding();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return false;
            }

            @Override
            public boolean enableDivider(int position) {
                // Every row gets a divider, whatever its position.
                return true;
            }
        }));
        mJARecyclerView.setAdapter(mAdapter);
        // Two separate dialogs: mLoadingDialog covers option loading, and mSettingLoadingDialog
        // covers save, reboot and upgrade, so dismissing one never hides the other.
        mLoadingDialog = new LoadingDialog(this);
        mSettingLoadingDialog = new LoadingDialog(this);
        mSaveFl.setVisibility(View.VISIBLE);
        mSaveIv.setVisibility(View.VISIBLE);
        mSaveIv.setImageResource(R.mipmap.icon_setting_right);
        // The loop stops at the first entry whose type is "videoSetting". If there is none,
        // mVideoSettingEnable stays false and the motion and time rows are listed flat.
        List<JAODMConfigInfo.SettingsBean> settings = mODMManager.getJaodmConfigInfo().getSettings();

        for (JAODMConfigInfo.SettingsBean settingsBean : settings) {
            if ("videoSetting".equals(settingsBean.getType())) {
                mVideoSettingEnable = settingsBean.isEnable();
                break;
            }
        }

        // Registered before connect(0) below, so the status change that a fresh connection
        // produces reaches mDeviceEventCallback and triggers the option fetch.
        mDevice.registerEventCallback(mDeviceEventCallback);

        // Long-lived session with a 20 second timeout. checkbox handlers stage edits on it and
        // onClickSave commits them. Its listener finishes the screen on code 0 (success toast)
        // or 4 (failure toast) and passes other codes to handleSessionErrorResult.
        mSetSession = mDeviceOption.newSetSession()
                .usePassword()
                .setTimeout(20000)
                .addListener(new OptionSessionCallback() {
                    @Override
                    public void onSessionListener(MonitorDevice device, final int code, int messageId, int channel) {
                        // Results that arrive after finish() has started are ignored, so no toast
                        // or second finish runs.
                        if (isFinishing()) {
                            return;
                        }
                        if (code == 0 || code == 4) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    JAToast.show(IpadSettingActivity.this, getSourceString(code == 0 ? SRC_save_success : SRC_setting_save_failed));
                                    finish();
                                }
                            });
                        } else {
                            if (mSettingSetup == SETTING_SETUP_SAVE) {
                                mSettingSetup = SETTING_SETUP_NORMAL;
                            }
                            handleSessionErrorResult(code, messageId);
                        }
                    }
                });
        // save() runs once here, before any edits are staged. Saving by the user goes through
        // commit() in onClickSave.
        mSetSession.save();

        // Three cases. If connected, fetch now. If idle, either show the wrong-credentials toast
        // on an auth failure or connect, and the fetch then starts when status 6 arrives. If
        // already connecting, do nothing and wait for that same status callback.
        if (mDevice.isConnected(0)) {
            mLoadingDialog.show();
            getOptionData();
        } else if (!mDevice.isConnecting(0)) {
            if (mDevice.isAuthFailed(0)){
                mSettingFailTipToast.setImageText(getSourceString(SRC_devicelist_wrong_user_name_password));
                mSettingFailTipToast.show();
            }else {
                mLoadingDialog.show();
                mDevice.connect(0);
            }
        }

        // Clears earlier log data so that uploads from this screen carry only entries recorded
        // here.
        ApplicationHelper.getLogEventListener().resetLogData();
    }

    /**
     * Runs on the UI thread and always dismisses mLoadingDialog. State 3 shows the timeout
     * toast and finishes the screen; state 2 shows the wrong-credentials toast and stays; any other
     * state only removes the loading dialog.
     */
    protected final void handleSessionErrorResult(final int state, final int errorCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                    mLoadingDialog.dismiss();
                    if (state == 3) {
                        mSettingFailTipToast.setImageText(getSourceString(SRC_deviceSetting_setupTimeout));
                        mSettingFailTipToast.show();
                        hideFragment();
                        finish();
                    } else if (state == 2) {
                        JAToast.show(getApplicationContext(), getSourceString(SRC_devicelist_wrong_user_name_password));
                    }
            }
        });
    }

    /**
     * Receives the first get session. Success calls updateUI, which on this first pass only starts
     * getSubOptionData because mIsOptionGot is still false; failures are passed on with messageId
     * as the second argument.
     */
    protected final OptionSessionCallback mGettingCallback = new OptionSessionCallback() {
        @Override
        public void onSessionListener(MonitorDevice device, int code, int messageId, int channel) {
            if (isFinishing()) {
                return;
            }
            if (code == 0) {
                updateUI();
            } else {
                handleSessionErrorResult(code, messageId);
            }
        }
    };

    /**
     * Reacts to connection status changes on the UI thread. Status 6 hides the banner and fetches
     * options, status 2 reports an error, and status 0 shows the banner; each case is also gated
     * by whether the wrapper is pre-connected.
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
                        case JAConnectorV2.LINK_CONNECTED:
                            mAlertLl.setVisibility(View.GONE);
                            // A pre-connected device fetches options from this callback only
                            // while they have not been fetched yet.
                            if (!mDeviceWrapper.isPreConnect() || !mIsOptionGot) {
                                getOptionData();
                            }
                            break;
                        case JAConnectorV2.LINK_FAILED:
                            // The error toast and the end of loading apply only when the device is
                            // not pre-connected.
                            if (!mDeviceWrapper.isPreConnect()) {
                                mLoadingDialog.dismiss();
                                JAToast.show(IpadSettingActivity.this, getSourceString(SRC_play_error_tips_1));
                            }
                            break;
                        case 0:
                            // Only a pre-connected device shows the banner, and the list scrolls
                            // to the top so that the banner is in view.
                            if (mDeviceWrapper.isPreConnect()) {
                                mAlertLl.setVisibility(View.VISIBLE);
                                mJARecyclerView.scrollToPosition(0);
                            }
                            break;
                        default:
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
     * Builds a one-shot get session for the groups every device needs, then appends groups based
     * on channel count and commits. Either way the result reaches mGettingCallback.
     */
    protected void getOptionData() {
        if (isFinishing()) {
            return;
        }
            GetOptionSession getSession = mDeviceOption.newGetSession()
                    .usePassword()
                    .closeAfterFinish()
                    .appendDeviceInfo()
                    .appendModeSetting()
                    .appendSystemOperation(false)
                    .appendPromptSounds()
                    .appendTFCardManager(true)
                    .addListener(mGettingCallback);
            // A single-channel device also fetches alarm, cloud, feature and capability data; any
            // other channel count fetches channel and wireless management groups instead.
            if (mDeviceWrapper.getChannelCount() == 1) {
                getSession
                        .appendAlarmSetting()
                        .appendOSSCloudSetting()
                        .appendFeature()
                        .appendCapabilitySet()
                        .commit();
            } else {
                getSession
                        .appendChannelInfo()
                        .appendWirelessManager()
                        .appendChannelManager()
                        .appendChannelInfo()
                        .commit();
            }
    }

    /**
     * Second fetch, for fisheye, record, video, LTE and cover data. Once it succeeds, later
     * callbacks are dropped by the mIsOptionGot check, so rows are built only once per load.
     */
    private void getSubOptionData() {
        mDeviceOption.newGetSession()
                         .closeAfterFinish()
                         .usePassword()
                         .appendDeviceInfo()
                         .appendModeSetting()
                         .appendFisheyeSetting()
                         .appendRecordManager()
                         .appendVideoManager()
                         .appendLTE()
                         .appendCoverSetting()
                         .addListener(new OptionSessionCallback() {
                             @Override
                             public void onSessionListener(MonitorDevice device, final int code, int messageId, int channel) {
                                 if (isFinishing() || mIsOptionGot) {
                                     return;
                                 }
                                 if (code != 0){
                                     handleSessionErrorResult(code, messageId);
                                 } else {
                                     mHandler.post(new Runnable() {
                                         @Override
                                         public void run() {
                                             // The flag is set before updateUI, so updateUI takes
                                             // the build path. Reversing the order would make it
                                             // start another sub-option fetch and loop.
                                             mIsOptionGot = true;
                                             updateUI();
                                         }
                                     });
                                 }
                             }
                         })
                         .commit();
    }

    /**
     * Leaves the connection open when the device is pre-connected or the screen was opened with
     * from == 10; otherwise disconnects the wrapped device.
     */
    private void disconnect() {
        if (mDeviceWrapper.isPreConnect()) {
            return;
        }

        if (getIntent().getIntExtra("from", -1) == 10) {
            return;
        }

        mDeviceWrapper.getDevice().disconnect();
    }

    @OnClick(2131493607)
    void onClickSave(View view) {

        // Saving is refused while a time sync is running, because that sync uses its own session.
        if (mSettingSetup == SETTING_SETUP_TIMESYNC) {
            JAToast.show(this, getSourceString(SRC_devicesetting_time_synchronization));
            return;
        }

        // A commit result of -5008 finishes the screen at once. Any other result shows the loading
        // dialog and waits for the mSetSession listener to finish on session 0 or 4.
        if (mSetSession.commit() == -5008) {
            finish();
        } else {
            mSettingSetup = SETTING_SETUP_SAVE;
            mSettingLoadingDialog.show();
        }
    }

    /**
     * Uploads only the TimeSync count with the base device fields, on a worker thread. It is
     * skipped when options were never fetched or no sync succeeded.
     */
    private void recordSyncTimeAndUpload() {
        if (!mIsOptionGot) {
            return;
        }

        if (mSyncTimeCount != 0) {
            ThreadManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // The log listener is reset before adding data, so that this upload carries
                    // only the DeviceSettings map built here.
                    ApplicationHelper.getLogEventListener().resetLogData();
                    recordBaseLogData();
                    logDataMap.put("TimeSync", mSyncTimeCount);
                    ApplicationHelper.getLogEventListener().addData("DeviceSettings", logDataMap);
                    ApplicationHelper.getLogEventListener().uploadData();
                    logDataMap.clear();
                    logDataMap = null;
                }
            });
        }
    }

    /**
     * Runs on a worker thread. It uploads when recordOperateLog found a touched setting and
     * otherwise resets the log data. In both cases it drops the map and zeroes mSyncTimeCount, so
     * onDestroy's sync upload does not repeat the count.
     */
    private void recordLogAndUpload() {
        if (!mIsOptionGot) {
            return;
        }

        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (updateLogData()) {
                    ApplicationHelper.getLogEventListener().uploadData();
                } else {
                    ApplicationHelper.getLogEventListener().resetLogData();
                }
                if (logDataMap != null) {
                    logDataMap.clear();
                }
                logDataMap = null;
                mSyncTimeCount = 0;
            }
        });
    }

    /**
     * Adds the base fields and every flagged change to the DeviceSettings entry, but does not
     * upload. It returns true only if at least one flagged setting or a nonzero sync count was
     * written.
     */
    private boolean updateLogData() {
        boolean isHasRecord = false;
        if (mIsOptionGot) {
            recordBaseLogData();
            isHasRecord = recordOperateLog();
            ApplicationHelper.getLogEventListener().addData("DeviceSettings", logDataMap);
        }
        return isHasRecord;
    }

    /**
     * Two-phase: the first call only starts getSubOptionData, and the call it triggers rebuilds
     * every row from the device's current options. The order is voice, prompt sounds, optional
     * volume, motion/time recording, time sync, optional home mode, firmware, storage, optional
     * video service, optional flip/mirror, battery and advanced settings.
     */
    private void updateUI() {
        if (!mIsOptionGot) {
            getSubOptionData();
            return;
        }

        final boolean wasLoading = mLoadingDialog.isShowing();
        mLoadingDialog.dismiss();


        // The list is cleared first because updateUI can run again through updateInfo, and
        // appending without clearing would duplicate every row.
        mData.clear();

        SettingItemInfo itemInfo = SettingItemRecyclerAdapter.addItem(3, getSourceString(SRC_deviceSettings_voice), "");
        itemInfo.setEnablePadding(true);
        itemInfo.setCheckBoxEnable(mDeviceOption.isAudioEnabled(false));
        mData.add(itemInfo);

        // The prompt-sounds row is the second entry, index 1, which is the index the default pane
        // selection below relies on.
        promptInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SRC_prompt_sounds), SettingUtil.getSwitchState(IpadSettingActivity.this, mDeviceOption.isPromptEnabled(false)),
                getSourceString(SRC_prompt_sounds_content));
        promptInfo.setEnablePadding(true);
        mData.add(promptInfo);

        SettingItemInfo volumeItem = null;
        Integer inputVolume = mDeviceOption.getInputVolume(false);
        Integer outputVolume = mDeviceOption.getOutputVolume(false);
        // The volume row appears if either value is non-null; the device pane is opened with type
        // 16.
        if (inputVolume != null || outputVolume != null) {
            volumeItem = SettingItemRecyclerAdapter.addItem(2, getSourceString(SRC_devicesetting_device_volume), "", getSourceString(SRC_devicesetting_device_volume_prompt));
            volumeItem.setEnablePadding(true);
            mData.add(volumeItem);
        }

        // The motion row is always built, but whether and where it is added depends on the
        // time-record state and mVideoSettingEnable.
        SettingItemInfo motionDection = SettingItemRecyclerAdapter.addItem(2, getSourceString(SRC_devicesetting_Motion_detection_management), "");
        motionDection.setEnablePadding(true);

        Boolean timeRecord = mDeviceOption.isTimeRecordEnabled(false);
        if (timeRecord != null) {
            mTimeRecordManagerItemInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SRC_devicesetting_Time_recording_management), SettingUtil.getSwitchState(IpadSettingActivity.this, timeRecord),
                    getSourceString(SRC_devicesetting_Set_recording_schedule));
        }

        // Three layouts. With no time-record state, only the motion row is shown. With grouping
        // off, both rows sit at the top level. With grouping on, a record-setting switch is added,
        // checked if either recording mode is on, and its children follow it only while it is
        // checked. Example: motion on and time recording off gives switch checked, motion checked,
        // time unchecked.
        if (mTimeRecordManagerItemInfo == null) {
            mData.add(motionDection);
        } else {
            if (!mVideoSettingEnable) {
                mData.add(motionDection);
                mData.add(mTimeRecordManagerItemInfo);
            } else {
                mVideoSettingItemInfo = SettingItemRecyclerAdapter.addItem(3, getSourceString(SRC_devicesetting_record_setting), "");
                mVideoSettingItemInfo.setEnablePadding(true);
                boolean isMotionEnable = false;
                boolean isTimeRecordEnable = false;
                isMotionEnable = mDeviceOption.isMotionEnabled(false);
                isTimeRecordEnable = mDeviceOption.isTimeRecordEnabled(false);
                boolean hasChecked = false;
                if (isMotionEnable || isTimeRecordEnable) {
                    hasChecked = true;
                }
                mVideoSettingItemInfo.setCheckBoxEnable(hasChecked);
                mData.add(mVideoSettingItemInfo);

                // The child list is reused across rebuilds and emptied, so the row objects from
                // the previous build are not kept.
                if (mVideoSettingList == null) {
                    mVideoSettingList = new ArrayList<>();
                } else {
                    mVideoSettingList.clear();
                }
                // child items shown under the record setting switch
                motionDection.setItemType(9);
                motionDection.setCheckBoxEnable(isMotionEnable);
                mTimeRecordManagerItemInfo.setItemType(9);
                mTimeRecordManagerItemInfo.setCheckBoxEnable(isTimeRecordEnable);
                mVideoSettingList.add(motionDection);
                // The time-record child shows no content or description text, unlike its top-level
                // form.
                mTimeRecordManagerItemInfo.setContent("");
                mTimeRecordManagerItemInfo.setDescription("");
                mVideoSettingList.add(mTimeRecordManagerItemInfo);

                if (hasChecked) {
                    mData.addAll(mVideoSettingList);
                }
            }
        }

        mTimeSyncItemInfo = SettingItemRecyclerAdapter.addItem(5, getSourceString(SRC_synchronous_time), "", getSourceString(SRC_synchronous_device_phone));
        mTimeSyncItemInfo.setEnablePadding(true);
        mData.add(mTimeSyncItemInfo);

        // The home mode row needs both the ODM general flag and a non-null convenient setting from
        // the device.
        if (JAODMManager.mJAODMManager.getJaGeneral().isSupportHomeSet()){
            if(mDeviceOption.getConvenientSetting() != null) {
                mHomeModeInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SRC_deviceSetting_mode_select), SettingUtil.getHomeMode(this, mDeviceOption.getConvenientSetting()));
                mHomeModeInfo.setEnablePadding(true);
                mData.add(mHomeModeInfo);
            }
        }

        mFirmwareInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SRC_devSettings_deviceUpdate), "");
        mFirmwareInfo.setEnablePadding(true);
        mData.add(mFirmwareInfo);

        SettingItemInfo storageItem = SettingItemRecyclerAdapter.addItem(2, getSourceString(SRC_devSettings_deviceStorage), "");
        storageItem.setEnablePadding(true);
        mData.add(storageItem);

        // The video service row appears only when both feature flags are known, and it is checked
        // if either is true. Example: live true and playback false gives a checked row.
        Boolean isEnableLiveFeature = mDeviceOption.isLiveFeatureEnabled(true);
        Boolean isEnablePlaybackFeature = mDeviceOption.isPlaybackFeatureEnabled(true);
        boolean isEnableVideoService = false;
        if (isEnableLiveFeature != null && isEnablePlaybackFeature != null) {
            isEnableVideoService = isEnableLiveFeature || isEnablePlaybackFeature;
            mVideoService = SettingItemRecyclerAdapter.addItem(3, getSourceString(SRC_devicesetting_video_service), "");
            mVideoService.setEnablePadding(true);
            mVideoService.setCheckBoxEnable(isEnableVideoService);
            mData.add(mVideoService);
        }

        //倒影、镜像
        Boolean flipProp = mDeviceOption.isVideoFlipEnabled(false);
        Boolean mirrorProp = mDeviceOption.isVideoMirrorEnabled(false);
        if (flipProp != null || mirrorProp != null) {
            SettingItemInfo item = SettingItemRecyclerAdapter.addItem(2, getSourceString(SRC_devicesetting_screen_inversion), "");
            mData.add(item);
        }
        // The battery row (type 6).
        SettingItemInfo battery_info = SettingItemRecyclerAdapter.addItem(6, getSourceString(SRC_electricity), "");
        mData.add(battery_info);

        SettingItemInfo advancedSettingsItem = SettingItemRecyclerAdapter.addItem(2, getSourceString(SRC_devicesetting_advanced_settings), "");
        mData.add(advancedSettingsItem);

        // The restart text is shown only when the device supports reboot.
        if (mDeviceOption.isSupportReboot()){
            mRestTv.setVisibility(View.VISIBLE);
            mRestTv.setText(getSourceString(SRC_devicesetting_restart_camera));
        }

        // The rows are handed to the adapter through mHandler. If mLoadingDialog was showing when
        // the build began, the second row is selected and the voice pane opens with type 1, the same pane
        // a click on the prompt-sounds row opens.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mSettingSetup = SETTING_SETUP_NORMAL;
                mAdapter.setItemData(mData);
                if (wasLoading) {

                    mAdapter.setSelectIndex(1);
                    getSupportFragmentManager().beginTransaction().show(deviceVoiceFragment).commit();
                    deviceVoiceFragment.initBase(DeviceVoiceFragment.TYPE_ACT_PROMPT_TONE,mDeviceWrapper);
                    deviceVoiceFragment.setSettingCallInfo(IpadSettingActivity.this);
                    mLoadingDialog.dismiss();
                }

                // Silent check: a newer firmware only sets the red icon and caches
                // isHasNewUpgrade; no dialog or toast appears.
                checkFirmwareVersion(true);
            }
        });
    }

    /**
     * Puts DeviceID and, when non-empty, the firmware version of channel -1 into logDataMap,
     * creating the map if needed. It does nothing until options are fetched.
     */
    private void recordBaseLogData() {
        if (!mIsOptionGot) {
            return;
        }

        if(logDataMap == null) {
            logDataMap = new HashMap<>();
        }

        String uid = mDeviceWrapper.getInfo().getEseeid();
        String deviceFirmware = mDeviceOption.getChannelFWVersion(-1);

        logDataMap.put("DeviceID", uid);
        if (!TextUtils.isEmpty(deviceFirmware)) {
            logDataMap.put("DeviceFirmware", deviceFirmware);
        }

    }

    /**
     * true: 更新上传数据
     * false: 不需要更新上传数据
     * */
    private boolean recordOperateLog() {
        // The map may already hold base fields from recordBaseLogData; the entries below are added
        // to it.
        if(logDataMap == null) {
            logDataMap = new HashMap<>();
        }
        boolean isHasUpdate = false;

        // Each flagged setting is read from the device option at write time, so the log records
        // the value staged when logging runs, not the value when the flag was set. Switches are
        // stored as 1 or 0.
        if (isUseAudioSwitch) {
            boolean audioSwitch = mDeviceOption.isAudioEnabled(true);
            logDataMap.put("AudioEnable", audioSwitch ? 1 : 0);
            isHasUpdate = true;
        }

        if (isUseDefinition) {
            String videoDefinitionStr = mDeviceOption.getImageDefinition(true);
            logDataMap.put("VideoDefinition", videoDefinitionStr);
            isHasUpdate = true;
        }

        if (isUseImageStyle) {
            String imageStyleStr = mDeviceOption.getImageStyle(true);
            logDataMap.put("ImageStyle", imageStyleStr);
            isHasUpdate = true;
        }

        if (isUseConvenientSetting) {
            String ConvenientSettingStr = mDeviceOption.getConvenientSetting();
            logDataMap.put("Convenient", ConvenientSettingStr);
            isHasUpdate = true;
        }

        if (isUseMode) {
            String modeStr = mDeviceOption.getIRCutMode(true);
            logDataMap.put("Mode", modeStr);
            isHasUpdate = true;
        }

        if (isUseAudioPromptSwitch) {
            int promptSwitch = mDeviceOption.isPromptEnabled(true) ? 1 : 0;
            logDataMap.put("PromptEnable", promptSwitch);
            isHasUpdate = true;
        }

        if (isUseAudioPromptLanguage) {
            String languageEnum = mDeviceOption.getPromptLanguage(true);
            logDataMap.put("PromptLanguage", languageEnum);
            isHasUpdate = true;
        }

        if (isUseMotionDetectAlarmSwitch) {
            int motionDetectAlarmSwitch = mDeviceOption.isPushEnabled(true) ? 1 : 0;
            logDataMap.put("MotionPushEnable", motionDetectAlarmSwitch);
            isHasUpdate = true;
        }

        if (isUseMotionDetectRecordSwitch) {
            int motionDetectRecordSwitch = mDeviceOption.isMotionEnabled(true) ? 1 : 0;
            logDataMap.put("MotionRecordEnable", motionDetectRecordSwitch);
            isHasUpdate = true;
        }

        if (isUseMotionDetectSensitivity) {
            String motionDetectSensitivityStr = mDeviceOption.getMotionLevel(true);
            logDataMap.put("MotionSensitivity", motionDetectSensitivityStr);
            isHasUpdate = true;
        }

        if (isUseTimeRecordSwitch) {
            int timeRecordSwitch = mDeviceOption.isTimeRecordEnabled(true) ? 1 : 0;
            logDataMap.put("TimeRecordEnable", timeRecordSwitch);
            isHasUpdate = true;
        }

        // DayLightTime is stored as a Boolean rather than 1/0. The country is added only when the
        // switch is on, isUseDayLightTime is set and the country is non-empty.
        if (isUseDayLightTimeSwitch) {
            boolean dayLightTimeSwitch = mDeviceOption.isDaylightSavingTimeEnabled(true);
            logDataMap.put("DayLightTime", dayLightTimeSwitch);
            if (isUseDayLightTime && dayLightTimeSwitch) {
                String dayLightTimeCountry = mDeviceOption.getDaylightSavingCountry(true);
                if (!TextUtils.isEmpty(dayLightTimeCountry)) {
                    logDataMap.put("DayLightTimeCountry", dayLightTimeCountry);
                }
            }
            isHasUpdate = true;
        }

        if (isUseDateFormat) {
            String dateFormatStr = mDeviceOption.getOSDFormat(true);
            logDataMap.put("DateFormat", dateFormatStr);
            isHasUpdate = true;
        }

        if (isUseVideoService) {
            boolean videoServiceSupport = false;
            Boolean isSettingLiveFeature = mDeviceOption.isLiveFeatureEnabled(true);
            Boolean isSettingPlaybackFeature = mDeviceOption.isPlaybackFeatureEnabled(true);
            // A null feature flag counts as off. Example: live null and playback true gives
            // Feature 1.
            if ((isSettingLiveFeature != null && isSettingLiveFeature) || (isSettingPlaybackFeature != null && isSettingPlaybackFeature)) {
                videoServiceSupport = true;
            }

            logDataMap.put("Feature", videoServiceSupport ? 1 : 0);
            isHasUpdate = true;
        }

        // Written as a fixed 1 once the user confirms an upgrade, since isUseFirmwareUpdate is set
        // only at that point.
        if (isUseFirmwareUpdate) {
            logDataMap.put("FirmwareUpdate", 1);
            isHasUpdate = true;
        }

        // A nonzero sync count alone is enough to make the method report an update.
        if (mSyncTimeCount != 0) {
            logDataMap.put("TimeSync", mSyncTimeCount);
            isHasUpdate = true;
        }

        return isHasUpdate;
    }
    /**
     * While in SAVE state the back action is refused with a toast. If mSetSession reports staged
     * changes, the save prompt appears; otherwise the panes are hidden and the screen closes.
     */
    @OnClick(2131493592)
    void onClickBack(View v){
        if (mSettingSetup == SETTING_SETUP_SAVE) {
            Toast.makeText(this, getSourceString(SRC_saving),Toast.LENGTH_SHORT).show();
            return;
        }
       if (mSetSession.hasSomethingChanged()){
           showSettingDialog();
       }else {
           hideFragment();
           finish();
       }
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same path as the title back button, so unsaved edits are
        // never dropped silently.
        onClickBack(null);
    }

    /**
     * The dialog and its listener are created once. Positive goes through onClickSave, so the
     * TIMESYNC guard and the commit result apply. Negative finishes, and onDestroy then discards
     * the staged edits.
     */
    private void showSettingDialog(){
        if (null==mSettingDialog){
            mSettingDialog=new AlertDialog(this);
            mSettingDialog.show();
            mSettingDialog.contentTv.setText(getSourceString(SRC_setting_tips_save));
            mSettingDialog.confirmBtn.setText(getSourceString(SRC_me_photo_album_save));
            mSettingDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mSettingDialog.cancelBtn.setText(getSourceString(SRC_cloud_error_tips_drop));
            mSettingDialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
                @Override
                public void onAlertDialogClick(View view) {
                    if (view.getId() == CommonDialog.POSITIVE_ID) {
                        onClickSave(view);
                    } else if (view.getId() == CommonDialog.NEGATIVE_ID) {
                        finish();
                    }
                }
            });
        }else {
            mSettingDialog.show();
        }

    }



    @Override
    public void onItemClick(View view,SettingItemInfo info,int position) {
        if (info.getTitle().equals(getSourceString(SRC_synchronous_time))) {
            handleTimeSync();
        } else if (info.getTitle().equals(getSourceString(SRC_setting_select_time))) {
            if (mSettingSetup == SETTING_SETUP_TIMESYNC) {
                JAToast.show(IpadSettingActivity.this, getSourceString(SRC_devicesetting_time_synchronization));
                return;
            }
            Router.build("com.bravora.modulemain.activity.setting.TimeZoneActivity").requestCode(REQUEST_CODE_TIMEZONE).go(IpadSettingActivity.this);
        } else if (info.getTitle().equals(getSourceString(SRC_video_schedule))) {
            if (mSettingSetup == SETTING_SETUP_TIMESYNC) {
                JAToast.show(IpadSettingActivity.this, getSourceString(SRC_devicesetting_time_synchronization));
                return;
            }
            // The record schedule screen is started for a result, with the device id as uid_key.
            isResponseUpdateUI = false;
            //跳转至录像计划页面
            Router.build("com.bravora.modulemain.activity.setting.RecordScheduleActivity").requestCode(REQUEST_CODE_TIME_RECORD).with("uid_key",mDeviceWrapper.getInfo().getEseeid()).go(IpadSettingActivity.this);
        } else if (info.getTitle().equals(getSourceString(SRC_device_information))) {

            if (mSettingSetup == SETTING_SETUP_TIMESYNC) {
                JAToast.show(IpadSettingActivity.this, getSourceString(SRC_devicesetting_time_synchronization));
                return;
            }

            Router.build("com.bravora.modulemain.activity.setting.DeviceInfoActivity").with("uid_key", mDeviceWrapper.getInfo().getEseeid()).go(IpadSettingActivity.this);
        } else if (info.getTitle().equals(getSourceString(SRC_me_help))) {

            Router.build("com.bradelor.moduleperson.activity.help.UsingHelpActivity").go(IpadSettingActivity.this);
        } else if (info.getTitle().equals(getSourceString(SRC_devSettings_deviceStorage))) {
            if (mSettingSetup == SETTING_SETUP_TIMESYNC) {
                JAToast.show(IpadSettingActivity.this, getSourceString(SRC_devicesetting_time_synchronization));
                return;
            }
            isResponseUpdateUI = false;
            // The storage row opens the TF card pane in place, and the list selection follows the
            // tapped row.
            mAdapter.setSelectIndex(position);
            hideFragment();
            getSupportFragmentManager().beginTransaction().show(tfCardFragment).commit();
            tfCardFragment.initBase(mDeviceWrapper);
            tfCardFragment.setSettingCallInfo(this);
        } else if (info.getTitle().equals(getSourceString(SRC_devSettings_deviceUpdate))) {
            handleUpgrade();
        } else if (info.getTitle().equals(getSourceString(SRC_password))) {
            if (mSettingSetup == SETTING_SETUP_TIMESYNC) {
                JAToast.show(IpadSettingActivity.this, getSourceString(SRC_devicesetting_time_synchronization));
                return;
            }
            isResponseUpdateUI = false;
            Router.build("com.bravora.modulemain.activity.setting.DeviceModifyPasswordActivity").with("uid_key", mDeviceWrapper.getInfo().getEseeid()).go(IpadSettingActivity.this);

        } else if (info.getTitle().equals(getSourceString(SRC_deviceSetting_mode_select))) {
            mAdapter.setSelectIndex(position);
            hideFragment();
            getSupportFragmentManager().beginTransaction().show(deviceVoiceFragment).commit();
            deviceVoiceFragment.initBase(DeviceVoiceFragment.TYPE_ACT_HOME_MODE,mDeviceWrapper);
            deviceVoiceFragment.setSettingCallInfo(this);
        } else if (info.getTitle().equals(getSourceString(SRC_deviceSetting_AP_password))) {
            if (mSettingSetup == SETTING_SETUP_TIMESYNC) {
                JAToast.show(IpadSettingActivity.this, getSourceString(SRC_devicesetting_time_synchronization));
                return;
            }
            isResponseUpdateUI = false;
            mAdapter.setSelectIndex(position);
            Router.build("com.bravora.modulemain.activity.setting.DeviceAPInfoActivity").with("uid_key", mDeviceWrapper.getInfo().getEseeid()).go(IpadSettingActivity.this);
        } else if (info.getTitle().equals(getSourceString(SRC_deviceSetting_Equipment_WIFI))) {
            if (mSettingSetup == SETTING_SETUP_TIMESYNC) {
                JAToast.show(IpadSettingActivity.this, getSourceString(SRC_devicesetting_time_synchronization));
                return;
            }

            isResponseUpdateUI = false;
            Router.build("com.bravora.modulemain.activity.setting.DeviceWifiInfoActivity").with("uid_key", mDeviceWrapper.getInfo().getEseeid()).go(IpadSettingActivity.this);
            // Adds the current change log to the listener without uploading it.
            updateLogData();
        } else if (info.getTitle().equals(getSourceString(SRC_devicesetting_advanced_settings))) {
            Bundle bundle = new Bundle();
            bundle.putInt("act_type", DeviceAdvancedSettingActivity.TYPE_ACT_ADVANCED_MANAGER);
            bundle.putString("uid_key", mDeviceWrapper.getInfo().getEseeid());
            // The advanced settings screen receives act_type 3 and the device id in one bundle and
            // is started for a result.
            Router.build("com.bravora.modulemain.activity.ipad.DeviceAdvancedSettingActivity").requestCode(REQUEST_CODE_DEVICE_SETTING_MANAGER).with(bundle).go(IpadSettingActivity.this);
        }else if (info.getTitle().equals(getSourceString(SRC_prompt_sounds))){
            mAdapter.setSelectIndex(position);
            hideFragment();
            getSupportFragmentManager().beginTransaction().show(deviceVoiceFragment).commit();
            deviceVoiceFragment.initBase(DeviceVoiceFragment.TYPE_ACT_PROMPT_TONE,mDeviceWrapper);
            deviceVoiceFragment.setSettingCallInfo(this);
        } else if (info.getTitle().equals(getSourceString(SRC_devicesetting_Motion_detection_management))) {

            // In grouped mode, tapping the motion row does nothing while motion is off. If motion
            // is on and time recording is also on, time recording is staged off and its row, which
            // must sit right after this one, is unchecked, so exactly one mode stays on.
            if (mVideoSettingEnable) {
                if (!mDeviceOption.isMotionEnabled(true)) {
                    return;
                } else {
                    if (Boolean.TRUE.equals(mDeviceOption.isTimeRecordEnabled(true))) {
                        mSetSession.enableTimeRecord(false);
                        info.setCheckBoxEnable(true);
                        List<SettingItemInfo> list = mAdapter.getData();
                        SettingItemInfo item = list.get(position+1);
                        if (item.getTitle().equals(getSourceString(SRC_devicesetting_Time_recording_management))){
                            item.setCheckBoxEnable(false);
                            mAdapter.notifyItemChanged(position + 1);
                        }
                        // The cached children are kept in sync so that a collapse and re-expand of
                        // the switch shows the same states.
                        for (int i = 0; i < mVideoSettingList.size(); i++) {
                            mVideoSettingList.get(i).setCheckBoxEnable(i == 0);
                        }
                    }
                }
            }
            mAdapter.setSelectIndex(position);
            hideFragment();
            getSupportFragmentManager().beginTransaction().show(device_move_fragemnt).commit();
            device_move_fragemnt.initBase(0,mDeviceWrapper);
            device_move_fragemnt.setSettingCallInfo(this);
        } else if (info.getTitle().equals(getSourceString(SRC_devicesetting_screen_inversion))) {
            mAdapter.setSelectIndex(position);
            hideFragment();
            getSupportFragmentManager().beginTransaction().show(deviceVoiceFragment).commit();
            deviceVoiceFragment.initBase(DeviceVoiceFragment.TYPE_ACT_VIDEO_REVERSE,mDeviceWrapper);
            deviceVoiceFragment.setSettingCallInfo(this);
        } else if (info.getTitle().equals(getSourceString(SRC_devicesetting_Time_recording_management))) {
            // Mirror of the motion branch: the motion row is expected at position - 1 and is
            // turned off when both modes are on. Example: time row at 6 unchecks the motion row at
            // 5.
            if (mVideoSettingEnable) {
                if (!mDeviceOption.isTimeRecordEnabled(true)) {
                    return;
                } else {
                    if (mDeviceOption.isMotionEnabled(true)) {
                        mSetSession.enableMotionDetection(false);
                        info.setCheckBoxEnable(true);
                        List<SettingItemInfo> list = mAdapter.getData();
                        SettingItemInfo item = list.get(position-1);
                        if (item.getTitle().equals(getSourceString(SRC_devicesetting_Motion_detection_management))){
                            item.setCheckBoxEnable(false);
                            mAdapter.notifyItemChanged(position - 1);
                        }
                        for (int i = 0; i < mVideoSettingList.size(); i++) {
                            mVideoSettingList.get(i).setCheckBoxEnable(i == 1);
                        }
                    }
                }
            }
            isResponseUpdateUI = false;
            mAdapter.setSelectIndex(position);
            hideFragment();
            getSupportFragmentManager().beginTransaction().show(deviceVoiceFragment).commit();
            deviceVoiceFragment.initBase(DeviceVoiceFragment.TYPE_ACT_TIME_RECORD,mDeviceWrapper);
            deviceVoiceFragment.setSettingCallInfo(this);
        } else if (info.getTitle().equals(getSourceString(SRC_devicesetting_device_volume))) {
            mAdapter.setSelectIndex(position);
            hideFragment();
            getSupportFragmentManager().beginTransaction().show(audioVolumeFragment).commit();
            // Volume pane, opened with type 16; that fragment reports type 16 back through
            // updateInfo.
            audioVolumeFragment.initBase(16,mDeviceWrapper);
            audioVolumeFragment.setSettingCallInfo(this);
        }
    }


    /**
     * Blocked while a sync is running. The dialog is reused, but its listener is replaced on every
     * call. Confirming animates the sync row, enters TIMESYNC and sends the phone time in a
     * one-shot session with a 20 second timeout.
     */
    private void handleTimeSync() {
        if (mSettingSetup == SETTING_SETUP_TIMESYNC) {
            JAToast.show(IpadSettingActivity.this, getSourceString(SRC_devicesetting_time_synchronization));
            return;
        }
        if (null==mTimeSyncDialog){
            mTimeSyncDialog = new AlertDialog(this);
        }

        mTimeSyncDialog.show();
        mTimeSyncDialog.contentTv.setText(getSourceString(SRC_synchronous_device_phone));
        mTimeSyncDialog.cancelBtn.setText(getSourceString(SRC_cancel));
        mTimeSyncDialog.confirmBtn.setText(getSourceString(SRC_confirm));

        mTimeSyncDialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
            @Override
            public void onAlertDialogClick(View view) {
                // Only the confirm button starts a sync; any other button leaves the state
                // unchanged.
                if (view.getId() == com.bravora.commonutils.R.id.dialog_confirm_btn) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTimeSyncItemInfo.setEnableAnimation(true);
                            mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mTimeSyncItemInfo));
                        }
                    });
                    mSettingSetup = SETTING_SETUP_TIMESYNC;
                    mDeviceOption.newSetSession()
                            .usePassword()
                            .closeAfterFinish()
                            .synchronisedTime((int) (System.currentTimeMillis() / 1000))
                            .setTimeout(20000)
                            .addListener(new OptionSessionCallback() {
                                @Override
                                public void onSessionListener(MonitorDevice device, int code, int messageId, int channel) {
                                    // The state returns to NORMAL before the isFinishing check, so
                                    // the navigation guard is always lifted once a result arrives.
                                    mSettingSetup = SETTING_SETUP_NORMAL;
                                    if (isFinishing()) {
                                        return;
                                    }
                                    // Code 0 counts a successful sync and shows the success
                                    // dialog after 2 seconds. Code 4 shows the timeout toast
                                    // after 0.5 seconds. Any other code shows the failure toast at
                                    // once. Every path stops the row animation.
                                    if (code == 0) {
                                        mSyncTimeCount++;
                                        mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (mTimeSuccessDialog==null){
                                                    mTimeSuccessDialog = new AlertDialog(IpadSettingActivity.this);
                                                }
                                                mTimeSuccessDialog.show();
                                                mTimeSuccessDialog.contentTv.setText(getSourceString(SRC_synchronous_time_success));
                                                mTimeSuccessDialog.cancelBtn.setVisibility(View.GONE);
                                                mTimeSuccessDialog.confirmBtn.setText(getSourceString(SRC_confirm));
                                                mTimeSyncItemInfo.setEnableAnimation(false);
                                                mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mTimeSyncItemInfo));
                                            }
                                        }, 2000);
                                    } else if (code == 4) {
                                        mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                mTimeSyncItemInfo.setEnableAnimation(false);
                                                mAdapter.notifyDataSetChanged();
                                                mSettingSetup = SETTING_SETUP_NORMAL;
                                                mSettingFailTipToast.setImageText(getSourceString(SRC_deviceSetting_setupTimeout));
                                                mSettingFailTipToast.show();
                                            }
                                        },500);

                                        mSettingLoadingDialog.dismiss();
                                    } else {
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                mSettingFailTipToast.setImageText(getSourceString(SRC_deviceSetting_setupFail));
                                                mSettingFailTipToast.show();
                                                mTimeSyncItemInfo.setEnableAnimation(false);
                                                mAdapter.notifyDataSetChanged();
                                            }
                                        });
                                    }
                                }
                            })
                            .commit();
                }
            }
        });
    }

    /**
     * Blocked during a sync. A cached positive result shows the dialog directly; otherwise a
     * non-silent check runs and its answer returns through WHAT_CHECK_VERSION into
     * showUpgradeDialog, which also dismisses the loading dialog.
     */
    private void handleUpgrade() {
        if (mSettingSetup == SETTING_SETUP_TIMESYNC) {
            JAToast.show(IpadSettingActivity.this, getSourceString(SRC_devicesetting_time_synchronization));
            return;
        }
        mLoadingDialog.show();
        if (isHasNewUpgrade) {
            showUpgradeDialog(true);
        } else {
            checkFirmwareVersion(false);
        }
    }

    /**
     * With no new version, it only shows the "latest firmware" toast. Otherwise, confirming enters
     * UPGRADE state, marks the upgrade for logging and sends an upgrade session; on session 0 it
     * uploads logs and finishes the screen.
     */
    private void showUpgradeDialog(boolean hasNewVersion){
        mLoadingDialog.dismiss();
        if (!hasNewVersion) {
            Toast.makeText(this, getSourceString(SRC_devSetting_latest_firmware), Toast.LENGTH_LONG).show();
        } else {
            if (null==mUpgradeDialog){
                mUpgradeDialog= new AlertDialog(this);
            }

            mUpgradeDialog.show();
            mUpgradeDialog.contentTv.setText(getSourceString(SRC_devSetting_deviceUpdate_tips_1));
            mUpgradeDialog.cancelBtn.setText(getSourceString(SRC_me_temporary));
            mUpgradeDialog.confirmBtn.setText(getSourceString(SRC_confirm));
            mUpgradeDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mUpgradeDialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
                @Override
                public void onAlertDialogClick(View view) {
                    if (view.getId() == R.id.dialog_confirm_btn) {
                            mSettingSetup = SETTING_SETUP_UPGRADE;
                            Toast.makeText(IpadSettingActivity.this, getSourceString(SRC_devSetting_deviceUpdate_tips_2), Toast.LENGTH_LONG).show();

                            mSettingLoadingDialog.show();
                            isUseFirmwareUpdate = true;
                            mDeviceOption.newSetSession()
                                    .closeAfterFinish()
                                    .usePassword()
                                    .upgradeFirmware()
                                    .addListener(new OptionSessionCallback() {
                                        @Override
                                        public void onSessionListener(MonitorDevice device, int code, int messageId, int channel) {
                                            if (isFinishing()) {
                                                return;
                                            }
                                            if (code == 0) {
                                                recordLogAndUpload();
                                                mHandler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        finish();
                                                    }
                                                });
                                            } else {
                                                mHandler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        mSettingLoadingDialog.dismiss();
                                                        mSettingSetup = SETTING_SETUP_NORMAL;
                                                    }
                                                });
                                            }
                                        }
                                    }).commit();
                    }
                }
            });
        }
    }

    /**
     * Sends the firmware version, ODM number, device id and magic value of channel -1 to the
     * server. The first, silent check only marks the update row. A user-started check always
     * answers through mHandler with true or false.
     */
    private void checkFirmwareVersion(final boolean isFirstCheck) {
        if (!mIsOptionGot) {
            return;
        }
        final String fwMagic = mDeviceOption.getChannelFWMagic(-1);
        String fwVersion = mDeviceOption.getChannelFWVersion(-1);
        String odmNumber = mDeviceOption.getChannelODMNum(-1);
        String uid = mDeviceOption.getDeviceId();
        Log.i(TAG,"checkDeviceUpdate: ------->version="+fwVersion+", fwMagic="+fwMagic);
        OpenAPIManager.getInstance().getDeviceController()
                .checkFirmware(this,fwVersion,odmNumber,uid,fwMagic, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer code, BaseInfo resultData, IOException error) {
                        if (isFinishing()) {
                            return;
                        }
                        // The message starts with obj false, so a failed request or a reply
                        // without an update becomes the "latest firmware" toast.
                        Message message = new Message();
                        message.obj = false;
                        message.what = WHAT_CHECK_VERSION;

                        // A new version is detected only when code is 1 and the result's
                        // string form contains "http"; a null result becomes an empty string and
                        // counts as no update.
                        if (code == 1) {
                            String newFwVersionUrl = resultData != null ? resultData.toString() : "";
                            if (newFwVersionUrl.contains("http")) {
                                if (isFirstCheck) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            isHasNewUpgrade = true;
                                            mFirmwareInfo.setRedIcon(true);
                                            mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mFirmwareInfo));
                                        }
                                    });

                                    return;
                                }
                                message.obj = true;
                            }
                            if (isFirstCheck) {
                                return;
                            }
                            mHandler.sendMessage(message);
                        } else {
                            if (isFirstCheck) {
                                return;
                            }
                            mHandler.sendMessage(message);
                        }
                    }
                });
    }

    /**
     * Reads the row's new checkbox state and stages it on mSetSession, setting the matching isUse
     * flag for logging. Rows are matched by localized title, like onItemClick.
     */
    @Override
    public void onCheckBoxChange(View view,SettingItemInfo info,int position) {
        Log.d(TAG,"onCheckBoxChange: ----->"+info.getTitle()+"--"+info.isCheckBoxEnable());
        boolean checked = info.isCheckBoxEnable();
        if (info.getTitle().equals(getSourceString(SRC_deviceSettings_voice))){
            mSetSession.enableAudio(checked);
            isUseAudioSwitch = true;
        }else if (info.getTitle().equals(getSourceString(SRC_prompt_sounds))){
            mSetSession.enablePromptSound(checked);
            isUseAudioPromptSwitch = true;
        }else if (info.getTitle().equals(getSourceString(SRC_motion_detection_alarm))){
            mSetSession.enableMotionPush(checked);
            isUseMotionDetectAlarmSwitch = true;
        }else if (info.getTitle().equals(getSourceString(SRC_devSettings_motionDetection_record))){
            mSetSession.enableMotionDetection(checked);
            isUseMotionDetectRecordSwitch = true;
        }else if (info.getTitle().equals(getSourceString(SRC_devSetting_daylightTime))){
            mSetSession.enableDaylightSavingTime(checked);
            isUseDayLightTimeSwitch = true;
        }else if (info.getTitle().equals(getSourceString(SRC_devSetting_timeVideo))){
            mSetSession.enableTimeRecord(checked);
            isUseTimeRecordSwitch = true;
        }else if (info.getTitle().equals(getSourceString(SRC_devSetting_motion_tips))){

        }else if (info.getTitle().equals(getSourceString(SRC_devicesetting_video_service))){
            // Turning video service off needs confirmation in a dialog before anything is staged.
            // Turning it on stages both live and playback features at once.
            if (!checked){
                showCloseVideoServiceDialog();
            }else {
                mSetSession.enableLiveFeature(checked);
                mSetSession.enablePlaybackFeature(checked);
                isUseVideoService = true;
            }
        }else if (info.getTitle().equals(getSourceString(SRC_devicesetting_record_setting))) {
            // Switching recording on stages motion on and time recording off, then inserts the
            // children right after the switch with motion checked. Example: switch at 4 puts
            // motion at 5 and time at 6.
            if (checked){
                mSetSession.enableMotionDetection(true);
                mSetSession.enableTimeRecord(false);
                SettingItemInfo child = null;
                for (int i = 0; i < mVideoSettingList.size(); i++) {
                    child = mVideoSettingList.get(i);
                    child.setCheckBoxEnable(i == 0);
                    mAdapter.getData().add(position+i+1,child);
                    mAdapter.notifyItemInserted(position+i+1);
                }
            }else {
                mSetSession.enableMotionDetection(false);
                mSetSession.enableTimeRecord(false);

                // Switching off removes position + 1 once per child; each removal shifts the next
                // child up into that slot. The list selection then returns to the prompt-sounds
                // pane.
                for (int i = 1; i < mVideoSettingList.size()+1; i++) {
                    mVideoSettingList.get(i-1).setCheckBoxEnable(false);
                    mAdapter.removeItem(position+1);
                }
                mAdapter.setSelectIndex(1);
                hideFragment();
                getSupportFragmentManager().beginTransaction().show(deviceVoiceFragment).commit();
                deviceVoiceFragment.initBase(DeviceVoiceFragment.TYPE_ACT_PROMPT_TONE,mDeviceWrapper);
                deviceVoiceFragment.setSettingCallInfo(IpadSettingActivity.this);
            }
        }else if (info.getTitle().equals(getSourceString(SRC_devicesetting_Motion_detection_management))){
            // Tapping the motion checkbox while motion is off stages motion on and time recording
            // off. If another row is selected, it opens the motion pane through onItemClick. If
            // motion is already on, the box is forced back to checked, so one of the two modes
            // always stays on.
            if (!mDeviceOption.isMotionEnabled(true)){
                mSetSession.enableMotionDetection(true);
                int selectedIndex = mAdapter.getSelectIndex();
                if (selectedIndex!=-1&&selectedIndex!=position){
                    onItemClick(view,info,position);
                }
                mSetSession.enableTimeRecord(false);
                info.setCheckBoxEnable(true);
                mAdapter.notifyItemChanged(position);
                List<SettingItemInfo> list = mAdapter.getData();
                SettingItemInfo item = list.get(position+1);
                if (item.getTitle().equals(getSourceString(SRC_devicesetting_Time_recording_management))){
                    item.setCheckBoxEnable(false);
                    mAdapter.notifyItemChanged(position + 1);
                }
                for (int i = 0; i < mVideoSettingList.size(); i++) {
                    mVideoSettingList.get(i).setCheckBoxEnable(i == 0);
                }
            }else {
                info.setCheckBoxEnable(true);
                mAdapter.notifyItemChanged(position);
            }
        }else if (info.getTitle().equals(getSourceString(SRC_devicesetting_Time_recording_management))){
            // Same rule for the time-record child: it turns motion off, expects the motion row at
            // position - 1, and cannot be unchecked by tapping it again.
            if (!mDeviceOption.isTimeRecordEnabled(true)){
                mSetSession.enableMotionDetection(false);
                mSetSession.enableTimeRecord(true);
                int selectedIndex = mAdapter.getSelectIndex();
                if (selectedIndex!=-1&&selectedIndex!=position){
                    onItemClick(view,info,position);
                }
                info.setCheckBoxEnable(true);
                mAdapter.notifyItemChanged(position);
                List<SettingItemInfo> list = mAdapter.getData();
                SettingItemInfo item = list.get(position-1);
                if (item.getTitle().equals(getSourceString(SRC_devicesetting_Motion_detection_management))){
                    item.setCheckBoxEnable(false);
                    mAdapter.notifyItemChanged(position - 1);
                }
                for (int i = 0; i < mVideoSettingList.size(); i++) {
                    mVideoSettingList.get(i).setCheckBoxEnable(i == 1);
                }
            }else {
                info.setCheckBoxEnable(true);
                mAdapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    public void updateInfo(int type) {
        if(type == DeviceVoiceFragment.TYPE_ACT_HOME_MODE) {
            recordLogAndUpload();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLoadingDialog.dismiss();
                    finish();
                }
            });
        }else if (type==DeviceVoiceFragment.TYPE_ACT_PROMPT_TONE){
            promptInfo.setContent(SettingUtil.getSwitchState(IpadSettingActivity.this, mDeviceOption.isPromptEnabled(true)));
            // The row is located by identity in the adapter's list, so only that row is redrawn.
            mAdapter.notifyItemChanged(mAdapter.getData().indexOf(promptInfo));
        }else if (type==DeviceVoiceFragment.TYPE_ACT_TIME_RECORD){
            mTimeRecordManagerItemInfo.setContent(SettingUtil.getSwitchState(IpadSettingActivity.this,mDeviceOption.isTimeRecordEnabled(true)));
            mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mTimeRecordManagerItemInfo));
        }else if (type==2){

        }else if (type==16){
            mSetVolume=true;
        }else if(type==6){

        }else {
            updateUI();
        }
    }

    @Override
    public void updateTimeZone(int requestCode, TimeZoneFragment.TimeZoneInfo info) {

    }

    @Override
    public void updateVoice(int type, boolean ringEnabled, boolean ringCustom) {

    }

    @Override
    public void switchFragment(int type, String title) {

        if (type==DeviceVoiceFragment.TYPE_ACT_TIME_RECORD){
            hideFragment();
            getSupportFragmentManager().beginTransaction().show(recordScheFragemnt).commit();
            recordScheFragemnt.setSettingCallInfo(this);
            recordScheFragemnt.initBase(0,mDeviceWrapper);
        }else if (type==0){
            hideFragment();
            getSupportFragmentManager().beginTransaction().show(deviceVoiceFragment).commit();
            deviceVoiceFragment.initBase(DeviceVoiceFragment.TYPE_ACT_TIME_RECORD,mDeviceWrapper);
            deviceVoiceFragment.setSettingCallInfo(this);
        }else if (type==6){
            hideFragment();
            getSupportFragmentManager().beginTransaction().show(mScheduleFragment).commit();
            List<Integer> pushScheduleList = mDeviceOption.getPushSchedule(true);
            // A null schedule becomes an empty list, and an empty list is filled with seven
            // identical 0xFFFFFF entries, so the list never stays empty here.
            if (null == pushScheduleList) {
                pushScheduleList = new ArrayList<>();
            }
            if (pushScheduleList.isEmpty()) {
                for (int i = 0; i < 7; i++) {
                    pushScheduleList.add(0xFFFFFF);
                }
            }
            mScheduleFragment.initBase(mDeviceWrapper);
            mScheduleFragment.setSettingCallInfo(this);
        }else if (type==7){
            hideFragment();
            getSupportFragmentManager().beginTransaction().show(device_move_fragemnt).commit();
            device_move_fragemnt.initBase(0,mDeviceWrapper);
            device_move_fragemnt.setSettingCallInfo(this);
        }
    }


    /**
     * Skipped once the activity is destroyed. The dialog and its listener are created once, and
     * the content text is set again on every show.
     */
    private void showCloseVideoServiceDialog() {
        if (isDestroyed()) {
            return;
        }
        if (mVideoServiceDialog == null) {
            mVideoServiceDialog = new CommonTipDialog(this);
            mVideoServiceDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    // Confirming stages both features off and marks the change for logging.
                    mSetSession.enableLiveFeature(false);
                    mSetSession.enablePlaybackFeature(false);
                    isUseVideoService = true;
                }

                @Override
                public void cancel(View v) {
                    // Cancelling puts the row's checkbox back on, because the user's uncheck was
                    // never staged.
                    if (mVideoService != null && mAdapter != null) {
                        mVideoService.setCheckBoxEnable(true);
                        mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mVideoService));
                    }
                }

                @Override
                public void dismiss(boolean confirmed) {
                    // Dismissing without the confirmed flag counts as a cancel, so backing out also
                    // restores the checked row.
                    if (!confirmed) {
                        cancel(null);
                    }
                }
            });
        }
        mVideoServiceDialog.show();
        mVideoServiceDialog.mContentTv.setText(SRC_devicesetting_video_service_prompt);
    }
}
