/*
 * Builds one device settings list inside a fragment and turns taps and switch changes on its rows
 * into option changes for that device. The integer screen type passed to initBase picks which rows
 * updateUI builds from the device Options, and it also picks how onItemClick and onCheckBoxChange
 * react. initBase must run after onCreateView, because the list, the title view, the context and
 * the loading dialog are only set up there. Changes are written into a set-session restored from
 * the options and reported through the optional SettingCallInfo. The advanced screen also opens
 * other settings screens through Router.
 */
package com.bravora.modulemain.activity.ipad;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chenenyu.router.Router;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.http.manager.ThumbManager;
import com.dalvafen.http.pojo.device.ThumbInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.dialog.ListDialogFragment;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.odm.JAODMConfigInfo;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.setting.AdjustCoordinateActivity;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.decoration.SettingItemDecoration;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment registers itself as both the checkbox listener and the click listener of its
 * adapter in initView. Every row event of the list therefore ends up in onCheckBoxChange or
 * onItemClick, and both methods dispatch on typeAct rather than on the kind of row.
 */
public class DeviceVoiceFragment extends Fragment implements SettingItemRecyclerAdapter.OnCheckBoxChangeListener, SettingItemRecyclerAdapter.OnItemClickListener {
    /**
     * Bundle keys for callers of this fragment. onItemClick writes the literal "act_type", which
     * has the same value as BUNDLE_ACT_TYPE, when it opens the manager screen for a sub-list.
     */
    public static final String BUNDLE_ACT_TYPE = "act_type";
    public static final String BUNDLE_DEVICE_INFO = "device_info";
    public static final String BUNDLE_REMOTE_JSON = "remote_json";
    private static final String TAG = "DeviceVoiceFragment";
    /**
     * Screen types stored in typeAct. Each value selects one branch in setTitle and updateUI.
     * Motion manager and video reverse have no branch in onItemClick, so taps on their rows do
     * nothing there.
     */
    public static final int TYPE_ACT_PROMPT_TONE = 1;
    public static final int TYPE_ACT_MOTION_MANAGER = 2;
    public static final int TYPE_ACT_ADVANCED_MANAGER = 3;
    public static final int TYPE_ACT_SAVING_TIME = 4;
    public static final int TYPE_ACT_TIME_RECORD = 5;
    public static final int TYPE_ACT_VIDEO_MANAGER = 6;
    public static final int TYPE_ACT_HOME_MODE = 7;
    public static final int TYPE_ACT_DATE_FORMAT = 8;
    public static final int TYPE_ACT_AC = 9;
    /**
     * The type values are not contiguous. 21 and 22 are declared further down, next to the request
     * codes, so every switch over typeAct has to name each value explicitly.
     */
    public static final int TYPE_ACT_VIDEO_REVERSE = 23;

    /**
     * Request codes handed to Router.requestCode when onItemClick opens a sub-screen from the
     * advanced list. They let a returned result be matched to the screen that produced it.
     */
    private static final int REQUEST_CODE_TIMEZONE = 10;
    private static final int REQUEST_CODE_SAVING_TIME = 11;
    private static final int REQUEST_CODE_TIME_RECODE = 12;
    private static final int REQUEST_CODE_VIDEO_SETTING = 13;
    private static final int REQUEST_CODE_COORDINATE = 14;
    private static final int REQUEST_CODE_PRIVACY_MASK = 15;
    /**
     * This type is public like the others, while TYPE_ACT_CHANEL below is private, so only code in
     * this class can refer to the channel list type by name.
     */
    public static final int TYPE_ACT_PROMPT_LANGUAGE = 21;
    private static final int TYPE_ACT_CHANEL = 22;

    /**
     * Holds the header and the language rows of the prompt-tone screen. They are kept so that
     * onCheckBoxChange can append the very same row objects again when the prompt switch is turned
     * on, without rebuilding the list through updateUI.
     */
    private List<SettingItemInfo> mLanguageItemList;
    /**
     * The three option groups of the video screen. onItemClick walks only the group named by the
     * key prefix of the tapped row, so a tap moves the mark inside that group and leaves the other
     * two groups untouched.
     */
    private List<SettingItemInfo> mDefinitionItemList;
    private List<SettingItemInfo> mIRCutFilterModeItemList;
    private List<SettingItemInfo> mImageStyleItemList;
    /**
     * Holds the header and the six country rows of the daylight-saving screen, which
     * onCheckBoxChange appends again when the switch is turned on.
     */
    private List<SettingItemInfo> mDSTCountryItemList;
    /**
     * Holds the rows of the motion screen that depend on motion push. updateUI fills it in the
     * same pass in which it fills mData.
     */
    private List<SettingItemInfo> mMotionItemList;
    private List<SettingItemInfo> mMotionItemItemList;

    /**
     * Taken from getContext in onCreateView. The adapter, the dialog, the layout manager and every
     * SettingUtil lookup depend on it.
     */
    protected Context mContext;
    protected View mRootView;
    private DeviceWrapper mDeviceWrapper;
    private MonitorDevice mDevice;
    private Options mDeviceOption;
    /**
     * Restored from the device options in initBase. Every tap or toggle except the home-mode
     * choice writes its change into this one shared session.
     */
    private SetOptionSession mSetSession;
    /**
     * The row list that updateUI clears and refills and then hands to the adapter. The item
     * decoration reads padding flags from it by position, so initBase has to create it before the
     * list is laid out.
     */
    private List<SettingItemInfo> mData;
    private ListDialogFragment mDialogFragment;

    private SettingItemInfo mMotionSensitivityInfo;
    private SettingItemInfo mDeviceInformationItemInfo;
    private SettingItemInfo mTimeZoneItemInfo;
    private SettingItemInfo mSavingTimeSwitchItemInfo;
    private SettingItemInfo mVideoRateItemInfo;

    private SettingItemInfo mDSTManagerItemInfo;
    private SettingItemInfo mTimeRecordManagerItemInfo;
    private SettingItemInfo mVideoManagerItemInfo;
    private SettingItemInfo mDateFormatInfo;
    /**
     * Created in onCreateView. It is shown and dismissed only through mHandler, never by direct
     * calls elsewhere in this class.
     */
    private LoadingDialog mLoadingDialog;

    /**
     * Message codes for mHandler. ON shows the loading dialog and OFF dismisses it; any other code
     * is ignored.
     */
    private static final int WHAT_REFRESH_ON = 1;
    private static final int WHAT_REFRESH_OFF = 0;

    /**
     * Set once per initBase call. setTitle, updateUI, onItemClick and onCheckBoxChange all branch
     * on it, and notifySettingChanged reports it to the host.
     */
    private int typeAct;

    /**
     * Both views are looked up in onCreateView. mTitle is written only through setBaseTitle.
     */
    JARecyclerView mRecyclerView;
    TextView mTitle;
    /**
     * Replaced on every initView call. Click handlers work on its getData list, while updateUI
     * works on mData and hands it over with setItemData.
     */
    private SettingItemRecyclerAdapter mAdapter;

    /**
     * Optional host callback. Each use is null-checked, so without it changes still reach the
     * session but nobody is told about them.
     */
    private SettingCallInfo settingCallInfo;
    /**
     * The no-argument Handler is bound to the looper of the thread that constructs the fragment.
     * Showing and dismissing the dialog therefore run on that thread, in the order the messages
     * were queued, after the current call has returned.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_REFRESH_OFF:
                    mLoadingDialog.dismiss();
                    break;
                case WHAT_REFRESH_ON:
                    mLoadingDialog.show();
                    break;
            }
        }
    };

    /**
     * This setter can be called at any time. Until it is, notifySettingChanged, the time-record
     * switch of fragments and the home-mode result do nothing.
     */
    public void setSettingCallInfo(SettingCallInfo settingCallInfo){
        this.settingCallInfo = settingCallInfo;
    }

    /**
     * Inflates the layout with a null parent, so the root view gets no layout params from
     * container. It wires up the list, the title view and the loading dialog but builds no rows;
     * rows come from initBase.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getContext();
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.fragment_setting_devicevoice_layout, null);
        mRecyclerView = mRootView.findViewById(R.id.recycler_view);
        mLoadingDialog = new LoadingDialog(mContext);
        mTitle = mRootView.findViewById(R.id.common_title_tv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Padding for each row comes from that row's own isEnablePadding flag in mData, looked up
        // by adapter position. A divider is drawn after every row, because enableDivider returns
        // true for any position.
        mRecyclerView.addItemDecoration(new SettingItemDecoration(mContext, new SettingItemDecoration.OnPaddingListener() {
            @Override
            public boolean enablePadding(int viewPosition) {
                return mData.get(viewPosition).isEnablePadding();
            }

            @Override
            public boolean enableDivider(int nextPosition) {
                return true;
            }
        }));
        return mRootView;
    }

    /**
     * Takes the screen type and the device wrapper, reads Options from the wrapped device,
     * restores a set-session from them, starts a fresh mData and builds the screen. It depends on
     * mContext, mRecyclerView and mTitle from onCreateView. A second call replaces the session,
     * the adapter and the rows.
     */
    public void initBase(int typeAct, DeviceWrapper deviceWrapper) {
        this.typeAct = typeAct;
        this.mDeviceWrapper = deviceWrapper;
        mDevice = mDeviceWrapper.getDevice();
        mDeviceOption = mDevice.getOptions();
        mSetSession = mDeviceOption.restoreSession();
        mData = new ArrayList<>();
        initView();
        updateUI();
    }

    /**
     * setTitle runs first because it needs only typeAct. A new adapter is created and attached on
     * every call, with this fragment registered as both of its listeners.
     */
    private void initView() {
        setTitle();
        mDialogFragment = new ListDialogFragment();
        mAdapter = new SettingItemRecyclerAdapter(mContext);
        mAdapter.setOnCheckBoxChangeListener(this);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        // The loading dialog is shown through the handler and hidden again at the end of updateUI.
        // This happens whether updateUI finishes or throws.
        mHandler.sendEmptyMessage(WHAT_REFRESH_ON);
    }

    /**
     * This rebuilds mData for typeAct and hands it to the adapter. Any exception is printed, and
     * the rows built so far are still handed to the adapter and the dialog is hidden.
     */
    private void updateUI() {
        try {
            // The list is cleared before any branch runs, so calling updateUI again does not
            // duplicate rows.
            mData.clear();
            switch (typeAct) {
                // Row indexes on this screen: 0 is the switch, 1 is the language header, and the
                // languages follow. The language rows are always built but join mData only while
                // the prompt is on. For example, device languages ["english","french"] with
                // current language "french" leave row 2 unmarked and mark row 3.
                case TYPE_ACT_PROMPT_TONE: {
                    final boolean enabled = mDeviceOption.isPromptEnabled(true);
                    SettingItemInfo promptItem = SettingItemRecyclerAdapter.addItem(3,
                            getSourceString(SrcStringManager.SRC_devicesetting_device_alert_tone), SettingUtil.getSwitchState(mContext, enabled), "");
                    promptItem.setCheckBoxEnable(enabled);
                    promptItem.setEnablePadding(true);
                    mData.add(promptItem);

                    mLanguageItemList = new ArrayList<>();
                    SettingItemInfo languageItem0 = SettingItemRecyclerAdapter.addItem(0,
                            getSourceString(SrcStringManager.SRC_select_the_language_content), getSourceString(SrcStringManager.SRC_select_the_language_content), "");
                    mLanguageItemList.add(languageItem0);
                    // A null list falls back to two fixed rows keyed chinese and english. Their
                    // titles come from SettingUtil.getLanguageValue, just like the titles of rows
                    // reported by the device.
                    List<String> promptLanguages = mDeviceOption.getPromptLanguages();

                    if (promptLanguages != null) {
                        for (String language : promptLanguages) {
                            SettingItemInfo languageItem = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getLanguageValue(mContext, language), "");
                            languageItem.setKey(language);
                            languageItem.setNextIcon(false);
                            mLanguageItemList.add(languageItem);
                        }

                    } else {
                        SettingItemInfo languageItem1 = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getLanguageValue(mContext, "chinese"), "");
                        languageItem1.setKey("chinese");
                        languageItem1.setNextIcon(false);
                        SettingItemInfo languageItem2 = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getLanguageValue(mContext, "english"), "");
                        languageItem2.setKey("english");
                        languageItem2.setNextIcon(false);
                        mLanguageItemList.add(languageItem1);
                        mLanguageItemList.add(languageItem2);
                    }

                    if (enabled) {
                        for (SettingItemInfo languageItem : mLanguageItemList) {
                            mData.add(languageItem);
                        }
                        for (int i = 0; i < mData.size(); i++) {
                            // Skips the switch at index 0 and the language header at index 1. A
                            // null current language leaves the rows unmarked.
                            if (i >= 2) {

                                String language = mDeviceOption.getPromptLanguage(true);
                                if (language == null)
                                    continue;
                                boolean successIcon = language.equals(mData.get(i).getKey());
                                mData.get(i).setSuccessIcon(successIcon);
                            }
                        }
                    }
                    break;
                }
                // Resulting order in mData: the record switch and the push switch first. Only
                // while push is on, these follow: a spacer, the sensitivity row if a level is
                // reported, the ring switch if the ring state is reported, and the two ringtone
                // rows if the ring is on and custom is reported.
                case TYPE_ACT_MOTION_MANAGER: {
                    // 移动侦测
                    SettingItemInfo moveItem = SettingItemRecyclerAdapter.addItem(3,
                            getSourceString(SrcStringManager.SRC_devSettings_motionDetection_record), "", "");
                    moveItem.setCheckBoxEnable(mDeviceOption.isMotionRecordEnabled(true));
                    moveItem.setEnablePadding(true);
                    mData.add(moveItem);

                    // 移动侦测提醒
                    boolean enabled = mDeviceOption.isPushEnabled(true);
                    SettingItemInfo moveTips = SettingItemRecyclerAdapter.addItem(3,
                            getSourceString(SrcStringManager.SRC_motion_detection_alarm), "",
                            "");
                    moveTips.setCheckBoxEnable(enabled);
                    moveTips.setEnablePadding(true);
                    mData.add(moveTips);
                    mMotionItemList = new ArrayList<>();

                    // One spacer instance goes into both mMotionItemList and mMotionItemItemList,
                    // so the same object can stand in both groups.
                    SettingItemInfo spacerItem = SettingItemRecyclerAdapter.addItem(6, "", "");
                    mMotionItemList.add(spacerItem);
                    String motionLevel = mDeviceOption.getMotionLevel(true);
                    if (motionLevel != null) {
                        mMotionSensitivityInfo = SettingItemRecyclerAdapter.addItem(2,
                                getSourceString(SrcStringManager.SRC_alarmMessage_msgType_sensitivity),
                                SettingUtil.getMotionSensitivity(mContext, motionLevel));
                        mMotionSensitivityInfo.setEnablePadding(true);
                        mMotionItemList.add(mMotionSensitivityInfo);
                    }

                    // The ring state is a Boolean that may be null. Null means the device did not
                    // report it, and then the ring switch is left out.
                    Boolean motionRing = mDeviceOption.isMotionRingEnabled(true);
                    if (motionRing != null) {
                        SettingItemInfo ringInfo = SettingItemRecyclerAdapter.addItem(3,
                                getSourceString(SrcStringManager.SRC_devSetting_motion_tips),
                                "");
                        ringInfo.setCheckBoxEnable(motionRing);
                        ringInfo.setEnablePadding(true);
                        mMotionItemList.add(ringInfo);
                    }

                    if (enabled) {
                        for (SettingItemInfo info : mMotionItemList) {
                            mData.add(info);
                        }
                    }

                    // When the device reports whether the ringtone is custom, two rows are built:
                    // custom first and default second. Exactly one of them is marked, custom for
                    // true and default for false.
                    Boolean motionRingCustom = mDeviceOption.isMotionRingCustom(true);
                    if (motionRingCustom != null) {
                        //报警提示声
                        mMotionItemItemList = new ArrayList<>();
                        mMotionItemItemList.add(spacerItem);
                        for (int i = 0; i < 2; i++) {
                            SettingItemInfo itemInfo = SettingItemRecyclerAdapter.addItem(2, "", "");
                            if (i == 0) {
                                itemInfo.setKey("custom");
                                itemInfo.setTitle(SettingUtil.getAlertVoiceType(mContext, "custom"));
                                itemInfo.setSuccessIcon(motionRingCustom);
                            } else {
                                itemInfo.setTitle(SettingUtil.getAlertVoiceType(mContext, "default"));
                                itemInfo.setKey("default");
                                itemInfo.setSuccessIcon(!motionRingCustom);
                            }
                            itemInfo.setNextIcon(false);
                            mMotionItemItemList.add(itemInfo);

                            // The custom/default ringtone rows are added to mMotionItemList, and
                            // to mData while push is enabled, only when the ring is on.
                            if (Boolean.TRUE.equals(motionRing)) {
                                mMotionItemList.add(itemInfo);
                                if (enabled) {
                                    mData.add(itemInfo);
                                }
                            }
                        }
                    }
                    break;
                }
                // onItemClick tells these rows apart only by their titles. Each title built here
                // must be the same localized string that onItemClick compares against, or the tap
                // on that row does nothing.
                case TYPE_ACT_ADVANCED_MANAGER: {
                    // 高级设置

                    mDeviceInformationItemInfo = SettingItemRecyclerAdapter.addItem(2,
                            getSourceString(SrcStringManager.SRC_device_information), "");
                    mData.add(mDeviceInformationItemInfo);


                    // The offset is formatted by handleTimeStr, so a device value of 800 is shown
                    // as GMT +8:00.
                    int timezoneOffset = mDeviceOption.getTimezone(true);
                    mTimeZoneItemInfo = SettingItemRecyclerAdapter.addItem(2,
                            getSourceString(SrcStringManager.SRC_setting_select_time), handleTimeStr(timezoneOffset),
                            getSourceString(SrcStringManager.SRC_setting_time_zone));
                    mTimeZoneItemInfo.setEnablePadding(true);
                    mData.add(mTimeZoneItemInfo);

                    // The daylight-saving row appears only when a non-empty country is stored. Its
                    // value shows the on or off state from isDaylightSavingTimeEnabled.
                    String dst = mDeviceOption.getDaylightSavingCountry(true);
                    if (!TextUtils.isEmpty(dst)) {
                        boolean savingTime = mDeviceOption.isDaylightSavingTimeEnabled(true);
                        mDSTManagerItemInfo = SettingItemRecyclerAdapter.addItem(2,
                                getSourceString(SrcStringManager.SRC_devSetting_daylightTime), SettingUtil.getSwitchState(mContext, savingTime));
                        mDSTManagerItemInfo.setEnablePadding(true);
                        mData.add(mDSTManagerItemInfo);
                    }

                    String osdDateFormat = mDeviceOption.getOSDFormat(true);
                    if (osdDateFormat != null) {
                        mDateFormatInfo = SettingItemRecyclerAdapter.addItem(2,
                                getSourceString(SrcStringManager.SRC_deviceSetting_dateFormatter), SettingUtil.getOSDDateFormat(mContext, mDeviceOption.getOSDFormat(true)), "");
                        mDateFormatInfo.setEnablePadding(true);
                        mData.add(mDateFormatInfo);
                    }

                    Boolean timeRecord = mDeviceOption.isTimeRecordEnabled(true);
                    // A null time-record state means the device does not report it, and the row is
                    // left out. A non-null state is shown as a switch state text next to the
                    // schedule hint.
                    if (timeRecord != null) {
                        // 时间录像管理
                        mTimeRecordManagerItemInfo = SettingItemRecyclerAdapter.addItem(2,
                                getSourceString(SrcStringManager.SRC_devicesetting_Time_recording_management), SettingUtil.getSwitchState(mContext, timeRecord), getSourceString(SrcStringManager.SRC_devicesetting_Set_recording_schedule));
                        mTimeRecordManagerItemInfo.setEnablePadding(true);
                        mData.add(mTimeRecordManagerItemInfo);

                    }

                    // 视频管理
                    if (mDeviceOption.getImageDefinition(true) != null || mDeviceOption.getIRCutMode(true) != null || mDeviceOption.getImageStyle(true) != null) {
                        // The video row appears when any one of definition, IR-cut mode or image
                        // style is reported. TYPE_ACT_VIDEO_MANAGER builds its sections from the
                        // same three getters.
                        mVideoManagerItemInfo = SettingItemRecyclerAdapter.addItem(2,
                                getSourceString(SrcStringManager.SRC_devicesetting_Video_image_settings), "", getSourceString(SrcStringManager.SRC_devicesetting_set_csc));
                        mVideoManagerItemInfo.setEnablePadding(true);
                        mData.add(mVideoManagerItemInfo);

                    }

                    // A reported frequency is shown with an HZ suffix; for example 50 becomes
                    // "50HZ". A null frequency leaves the row out.
                    Integer powerLineFrequency = mDeviceOption.getPowerLineFrequency(true);
                    if (powerLineFrequency != null) {
                        //采集频率
                        mVideoRateItemInfo = SettingItemRecyclerAdapter.addItem(2,
                                getSourceString(SrcStringManager.SRC_devSetting_acquisition), powerLineFrequency + "HZ");
                        mData.add(mVideoRateItemInfo);
                    }

                    // The centre-correction row needs a fix mode that
                    // AdjustCoordinateActivity.checkMode accepts. The row is added right away and
                    // is dropped again later if the thumbnail fetched for the device connect key
                    // is missing or has zero width or height.
                    String fixMode = mDeviceOption.getFixMode(true);
                    if (fixMode != null && AdjustCoordinateActivity.checkMode(fixMode)) {
                        SettingItemInfo adjust = SettingItemRecyclerAdapter.addItem(2,
                                getSourceString(SrcStringManager.SRC_devicesetting_Video_center_correction), "");
                        mData.add(adjust);

                        // The thumbnail answer can arrive after updateUI has returned. The removal
                        // is therefore posted through runOnUiThread, and it is skipped when the
                        // fragment no longer has an activity.
                        ThumbManager.getInstance().getThumb(mDevice.getConnectKey(), 0, new ThumbManager.OnThumbCallback() {
                            @Override
                            public void onThumb(ThumbInfo info) {
                                if (info == null || (info.getSourceWidth() == 0 || info.getSourceHeight() == 0)) {
                                    Activity activity = getActivity();
                                    if (activity == null) {
                                        return;
                                    }
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The row is removed from the adapter's own list and
                                            // the whole list is refreshed. This acts on whatever
                                            // the adapter shows at that moment, not on a copy
                                            // taken when the row was built.
                                            mAdapter.getData().remove(adjust);
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    });
                                }
                            }
                        });
                    }

                    SettingItemInfo spacerItem = SettingItemRecyclerAdapter.addItem(6, "", "");
                    mData.add(spacerItem);
                    // The user-name and password rows are shown unless the monopoly flag is
                    // exactly "1". Because the same spacerItem is added a second time, one
                    // instance can occupy two positions.
                    if (TextUtils.isEmpty(mDeviceWrapper.getInfo().getMonopoly()) || !mDeviceWrapper.getInfo().getMonopoly().equals("1")) {
                        SettingItemInfo userNameItem = SettingItemRecyclerAdapter.addItem(false, 2,
                                getSourceString(SrcStringManager.SRC_addDevice_user_name), "admin");
                        userNameItem.setEnablePadding(true);
                        mData.add(userNameItem);

                        SettingItemInfo passwordItem = SettingItemRecyclerAdapter.addItem(2,
                                getSourceString(SrcStringManager.SRC_password), "");
                        mData.add(passwordItem);

                        mData.add(spacerItem);
                    }
                    // The Wi-Fi row appears only when the options say Wi-Fi can be set. It comes
                    // last, after the account rows and their spacer.
                    if (mDeviceOption.isSupportSetWifi()) {
                        // 设备WIFI
                        SettingItemInfo wifiItemInfo = SettingItemRecyclerAdapter.addItem(2,
                                getSourceString(SrcStringManager.SRC_deviceSetting_Equipment_WIFI), "", getSourceString(SrcStringManager.SRC_deviceSetting_Change_WIFI));
                        wifiItemInfo.setEnablePadding(true);
                        mData.add(wifiItemInfo);

                    }
                    break;
                }
                // Row indexes on this screen: 0 is the switch, 1 is the header, and 2 to 7 are
                // Germany, Netherlands, Poland, Iran, Israel and Greenland. Each row's key is its
                // country name, which is compared with the stored country. For example, a stored
                // "Poland" marks index 4, and a stored "default" marks Germany at index 2.
                case TYPE_ACT_SAVING_TIME: {
                    // 夏令时设置
                    //夏令时 开关
                    final boolean enabled = mDeviceOption.isDaylightSavingTimeEnabled(true);
                    mSavingTimeSwitchItemInfo = SettingItemRecyclerAdapter.addItem(3,
                            getSourceString(SrcStringManager.SRC_devSetting_daylightTime), "");
                    mSavingTimeSwitchItemInfo.setCheckBoxEnable(enabled);
                    mData.add(mSavingTimeSwitchItemInfo);

                    mDSTCountryItemList = new ArrayList<>();
                    SettingItemInfo countryItem = SettingItemRecyclerAdapter.addItem(0,
                            getSourceString(SrcStringManager.SRC_devicesetting_Choose_daylight_saving_time), "");
                    mDSTCountryItemList.add(countryItem);

                    SettingItemInfo countryItem1 = SettingItemRecyclerAdapter.addItem(2,
                            SettingUtil.getDaylightSavingTimeCountry(mContext, "Germany"), "");
                    countryItem1.setNextIcon(false);
                    countryItem1.setKey("Germany");
                    mDSTCountryItemList.add(countryItem1);

                    SettingItemInfo countryItem2 = SettingItemRecyclerAdapter.addItem(2,
                            SettingUtil.getDaylightSavingTimeCountry(mContext, "Netherlands"), "");
                    countryItem2.setNextIcon(false);
                    countryItem2.setKey("Netherlands");
                    mDSTCountryItemList.add(countryItem2);

                    SettingItemInfo countryItem3 = SettingItemRecyclerAdapter.addItem(2,
                            SettingUtil.getDaylightSavingTimeCountry(mContext, "Poland"), "",
                            "");
                    countryItem3.setNextIcon(false);
                    countryItem3.setKey("Poland");
                    mDSTCountryItemList.add(countryItem3);

                    SettingItemInfo countryItem4 = SettingItemRecyclerAdapter.addItem(2,
                            SettingUtil.getDaylightSavingTimeCountry(mContext, "Iran"),
                            "");
                    countryItem4.setNextIcon(false);
                    countryItem4.setKey("Iran");
                    mDSTCountryItemList.add(countryItem4);

                    SettingItemInfo countryItem5 = SettingItemRecyclerAdapter.addItem(2,
                            SettingUtil.getDaylightSavingTimeCountry(mContext, "Israel"),
                            "");
                    countryItem5.setNextIcon(false);
                    countryItem5.setKey("Israel");
                    mDSTCountryItemList.add(countryItem5);

                    SettingItemInfo countryItem6 = SettingItemRecyclerAdapter.addItem(2,
                            SettingUtil.getDaylightSavingTimeCountry(mContext, "Greenland"),
                            "");
                    countryItem6.setNextIcon(false);
                    countryItem6.setKey("Greenland");
                    mDSTCountryItemList.add(countryItem6);

                    if (enabled) {
                        String country = mDeviceOption.getDaylightSavingCountry(true);
                        for (SettingItemInfo countryItem7 : mDSTCountryItemList) {
                            mData.add(countryItem7);
                        }
                        for (int i = 0; i < mData.size(); i++) {
                            // Same offset as the prompt-tone list: the switch and the header take
                            // indexes 0 and 1. A null country would throw here; the surrounding
                            // catch then hands the partial rows over and hides the loading dialog.
                            if (i >= 2) {
                                boolean successIcon = country.equals(mData.get(i).getKey());
                                mData.get(i).setSuccessIcon(successIcon);
                            }
                        }
                        if (country.equals("default")) {
                            mData.get(2).setSuccessIcon(true);
                        }

                    }
                    break;
                }
                // Finds the first ODM setting whose type is videoSetting. When that setting is
                // enabled, the switch and the spacer are left out and only the schedule row
                // remains. When no such setting exists, videoSettingEnabled stays false and the
                // switch is shown.
                case TYPE_ACT_TIME_RECORD: {

                    boolean videoSettingEnabled = false;
                    for (JAODMConfigInfo.SettingsBean setting : JAODMManager.mJAODMManager.getJaodmConfigInfo().getSettings()) {
                        if ("videoSetting".equals(setting.getType())) {
                            videoSettingEnabled = setting.isEnable();
                            break;
                        }
                    }

                    if (!videoSettingEnabled) {
                        // 定时录像开关
                        Boolean timeRecord = mDeviceOption.isTimeRecordEnabled(true);
                        if (timeRecord != null) {
                            SettingItemInfo settingItemInfo = SettingItemRecyclerAdapter.addItem(3,
                                    getSourceString(SrcStringManager.SRC_devSetting_timeVideo), "");
                            settingItemInfo.setCheckBoxEnable(timeRecord);
                            settingItemInfo.setEnablePadding(true);
                            mData.add(settingItemInfo);
                        }

                        SettingItemInfo spacerItem = SettingItemRecyclerAdapter.addItem(6, "", "");
                        mData.add(spacerItem);
                    }

                    // Tapping this row, like any tap on this screen, makes onItemClick ask the
                    // host to switch fragments.
                    SettingItemInfo settingItemInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_video_schedule), "");
                    settingItemInfo.setEnablePadding(true);
                    mData.add(settingItemInfo);

                    break;
                }
                // Three sections, each made of a title row without a key followed by option rows
                // keyed "Group#value". onItemClick splits the key on '#' and expects exactly two
                // parts, so a new option needs a key containing exactly one '#'.
                case TYPE_ACT_VIDEO_MANAGER: {
                    // 视频管理

                    mDefinitionItemList = new ArrayList<>();
                    mIRCutFilterModeItemList = new ArrayList<>();
                    mImageStyleItemList = new ArrayList<>();
                    //清晰度
                    SettingItemInfo clear = SettingItemRecyclerAdapter.addItem(2, getString(SrcStringManager.SRC_clarity), "");
                    clear.setNextIcon(false);
                    mData.add(clear);

                    //自动
                    SettingItemInfo auto = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getDefinitionLongValue(mContext, "auto"), "");
                    auto.setNextIcon(false);
                    auto.setKey("Definition#auto");
                    mDefinitionItemList.add(auto);

                    //流畅
                    SettingItemInfo fluency = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getDefinitionLongValue(mContext, "fluency"), "");
                    fluency.setNextIcon(false);
                    fluency.setKey("Definition#fluency");
                    mDefinitionItemList.add(fluency);

                    //高清
                    SettingItemInfo hd = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getDefinitionLongValue(mContext, "HD"), "");
                    hd.setNextIcon(false);
                    hd.setKey("Definition#HD");
                    mDefinitionItemList.add(hd);

                    //超清
                    SettingItemInfo bd = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getDefinitionLongValue(mContext, "BD"), "");
                    bd.setNextIcon(false);
                    bd.setKey("Definition#BD");
                    mDefinitionItemList.add(bd);

                    // The current definition is found by building the same key. A device value of
                    // HD gives "Definition#HD" and marks the third row. A null value gives
                    // "Definition#null" and marks no row.
                    for (int i = 0; i < mDefinitionItemList.size(); i++) {
                        if (mDefinitionItemList.get(i).getKey().equals("Definition#" + mDeviceOption.getImageDefinition(true))) {
                            mDefinitionItemList.get(i).setSuccessIcon(true);
                        }
                        mData.add(mDefinitionItemList.get(i));
                    }

                    // This spacer always separates the definition section from the mode section.
                    // The image-style section adds its own spacer only when it is shown.
                    SettingItemInfo spacerItem = SettingItemRecyclerAdapter.addItem(6, "", "");
                    mData.add(spacerItem);

                    String ircut = mDeviceOption.getIRCutMode(true);

                    // A null IR-cut mode falls through to the auto, day and night options.
                    if ("ir".equals(ircut) || "light".equals(ircut) || "smart".equals(ircut)) {

                        // A device whose current mode is ir, light or smart gets these three
                        // options. Any other value, including null, gets the auto, daylight and
                        // night family below.
                        SettingItemInfo mode = SettingItemRecyclerAdapter.addItem(2, getString(SrcStringManager.SRC_mode), "");
                        mode.setNextIcon(false);
                        mData.add(mode);

                        SettingItemInfo ir = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getIRCutFilterValue(mContext, "ir"), "");
                        ir.setNextIcon(false);
                        ir.setKey("IRCutFilterMode#ir");
                        mIRCutFilterModeItemList.add(ir);

                        SettingItemInfo light = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getIRCutFilterValue(mContext, "light"), "");
                        light.setNextIcon(false);
                        light.setKey("IRCutFilterMode#light");
                        mIRCutFilterModeItemList.add(light);

                        SettingItemInfo smart = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getIRCutFilterValue(mContext, "smart"), "");
                        smart.setNextIcon(false);
                        smart.setKey("IRCutFilterMode#smart");
                        mIRCutFilterModeItemList.add(smart);

                        for (int i = 0; i < mIRCutFilterModeItemList.size(); i++) {
                            if (mIRCutFilterModeItemList.get(i).getKey().equals("IRCutFilterMode#" + mDeviceOption.getIRCutMode(true))) {
                                mIRCutFilterModeItemList.get(i).setSuccessIcon(true);
                            }
                            mData.add(mIRCutFilterModeItemList.get(i));
                        }

                    } else {
                        SettingItemInfo mode = SettingItemRecyclerAdapter.addItem(2, getString(SrcStringManager.SRC_mode), "");
                        mode.setNextIcon(false);
                        mData.add(mode);

                        //自动
                        SettingItemInfo cutAuto = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getIRCutFilterValue(mContext, "auto"), "");
                        cutAuto.setNextIcon(false);
                        cutAuto.setKey("IRCutFilterMode#auto");
                        mIRCutFilterModeItemList.add(cutAuto);

                        List<String> ircutModes = mDeviceOption.getIRCutModes();

                        // isCanDay is false only when the device lists exactly one mode and that
                        // mode is "auto". For example, null or ["auto","daylight"] both give true,
                        // and then three rows are shown.
                        boolean isCanDay = ircutModes != null && ircutModes.size() == 1 && "auto".equals(ircutModes.get(0)) ? false : true;
                        //如果能设置白天模式和夜晚模式，需要增加白天和夜晚选项
                        if (isCanDay) {
                            //白天
                            SettingItemInfo cutDay = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getIRCutFilterValue(mContext, "daylight"), "");
                            cutDay.setNextIcon(false);
                            cutDay.setKey("IRCutFilterMode#daylight");
                            mIRCutFilterModeItemList.add(cutDay);

                            //夜晚
                            SettingItemInfo cutNight = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getIRCutFilterValue(mContext, "night"), "");
                            cutNight.setNextIcon(false);
                            cutNight.setKey("IRCutFilterMode#night");
                            mIRCutFilterModeItemList.add(cutNight);
                        }


                        for (int i = 0; i < mIRCutFilterModeItemList.size(); i++) {
                            if (mIRCutFilterModeItemList.get(i).getKey().equals("IRCutFilterMode#" + mDeviceOption.getIRCutMode(true))) {
                                mIRCutFilterModeItemList.get(i).setSuccessIcon(true);
                            }
                            mData.add(mIRCutFilterModeItemList.get(i));
                        }
                    }

                    // The image-style section, with its spacer, title and three options, is shown
                    // only when the device reports a style. The current style is matched against
                    // the key "ImageStyle#" plus that style.
                    String imageStyle = mDeviceOption.getImageStyle(true);

                    if (imageStyle != null) {
                        SettingItemInfo interval = SettingItemRecyclerAdapter.addItem(6, "", "");
                        mData.add(interval);

                        SettingItemInfo imageStyTitle = SettingItemRecyclerAdapter.addItem(2, getString(SrcStringManager.SRC_image_style), "");
                        imageStyTitle.setNextIcon(false);
                        mData.add(imageStyTitle);

                        SettingItemInfo standard = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getImageStyleValue(mContext, "standard"), "");
                        standard.setNextIcon(false);
                        standard.setKey("ImageStyle#standard");
                        mImageStyleItemList.add(standard);

                        SettingItemInfo bright = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getImageStyleValue(mContext, "bright"), "");
                        bright.setNextIcon(false);
                        bright.setKey("ImageStyle#bright");
                        mImageStyleItemList.add(bright);

                        SettingItemInfo gorgeous = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getImageStyleValue(mContext, "gorgeous"), "");
                        gorgeous.setNextIcon(false);
                        gorgeous.setKey("ImageStyle#gorgeous");
                        mImageStyleItemList.add(gorgeous);

                        for (int i = 0; i < mImageStyleItemList.size(); i++) {
                            if (mImageStyleItemList.get(i).getKey().equals("ImageStyle#" + imageStyle)) {
                                mImageStyleItemList.get(i).setSuccessIcon(true);
                            }
                            mData.add(mImageStyleItemList.get(i));
                        }
                    }
                    break;
                }
                // Two rows keyed inside and outside. Inside is marked only when
                // getConvenientSetting equals "inside"; any other value marks outside, so exactly
                // one row carries the mark.
                case TYPE_ACT_HOME_MODE: {
                    // 便捷模式

                    SettingItemInfo insideItem = SettingItemRecyclerAdapter.addItem(2,
                            SettingUtil.getHomeMode(mContext, "inside"), "");
                    insideItem.setNextIcon(false);
                    insideItem.setKey("inside");

                    SettingItemInfo outsideItem = SettingItemRecyclerAdapter.addItem(2,
                            SettingUtil.getHomeMode(mContext, "outside"), "");
                    outsideItem.setNextIcon(false);
                    outsideItem.setKey("outside");

                    if (mDeviceOption.getConvenientSetting().equals("inside")) {
                        insideItem.setSuccessIcon(true);
                    } else {
                        outsideItem.setSuccessIcon(true);
                    }

                    mData.add(insideItem);
                    mData.add(outsideItem);
                    break;
                }
                // Three fixed formats with keys YYYYMMDD, MMDDYYYY and DDMMYYYY. A stored value
                // that matches none of them leaves all three rows unmarked.
                case TYPE_ACT_DATE_FORMAT: {
                    //日期格式
                    String formatType = mDeviceOption.getOSDFormat(true);
                    SettingItemInfo osdYMD = SettingItemRecyclerAdapter.addItem(2,
                            SettingUtil.getOSDDateFormat(mContext, "YYYYMMDD"), "");
                    osdYMD.setNextIcon(false);
                    osdYMD.setKey("YYYYMMDD");
                    if (formatType.equals("YYYYMMDD")) {
                        osdYMD.setSuccessIcon(true);
                    }

                    SettingItemInfo osdMDY = SettingItemRecyclerAdapter.addItem(2,
                            SettingUtil.getOSDDateFormat(mContext, "MMDDYYYY"), "");
                    osdMDY.setNextIcon(false);
                    osdMDY.setKey("MMDDYYYY");
                    if (formatType.equals("MMDDYYYY")) {
                        osdMDY.setSuccessIcon(true);
                    }

                    SettingItemInfo osdDMY = SettingItemRecyclerAdapter.addItem(2,
                            SettingUtil.getOSDDateFormat(mContext, "DDMMYYYY"), "");
                    osdDMY.setNextIcon(false);
                    osdDMY.setKey("DDMMYYYY");
                    if (formatType.equals("DDMMYYYY")) {
                        osdDMY.setSuccessIcon(true);
                    }

                    mData.add(osdYMD);
                    mData.add(osdMDY);
                    mData.add(osdDMY);
                    break;
                }
                // The keys "50" and "60" are parsed with Integer.valueOf in onItemClick. A null
                // frequency turns into the text "null", so 50HZ gets the mark.
                case TYPE_ACT_AC: {

                    SettingItemInfo fifty = SettingItemRecyclerAdapter.addItem(2,
                            "50HZ", "");
                    fifty.setNextIcon(false);
                    fifty.setKey("50");
                    // 50Hz is marked unless the device reports 60Hz.
                    Integer frequency = mDeviceOption.getPowerLineFrequency(true);
                    fifty.setSuccessIcon(!"60".equals(String.valueOf(frequency)));
                    SettingItemInfo sixty = SettingItemRecyclerAdapter.addItem(2,
                            "60HZ", "");
                    sixty.setNextIcon(false);
                    sixty.setKey("60");
                    sixty.setSuccessIcon("60".equals(String.valueOf(frequency)));

                    mData.add(fifty);
                    mData.add(sixty);

                    break;
                }

                // A header row and then up to two switches, each shown only when the device
                // reports that flip or mirror state. Toggling them is handled in onCheckBoxChange,
                // not in onItemClick.
                case TYPE_ACT_VIDEO_REVERSE: {
                    //画面反转

                    SettingItemInfo typeItem = SettingItemRecyclerAdapter.addItem(0,
                            getSourceString(SrcStringManager.SRC_devicesetting_selcet_type), "");
                    mData.add(typeItem);

                    Boolean videoFlip = mDeviceOption.isVideoFlipEnabled(true);
                    if (videoFlip != null) {
                        SettingItemInfo videoFilterItem = SettingItemRecyclerAdapter.addItem(3,
                                getSourceString(SrcStringManager.SRC_devicesetting_reversal_up_down), "");
                        videoFilterItem.setCheckBoxEnable(videoFlip);
                        mData.add(videoFilterItem);
                    }

                    Boolean videoMirror = mDeviceOption.isVideoMirrorEnabled(true);
                    if (videoMirror != null) {
                        SettingItemInfo horizontalFilterItem = SettingItemRecyclerAdapter.addItem(3,
                                getSourceString(SrcStringManager.SRC_devicesetting_reversal_left_right), "");
                        horizontalFilterItem.setCheckBoxEnable(videoMirror);
                        mData.add(horizontalFilterItem);
                    }
                    break;
                }

                // Builds one row per channel, from 1 up to
                // IpadGateWaySettingActivity.communicationValueMax inclusive, so the row at index
                // i-1 holds channel i. onItemClick relies on this when it sends position + 1. For
                // example, stored channel 3 is marked at index 2.
                case TYPE_ACT_CHANEL: {
                    //信号通道设置
                    int chanel = mDeviceOption.getWirelessChannel(true);
                    for (int i = 1; i < IpadGateWaySettingActivity.communicationValueMax + 1; i++) {
                        SettingItemInfo chanelItem = SettingItemRecyclerAdapter.addItem(2,
                                getSourceString(SrcStringManager.SRC_gwdeviceSetting__signal_path) + " " + i, "");
                        chanelItem.setKey("" + i);
                        chanelItem.setNextIcon(false);
                        if (i == chanel) {
                            chanelItem.setSuccessIcon(true);
                        }
                        mData.add(chanelItem);
                    }
                    break;
                }

                // Unlike the prompt-tone screen, this screen has no switch and no header, so the
                // languages start at index 0. The current language is marked while the rows are
                // built. The two fallback rows stay unmarked.
                case TYPE_ACT_PROMPT_LANGUAGE: {
                    //提示音语言
                    List<String> promptLanguages = mDeviceOption.getPromptLanguages();

                    if (promptLanguages != null) {
                        for (String language : promptLanguages) {
                            SettingItemInfo languageItem = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getLanguageValue(mContext, language), "");
                            languageItem.setKey(language);
                            languageItem.setNextIcon(false);

                            if (language.equals(mDeviceOption.getPromptLanguage(true))) {
                                languageItem.setSuccessIcon(true);
                            }
                            mData.add(languageItem);
                        }
                    } else {
                        SettingItemInfo languageItem1 = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getLanguageValue(mContext, "chinese"), "");
                        languageItem1.setKey("chinese");
                        languageItem1.setNextIcon(false);
                        SettingItemInfo languageItem2 = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getLanguageValue(mContext, "english"), "");
                        languageItem2.setKey("english");
                        languageItem2.setNextIcon(false);

                        mData.add(languageItem1);
                        mData.add(languageItem2);
                    }
                    break;
                }
            }

            // The OFF message is queued after the ON message that initView queued. The handler
            // therefore shows the dialog first and then dismisses it.
            mAdapter.setItemData(mData);
            mHandler.sendEmptyMessage(WHAT_REFRESH_OFF);
        } catch (Exception e) {
            e.printStackTrace();
            mAdapter.setItemData(mData);
            mHandler.sendEmptyMessage(WHAT_REFRESH_OFF);
        }
    }

    /**
     * For the selection screens, a tap marks the tapped position and clears every other row. The
     * row's key goes into the session, the whole list is refreshed and the host is told. The
     * advanced and time-record screens navigate instead of selecting.
     */
    @Override
    public void onItemClick(View view, SettingItemInfo settingItemInfo, int position) {
        switch (typeAct) {
            case DeviceVoiceFragment.TYPE_ACT_ADVANCED_MANAGER: {
                // Rows are told apart by comparing the title with the localized string used when
                // the row was built. A title shared by two rows would always take the first
                // matching branch.
                if (settingItemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_device_information))) {
                    // Opens a sub-screen with the device id under uid_key. This branch passes no
                    // request code, unlike the time-zone and correction branches.
                    Router.build("com.bravora.modulemain.activity.setting.DeviceInfoActivity")
                            .with("uid_key", mDeviceWrapper.getInfo().getEseeid())
                            .go(this);

                } else if (settingItemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_setting_select_time))) {
                    Router.build("com.bravora.modulemain.activity.setting.TimeZoneActivity")
                            .requestCode(REQUEST_CODE_TIMEZONE)
                            .go(this);
                } else if (settingItemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devSetting_daylightTime))) {
                    // The same manager activity serves several sub-lists. Which one it shows is
                    // chosen by act_type, and the device id travels under uid_key.
                    Bundle bundle = new Bundle();
                    bundle.putInt("act_type", TYPE_ACT_SAVING_TIME);
                    bundle.putString("uid_key", mDeviceWrapper.getInfo().getEseeid());
                    Router.build("com.bravora.modulemain.activity.setting.DeviceSettingManagerActivity")
                            .with(bundle)
                            .requestCode(REQUEST_CODE_SAVING_TIME)
                            .go(this);

                } else if (settingItemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_Time_recording_management))) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("act_type", TYPE_ACT_TIME_RECORD);
                    bundle.putString("uid_key", mDeviceWrapper.getInfo().getEseeid());
                    Router.build("com.bravora.modulemain.activity.setting.DeviceSettingManagerActivity")
                            .with(bundle)
                            .requestCode(REQUEST_CODE_TIME_RECODE)
                            .go(this);

                } else if (settingItemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_Video_image_settings))) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("act_type", TYPE_ACT_VIDEO_MANAGER);
                    bundle.putString("uid_key", mDeviceWrapper.getInfo().getEseeid());
                    Router.build("com.bravora.modulemain.activity.setting.DeviceSettingManagerActivity")
                            .with(bundle)
                            .requestCode(REQUEST_CODE_VIDEO_SETTING)
                            .go(this);
                } else if (settingItemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_password))) {

                    Router.build("com.bravora.modulemain.activity.setting.DeviceModifyPasswordActivity")
                            .with("uid_key", mDeviceWrapper.getInfo().getEseeid())
                            .go(this);

                } else if (settingItemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_deviceSetting_Equipment_WIFI))) {

                    Router.build("com.bravora.modulemain.activity.setting.DeviceWifiInfoActivity")
                            .with("uid_key", mDeviceWrapper.getInfo().getEseeid())
                            .go(this);
                } else if (settingItemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_Video_center_correction))) {
                    Router.build("com.bravora.modulemain.activity.setting.AdjustCoordinateActivity")
                            .requestCode(REQUEST_CODE_COORDINATE)
                            .with("uid_key", mDeviceWrapper.getInfo().getEseeid())
                            .go(this);
                } else if (settingItemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_privacy_set))) {
                    Router.build("com.bravora.modulemain.activity.setting.PrivacyMaskActivity")
                            .requestCode(REQUEST_CODE_PRIVACY_MASK)
                            .with("uid_key", mDeviceWrapper.getInfo().getEseeid())
                            .go(this);
                }
                break;
            }
            case DeviceVoiceFragment.TYPE_ACT_PROMPT_TONE: {
                // Every row, the switch at index 0 and the header at index 1 included, is cleared
                // except the tapped one. The session receives the tapped row's key; for example,
                // tapping a row keyed "french" sends "french".
                for (int i = 0; i < mAdapter.getData().size(); i++) {

                    if (i == position) {
                        mAdapter.getData().get(i).setSuccessIcon(true);
                        mSetSession.setPromptSoundLanguage(mAdapter.getData().get(i).getKey());
                    } else {
                        mAdapter.getData().get(i).setSuccessIcon(false);
                    }
                }
                mAdapter.notifyDataSetChanged();

                notifySettingChanged();
                break;
            }
            case DeviceVoiceFragment.TYPE_ACT_SAVING_TIME: {
                // The key of the tapped country row is passed through SettingUtil.getDSTJson, and
                // the resulting string is stored in the session as the daylight-saving setting.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (i == position) {

                        mAdapter.getData().get(i).setSuccessIcon(true);
                        String dstJson = SettingUtil.getDSTJson(mAdapter.getData().get(position).getKey());
                        mSetSession.setDaylightSavingTime(dstJson);
                    } else {
                        mAdapter.getData().get(i).setSuccessIcon(false);
                    }
                }
                mAdapter.notifyDataSetChanged();

                notifySettingChanged();
                break;
            }
            case DeviceVoiceFragment.TYPE_ACT_TIME_RECORD: {
                // Any row on this screen triggers the host fragment switch with this type and an
                // empty string. No option is written here.
                if (settingCallInfo != null) {
                    settingCallInfo.switchFragment(typeAct, "");
                }
                break;
            }
            case DeviceVoiceFragment.TYPE_ACT_VIDEO_MANAGER: {
                // Title rows and spacers have no key and return early. A key such as
                // "IRCutFilterMode#smart" splits into the group IRCutFilterMode and the value
                // smart, and the value is sent with setIRCutMode.
                if (TextUtils.isEmpty(settingItemInfo.getKey())) {
                    return;
                }

                String[] keyParts = settingItemInfo.getKey().split("#");
                if (keyParts.length != 2) {
                    return;
                }

                // An unknown group prefix matches no case. Nothing is marked or written, but the
                // list is still refreshed and the host is still told.
                switch (keyParts[0]) {
                    case "Definition":
                        for (SettingItemInfo itemInfo : mDefinitionItemList) {
                            if (settingItemInfo.getKey().equals(itemInfo.getKey())) {
                                itemInfo.setSuccessIcon(true);
                                mSetSession.setDefinition(keyParts[1]);
                            } else {
                                itemInfo.setSuccessIcon(false);
                            }
                        }
                        break;
                    case "IRCutFilterMode":
                        for (SettingItemInfo itemInfo : mIRCutFilterModeItemList) {
                            if (settingItemInfo.getKey().equals(itemInfo.getKey())) {
                                itemInfo.setSuccessIcon(true);
                                mSetSession.setIRCutMode(keyParts[1]);
                            } else {
                                itemInfo.setSuccessIcon(false);
                            }
                        }
                        break;
                    case "ImageStyle":
                        for (SettingItemInfo itemInfo : mImageStyleItemList) {
                            if (settingItemInfo.getKey().equals(itemInfo.getKey())) {
                                itemInfo.setSuccessIcon(true);
                                mSetSession.setImageStyle(keyParts[1]);
                            } else {
                                itemInfo.setSuccessIcon(false);
                            }
                        }
                        break;

                }
                mAdapter.notifyDataSetChanged();

                notifySettingChanged();
                break;
            }
            // Unlike the other choices, this one builds its own session with the password, closes
            // that session after it finishes and commits it at once. The mark moves right away,
            // before the device answers, and the host hears about it only from the callback.
            case DeviceVoiceFragment.TYPE_ACT_HOME_MODE: {

                for (int i = 0; i < mAdapter.getData().size(); i++) {

                    if (i == position) {

                        String convenientSettingStr = mAdapter.getData().get(i).getKey();
                        //构建OptionSession
                        mDeviceOption.newSetSession()
                                .usePassword()
                                .closeAfterFinish()//关闭session
                                .setConvenientSetting(convenientSettingStr)
                                .addListener(new OptionSessionCallback() {
                                    @Override
                                    public void onSessionListener(MonitorDevice monitorDevice, int i, int i1, int i2) {
                                        // The callback can arrive after the fragment has been
                                        // detached. The isAdded check keeps a removed fragment
                                        // from reporting, and the host is told only when the first
                                        // int is 0.
                                        if (!isAdded()) {
                                            return;
                                        }
                                        if (i == 0) {
                                            if (settingCallInfo != null) {
                                                settingCallInfo.updateInfo(TYPE_ACT_HOME_MODE);
                                            }
                                        }
                                    }
                                }).commit();//提交

                        mAdapter.getData().get(i).setSuccessIcon(true);
                    } else {
                        mAdapter.getData().get(i).setSuccessIcon(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
            }
            // The tapped row's key, for example "MMDDYYYY", is sent unchanged with setOSDFormat.
            case DeviceVoiceFragment.TYPE_ACT_DATE_FORMAT: {
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (i == position) {
                        String format = mAdapter.getData().get(i).getKey();
                        mSetSession.setOSDFormat(format);
                        mAdapter.getData().get(i).setSuccessIcon(true);
                    } else {
                        mAdapter.getData().get(i).setSuccessIcon(false);
                    }
                }
                mAdapter.notifyDataSetChanged();

                notifySettingChanged();
                break;
            }
            // The key text is turned into a number, so tapping the 60HZ row sends the integer 60
            // to the session.
            case DeviceVoiceFragment.TYPE_ACT_AC: {
                for (int i = 0; i < mAdapter.getData().size(); i++) {

                    if (i == position) {
                        String key = mAdapter.getData().get(i).getKey();
                        mSetSession.setPowerLineFrequency(Integer.valueOf(key));
                        mAdapter.getData().get(i).setSuccessIcon(true);
                    } else {
                        mAdapter.getData().get(i).setSuccessIcon(false);
                    }
                }
                mAdapter.notifyDataSetChanged();

                notifySettingChanged();
                break;
            }

            // Channels are numbered from 1 while rows start at 0, so tapping position 0 sends
            // channel 1.
            case TYPE_ACT_CHANEL: {
                for (int i = 0; i < mAdapter.getData().size(); i++) {

                    if (i == position) {
                        mSetSession.setWirelessChannel(i + 1);
                        mAdapter.getData().get(i).setSuccessIcon(true);
                    } else {
                        mAdapter.getData().get(i).setSuccessIcon(false);
                    }
                }
                mAdapter.notifyDataSetChanged();

                notifySettingChanged();
                break;
            }

            // The same selection pattern as the prompt-tone screen. Since there is no switch or
            // header here, any tapped row carries a language key.
            case TYPE_ACT_PROMPT_LANGUAGE: {
                for (int i = 0; i < mAdapter.getData().size(); i++) {

                    if (i == position) {
                        String key = mAdapter.getData().get(i).getKey();
                        mSetSession.setPromptSoundLanguage(key);
                        mAdapter.getData().get(i).setSuccessIcon(true);
                    } else {
                        mAdapter.getData().get(i).setSuccessIcon(false);
                    }
                }
                mAdapter.notifyDataSetChanged();

                notifySettingChanged();
                break;
            }
        }
    }

    /**
     * The row's checkbox flag is read as the requested state and is logged together with the
     * title. Each screen then matches the row by its title and writes that state into the session.
     */
    @Override
    public void onCheckBoxChange(View view, SettingItemInfo info, int position) {
        Log.d(TAG, "onCheckBoxChange: ----->" + info.getTitle() + "--" + info.isCheckBoxEnable());
        boolean checked = info.isCheckBoxEnable();
        switch (typeAct) {
            case DeviceVoiceFragment.TYPE_ACT_SAVING_TIME: {
                // Only the daylight-saving switch changes the list; any other row still triggers
                // notifySettingChanged.
                if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_devSetting_daylightTime))) {
                    mSetSession.enableDaylightSavingTime(checked);
                    // Works like the enabled branch of updateUI but on the adapter's list. It
                    // reads the stored country from the options again, so the mark reflects the
                    // device value and not the last tap.
                    if (checked) {
                        String country = mDeviceOption.getDaylightSavingCountry(true);

                        for (SettingItemInfo countryItem : mDSTCountryItemList) {
                            mAdapter.getData().add(countryItem);
                        }
                        for (int i = 0; i < mAdapter.getData().size(); i++) {

                            if (i >= 2) {
                                boolean successIcon = country.equals(mAdapter.getData().get(i).getKey());
                                mAdapter.getData().get(i).setSuccessIcon(successIcon);
                            }
                        }
                        if (country.equals("default")) {
                            mAdapter.getData().get(2).setSuccessIcon(true);
                        }
                        mAdapter.notifyDataSetChanged();
                    } else {

                        // Removes the last row until only one remains; the i-- cancels the loop
                        // step so the size test runs again. For example, the switch plus seven
                        // country rows takes seven removals and leaves the switch at index 0.
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            if (mAdapter.getData().size() > 1) {
                                mAdapter.removeItem(mAdapter.getData().size() - 1);
                                i--;
                            }
                        }
                    }

                }
                notifySettingChanged();
                break;
            }

            // Only the session and the host are updated here. Rows that depend on push stay as
            // they are until updateUI runs again. The ring change also passes the wrapper's
            // gateway flag.
            case DeviceVoiceFragment.TYPE_ACT_MOTION_MANAGER: {
                if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_devSettings_motionDetection_record))) {
                    mSetSession.enableMotionRecord(checked);
                } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_motion_detection_alarm))) {
                    mSetSession.enableMotionPush(checked);
                } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_devSetting_motion_tips))) {
                    mSetSession.enableMotionRing(checked, mDeviceWrapper.isGateway());
                }
                notifySettingChanged();
                break;
            }
            // Only the time-record switch writes to the session. The host is told about any toggle
            // on this screen.
            case DeviceVoiceFragment.TYPE_ACT_TIME_RECORD: {
                // 定时录像开关
                if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_devSetting_timeVideo))) {
                    mSetSession.enableTimeRecord(checked);
                }
                notifySettingChanged();
                break;
            }
            // Flip and mirror are sent as two separate calls, so toggling one leaves the other
            // setting as it was.
            case DeviceVoiceFragment.TYPE_ACT_VIDEO_REVERSE: {
                //画面反转
                if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_reversal_up_down))) {
                    mSetSession.enableVideoFlip(checked);

                } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_reversal_left_right))) {
                    mSetSession.enableVideoMirror(checked);
                }
                notifySettingChanged();
                break;
            }
            // Unlike the other screens, notifySettingChanged runs here only when the prompt switch
            // itself changed. Toggles on any other row of this screen report nothing.
            case DeviceVoiceFragment.TYPE_ACT_PROMPT_TONE: {
                if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_device_alert_tone))) {
                    mSetSession.enablePromptSound(checked);

                    if (checked) {
                        for (SettingItemInfo languageItem : mLanguageItemList) {
                            mAdapter.getData().add(languageItem);
                        }

                        for (int i = 0; i < mAdapter.getData().size(); i++) {

                            // Index 0 is the switch and index 1 is the language header row, so
                            // selection marks start at index 2. If the device reports no current
                            // language, no row is marked.
                            if (i >= 2) {
                                String language = mDeviceOption.getPromptLanguage(true);
                                if (language == null)
                                    continue;
                                boolean successIcon = language.equals(mAdapter.getData().get(i).getKey());
                                mAdapter.getData().get(i).setSuccessIcon(successIcon);
                            }
                        }

                        mAdapter.notifyDataSetChanged();
                    } else {

                        // The same trim as on the daylight-saving screen. It leaves only the
                        // switch at index 0, and the language rows stay in mLanguageItemList for
                        // the next time the switch is turned on.
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            if (mAdapter.getData().size() > 1) {
                                mAdapter.removeItem(mAdapter.getData().size() - 1);
                                i--;
                            }
                        }
                    }
                    notifySettingChanged();
                }
                break;
            }
        }
    }

    /**
     * Passes typeAct to the host, so the host can tell which screen changed. It does nothing when
     * no callback has been set.
     */
    private void notifySettingChanged() {
        if (settingCallInfo != null) {
            settingCallInfo.updateInfo(typeAct);
        }
    }

    /**
     * 设置头布局
     */
    private void setTitle() {
        // Every TYPE_ACT constant has a case below. A typeAct outside them keeps 0, which
        // getResources cannot resolve into a string.
        int titleId = 0;
        switch (typeAct) {
            case TYPE_ACT_MOTION_MANAGER:
                titleId = SrcStringManager.SRC_devicesetting_Motion_detection_management;
                break;
            case TYPE_ACT_ADVANCED_MANAGER:
                titleId = SrcStringManager.SRC_devicesetting_advanced_settings;
                break;

            case TYPE_ACT_PROMPT_LANGUAGE:
                titleId = SrcStringManager.SRC_prompt_sounds_text;
                break;
            case TYPE_ACT_PROMPT_TONE:
                titleId = SrcStringManager.SRC_prompt_sounds;
                break;

            case TYPE_ACT_SAVING_TIME:
                titleId = SrcStringManager.SRC_devSetting_daylightTime;
                break;

            case TYPE_ACT_TIME_RECORD:
                titleId = SrcStringManager.SRC_devicesetting_Time_recording_management;
                break;

            case TYPE_ACT_VIDEO_MANAGER:
                titleId = SrcStringManager.SRC_devicesetting_Video_image_settings;
                break;

            case TYPE_ACT_VIDEO_REVERSE:
                titleId = SrcStringManager.SRC_devicesetting_screen_inversion;
                break;

            case TYPE_ACT_HOME_MODE:
                titleId = SrcStringManager.SRC_deviceSetting_mode_select;
                break;

            case TYPE_ACT_DATE_FORMAT:
                titleId = SrcStringManager.SRC_deviceSetting_dateFormatter;
                break;

            case TYPE_ACT_AC:
                titleId = SrcStringManager.SRC_devSetting_acquisition;
                break;

            case TYPE_ACT_CHANEL:
                titleId = SrcStringManager.SRC_gwdeviceSetting_set_signal_path;
                break;
        }
        setBaseTitle(getSourceString(titleId));
    }

    /**
     * 处理时区时间
     */
    private String handleTimeStr(int value) {
        // Treats the value as hours and minutes packed as hhmm, with the sign on the whole number,
        // so the last two digits become the minutes. For example, 800 gives "GMT +8:00", and -530
        // gives "-5" + ":" + "30", so "GMT -5:30". Zero returns early as "GMT +0:00".
        if (value == 0) {
            return "GMT +0:00";
        }

        String temp = String.valueOf(value);
        String str = temp.substring(0, temp.length() - 2) + ":" + temp.substring(temp.length() - 2);

        // Only positive values get a "+"; for a negative value the minus sign already sits at the
        // front of str.
        return (value > 0 ? "GMT +" : "GMT ") + str;
    }

    /**
     * Uses the fragment's resources, so it works only while the fragment is attached; setTitle and
     * every row title depend on that.
     */
    protected String getSourceString(int resId) {
        return getResources().getString(resId);
    }

    protected void setBaseTitle(String ttl) {
        // Writes into the title view found in onCreateView, so it must not run before
        // onCreateView.
        mTitle.setText(ttl);
    }
}
