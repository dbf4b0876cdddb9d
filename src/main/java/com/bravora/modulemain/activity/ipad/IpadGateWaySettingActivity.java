/*
 * Builds the iPad settings screen for a gateway device: a list of setting rows beside embedded
 * fragments, of which the selected row's fragment is shown. On create it connects if needed, runs
 * a get session through getData, and on success rebuilds the rows in updateUI. Edits made through
 * rows and fragments are staged on the shared set session mSetSession and sent only when save
 * commits it. The set session listener closes the screen on success, and handleSessionErrorResult
 * shows a toast otherwise. Operation flags and the sync count go into logDataMap and are uploaded
 * on a background thread after a successful save or on destroy.
 */
package com.bravora.modulemain.activity.ipad;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.XmlResourceParser;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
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
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.http.pojo.device.CameraInfo;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.dialog.ListDialogFragment;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.thread.ThreadManager;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.adapter.ipad.IpadSettingItemRecyclerAdapter;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulemain.decoration.SettingItemDecoration;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.xmlpull.v1.XmlPullParserException;

/**
 * The route string is the key under which Router opens this screen; other screens are opened below
 * through Router.build with their own route strings.
 */
@Route("com.bravora.modulemain.activity.ipad.IpadGateWaySettingActivity")
public class IpadGateWaySettingActivity extends BaseSettingActivity implements
        SwipeRefreshLayout.OnRefreshListener, IpadSettingItemRecyclerAdapter.OnItemClickListener, IpadSettingItemRecyclerAdapter.OnCheckBoxChangeListener, SettingCallInfo {
    private static final String TAG = "IpadGateWaySettingActivity";
    public static final String BUNDLE_DEVICE_INFO = "gate_way_device";

    /**
     * Passed to deviceVoiceFragment.initBase and matched again in updateInfo, so the fragment's
     * callback can be tied back to the language row.
     */
    private static final int TYPE_ACT_PROMPT_LANGUAGE = 21;  // 语言
    private static final int TYPE_ACT_CHANEL = 22;
    public static final int TYPE_ACT_SAVING_TIME = 4;

    /**
     * TFCARD_FORMAT, FIRMWARE_UPDATE_FORMAT and ALERT_VOICE_TYPE are matched in onActivityResult,
     * DEVICE_SETTING_MANAGER is the request code for the advanced settings screen, and
     * AUDIO_VOLUME is passed as the type to audioVolumeFragment.initBase.
     */
    private static final int REQUEST_CODE_TIMEZONE = 10;
    private static final int REQUEST_CODE_TFCARD_FORMAT = 11;
    private static final int REQUEST_CODE_ALERT_VOICE_TYPE = 13; // 警报声
    private static final int REQUEST_CODE_DEVICE_SETTING_MANAGER = 14;  // 摄像机设置管理
    private static final int REQUEST_CODE_FIRMWARE_UPDATE_FORMAT = 12; // 固件升级格式化
    private static final int REQUEST_CODE_AUDIO_VOLUME = 16;

    /**
     * Set by initCommunication to 11, 13 or 14. Because it is static, it keeps its value across
     * instances of this activity, so the fallback to 14 there only applies while it is still 0.
     */
    public static int communicationValueMax;

    /**
     * Shown by the connection callback when status 0 arrives outside preconnect mode, and hidden
     * again on LINK_CONNECTED.
     */
    @BindView(R.id.alert_ll)
    LinearLayout mAlertLl;

    /**
     * Message codes for mHandler: HIDE and SHOW toggle mLoadingDialog, and the two nickname codes
     * below both show the save-failed toast.
     */
    private static final int WHAT_SWI_HIDE = 0;
    private static final int WHAT_SWI_SHOW = 1;

    private static final int NICK_NAME_IS_EXIST = 3;
    private static final int RESET_NICK_NAME_FAILURE = 2;

    /**
     * Values of mSettingSetup. SAVE is set by onClickSave and reset to NORMAL by
     * handleSessionErrorResult. While SAVE is set, back only shows a "saving" toast. While
     * TIMESYNC is set, most row clicks only show a toast.
     */
    private static final int SETTING_SETUP_NORMAL = 0;
    private static final int SETTING_SETUP_SAVE = 1;
    private static final int SETTING_SETUP_TIMESYNC = 2;

    @BindView(R.id.recycler_view)
    JARecyclerView mRecyclerView;
    @BindView(R2.id.reset_device_tv)
    TextView mRestTv;
    @BindView(R2.id.common_title_right2_fl)
    FrameLayout mSaveFl;
    @BindView(R2.id.common_title_right_iv)
    ImageView mSaveIv;

    /**
     * Created once in onCreate and reused; resetDevice sets its texts and confirm listener again
     * each time it is shown.
     */
    private AlertDialog mRebootDialog;

    /**
     * Created on the first back press with unsaved changes and reused afterwards, so its listener
     * is attached only once.
     */
    private AlertDialog mSettingDialog;

    private IpadSettingItemRecyclerAdapter mAdapter;
    private ListDialogFragment mDialogFragment;
    /**
     * Rows rebuilt by updateUI. The item decoration also reads this list by position to decide
     * padding.
     */
    private List<SettingItemInfo> mData;
    /**
     * Kept so updateInfo and updateVoice can change a row's content and notify the adapter at that
     * row's current index.
     */
    private SettingItemInfo mLanguageInfo;
    private SettingItemInfo mAlarmDoorInfo, mAlarmVoiceInfo;
    /**
     * Created on demand by recordOperateLog or recordBaseLogData. It is filled and cleared on a
     * ThreadManager thread, then set to null after each upload.
     */
    private Map<String, Object> logDataMap;
    private int mCurrentIndex = 0;
    private LoadingDialog mLoadingDialog;

    private List<String> mPromptLanguages; // 语言集合
    private int mSettingSetup;
    /**
     * Written into the log as "TimeSync" whenever it is non-zero; handleUploadLog sets it back to
     * 0.
     */
    private int mSyncTimeCount = 0;

    /**
     * Set true in onResume and false when the storage, firmware, password or channel page is
     * opened.
     */
    private boolean isResponseUpdateUI = true;
    /**
     * Set only by onActivityResult on RESULT_OK; recordOperateLog turns each true flag into a log
     * entry.
     */
    private boolean isUseFormatTFCard = false, isUseFirmwareUpgrade = false;
    /**
     * Set to true on the main thread once the get session succeeds. It keeps getData from loading
     * twice and blocks reboot, save and sync-time logging until the options exist.
     */
    private boolean mIsOptionGot = false;
    private SystemBroadcastReceiver mSystemBroadcastReceiver;

    /**
     * Resolved from the layout in onCreate. Row clicks call hideFragment before showing one of
     * them, so one pane is visible at a time.
     */
    TimeZoneFragment timeZoneFragment;
    DeviceVoiceFragment deviceVoiceFragment;
    AudioVolumeFragment audioVolumeFragment;
    TFCardFragment tfCardFragment;
    DeviceInfoFragment deviceInfoFragment;
    DeviceModifyPasswordFragment deviceModifyPasswordFragment;
    AlarmVoiceCustomFragment alarmVoiceCustomFragment;
    GateWayFirmwareUpgradeFragment gateWayFirmwareUpgradeFragment;

    /**
     * 提示对话框
     */
    private AlertDialog mTimeSyncDialog, mTimeTipDialog;

    /**
     * Fragments must be looked up after setContentView, because the layout declares them. The
     * event callback is registered before any connect call, so a later LINK_CONNECTED reaches
     * getData. The set session is built before data loads, because rows and fragments stage edits
     * on it.
     */
    @Override
    @RequiresApi(api = 21)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_setting_gate_way_layout);
        ButterKnife.bind(this);
        setBaseTitle(getSourceString(SrcStringManager.SRC_device_setting));

        mRebootDialog = new AlertDialog(this);

        timeZoneFragment = (TimeZoneFragment) getSupportFragmentManager().findFragmentById(R.id.timezone_fragemnt);
        deviceVoiceFragment = (DeviceVoiceFragment) getSupportFragmentManager().findFragmentById(R.id.device_voice_fragemnt);
        audioVolumeFragment = (AudioVolumeFragment) getSupportFragmentManager().findFragmentById(R.id.audio_volume_fragemnt);
        deviceInfoFragment = (DeviceInfoFragment) getSupportFragmentManager().findFragmentById(R.id.device_info_fragemnt);
        tfCardFragment = (TFCardFragment) getSupportFragmentManager().findFragmentById(R.id.tfcard_fragemnt);
        deviceModifyPasswordFragment = (DeviceModifyPasswordFragment) getSupportFragmentManager().findFragmentById(R.id.device_pwd_fragemnt);
        alarmVoiceCustomFragment = (AlarmVoiceCustomFragment) getSupportFragmentManager().findFragmentById(R.id.device_alarm_fragemnt);
        gateWayFirmwareUpgradeFragment = (GateWayFirmwareUpgradeFragment) getSupportFragmentManager().findFragmentById(R.id.devic_upgrade_fragemnt);
        hideFragment();
        initData();
        initView();
        //初始化地区通讯值
        initCommunication();
        mDevice.registerEventCallback(mDeviceEventCallback);

        // One set session for the whole screen: it uses the password, has a 20000 ms timeout, and
        // holds staged edits until commit. onDestroy calls discard and then close on it.
        mSetSession = mDeviceOption.newSetSession()
                .usePassword()
                .setTimeout(20000)
                .addListener(new OptionSessionCallback() {
                    @Override
                    public void onSessionListener(MonitorDevice device, int code, int messageId, int channel) {
                        // Results arriving after the screen started closing are ignored, so no
                        // toast or finish runs on a finishing activity.
                        if (isFinishing()) {
                            return;
                        }
                        // Codes 0 and 4 both count as a successful save. Logs are uploaded and
                        // the screen closes; any other code goes to the shared error toast
                        // handling.
                        if (code == 0 || code == 4) {
                            handleUploadLog();
                            // The toast, fragment hide and finish are posted to the UI thread,
                            // because they touch views from inside the session listener.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    JAToast.show(IpadGateWaySettingActivity.this, getSourceString(SrcStringManager.SRC_save_success));
                                    hideFragment();
                                    finish();
                                }
                            });
                        } else {
                            handleSessionErrorResult(code, messageId);
                        }
                    }
                });
        // Shows the loading dialog through mHandler. It is dismissed by updateUI's posted runnable
        // or by handleSessionErrorResult.
        mHandler.sendEmptyMessage(WHAT_SWI_SHOW);
        // If connected, load now. If neither connected nor connecting, a failed authentication
        // shows a toast; otherwise a connect is started. While connecting, nothing is done here,
        // and onConnectChanged calls getData once LINK_CONNECTED arrives.
        if (mDevice.isConnected(0)) {
            getData();
        } else if (!mDevice.isConnecting(0)) {
            if (mDevice.isAuthFailed(0)) {
                mSettingFailTipToast.setImageText(getSourceString(SrcStringManager.SRC_devicelist_wrong_user_name_password));
                mSettingFailTipToast.show();
            } else {
                mDevice.connect(0);
            }
        }
        mRestTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_reboot_device));
    }

    /**
     * Hides all eight embedded fragments, each in its own committed transaction. Callers then show
     * the one they need, which is how a single detail pane stays visible.
     */
    private void hideFragment() {
        getSupportFragmentManager().beginTransaction().hide(deviceVoiceFragment).commit();
        getSupportFragmentManager().beginTransaction().hide(timeZoneFragment).commit();
        getSupportFragmentManager().beginTransaction().hide(deviceInfoFragment).commit();
        getSupportFragmentManager().beginTransaction().hide(audioVolumeFragment).commit();
        getSupportFragmentManager().beginTransaction().hide(tfCardFragment).commit();
        getSupportFragmentManager().beginTransaction().hide(deviceModifyPasswordFragment).commit();
        getSupportFragmentManager().beginTransaction().hide(alarmVoiceCustomFragment).commit();
        getSupportFragmentManager().beginTransaction().hide(gateWayFirmwareUpgradeFragment).commit();
    }

    /**
     * Each return to the screen re-enables isResponseUpdateUI and calls save on the shared set
     * session.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isResponseUpdateUI = true;
        mSetSession.save();
    }

    /**
     * The sync-time upload is queued first. Dialogs are dismissed so no window outlives the
     * activity. The receiver and device callback are removed before the session is discarded and
     * closed, and disconnect runs last, before the super call.
     */
    @Override
    protected void onDestroy() {
        recordSyncTimeAndUpload();

        if (null != mLoadingDialog) {
            mLoadingDialog.dismiss();
        }
        if (null != mSettingLoadingDialog) {
            mSettingLoadingDialog.dismiss();
        }
        if (mTimeTipDialog != null) {
            mTimeTipDialog.dismiss();
        }

        if (mSystemBroadcastReceiver != null) {
            unregisterReceiver(mSystemBroadcastReceiver);
        }
        mDevice.unregisterEventCallback(mDeviceEventCallback);
        mSetSession.discard();
        mSetSession.close();
        disconnect();

        super.onDestroy();
    }

    /**
     * The connectivity receiver registered here is the one onDestroy unregisters. The global log
     * data is reset, so each visit to the screen starts with an empty log.
     */
    private void initData() {
        mSystemBroadcastReceiver = new SystemBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mSystemBroadcastReceiver, intentFilter);
        mData = new ArrayList<>();
        ApplicationHelper.getLogEventListener().resetLogData();
        mSettingSetup = SETTING_SETUP_NORMAL;
        mDialogFragment = new ListDialogFragment();
    }

    /**
     * Shows the save icon in the title bar and sends adapter item and checkbox events to this
     * activity.
     */
    private void initView() {
        mSaveFl.setVisibility(View.VISIBLE);
        mSaveIv.setVisibility(View.VISIBLE);
        mSaveIv.setImageResource(R.mipmap.icon_setting_right);
        mAdapter = new IpadSettingItemRecyclerAdapter(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnCheckBoxChangeListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mRecyclerView.addItemDecoration(new SettingItemDecoration(this, new SettingItemDecoration.OnPaddingListener() {
            @Override
            public boolean enablePadding(int position) {
                // A position outside mData, for example before updateUI has filled it, lands in
                // the catch and gets no padding.
                try {
                    return mData.get(position).isEnablePadding();
                } catch (Exception e) {
                    return false;
                }
            }

            @Override
            public boolean enableDivider(int position) {
                // Every row gets a divider, whatever its position.
                return true;
            }
        }));
        mRecyclerView.setAdapter(mAdapter);

        mLoadingDialog = new LoadingDialog(this);
    }

    /**
     * Shared by the get and set sessions and always run on the UI thread. If a save was in
     * progress, its dialog is dismissed and the state returns to NORMAL, so back works again. Code
     * 2 shows the wrong user name or password toast; 3 and every other code show the setup timeout
     * toast. For example, code 2 during a save ends with mSettingSetup equal to NORMAL and that
     * toast shown.
     */
    protected final void handleSessionErrorResult(final int result, final int errorCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadingDialog.dismiss();
                if (mSettingSetup == SETTING_SETUP_SAVE) {
                    mSettingLoadingDialog.dismiss();
                    mSettingSetup = SETTING_SETUP_NORMAL;
                }
                if (result == 3) {
                    mSettingFailTipToast.setImageText(getSourceString(SrcStringManager.SRC_deviceSetting_setupTimeout));
                    mSettingFailTipToast.show();
                } else {
                    if (result == 2) {
                        JAToast.show(getApplicationContext(), getSourceString(SrcStringManager.SRC_devicelist_wrong_user_name_password));
                    } else {
                        mSettingFailTipToast.setImageText(getSourceString(SrcStringManager.SRC_deviceSetting_setupTimeout));
                        mSettingFailTipToast.show();
                    }
                }
            }
        });
    }

    /**
     * Parses the bundled country XML into CountryInfo entries, then picks communicationValueMax
     * from the locale and the time zone. The time zone check runs second, so it can override the
     * country result. For example, country DE with an offset of -500 ends at 11.
     */
    @SuppressLint("LongLogTag")
    private void initCommunication() {
        List<CountryInfo> countryInfos = new ArrayList<>();
        XmlResourceParser xmlResourceParser = getResources().getXml(com.dalvafen.modulelogin.R.xml.country);
        try {
            // Walks parser events until END_DOCUMENT. A parse or IO error is printed and keeps the
            // entries read so far; the parser is closed in finally in every case.
            while (xmlResourceParser.getEventType() != XmlResourceParser.END_DOCUMENT) {
                if (xmlResourceParser.getEventType() == XmlResourceParser.START_TAG && xmlResourceParser.getName().equals("country_info")) {
                    CountryInfo countryInfo = new CountryInfo();
                    // Takes attribute 1 up to its first '.', so that value must contain a '.'. For
                    // example, "12.5" becomes "+12".
                    String number = "+" + xmlResourceParser.getAttributeValue(1).substring(0, xmlResourceParser.getAttributeValue(1).indexOf("."));
                    String id = xmlResourceParser.getAttributeValue(0);
                    countryInfo.setId(id);
                    countryInfo.setNumber(number);
                    Log.i(TAG, "initPhoneOfArea: ------>" + xmlResourceParser.getAttributeValue(0) + "--" + number);
                    countryInfos.add(countryInfo);
                }
                xmlResourceParser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            xmlResourceParser.close();
        }

        //判断是否为德国
        for (CountryInfo countryInfo : countryInfos) {
            // Needs both the entry id and the device's default locale country to be "DE".
            if (countryInfo.getId().equals("DE") && countryInfo.getId().equals(Locale.getDefault().getCountry())) {
                communicationValueMax = 13;
            }
        }

        //通过时区处理相关地区通讯参数值
        TimeZone tz = TimeZone.getDefault();
        // getRawOffset is in milliseconds, so dividing by 36000 gives hundredths of an hour. For
        // example, 34,200,000 ms (9.5 h) gives 950 and leads to 13; -18,000,000 ms gives -500 and
        // leads to 11.
        int timeZone = tz.getRawOffset() / 36000;
        Log.i(TAG, "initCommunication: --------> timeZone = " + timeZone);
        if (timeZone == 0 || timeZone == 950 || timeZone == 1000) {
            communicationValueMax = 13;
        } else if (timeZone == -500 || timeZone == -1000) {
            communicationValueMax = 11;
        }
        // If neither the country check nor the time zone check set a value, 14 is used.
        if (communicationValueMax == 0) {
            communicationValueMax = 14;
        }
    }

    /**
     * Holds one parsed entry; of its two fields only id is read in this class.
     */
    private class CountryInfo {
        private String id;
        private String number;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }
    }

    /**
     * On a connectivity change it calls handleNetworkReceiver with this activity; all other
     * actions are ignored.
     */
    private class SystemBroadcastReceiver extends BroadcastReceiver {
        @RequiresApi(api = 21)
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                handleNetworkReceiver(IpadGateWaySettingActivity.this);
            }
        }
    }

    /**
     * Does nothing once options are loaded, so repeated LINK_CONNECTED events do not start new get
     * sessions. The session closes itself after finishing and reports to mGettingCallback.
     */
    private void getData() {
        if (isFinishing() || mIsOptionGot) {
            return;
        }

        mDeviceOption.newGetSession()
                .usePassword()
                .closeAfterFinish()
                .appendDeviceInfo()
                .appendModeSetting()
                .appendSystemOperation(false)
                .appendPromptSounds()
                .appendTFCardManager(true)
                .appendChannelInfo()
                .appendWirelessManager()
                .appendChannelManager()
                .appendChannelInfo()
                .addListener(mGettingCallback)
                .commit();
    }

    // 重启设备
    @OnClick(R2.id.reset_device_tv)
    public void resetDevice() {
        // Ignored until options are loaded. On confirm, the reboot goes out in its own one-shot
        // set session, separate from mSetSession, and the screen finishes without waiting for a
        // reply.
        if (!mIsOptionGot) {
            return;
        }
        //弹出重启设备确认对话框
        mRebootDialog.show();
        mRebootDialog.contentTv.setText(SrcStringManager.SRC_devicesetting_restart_device_prompt);
        mRebootDialog.cancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
        mRebootDialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_confirm));
        mRebootDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
        mRebootDialog.confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeviceOption.newSetSession()
                        .closeAfterFinish()
                        .usePassword()
                        .reboot().commit();
                finish();
            }
        });
    }

    /**
     * Keeps the connection when the device is in preconnect mode or when the intent extra "from"
     * equals 10. In every other case the wrapped device is disconnected.
     */
    @SuppressLint("LongLogTag")
    private void disconnect() {
        if (mDeviceWrapper.isPreConnect()) {
            // 当前预览设备，不关闭连接
            return;
        }

        if(getIntent().getIntExtra("from", -1) == 10 ){
            // 指定来源时保持连接
        } else {
            mDeviceWrapper.getDevice().disconnect();
        }
    }

    /**
     * Rebuilds every row from the loaded options. Optional rows appear only when their getter
     * returns non-null. The titles set here are the same source strings onItemClick compares
     * against, so a changed title changes which branch a click takes.
     */
    @SuppressLint("LongLogTag")
    private void updateUI() {
        mData.clear();

        SettingItemInfo item = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_device_information), "");
        item.setEnablePadding(true);
        mData.add(item);

        // A null Boolean leaves the voice row out. Otherwise its checkbox starts at the device
        // value, and onCheckBoxChange stages later toggles.
        Boolean isAudioEnabled = mDeviceOption.isAudioEnabled(false);
        if (isAudioEnabled != null) {
            SettingItemInfo voiceItem = IpadSettingItemRecyclerAdapter.addItem(3,
                    getSourceString(SrcStringManager.SRC_deviceSettings_voice), "");
            voiceItem.setEnablePadding(true);
            voiceItem.setCheckBoxEnable(isAudioEnabled);
            mData.add(voiceItem);
        }

        mPromptLanguages = mDeviceOption.getPromptLanguages();
        if (mPromptLanguages != null) {
            mLanguageInfo = SettingItemRecyclerAdapter.addItem(2,
                    getSourceString(SrcStringManager.SRC_prompt_sounds_text),
                    SettingUtil.getLanguageValue(this, mDeviceOption.getPromptLanguage(false)),
                    getSourceString(SrcStringManager.SRC_select_the_language_content));
            mLanguageInfo.setEnablePadding(true);
            mData.add(mLanguageInfo);
        }

        // The volume row appears if either the input or the output volume is available.
        if (mDeviceOption.getInputVolume(false) != null || mDeviceOption.getOutputVolume(false) != null) {
            // 设备音量 文本提示
            SettingItemInfo soundItem = SettingItemRecyclerAdapter.addItem(2,
                    getSourceString(SrcStringManager.SRC_devicesetting_device_volume), "",
                    getSourceString(SrcStringManager.SRC_devicesetting_device_volume_prompt));
            soundItem.setEnablePadding(true);
            mData.add(soundItem);
        }

        // 门铃铃声
        Boolean doorbellRingEnabled = mDeviceOption.isDoorbellRingEnabled(false);
        String doorbellRingState = "";
        if (doorbellRingEnabled != null) {
            doorbellRingState = SettingUtil.getSwitchState(this, doorbellRingEnabled);
            mAlarmDoorInfo = SettingItemRecyclerAdapter.addItem(2,
                    getSourceString(SrcStringManager.SRC_deviceSetting_Alarm_doorbell_tone), doorbellRingState);
            mAlarmDoorInfo.setEnablePadding(true);
            mData.add(mAlarmDoorInfo);
        }

        // 移动追踪铃声
        Boolean motionRingEnabled = mDeviceOption.isMotionRingEnabled(false);
        String motionRingEnabledStr = "";
        if (motionRingEnabled != null) {
            motionRingEnabledStr = SettingUtil.getSwitchState(this, motionRingEnabled);
            mAlarmVoiceInfo = SettingItemRecyclerAdapter.addItem(2,
                    getSourceString(SrcStringManager.SRC_devSetting_motion_tips), motionRingEnabledStr);
            mAlarmVoiceInfo.setEnablePadding(true);
            mData.add(mAlarmVoiceInfo);
        }

        SettingItemInfo sdSetting = IpadSettingItemRecyclerAdapter.addItem(2,
                getSourceString(SrcStringManager.SRC_devSettings_deviceStorage), "");
        mData.add(sdSetting);

        SettingItemInfo deviceVersionItem = IpadSettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_devSettings_deviceUpdate), "");
        mData.add(deviceVersionItem);

        // 合页
        SettingItemInfo spacerItem = SettingItemRecyclerAdapter.addItem(6, "", "");
        mData.add(spacerItem);

        SettingItemInfo deviceSettingManager = IpadSettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_devicesetting_advanced_settings), "");
        mData.add(deviceSettingManager);

        // 设备选择通道项
        SettingItemInfo chanelChoose = IpadSettingItemRecyclerAdapter.addItem(0, getSourceString(SrcStringManager.SRC_channel_choose), "");
        mData.add(chanelChoose);

        if (mDeviceOption.isSupportChannelSetting()) {
            // One row per channel, with its index stored in the row. For example, a max channel
            // count of 4 gives rows for channels 0 to 3, titled with each camera's name.
            for (int i = 0; i < mDeviceOption.getMaxChannel(); i++) {
                SettingItemInfo channelItem = IpadSettingItemRecyclerAdapter.addItem(2, mDeviceWrapper.getCameraInfo(i).getName(), "");
                channelItem.setEnablePadding(true);
                channelItem.setChannel(i);
                // Boolean.FALSE.equals also accepts null without unboxing, so only an explicit
                // false marks the row unchecked.
                if (Boolean.FALSE.equals(mDeviceOption.isChannelEnabled(i))) {
                    channelItem.setUnCheckStatus(true);
                }
                mData.add(channelItem);
            }
        }

        if (mDeviceOption.isSupportReboot()) {
            mRestTv.setVisibility(View.VISIBLE);
            mRestTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_reboot_device));
        }

        // Posted to mHandler so list and fragment changes run on the main thread. The loading
        // dialog is still showing only on the first load, so only then does device info become the
        // default pane; dismissing the dialog right after prevents this on later calls.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mLoadingDialog.isShowing()) {
                    // 显示设备信息
                    getSupportFragmentManager().beginTransaction().show(deviceInfoFragment).commit();
                    deviceInfoFragment.initBase(0, mDeviceWrapper);
                    deviceInfoFragment.setSettingCallInfo(IpadGateWaySettingActivity.this);
                }
                mLoadingDialog.dismiss();
                mAdapter.setItemData(mData);
                mAdapter.setSelectIndex(0);
            }
        });
    }

    /**
     * Ignored until options are loaded. SAVE makes back show a "saving" toast until the listener
     * finishes or an error resets the state. Any result other than -5008 waits for the set session
     * listener to finish or report an error.
     */
    @OnClick(R2.id.common_title_right2_fl)
    void onClickSave(View view) {
        if (!mIsOptionGot) {
            return;
        }
        mSettingLoadingDialog.show();
        mSettingSetup = SETTING_SETUP_SAVE;
        // -5008：没有需要提交的修改
        if (mSetSession.commit() == -5008) {
            finish();
        } else {
            mSettingLoadingDialog.show();
        }
    }

    /**
     * Also reached from the hardware back key with a null view. A running save blocks leaving, and
     * unsaved changes ask first; otherwise the fragments are hidden and the screen closes.
     */
    @OnClick(R2.id.common_title_back_fl)
    void onClickBack(View view) {
        if (mSettingSetup == SETTING_SETUP_SAVE) {
            Toast.makeText(this, getSourceString(SrcStringManager.SRC_saving), Toast.LENGTH_SHORT).show();
        } else {
            if (mSetSession.hasSomethingChanged()) {
                showSettingDialog();
            } else {
                hideFragment();
                finish();
            }
        }
    }

    /**
     * Confirm goes through onClickSave, with its checks. Cancel hides the fragments and finishes
     * without committing the set session.
     */
    private void showSettingDialog() {
        // 显示保存对话框
        if (mSettingDialog == null) {
            mSettingDialog = new AlertDialog(this);
            mSettingDialog.show();
            mSettingDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_setting_tips_save));
            mSettingDialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_me_photo_album_save));
            mSettingDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mSettingDialog.cancelBtn.setText(getSourceString(SrcStringManager.SRC_cloud_error_tips_drop));
            mSettingDialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
                @Override
                public void onAlertDialogClick(View view) {
                    if (view.getId() == R.id.dialog_confirm_btn) {
                        onClickSave(view);
                    } else if (view.getId() == R.id.dialog_cancel_btn) {
                        hideFragment();
                        finish();
                    }
                }
            });
        } else {
            mSettingDialog.show();
        }
    }

    /**
     * Runs only when options were loaded and the sync count is non-zero. On a background thread it
     * adds the device fields and TimeSync, uploads, then clears the map and sets it to null.
     * handleUploadLog sets the count to 0, after which this method skips.
     */
    private void recordSyncTimeAndUpload() {
        if (!mIsOptionGot) {
            return;
        }
        if (mSyncTimeCount != 0) {
            ThreadManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    recordBaseLogData();

                    logDataMap.put("TimeSync", mSyncTimeCount);
                    // 传入提交集合
                    ApplicationHelper.getLogEventListener().addData("DeviceSettings", logDataMap);
                    // 主动提交
                    ApplicationHelper.getLogEventListener().uploadData();
                    // 主动清空log数据
                    logDataMap.clear();
                    logDataMap = null;
                }
            });

        }

    }

    /**
     * Called from the set session's success branch. The recording and upload run on a
     * ThreadManager thread.
     */
    private void handleUploadLog() {
        // 处理需要提交log的动作
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // recordOperateLog fills logDataMap with the flags that are set. Base device
                // fields are added and the map is uploaded only if at least one operation
                // happened; the map and the sync count are then reset in every case.
                // 是否做了操作并且执行成功
                if (recordOperateLog()) {
                    recordBaseLogData();
                    // 传入提交集合
                    ApplicationHelper.getLogEventListener().addData("DeviceSettings", logDataMap);
                    // 主动提交
                    ApplicationHelper.getLogEventListener().uploadData();

                }
                if (logDataMap != null) {
                    // 主动清空log数据
                    logDataMap.clear();
                }
                logDataMap = null;
                mSyncTimeCount = 0;
            }
        });
    }

    /**
     * Puts one entry per active flag into logDataMap and reports whether any was added. For
     * example, a TF card format plus a sync count of 2 gives {TFCardFormat=1, TimeSync=2} and
     * returns true; with nothing set, the map stays empty and it returns false.
     */
    private boolean recordOperateLog() {
        if (logDataMap == null) {
            logDataMap = new HashMap<>();
        }
        boolean isGoLog = false;
        if (isUseFormatTFCard) {
            logDataMap.put("TFCardFormat", 1);
            isGoLog = true;
        }
        if (isUseFirmwareUpgrade) {
            logDataMap.put("FirmwareUpdate", 1);
            isGoLog = true;
        }
        if (mSyncTimeCount != 0) {
            logDataMap.put("TimeSync", mSyncTimeCount);
            isGoLog = true;
        }
        return isGoLog;
    }

    /**
     * DeviceID is always written. DeviceFirmware is written only when the version read with
     * channel -1 is non-empty.
     */
    private void recordBaseLogData() {
        if (logDataMap == null) {
            logDataMap = new HashMap<>();
        }
        String uid = mDeviceWrapper.getInfo().getEseeid();
        String firmware = mDeviceOption.getChannelFWVersion(-1);
        logDataMap.put("DeviceID", uid);
        if(!TextUtils.isEmpty(firmware)){
            logDataMap.put("DeviceFirmware", firmware);
        }
    }

    /**
     * Connection changes are handled on the UI thread. Status 0 outside preconnect shows the alert
     * bar and scrolls to the top. LINK_FAILED only acts in preconnect mode, where it dismisses
     * loading and shows a toast. LINK_CONNECTED hides the alert and calls getData, which does
     * nothing once options are loaded.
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
                            if (!mDeviceWrapper.isPreConnect()) {
                                mAlertLl.setVisibility(View.VISIBLE);
                                mRecyclerView.scrollToPosition(0);
                            }
                            break;
                        case JAConnectorV2.LINK_FAILED:
                            if (mDeviceWrapper.isPreConnect()) {
                                mLoadingDialog.dismiss();
                                JAToast.show(IpadGateWaySettingActivity.this, getSourceString(SrcStringManager.SRC_play_error_tips_1));
                            }
                            break;
                        case JAConnectorV2.LINK_CONNECTED: {
                            // 设备连接成功
                            mAlertLl.setVisibility(View.GONE);
                            getData();
                            break;
                        }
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
     * Built with the no-argument Handler constructor while the activity is created, so its
     * messages and posted runnables run on the main thread. mGettingCallback and updateUI depend
     * on this.
     */
    @SuppressLint("LongLogTag")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_SWI_HIDE:
                    mLoadingDialog.dismiss();
                    break;
                case WHAT_SWI_SHOW:
                    mLoadingDialog.show();
                    break;
                case NICK_NAME_IS_EXIST:
                    Log.i(TAG, "handleMessage: ------>NICK_NAME_IS_EXIST");
                    AlertToast.makeText(IpadGateWaySettingActivity.this, getSourceString(SrcStringManager.SRC_setting_save_failed), Toast.LENGTH_SHORT).show();
                    break;
                case RESET_NICK_NAME_FAILURE:
                    Log.i(TAG, "handleMessage: ------>RESET_NICK_NAME_FAILURE");
                    AlertToast.makeText(IpadGateWaySettingActivity.this, getSourceString(SrcStringManager.SRC_setting_save_failed), Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onRefresh() {

    }

    /**
     * Dispatches by comparing the row title with the same localized strings updateUI used. Rows
     * opened in the pane hide every fragment, show one, and initialize it with the device wrapper.
     * Advanced settings and channel rows open separate screens. The TIMESYNC guard covers every
     * branch except device information, advanced settings and device volume.
     */
    @Override
    public void onItemClick(View view, SettingItemInfo item, int position) {
        if (item.getTitle().equals(getSourceString(SrcStringManager.SRC_device_information))) {
            mAdapter.setSelectIndex(position);
            hideFragment();
            getSupportFragmentManager().beginTransaction().show(deviceInfoFragment).commit();
            deviceInfoFragment.initBase(0, mDeviceWrapper);
        } else if (item.getTitle().equals(getSourceString(SrcStringManager.SRC_devSettings_deviceStorage))) {
            //SD卡管理
            if (mSettingSetup == SETTING_SETUP_TIMESYNC) {
                JAToast.show(this, getSourceString(SrcStringManager.SRC_devicesetting_time_synchronization));
                return;
            }
            isResponseUpdateUI = false;
            mAdapter.setSelectIndex(position);
            hideFragment();
            getSupportFragmentManager().beginTransaction().show(tfCardFragment).commit();
            tfCardFragment.initBase(mDeviceWrapper);
            tfCardFragment.setSettingCallInfo(this);
        } else if (item.getTitle().equals(getSourceString(SrcStringManager.SRC_devSettings_deviceUpdate))) {
            //固件更新
            if (mSettingSetup == SETTING_SETUP_TIMESYNC) {
                JAToast.show(this, getSourceString(SrcStringManager.SRC_devicesetting_time_synchronization));
                return;
            }
            isResponseUpdateUI = false;
            mAdapter.setSelectIndex(position);
            hideFragment();
            getSupportFragmentManager().beginTransaction().show(gateWayFirmwareUpgradeFragment).commit();
            gateWayFirmwareUpgradeFragment.initBase(0, mDeviceWrapper);
            gateWayFirmwareUpgradeFragment.setSettingCallInfo(this);
        } else if (item.getTitle().equals(getSourceString(SrcStringManager.SRC_password))) {
            if (mSettingSetup == SETTING_SETUP_TIMESYNC) {
                JAToast.show(this, getSourceString(SrcStringManager.SRC_devicesetting_time_synchronization));
                return;
            }
            isResponseUpdateUI = false;
            mAdapter.setSelectIndex(position);
            hideFragment();
            getSupportFragmentManager().beginTransaction().show(deviceModifyPasswordFragment).commit();
            deviceModifyPasswordFragment.initBase(mDeviceWrapper);
            deviceModifyPasswordFragment.setSettingCallInfo(this);
        } else if (item.getTitle().equals(getSourceString(SrcStringManager.SRC_prompt_sounds_text))) {
            if (mSettingSetup == SETTING_SETUP_TIMESYNC) {
                JAToast.show(this, getSourceString(SrcStringManager.SRC_devicesetting_time_synchronization));
                return;
            }
            mAdapter.setSelectIndex(position);
            hideFragment();
            getSupportFragmentManager().beginTransaction().show(deviceVoiceFragment).commit();
            deviceVoiceFragment.setSettingCallInfo(this);
            deviceVoiceFragment.initBase(TYPE_ACT_PROMPT_LANGUAGE, mDeviceWrapper);
        } else if (item.getTitle().equals(getSourceString(SrcStringManager.SRC_deviceSetting_Alarm_doorbell_tone))) {
            //门铃铃声自定义
            if (mSettingSetup == SETTING_SETUP_TIMESYNC) {
                JAToast.show(this, getSourceString(SrcStringManager.SRC_devicesetting_time_synchronization));
                return;
            }
            mAdapter.setSelectIndex(position);
            hideFragment();
            getSupportFragmentManager().beginTransaction().show(alarmVoiceCustomFragment).commit();
            alarmVoiceCustomFragment.setSettingCallInfo(this);
            // Type 105 makes updateVoice take its doorbell branch; the motion row below passes 5
            // to the same fragment, and updateVoice handles it in its else branch.
            alarmVoiceCustomFragment.initBase(105, mDeviceWrapper);
        } else if (item.getTitle().equals(getSourceString(SrcStringManager.SRC_devSetting_motion_tips))) {
            // setting_motion_tips
            if (mSettingSetup == SETTING_SETUP_TIMESYNC) {
                JAToast.show(this, getSourceString(SrcStringManager.SRC_devicesetting_time_synchronization));
                return;
            }

            mAdapter.setSelectIndex(position);
            hideFragment();
            getSupportFragmentManager().beginTransaction().show(alarmVoiceCustomFragment).commit();
            alarmVoiceCustomFragment.setSettingCallInfo(this);
            alarmVoiceCustomFragment.initBase(5, mDeviceWrapper);
        } else if (item.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_advanced_settings))) {
            // Advanced settings opens as a separate screen with
            // REQUEST_CODE_DEVICE_SETTING_MANAGER, keyed by the device's eseeid.
            Bundle bundle = new Bundle();
            bundle.putInt("act_type", 3);
            bundle.putString("uid_key", mDeviceWrapper.getInfo().getEseeid());
            Router.build("com.bravora.modulemain.activity.ipad.GatewayAdvancedSettingActivity").requestCode(REQUEST_CODE_DEVICE_SETTING_MANAGER)
                    .with(bundle).go(this);
        } else if (item.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_device_volume))) {
            mAdapter.setSelectIndex(position);
            hideFragment();
            getSupportFragmentManager().beginTransaction().show(audioVolumeFragment).commit();
            audioVolumeFragment.initBase(REQUEST_CODE_AUDIO_VOLUME, mDeviceWrapper);
            audioVolumeFragment.setSettingCallInfo(this);
        } else {
            // Every channel whose camera name equals the title opens the channel screen, passing
            // the row's stored channel index and the device eseeid.
            if (mDeviceOption.isSupportChannelSetting()) {
                for (int i = 0; i < mDeviceOption.getMaxChannel(); i++) {
                    CameraInfo cameraInfo = mDeviceWrapper.getCameraInfo(i);
                    if (item.getTitle().equals(cameraInfo.getName())) {
                        if (mSettingSetup == SETTING_SETUP_TIMESYNC) {
                            JAToast.show(this, getSourceString(SrcStringManager.SRC_devicesetting_time_synchronization));
                            return;
                        }
                        isResponseUpdateUI = false;
                        Bundle bundle = new Bundle();
                        bundle.putInt("channel", item.getChannel());
                        bundle.putString("uid_key", mDeviceWrapper.getInfo().getEseeid());
                        Router.build("com.bravora.modulemain.activity.ipad.IpadGateWayChannelSettingActivity")
                                .with(bundle).go(this);
                    }
                }
            }
        }
    }

    /**
     * Returning true consumes the back key, so the hardware button follows the same save and
     * unsaved-change rules as the title back button.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onClickBack(null);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only the voice row reacts, staging its new checkbox state with enableAudio; it is sent at
     * the next commit.
     */
    @Override
    public void onCheckBoxChange(View view, SettingItemInfo info, int position) {
        if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_deviceSettings_voice))) {
            mSetSession.enableAudio(info.isCheckBoxEnable());
        }
    }

    /**
     * Called back by the voice fragment. It reads the prompt language from the options with
     * argument true, unlike the false used in updateUI, and redraws only the language row.
     */
    @Override
    public void updateInfo(int type) {
        if (type == TYPE_ACT_PROMPT_LANGUAGE) {
            mLanguageInfo.setContent(SettingUtil.getLanguageValue(this, mDeviceOption.getPromptLanguage(true)));
            mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mLanguageInfo));
        }
    }

    @Override
    public void switchFragment(int type, String title) {

    }

    @Override
    public void updateTimeZone(int requestCode, TimeZoneFragment.TimeZoneInfo info) {

    }

    /**
     * Stages the ring settings on mSetSession and sets the row text to open or close to match
     * ringEnabled. The motion calls also pass whether the wrapper is a gateway.
     */
    @Override
    public void updateVoice(int type, boolean ringEnabled, boolean ringCustom) {
        // 105：门铃铃声，其余为移动追踪铃声
        if (type == 105) {
            mSetSession.enableDoorbellRing(ringEnabled);
            mSetSession.customDoorbellRing(ringCustom);
            mAlarmDoorInfo.setContent(getSourceString(ringEnabled ? SrcStringManager.SRC_play_open : SrcStringManager.SRC_play_close));
            mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mAlarmDoorInfo));
        } else {
            mSetSession.enableMotionRing(ringEnabled, mDeviceWrapper.isGateway());
            mSetSession.customMotionRing(ringCustom, mDeviceWrapper.isGateway());
            mAlarmVoiceInfo.setContent(getSourceString(ringEnabled ? SrcStringManager.SRC_play_open : SrcStringManager.SRC_play_close));
            mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mAlarmVoiceInfo));
        }
    }

    /**
     * On success, setting the flag and rebuilding the rows are posted to mHandler, so both happen
     * on the main thread; failures go to the shared error handler.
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
                        mIsOptionGot = true;
                        updateUI();
                    }
                });
            } else {
                handleSessionErrorResult(code, messageId);
            }
        }
    };

    /**
     * The TF card and firmware flags are set only on RESULT_OK. The alert voice result is read
     * whenever extras are present, whatever the result code; a missing key reads as false and is
     * staged as such.
     */
    @SuppressLint("LongLogTag")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 提交log需要的判断开关
        if (requestCode == REQUEST_CODE_TFCARD_FORMAT && resultCode == RESULT_OK) {
            isUseFormatTFCard = true;
        } else if (requestCode == REQUEST_CODE_FIRMWARE_UPDATE_FORMAT && resultCode == RESULT_OK) {
            isUseFirmwareUpgrade = true;
        } else if (requestCode == REQUEST_CODE_ALERT_VOICE_TYPE) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    boolean intent_alarm_enable = bundle.getBoolean("intent_alarm_enable");
                    boolean intent_alarm_custom = bundle.getBoolean("intent_alarm_custom");
                    mSetSession.enableDoorbellRing(intent_alarm_enable);
                    mSetSession.customDoorbellRing(intent_alarm_custom);
                }
            }
        }
    }
}
