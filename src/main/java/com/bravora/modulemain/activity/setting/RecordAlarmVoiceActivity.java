/*
 * Holding mVoiceRecordFl runs mVoiceHelper from touch-down to touch-up, and the time in between is
 * checked before the play and done buttons are enabled. Play reads mClipFile from the download
 * audio folder through one reused MediaPlayer. Done always sends PushAudioRecord.pcm to mDevice
 * through a VirtualChannel in 1024-byte packets, and a chosen local file is copied into that same
 * file first. Each new touch-down disables both buttons and points mClipFile back at the
 * recording.
 */
package com.bravora.modulemain.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.helper.VirtualChannel;
import com.bravora.commonutils.helper.VoiceRecordHelper;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Records the user's own alarm ring for a device: hold the record area (3 to 10 seconds), play the
 * clip, and hand it to the device as its ring ("f_type" the kind of ring, 1 for a camera's motion
 * alarm); where "enable_local_audio" allows, an audio file of the phone can be chosen instead.
 */
@Route("com.bravora.modulemain.activity.setting.RecordAlarmVoiceActivity")
public class RecordAlarmVoiceActivity extends BaseSettingActivity {

    /**
     * Request code under which the picker's answer returns in onActivityResult.
     */
    private static final int REQUEST_CODE_LOCAL_AUDIO = 1;
    /**
     * Packet size of the VirtualChannel and buffer size of the local-file copy.
     */
    private static final int PACKET_SIZE = 1024;
    /**
     * Accepted clip lengths in milliseconds; both ends of the range are allowed.
     */
    private static final long MIN_MILLIS = 3000;
    private static final long MAX_MILLIS = 10000;

    @BindView(R2.id.record_tip_tv)
    TextView mRecordTipTv;
    @BindView(R2.id.record_iv)
    ImageView mRecordIv;
    @BindView(R2.id.voice_record_fl)
    FrameLayout mVoiceRecordFl;
    @BindView(R2.id.play_btn)
    Button mPlayBtn;
    @BindView(R2.id.done_btn)
    Button mDoneBtn;
    @BindView(R2.id.select_local_audio_rl)
    RelativeLayout mSelectAudioRl;
    @BindView(R2.id.select_local_audio_tv)
    TextView mSelectLocalAudioTv;
    @BindView(R2.id.record_duration_tv)
    TextView mDurationTv;

    private final VoiceRecordHelper mVoiceHelper = VoiceRecordHelper.create();
    private MediaPlayer mMediaPlayer;
    private long mRecordStart;
    /**
     * Name of the clip that play reads: the recording by default, or PushAudioRecord.pcm after a
     * local file is copied.
     */
    private String mClipFile = "PushAudioRecord.wav";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_setting_record_alarm_voice);
        ButterKnife.bind(this);
        setBaseTitle(getSourceString(SrcStringManager.SRC_deviceSetting_custom_tone_record));
        mRecordTipTv.setText(SrcStringManager.SRC_deviceSetting_record_hold_tip);
        mSelectLocalAudioTv.setText(SrcStringManager.SRC_deviceSetting_record_select_local);
        // The local-audio row is hidden unless the caller passes true.
        mSelectAudioRl.setVisibility(getIntent().getBooleanExtra("enable_local_audio", false) ? View.VISIBLE : View.GONE);
        // There is no clip yet, so play and done start disabled.
        setClipReady(false);
        mVoiceRecordFl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // elapsedRealtime is monotonic, so a change of the wall clock during recording
                // does not distort the measured length.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mRecordStart = SystemClock.elapsedRealtime();
                    mRecordTipTv.setText(SrcStringManager.SRC_deviceSetting_time_length);
                    setClipReady(false);
                    // A new recording replaces a chosen local file as the clip that play uses.
                    mClipFile = "PushAudioRecord.wav";
                    mVoiceHelper.startRecord();
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    mVoiceHelper.stopRecord();
                    onRecorded(SystemClock.elapsedRealtime() - mRecordStart);
                }
                // Consuming ACTION_DOWN is what lets the view receive the later UP or CANCEL.
                return true;
            }
        });
    }

    /**
     * A clip of 3 to 10 seconds can be played and used; a shorter or longer one is refused.
     */
    private void onRecorded(long millis) {
        mRecordTipTv.setText(SrcStringManager.SRC_deviceSetting_record_hold_tip);
        // Example: 2999 ms is too short and 10001 ms too long; 4500 ms is shown as "4s", the whole
        // seconds left by integer division.
        if (millis < MIN_MILLIS) {
            JAToast.show(this, getSourceString(SrcStringManager.SRC_deviceSetting_time_too_short_prompt));
        } else if (millis > MAX_MILLIS) {
            JAToast.show(this, getSourceString(SrcStringManager.SRC_deviceSetting_time_too_long_prompt));
        } else {
            mDurationTv.setText(millis / 1000 + "s");
            setClipReady(true);
        }
    }

    private void setClipReady(boolean ready) {
        mPlayBtn.setEnabled(ready);
        mDoneBtn.setEnabled(ready);
        // Disabling also clears the shown length; a refused recording keeps it empty because
        // touch-down already cleared it.
        if (!ready) {
            mDurationTv.setText("");
        }
    }

    @OnClick(R2.id.play_btn)
    void play() {
        try {
            // One player is reused; reset returns it to the idle state that setDataSource
            // requires, and prepare blocks until the file is ready.
            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
            }
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(FileUtil.getDownloadAudio(mClipFile));
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (IOException e) {
            JAToast.show(this, getSourceString(SrcStringManager.SRC_setting_save_failed));
        }
    }

    /**
     * Hands the clip to the device and leaves with RESULT_OK; a clip the device could not take
     * leaves the screen open with the failure.
     */
    @OnClick(R2.id.done_btn)
    void complete() {
        // Sends PushAudioRecord.pcm whatever mClipFile names; "f_type" defaults to 1.
        VirtualChannel channel = new VirtualChannel.Builder(mDevice, FileUtil.getDownloadAudio("PushAudioRecord.pcm"), PACKET_SIZE)
                .setFileType(getIntent().getIntExtra("f_type", 1))
                .build();
        // init, send and release run in this order, and release runs whether or not send
        // succeeded.
        channel.init();
        boolean sent = channel.send();
        channel.release();
        if (!sent) {
            JAToast.show(this, getSourceString(SrcStringManager.SRC_setting_save_failed));
            return;
        }
        JAToast.show(this, getSourceString(SrcStringManager.SRC_save_success));
        setResult(Activity.RESULT_OK);
        finish();
    }

    @OnClick(R2.id.select_local_audio_tv)
    void selectLocalAudio() {
        // Opens a system picker for any audio type; only its URI comes back.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("audio/*");
        startActivityForResult(intent, REQUEST_CODE_LOCAL_AUDIO);
    }

    /**
     * The chosen audio file becomes the clip.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request or an empty result changes nothing.
        if (requestCode != REQUEST_CODE_LOCAL_AUDIO || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // Both streams close when the block ends; the copy overwrites PushAudioRecord.pcm in
        // 1024-byte reads until read stops returning data.
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(new File(FileUtil.getDownloadAudio("PushAudioRecord.pcm")))) {
            byte[] buffer = new byte[PACKET_SIZE];
            int read;
            while (in != null && (read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            // Only after a full copy does the pcm file become the clip and the buttons turn on.
            mClipFile = "PushAudioRecord.pcm";
            setClipReady(true);
        } catch (IOException e) {
            JAToast.show(this, getSourceString(SrcStringManager.SRC_setting_save_failed));
        }
    }

    @OnClick(R2.id.common_title_back_fl)
    void onClickBack(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops a recording still running if the screen closes while the area is held, and frees
        // the player if one was made.
        mVoiceHelper.stopRecord();
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        super.onDestroy();
    }
}
