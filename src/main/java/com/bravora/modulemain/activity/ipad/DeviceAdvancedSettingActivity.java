/*
 * Builds a two-pane device settings screen: a list of setting rows on one side, and beside it a
 * set of detail fragments of which only one is shown at a time. The activity reads its mode from
 * the launching intent. It fills the rows only in the advanced-settings mode, from the device's
 * current options, and shows the device information pane once loading ends. Clicking a row matches
 * its title, hides every fragment, shows the matching one, initializes it and registers the
 * activity as its SettingCallInfo. Fragments report back through updateInfo, updateTimeZone and
 * switchFragment, which refresh one row in place, rebuild the list, swap panes or close the
 * screen.
 */
package com.bravora.modulemain.activity.ipad;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.dev.PasswordSetupType;
import com.dalvafen.http.manager.ThumbManager;
import com.dalvafen.http.pojo.device.ThumbInfo;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.activity.setting.AdjustCoordinateActivity;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.adapter.ipad.IpadSettingItemRecyclerAdapter;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulemain.decoration.SettingItemDecoration;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备高级设置
 */
@Route("com.bravora.modulemain.activity.ipad.DeviceAdvancedSettingActivity")
public class DeviceAdvancedSettingActivity extends BaseSettingActivity implements IpadSettingItemRecyclerAdapter.OnCheckBoxChangeListener, IpadSettingItemRecyclerAdapter.OnItemClickListener, SettingCallInfo {

    private static final String TAG = "DeviceAdvanced";

    /**
     * Intent extra keys; only BUNDLE_ACT_TYPE is read here, in initBase, where it must hold an
     * int.
     */
    public static final String BUNDLE_ACT_TYPE = "act_type";
    public static final String BUNDLE_DEVICE_INFO = "device_info";
    public static final String BUNDLE_REMOTE_JSON = "remote_json";

    /**
     * Screen modes carried in BUNDLE_ACT_TYPE. The same values also tell the shared
     * DeviceVoiceFragment which setting to edit, and tell updateInfo which row to refresh.
     */
    public static final int TYPE_ACT_PROMPT_TONE = 1;
    public static final int TYPE_ACT_MOTION_MANAGER = 2;
    public static final int TYPE_ACT_ADVANCED_MANAGER = 3;
    public static final int TYPE_ACT_SAVING_TIME = 4;
    public static final int TYPE_ACT_TIME_RECORD = 5;
    public static final int TYPE_ACT_VIDEO_MANAGER = 6;

    public static final int TYPE_ACT_DATE_FORMAT = 8;
    public static final int TYPE_ACT_AC = 9;

    /**
     * Message codes for mHandler: ON shows the loading dialog, and OFF dismisses it and opens the
     * default pane.
     */
    private static final int WHAT_REFRESH_OFF = 0;
    private static final int WHAT_REFRESH_ON = 1;

    /**
     * REQUEST_CODE_TIMEZONE is matched in updateTimeZone. REQUEST_CODE_PRIVACY_MASK is passed to
     * the privacy mask fragment and matched in updateInfo, where its value 15 lies outside the
     * TYPE_ACT range, so it cannot be taken for a mode.
     */
    private static final int REQUEST_CODE_TIMEZONE = 10;
    private static final int REQUEST_CODE_SAVING_TIME = 11;
    private static final int REQUEST_CODE_TIME_RECODE = 12;
    private static final int REQUEST_CODE_VIDEO_SETTING = 13;
    private static final int REQUEST_CODE_COORDINATE = 14;
    private static final int REQUEST_CODE_PRIVACY_MASK = 15;

    @BindView(R2.id.recycler_view)
    JARecyclerView mRecyclerView;

    /**
     * Rows handed to the adapter; the item decoration reads padding flags from this list by
     * position.
     */
    private List<SettingItemInfo> mData;

    private int typeAct;
    private LoadingDialog mLoadingDialog;

    /**
     * Rows kept by reference so callbacks can change their content and find them with indexOf for
     * a single-item refresh; each is assigned only when updateUI adds that row.
     */
    private SettingItemInfo mDSTManagerItemInfo;
    private SettingItemInfo mTimeRecordManagerItemInfo;
    private SettingItemInfo mTimeZoneItemInfo;
    private SettingItemInfo mVideoRateItemInfo;
    private SettingItemInfo mVideoManagerItemInfo;
    private SettingItemInfo mDeviceInformationItemInfo;
    private SettingItemInfo mDateFormatInfo;

    /**
     * Detail panes declared in the layout and looked up by id in onCreate; hideFragment hides all
     * eight before any one is shown.
     */
    TimeZoneFragment timeZoneFragment;
    DeviceVoiceFragment deviceVoiceFragment;
    DeviceModifyPasswordFragment deviceModifyPasswordFragment;
    DeviceInfoFragment deviceInfoFragment;
    DeviceWifiInfoFragment deviceWifiInfoFragment;
    RecordScheduleFragment recordScheFragemnt;
    AdjustCoordinateFragment adjustCoordinateFragment;
    PrivacyMaskFragment privacyMaskFragment;

    private IpadSettingItemRecyclerAdapter mAdapter;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_REFRESH_OFF:
                    // The dismissal path runs only while the dialog is still up, so a later
                    // updateUI that sends OFF again does not reset the selection or the pane.
                    if (mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                        // Index 0 matches the device information row, which updateUI adds first in
                        // advanced mode.
                        mAdapter.setSelectIndex(0);
                        hideFragment();
                        getSupportFragmentManager().beginTransaction().show(deviceInfoFragment).commit();
                        // Same initialization as when the device information row is clicked: 0 and
                        // the device wrapper.
                        deviceInfoFragment.initBase(0, mDeviceWrapper);
                        deviceInfoFragment.setSettingCallInfo(DeviceAdvancedSettingActivity.this);
                    }
                    break;
                case WHAT_REFRESH_ON:
                    mLoadingDialog.show();
                    break;
            }
        }
    };

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_setting_advanced_layout);
        ButterKnife.bind(this);
        // The fragments must be found here before hideFragment uses them.
        timeZoneFragment = (TimeZoneFragment) getSupportFragmentManager().findFragmentById(R.id.timezone_fragemnt);
        deviceVoiceFragment = (DeviceVoiceFragment) getSupportFragmentManager().findFragmentById(R.id.device_voice_fragemnt);
        deviceModifyPasswordFragment = (DeviceModifyPasswordFragment) getSupportFragmentManager().findFragmentById(R.id.device_pwd_fragemnt);
        deviceInfoFragment = (DeviceInfoFragment) getSupportFragmentManager().findFragmentById(R.id.device_info_fragemnt);
        deviceWifiInfoFragment = (DeviceWifiInfoFragment) getSupportFragmentManager().findFragmentById(R.id.device_wifi_fragemnt);
        recordScheFragemnt = (RecordScheduleFragment)getSupportFragmentManager().findFragmentById(R.id.record_sche_fragemnt);
        adjustCoordinateFragment = (AdjustCoordinateFragment)getSupportFragmentManager().findFragmentById(R.id.adjust_coordinate_fragment);
        privacyMaskFragment = (PrivacyMaskFragment)getSupportFragmentManager().findFragmentById(R.id.privacy_mask_fragment);
        hideFragment();
        // initBase must run before initView because setTitle reads typeAct, and initView must run
        // before updateUI because updateUI fills mAdapter. initView queues ON before updateUI
        // queues OFF, so the dialog is shown and then dismissed in that order.
        initBase();
        initView();
        updateUI();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initBase() {
        // The extra must be present and hold an Integer; the cast unboxes it, so a missing extra,
        // or one of another type, throws here.
        typeAct = (int) getIntent().getExtras().get(BUNDLE_ACT_TYPE);
        // Setters such as enableTimeRecord and setTimezone are applied through this session.
        mSetSession = mDeviceOption.restoreSession();
        mData = new ArrayList<>();
    }

    private void initView() {
        setTitle();
        mAdapter = new IpadSettingItemRecyclerAdapter(this);
        mAdapter.setOnCheckBoxChangeListener(this);
        mAdapter.setOnItemClickListener(this);
        mLoadingDialog = new LoadingDialog(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Padding for each row comes from the row's own flag; a divider is drawn after every row.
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
        // This only queues the request; the dialog appears when the handler runs, ahead of the OFF
        // message that updateUI queues next.
        mHandler.sendEmptyMessage(WHAT_REFRESH_ON);
    }

    private void hideFragment(){
        // Each fragment is hidden in its own committed transaction. All eight are hidden so the
        // one shown afterwards is the only visible pane.
        getSupportFragmentManager().beginTransaction().hide(timeZoneFragment).commit();
        getSupportFragmentManager().beginTransaction().hide(deviceVoiceFragment).commit();
        getSupportFragmentManager().beginTransaction().hide(deviceModifyPasswordFragment).commit();
        getSupportFragmentManager().beginTransaction().hide(deviceInfoFragment).commit();
        getSupportFragmentManager().beginTransaction().hide(deviceWifiInfoFragment).commit();
        getSupportFragmentManager().beginTransaction().hide(recordScheFragemnt).commit();
        getSupportFragmentManager().beginTransaction().hide(adjustCoordinateFragment).commit();
        getSupportFragmentManager().beginTransaction().hide(privacyMaskFragment).commit();
    }

    private void updateUI() {
        try{
            // Cleared first so a rebuild triggered from updateInfo does not duplicate rows; in any
            // mode other than advanced the list stays empty.
            mData.clear();
            if(typeAct == TYPE_ACT_ADVANCED_MANAGER) {
                // Device information always comes first, which the OFF handler relies on when it
                // selects index 0.
                mDeviceInformationItemInfo = SettingItemRecyclerAdapter.addItem(2,
                        getSourceString(SrcStringManager.SRC_device_information), "");
                mData.add(mDeviceInformationItemInfo);
                // handleTimeStr turns this value into display text, e.g. 800 becomes GMT +8:00.
                int currentTimeZone = mDeviceOption.getTimezone(true);
                mTimeZoneItemInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_setting_select_time),
                        handleTimeStr(currentTimeZone), getSourceString(SrcStringManager.SRC_setting_time_zone));
                mTimeZoneItemInfo.setEnablePadding(true);
                mData.add(mTimeZoneItemInfo);
                // The daylight saving row appears only when the device reports a non-empty DST
                // country; its text shows the on/off state.
                if(!TextUtils.isEmpty(mDeviceOption.getDaylightSavingCountry(true))) {
                    boolean daylightSavingTime = mDeviceOption.isDaylightSavingTimeEnabled(true);
                    mDSTManagerItemInfo = SettingItemRecyclerAdapter.addItem(2,
                            getSourceString(SrcStringManager.SRC_devSetting_daylightTime), SettingUtil.getSwitchState(this, daylightSavingTime));
                    mDSTManagerItemInfo.setEnablePadding(true);
                    mData.add(mDSTManagerItemInfo);
                }
                // The date format row appears only when the device reports an OSD format, which is
                // then turned into display text.
                if(mDeviceOption.getOSDFormat(true) != null){
                    mDateFormatInfo = SettingItemRecyclerAdapter.addItem(2,
                            getSourceString(SrcStringManager.SRC_deviceSetting_dateFormatter), SettingUtil.getOSDDateFormat(this, mDeviceOption.getOSDFormat(true)), "");
                    mDateFormatInfo.setEnablePadding(true);
                    mData.add(mDateFormatInfo);
                }

                // The video image row is offered when any one of definition, IR-cut mode or image
                // style is reported.
                if (mDeviceOption.getImageDefinition(true) != null || mDeviceOption.getIRCutMode(true) != null || mDeviceOption.getImageStyle(true) != null) {
                    mVideoManagerItemInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_devicesetting_Video_image_settings),
                            "", getSourceString(SrcStringManager.SRC_devicesetting_set_csc));
                    mVideoManagerItemInfo.setEnablePadding(true);
                    mData.add(mVideoManagerItemInfo);
                }

                Integer frequency = mDeviceOption.getPowerLineFrequency(true);
                if (frequency != null) {

                    // Content is the raw frequency with HZ appended, e.g. 50 gives 50HZ;
                    // updateInfo rebuilds it the same way.
                    mVideoRateItemInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_devSetting_acquisition), (frequency + "HZ"));
                    mData.add(mVideoRateItemInfo);
                }

                String fixMode = mDeviceOption.getFixMode(true);
                // Center correction needs a fix mode that AdjustCoordinateActivity.checkMode
                // accepts. The row is added at once and may be removed later by the thumbnail
                // callback.
                if (fixMode != null && AdjustCoordinateActivity.checkMode(fixMode)) {
                    SettingItemInfo adjust = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_devicesetting_Video_center_correction), "");
                    mData.add(adjust);
                    // drop the correction item when no usable thumbnail is available
                    ThumbManager.getInstance().getThumb(mDevice.getConnectKey(), 0, new ThumbManager.OnThumbCallback() {
                        @Override
                        public void onThumb(ThumbInfo thumbInfo) {
                            // A missing thumbnail, or one with zero source width or height,
                            // removes the row; the removal is posted to the UI thread before the
                            // adapter is touched.
                            if (thumbInfo == null || thumbInfo.getSourceWidth() == 0 || thumbInfo.getSourceHeight() == 0) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mAdapter.getData().remove(adjust);
                                        mAdapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        }
                    });
                }

                // Privacy masking is listed only when the device reports cover areas.
                if (mDeviceOption.getVideoCoverAreas(true) != null) {
                    SettingItemInfo info = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_devicesetting_privacy_set), "");
                    mData.add(info);
                }

                // User name and password rows are skipped when the add-device settings require
                // forced random passwords; otherwise a spacer goes above them.
                if (mODMManager.getJaAddDeviceKinds().getPasswordConfigWay() != PasswordSetupType.FORCE_RANDOM.ordinal()) {
                    SettingItemInfo spacerItem = SettingItemRecyclerAdapter.addItem(6, "", "");
                    mData.add(spacerItem);
                    // A monopoly value equal to "1" hides both rows and the trailing spacer; an
                    // empty value or any other value shows them. The same spacer object is added
                    // twice, before and after the pair.
                    if(TextUtils.isEmpty(mDeviceWrapper.getInfo().getMonopoly()) || !mDeviceWrapper.getInfo().getMonopoly().equals("1")){
                        // The user name row shows the fixed text admin; the leading false is
                        // passed straight to addItem.
                        SettingItemInfo userNameItem = SettingItemRecyclerAdapter.addItem(false, 2, getSourceString(SrcStringManager.SRC_addDevice_user_name), "admin");
                        userNameItem.setEnablePadding(true);
                        mData.add(userNameItem);
                        SettingItemInfo passwordItem = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_password), "");
                        mData.add(passwordItem);
                        mData.add(spacerItem);
                    }
                }

                // The Wi-Fi row appears only when the device supports changing its Wi-Fi.
                if(mDeviceOption.isSupportSetWifi()){
                    SettingItemInfo wifiInfo = SettingItemRecyclerAdapter.addItem(2,
                            getSourceString(SrcStringManager.SRC_deviceSetting_Equipment_WIFI), "", getSourceString(SrcStringManager.SRC_deviceSetting_Change_WIFI));
                    wifiInfo.setEnablePadding(true);
                    mData.add(wifiInfo);
                }
            }
            // The adapter gets the list, and OFF is queued, only after every row is built; an
            // exception anywhere above skips both, so the loading dialog stays up.
            mAdapter.setItemData(mData);
            mHandler.sendEmptyMessage(WHAT_REFRESH_OFF);
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onItemClick(View view, SettingItemInfo info, int position) {
        // Rows are matched by title text rather than position, so optional rows that shift
        // positions do not affect dispatch. Each branch marks the row selected, hides all panes,
        // shows one, and hands it the device wrapper and this activity as its callback.
        if(typeAct == TYPE_ACT_ADVANCED_MANAGER) {
            if(info.getTitle().equals(getSourceString(SrcStringManager.SRC_device_information))) {
                mAdapter.setSelectIndex(position);
                hideFragment();
                getSupportFragmentManager().beginTransaction().show(deviceInfoFragment).commit();
                deviceInfoFragment.initBase(0, mDeviceWrapper);
                deviceInfoFragment.setSettingCallInfo(this);
            } else if(info.getTitle().equals(getSourceString(SrcStringManager.SRC_setting_select_time))){
                mAdapter.setSelectIndex(position);
                hideFragment();
                getSupportFragmentManager().beginTransaction().show(timeZoneFragment).commit();
                timeZoneFragment.initBase();
                timeZoneFragment.setSettingCallInfo(this);
            } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_devSetting_daylightTime))) {
                mAdapter.setSelectIndex(position);
                hideFragment();
                // DeviceVoiceFragment is shared by several rows. The TYPE_ACT value passed to
                // initBase picks which setting it edits, and the same value comes back through
                // updateInfo.
                getSupportFragmentManager().beginTransaction().show(deviceVoiceFragment).commit();
                deviceVoiceFragment.initBase(TYPE_ACT_SAVING_TIME, mDeviceWrapper);
                deviceVoiceFragment.setSettingCallInfo(this);
            }else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_deviceSetting_dateFormatter))){
                mAdapter.setSelectIndex(position);
                hideFragment();
                getSupportFragmentManager().beginTransaction().show(deviceVoiceFragment).commit();
                deviceVoiceFragment.initBase(TYPE_ACT_DATE_FORMAT, mDeviceWrapper);
                deviceVoiceFragment.setSettingCallInfo(this);
            }else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_Time_recording_management))) {
                mAdapter.setSelectIndex(position);
                hideFragment();
                getSupportFragmentManager().beginTransaction().show(deviceVoiceFragment).commit();
                deviceVoiceFragment.initBase(TYPE_ACT_TIME_RECORD, mDeviceWrapper);
                deviceVoiceFragment.setSettingCallInfo(this);
            } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_Video_image_settings))) {
                mAdapter.setSelectIndex(position);
                hideFragment();
                getSupportFragmentManager().beginTransaction().show(deviceVoiceFragment).commit();
                deviceVoiceFragment.initBase(TYPE_ACT_VIDEO_MANAGER, mDeviceWrapper);
                deviceVoiceFragment.setSettingCallInfo(this);
            } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_devSetting_acquisition))) {
                mAdapter.setSelectIndex(position);
                hideFragment();
                getSupportFragmentManager().beginTransaction().show(deviceVoiceFragment).commit();
                deviceVoiceFragment.initBase(TYPE_ACT_AC, mDeviceWrapper);
                deviceVoiceFragment.setSettingCallInfo(this);
            } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_password))) {
                mAdapter.setSelectIndex(position);
                hideFragment();
                getSupportFragmentManager().beginTransaction().show(deviceModifyPasswordFragment).commit();
                deviceModifyPasswordFragment.initBase(mDeviceWrapper);
                deviceModifyPasswordFragment.setSettingCallInfo(this);
            } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_deviceSetting_Equipment_WIFI))) {
                mAdapter.setSelectIndex(position);
                hideFragment();
                getSupportFragmentManager().beginTransaction().show(deviceWifiInfoFragment).commit();
            } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_Video_center_correction))) {
                mAdapter.setSelectIndex(position);
                hideFragment();
                getSupportFragmentManager().beginTransaction().show(adjustCoordinateFragment).commit();
                // For this pane and the privacy pane, the callback is registered before initBase
                // runs.
                adjustCoordinateFragment.setSettingCallInfo(this);
                adjustCoordinateFragment.initBase(mDeviceWrapper);
            } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_privacy_set))) {
                mAdapter.setSelectIndex(position);
                hideFragment();
                getSupportFragmentManager().beginTransaction().show(privacyMaskFragment).commit();
                privacyMaskFragment.setSettingCallInfo(this);
                // The privacy pane gets REQUEST_CODE_PRIVACY_MASK, which updateInfo treats as the
                // signal to close the screen.
                privacyMaskFragment.initBase(REQUEST_CODE_PRIVACY_MASK, mDeviceWrapper, 0);
            }
        }
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onCheckBoxChange(View view, SettingItemInfo info, int position) {
        Log.d(TAG, "onCheckBoxChange: ----->" + info.getTitle()+ "--" + info.isCheckBoxEnable());
        // Only the timed-recording switch in TIME_RECORD mode is acted on, writing the new state
        // through mSetSession; other switches are only logged.
        boolean isEnable = info.isCheckBoxEnable();
        if(typeAct == TYPE_ACT_TIME_RECORD &&
                info.getTitle().equals(getSourceString(SrcStringManager.SRC_devSetting_timeVideo))) {
            mSetSession.enableTimeRecord(isEnable);
        }
    }

    @OnClick(R2.id.common_title_back_fl)
    void onClickBack(View view) {
        // Both exits, this one and onBackPressed, report RESULT_OK to the caller.
        hideFragment();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    private void setTitle() {
        // Modes without a case here, such as TYPE_ACT_DATE_FORMAT and TYPE_ACT_AC, leave strId at
        // 0 when it is passed to getSourceString.
        int strId = 0;
        switch (typeAct) {
            case TYPE_ACT_PROMPT_TONE:
                strId = SrcStringManager.SRC_prompt_sounds;
                break;
            case TYPE_ACT_MOTION_MANAGER:
                strId = SrcStringManager.SRC_devicesetting_Motion_detection_management;
                break;
            case TYPE_ACT_ADVANCED_MANAGER:
                strId = SrcStringManager.SRC_devicesetting_advanced_settings;
                break;
            case TYPE_ACT_SAVING_TIME:
                strId = SrcStringManager.SRC_devSetting_daylightTime;
                break;
            case TYPE_ACT_TIME_RECORD:
                strId = SrcStringManager.SRC_devicesetting_Time_recording_management;
                break;
            case TYPE_ACT_VIDEO_MANAGER:
                strId = SrcStringManager.SRC_devicesetting_Video_image_settings;
                break;
        }
        setBaseTitle(getSourceString(strId));
    }

    // the offset is encoded as [-]HHMM, e.g. 800 -> "GMT +8:00"
    private String handleTimeStr(int currentTimeZone) {
        // Zero is handled on its own because "0" has fewer than two digits to split.
        if(currentTimeZone == 0) {
            return "GMT +0:00";
        }
        String originTime = String.valueOf(currentTimeZone);
        // The last two digits are minutes and the rest are hours: 800 gives hours 8 and minutes
        // 00, and -530 gives hours -5 and minutes 30, so the minus sign stays with the hours.
        String minutes = originTime.substring(originTime.length() - 2);
        String hours = originTime.substring(0, originTime.length() - 2);
        originTime = hours + ":" + minutes;
        // Positive offsets get an explicit plus; negative ones already carry their minus.
        if(currentTimeZone > 0) {
             return "GMT +" + originTime;
        } else {
             return "GMT " + originTime;
        }
    }

    @Override
    public void updateVoice(int type, boolean ringEnabled, boolean ringCustom) {

    }

    @Override
    public void updateInfo(int type) {
        // Fragments call this after saving. Each known type re-reads its value from mDeviceOption
        // into the kept row and refreshes only that row's index in the adapter data.
        if(type == TYPE_ACT_VIDEO_MANAGER) {
            mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mVideoManagerItemInfo));
        }else if (type == TYPE_ACT_SAVING_TIME) {
            mDSTManagerItemInfo.setContent(SettingUtil.getSwitchState(this, mDeviceOption.isDaylightSavingTimeEnabled(true)));
            mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mDSTManagerItemInfo));
        } else if (type == TYPE_ACT_TIME_RECORD) {
            // The time record row is refreshed only if it has been assigned.
            if (mTimeRecordManagerItemInfo != null) {
                mTimeRecordManagerItemInfo.setContent(SettingUtil.getSwitchState(this, mDeviceOption.isTimeRecordEnabled(true)));
                mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mTimeRecordManagerItemInfo));
            }
        }else if (type == TYPE_ACT_DATE_FORMAT) {
            mDateFormatInfo.setContent(SettingUtil.getOSDDateFormat(this, mDeviceOption.getOSDFormat(true)));
            mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mDateFormatInfo));
        } else if (type == TYPE_ACT_AC) {
            mVideoRateItemInfo.setContent(mDeviceOption.getPowerLineFrequency(true) + "HZ");
            mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mVideoRateItemInfo));
        } else if (type == REQUEST_CODE_PRIVACY_MASK){
            hideFragment();
            setResult(RESULT_OK);
            finish();
        }else {
            // Any other type rebuilds the whole list through updateUI; once the dialog is gone,
            // its OFF message no longer changes the pane.
            updateUI();
        }
    }

    @Override
    public void updateTimeZone(int requestCode, TimeZoneFragment.TimeZoneInfo info) {
        // Only a time zone request that carries a result is applied: the offset is written through
        // mSetSession and the row shows the chosen zone's text.
        if(requestCode == REQUEST_CODE_TIMEZONE && info != null) {
            mSetSession.setTimezone(info.getOffsetTime());
            mTimeZoneItemInfo.setContent(info.getContent());
            mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mTimeZoneItemInfo));
        }
    }

    @Override
    public void switchFragment(int type, String name) {
        // TYPE_ACT_TIME_RECORD moves from the time-record pane to the recording schedule pane,
        // type 0 goes back to DeviceVoiceFragment in time-record mode, and other types do nothing.
        if (type == TYPE_ACT_TIME_RECORD){
            hideFragment();
            getSupportFragmentManager().beginTransaction().show(recordScheFragemnt).commit();
            recordScheFragemnt.setSettingCallInfo(this);
            recordScheFragemnt.initBase(0, mDeviceWrapper);
        }else if (type == 0){
            hideFragment();
            getSupportFragmentManager().beginTransaction().show(deviceVoiceFragment).commit();
            deviceVoiceFragment.initBase(TYPE_ACT_TIME_RECORD, mDeviceWrapper);
            deviceVoiceFragment.setSettingCallInfo(this);
        }
    }
}
