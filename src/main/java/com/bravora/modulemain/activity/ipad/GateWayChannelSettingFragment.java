/*
 * Shows a single-choice settings list for one device option, picked by an action-type code, in a
 * recycler view, and writes the user's choice into a settings session restored from the device's
 * options. onCreateView must run before initBase, because initBase uses the context, recycler
 * view, title view and loading dialog that onCreateView creates. initBase stores the type and
 * device and restores the session. It then builds the adapter and title, queues the loading
 * dialog, builds the rows for the type and queues the dialog's dismissal. Item clicks move the
 * tick to the clicked row, write the key to the session for some types, and report the type to an
 * optional SettingCallInfo callback.
 */
package com.bravora.modulemain.activity.ipad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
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

public class GateWayChannelSettingFragment extends Fragment implements SettingItemRecyclerAdapter.OnCheckBoxChangeListener, SettingItemRecyclerAdapter.OnItemClickListener {

    public static final String BUNDLE_DEVICE_INFO = "device_info";
    public static final String BUNDLE_REMOTE_JSON = "remote_json";
    public static final String BUNDLE_ACT_TYPE = "act_type";
    private static final String TAG = "GateWayChannelSettingFragment";

    private static final int REQUEST_CODE_SAVING_TIME = 0x0B;
    private static final int REQUEST_CODE_TIMEZONE = 0x0A;
    private static final int REQUEST_CODE_TIME_RECODE = 0x0C;
    private static final int REQUEST_CODE_VIDEO_SETTING = 0x0D;
    private static final int REQUEST_CODE_COORDINATE = 0x0E;
    private static final int REQUEST_CODE_PRIVACY_MASK = 0x0F;

    /**
     * Message codes for mHandler: 1 shows the loading dialog, 0 dismisses it.
     */
    private static final int WHAT_REFRESH_OFF = 0;
    private static final int WHAT_REFRESH_ON = 1;

    /**
     * Type codes passed to initBase. Each one selects the title, the rows built in updateUI and
     * the click handling in onItemClick.
     */
    public static final int TYPE_ACT_PROMPT_TONE = 1;
    public static final int TYPE_ACT_MOTION_MANAGER = 2;
    public static final int TYPE_ACT_VIFDEO_TYPE = 3;
    public static final int TYPE_ACT_BELL_TYPE = 4;
    public static final int TYPE_ACT_BELL_TIME = 5;
    public static final int TYPE_ACT_VIDEO_MANAGER = 6;
    public static final int TYPE_ACT_WORK_MODE = 7;
    public static final int TYPE_ACT_DATE_FORMAT = 8;
    public static final int TYPE_ACT_AC = 9;
    /**
     * Only sets a title; updateUI builds no rows for it.
     */
    private static final int TYPE_ACT_CHANEL = 22;

    /**
     * Like TYPE_ACT_CHANEL, this code only selects a title and produces an empty list.
     */
    public static final int TYPE_ACT_PROMPT_LANGUAGE = 21;
    protected Context mContext;
    protected View mRootView;
    /**
     * Created in onCreateView and only shown or hidden through mHandler.
     */
    LoadingDialog mLoadingDialog;
    /**
     * Optional listener; while it is null, clicks still update the rows but nothing is reported.
     */
    private SettingCallInfo settingCallInfo;

    /**
     * Restored from the device options in initBase; onItemClick writes the chosen motion level or
     * IR-cut mode into it.
     */
    private SetOptionSession mSetSession;
    private Options mDeviceOption;

    private DeviceWrapper mDeviceWrapper;

    /**
     * Rows of the current list, created in initBase and refilled by each updateUI. The item
     * decoration also reads it by position to decide padding.
     */
    private List<SettingItemInfo> mData;
    private SettingItemRecyclerAdapter mAdapter;
    JARecyclerView mRecyclerView;
    TextView mTitle;
    /**
     * The action type from initBase; setTitle, updateUI and onItemClick all switch on it.
     */
    private int typeAct;

    private SettingItemInfo mTimeZoneItemInfo;
    private SettingItemInfo mDateFormatInfo;

    private List<SettingItemInfo> mLanguageItemList;
    private List<SettingItemInfo> mImageStyleItemList;
    private List<SettingItemInfo> mMotionItemList;

    private SettingItemInfo mVideoManagerItemInfo;
    private SettingItemInfo mTimeRecordManagerItemInfo;
    private SettingItemInfo mVideoRateItemInfo;
    private List<SettingItemInfo> mDefinitionItemList;
    /**
     * The filter-mode rows for TYPE_ACT_VIDEO_MANAGER, in display order. onItemClick uses its size
     * to bound the rows that follow the header.
     */
    private List<SettingItemInfo> mIRCutFilterModeItemList;

    private SettingItemInfo mMotionSensitivityInfo;
    private List<SettingItemInfo> mMotionItemItemList;


    private SettingItemInfo mDeviceInformationItemInfo;
    private SettingItemInfo mSavingTimeSwitchItemInfo;
    private SettingItemInfo mDSTManagerItemInfo;
    private List<SettingItemInfo> mDSTCountryItemList;

    /**
     * Bound to the looper of the thread that creates the fragment. The show and dismiss messages
     * are queued, so both messages from one initBase call run after that call returns, in the
     * order they were sent.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_REFRESH_ON:
                    mLoadingDialog.show();
                    break;
                case WHAT_REFRESH_OFF:
                    mLoadingDialog.dismiss();
                    break;
            }
        }
    };

    /**
     * Can be replaced or cleared at any time; notifySettingChanged checks for null on each call.
     */
    public void setSettingCallInfo(SettingCallInfo settingCallInfo) {
        this.settingCallInfo = settingCallInfo;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getContext();
        // Inflated with a null parent, so the layout's root layout parameters are not applied
        // against the container.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.fragment_setting_gate_way_channel_layout, null);
        mRecyclerView = mRootView.findViewById(R.id.recycler_view);
        mLoadingDialog = new LoadingDialog(mContext);
        mTitle = mRootView.findViewById(R.id.common_title_tv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Padding for each row follows that row's own enablePadding flag, and a divider is drawn
        // under every row.
        mRecyclerView.addItemDecoration(new SettingItemDecoration(mContext, new SettingItemDecoration.OnPaddingListener() {
            @Override
            public boolean enablePadding(int position) {
                return mData.get(position).isEnablePadding();
            }

            @Override
            public boolean enableDivider(int position) {
                return true;
            }
        }));
        return mRootView;
    }

    /**
     * Needs onCreateView to have run first, and the device wrapper must carry a device with
     * options. The session has to be restored before any click can write to it. The rows are built
     * last, after the adapter exists, so updateUI can hand them over.
     */
    public void initBase(int type, DeviceWrapper device_wrapper) {
        this.typeAct = type;
        this.mDeviceWrapper = device_wrapper;
        mDeviceOption = mDeviceWrapper.getDevice().getOptions();
        mSetSession = mDeviceOption.restoreSession();
        // A fresh list for each call, so rows from an earlier type are not kept.
        mData = new ArrayList<>();
        initView();
        updateUI();
    }

    /**
     * The title is set from typeAct, so typeAct must already be assigned. This fragment is
     * registered as both the click listener and the checkbox listener before the adapter is
     * attached. The show message is queued ahead of the dismiss message that updateUI sends.
     */
    private void initView() {
        setTitle();
        mAdapter = new SettingItemRecyclerAdapter(mContext);
        mAdapter.setOnCheckBoxChangeListener(this);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mHandler.sendEmptyMessage(WHAT_REFRESH_ON);
    }

    private void updateUI() {
        // Any exception in building the rows is printed; the rows built so far are still set and
        // the loading dialog is hidden.
        try {
            mData.clear();
            // TYPE_ACT_PROMPT_TONE and TYPE_ACT_DATE_FORMAT break without adding rows.
            // TYPE_ACT_AC, TYPE_ACT_PROMPT_LANGUAGE, TYPE_ACT_CHANEL and any other unlisted code
            // match no case, so the adapter gets an empty list.
            switch (typeAct) {
                case TYPE_ACT_PROMPT_TONE:
                    break;
                case TYPE_ACT_MOTION_MANAGER:
                    // Five fixed keys, with labels looked up through SettingUtil. The key equal to
                    // the device's current level is ticked: if the device reports "normal", the
                    // third row is ticked. A null level matches no key, so no row is ticked.
                    String[] motionManagers = {"highest", "high", "normal", "low", "lowest"};
                    String motions = mDeviceOption.getMotionLevel(true);
                    for (int i = 0; i < motionManagers.length; i++) {
                        SettingItemInfo settingItemInfo_motion = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getMotionSensitivity(mContext, motionManagers[i]), "");
                        settingItemInfo_motion.setKey(motionManagers[i]);
                        settingItemInfo_motion.setNextIcon(false);
                        if (motionManagers[i].equals(motions)) {
                            settingItemInfo_motion.setSuccessIcon(true);
                        }
                        mData.add(settingItemInfo_motion);
                    }
                    break;
                case TYPE_ACT_VIFDEO_TYPE: {
                    // Two rows, a fixed string and a localized string, and each entry is also its
                    // row's key. A row is ticked when its key equals the value read on the next
                    // line.
                    String[] vifdeo_type = {"移动录像", getSourceString(SrcStringManager.SRC_bell_video)};
                    String motion = mDeviceOption.getMotionLevel(true);
                    for (int i = 0; i < vifdeo_type.length; i++) {
                        SettingItemInfo settingItemInfo_motion = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getMotionSensitivity(mContext, vifdeo_type[i]), "");
                        settingItemInfo_motion.setKey(vifdeo_type[i]);
                        settingItemInfo_motion.setNextIcon(false);
                        if (vifdeo_type[i].equals(motion)) {
                            settingItemInfo_motion.setSuccessIcon(true);
                        }
                        mData.add(settingItemInfo_motion);
                    }
                }
                break;
                case TYPE_ACT_BELL_TYPE: {
                    // The keys are the localized labels themselves, so a row is ticked only when
                    // the device value equals the label text. A null value leaves every row
                    // unticked.
                    String[] bell_types = {getSourceString(SrcStringManager.SRC_bell_electronic), getSourceString(SrcStringManager.SRC_bell_mechanical)};
                    String bell_type = mDeviceOption.getMotionLevel(true);
                    for (int i = 0; i < bell_types.length; i++) {
                        SettingItemInfo settingItemInfo_bell_type = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getMotionSensitivity(mContext, bell_types[i]), "");
                        settingItemInfo_bell_type.setKey(bell_types[i]);
                        settingItemInfo_bell_type.setNextIcon(false);
                        if (bell_type != null) {
                            if (bell_types[i].equals(bell_type)) {
                                settingItemInfo_bell_type.setSuccessIcon(true);
                            }
                        }
                        mData.add(settingItemInfo_bell_type);
                    }
                }
                break;
                case TYPE_ACT_BELL_TIME:
                    // Ten rows for i = 1..10, keyed "1" to "10", with each label built from the
                    // number. None is ticked when the list is built; a tick appears only after a
                    // click.
                    for (int i = 1; i < 11; i++) {
                        SettingItemInfo settingItemInfo_bell_type = SettingItemRecyclerAdapter.addItem(2, i + "秒", "");
                        settingItemInfo_bell_type.setKey(i + "");
                        settingItemInfo_bell_type.setNextIcon(false);
                        mData.add(settingItemInfo_bell_type);
                    }
                    break;
                case TYPE_ACT_VIDEO_MANAGER: {
                    // A new list on each build, so rebuilding does not append the filter rows a
                    // second time.
                    mIRCutFilterModeItemList = new ArrayList<>();
                    String mode = mDeviceOption.getIRCutMode(true);
                    // The reported IR-cut mode decides which set of keys is offered:
                    // "ir"/"light"/"smart" or "auto"/"daylight"/"night". A mode outside the first
                    // three always gets the second set, even if no item there matches it, and then
                    // no row is ticked. A null mode throws here and is caught below, which hands
                    // the rows built so far to the adapter and hides the loading dialog.
                    if (mode.equals("ir") || mode.equals("light") || mode.equals("smart")) {

                        // Header row with no key set. onItemClick returns early for rows with a
                        // null key, and this row sits at position 0.
                        SettingItemInfo settingItemInfo_mode = SettingItemRecyclerAdapter.addItem(2, getString(SrcStringManager.SRC_mode), "");
                        settingItemInfo_mode.setNextIcon(false);
                        mData.add(settingItemInfo_mode);
                        SettingItemInfo settingItemInfo_ir = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getIRCutFilterValue(mContext, "ir"), "");
                        settingItemInfo_ir.setNextIcon(false);
                        settingItemInfo_ir.setKey("ir");
                        mIRCutFilterModeItemList.add(settingItemInfo_ir);
                        SettingItemInfo settingItemInfo_light = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getIRCutFilterValue(mContext, "light"), "");
                        settingItemInfo_light.setNextIcon(false);
                        settingItemInfo_light.setKey("light");
                        mIRCutFilterModeItemList.add(settingItemInfo_light);
                        SettingItemInfo settingItemInfo_smart = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getIRCutFilterValue(mContext, "smart"), "");
                        settingItemInfo_smart.setNextIcon(false);
                        settingItemInfo_smart.setKey("smart");
                        mIRCutFilterModeItemList.add(settingItemInfo_smart);
                        // Each filter row is ticked if its key equals the mode, read again from
                        // the device, and is then appended after the header. mData ends as the
                        // header plus three rows; for mode "light", index 2 is ticked.
                        for (int i = 0; i < mIRCutFilterModeItemList.size(); i++) {
                            if (mIRCutFilterModeItemList.get(i).getKey().equals(mDeviceOption.getIRCutMode(true))) {
                                mIRCutFilterModeItemList.get(i).setSuccessIcon(true);
                            }
                            mData.add(mIRCutFilterModeItemList.get(i));
                        }
                    } else {
                        SettingItemInfo settingItemInfo_mode = SettingItemRecyclerAdapter.addItem(2, getString(SrcStringManager.SRC_mode), "");
                        settingItemInfo_mode.setNextIcon(false);
                        mData.add(settingItemInfo_mode);
                        SettingItemInfo settingItemInfo_auto = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getIRCutFilterValue(mContext, "auto"), "");
                        settingItemInfo_auto.setNextIcon(false);
                        settingItemInfo_auto.setKey("auto");
                        mIRCutFilterModeItemList.add(settingItemInfo_auto);
                        SettingItemInfo settingItemInfo_daylight = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getIRCutFilterValue(mContext, "daylight"), "");
                        settingItemInfo_daylight.setNextIcon(false);
                        settingItemInfo_daylight.setKey("daylight");
                        mIRCutFilterModeItemList.add(settingItemInfo_daylight);
                        SettingItemInfo settingItemInfo_night = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getIRCutFilterValue(mContext, "night"), "");
                        settingItemInfo_night.setNextIcon(false);
                        settingItemInfo_night.setKey("night");
                        mIRCutFilterModeItemList.add(settingItemInfo_night);
                        for (int i = 0; i < mIRCutFilterModeItemList.size(); i++) {
                            if (mIRCutFilterModeItemList.get(i).getKey().equals(mDeviceOption.getIRCutMode(true))) {
                                mIRCutFilterModeItemList.get(i).setSuccessIcon(true);
                            }
                            mData.add(mIRCutFilterModeItemList.get(i));
                        }
                    }
                }
                break;
                case TYPE_ACT_WORK_MODE:
                    // Two work-mode rows keyed by their localized labels, with none ticked.
                    // onItemClick has no case for this type, so clicking a row changes nothing.
                    String[] workModes = {getSourceString(SrcStringManager.SRC_devicesetting_power_mode), getSourceString(SrcStringManager.SRC_devicesetting_battery_low_power)};
                    for (int i = 0; i < workModes.length; i++) {
                        SettingItemInfo settingItemInfo_workmode = SettingItemRecyclerAdapter.addItem(2, workModes[i], "");
                        settingItemInfo_workmode.setKey(workModes[i]);
                        settingItemInfo_workmode.setNextIcon(false);
                        mData.add(settingItemInfo_workmode);
                    }
                    break;
                case TYPE_ACT_DATE_FORMAT:
                    break;

            }
            // Sets the rows on the adapter and queues the dismissal of the loading dialog.
            mAdapter.setItemData(mData);
            mHandler.sendEmptyMessage(WHAT_REFRESH_OFF);
        } catch (Exception e) {
            e.printStackTrace();
            mAdapter.setItemData(mData);
            mHandler.sendEmptyMessage(WHAT_REFRESH_OFF);
        }
    }


    /**
     * Only the cases below react to a click; any other type ignores it. Each reacting case ticks
     * only the clicked row, redraws the whole list and reports the type.
     */
    @Override
    public void onItemClick(View view, SettingItemInfo itemInfo, int position) {
        switch (typeAct) {
            case TYPE_ACT_PROMPT_TONE:
                break;
            case TYPE_ACT_MOTION_MANAGER:
                // Moves the tick to the clicked row and writes that row's key to the session as
                // the motion level. Clicking position 3 sets "low".
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (i == position) {
                        mAdapter.getData().get(i).setSuccessIcon(true);
                        mSetSession.setMotionLevel(mAdapter.getData().get(i).getKey());
                    } else {
                        mAdapter.getData().get(i).setSuccessIcon(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
                notifySettingChanged();
                break;
            case TYPE_ACT_AC:
                break;
            case TYPE_ACT_BELL_TIME:
                // Only moves the tick; the chosen duration is not written to the session here.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (i == position) {
                        mAdapter.getData().get(i).setSuccessIcon(true);
                    } else {
                        mAdapter.getData().get(i).setSuccessIcon(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
                notifySettingChanged();
                break;
            case TYPE_ACT_VIFDEO_TYPE:
                // As with the bell time, only the tick moves and the settings change is reported.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (i == position) {
                        mAdapter.getData().get(i).setSuccessIcon(true);
                    } else {
                        mAdapter.getData().get(i).setSuccessIcon(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
                notifySettingChanged();
                break;
            case TYPE_ACT_VIDEO_MANAGER:
                // A row with a null key, such as the mode header at position 0, ignores the click.
                if (mAdapter.getData().get(position).getKey() == null) {
                    return;
                }
                // position 0 is the mode header row, the filter modes follow it
                for (int i = 1; i < mIRCutFilterModeItemList.size() + 1; i++) {
                    // With the header plus three rows, i runs from 1 to 3. Clicking position 2
                    // ticks that row and sets the IR-cut mode to its key, "light" or "daylight"
                    // depending on which set was built.
                    if (i == position) {
                        mAdapter.getData().get(i).setSuccessIcon(true);
                        mSetSession.setIRCutMode(mAdapter.getData().get(i).getKey());
                    } else {
                        mAdapter.getData().get(i).setSuccessIcon(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
                notifySettingChanged();
                break;
        }
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onCheckBoxChange(View view, SettingItemInfo itemInfo, int position) {
        Log.d(TAG, "onCheckBoxChange: ----->" + itemInfo.getTitle() + "--" + itemInfo.isCheckBoxEnable());

        itemInfo.isCheckBoxEnable();
    }

    /**
     * Reports the current type code, so the receiver can tell which kind of setting changed.
     */
    private void notifySettingChanged() {
        if (settingCallInfo != null) {
            settingCallInfo.updateInfo(typeAct);
        }
    }

    private void setTitle() {
        // Starts at 0 for types with no title of their own. TYPE_ACT_PROMPT_TONE and any unlisted
        // type keep 0, and then no title is set.
        int titleId = 0;
        // TYPE_ACT_AC, TYPE_ACT_PROMPT_LANGUAGE and TYPE_ACT_CHANEL get a title here even though
        // updateUI builds no rows for them.
        switch (typeAct) {
            case TYPE_ACT_PROMPT_TONE:
                break;
            case TYPE_ACT_MOTION_MANAGER:
                titleId = SrcStringManager.SRC_alarmMessage_msgType_sensitivity;
                break;
            case TYPE_ACT_PROMPT_LANGUAGE:
                titleId = SrcStringManager.SRC_prompt_sounds_text;
                break;
            case TYPE_ACT_CHANEL:
                titleId = SrcStringManager.SRC_gwdeviceSetting_set_signal_path;
                break;
            case TYPE_ACT_AC:
                titleId = SrcStringManager.SRC_devSetting_acquisition;
                break;
            case TYPE_ACT_VIFDEO_TYPE:
                titleId = SrcStringManager.SRC_device_record;
                break;
            case TYPE_ACT_BELL_TYPE:
                titleId = SrcStringManager.SRC_bell_type;
                break;
            case TYPE_ACT_BELL_TIME:
                titleId = SrcStringManager.SRC_bell_timeRing;
                break;
            case TYPE_ACT_VIDEO_MANAGER:
                titleId = SrcStringManager.SRC_mode;
                break;
            case TYPE_ACT_WORK_MODE:
                // Shares its title string with TYPE_ACT_VIDEO_MANAGER.
                titleId = SrcStringManager.SRC_mode;
                break;
            case TYPE_ACT_DATE_FORMAT:
                titleId = SrcStringManager.SRC_deviceSetting_dateFormatter;
                break;
        }
        if (titleId != 0) {
            setBaseTitle(getSourceString(titleId));
        }
    }

    /**
     * Resolves the id through the fragment's resources, so the fragment must be attached to a host
     * when this is called.
     */
    protected String getSourceString(int resId) {
        return getResources().getString(resId);
    }

    /**
     * Writes to the title view found in onCreateView, so it must not be called before that.
     */
    protected void setBaseTitle(String title) {
        mTitle.setText(title);
    }

}
