/*
 * Lets the user switch a device's doorbell or motion alarm tone on or off and choose between the
 * default tone and a custom recording, shown as rows in a recycler list. onCreateView must run
 * first to find the views and create the fail toast. initBase then stores the alarm type and
 * device, prepares the recorder and a 10-second timer animator, and builds the rows through
 * initView, whose openAlarm call fills in the choice rows. Row clicks, the switch and the
 * recording dialog's buttons update the shared isRingEnabled and isCustom flags, and the switch
 * and row clicks report them to the SettingCallInfo callback. The timer value left by the last
 * recording gates preview and upload, and upload sends the AAC file to the device over a
 * VirtualChannel.
 */
package com.bravora.modulemain.activity.ipad;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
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

import butterknife.BindView;

import com.app.jagles.helper.VirtualChannel;
import com.chenenyu.router.Router;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.helper.VoiceRecordHelper;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.decoration.SettingItemDecoration;
import com.bravora.modulemain.dialog.DeviceVoiceSettingDialog;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.io.IOException;

/**
 * Acts as its own listener for three things: list row clicks, the switch row's checkbox and
 * touches inside the recording dialog.
 */
public class AlarmVoiceCustomFragment extends Fragment implements SettingItemRecyclerAdapter.OnItemClickListener, DeviceVoiceSettingDialog.OnTouchVoiceDialogListener, SettingItemRecyclerAdapter.OnCheckBoxChangeListener {

    /** 默认录音数据分包大小 4096*/
    private final int mBufferSize = 4096;
    /**
     * Created on the first preview and reused for later ones; onDestroy releases it and sets it
     * back to null.
     */
    private  MediaPlayer mMediaPlayer;

    private final String TAG = "AlarmVoiceCustomFragment";

    @BindView(R.id.recycler_view)
    JARecyclerView mRecyclerView;
    private SettingItemRecyclerAdapter mAdapter;

    /**
     * Frame animation taken from the talk image's background, run while the record button is held
     * down.
     */
    private AnimationDrawable mTalkAnimDraw;
    @BindView(R.id.setting_device_voice_talk_fl)
    FrameLayout mTalkFl;
    @BindView(R.id.setting_device_voice_talk_iv)
    ImageView mTalkIv;

    /**
     * Title view looked up in onCreateView; setBaseTitle writes to it, so it must be set before
     * initView runs.
     */
    TextView mTitle;
    private DeviceVoiceSettingDialog mVoiceSettingDialog;
    /** 录音助手 */
    private VoiceRecordHelper mVoiceHelper;

    /** 设置失败提示 */
    protected AlertToast mSettingFailTipToast;

    protected View mRootView;
    protected Context mContext;

    /**
     * The rows are kept as fields so openAlarm and onItemClick can add, remove and re-mark the
     * same objects, which the adapter list holds by reference.
     */
    private SettingItemInfo mDefaultVoiceItemInfo;
    private SettingItemInfo mCustomVoiceItemInfo;
    private SettingItemInfo talkVoiceItemInfo;
    private SettingItemInfo mSpacerItem;
    /**
     * Last value of mTimeAnimator, from 0 to 11, read as the recording length: below 3 or above 10
     * blocks preview and save, and shows a toast when recording stops.
     */
    private int mTimeValue;

    private DeviceWrapper mDeviceWrapper;
    private Options mDeviceOption;
    private VirtualChannel mVirtualChannel;

    private ValueAnimator mTimeAnimator;

    //门铃和动检提示音开关
    private boolean isRingEnabled = false;
    //设备提示音是否是自定义
    private boolean isCustom = false;
    /**
     * 105 selects the doorbell tone; any other value selects the motion tone. initBase overwrites
     * this default.
     */
    private int typeAct = 5;

    public static final String INTENT_ALARM_ENABLE = "intent_alarm_enable";
    public static final String INTENT_ALARM_CUSTOM = "intent_alarm_custom";

    public static final String BUNDLE_DEVICE_INFO = "device_info";
    public static final String BUNDLE_REMOTE_SOURCE_JSON = "remote_source_json";
    public static final String BUNDLE_REMOTE_JSON = "remote_json";
    public static final String BUNDLE_VOICE_TYPE = "voice_type";
    /**
     * Receives updateVoice with the type and both flags after every row click and every openAlarm
     * call; it may stay null.
     */
    private SettingCallInfo settingCallInfo;


    public void setSettingCallInfo(SettingCallInfo settingCallInfo) {
        this.settingCallInfo = settingCallInfo;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mAdapter stays null until initBase runs, and the decoration's padding callback reads it;
        // without an adapter the list has no rows to decorate.
        mContext = getContext();
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.fragment_alarm_voice_custom_layout, null);
        mTalkFl =  mRootView.findViewById(R.id.setting_device_voice_talk_fl);
        mTalkIv =  mRootView.findViewById(R.id.setting_device_voice_talk_iv);
        mRecyclerView = mRootView.findViewById( R.id.recycler_view);
        mTitle = mRootView.findViewById( R.id.common_title_tv);
        setBaseTitle(getSourceString(SrcStringManager.SRC_devicesetting_Alarm_tone));
        mSettingFailTipToast = new AlertToast(mContext);
        mSettingFailTipToast.setImageResource(R.mipmap.equipment_tip_1);
        mSettingFailTipToast.setDuration(Toast.LENGTH_LONG);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new SettingItemDecoration(mContext, new SettingItemDecoration.OnPaddingListener() {
            @Override
            public boolean enablePadding(int position) {
                // Padding follows each row's own flag; the rows built in initView turn it off,
                // except the spacer.
                return mAdapter.getData().get(position).isEnablePadding();
            }

            @Override
            public boolean enableDivider(int position) {
                return true;
            }
        }));
        return mRootView;
    }

    /**
     * Builds the rows from the device's current options. Row 0 is the on/off switch; the spacer,
     * default, custom and record rows are created here, but openAlarm decides which of them enter
     * the list. An exception stops the build where it happened and is only printed.
     */
    private void initView() {
        mAdapter = new SettingItemRecyclerAdapter(mContext);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnCheckBoxChangeListener(this);
        setBaseTitle(typeAct == 105 ? getSourceString(SrcStringManager.SRC_deviceSetting_Alarm_doorbell_tone) : getSourceString(SrcStringManager.SRC_devSetting_motion_tips));
        mRecyclerView.setAdapter(mAdapter);
        try {

            if (typeAct == 105){
                // Reads the current enable and custom flags for the chosen alarm type; they set
                // the switch state and decide which choice row gets the tick.
                isRingEnabled = mDeviceOption.isDoorbellRingEnabled(true);
                isCustom = mDeviceOption.isDoorbellRingCustom(true);
             }else{
                isRingEnabled = mDeviceOption.isMotionRingEnabled(true);
                isCustom = mDeviceOption.isMotionRingCustom(true);
            }

            // Type 3 row holding the switch; it stays at index 0 because openAlarm's removal loop
            // stops before that index.
            SettingItemInfo alarmVoiceItemInfo = SettingItemRecyclerAdapter.addItem(3,typeAct == 105 ? getSourceString(SrcStringManager.SRC_deviceSetting_Alarm_doorbell_tone) : getSourceString(SrcStringManager.SRC_devSetting_motion_tips), "");
            alarmVoiceItemInfo.setCheckBoxEnable(isRingEnabled);
            alarmVoiceItemInfo.setEnablePadding(false);
            mAdapter.getData().add(alarmVoiceItemInfo);

            mSpacerItem = SettingItemRecyclerAdapter.addItem(6,"","");

            //默认提示音
            mDefaultVoiceItemInfo = SettingItemRecyclerAdapter.addItem(2,getSourceString(SrcStringManager.SRC_deviceSetting_tone_Settings_default),"");
            mDefaultVoiceItemInfo.setEnablePadding(false);
            mDefaultVoiceItemInfo.setNextIcon(false);
            //用户自定义提示音
            mCustomVoiceItemInfo = SettingItemRecyclerAdapter.addItem(2,getSourceString(SrcStringManager.SRC_deviceSetting_tone_Settings_Custom),"");
            mCustomVoiceItemInfo.setEnablePadding(false);
            mCustomVoiceItemInfo.setNextIcon(false);
            //用户录音信息item
            talkVoiceItemInfo = SettingItemRecyclerAdapter.addItem(2,getSourceString(SrcStringManager.SRC_deviceSetting_custom_tone_record),"");
            talkVoiceItemInfo.setEnablePadding(false);
            talkVoiceItemInfo.setNextIcon(true);
            // Exactly one of default or custom gets the success icon, matching the device's
            // current setting.
            if (isCustom) {
                mCustomVoiceItemInfo.setSuccessIcon(true);
                mDefaultVoiceItemInfo.setSuccessIcon(false);
            } else {
                mCustomVoiceItemInfo.setSuccessIcon(false);
                mDefaultVoiceItemInfo.setSuccessIcon(true);
            }
            mVoiceSettingDialog = new DeviceVoiceSettingDialog();
            mVoiceSettingDialog.setOnTouchVoiceDialogListener(this);
            // The background is cast to AnimationDrawable, so the main_ani_list_talk resource must
            // be an animation list.
            mTalkIv.setBackgroundResource(R.drawable.main_ani_list_talk);
            mTalkAnimDraw = (AnimationDrawable) mTalkIv.getBackground();
            openAlarm(isRingEnabled);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Must be called after onCreateView, because it uses the fail toast and initView needs the
     * views found there. The timer counts 0 to 11 linearly over 10000 ms, about 1.1 per second. A
     * press released after 2 seconds leaves 2 and is too short, one held for the full 10 seconds
     * ends at 11 and is too long, so only releases between about 2.7 and 10 seconds are accepted.
     */
    public void initBase(int typeAct, DeviceWrapper deviceWrapper){
        this.typeAct = typeAct;
        mVoiceHelper = VoiceRecordHelper.create();
        mVoiceHelper.setEnableAAc(true);
        mDeviceWrapper = deviceWrapper;
        mDeviceOption = mDeviceWrapper.getDevice().getOptions();
        mSettingFailTipToast.getImageView().setVisibility(View.GONE);
        ValueAnimator valueAnimator = new ValueAnimator();
        mTimeAnimator = ValueAnimator.ofInt(0,11);
        mTimeAnimator.setDuration(10000);
        mTimeAnimator.setInterpolator(new LinearInterpolator());
        mTimeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Stores each step so the value stays readable after cancel freezes the animator.
                mTimeValue = ((int) animation.getAnimatedValue());
                Log.i("xxx", "onAnimationUpdate: ---->"+mTimeValue);
            }
        });
        initView();
    }

    @Override
    public void onItemClick(View view, SettingItemInfo item, int pos) {

        if (item.getTitle().equals(getSourceString(SrcStringManager.SRC_deviceSetting_tone_Settings_Custom))) {//自定义
            mCustomVoiceItemInfo.setSuccessIcon(true);
            mDefaultVoiceItemInfo.setSuccessIcon(false);
            talkVoiceItemInfo.setSuccessIcon(false);
            // The list order is switch, spacer, default, custom, so a size of 4 or less means the
            // record row is not in yet; with those four rows it is appended as the fifth.
            if (mAdapter.getData().size() <= 4)
                mAdapter.getData().add(talkVoiceItemInfo);

            mAdapter.notifyDataSetChanged();
            isCustom = true;
        } else if (item.getTitle().equals(getSourceString(SrcStringManager.SRC_deviceSetting_tone_Settings_default))) {//默认提示音
            mCustomVoiceItemInfo.setSuccessIcon(false);
            mDefaultVoiceItemInfo.setSuccessIcon(true);
            talkVoiceItemInfo.setSuccessIcon(false);
            // List.remove with an absent object leaves the list unchanged, so choosing default
            // twice is harmless.
            mAdapter.getData().remove(talkVoiceItemInfo);
            mAdapter.notifyDataSetChanged();
            isCustom = false;
        } else {//录制提示音
            // Record row: keeps custom ticked and opens the recording screen by route, passing the
            // alarm type as f_type and the device id as uid_key; isCustom is left unchanged here.
            mCustomVoiceItemInfo.setSuccessIcon(true);
            mDefaultVoiceItemInfo.setSuccessIcon(false);
            talkVoiceItemInfo.setSuccessIcon(false);
            mAdapter.notifyDataSetChanged();
            Bundle bundle = new Bundle();
            bundle.putInt("f_type",typeAct);
            bundle.putString("uid_key",mDeviceWrapper.getInfo().getEseeid());
            Router.build("com.bravora.modulemain.activity.setting.RecordAlarmVoiceActivity").with(bundle).go(this);
        }
        if(settingCallInfo != null)
            settingCallInfo.updateVoice(typeAct,isRingEnabled,isCustom);
    }

    @Override
    public void onCheckBoxChange(View view, SettingItemInfo info, int pos) {
        // The switch row's checkbox state drives openAlarm, which rebuilds the rows below it.
        openAlarm(info.isCheckBoxEnable());
    }

    @Override
    public void onTouchVoiceButton(View view, MotionEvent event,String msg) {
        if (view.getId() == R.id.dialog_voice_record_fl) {//录音
            handleVoiceRecord(view, event);

        } else if (view.getId() == R.id.dialog_voice_left_tv) {//试听

            handlePlayVoice(view, event);
        } else if (view.getId() == R.id.dialog_voice_right_tv) {//保存
            // Save acts only on release, and only when the last recording's timer value is between
            // 3 and 10 inclusive.
            if (event.getAction() == MotionEvent.ACTION_UP) {

                if (mTimeValue < 3) {
                    return;
                }
                if (mTimeValue > 10) {
                    return;
                }

                // Any earlier channel is released before a new one is built, so only one upload
                // channel is held.
                if (mVirtualChannel != null)
                    mVirtualChannel.release();

                // Builds the channel from the device, the recorded AAC path, the 4096 chunk size
                // and the alarm type as file type, then initialises and sends it.
                mVirtualChannel = new VirtualChannel.Builder(mDeviceWrapper.getDevice(), FileUtil.getDownloadAudio("PushAudioRecord.aac"), mBufferSize).setFileType(typeAct).build();
                mVirtualChannel.init();
                mVirtualChannel.send();
                isCustom = true;
                //删除.pcm .wav
                File waveFile = new File(FileUtil.getDownloadAudio("PushAudioRecord.wav"));
                File pcmFile = new File(FileUtil.getDownloadAudio("PushAudioRecord.pcm"));
                if (waveFile.exists()){
                    waveFile.delete();
                }
                if (pcmFile.exists()){
                    pcmFile.delete();
                }
                mVoiceSettingDialog.dismiss();
                mAdapter.notifyDataSetChanged();

            }
        }
    }

    /**
     * 试听录音
     * @param view
     * @param event
     */
    private void handlePlayVoice(View view, MotionEvent event) {
        // Uses the same 3 to 10 gate as save, so a recording that was too short or ran the full
        // length cannot be previewed.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (mTimeValue < 3) {
                return;
            }
            if (mTimeValue > 10) {
                return;
            }

            try {
                // A press during playback is ignored rather than restarting the sound.
                if (mMediaPlayer!= null && mMediaPlayer.isPlaying())
                    return;
                if (mMediaPlayer == null) {
                    mMediaPlayer = new MediaPlayer();
                }
                // reset returns a reused player to idle so setDataSource is allowed again; prepare
                // is synchronous and blocks until the file is ready.
                mMediaPlayer.reset();
                mMediaPlayer.setDataSource(FileUtil.getDownloadAudio("PushAudioRecord.aac"));
                mMediaPlayer.prepare();
                mMediaPlayer.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    protected String getSourceString(int id) {
        return getResources().getString(id);
    }

    protected void setBaseTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * Turning on appends the spacer and default rows. It then adds the custom row when either the
     * doorbell or the motion custom query returns non-null, whatever the alarm type, and also the
     * record row when isCustom is set. Turning off removes rows from the end down to index 1,
     * working backwards so each remaining index stays valid and the switch at index 0 stays.
     * Turning on appends without clearing, so the list should hold only the switch row beforehand.
     */
    private void openAlarm(boolean isChecked) {
        isRingEnabled = isChecked;
        if (isChecked) {
            mAdapter.getData().add(mSpacerItem);
            mAdapter.getData().add(mDefaultVoiceItemInfo);
            Boolean doorbellRingCustom = mDeviceOption.isDoorbellRingCustom(false);
            Boolean motionRingCustom = mDeviceOption.isMotionRingCustom(false);
            if (doorbellRingCustom != null || motionRingCustom != null) {
                mAdapter.getData().add(mCustomVoiceItemInfo);
                if (isCustom)
                    mAdapter.getData().add(talkVoiceItemInfo);
            }
            mAdapter.notifyDataSetChanged();
        } else {
            for (int i = mAdapter.getData().size()-1; i > 0; i--) {
                mAdapter.removeItem(i);
            }
        }
        if(settingCallInfo != null)
            settingCallInfo.updateVoice(typeAct,isRingEnabled,isCustom);
    }
    /**
     * Shows the record dialog through the activity's framework fragment manager with an empty tag.
     */
    private void showRecorderDialog() {
        mVoiceSettingDialog.show(getActivity().getFragmentManager(),"");
    }

    /**
     * A press starts the timer, the talk animation and the recorder; release or cancel stops all
     * three and checks the frozen timer value. Without record permission the press only requests
     * it and returns, so the user must press again after granting it.
     */
    private void handleVoiceRecord(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (!PermissionUtil.isHasRecordPermission(mContext)) {
                PermissionUtil.requestRecordPermission(mContext);
                return;
            }
            mTimeAnimator.start();
            mVoiceSettingDialog.dialogTitleTv.setText(getSourceString(SrcStringManager.SRC_deviceSetting_time_length));
            mTalkFl.setVisibility(View.VISIBLE);
            if (!mTalkAnimDraw.isRunning())
                mTalkAnimDraw.run();
            try {
                mVoiceHelper.startRecord();
            } catch (IllegalStateException e) {
                // 启动失败时若已有录音权限则重试一次
                if (PermissionUtil.isHasRecordPermission(getContext())) {
                    try {
                        mVoiceHelper.startRecord();
                    } catch (IllegalStateException ex) {

                    }
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            mVoiceSettingDialog.dialogTitleTv.setText(getSourceString(SrcStringManager.SRC_deviceSetting_custom_tone_set));
            mTalkFl.setVisibility(View.GONE);
            mTalkAnimDraw.stop();
            // cancel leaves mTimeValue at the count it had reached, which the checks below and the
            // preview and save gates read.
            mVoiceHelper.stopRecord();
            mTimeAnimator.cancel();
            // The toast is shown first and its text set afterwards; a value from 3 to 10 shows
            // nothing and leaves the recording ready for preview and save.
            if (mTimeValue < 3) {
                mSettingFailTipToast.show();
                mSettingFailTipToast.setImageText(getSourceString(SrcStringManager.SRC_deviceSetting_time_too_short_prompt));
            } else if (mTimeValue > 10) {
                mSettingFailTipToast.show();
                mSettingFailTipToast.setImageText(getSourceString(SrcStringManager.SRC_deviceSetting_time_too_long_prompt));
            }
        }
    }
}
