package com.bradelor.moduleperson.activity.cloud;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.app.jagles.video.GLVideoDisplay;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bravora.modulemain.cloud.JACloudEvent;
import com.bravora.modulemain.cloud.JACloudPlayer;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.event.EventProperty;
import com.dalvafen.bussiness.device.event.Events;
import com.dalvafen.bussiness.player.listener.FrameResultListener;
import com.dalvafen.bussiness.player.listener.OnPlayErrorListener;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Base of the cloud record screens: the cloud player of a device's channel ("uid_key",
 * "channel") on the screen's video view, a recording played with its time and progress in the
 * operate bar, pause and resume, and a play error told.
 */
public abstract class BaseCloudRecordActivity extends BaseActivity implements FrameResultListener, OnPlayErrorListener {

    static final int DAY = 24 * 60 * 60;

    GLVideoDisplay mGLVideoDisplay;
    TextView mCurrentTv;
    SeekBar mSeekBar;
    TextView mTotalTv;

    MonitorDevice mDevice;
    JACloudPlayer mPlayer;
    int mChannel;
    EventProperty mPlaying;

    /**
     * @return the device of the extras, its player on the video view; null when the account has
     * no such device (the screen then finishes)
     */
    DeviceWrapper openPlayer() {
        DeviceWrapper wrapper = DeviceListManager.getDefault().findDevice(getIntent().getStringExtra("uid_key"));
        mChannel = getIntent().getIntExtra("channel", 0);
        if (wrapper == null || wrapper.getDevice() == null) {
            finish();
            return null;
        }
        mDevice = wrapper.getDevice();
        mPlayer = new JACloudPlayer(mDevice);
        mDevice.attachPlayer(mGLVideoDisplay.hashCode(), mPlayer);
        mPlayer.bindSurfaceView(mGLVideoDisplay);
        mPlayer.setFrameResultListener(this);
        mPlayer.setOnPlayErrorListener(this);
        return wrapper;
    }

    /**
     * @return the start of today, the camera's local time written as UTC seconds
     */
    static int today() {
        long now = System.currentTimeMillis();
        return (int) ((now + TimeZone.getDefault().getOffset(now)) / 1000 / DAY * DAY);
    }

    static Events cloudEvents(MonitorCamera camera) {
        if (camera.getCloudEvent() == null) {
            camera.bindCloudEvent(new JACloudEvent());
        }
        return camera.getCloudEvent();
    }

    static String clock(int seconds) {
        return String.format(Locale.ENGLISH, "%02d:%02d", seconds / 60, seconds % 60);
    }

    void play(EventProperty record) {
        mPlayer.stop();
        mPlaying = record;
        mPlayer.getProperty()
                .put("PROP_CHANNEL", mChannel)
                .put(JACloudPlayer.PROP_CLOUD_EVENT, record)
                .commit();
        mPlayer.start();
        mSeekBar.setMax(record.getDuration());
        mSeekBar.setProgress(0);
        mCurrentTv.setText(clock(0));
        mTotalTv.setText(clock(record.getDuration()));
    }

    /**
     * A frame of the playing recording (on the main thread): its time in ms.
     */
    @Override
    public void onFrame(long time, int end, int channel) {
        if (mPlaying == null) {
            return;
        }
        int played = (int) (time / 1000) - mPlaying.getStartTime();
        mSeekBar.setProgress(played);
        mCurrentTv.setText(clock(played));
    }

    /**
     * On the main thread, unless the screen is closing: the player stops and the error is told
     * (an expired recording, a broken file, or a failed play).
     */
    @Override
    public void onPlayError(MonitorDevice device, final int error, int channel) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                mPlayer.stop();
                Toast.makeText(BaseCloudRecordActivity.this, error == -100 ? SrcStringManager.SRC_cloud_recording_expired
                        : error == -70 ? SrcStringManager.SRC_cloud_video_corrupt
                        : SrcStringManager.SRC_preview_no_video_playback_fail, Toast.LENGTH_SHORT).show();
            }
        });
    }

    void onClickPlayOrPause(View view) {
        if (mPlayer.isPaused()) {
            mPlayer.resume();
        } else if (mPlayer.isPlaying(mChannel)) {
            mPlayer.pause();
        } else if (mPlaying != null) {
            play(mPlaying);
        }
    }

    @Override
    protected void onDestroy() {
        if (mPlayer != null) {
            mPlayer.stop();
            mDevice.dettachPlayer(mGLVideoDisplay.hashCode(), mPlayer);
            mPlayer.release();
        }
        super.onDestroy();
    }
}
