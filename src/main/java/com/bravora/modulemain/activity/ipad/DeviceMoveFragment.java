/*
 * Builds and runs a motion-detection settings pane for one device. initBase reads the device's
 * Options and fills a recycler list of rows. After that, clicks and toggles write changes into a
 * SetOptionSession and add or drop rows in place. mMotionItemList keeps the motion rows whether or
 * not they are shown, so toggles can put them back: rows up to the push toggle show while motion
 * detection is on, and the rest show only while push is on too. A voice dialog records, plays and
 * sends a custom alarm tone over a VirtualChannel. A looper thread serves resend requests that
 * arrive by local broadcast while the pane is shown. onCreateView must run before initBase.
 */
package com.bravora.modulemain.activity.ipad;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.helper.VirtualChannel;
import com.chenenyu.router.Router;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.dialog.ListDialogFragment;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.helper.VoiceRecordHelper;
import com.bravora.commonutils.odm.JAODMConfigInfo;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.decoration.SettingItemDecoration;
import com.bravora.modulemain.dialog.DeviceVoiceSettingDialog;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own row-click, checkbox and voice-dialog listener, so every user action on the list
 * or the dialog comes back through onItemClick, onCheckBoxChange or onTouchVoiceButton.
 */
public class DeviceMoveFragment extends Fragment implements SettingItemRecyclerAdapter.OnItemClickListener, DeviceVoiceSettingDialog.OnTouchVoiceDialogListener, SettingItemRecyclerAdapter.OnCheckBoxChangeListener {

    private static final String TAG = "DeviceMoveFragment";
    private static final int WHAT_REFRESH_ON = 0;
    private static final int WHAT_REFRESH_OFF = 1;
    public static final String BUNDLE_DEVICE_INFO = "device_info";
    public static final String BUNDLE_REMOTE_JSON = "remote_json";
    /**
     * Order matters. onItemClick finds the first sensitivity row by subtracting a key's index here
     * from the clicked position, so the rows must be laid out in exactly this order.
     */
    private static final String[] MOTIONSENSITIVITY = {"highest", "high", "normal", "low", "lowest"};

    /**
     * Only cleared when the pane is hidden; no shown method sets it.
     */
    private boolean mIsSending;
    /**
     * Bound to the looper of the thread started by initResendThread. It is null before that thread
     * has prepared its looper and after releaseResendThread.
     */
    private Handler mResendHandler;
    private MediaPlayer mMediaPlayer;
    /**
     * Latest value of mTimeAnimator, read as the recorded length. It goes 0 to 11 over 10 s, so
     * the 3-to-10 range gates whether a recording may be played or sent.
     */
    private int mTimeValue;
    private ValueAnimator mTimeAnimator;
    private AnimationDrawable mTalkAnimDraw;
    /**
     * Taken from the ODM "videoSetting" entry. When true, the motion-detection toggle row is left
     * out of the list.
     */
    private boolean mVideoSettingEnable;

    private VoiceRecordHelper mVoiceHelper;
    /**
     * True when the default tone is chosen and false for a custom one. applyRingChoice sends its
     * inverse as the custom-ring flag.
     */
    private boolean isDefault;

    private DeviceVoiceSettingDialog mVoiceSettingDialog;
    private SettingItemInfo mVoiceRecorder;
    private VirtualChannel mVirtualChannel;

    /**
     * Host callback. It gets updateInfo(2) after each applied change and switchFragment(6, null)
     * for the alarm-time row. It may be null, and every call site checks for that.
     */
    private SettingCallInfo settingCallInfo;


    /**
     * Set by the host before the user can act. While it is null, changes still reach the session
     * but no host notice is sent.
     */
    public void setSettingCallInfo(SettingCallInfo settingCallInfo) {
        this.settingCallInfo = settingCallInfo;
    }

    //ui
    JARecyclerView mRecyclerView;
    protected Context mContext;
    protected View mRootView;
    private ListDialogFragment mDialogFragment;
    private SettingItemRecyclerAdapter mAdapter;
    /**
     * Rows currently built for the adapter. The item decoration looks up padding by position in
     * this list.
     */
    private List<SettingItemInfo> mData;
    protected AlertToast mSettingFailTipToast;
    LoadingDialog mLoadingDialog;

    FrameLayout mTalkFl;
    ImageView mTalkIv;
    TextView mTitle;

    // bean
    private DeviceWrapper mDeviceWrapper;
    private Options mDeviceOption;
    /**
     * Restored from the device options in initBase. Every setting change in this pane is written
     * here.
     */
    private SetOptionSession mSetSession;
    /**
     * The custom and default tone rows are kept so their check marks can be flipped together; one
     * is always shown as chosen.
     */
    private SettingItemInfo mCustomVoiceItemInfo;
    private SettingItemInfo mDefaultVoiceItemInfo;

    /**
     * Inflates the layout and binds views, the fail toast and the list decoration. No data is
     * loaded here; initBase does that later and needs these views to exist already.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getContext();
        // Inflated with a null parent, so layout params from a container are not applied to the
        // root.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.fragment_setting_device_move_layout, null);
        ButterKnife.bind(this, mRootView);
        mRecyclerView = mRootView.findViewById(R.id.recycler_view);
        mLoadingDialog = new LoadingDialog(mContext);
        mTalkFl = mRootView.findViewById(R.id.setting_device_voice_talk_fl);
        mTalkIv = mRootView.findViewById(R.id.setting_device_voice_talk_iv);
        mTitle = mRootView.findViewById(R.id.common_title_tv);
        mSettingFailTipToast = new AlertToast(mContext);
        mSettingFailTipToast.setImageResource(R.mipmap.equipment_tip_1);
        mSettingFailTipToast.setDuration(Toast.LENGTH_LONG);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The decoration asks per position. Padding follows each row's own flag, and every row
        // gets a divider.
        mRecyclerView.addItemDecoration(new SettingItemDecoration(mContext, new SettingItemDecoration.OnPaddingListener() {
            @Override
            public boolean enablePadding(int position) {
                // Reads mData by position, so mData must match what the adapter shows when the
                // list is drawn.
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
     * Hiding releases the media player, drops the resend receiver and ends the resend looper
     * thread. Showing registers the receiver again, so resend broadcasts are only handled while
     * the pane is visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // The player is released and then set to null below, so handlePlayVoice creates a new
            // one next time.
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
            }
            if (mIsSending) {
                mIsSending = false;
            }
            // The receiver is registered only on the show path. The pane must have been shown
            // before this unregister runs.
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mResendReceiver);
            // After this, resendPackage returns early until initResendThread runs again, because
            // the handler is null.
            releaseResendThread();
            mMediaPlayer = null;
        } else {
            // The action string here must match the one mResendReceiver checks in onReceive.
            IntentFilter resendFilter = new IntentFilter();
            resendFilter.addAction("ja_result_remote_resend_data");
            LocalBroadcastManager.getInstance(mContext).registerReceiver(mResendReceiver, resendFilter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A pane destroyed while shown is never hidden, so what showing it holds is released here.
        if (!isHidden()) {
            onHiddenChanged(true);
        }
    }

    /**
     * Entry point after onCreateView. It stores the device, builds the record-length animator,
     * reads the ODM videoSetting flag, and then builds and fills the list. The localIndex argument
     * is not used in the code shown.
     */
    public void initBase(int localIndex, DeviceWrapper deviceWrapper) {
        mVoiceHelper = VoiceRecordHelper.create();
        this.mDeviceWrapper = deviceWrapper;

        // Both the read options and the write session come from the same device object, so reads
        // in updateView and onCheckBoxChange reflect that device.
        mDeviceOption = deviceWrapper.getDevice().getOptions();
        mSettingFailTipToast.getImageView().setVisibility(View.GONE);

        // Each set call in this pane goes to this session. applyRingChoice and the toggles all
        // write to it.
        mSetSession = mDeviceOption.restoreSession();
        // The value is computed as (int)(fraction*11). For example, 5 s into the 10 s run gives
        // 5.5, stored as 5. A value of 3 is reached after about 2.7 s, and 11 only at the full 10
        // s, which is what the "greater than 10" too-long check catches.
        mTimeAnimator = ValueAnimator.ofInt(0, 11);
        mTimeAnimator.setDuration(10000);
        mTimeAnimator.setInterpolator(new LinearInterpolator());
        mTimeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame stores the count in mTimeValue. The record, play and send handlers
                // read it after the animator is cancelled.
                mTimeValue = (int) animation.getAnimatedValue();
                Log.i("xxx", "onAnimationUpdate: ---->" + mTimeValue);
            }
        });

        // Only the first "videoSetting" entry counts. If there is none, mVideoSettingEnable stays
        // false and the motion toggle row is shown.
        List<JAODMConfigInfo.SettingsBean> settingsBeans = JAODMManager.mJAODMManager.getJaodmConfigInfo().getSettings();
        for (JAODMConfigInfo.SettingsBean bean : settingsBeans) {
            if ("videoSetting".equals(bean.getType())) {
                mVideoSettingEnable = bean.isEnable();
                break;
            }
        }
        // initView must run first, because it creates mAdapter, which updateView fills.
        initView();
        updateView();
    }

    /**
     * Creates the adapter, the voice dialog and the talk animation, and starts the resend thread.
     * These are created once for each initBase call.
     */
    private void initView() {
        setBaseTitle(getSourceString(SrcStringManager.SRC_devicesetting_Motion_detection_management));
        mDialogFragment = new ListDialogFragment();
        mAdapter = new SettingItemRecyclerAdapter(mContext);

        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnCheckBoxChangeListener(this);
        mRecyclerView.setAdapter(mAdapter);
        //voice
        mVoiceSettingDialog = new DeviceVoiceSettingDialog();
        mVoiceSettingDialog.setOnTouchVoiceDialogListener(this);
        //draw
        mTalkIv.setBackgroundResource(R.drawable.main_ani_list_talk);
        // The cast relies on the drawable set just above being an animation list; mTalkAnimDraw is
        // later started and stopped around recording.
        mTalkAnimDraw = (AnimationDrawable) mTalkIv.getBackground();
        // Returns at once if a resend handler already exists, so calling initBase again does not
        // start a second thread.
        initResendThread();
    }

    /**
     * Rebuilds mData from the current device options. Capabilities the device does not report come
     * back as null and their rows are left out. The loading dialog is shown first and dismissed on
     * both the normal and the exception path.
     */
    private void updateView() {
        // Goes through mHandler, so the dialog is shown from a queued message on that handler's
        // looper and not inside this call.
        mHandler.sendEmptyMessage(WHAT_REFRESH_ON);
        try {
            mData = new ArrayList<>();
            // Null means the device has no humanoid detection, so the row is skipped. Non-null
            // gives both the row and its checked state.
            Boolean isHumanoidDetection = mDeviceOption.isHumanDetectionEnabled(true);
            boolean humanoidVisible = false;
            if (null != isHumanoidDetection) {
                SettingItemInfo humanoidDetection = SettingItemRecyclerAdapter.addItem(3, getSourceString(SrcStringManager.SRC_devicesetting_Humanoid_detection), "", "");
                humanoidDetection.setCheckBoxEnable(isHumanoidDetection);
                humanoidDetection.setEnablePadding(true);
                mData.add(humanoidDetection);
                humanoidVisible = true;
            }

            // Read even when the toggle row is hidden, because it decides below whether any motion
            // rows are added to mData.
            boolean motionEnabled = mDeviceOption.isMotionEnabled(true);
            // 显示移动侦测管理
            if (!mVideoSettingEnable) {
                // This title string is the one onCheckBoxChange matches to handle the motion
                // toggle.
                SettingItemInfo md = SettingItemRecyclerAdapter.addItem(3, getSourceString(SrcStringManager.SRC_alarmMessage_msgType_md), "", "");
                md.setCheckBoxEnable(motionEnabled);
                md.setEnablePadding(true);
                mData.add(md);
            }
            // Collects the motion rows in display order. Rows up to the push row follow the motion
            // toggle, and those after it also follow the push toggle.
            mMotionItemList = new ArrayList<>();
            // One spacer instance is reused for every gap in both lists.
            SettingItemInfo spacerItem = SettingItemRecyclerAdapter.addItem(6, "", "");
            // The leading spacer appears only when some row sits above it: the motion toggle, or
            // the humanoid row.
            if (!mVideoSettingEnable || humanoidVisible) {
                mMotionItemList.add(spacerItem);
            }
            //移动侦测录像时长
            Integer motionDuration = mDeviceOption.getMotionRecordDuration(true);
            // A duration of null or 0 means the device has no record-length setting, so the header
            // and its three choices are skipped.
            if (null != motionDuration && motionDuration > 0) {
                SettingItemInfo time = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_devicesetting_motion_video_duration), "");
                time.setEnablePadding(true);
                time.setNextIcon(false);
                mMotionItemList.add(time);
                //时长10、20、30
                for (int i = 0; i < 3; i++) {
                    // Gives 10, 20 and 30 for i = 0, 1, 2. onItemClick relies on these exact
                    // values to find this group's first row from a clicked key.
                    int seconds = (i + 1) * 10;
                    String timeStr = null;
                    try {
                        // If the format string does not fit an int argument, the label falls back
                        // to the device's current duration text.
                        timeStr = String.format(getSourceString(SrcStringManager.SRC_plural), seconds);
                    } catch (Exception e) {
                        e.printStackTrace();
                        timeStr = "" + motionDuration;
                    }
                    SettingItemInfo times = SettingItemRecyclerAdapter.addItem(2, timeStr, "");
                    times.setEnablePadding(true);
                    times.setNextIcon(false);
                    times.setKey(seconds + "");
                    // Only a device value of exactly 10, 20 or 30 marks a row. Any other value
                    // leaves all three unmarked.
                    times.setSuccessIcon(motionDuration == seconds);
                    mMotionItemList.add(times);
                }
                //分割
                mMotionItemList.add(spacerItem);
            }

            //移动跟踪
            Boolean isMotionTraceEnabled = mDeviceOption.isMotionTrackEnabled(true);
            // Null means motion tracking is not supported, so no tracking row is added.
            if (null != isMotionTraceEnabled) {
                SettingItemInfo motionTrace = SettingItemRecyclerAdapter.addItem(3, getSourceString(SrcStringManager.SRC_devicesetting_motion_detection_track), "", "");
                motionTrace.setCheckBoxEnable(isMotionTraceEnabled);
                motionTrace.setEnablePadding(true);
                mMotionItemList.add(motionTrace);
            }

            //消息推送
            boolean isPushEnabled = mDeviceOption.isPushEnabled(true);
            // Kept in a field because the show logic, here and in onCheckBoxChange, splits
            // mMotionItemList at this row.
            mPushMotionItemInfo = SettingItemRecyclerAdapter.addItem(3, getSourceString(SrcStringManager.SRC_motion_detection_alarm), "", "");
            mPushMotionItemInfo.setCheckBoxEnable(isPushEnabled);
            mPushMotionItemInfo.setEnablePadding(true);
            mMotionItemList.add(mPushMotionItemInfo);
            //分割
            mMotionItemList.add(spacerItem);
            //推送时间
            List<Integer> pushSchedule = mDeviceOption.getPushSchedule(true);
            // The alarm-time row is added only when the device reports a non-empty schedule. A
            // click on it asks the host to switch to another pane.
            if (null != pushSchedule && !pushSchedule.isEmpty()) {
                //防区间时间设置
                SettingItemInfo pushTime = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_devicesetting_alarm_time_set), "");
                mMotionItemList.add(pushTime);
            }

            // 灵敏度

            String mdLevel = mDeviceOption.getMotionLevel(true);
            // Null means there is no sensitivity setting. Otherwise a header row and one row per
            // MOTIONSENSITIVITY entry follow, in array order.
            if (null != mdLevel) {
                mMotionSensitivityInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_alarmMessage_msgType_sensitivity), SettingUtil.getMotionSensitivity(mContext, ""));
                mMotionSensitivityInfo.setEnablePadding(true);
                mMotionSensitivityInfo.setNextIcon(false);
                mMotionItemList.add(mMotionSensitivityInfo);

                //灵敏度
                for (int i = 0; i < MOTIONSENSITIVITY.length; i++) {
                    // Each key holds a level string that is not a number. onItemClick relies on
                    // that to send these rows into its sensitivity branch.
                    SettingItemInfo level = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getMotionSensitivity(mContext, MOTIONSENSITIVITY[i]), "");
                    level.setNextIcon(false);
                    level.setKey(MOTIONSENSITIVITY[i]);
                    // Exactly one row is marked when the device level matches an entry, and none
                    // when it does not.
                    level.setSuccessIcon(MOTIONSENSITIVITY[i].equals(mdLevel));
                    mMotionItemList.add(level);
                }
            }

            //分割
            mMotionItemList.add(spacerItem);

            //移动侦测音
            Boolean isMotionRingEnabled = mDeviceOption.isMotionRingEnabled(true);
            // Null means there is no motion-ring setting. Non-null adds the ring toggle to the
            // motion rows after the push row.
            if (null != isMotionRingEnabled) {
                SettingItemInfo motionAudio = SettingItemRecyclerAdapter.addItem(3, getSourceString(SrcStringManager.SRC_devSetting_motion_tips), "");
                motionAudio.setCheckBoxEnable(isMotionRingEnabled);
                motionAudio.setEnablePadding(true);
                mMotionItemList.add(motionAudio);

            }
            // 判断是否在界面展示
            if (motionEnabled) {
                // For example, with motionEnabled true and push off, rows are copied up to and
                // including mPushMotionItemInfo, and then the loop stops.
                int lastIndex = 0;
                for (int i = 0; i < mMotionItemList.size(); i++) {
                    mData.add(mMotionItemList.get(i));
                    // Because the push row is always in mMotionItemList, lastIndex always points
                    // at it once the loop breaks.
                    if (mMotionItemList.get(i).equals(mPushMotionItemInfo)) {
                        lastIndex = i;
                        break;
                    }
                }
                // The rows after the push row are added only when push is on as well.
                if (isPushEnabled) {
                    for (int j = lastIndex + 1; j < mMotionItemList.size(); j++) {
                        mData.add(mMotionItemList.get(j));
                    }
                }
            }
            //设着音
            Boolean isRingCustom = mDeviceOption.isMotionRingCustom(true);
            // Null means custom tones are not supported. mMotionItemItemList then stays null,
            // which applyRingChoice and onCheckBoxChange use as the flag for that case.
            if (null != isRingCustom) {
                // A device that reports a custom ring starts with the custom row marked.
                isDefault = !isRingCustom;
                // Holds spacer, default row and custom row in that order. onCheckBoxChange reads
                // index 1 to see whether the tone rows are shown.
                mMotionItemItemList = new ArrayList<>();
                mDefaultVoiceItemInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_deviceSetting_tone_Settings_default), "");
                mDefaultVoiceItemInfo.setEnablePadding(true);
                mDefaultVoiceItemInfo.setNextIcon(false);
                mCustomVoiceItemInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_deviceSetting_tone_Settings_Custom), "");
                mCustomVoiceItemInfo.setEnablePadding(true);
                mCustomVoiceItemInfo.setNextIcon(false);
                // The record row is built here but added only when Custom is chosen, by
                // onItemClick or by the ring toggle.
                talkVoiceItemInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_deviceSetting_custom_tone_record), "");
                talkVoiceItemInfo.setEnablePadding(false);
                talkVoiceItemInfo.setNextIcon(false);
                // This also calls applyRingChoice, so building the view pushes the current ring
                // choice to the session.
                handleSelectVoiceItem(isDefault);
                mMotionItemItemList.add(spacerItem);
                mMotionItemItemList.add(mDefaultVoiceItemInfo);
                mMotionItemItemList.add(mCustomVoiceItemInfo);
                // The tone rows join mMotionItemList only while the ring is on, so turning motion
                // or push back on also restores them.
                if (Boolean.TRUE.equals(isMotionRingEnabled)) {
                    mMotionItemList.add(spacerItem);
                    mMotionItemList.add(mDefaultVoiceItemInfo);
                    mMotionItemList.add(mCustomVoiceItemInfo);
                    // They show only while motion detection and push are enabled, since they
                    // follow the push toggle.
                    if (motionEnabled && isPushEnabled) {
                        mData.add(spacerItem);
                        mData.add(mDefaultVoiceItemInfo);
                        mData.add(mCustomVoiceItemInfo);
                    }
                }
            }

            // On success or failure the adapter gets whatever mData holds at that point, so an
            // exception part-way still shows the rows built so far.
            mAdapter.setItemData(mData);
            mHandler.sendEmptyMessage(WHAT_REFRESH_OFF);
        } catch (Exception e) {
            // Errors from option reads are only logged. The partly built list is still shown and
            // the loading dialog is dismissed.
            e.printStackTrace();
            mAdapter.setItemData(mData);
            mHandler.sendEmptyMessage(WHAT_REFRESH_OFF);
        }
    }

    /**
     * Marks exactly one of the default and custom rows, then sends the choice to the session and
     * the host.
     */
    private void handleSelectVoiceItem(boolean isDefault) {
        if (isDefault) {
            mDefaultVoiceItemInfo.setSuccessIcon(true);
            mCustomVoiceItemInfo.setSuccessIcon(false);
        } else {
            mDefaultVoiceItemInfo.setSuccessIcon(false);
            mCustomVoiceItemInfo.setSuccessIcon(true);
        }
        applyRingChoice();
    }

    /**
     * Leaving the pane sends the current tone choice, because choosing Default or Custom in
     * onItemClick only changes local state.
     */
    @OnClick(R.id.common_title_back_fl)
    void onClickBack(View view) {
        applyRingChoice();
    }

    /**
     * Sends the tone choice only when custom tones are supported, meaning mMotionItemItemList was
     * built. The host is told through updateInfo(2) in either case.
     */
    private void applyRingChoice() {
        if (mMotionItemItemList != null) {
            mSetSession.customMotionRing(!isDefault, mDeviceWrapper.isGateway());
        }
        if (null != settingCallInfo) {
            settingCallInfo.updateInfo(2);
        }
    }

    /**
     * Built without an explicit looper, so it posts to the looper of the thread that creates the
     * fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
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


    private SettingItemInfo mPushMotionItemInfo;
    private SettingItemInfo mMotionSensitivityInfo;
    /**
     * Rows that belong to motion detection, shown or hidden. The ring toggle adds or removes the
     * tone rows at its end.
     */
    private List<SettingItemInfo> mMotionItemList;
    /**
     * Null unless the device reports a custom-ring state. See updateView for its fixed order.
     */
    private List<SettingItemInfo> mMotionItemItemList;
    /**
     * Chunk size of 4096 bytes, used both for the VirtualChannel send buffer and for resend
     * offsets, so packet n starts at n * 4096.
     */
    private final int mBufferSize = 1024 * 4;
    /**
     * The record row. It is shown only while Custom is chosen and is never marked.
     */
    private SettingItemInfo talkVoiceItemInfo;

    /**
     * Rows are dispatched by title, or by key for duration and sensitivity choices. Choosing
     * Default or Custom changes only local marks and the record row. Duration and sensitivity
     * clicks write to the session and then call applyRingChoice.
     */
    @Override
    public void onItemClick(View view, SettingItemInfo info, int position) {
        // Titles are compared with localized strings, so this works only while the rows were built
        // with the same resources.
        if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_deviceSetting_tone_Settings_Custom))) {
            isDefault = false;
            mCustomVoiceItemInfo.setSuccessIcon(true);
            mDefaultVoiceItemInfo.setSuccessIcon(false);
            talkVoiceItemInfo.setSuccessIcon(false);
            // Added only when missing, so repeated Custom clicks do not show the record row twice.
            // It is appended to the end of the shown list.
            if (mMotionItemItemList.indexOf(talkVoiceItemInfo) == -1) {
                mMotionItemItemList.add(talkVoiceItemInfo);
                mAdapter.getData().add(talkVoiceItemInfo);
            }
            mAdapter.notifyDataSetChanged();

        } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_deviceSetting_tone_Settings_default))) {
            // No session call happens here. The choice is sent later by applyRingChoice.
            isDefault = true;
            mCustomVoiceItemInfo.setSuccessIcon(false);
            mDefaultVoiceItemInfo.setSuccessIcon(true);
            talkVoiceItemInfo.setSuccessIcon(false);
            // Removed only if present, so clicking Default twice is harmless.
            if (mMotionItemItemList.indexOf(talkVoiceItemInfo) != -1) {
                mMotionItemItemList.remove(talkVoiceItemInfo);
                mAdapter.getData().remove(talkVoiceItemInfo);
            }
            mAdapter.notifyDataSetChanged();
        } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_deviceSetting_custom_tone_record))) {//自定义录制声音
            // The record screen gets the device id, local audio switched off, and a type of 1 for
            // single-channel devices or 5 otherwise.
            Bundle bundle = new Bundle();
            bundle.putString("uid_key", mDeviceWrapper.getInfo().getEseeid());
            bundle.putBoolean("enable_local_audio", false);
            if (mDeviceWrapper.getChannelCount() == 1) {
                bundle.putSerializable("f_type", 1);


            } else {
                bundle.putSerializable("f_type", 5);

            }
            // Opens the record screen by its class name through the router. Any result is not read
            // here.
            Router.build("com.bravora.modulemain.activity.setting.RecordAlarmVoiceActivity").with(bundle).go(this);
        } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_alarm_time_set))) {//告警时间设置
            if (null != settingCallInfo) {
                // Only the host can switch panes. Without a callback the click does nothing.
                settingCallInfo.switchFragment(6, null);
            }
        } else if (!TextUtils.isEmpty(info.getKey())) {//点击了录像时长 或者灵敏度
            // A numeric key is treated as a duration. A key that does not parse goes to the
            // sensitivity branch through NumberFormatException.
            try {
                int duration = Integer.parseInt(info.getKey());

                // For a click on "20" at position 9: index = 20/10 - 1 = 1 and start = 8, so rows
                // 8 to 10 are the 10/20/30 group.
                int index = duration / 10 - 1;
                int start = position - index;
                for (int i = 0; i < 3; i++) {
                    List<SettingItemInfo> itemInfos = mAdapter.getData();
                    SettingItemInfo itemInfo = itemInfos.get(start + i);
                    // The clicked row is written to the session only if it was not already marked.
                    // The other rows of the group are just unmarked.
                    if (position == (start + i)) {
                        if (!itemInfo.isSuccessIcon()) {
                            mSetSession.setMotionRecordDuration(duration);
                            itemInfo.setSuccessIcon(true);
                            mAdapter.notifyItemChanged(position);
                        }
                    } else {
                        if (itemInfo.isSuccessIcon()) {
                            itemInfo.setSuccessIcon(false);
                            mAdapter.notifyItemChanged(start + i);
                        }
                    }
                }
            } catch (NumberFormatException e) {
                //灵敏度
                int start = 0;
                // Finds the clicked level's place in MOTIONSENSITIVITY. For "normal" at position
                // 15 that is 2, so start becomes 13 and rows 13 to 17 are the five levels.
                for (int i = 0; i < MOTIONSENSITIVITY.length; i++) {
                    if (MOTIONSENSITIVITY[i].equals(info.getKey())) {
                        start = i;
                        break;
                    }
                }
                start = position - start;
                for (int i = 0; i < MOTIONSENSITIVITY.length; i++) {
                    List<SettingItemInfo> itemInfos = mAdapter.getData();
                    SettingItemInfo itemInfo = itemInfos.get(start + i);
                    if (position == (start + i)) {
                        if (!itemInfo.isSuccessIcon()) {
                            // Sends the level key itself, one of the MOTIONSENSITIVITY strings, to
                            // the session.
                            mSetSession.setMotionLevel(info.getKey());
                            itemInfo.setSuccessIcon(true);
                            mAdapter.notifyItemChanged(position);
                        }
                    } else {
                        if (itemInfo.isSuccessIcon()) {
                            itemInfo.setSuccessIcon(false);
                            mAdapter.notifyItemChanged(start + i);
                        }
                    }
                }

            }
            // Runs after both a duration and a sensitivity change, so the tone choice and the host
            // update go out each time.
            applyRingChoice();

        }


    }

    /**
     * Handles a toggle after the row already holds its new checked state. Each setting is written
     * to the session first. Turning motion or push on or off also adds or removes the rows that
     * depend on it. A toggle that matches the device's old value returns early and skips
     * applyRingChoice.
     */
    @Override
    public void onCheckBoxChange(View view, SettingItemInfo info, int position) {
        // The adapter has already changed the row's flag before calling here, so this is the new
        // state.
        boolean checked = info.isCheckBoxEnable();
        try {
            if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_alarmMessage_msgType_md))) {//关闭或开启 移动侦测
                // 停止侦测
                boolean lastValue = mDeviceOption.isMotionEnabled(true);
                // Written to the session before the no-change check, so a redundant toggle is
                // still sent.
                mSetSession.enableMotionDetection(checked);
                if (checked == lastValue) {
                    return;
                }
                // Rows are appended to the end of the adapter data, which works because the motion
                // toggle is placed before the motion rows.
                if (checked) {
                    int i;
                    // Copies through the push row. The index left in i marks where the
                    // push-dependent rows begin.
                    for (i = 0; i < mMotionItemList.size(); i++) {
                        mAdapter.getData().add(mMotionItemList.get(i));
                        if (mMotionItemList.get(i).equals(mPushMotionItemInfo)) {
                            break;
                        }
                    }
                    // The push state is read from the device options, not from the session, to
                    // decide whether the rows after push come back as well.
                    if (mDeviceOption.isPushEnabled(true)) {
                        for (int j = i + 1; j < mMotionItemList.size(); j++) {
                            mAdapter.getData().add(mMotionItemList.get(j));
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    List<SettingItemInfo> itemInfos = mAdapter.getData();
                    // Goes from the end back to the toggled row, so every row after it is removed.
                    // With rows [humanoid, md, spacer, time], turning md off leaves [humanoid,
                    // md].
                    for (int i = itemInfos.size() - 1; i >= 0; i--) {
                        if (itemInfos.get(i).equals(info)) {
                            break;
                        }
                        mAdapter.removeItem(i);
                    }
                }
            } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_motion_detection_alarm))) {
                // Compared with the device's stored state. The same value returns before the list
                // changes.
                boolean lastValue = mDeviceOption.isPushEnabled(true);
                mSetSession.enableMotionPush(checked);
                if (checked == lastValue) {
                    return;
                }
                if (checked) {
                    // Finds the push row in mMotionItemList. Only the rows after it are appended
                    // to the shown list.
                    int pushIndex = 0;
                    for (int i = 0; i < mMotionItemList.size(); i++) {
                        if (mMotionItemList.get(i).equals(info)) {
                            pushIndex = i;
                            break;
                        }
                    }
                    for (int j = pushIndex + 1; j < mMotionItemList.size(); j++) {
                        mAdapter.getData().add(mMotionItemList.get(j));
                    }

                    mAdapter.notifyDataSetChanged();
                } else {
                    // As with the motion toggle, every row after the push row is removed, tone
                    // rows included.
                    List<SettingItemInfo> itemInfos = mAdapter.getData();
                    for (int i = itemInfos.size() - 1; i >= 0; i--) {
                        if (itemInfos.get(i).equals(info)) {
                            break;
                        }
                        mAdapter.removeItem(i);
                    }
                }
            } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_devSetting_motion_tips))) {//移动侦测音
                // The ring setting also takes the gateway flag, like customMotionRing in
                // applyRingChoice.
                mSetSession.enableMotionRing(checked, mDeviceWrapper.isGateway());
                // When custom tones are not supported there are no tone rows to change. The choice
                // is still applied and the method returns here.
                if (null == mMotionItemItemList) {
                    applyRingChoice();
                    return;
                }
                // Before showing, the record row is brought into mMotionItemItemList to match the
                // current choice: dropped for Default and added for Custom.
                if (isDefault) {
                    if (mMotionItemItemList.indexOf(talkVoiceItemInfo) >= 0) {
                        mMotionItemItemList.remove(talkVoiceItemInfo);

                    }
                } else {
                    if (mMotionItemItemList.indexOf(talkVoiceItemInfo) == -1) {
                        mMotionItemItemList.add(talkVoiceItemInfo);
                    }
                }
                // Index 1 is the default-tone row. If it is already shown, nothing is added, which
                // avoids duplicates when the ring is switched on again.
                if (checked) {
                    if (mAdapter.getData().indexOf(mMotionItemItemList.get(1)) < 0) {
                        for (SettingItemInfo settingItemInfo : mMotionItemItemList) {
                            mAdapter.getData().add(settingItemInfo);
                            mMotionItemList.add(settingItemInfo);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Requires index above 0. Each ring row is taken out at its last place in
                    // both lists, and only where that list holds it: the record row may be in one
                    // list and not the other.
                    if (mAdapter.getData().indexOf(mMotionItemItemList.get(1)) > 0) {
                        // Each tone row, spacer included, is removed at its last place. The shared
                        // spacer's earlier places stay in both lists.
                        for (int i = 0; i < mMotionItemItemList.size(); i++) {
                            int shown = mAdapter.getData().lastIndexOf(mMotionItemItemList.get(i));
                            if (shown >= 0) mAdapter.removeItem(shown);
                            int kept = mMotionItemList.lastIndexOf(mMotionItemItemList.get(i));
                            if (kept >= 0) mMotionItemList.remove(kept);
                        }
                    }
                }
            } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_motion_detection_track))) {//移动跟踪
                // Tracking and humanoid detection only write to the session; the list layout does
                // not change.
                mSetSession.enableMotionTrack(checked);
            } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_Humanoid_detection))) {//人型侦测
                mSetSession.enableHumanDetection(checked);
            }
            // Reached by every branch that does not return early, so the tone choice and the host
            // update follow each applied toggle.
            applyRingChoice();
        } catch (Exception e) {
            // Any failure, such as an option read, is only logged. The row keeps its toggled look
            // even if the list was not updated.
            e.printStackTrace();
        }
    }

    /**
     * Routes dialog touches by view id: the record area handles press and release, the left button
     * plays the recording, and the right button sends it on release.
     */
    @Override
    public void onTouchVoiceButton(View view, MotionEvent event, String des) {
        // The whole MotionEvent goes to handleVoiceRecord, which tells press from release.
        if (view.getId() == R.id.dialog_voice_record_fl) {
            handleVoiceRecord(view, event);
        } else if (view.getId() == R.id.dialog_voice_left_tv) {
            // handlePlayVoice acts only on ACTION_UP.
            handlePlayVoice(view, event);
        } else if (view.getId() == R.id.dialog_voice_right_tv) {
            // Sending needs a release and a recorded length of 3 to 10, the same range
            // handleVoiceRecord accepts.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (mTimeValue < 3) return;
                if (mTimeValue > 10) return;
                // The VirtualChannel work runs on its own thread so building and sending the
                // channel stays off the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        handleComplete(view, event, des);
                    }
                }).start();

                // Only the playback file is deleted. The thread above sends a separate file with
                // the same base name.
                File file = new File(FileUtil.getDownloadAudio("PushAudioRecord.wav"));
                if (file.exists()) {
                    file.delete();
                }
                // A sent recording makes Custom the choice. handleSelectVoiceItem marks it and
                // applies it to the session.
                isDefault = false;
                mVoiceSettingDialog.dismiss();
                // This also calls applyRingChoice.
                handleSelectVoiceItem(isDefault);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Press starts recording, the timer and the talk animation if record permission is granted.
     * Release or cancel stops them all and shows a tip if the length is outside 3 to 10.
     */
    private void handleVoiceRecord(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Without permission it only asks for it and returns. The later release still runs the
            // stop path below.
            if (!PermissionUtil.isHasRecordPermission(mContext)) {
                PermissionUtil.requestRecordPermission(mContext);
                return;
            }
            // Restarting resets mTimeValue from 0, so each press measures its own recording.
            mTimeAnimator.start();
            mVoiceSettingDialog.dialogTitleTv.setText(getSourceString(SrcStringManager.SRC_deviceSetting_time_length));
            mTalkFl.setVisibility(View.VISIBLE);
            // Starts the frame animation only if it is not already running.
            if (!mTalkAnimDraw.isRunning()) {
                mTalkAnimDraw.run();
            }
            mVoiceHelper.startRecord();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Passes a resource id, so TextView resolves the string itself.
            mVoiceSettingDialog.dialogTitleTv.setText(SrcStringManager.SRC_deviceSetting_custom_tone_set);
            mTalkFl.setVisibility(View.GONE);
            mTalkAnimDraw.stop();
            mVoiceHelper.stopRecord();
            // Cancelling keeps the last mTimeValue, which is the length checked below.
            mTimeAnimator.cancel();
            // For example, a release after 2 s leaves 2, which is below 3, so the too-short tip is
            // shown. The file from that attempt is not deleted here.
            if (mTimeValue < 3) {
                mSettingFailTipToast.show();
                mSettingFailTipToast.setImageText(getSourceString(SrcStringManager.SRC_deviceSetting_time_too_short_prompt));
            } else if (mTimeValue > 10) {
                mSettingFailTipToast.show();
                mSettingFailTipToast.setImageText(getSourceString(SrcStringManager.SRC_deviceSetting_time_too_long_prompt));
            }
        }
    }

    /**
     * Plays the recorded file on release, using the same 3-to-10 range as sending. A press while
     * something is playing is ignored.
     */
    private void handlePlayVoice(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (mTimeValue < 3) return;
            if (mTimeValue > 10) return;
            try {
                // Returning while playing stops a second tap from restarting the same clip.
                if (null != mMediaPlayer && mMediaPlayer.isPlaying()) return;
                if (null == mMediaPlayer) {
                    mMediaPlayer = new MediaPlayer();
                }
                // reset puts a reused player back in its idle state, so setDataSource and prepare
                // can run again.
                mMediaPlayer.reset();
                // Preparation is synchronous, so this blocks the touch handler until the file is
                // ready.
                mMediaPlayer.setDataSource(FileUtil.getDownloadAudio("PushAudioRecord.wav"));
                mMediaPlayer.prepare();
                mMediaPlayer.start();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Runs on the thread started in onTouchVoiceButton. Any earlier channel is released before a
     * new one for the recorded file is built, inited and sent.
     */
    private void handleComplete(View view, MotionEvent event, String des) {
        // mVirtualChannel is shared across sends. Releasing it first stops two channels for one
        // device staying open.
        if (mVirtualChannel != null) {
            mVirtualChannel.release();
        }
        // Uses the 4096-byte chunk size, so packet indexes in resend requests line up with
        // resendPackage's offsets.
        mVirtualChannel = new VirtualChannel.Builder(mDeviceWrapper.getDevice(), FileUtil.getDownloadAudio("PushAudioRecord.pcm"), mBufferSize)
                .setFileType(1)
                .build();
        // init must come before send on each new channel.
        mVirtualChannel.init();
        mVirtualChannel.send();
    }

    /**
     * Reads the requested 4096-byte chunk of the recorded file on the resend thread and builds a
     * header with the file size, chunk length and index. The checks before posting return
     * silently.
     */
    private void resendPackage(final int packetIndex) {
        // A negative index is ignored.
        if (packetIndex < 0) return;
        final File file = new File(FileUtil.getDownloadAudio("PushAudioRecord.pcm"));
        if (!file.exists()) return;
        // A null handler means the pane is hidden or the thread has not started, so the request is
        // dropped.
        if (null == mResendHandler) return;
        Log.d("VoicePush", "重发---->resendPackage:" + packetIndex);
        mResendHandler.post(new Runnable() {
            @Override
            public void run() {
                FileInputStream inputStream = null;
                try {
                    inputStream = new FileInputStream(file);
                    // For packet 3: offset = 3 * 4096 = 12288. A chunk is read only if that offset
                    // is within what the stream reports as available.
                    int offset = packetIndex * mBufferSize;
                    if (offset <= inputStream.available()) {
                        inputStream.skip(offset);
                        byte[] buffer = new byte[mBufferSize];
                        // The last chunk can be shorter than 4096, and pkgLength records the real
                        // count.
                        int pkgLength = inputStream.read(buffer);
                        if (pkgLength != -1) {
                            // The header takes the file length and this chunk's length and index.
                            // A length above Integer.MAX_VALUE would not fit the int cast.
                            int head[] = new int[]{
                                    0x76636F6E,     // vcon
                                    1,        // 版本
                                    1,        // 返回
                                    4,        // 虚拟通道
                                    0,
                                    (int) file.length(),
                                    pkgLength,
                                    packetIndex,
                                    0
                            };
                        }
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (null != inputStream) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Accepts only resend broadcasts whose magic and done flag match the fixed values. The packet
     * index arrives as a decimal string.
     */
    final BroadcastReceiver mResendReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast with no extras is ignored.
            Bundle extras = intent.getExtras();
            if (extras == null) return;
            if (intent.getAction().equals("ja_result_remote_resend_data")
                    && extras.getInt("ja_key_resend_magic_number") == 0x72656e64
                    && extras.getInt("ja_key_vcon_data_receive_done") == 0x00000001) {
                // The message extra is parsed as an int and used as the packet index.
                resendPackage(Integer.parseInt(intent.getExtras().getString("ja_key_remote_message")));
            }
        }
    };

    /**
     * Starts one looper thread for resends. The handler field is set from that thread, so for a
     * short time after start it can still be null.
     */
    private void initResendThread() {
        if (null != mResendHandler) return;
        new Thread() {
            public void run() {
                // A looper must be prepared before a Handler can be bound to this thread.
                Looper.prepare();
                mResendHandler = new Handler(Looper.myLooper());
                Looper.loop();
            }
        }.start();
    }

    /**
     * Stops the resend looper if one exists. Called when the pane is hidden.
     */
    private void releaseResendThread() {
        if (null != mResendHandler) {
            // quitSafely lets already-queued resends finish. The handler field is cleared so
            // that initResendThread starts a new thread.
            mResendHandler.getLooper().quitSafely();
            mResendHandler = null;
        }
    }

    /**
     * Resolves a string resource. The fragment must be attached to a context.
     */
    protected String getSourceString(int stringId) {
        return getResources().getString(stringId);
    }

    /**
     * Writes to the title view bound in onCreateView.
     */
    protected void setBaseTitle(String title) {
        mTitle.setText(title);
    }
}
