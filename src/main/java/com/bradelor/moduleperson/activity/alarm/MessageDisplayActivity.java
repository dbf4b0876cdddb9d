/*
 * Plays the card recording behind an alarm and offers snapshot, recording, sound and full-screen
 * controls. onCreate builds a playback player on the GL display and waits for its surface. An
 * alarm older than MAX_DURATION is searched at once; a newer one first runs a one-second countdown
 * in waitToPlay. search connects the camera when needed, with mConnectCallback calling search
 * again once linked, then looks up the records of the alarm's day. showSearchResult works out the
 * clip length, play seeks to mAlarmSecond, and each frame moves the progress in showPlayTime until
 * the clip ends and stopPlay runs. The presenter configures the surface and opens the complete
 * video.
 */
package com.bradelor.moduleperson.activity.alarm;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.app.jagles.connect.JAConnectorV2;
import com.app.jagles.video.GLVideoDisplay;
import com.bradelor.moduleperson.R;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.modulemain.mvpdisplay.contact.AlarmConfigContact;
import com.bravora.modulemain.mvpdisplay.presenter.AlarmConfigPresenter;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.InjectParam;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.device.event.EventProperty;
import com.dalvafen.bussiness.device.event.SearchSessionCallback;
import com.dalvafen.bussiness.listener.CaptureCallback;
import com.dalvafen.bussiness.player.DevicePlayer;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.bussiness.player.listener.FrameResultListener;
import com.dalvafen.bussiness.player.listener.OnRenderedFirstFrameListener;
import com.dalvafen.bussiness.player.listener.SurfaceCallback;
import com.dalvafen.modulelist.manager.DeviceListManager;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The video of an alarm message (extras uid_key, channel and alarm_time in seconds, from
 * MessageScreenInfoActivity): the card's recording from the alarm's time on, up to 30 s, played
 * into the GLVideoDisplay; snapshot and recording into the album, sound, full screen, and the
 * complete video in the display screen. An alarm younger than 30 s is waited for first.
 */
@Route("com.bradelor.moduleperson.activity.alarm.MessageDisplayActivity")
public class MessageDisplayActivity extends BaseMessageScreenInfoActivity implements AlarmConfigContact.IView {

    /**
     * In seconds, used three ways: the longest clip, the wait before an alarm's recording is
     * searched, and, times 20, the 600-second span searched after the alarm.
     */
    private static final int MAX_DURATION = 30;

    GLVideoDisplay mDisplay;
    FrameLayout mTitleBarBgFl;
    FrameLayout mDisplayFl;
    LinearLayout mMenuLl;
    TextView mVoiceTv;
    ImageView mFullScreenIv;
    View mTitleDivideLineV;
    TextView mDurationTv;
    TextView mProgressTv;
    SeekBar mProgressSb;
    ImageView mRecordingStateIv;
    ImageView mReplayIv;
    LinearLayout mPlayLl;
    LinearLayout mTitleLl;
    CheckBox mRecordCb;
    LinearLayout mWaitTipsLl;
    TextView mWaitTimeTv;
    ImageView mLoadingIv;

    /**
     * Filled by the router from the launching extras.
     */
    @InjectParam(key = "uid_key")
    String mUID;
    @InjectParam(key = "channel")
    int mChannel;
    @InjectParam(key = "alarm_time")
    long mAlarmTime;

    /**
     * Given the uid and channel through arguments in onCreate and attached to this view; detached
     * in onDestroy.
     */
    private final AlarmConfigPresenter mAlarmConfigPresenter = new AlarmConfigPresenter();
    private MonitorDevice mDevice;
    private MonitorCamera mCamera;
    private DevicePlayer mPlayer;
    private RenderPipe mRenderPipe;
    /**
     * The alarm's time on the camera's clock (its local time as UTC seconds), as the card's records
     * are.
     */
    private int mAlarmSecond;
    /**
     * Clip length in seconds, 0 to MAX_DURATION, set by showSearchResult.
     */
    private int mPlayDuration;
    /**
     * Seconds played so far; also tells onClickCompletedVideo that playback has happened.
     */
    private int mPlayProgress;
    /**
     * -1 means the next frame starts the clip and becomes the reference time; play resets it.
     */
    private long mFirstFrameTime = -1;
    /**
     * true from the first rendered frame until stopPlay; sound, recording and capture are refused
     * while it is false.
     */
    private boolean mIsPlaying;
    private boolean mIsSoundOn = true;
    /**
     * Portrait height of the display, restored when leaving landscape.
     */
    private int mDefaultDisplayHeight;

    /**
     * Registered by search while the camera is not connected. On LINK_CONNECTED it posts search to
     * the display's thread, and search then unregisters it.
     */
    private final DeviceEventCallback mConnectCallback = new DeviceEventCallback() {
        @Override
        public void onConnectChanged(MonitorDevice device, int status, int channel) {
            if (status == JAConnectorV2.LINK_CONNECTED) {
                mDisplay.post(new Runnable() {
                    @Override
                    public void run() {
                        search();
                    }
                });
            }
        }

        @Override
        public int onRegisterParamGet() {
            return 1;
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.person_activity_message_display;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBarMoreFl.setVisibility(View.GONE);
        // Read before any rotation, so it holds the layout's portrait height.
        mDefaultDisplayHeight = mDisplayFl.getLayoutParams().height;
        // Adds the zone's raw offset in seconds to the UTC time so the value matches the camera's
        // local-clock records. Example: an offset of +8 h is 28800 s, so alarm second T becomes T
        // + 28800.
        mAlarmSecond = (int) (mAlarmTime + TimeZone.getDefault().getRawOffset() / 1000);
        // the bar shows the progress only
        mProgressSb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming every touch keeps the user from dragging the bar.
                return true;
            }
        });

        Bundle bundle = new Bundle();
        bundle.putString("uid_key", mUID);
        bundle.putInt("channel", mChannel);
        mAlarmConfigPresenter.setArguments(bundle);
        mAlarmConfigPresenter.onAttach(this);

        // The device must be in the device list, because findDevice's result is dereferenced
        // directly.
        mDevice = DeviceListManager.getDefault().findDevice(mUID).getDevice();
        mCamera = mDevice.getCamera(mChannel);
        // The playback player is keyed by the display's hash code.
        mPlayer = (DevicePlayer) mDevice.createPlaybackPlayer(mDisplay.hashCode());
        mRenderPipe = mPlayer.bindSurfaceView(mDisplay);
        // Frame times drive the progress bar and the end of the clip.
        mPlayer.setFrameResultListener(new FrameResultListener() {
            @Override
            public void onFrame(long time, int width, int channel) {
                showPlayTime(time);
            }
        });
        // The first frame marks playback as running and applies the current sound choice.
        mPlayer.setOnRenderedFirstFrameListener(new OnRenderedFirstFrameListener() {
            @Override
            public void onRenderedFirstFrame(MonitorDevice device, int channel) {
                mIsPlaying = true;
                mLoadingIv.setVisibility(View.GONE);
                mPlayer.enableAudio(mIsSoundOn);
            }
        });
        // The capture result is posted to the UI thread before the toast.
        mPlayer.addCaptureCallback(new CaptureCallback() {
            @Override
            public void onCapture(final boolean success, int code, int channel) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast(success ? SrcStringManager.SRC_play_screenshot_success : SrcStringManager.SRC_play_screenshot_fail);
                    }
                });
            }
        });
        // The channel is set on the player before it starts.
        mPlayer.getProperty().put("PROP_CHANNEL", mChannel).commit();
        mPlayer.start();
        // Searching waits for the surface, after the presenter has configured it.
        mRenderPipe.setSurfaceCallback(new SurfaceCallback() {
            @Override
            public void onSurfaceCreated(int width, int height) {
                mAlarmConfigPresenter.configAfterSurfaceCreate(mRenderPipe);
                // Age in seconds, taken as an absolute value. Example: an alarm 10 s old gives 10,
                // which is not above 30, so the countdown runs; one 100 s old is searched at once.
                int age = (int) Math.abs(System.currentTimeMillis() / 1000 - mAlarmTime);
                if (age > MAX_DURATION) {
                    search();
                } else {
                    // the card has not written the alarm's recording yet
                    mRenderPipe.dismissLoading(mChannel);
                    mLoadingIv.setVisibility(View.GONE);
                    mWaitTipsLl.setVisibility(View.VISIBLE);
                    // Always waits the full MAX_DURATION, whatever the alarm's age.
                    waitToPlay(MAX_DURATION);
                }
            }
        });
    }

    /**
     * Shows remain, then calls itself one second later with remain - 1. Starting at 30, the
     * display reaches 00:00 after 30 s, and the search starts one tick later, at about 31 s.
     */
    private void waitToPlay(final int remain) {
        mWaitTimeTv.setText(seconds2Str(remain));
        mWaitTimeTv.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Ends the countdown chain once the activity is finishing.
                if (isFinishing()) {
                    return;
                }
                if (remain == 0) {
                    mWaitTipsLl.setVisibility(View.GONE);
                    mLoadingIv.setVisibility(View.VISIBLE);
                    search();
                } else {
                    waitToPlay(remain - 1);
                }
            }
        }, 1000);
    }

    /**
     * Searches the card's records of the alarm's day, connecting the device first when needed.
     */
    private void search() {
        if (isFinishing()) {
            return;
        }
        // When not connected, it registers the callback, starts a connection unless one is already
        // in progress, and returns; the callback calls search again once linked.
        if (!mCamera.isConnected()) {
            mDevice.registerEventCallback(mConnectCallback);
            if (!mCamera.isConnecting()) {
                mCamera.connect();
            }
            return;
        }
        // Unregistered once connected, so a later reconnect does not start another search.
        mDevice.unregisterEventCallback(mConnectCallback);
        // Integer division floors to a multiple of 86400, the start of the alarm's day on the
        // camera clock. Example: 90000 gives 86400, so the search covers 86400 to 172799.
        int day = mAlarmSecond / (24 * 3600) * (24 * 3600);
        // Result code 0 is treated as records found.
        mCamera.getEvents().newSession().from(day).to(day + 24 * 3600 - 1)
                .addListener(new SearchSessionCallback() {
                    @Override
                    public void onSearchResult(MonitorCamera camera, final int resultCode) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!isFinishing()) {
                                    showSearchResult(resultCode == 0);
                                }
                            }
                        });
                    }
                }).commit();
    }

    /**
     * The clip: the recorded seconds from the alarm on within ten minutes, at most 30.
     */
    private void showSearchResult(boolean found) {
        mPlayDuration = 0;
        // Each event adds its seconds from the later of its start and the alarm second up to its
        // end, so recording before the alarm is not counted, and neither are gaps between events.
        // Example: events from alarm-5 to alarm+12 and from alarm+20 to alarm+40 give 12 + 20 =
        // 32, capped to 30.
        List<EventProperty> events = found ? mCamera.getEvents().find(mAlarmSecond, MAX_DURATION * 20) : null;
        if (events != null) {
            for (EventProperty event : events) {
                mPlayDuration += event.getEndTime() - Math.max(event.getStartTime(), mAlarmSecond);
            }
        }
        mPlayDuration = Math.min(mPlayDuration, MAX_DURATION);
        // With no usable recording it hides the loading views and reports that there is no video.
        if (mPlayDuration <= 0) {
            mRenderPipe.dismissLoading(mChannel);
            mLoadingIv.setVisibility(View.GONE);
            showToast(SrcStringManager.SRC_preview_playback_no_video);
            return;
        }
        // The bar's range is the clip length in seconds.
        mProgressSb.setMax(mPlayDuration);
        mDurationTv.setText(seconds2Str(mPlayDuration));
        play();
    }

    private void play() {
        mPlayProgress = 0;
        mFirstFrameTime = -1;
        mProgressSb.setProgress(0);
        mProgressTv.setText(seconds2Str(0));
        mReplayIv.setVisibility(View.GONE);
        // Seeks to the alarm second and turns playback on; the reset counters let the next first
        // frame set the reference time again.
        mPlayer.getProperty().put("PROP_PLAYBACK_TIME", mAlarmSecond).put("PROP_PLAYBACK_STATE", true).commit();
    }

    private void stopPlay() {
        // The playback property is cast to boolean, and playback is switched off only when it is
        // on.
        if ((boolean) mPlayer.getProperty().get("PROP_PLAYBACK_STATE")) {
            mPlayer.getProperty().put("PROP_PLAYBACK_STATE", false).commit();
        }
        // An active recording ends by unchecking the record box.
        if (mPlayer.isRecording(mChannel)) {
            mRecordCb.setChecked(false);
        }
        mIsPlaying = false;
    }

    /**
     * A frame of the clip at time (milliseconds): the seconds played since its first frame.
     */
    private void showPlayTime(long time) {
        if (mFirstFrameTime < 0) {
            mFirstFrameTime = time;
        }
        // The +1 counts the first frame as second 1, and the result is capped at the clip length.
        // Example: first frame at 5000 ms and a frame at 7400 ms give 2400 / 1000 + 1 = 3.
        mPlayProgress = Math.min((int) ((time - mFirstFrameTime) / 1000) + 1, mPlayDuration);
        mProgressSb.setProgress(mPlayProgress);
        mProgressTv.setText(seconds2Str(mPlayProgress));
        // Reaching the clip length stops playback and offers replay.
        if (mPlayProgress >= mPlayDuration) {
            stopPlay();
            mReplayIv.setVisibility(View.VISIBLE);
        }
    }

    private String seconds2Str(int seconds) {
        // Minutes and seconds, e.g. 75 gives 01:15; Locale.ENGLISH keeps the digits ASCII.
        return String.format(Locale.ENGLISH, "%02d:%02d", seconds / 60, seconds % 60);
    }

    void onClickVoice() {
        if (!mIsPlaying) {
            showToast(SrcStringManager.SRC_preview_wait_tips);
            return;
        }
        // XOR with true flips the flag.
        mIsSoundOn ^= true;
        mPlayer.enableAudio(mIsSoundOn);
        mVoiceTv.setBackgroundResource(mIsSoundOn ? R.drawable.person_selector_voice_on : R.drawable.person_selector_voice_off);
    }

    void onClickFullScreen() {
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Requests the opposite orientation; the layout change happens in onConfigurationChanged.
        setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        mMenuLl.setVisibility(landscape ? View.GONE : View.VISIBLE);
        mTitleDivideLineV.setVisibility(landscape ? View.GONE : View.VISIBLE);
        mFullScreenIv.setImageResource(landscape ? R.mipmap.person_icon_live_collect : R.mipmap.person_icon_live);
        // Fills the screen in landscape and returns to the saved portrait height otherwise.
        mDisplayFl.getLayoutParams().height = landscape ? LinearLayout.LayoutParams.MATCH_PARENT : mDefaultDisplayHeight;
        mDisplayFl.requestLayout();
    }

    void onClickReplay() {
        play();
    }

    void onCheckedRecord(boolean checked) {
        // A recording can only start during playback; otherwise the box is reset and a tip is
        // shown.
        if (checked && !mIsPlaying) {
            showToast(SrcStringManager.SRC_preview_wait_tips);
            mRecordCb.setChecked(false);
            return;
        }
        if (checked) {
            mPlayer.startRecording(albumFile(".mp4"), mChannel);
        } else if (mPlayer.stopRecording(mChannel, true)) {
            showToast(SrcStringManager.SRC_play_screenRecord_end);
        }
        // The indicator follows the player's recording state, not the box.
        mRecordingStateIv.setVisibility(mPlayer.isRecording(mChannel) ? View.VISIBLE : View.GONE);
    }

    void onClickCompletedVideo() {
        // Allowed once playback has started or some progress was made, for example after the clip
        // ended.
        if (!mIsPlaying && mPlayProgress == 0) {
            showToast(SrcStringManager.SRC_preview_wait_tips);
            return;
        }
        stopPlay();
        // The presenter takes milliseconds, so the camera-clock seconds are multiplied with 1000L
        // to stay in long.
        mAlarmConfigPresenter.gotoCompleteVideo(mAlarmSecond * 1000L);
        finish();
    }

    void onClickCapture() {
        if (!mIsPlaying) {
            showToast(SrcStringManager.SRC_preview_wait_tips);
            return;
        }
        mPlayer.capture(albumFile(".jpg"), mChannel, 0);
    }

    void onClickBack() {
        finish();
    }

    /**
     * Creates the album folder if missing and names the file uid, 1-based channel, current
     * milliseconds and extension.
     */
    private String albumFile(String extension) {
        File dir = new File(FileUtil.getAlbumDir());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, mUID + "_" + (mChannel + 1) + "_" + System.currentTimeMillis() + extension).getAbsolutePath();
    }

    @Override
    protected void onDestroy() {
        // Unregisters first so a late connect cannot search during teardown, then stops playback
        // before the player is released.
        mDevice.unregisterEventCallback(mConnectCallback);
        stopPlay();
        mPlayer.release();
        mAlarmConfigPresenter.onDettach();
        super.onDestroy();
    }

    /**
     * Part of the presenter's view contract; shows the title it supplies.
     */
    @Override
    public void showTitle(String title) {
        mTitleBarTitleTv.setText(title);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showToast(@StringRes int resId) {
        // The resource id is resolved here and passed to the string overload.
        showToast(getString(resId));
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
