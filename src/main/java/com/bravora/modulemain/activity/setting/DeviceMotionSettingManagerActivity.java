/*
 * Shows and edits a device's motion-detection settings as one flat list of SettingItemInfo rows in
 * a RecyclerView. updateView reads each option from mDeviceOption and adds a row only for features
 * the device reports, so a null value means no row. It also keeps dependent rows in side lists, so
 * toggles can later splice them into or out of the adapter data without rebuilding. Row clicks and
 * checkbox changes are routed by comparing the row title with localized strings, and each change
 * is written through mSetSession. A voice dialog records a custom alarm tone, plays it back and
 * sends a PCM file to the device through a VirtualChannel on a worker thread.
 */
package com.bravora.modulemain.activity.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.helper.VirtualChannel;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.bravora.commonutils.dialog.BottomListDialog;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.ListDialogFragment;
import com.bravora.commonutils.helper.VoiceRecordHelper;
import com.bravora.commonutils.odm.JAODMConfigInfo;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulemain.decoration.SettingItemDecoration;
import com.bravora.modulemain.dialog.DeviceVoiceSettingDialog;
import com.bravora.modulemain.helper.log.SettingLogger;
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
 * The route string is the path Router uses to open this activity.
 */
@Route("com.bravora.modulemain.activity.setting.DeviceMotionSettingManagerActivity")
public class DeviceMotionSettingManagerActivity extends BaseSettingActivity implements SettingItemRecyclerAdapter.OnItemClickListener,
        DeviceVoiceSettingDialog.OnTouchVoiceDialogListener, SettingItemRecyclerAdapter.OnCheckBoxChangeListener, BottomListDialog.SelectedListener{

    public static final String BUNDLE_DEVICE_INFO = "device_info";
    public static final String BUNDLE_VOICE_TYPE = "voice_type";
    public static final String BUNDLE_REMOTE_JSON = "remote_json";
    public static final String RESULT_INFO = "result_info";
    public static final String BUNDLE_REMOTE_SOURCE_JSON = "remote_source_json";

    /**
     * Message codes for mHandler, which switches the refresh spinner on or off through the message
     * queue.
     */
    private static final int WHAT_REFRESH_ON = 0;
    private static final int WHAT_REFRESH_OFF = 1;
    /**
     * Minimum gap in milliseconds between two accepted checkbox changes; onCheckBoxChange reverts
     * any change arriving sooner.
     */
    private static final int THROTTLE_CLICK_GAP_TIME = 300;

    /**
     * Also used as the fragment tag for every show of mDialogFragment.
     */
    private static final String TAG = "DeviceVoicePush";

    /**
     * One list dialog shared by the motion sensitivity, human sensitivity and face frame pickers;
     * each caller clears its items and replaces its click listener before showing it.
     */
    private ListDialogFragment mDialogFragment;

    /**
     * Record-duration row; showSelectDialog compares its content text with each formatted option
     * to decide which option is pre-selected.
     */
    private SettingItemInfo mDurItemInfo;
    private CommonTipDialog mTipsDialog;

    /**
     * Uptime of the last checkbox change that was accepted, the base for the throttle check.
     */
    private long preClickTime;

    /**
     * Fragment tag given to the duration BottomListDialog; onSelected uses it to tell that
     * dialog's callback apart.
     */
    private static final String TAG_RECORD_TIME = "DurationTime";

    @BindView(R.id.main_am_revice_rv)
    JARecyclerView mRecyclerView;
    @BindView(R.id.main_am_revice_srl)
    SwipeRefreshLayout mRefreshLayout;

    private SettingItemRecyclerAdapter mAdapter;
    /**
     * Rows built by updateView and handed to the adapter; the item decoration reads each row's
     * padding flag from this list by position.
     */
    private List<SettingItemInfo> mData;

    /**
     * Created while the activity is being constructed, so it is bound to that thread's looper and
     * spinner changes run there in posting order.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_REFRESH_ON:
                    mRefreshLayout.setRefreshing(true);
                    break;
                case WHAT_REFRESH_OFF:
                    mRefreshLayout.setRefreshing(false);
                    break;
            }
        }
    };

    /**
     * Overlay that is visible only while a recording is in progress.
     */
    @BindView(R.id.rl_talk_bg)
    @SuppressWarnings("all")
    FrameLayout mTalkFl;
    @BindView(R.id.iv_talk_anim)
    @SuppressWarnings("all")
    ImageView mTalkIv;

    /**
     * Frame animation taken from mTalkIv's background in initView; started when recording begins
     * and stopped on release or when the dialog closes.
     */
    private AnimationDrawable mTalkAnimDraw;

    private SettingItemInfo mMotionSensitivityInfo, mVoiceRecorder,mLightAlarmDurationSecInfo;

    private SettingItemInfo mDefaultVoiceItemInfo;
    private SettingItemInfo mCustomVoiceItemInfo;

    private SettingItemInfo lightAlarmInfo;
    private List<SettingItemInfo> mLightAlarmList;

    private MediaPlayer mMediaPlayer;
    /**
     * Whole seconds recorded so far, updated on each chronometer tick; playback and completion
     * accept only 3 to 10.
     */
    private int mTimeValue;// 录音时长值
    private SettingItemInfo mFaceDetectionInfo;
    private List<SettingItemInfo> mFaceDetectionList;
    private SettingItemInfo faceDetectionItemInfo;
    private BottomListDialog mListDialog;

    private static final int REQUEST_CODE_CORDON = 10;

    private static final int REQUEST_CODE_ALARM = 11;

    /**
     * Only this request code is handled in onActivityResult.
     */
    private static final int REQUEST_CODE_LIGHT_ALARM = 12;

    private boolean mIsSending;
    private VirtualChannel mVirtualChannel;
    /**
     * Chunk size in bytes for the VirtualChannel and for resendPackage offsets; chunk n starts at
     * byte n * 4096.
     */
    private final int mBufferSize = 4096;
    private SettingItemInfo mHumanoidFrameInfo;
    /**
     * Rows shown under the push toggle when motion and push are on; element 0 is a spacer, so
     * element 1 serves as the marker that the group is on screen.
     */
    private List<SettingItemInfo> mPushItemList;
    /**
     * Spacer, default-tone row, custom-tone row and, for a custom tone, the recorder row; stays
     * null when the device reports no ring or custom-ring value.
     */
    private List<SettingItemInfo> mVoiceItemList;
    /**
     * Rows appended when motion detection is switched on; it starts with the shared spacer and
     * ends with the push toggle row.
     */
    private List<SettingItemInfo> mMotionItemList;
    /**
     * Set in updateView once the humanoid row has been shown.
     */
    private boolean isSupportHumanoid;
    /**
     * Sensitivity row (when reported), frame row (when reported) and a spacer after each; element
     * 0 is the marker the humanoid toggle uses to see whether its child row is shown.
     */
    private List<SettingItemInfo> mHumanoidFrameList;
    /**
     * True while the default tone is chosen; it decides which of the two tone rows gets the check
     * icon and whether the recorder row is listed.
     */
    private boolean isDefault;
    /**
     * Handler on the worker looper started by initResendThread; it stays null until that thread
     * has run, and resendPackage returns while it is null.
     */
    private Handler mResendHandler;

    /**
     * A single spacer instance placed in many spots of the list; indexOf and remove on it
     * therefore always act on its first occurrence only.
     */
    private SettingItemInfo spacerItemInfo;
    private VoiceRecordHelper mVoiceHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_setting_device_motion_settting_manager);
        ButterKnife.bind(this);

        // initBase must come first because it sets mVideoSettingEnable and the session that
        // updateView and the handlers use; initView creates mAdapter, which updateView fills.
        initBase();
        initView();
        updateView();

    }

    @Override
    protected void onDestroy() {
        // Releases the player and voice channel before the base teardown, so no playback or
        // transfer outlives the screen.
        if(mMediaPlayer != null){
            mMediaPlayer.stop();
            mMediaPlayer.release();
        }
        if (mIsSending) {
            mIsSending = false;
        }
        if(mVirtualChannel != null){
            mVirtualChannel.release();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mResendReceiver);
        // Ends the resend looper thread; messages already due are still handled first.
        releaseResendThread();
        // Nulling the player makes a later handlePlayVoice create a new one instead of touching
        // the released instance.
        mMediaPlayer = null;
        super.onDestroy();
        mListDialog = null;
    }

    private void initBase(){

        mVoiceHelper = VoiceRecordHelper.create();

        // The failure toast is used text-only in this screen.
        mSettingFailTipToast.getImageView().setVisibility(View.GONE);

        mSetSession = mDeviceOption.restoreSession();
        mSettingLogger = SettingLogger.restoreFromMemory();

        // Takes the enable flag of the first "videoSetting" entry in the ODM config; when there is
        // no such entry mVideoSettingEnable stays false and the motion master row is shown.
        for (JAODMConfigInfo.SettingsBean settingsBean : mODMManager.getJaodmConfigInfo().getSettings()){
            if("videoSetting".equals(settingsBean.getType())){
                mVideoSettingEnable = settingsBean.isEnable();
                break;
            }
        }
    }


    private void initView(){
        setBaseTitle(getSourceString(SrcStringManager.SRC_devicesetting_Motion_detection_management));

        mDialogFragment = new ListDialogFragment();

        mAdapter = new SettingItemRecyclerAdapter(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnCheckBoxChangeListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Padding comes from each row's own flag in mData; every row gets a divider.
        mRecyclerView.addItemDecoration(new SettingItemDecoration(DeviceMotionSettingManagerActivity.this, new SettingItemDecoration.OnPaddingListener() {
            @Override
            public boolean enablePadding(int pos) {
                return mData.get(pos).isEnablePadding();
            }

            @Override
            public boolean enableDivider(int pos) {
                return true;
            }
        }));

        mVoiceSettingDialog = new DeviceVoiceSettingDialog();
        mVoiceSettingDialog.setOnTouchVoiceDialogListener(this);
        // Closing the voice dialog stops playback and, if still running, the recording animation
        // and its overlay.
        mVoiceSettingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mMediaPlayer != null) {
                    mMediaPlayer.stop();
                }
                if (mTalkAnimDraw != null && mTalkAnimDraw.isRunning()) {
                    mTalkAnimDraw.stop();
                    mTalkFl.setVisibility(View.GONE);
                }
            }
        });
        mTalkIv.setBackgroundResource(R.drawable.main_ani_list_talk);
        // The cast requires main_ani_list_talk to be an animation-list drawable.
        mTalkAnimDraw = (AnimationDrawable) mTalkIv.getBackground();

        // Pull-to-refresh is disabled, so the spinner appears only when mHandler turns it on.
        mRefreshLayout.setEnabled(false);
        // Starts the resend looper early so mResendHandler is normally ready before any transfer.
        initResendThread();

    }

    private boolean mVideoSettingEnable;

    private DeviceVoiceSettingDialog mVoiceSettingDialog;

    private SettingItemInfo humanoidItemInfo;

    private void updateView(){
        // The spinner is turned on through the handler, and it is turned off once the whole
        // build finishes or throws.
        mHandler.sendEmptyMessage(WHAT_REFRESH_ON);

        try {
            // A fresh list on each call, so a rebuild never duplicates rows.
            mData = new ArrayList<>();

            boolean isMotionOpend = mDeviceOption.isMotionEnabled(true);

            // The motion master switch is listed only when the ODM video setting is disabled.
            if(!mVideoSettingEnable){
                //移动侦测
                SettingItemInfo motionItemInfo = SettingItemRecyclerAdapter.addItem(3,getSourceString(SrcStringManager.SRC_alarmMessage_msgType_md),"","");
                motionItemInfo.setCheckBoxEnable(isMotionOpend);
                motionItemInfo.setEnablePadding(true);
                mData.add(motionItemInfo);
            }

            // Every group list below is filled even when motion is off, so onCheckBoxChange can
            // add the rows later.
            mMotionItemList = new ArrayList<>();

            spacerItemInfo = SettingItemRecyclerAdapter.addItem(6,"","");
            mMotionItemList.add(spacerItemInfo);
            // isSupportHumanoid is set further down, so here it holds the value from an earlier
            // updateView call, false on the first one.
            if(isMotionOpend && (!mVideoSettingEnable || isSupportHumanoid)){
                mData.add(spacerItemInfo);
            }

            //人体侦测
            Boolean enableHumanDetection = mDeviceOption.isHumanDetectionEnabled(true);
            // A null Boolean means the device does not report the feature; then the row is not
            // created at all.
            if(enableHumanDetection != null){
                humanoidItemInfo = SettingItemRecyclerAdapter.addItem(3,getSourceString(SrcStringManager.SRC_devicesetting_human_alarm),"","");
                humanoidItemInfo.setCheckBoxEnable(enableHumanDetection);
                humanoidItemInfo.setEnablePadding(true);
                mMotionItemList.add(humanoidItemInfo);
                // While motion is on the humanoid row is followed by the shared spacer, which the
                // child rows below are inserted ahead of.
                if(isMotionOpend){
                    mData.add(humanoidItemInfo);
                    mData.add(spacerItemInfo);
                    isSupportHumanoid = true;
                }
            }

            //人体侦测灵敏度

            mHumanoidFrameList = new ArrayList<>();

            String humanDetectionLevel = mDeviceOption.getHumanDetectionLevel(true);
            // The sensitivity row needs both a level and the human-detection flag.
            if(humanDetectionLevel != null && enableHumanDetection != null){
                humanoidSensitivityItemInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_devicesetting_human_sensitivity),SettingUtil.getMotionSensitivity(this,humanDetectionLevel));
                humanoidSensitivityItemInfo.setEnablePadding(true);
                mHumanoidFrameList.add(humanoidSensitivityItemInfo);
                mHumanoidFrameList.add(spacerItemInfo);
                // Inserting at the humanoid index + 1 puts it before the spacer: [humanoid,
                // spacer] becomes [humanoid, sensitivity, spacer].
                if (isMotionOpend && enableHumanDetection) {
                    int index = mData.indexOf(humanoidItemInfo);
                    mData.add(index + 1, humanoidSensitivityItemInfo);
                }

            }

            Boolean drawHumanRegion = mDeviceOption.isDrawHumanRegionEnabled(true);
            if(drawHumanRegion != null){
                mHumanoidFrameInfo = SettingItemRecyclerAdapter.addItem(3,getSourceString(SrcStringManager.SRC_devicesetting_humanoid_picture),"","");
                mHumanoidFrameInfo.setCheckBoxEnable(drawHumanRegion);
                mHumanoidFrameInfo.setEnablePadding(true);
                mHumanoidFrameList.add(mHumanoidFrameInfo);
                mHumanoidFrameList.add(spacerItemInfo);
                // With detection on, the sensitivity row already sits at parent + 1, so the frame
                // row goes to parent + 2; with it off it goes straight after the parent. Example:
                // humanoid at 2 gives sensitivity 3, frame 4, spacer 5.
                if(isMotionOpend && enableHumanDetection != null){
                    int parentIndex = mData.indexOf(humanoidItemInfo);
                    if(enableHumanDetection){
                        mData.add(parentIndex + 2,mHumanoidFrameInfo);
                    }else{
                        mData.add(parentIndex + 1,mHumanoidFrameInfo);
                    }
                }
            }

            //人脸侦测
            Boolean enableFaceDetection = mDeviceOption.isFaceDetectionEnabled(true);
            // Face detection follows the same pattern: a toggle row plus the shared spacer, shown
            // only while motion is on.
            if(enableFaceDetection != null){
                faceDetectionItemInfo = SettingItemRecyclerAdapter.addItem(3, getSourceString(SrcStringManager.SRC_devicesetting_face_detection),"","");
                faceDetectionItemInfo.setCheckBoxEnable(enableFaceDetection);
                faceDetectionItemInfo.setEnablePadding(true);
                mMotionItemList.add(faceDetectionItemInfo);
                if (isMotionOpend) {
                    mData.add(faceDetectionItemInfo);
                    mData.add(spacerItemInfo);
                }
            }

            mFaceDetectionList = new ArrayList<>();

            //绘制人脸框
            Boolean drawFaceRegionEnable = mDeviceOption.isDrawFaceRegionEnabled(true);
            // The face-frame row shows on/off text and is inserted right after the face row only
            // while face detection is on.
            if (drawFaceRegionEnable != null && enableFaceDetection != null) {
                mFaceDetectionInfo = SettingItemRecyclerAdapter.addItem(2,getSourceString(SrcStringManager.SRC_devicesetting_face_frame),SettingUtil.getSwitchState(this,drawFaceRegionEnable));
                mFaceDetectionInfo.setEnablePadding(true);
                mFaceDetectionList.add(mFaceDetectionInfo);
                mFaceDetectionList.add(spacerItemInfo);
                if (isMotionOpend && enableFaceDetection) {
                    int faceIndex = mData.indexOf(faceDetectionItemInfo);
                    mData.add(faceIndex + 1, mFaceDetectionInfo);
                }

            }

            //白光灯设置
            Boolean lightAlarmEnable = mDeviceOption.isLightAlarmEnable(true);
            // White-light alarm toggle, also followed by the shared spacer on screen.
            if(lightAlarmEnable != null){
                lightAlarmInfo = SettingItemRecyclerAdapter.addItem(3, getSourceString(SrcStringManager.SRC_devicesetting_white_light_alarm),"","");
                lightAlarmInfo.setCheckBoxEnable(lightAlarmEnable);
                lightAlarmInfo.setEnablePadding(true);
                mMotionItemList.add(lightAlarmInfo);
                if(isMotionOpend){
                    mData.add(lightAlarmInfo);
                    mData.add(spacerItemInfo);
                }
            }

            mLightAlarmList = new ArrayList<>();

            //白光等时间
            Integer lightAlarmDuration = mDeviceOption.getLightAlarmDuration(true);
            // The flash-duration row needs the light-alarm flag and a positive duration; zero or
            // null means no row.
            if(lightAlarmEnable != null && lightAlarmDuration != null && lightAlarmDuration.intValue() > 0){

                String tempStr;
                // If the plural pattern does not accept an integer, String.format throws and the
                // bare number is shown instead; 30 becomes either the formatted text or "30".
                try {
                    tempStr = String.format(getSourceString(SrcStringManager.SRC_plural), lightAlarmDuration);
                } catch (Exception e) {
                    e.printStackTrace();
                    tempStr = lightAlarmDuration + "";
                }

                mLightAlarmDurationSecInfo  = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_devicesetting_alarm_flash_time),tempStr,getSourceString(SrcStringManager.SRC_devicesetting_set_flash_time));
                mLightAlarmDurationSecInfo.setEnablePadding(true);
                mLightAlarmList.add(mLightAlarmDurationSecInfo);
                mLightAlarmList.add(spacerItemInfo);
                // Placed directly after the light-alarm toggle, ahead of its spacer.
                if(isMotionOpend && lightAlarmEnable){
                    int whiteLightIndex = mData.indexOf(lightAlarmInfo);
                    mData.add(whiteLightIndex + 1,mLightAlarmDurationSecInfo);
                }
            }

            //录像时长
            Integer motionRecordDuration = mDeviceOption.getMotionRecordDuration(true);
            // Record duration is listed only when positive and, unlike the toggles above, gets no
            // spacer of its own.
            if(motionRecordDuration != null && motionRecordDuration > 0){

                String tempStr;
                try {
                    tempStr = String.format(getSourceString(SrcStringManager.SRC_plural), motionRecordDuration);
                } catch (Exception e) {
                    e.printStackTrace();
                    tempStr = motionRecordDuration + "";
                }

                mDurItemInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_devicesetting_motion_video_duration), tempStr);
                mDurItemInfo.setEnablePadding(true);
                mMotionItemList.add(mDurItemInfo);
                if(isMotionOpend){
                    mData.add(mDurItemInfo);
                }
            }

            //追踪侦测
            Boolean motionTrackEnable = mDeviceOption.isMotionTrackEnabled(true);
            if(motionTrackEnable != null){
                SettingItemInfo motionTrackItemInfo = SettingItemRecyclerAdapter.addItem(3,getSourceString(SrcStringManager.SRC_devicesetting_motion_detection_track),"","");
                motionTrackItemInfo.setCheckBoxEnable(motionTrackEnable);
                motionTrackItemInfo.setEnablePadding(true);
                mMotionItemList.add(motionTrackItemInfo);
                if(isMotionOpend){
                    mData.add(motionTrackItemInfo);
                }
            }

            //移动侦测录像开关
            Boolean motionRecordEnable = mDeviceOption.isMotionRecordEnabled(true);
            if(motionRecordEnable != null){
                SettingItemInfo motionRecordItem = SettingItemRecyclerAdapter.addItem(3,getSourceString(SrcStringManager.SRC_devSettings_motionDetection_record),"");
                motionRecordItem.setCheckBoxEnable(motionRecordEnable);
                mMotionItemList.add(motionRecordItem);
                if(isMotionOpend){
                    mData.add(motionRecordItem);
                }
            }

            // This row has no content text; clicking it opens CordonSettingActivity.
            if(mDeviceOption.getMotionType(true) != null){
                SettingItemInfo motionTypeItem = SettingItemRecyclerAdapter.addItem(2,getSourceString(SrcStringManager.SRC_devicesetting_motion_detection_mode),"");
                mMotionItemList.add(motionTypeItem);
                if(isMotionOpend){
                    mData.add(motionTypeItem);
                }
            }

            // The push toggle is always created and is the last entry of mMotionItemList, so rows
            // appended after it belong to the push group.
            boolean enablePush = mDeviceOption.isPushEnabled(true);

            SettingItemInfo alarmPushInfo = SettingItemRecyclerAdapter.addItem(3,getSourceString(SrcStringManager.SRC_motion_detection_alarm),"","");
            alarmPushInfo.setCheckBoxEnable(enablePush);
            alarmPushInfo.setEnablePadding(true);
            mMotionItemList.add(alarmPushInfo);
            if(isMotionOpend){
                mData.add(alarmPushInfo);
            }

            mPushItemList = new ArrayList<>();

            // The push and voice groups share this spacer instance.
            SettingItemInfo pushSpacerItem = SettingItemRecyclerAdapter.addItem(6,"","");
            mPushItemList.add(pushSpacerItem);

            List<Integer> pushSchedule = mDeviceOption.getPushSchedule(true);

            //告警时间设置
            if(pushSchedule != null && !pushSchedule.isEmpty()){
                // The schedule row exists only when the device returns a non-empty schedule.
                SettingItemInfo alarmSettingInfo = SettingItemRecyclerAdapter.addItem(2,getSourceString(SrcStringManager.SRC_devicesetting_alarm_time_set),"");
                mPushItemList.add(alarmSettingInfo);
            }

            String motionLevel = mDeviceOption.getMotionLevel(true);
            if(motionLevel != null){
                //告警灵敏度
                mMotionSensitivityInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_alarmMessage_msgType_sensitivity),SettingUtil.getMotionSensitivity(this,motionLevel));
                mMotionSensitivityInfo.setEnablePadding(true);
                mPushItemList.add(mMotionSensitivityInfo);
            }

            Boolean motionRingEnabled = mDeviceOption.isMotionRingEnabled(true);
            if(motionRingEnabled != null){
                //铃声设置
                SettingItemInfo tipItemInfo = SettingItemRecyclerAdapter.addItem(3,getSourceString(SrcStringManager.SRC_devSetting_motion_tips),"");
                tipItemInfo.setCheckBoxEnable(motionRingEnabled);
                tipItemInfo.setEnablePadding(true);
                mPushItemList.add(tipItemInfo);
            }


            // The group is shown only when motion and push are both on; otherwise it stays in
            // mPushItemList for later.
            for (SettingItemInfo itemInfo : mPushItemList) {
                if (isMotionOpend && enablePush) {
                    mData.add(itemInfo);
                }
            }


            Boolean customRing = mDeviceOption.isMotionRingCustom(true);
            // The voice group needs both the ring flag and the custom flag; the default tone
            // counts as chosen when the ring is not custom.
            if(motionRingEnabled != null && customRing != null){
                isDefault = !customRing;

                mVoiceItemList = new ArrayList<>();
                mCustomVoiceItemInfo = SettingItemRecyclerAdapter.addItem(2,getSourceString(SrcStringManager.SRC_deviceSetting_tone_Settings_Custom),"");
                mCustomVoiceItemInfo.setEnablePadding(true);
                mCustomVoiceItemInfo.setNextIcon(false);
                mDefaultVoiceItemInfo = SettingItemRecyclerAdapter.addItem(2,getSourceString(SrcStringManager.SRC_deviceSetting_tone_Settings_default),"");
                mDefaultVoiceItemInfo.setEnablePadding(true);
                mDefaultVoiceItemInfo.setNextIcon(false);
                // Check icons are set before the rows are listed, so the first draw shows the
                // current choice.
                handleSelectVoiceItem(isDefault);

                mVoiceRecorder = SettingItemRecyclerAdapter.addItem(2,getSourceString(SrcStringManager.SRC_deviceSetting_custom_tone_record),"");
                mVoiceRecorder.setEnablePadding(false);
                mVoiceRecorder.setNextIcon(true);

                // The group reuses pushSpacerItem as its first element, so the list holds that
                // spacer twice when both groups are shown.
                mVoiceItemList.add(pushSpacerItem);
                mVoiceItemList.add(mDefaultVoiceItemInfo);
                mVoiceItemList.add(mCustomVoiceItemInfo);
                // The recorder row is listed only for a custom tone; onItemClick adds or removes
                // it when the choice changes.
                if(!isDefault) {
                    mVoiceItemList.add(mVoiceRecorder);
                }

                // Tone rows appear only when motion, push and ring are all on; they come last,
                // which the tail-trimming in onCheckBoxChange depends on.
                if (isMotionOpend && enablePush && motionRingEnabled) {
                    mData.add(pushSpacerItem);
                    mData.add(mDefaultVoiceItemInfo);
                    mData.add(mCustomVoiceItemInfo);
                    if(!isDefault){
                        mData.add(mVoiceRecorder);
                    }

                }
            }

            Log.i(TAG, "updateView: ----->" + mMotionItemList.size());


            mAdapter.setItemData(mData);

            mHandler.sendEmptyMessage(WHAT_REFRESH_OFF);
        } catch (Exception e) {
            e.printStackTrace();
            mAdapter.setItemData(mData);
            mHandler.sendEmptyMessage(WHAT_REFRESH_OFF);
        }
    }

    private SettingItemInfo humanoidSensitivityItemInfo;

    private void initVoiceRecorder() {
        // The recorder row is created here when updateView did not build the voice group.
        if (mVoiceRecorder == null) {
            mVoiceRecorder = SettingItemRecyclerAdapter.addItem(2,
                    getSourceString(SrcStringManager.SRC_deviceSetting_custom_tone_record), "");
            mVoiceRecorder.setEnablePadding(false);
            mVoiceRecorder.setNextIcon(true);
        }

        // Appended at the very end only when missing, which assumes the voice group is the last
        // group on screen; it also goes into mVoiceItemList so the group includes it when shown
        // again.
        if(!mAdapter.getData().contains(mVoiceRecorder)){
            mAdapter.addItem(mVoiceRecorder,mAdapter.getItemCount());
            mVoiceItemList.add(mVoiceRecorder);
            mAdapter.notifyDataSetChanged();
        }
    }

    private void handleSelectVoiceItem(boolean isDefault) {
        // Exactly one of the two tone rows carries the check icon.
        if (isDefault) {
            mDefaultVoiceItemInfo.setSuccessIcon(true);
            mCustomVoiceItemInfo.setSuccessIcon(false);
        } else {
            mDefaultVoiceItemInfo.setSuccessIcon(false);
            mCustomVoiceItemInfo.setSuccessIcon(true);
        }
    }

    @OnClick(R.id.base_iv_back)
    void onClickBack(View view){
        // Both back paths return RESULT_OK to the caller.
        setResult(RESULT_OK);
        finish();

    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onItemClick(View view, SettingItemInfo itemInfo, int position) {

        // Rows are told apart only by their localized titles, so each branch handles any row whose
        // title matches that string.
        if(itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_deviceSetting_tone_Settings_Custom))){
            // Selecting custom stores the choice, adds the recorder row and moves the check icon,
            // and then sends the choice again with the gateway flag.
            isDefault = false;
            mSetSession.customMotionRing(true,false);
            initVoiceRecorder();
            handleSelectVoiceItem(isDefault);
            mAdapter.notifyDataSetChanged();

            mSetSession.customMotionRing(true, mDeviceWrapper.isGateway());
        }else if(itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_deviceSetting_tone_Settings_default))){
            // Selecting default removes the recorder row from the adapter data and from
            // mVoiceItemList, so it is not added back when the group is shown again.
            isDefault = true;
            mSetSession.customMotionRing(false,false);
            handleSelectVoiceItem(isDefault);
            mAdapter.getData().remove(mVoiceRecorder);
            mVoiceItemList.remove(mVoiceRecorder);
            mAdapter.notifyDataSetChanged();

            mSetSession.customMotionRing(false, mDeviceWrapper.isGateway());
        }
        else if(itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_alarmMessage_msgType_sensitivity))){
            handleMotionSensitivity();
        }else if(itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_human_sensitivity))){
            //人体侦测灵敏度处理
            handleHumanoidDetectionSensitivity();
        }
        else if(itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_deviceSetting_custom_tone_record))){
            // Passes the device id under "uid_key" and turns on local audio; started without a
            // request code, so no result comes back here.
            Bundle bundle = new Bundle();
            bundle.putString("uid_key", mDeviceWrapper.getInfo().getEseeid());
            bundle.putBoolean("enable_local_audio", true);
            Router.build("com.bravora.modulemain.activity.setting.RecordAlarmVoiceActivity").with(bundle).go(this);
        }
        else if(itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_motion_detection_mode))){
            Router.build("com.bravora.modulemain.activity.setting.CordonSettingActivity")
                    .with("uid_key", mDeviceWrapper.getInfo().getEseeid())
                    .go(this);
        }
        else if(itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_motion_video_duration))){
            // Offers the three record-duration choices; the answer arrives in onSelected.
            showSelectDialog();
        }else if(itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_alarm_time_set))){
            Router.build("com.bravora.modulemain.activity.setting.MessagePushBitScheduleActivity")
                    .with("uid_key", mDeviceWrapper.getInfo().getEseeid())
                    .go(this);
        }
        else if(itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_humanoid_picture))){
            // 人形图片由复选框处理，点击不做处理
        }
        else if(itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_face_frame))){
            handleFaceDetection();
        }else if(itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_alarm_flash_time))){
            //报警闪烁时间
            Router.build("com.bravora.modulemain.activity.setting.DeviceSettingLightAlarmActivity").with("uid_key", mDeviceWrapper.getInfo().getEseeid())
                    .requestCode(REQUEST_CODE_LIGHT_ALARM).go(this);
        }

    }

    @Override
    public void onCheckBoxChange(View view, SettingItemInfo itemInfo, int position) {
        // Example: a change accepted at 1000 ms and a new one at 1200 ms gives 200 < 300, so the
        // checkbox is flipped back and redrawn; one at 1350 ms is accepted.
        long nowTime = SystemClock.uptimeMillis();
        if (nowTime - preClickTime < THROTTLE_CLICK_GAP_TIME) {
            itemInfo.setCheckBoxEnable(!itemInfo.isCheckBoxEnable());
            mAdapter.notifyItemChanged(position);
            return;
        }

        // The adapter has already flipped the checkbox, so this is the state the user asked for.
        boolean isOpen = itemInfo.isCheckBoxEnable();
        preClickTime = nowTime;

        try {
            if (itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_alarmMessage_msgType_md))) {
                if(isOpen){
                    // Compares with the stored device state; both guards return before the session
                    // call below, so a toggle that matches the stored state is neither applied to
                    // the list nor sent.
                    if(mDeviceOption.isMotionEnabled(true)){
                        return;
                    }

                    // Appends every motion row at the end of the list, then splices child rows in
                    // after their parents using the current device flags.
                    for (SettingItemInfo settingItemInfo : mMotionItemList) {
                        mAdapter.getData().add(settingItemInfo);
                    }

                    // With human detection on the sensitivity row goes straight after the humanoid
                    // row; otherwise a spacer is put there.
                    if (humanoidItemInfo != null && humanoidSensitivityItemInfo != null) {
                        int humanoidIndex = mAdapter.getData().indexOf(humanoidItemInfo);
                        if (mDeviceOption.isHumanDetectionEnabled(true)) {
                            mAdapter.getData().add(humanoidIndex + 1, humanoidSensitivityItemInfo);
                        }else{
                            mAdapter.getData().add(humanoidIndex + 1, spacerItemInfo);
                        }
                    }

                    // Example with detection on: humanoid at i gives [i: humanoid, i+1:
                    // sensitivity, i+2: frame, i+3: spacer].
                    if(humanoidItemInfo != null && mHumanoidFrameInfo != null){
                        int humanoidIndex = mAdapter.getData().indexOf(humanoidItemInfo);
                        if (mDeviceOption.isHumanDetectionEnabled(true)) {
                            mAdapter.getData().add(humanoidIndex + 2, mHumanoidFrameInfo);
                            mAdapter.getData().add(humanoidIndex + 3,spacerItemInfo);
                        }else{
                            mAdapter.getData().add(humanoidIndex + 1, mHumanoidFrameInfo);
                            mAdapter.getData().add(humanoidIndex + 2,spacerItemInfo);
                        }
                    }


                    // With face detection on and a frame row, the list becomes face, frame,
                    // spacer; otherwise only a spacer follows the face row.
                    if(faceDetectionItemInfo != null){
                        int faceIndex = mAdapter.getData().indexOf(faceDetectionItemInfo);
                        if (mDeviceOption.isFaceDetectionEnabled(true) && mFaceDetectionInfo != null) {
                            mAdapter.getData().add(faceIndex + 1, mFaceDetectionInfo);
                            mAdapter.getData().add(faceIndex + 2,spacerItemInfo);
                        }else{
                            mAdapter.getData().add(faceIndex + 1,spacerItemInfo);
                        }
                    }

                    Boolean lightAlarmEnable = mDeviceOption.isLightAlarmEnable(true);
                    if(lightAlarmEnable != null){
                        int lightAlarmIndex = mAdapter.getData().indexOf(lightAlarmInfo);

                        if(lightAlarmEnable && mLightAlarmDurationSecInfo != null){
                            mAdapter.getData().add(lightAlarmIndex + 1,mLightAlarmDurationSecInfo);
                            mAdapter.getData().add(lightAlarmIndex + 2,spacerItemInfo);
                        }else{
                            mAdapter.getData().add(lightAlarmIndex + 1,spacerItemInfo);
                        }
                    }


                    // Push rows go after the push toggle, which is last among the motion rows, and
                    // tone rows follow only when the ring is on.
                    Boolean pushEnabled = mDeviceOption.isPushEnabled(true);
                    if(pushEnabled != null && pushEnabled){
                        for (SettingItemInfo settingItemInfo : mPushItemList) {
                            mAdapter.getData().add(settingItemInfo);
                        }
                        Boolean ringEnabled = mDeviceOption.isMotionRingEnabled(true);
                        if(ringEnabled != null && ringEnabled){
                            if(mVoiceItemList != null){
                                for (SettingItemInfo settingItemInfo : mVoiceItemList) {
                                    mAdapter.getData().add(settingItemInfo);
                                }
                            }

                        }

                    }

                    mAdapter.notifyDataSetChanged();

                }else{

                    if(!mDeviceOption.isMotionEnabled(true)){
                        return;
                    }

                    // The i-- keeps the loop going until one row is left. Example: 12 rows gives
                    // 11 removals, leaving only the first row, the motion master switch.
                    int size = mAdapter.getData().size();
                    for (int i = 0; i < size; i++) {
                        if (mAdapter.getData().size() > 1) {
                            mAdapter.removeItem(mAdapter.getData().size() - 1);
                            i--;
                        }
                    }
                }

                // Runs only when the list was actually changed, because both guards above return
                // early.
                mSetSession.enableMotionDetection(isOpen);
                mSettingLogger.enableMotion(isOpen);
                Log.i(TAG, "onCheckBoxChange: ----->" + isOpen + "\t" + mAdapter.getData().size());

            } else if (itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_motion_detection_alarm))) {
                // The session is written before the list changes, so the setting is sent even if
                // the list update throws.
                mSetSession.enableMotionPush(isOpen);
                mSettingLogger.enableMotionPush(isOpen);

                if(isOpen){
                    // get(1) needs a row besides the spacer; with none it throws, the catch at the
                    // end logs it, and the list stays unchanged.
                    int end = mAdapter.getData().indexOf(mPushItemList.get(1));
                    if (end < 0) {
                        // Push rows, and tone rows when the ring is on, are appended at the end;
                        // this matches the fixed order the list is kept in.
                        for (SettingItemInfo info : mPushItemList) {
                            mAdapter.getData().add(info);
                        }

                        if(Boolean.TRUE.equals(mDeviceOption.isMotionRingEnabled(true))){
                            if(mVoiceItemList != null) {
                                for (SettingItemInfo info : mVoiceItemList) {
                                    mAdapter.getData().add(info);
                                }
                            }

                        }

                        mAdapter.notifyDataSetChanged();
                    }
                }else{
                    // Example: 4 push rows plus 3 tone rows allow up to 7 removals from the end,
                    // and the loop stops early once the push toggle itself is last.
                    int size = mPushItemList.size();

                    if(mDeviceOption.isMotionRingEnabled(true)){
                        if(mVoiceItemList != null){
                            size += mVoiceItemList.size();
                        }
                    }

                    for(int i = 0;i < size ;i++){
                        if(mAdapter.getData().get(mAdapter.getData().size() - 1).equals(itemInfo)){
                            break;
                        }else{
                            mAdapter.removeItem(mAdapter.getData().size() - 1);
                        }
                    }
                }
            } else if (itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devSetting_motion_tips))) {
                // Written before the null check, so the device is updated even when there is no
                // tone group to show.
                mSetSession.enableMotionRing(isOpen,mDeviceWrapper.isGateway());
                if(mVoiceItemList == null){
                    return;
                }
                if(isOpen){
                    // Element 1 is the default-tone row, used as the marker that the tone group is
                    // on screen.
                    int end = mAdapter.getData().indexOf(mVoiceItemList.get(1));
                    if (end < 0) {
                        for (SettingItemInfo info : mVoiceItemList) {
                            mAdapter.getData().add(info);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }else{

                    int end = mAdapter.getData().indexOf(mVoiceItemList.get(1));
                    if(end < 0){
                        return;
                    }

                    // Tone rows directly follow the ring toggle at the end of the list, so
                    // trimming from the tail stops once that toggle is last.
                    for(int i = 0;i < mVoiceItemList.size();i++){
                        if(mAdapter.getData().get(mAdapter.getData().size() - 1).equals(itemInfo)){
                            break;
                        }else{
                            mAdapter.removeItem(mAdapter.getData().size() - 1);
                        }
                    }
                }


            } else if (itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devSettings_motionDetection_record))) {
                mSetSession.enableMotionRecord(isOpen);
                mSettingLogger.enableMotionRecord(isOpen);
            }else if(itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_human_alarm))){

                // Sends the new human-detection state before adjusting the rows.
                mSetSession.enableHumanDetection(isOpen);

                if(mHumanoidFrameList == null){
                    return;
                }

                int end = mAdapter.getData().indexOf(humanoidItemInfo);

                if (isOpen) {

                    // Turning human detection on always shows the notice dialog, even when the
                    // child row is already listed.
                    showPersonFaceDeviceTip(getSourceString(SrcStringManager.SRC_devicesetting_humanoid_detection_prompt));

                    // Element 0 is the sensitivity row when the device reports a level, otherwise
                    // the frame row; absence from the list means the child row still has to be
                    // added.
                    int frameIndex = mAdapter.getData().indexOf(mHumanoidFrameList.get(0));

                    if (frameIndex < 0) {
                        if(humanoidSensitivityItemInfo != null){
                            mAdapter.getData().add(end + 1, humanoidSensitivityItemInfo);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    int frameIndex = mAdapter.getData().indexOf(mHumanoidFrameList.get(0));

                    if(frameIndex < 0){
                        return;
                    }

                    if(humanoidSensitivityItemInfo != null){
                        // Removes whatever sits directly after the humanoid row, which is the
                        // sensitivity row while it is shown.
                        mAdapter.removeItem(end + 1);
                    }
                }
            }
            else if(itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_face_detection))){

                // The face toggle follows the humanoid pattern, with the face-frame row as its
                // single child.
                mSetSession.enableFaceDetection(isOpen);

                if (mFaceDetectionList == null) {
                    return;
                }

                int index = mAdapter.getData().indexOf(faceDetectionItemInfo);
                if (isOpen) {
                    showPersonFaceDeviceTip(getSourceString(SrcStringManager.SRC_devicesetting_face_detection_prompt));
                    int end = mAdapter.getData().indexOf(mFaceDetectionList.get(0));
                    if (end < 0) {
                        // The face-frame row is inserted right after the face row and removed from
                        // that same position when face detection goes off.
                        mAdapter.getData().add(index + 1, mFaceDetectionInfo);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    int end = mAdapter.getData().indexOf(mFaceDetectionList.get(0));
                    if(end < 0){
                        return;
                    }
                    mAdapter.removeItem(index + 1);
                }

            }
            else if(itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_motion_detection_track))){
                mSetSession.enableMotionTrack(isOpen);
            }else if(itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_white_light_alarm))){
                // Element 0 of mLightAlarmList is the flash-duration row, which is inserted after
                // or removed from directly below the light-alarm toggle.
                mSetSession.enableLightAlarm(isOpen);

                int index = mAdapter.getData().indexOf(lightAlarmInfo);

                if (isOpen) {
                    int end = mAdapter.getData().indexOf(mLightAlarmList.get(0));
                    if (end < 0) {
                        mAdapter.getData().add(index + 1, mLightAlarmDurationSecInfo);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    int end = mAdapter.getData().indexOf(mLightAlarmList.get(0));
                    if(end < 0){
                        return;
                    }
                    mAdapter.removeItem(index + 1);
                }
            }
            else if(itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_humanoid_picture))){

                // The humanoid picture setting is changed only through this checkbox; clicking the
                // row does nothing.
                mSetSession.enableHumanDrawRegion(isOpen);

            }
        } catch (Exception e) {
            // Any exception ends the handler; session calls already made stay applied while the
            // list change may be left partial.
            e.printStackTrace();
        }
    }

    /**
     * 处理录音对话框中按钮的触摸事件
     *
     * @param view
     * @param event
     * @param content
     */
    @Override
    public void onTouchVoiceButton(View view, MotionEvent event, String content) {
        // One listener for the three dialog controls, told apart by view id: record button, play
        // button and done button.
        if (view.getId() == R.id.dialog_voice_record_fl) {
            handleVoiceRecord(view, event);
        } else if (view.getId() == R.id.dialog_voice_left_tv) {
            // 录音没停止，不能点击播放按钮
            if (mVoiceHelper.isRecording()) {
                // Playback waits until recording has stopped.
                return;
            }
            handlePlayVoice(view, event);
        } else if (view.getId() == R.id.dialog_voice_right_tv) {
            // 录音没停止,点击完成按钮就return
            if (mVoiceHelper.isRecording()) {
                return;
            }

            // Completion acts on release and only for 3 to 10 whole seconds; shorter or longer
            // takes show the failure toast and keep the dialog open.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (mTimeValue < 3) {
                    mSettingFailTipToast.show();
                    mSettingFailTipToast.setImageText(getSourceString(SrcStringManager.SRC_deviceSetting_time_too_short_prompt));
                    return;
                }

                if (mTimeValue > 10) {
                    mSettingFailTipToast.show();
                    mSettingFailTipToast.setImageText(getSourceString(SrcStringManager.SRC_deviceSetting_time_too_long_prompt));
                    return;
                }

                // 点击完成后，再处理
                new Thread(new Runnable() {
                    // The channel is built and sent on its own thread, so the transfer work runs
                    // off the UI thread.
                    @Override
                    public void run() {
                        handleComplete(view,event,content);
                    }
                }).start();

                // Deletes the WAV kept for local playback; the channel reads the separate PCM
                // file.
                File file = new File(FileUtil.getDownloadAudio("PushAudioRecord.wav"));
                if (file.exists()) {
                    file.delete();
                }
                // Marks the custom tone as chosen and closes the dialog, whose dismiss listener
                // stops any playback.
                isDefault = false;
                mVoiceSettingDialog.dismiss();

                handleSelectVoiceItem(isDefault);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    private void handleMotionSensitivity() {
        // The keys highest to lowest are what mSetSession.setMotionLevel receives; the labels come
        // from SettingUtil, and the current level is pre-selected.
        mDialogFragment.clearAdapter();
        mDialogFragment.addContentItem(SettingUtil.getMotionSensitivity(this, "highest"), "highest");
        mDialogFragment.addContentItem(SettingUtil.getMotionSensitivity(this, "high"), "high");
        mDialogFragment.addContentItem(SettingUtil.getMotionSensitivity(this, "normal"), "normal");
        mDialogFragment.addContentItem(SettingUtil.getMotionSensitivity(this, "low"), "low");
        mDialogFragment.addContentItem(SettingUtil.getMotionSensitivity(this, "lowest"), "lowest");
        mDialogFragment.setSelectItem(mDeviceOption.getMotionLevel(true));
        mDialogFragment.setOnItemClickListener(new ListDialogFragment.OnItemDialogFragmentListener() {
            @Override
            public void onItemDialogFragment(View v, String s, int position) {
                mSetSession.setMotionLevel(s);
                mSettingLogger.setMotionSensitivity(s);
                // Updates the row text in place and redraws just that position.
                mMotionSensitivityInfo.setContent(SettingUtil.getMotionSensitivity(DeviceMotionSettingManagerActivity.this, s));
                mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mMotionSensitivityInfo));
            }
        });
        mDialogFragment.show(getSupportFragmentManager(), TAG);
    }


    // 处理人体灵敏度
    private void handleHumanoidDetectionSensitivity() {
        // Same five levels as the motion picker, but the result goes to the humanoid level and the
        // humanoid sensitivity row.
        mDialogFragment.clearAdapter();
        mDialogFragment.addContentItem(SettingUtil.getMotionSensitivity(this, "highest"), "highest");
        mDialogFragment.addContentItem(SettingUtil.getMotionSensitivity(this, "high"), "high");
        mDialogFragment.addContentItem(SettingUtil.getMotionSensitivity(this, "normal"), "normal");
        mDialogFragment.addContentItem(SettingUtil.getMotionSensitivity(this, "low"), "low");
        mDialogFragment.addContentItem(SettingUtil.getMotionSensitivity(this, "lowest"), "lowest");
        mDialogFragment.setSelectItem(mDeviceOption.getHumanDetectionLevel(true));
        mDialogFragment.setOnItemClickListener(new ListDialogFragment.OnItemDialogFragmentListener() {
            @Override
            public void onItemDialogFragment(View v, String s, int position) {

                Log.d("DeviceVoicePush", "onItemDialogFragment: " + s);

                mSetSession.setHumanoidLevel(s);
                mSettingLogger.setHumanoidSensitivity(s);
                humanoidSensitivityItemInfo.setContent(SettingUtil.getMotionSensitivity(DeviceMotionSettingManagerActivity.this, s));
                mAdapter.notifyItemChanged(mAdapter.getData().indexOf(humanoidSensitivityItemInfo));
            }
        });
        mDialogFragment.show(getSupportFragmentManager(), TAG);
    }

    private void handleVoiceRecord(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Without record permission the press only requests it and returns; the user must
            // press again once it is granted.
            if (!PermissionUtil.isHasRecordPermission(this)) {
                PermissionUtil.requestRecordPermission(this);
                return;
            }
            mVoiceSettingDialog.dialogTitleTv.setText(getSourceString(SrcStringManager.SRC_deviceSetting_time_length));
            mVoiceSettingDialog.dialogCountTimeTv.setFormat("%s");
            // The chronometer base is the press time; each tick stores whole elapsed seconds, so
            // 3.7 s gives mTimeValue 3.
            mVoiceSettingDialog.dialogCountTimeTv.setBase(SystemClock.elapsedRealtime());
            mVoiceSettingDialog.dialogCountTimeTv.start();
            mVoiceSettingDialog.dialogCountTimeTv.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                @Override
                public void onChronometerTick(Chronometer chronometer) {
                    mTimeValue = (int) ((SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000);
                    Log.i(TAG, "onChronometerTick: ------>" + mTimeValue);
                }
            });

            mTalkFl.setVisibility(View.VISIBLE);
            if (!mTalkAnimDraw.isRunning()) {
                mTalkAnimDraw.run();
            }

            try {
                // If starting throws IllegalStateException and permission is present, it retries
                // once and silently gives up on a second failure.
                mVoiceHelper.startRecord();
            } catch (IllegalStateException e) {
                if (PermissionUtil.isHasRecordPermission(this)) {
                    try {
                        mVoiceHelper.startRecord();
                    } catch (IllegalStateException e1) {
                        // 再次失败则放弃录音
                    }
                }
            }

        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Release or cancel stops the overlay, the animation, the recorder and the timer
            // before the length is checked.
            mVoiceSettingDialog.dialogTitleTv.setText(getSourceString(SrcStringManager.SRC_deviceSetting_custom_tone_set));
            mTalkFl.setVisibility(View.GONE);
            mTalkAnimDraw.stop();
            mVoiceHelper.stopRecord();

            mVoiceSettingDialog.dialogCountTimeTv.stop();
            // 录制时间小于3秒
            if ((SystemClock.elapsedRealtime() - mVoiceSettingDialog.dialogCountTimeTv.getBase()) < 3 * 1000) {
                // The toast limits are 3 s and 11 s while completion checks whole seconds up to
                // 10. Example: 10.5 s gives no toast here and mTimeValue 10 passes; 11.5 s fails
                // both checks.
                mSettingFailTipToast.show();
                mSettingFailTipToast.setImageText(getSourceString(SrcStringManager.SRC_deviceSetting_time_too_short_prompt));
            } else if ((SystemClock.elapsedRealtime() - mVoiceSettingDialog.dialogCountTimeTv.getBase()) > 11 * 1000) {
                mSettingFailTipToast.show();
                mSettingFailTipToast.setImageText(getSourceString(SrcStringManager.SRC_deviceSetting_time_too_long_prompt));
            }
        }
    }

    private void handlePlayVoice(View view, MotionEvent event) {
        // Acts only on release, and only for a take of 3 to 10 whole seconds.
        if (event.getAction() == MotionEvent.ACTION_UP) {// 左侧[播放录音][停止播放]按钮
            if (mTimeValue < 3) {// 录音时长小于3秒
                return;
            }

            if (mTimeValue > 10) {// 录音时长大于10秒
                return;
            }

            try {
                // A press during playback is ignored rather than restarting the clip.
                if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                    return;
                }
                if (mMediaPlayer == null) {
                    mMediaPlayer = new MediaPlayer();
                }
                // reset returns a reused player to the idle state that setDataSource requires;
                // prepare blocks until the WAV is ready.
                mMediaPlayer.reset();
                mMediaPlayer.setDataSource(FileUtil.getDownloadAudio("PushAudioRecord.wav"));
                mMediaPlayer.prepare();
                mMediaPlayer.start();
            } catch (IOException e) {
                // A missing or unreadable file is only printed, and nothing plays.
                e.printStackTrace();
            }
        }
    }

    private void handleComplete(final View view, final MotionEvent event, final String content) {

        // Releases any earlier channel first, so each completion drives a single transfer.
        if(mVirtualChannel != null){
            mVirtualChannel.release();
        }

        VirtualChannel.Builder builder = new VirtualChannel.Builder(mDevice, FileUtil.getDownloadAudio("PushAudioRecord.pcm"), mBufferSize);
        // Builds a channel for mDevice from the PCM recording in chunks of mBufferSize bytes, then
        // init must run before send.
        mVirtualChannel = builder.setFileType(1).build();
        mVirtualChannel.init();
        mVirtualChannel.send();
    }

    private void resendPackage(final int index) {

        // Negative chunk indexes are ignored.
        if(index < 0){
            return;
        }

        File file = new File(FileUtil.getDownloadAudio("PushAudioRecord.pcm"));

        if (!file.exists()) {
            return;
        }

        // Returns when the worker looper has not started yet, so the chunk is not read.
        if (mResendHandler == null) {
            return;
        } else {
            Log.d("VoicePush", "重发---->resendPackage:" + index);
            // File reading runs on the resend looper thread, not on the caller's thread.
            mResendHandler.post(new Runnable() {
                @Override
                public void run() {
                    FileInputStream fis = null;
                    try {
                        fis = new FileInputStream(file);
                        // Example: index 2 gives offset 8192; an offset past the readable bytes
                        // ends the task.
                        int offset = index * mBufferSize;
                        if (offset > fis.available()) {
                            return;
                        }
                        fis.skip(offset);
                        byte[] dataBuffer = new byte[mBufferSize];
                        // size is the number of bytes actually read, at most mBufferSize, or -1 at
                        // end of file.
                        int size = fis.read(dataBuffer);
                        if (size != -1) {
                            // 说明还有数据需要发送
                            int totalLen = (int) file.length();
                            int[] data = {0x76636F6E, 1, 1, 4, 0, totalLen, size, index, 0};
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        // 如果文件不存在，那将不进行发送包
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // The stream is closed on every path, including the early return above.
                        if (fis != null) {
                            try {
                                fis.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        }
    }

    BroadcastReceiver mResendReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts with no extras are ignored.
            if (intent.getExtras() == null) {
                return;
            }
        }
    };

    private void initResendThread() {
        // Only one resend thread is started; a second call returns while the handler exists.
        if (mResendHandler != null) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                // mResendHandler is assigned on the new thread, so it can still be null right
                // after initResendThread returns.
                mResendHandler = new Handler(Looper.myLooper());
                // Blocks this thread in its message loop until releaseResendThread quits the
                // looper.
                Looper.loop();
            }
        }.start();
    }

    private void releaseResendThread() {
        if (mResendHandler != null) {
            // quitSafely lets messages already due run, then ends the loop and with it the thread.
            mResendHandler.getLooper().quitSafely();
        }
    }

    private void showSelectDialog(){

        // The bottom dialog is created once and reused, keeping this activity as its selection
        // listener.
        if(mListDialog == null){
            mListDialog = new BottomListDialog();
            mListDialog.setSelectedListener(this);
        }

        List<BottomListDialog.ItemInfo> dataList = new ArrayList<>();

        String tempStr;
        for(int i = 0 ;i < 3;i++){
            // Offers 10, 20 and 30 (i = 0 gives 10), formatted with the plural pattern.
            int timeValue = (i + 1) * 10 ;

            try {
                BottomListDialog.ItemInfo itemInfo = new BottomListDialog.ItemInfo();
                tempStr = String.format(getSourceString(SrcStringManager.SRC_plural),timeValue);
                itemInfo.setText(tempStr);

                // An option is marked selected when its text equals the row's current content.
                itemInfo.setSelected(tempStr.equals(mDurItemInfo.getContent()));
                dataList.add(itemInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        mListDialog.setHeadTitle(getSourceString(SrcStringManager.SRC_devicesetting_select_motion_detecte_record));
        mListDialog.addItems(dataList,0);
        mListDialog.show(getSupportFragmentManager(),TAG_RECORD_TIME);
    }

    @Override
    public void onSelected(String tag, List<Integer> selectedIndex) {
        if(TAG_RECORD_TIME.equals(tag)){

            try {
                // Index 0, 1 or 2 maps back to 10, 20 or 30, so the list order must stay as built
                // in showSelectDialog.
                int timevalue = (selectedIndex.get(0) + 1) * 10;
                mSetSession.setMotionRecordDuration(timevalue);

                mDurItemInfo.setContent(String.format(getSourceString(SrcStringManager.SRC_plural),timevalue));
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private void handleHumanoidFrame() {
        // Open/close picker for the humanoid frame; the choice is sent and shown as on/off text in
        // the frame row.
        mDialogFragment.clearAdapter();
        mDialogFragment.addContentItem(SettingUtil.getSwitchState(this,true),"open");
        mDialogFragment.addContentItem(SettingUtil.getSwitchState(this, false),"close");
        // The stored flag is unboxed here, so it has to be non-null when this runs.
        mDialogFragment.setSelectItem(mDeviceOption.isDrawHumanRegionEnabled(true) ? "open" : "close");
        mDialogFragment.setOnItemClickListener(new ListDialogFragment.OnItemDialogFragmentListener() {
            @Override
            public void onItemDialogFragment(View v, String s, int position) {
                boolean isOpen = "open".equals(s);
                mSetSession.enableHumanDrawRegion(isOpen);
                mHumanoidFrameInfo.setContent(SettingUtil.getSwitchState(DeviceMotionSettingManagerActivity.this,isOpen));
                mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mHumanoidFrameInfo));
            }
        });
        mDialogFragment.show(getSupportFragmentManager(), TAG);
    }

    private void handleFaceDetection() {
        // Open/close picker for the face frame, pre-selecting the device's current value.
        mDialogFragment.clearAdapter();
        mDialogFragment.addContentItem(SettingUtil.getSwitchState(this, true), "open");
        mDialogFragment.addContentItem(SettingUtil.getSwitchState(this, false), "close");
        mDialogFragment.setSelectItem(mDeviceOption.isDrawFaceRegionEnabled(true) ? "open" : "close");
        mDialogFragment.setOnItemClickListener(new ListDialogFragment.OnItemDialogFragmentListener() {
            @Override
            public void onItemDialogFragment(View v, String s, int position) {
                // Only the "open" key turns the face frame on; any other key turns it off.
                boolean isOpen = "open".equals(s);
                mSetSession.enableFaceDrawRegion(isOpen);
                mFaceDetectionInfo.setContent(SettingUtil.getSwitchState(DeviceMotionSettingManagerActivity.this, isOpen));
                mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mFaceDetectionInfo));
            }
        });
        mDialogFragment.show(getSupportFragmentManager(), TAG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs whatever the result code and only when a duration row exists; it re-reads the value
        // the light-alarm screen may have changed.
        if(requestCode == REQUEST_CODE_LIGHT_ALARM && mLightAlarmDurationSecInfo != null){
            //设置警告闪烁时间
            Integer lightAlarmDuration = mDeviceOption.getLightAlarmDuration(true);
            if(lightAlarmDuration != null && lightAlarmDuration.intValue() > 0){
                String tempStr;
                try {
                    // Same formatting and bare-number fallback as in updateView.
                    tempStr = String.format(getSourceString(SrcStringManager.SRC_plural), lightAlarmDuration);
                } catch (Exception e) {
                    e.printStackTrace();
                    tempStr = lightAlarmDuration + "";
                }

                mLightAlarmDurationSecInfo.setContent(tempStr);
                int index = mAdapter.getData().indexOf(mLightAlarmDurationSecInfo);
                // The row is redrawn only when it is on screen.
                if(index >= 0){
                    mAdapter.notifyItemChanged(index);
                }

            }
        }

    }



    private void showPersonFaceDeviceTip(final String content) {
        // The dialog is built and styled once, after its first show; later calls just change the
        // content.
        if (mTipsDialog == null) {
            mTipsDialog = new CommonTipDialog(this);
            mTipsDialog.show();
            mTipsDialog.mTitleTv.setVisibility(View.VISIBLE);
            mTipsDialog.mTitleTv.setText(SrcStringManager.SRC_cloud_tips_cozy);
            mTipsDialog.mTitleTv.setTextSize(16);
            mTipsDialog.mTitleTv.setTextColor(getResources().getColor(R.color.src_text_c2));
            mTipsDialog.setTitleTopMargin(14);
            // The tip can only be closed with the confirm button.
            mTipsDialog.setCanceledOnTouchOutside(false);
            mTipsDialog.mContentTv.setTextColor(getResources().getColor(R.color.src_text_c13));
            mTipsDialog.mContentTv.setTextSize(16);
            mTipsDialog.setContentMargins(7, 15, 7, 15);

            mTipsDialog.hideCancelBtn();
            mTipsDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
        }
        mTipsDialog.mContentTv.setText(content);
        // The confirm listener is set again on each call and only dismisses the dialog.
        mTipsDialog.mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTipsDialog.isShowing()) {
                    mTipsDialog.dismiss();
                }
            }
        });
        // Calling again while the tip is open just updates its text.
        if (!mTipsDialog.isShowing()) {
            mTipsDialog.show();
        }
    }
}
