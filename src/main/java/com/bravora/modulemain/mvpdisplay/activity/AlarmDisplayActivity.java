/*
 * Plays back the short stretch of device recording around one alarm message, using two presenters
 * that receive the same device UID and channel. Once the render surface is created, playback
 * either starts at once or, when the alarm is at most 30 seconds old, starts after a 30-second
 * countdown. Starting asks the event presenter to search that day's records; showSearchResult then
 * picks a play length of at most 30 seconds and starts playback at the alarm second. Each
 * showPlayTime callback advances a one-second progress counter until it reaches that length, when
 * playback and sound stop and the replay button appears. Lifecycle, back and orientation handling
 * keep playback, recording and sound in step, while one shared timeout task fades the controls
 * after each interaction.
 */
package com.bravora.modulemain.mvpdisplay.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.app.jagles.util.Memory;
import com.app.jagles.view.JAGLSurfaceView;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.InjectParam;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.bussiness.device.event.EventProperty;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.bussiness.player.listener.OnRenderChangedListener;
import com.dalvafen.bussiness.player.listener.SurfaceCallback;
import com.dalvafen.http.pojo.message.AlertMessageInfo;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.mvpbase.BaseMVPActivity;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.utils.StatusBarCompatUtil;
import com.bravora.commonutils.utils.TimeoutManager;
import com.bravora.commonutils.weight.GLSurfaceViewOrg;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.helper.log.CloudLogCollector;
import com.bravora.modulemain.helper.log.DisplayLogCollector;
import com.bravora.modulemain.helper.log.DisplayLogger;
import com.bravora.modulemain.mvpdisplay.contact.AlarmConfigContact;
import com.bravora.modulemain.mvpdisplay.contact.EventControlContact;
import com.bravora.modulemain.mvpdisplay.presenter.AlarmConfigPresenter;
import com.bravora.modulemain.mvpdisplay.presenter.CommonEventControlPresenter;
import com.bravora.modulesrc.SrcStringManager;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 报警回放界面
 */
@Route("com.bravora.modulemain.mvpdisplay.activity.AlarmDisplayActivity")
public class AlarmDisplayActivity extends BaseMVPActivity
                implements AlarmConfigContact.IView, EventControlContact.IView, OnRenderChangedListener {

    private static final String TAG = "AlarmDisplayActivity";
    /**
     * Used twice: as the countdown length before playback of a recent alarm, and as the age limit
     * in seconds that decides whether that countdown is needed at all.
     */
    private static final int MAX_WAIT_PLAY_TIME = 30; //最大等待播放时间，单位秒
    /**
     * Upper bound in seconds for mPlayDuration. It also sizes the event search window in
     * showSearchResult (30 × 20 = 600).
     */
    private static final int MAX_DURATION = MAX_WAIT_PLAY_TIME; //播放最大时长

    @BindView(R2.id.person_alarm_display_container_fl)
    FrameLayout mDisplayFl; //播放界面父容器
    @BindView(R2.id.person_alarm_ja_display)
    JAGLSurfaceView mDisplay; //播放视图

    @BindView(R2.id.person_alarm_display_title_ll)
    LinearLayout mTitleLl; //标题父View
    @BindView(R2.id.common_title_tv)
    TextView mTitleTv; //设备标题
    @BindView(R2.id.no_vide_rv)
    RelativeLayout noVideoRv; // 无录像时显示

    @BindView(R2.id.person_alarm_display_menu_ll)
    LinearLayout mMenuLl; //功能菜单父View
    @BindView(R2.id.person_alarm_duration_tv)
    TextView mDurationTv; //录像时长文本
    @BindView(R2.id.person_alarm_display_progress_tv)
    TextView mProgressTv; //播放时长文本
    @BindView(R2.id.person_alarm_progress_sb)
    SeekBar mProgressSb; //播放时长进度条

    @BindView(R2.id.person_alarm_play_ll)
    LinearLayout mPlayLl; //功能控件父容器

    @BindView(R2.id.person_alarm_display_play_iv)
    ImageView mReplayIv; //重播按钮

    @BindView(R2.id.person_alarm_wait_tips_ll)
    LinearLayout mWaitTipsLl; //等待播放提示
    @BindView(R2.id.person_alarm_wait_time_tv)
    TextView mWaitTimeTv; //等待播放时间

    @BindView(R2.id.person_alarm_voice_tv)
    TextView mSoundTv; //声音

    @BindView(R2.id.person_alarm_record_cb)
    CheckBox mRecordCb; //录像
    @BindView(R2.id.common_title_bg_fl)
    FrameLayout mTitleFl;

    @BindView(R2.id.person_alarm_title_divide_line)
    View mTitleDivideLineV;
    @BindView(R2.id.person_alarm_full_screen_iv)
    ImageView mFullScreenIv;

    private boolean mIsSurfaceCreated = false; //surface是否创建完成
    private boolean mIsSoundOn = true; //是否打开声音，默认打开
    /**
     * Set only when leaving for the complete-video screen, so that a start() still pending from
     * the countdown or a posted runnable does nothing.
     */
    private boolean mIsFinished = false;

    /**
     * Seconds of recording to play, capped at MAX_DURATION. It is the seek bar maximum and the
     * point at which showPlayTime stops playback.
     */
    private int mPlayDuration; //播放时长
    /**
     * Counts showPlayTime callbacks, one per played second. It is added to the alarm second on
     * resume so playback continues where it paused.
     */
    private int mPlayProgress = 0; //当前播放时间

    //透传参数
    @InjectParam(key = "uid_key")
    String mUID;
    @InjectParam(key = "channel")
    int mChannel;
    @InjectParam(key = "message_info")
    AlertMessageInfo mMessageInfo;

    /**
     * Alarm moment in milliseconds from getValidDeviceTime. Dividing by 1000 gives the second
     * passed to startPlay, searchSameDayRecord and findEvent.
     */
    private long mAlarmTimeInMillis; //报警时间的毫秒数

    private DecimalFormat mFormat; //时间格式化器

    private final AlarmConfigContact.Presenter mAlarmConfigPresenter = new AlarmConfigPresenter();
    private final EventControlContact.Presenter mEventControlPresenter = new CommonEventControlPresenter();

    private DisplayLogCollector mLogger;
    private RenderPipe mRenderPipe;
    private ValueAnimator mPlayDisappearAnimation;
    private ValueAnimator mTitleDisappearAnimation;
    /**
     * Handle of the TimeoutManager task registered in initData. doTask, cancelTask and removeTask
     * all refer to that one fade-out task through it.
     */
    private int mDisappearTag;
    private ObjectAnimator mRecordingAnimator;
    private SimpleDateFormat mRecordOSDFormat;
    /**
     * True between onResume and onPause, so the recording-ended toast only shows while the screen
     * is in front.
     */
    private boolean mResume;
    @BindView(R2.id.person_alarm_record_status_ll)
    LinearLayout mDisplayFloatRecordStatusLl;
    @BindView(R2.id.person_alarm_record_status_tv)
    TextView mDisplayFloatRecordStatusTv;
    @BindView(R2.id.person_alarm_record_status_v)
    View mDisplayFloatRecordStatusV;
    /**
     * Becomes true on the first rendered frame and false when progress reaches mPlayDuration.
     * Capture, sound, recording and lifecycle handling all check it.
     */
    protected boolean mIsPlaying;
    private boolean mRecordCheckReverting; //撤销勾选时不触发停止录像

    @Override
    protected int getLayoutId() {
        return R.layout.person_activity_alarm_message_play;
    }

    @Override
    protected void addPresenters() {
        // Both presenters are registered with the base class, which ties them to the activity.
        // Arguments are set later in initData.
        addToPresenters(mAlarmConfigPresenter);
        addToPresenters(mEventControlPresenter);
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        // Parameters must be injected before initData, because that method reads mUID, mChannel
        // and mMessageInfo.
        Router.injectParams(this);

        initData();

        initView();

    }

    @Override
    protected void onResume() {
        // mResume is set before super.onResume so any callback fired during resume already sees
        // the screen as in front.
        mResume = true;
        super.onResume();
        cancelAlphaAnimator();
        TimeoutManager.getInstance().doTask(mDisappearTag);
        // Restarts from the alarm second plus the seconds already played. For example, an alarm at
        // second 1000 with 12 seconds played resumes at 1012.
        if (mIsPlaying) {
            mEventControlPresenter.startPlay((int) (mAlarmTimeInMillis / 1000) + mPlayProgress);
        }
    }

    @Override
    protected void onPause() {
        mResume = false;
        cancelAlphaAnimator();
        TimeoutManager.getInstance().cancelTask(mDisappearTag);
        // Playback is stopped on pause, and resumed in onResume. Sound is switched off at the
        // device here but mIsSoundOn is kept, so show4FirstFrame restores it on the next first
        // frame.
        if (mIsPlaying) {
            mEventControlPresenter.stopPlay();
            // checkRecording(null) returning false means a recording is active. That recording is
            // ended here without a prompt.
            if (!mEventControlPresenter.checkRecording(null)) { //true:不需要停止录像
                mEventControlPresenter.stopRecord(false);
            }
            if (mIsSoundOn) {
                mEventControlPresenter.enableSound(false);
            }
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mEventControlPresenter.stopPlay();
        TimeoutManager.getInstance().removeTask(mDisappearTag);
        // Collected display logs are uploaded under this instance's hash code before the activity
        // is torn down.
        mLogger.upload(this, hashCode());
        super.onDestroy();
    }

    private void initData() {
        mLogger = new DisplayLogger(this);
        // Both presenters get the same bundle: the injected UID and channel under the same keys,
        // plus a fixed "from" value.
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", mUID);
        bundle.putInt("channel", mChannel);
        bundle.putInt("from", 7);

        mAlarmConfigPresenter.setArguments(bundle);
        mEventControlPresenter.setArguments(bundle);

        ApplicationHelper.getLogEventListener().resetLogData();
        mLogger.id(mUID);

        // Computed after the presenters get their arguments. Every later playback position is
        // derived from it.
        mAlarmTimeInMillis = getValidDeviceTime();

        // Pads to two digits, so 5 formats as "05". seconds2Str depends on it.
        mFormat = new DecimalFormat("00");

        mPlayDisappearAnimation = getHideAnimator(mPlayLl);
        mTitleDisappearAnimation = getHideAnimator(mTitleLl);
        // After 3000 the callback fades the play controls on the UI thread. The title fades only
        // in landscape, since portrait keeps it visible. Each user interaction cancels running
        // fades and calls doTask on this tag again.
        mDisappearTag = TimeoutManager.getInstance().addTask(3000, new TimeoutManager.TimeoutCallback() {
            @Override
            public void onTimeout(int tag) {
                AlarmDisplayActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (AlarmDisplayActivity.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            mTitleDisappearAnimation.start();
                        }
                        mPlayDisappearAnimation.start();
                    }
                });
            }
        });
    }

    private void initView() {

        // Consuming every touch makes the seek bar display-only. Its progress changes only through
        // showPlayTime and replay.
        mProgressSb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        mTitleFl.setBackgroundResource(ListConstants.ODM_STYLE ? R.color.common_utils_white : R.color.src_c1);
    }

    /**
     * Builds the alarm time in milliseconds shifted to a wall-clock value, from the message's
     * second-based server time and device time. No device time: server time plus the phone's raw
     * offset, e.g. 1000 s with +8 h gives 1000×1000 + 28 800 000. Without a timezone, a device
     * time within 3000 s of the server time is treated as GMT and gets the phone offset; otherwise
     * it is used as is.
     */
    private long getValidDeviceTime() {
        long confirmTime;
        if (mMessageInfo.getDev_time() <= 0) {
            //没有设备时间，直接使用服务器时间
            confirmTime = mMessageInfo.getTime() * 1000L + TimeZone.getDefault().getRawOffset();
        } else if (TextUtils.isEmpty(mMessageInfo.getTimezone())) {
            //没有时区信息
            if (Math.abs(mMessageInfo.getDev_time() - mMessageInfo.getTime()) >= 3000) {
                //设备与服务器时间差距3000秒及以上，直接使用设备时间
                confirmTime = mMessageInfo.getDev_time() * 1000L;
            } else {
                //设备与服务器时间差距3000秒以内，判定设备工作在GMT时间，加上本地时区偏移
                confirmTime = mMessageInfo.getDev_time() * 1000L + TimeZone.getDefault().getRawOffset();
            }
        } else {
            //标准情况
            long deviceTime = mMessageInfo.getDev_time();
            // The message timezone is appended to "GMT", e.g. "+08:00" gives a raw offset of 28
            // 800 000 ms. An ID Java cannot parse yields the GMT zone, so the offset becomes 0.
            TimeZone tz = TimeZone.getTimeZone("GMT" + mMessageInfo.getTimezone());
            int offset = tz.getRawOffset();
            //根据夏令时标记增加偏移量
            if (mMessageInfo.getIsDST() == 1) {
                // The DST offset is in minutes, so it is multiplied by 60 to add seconds before
                // the final conversion to milliseconds.
                deviceTime += mMessageInfo.getDSTOffset() * 60l;
            }
            confirmTime = deviceTime * 1000 + offset;
        }

        return confirmTime;
    }

    private void start() {
        // The same finishing checks are repeated inside the runnable, because it may run after the
        // activity has started to finish.
        if (isFinishing() || mIsFinished) {
            return;
        }
        // The search result comes back through showSearchResult, which decides the play length and
        // actually starts playback.
        mEventControlPresenter.searchSameDayRecord(mAlarmTimeInMillis, true);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing() || mIsFinished) {
                    return;
                }
                hidePlayButton();
                showPlayAndTitle();
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Controls are forced opaque and visible, then the fade task is re-armed, so every
        // orientation switch shows the controls again for a while.
        showPlayAndTitle();
        cancelAlphaAnimator();
        TimeoutManager.getInstance().doTask(mDisappearTag);

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            changePort();
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            changeLand();
        }
    }

    /**
     * Landscape becomes full screen: the window flags hide the status bar, the menu is hidden and
     * the player container fills the screen.
     */
    protected void changeLand() {
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        StatusBarCompatUtil.removeStatusBarView(this);
        StatusBarCompatUtil.setStatusBarColor(this, getResources().getColor(R.color.src_trans));
        mTitleFl.setBackgroundResource(R.color.src_trans);
        mFullScreenIv.setImageResource(R.mipmap.person_icon_live_collect);
        mMenuLl.setVisibility(View.GONE);
        mDisplayFl.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mTitleDivideLineV.setVisibility(View.GONE);
        if (ListConstants.ODM_STYLE) {
            View titleBottomLineV = findViewById(R.id.common_title_bottom_line);
            titleBottomLineV.setVisibility(View.GONE);
        }

        final View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Any change in system UI visibility, such as the user swiping the bars in, immediately
        // reapplies the hide flags, so the navigation bar keeps returning to hidden.
        decorView.setOnSystemUiVisibilityChangeListener
                (new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        // 保持全屏隐藏状态
                        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE);
                    }
                });
    }

    /**
     * Reverts changeLand: it clears the full-screen flags, restores the title colour and sets a
     * 280 dp centred player.
     */
    protected void changePort() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        mTitleFl.setBackgroundResource(ListConstants.ODM_STYLE ? R.color.common_utils_white : R.color.src_c1);
        mFullScreenIv.setImageResource(R.mipmap.person_icon_live);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px
                (AlarmDisplayActivity.this, 280));
        params.gravity = Gravity.CENTER;
        mDisplayFl.setLayoutParams(params);
        mMenuLl.setVisibility(View.VISIBLE);
        mTitleDivideLineV.setVisibility(View.VISIBLE);
        // A title fade started in landscape is cancelled, because portrait keeps the title
        // visible.
        mTitleDisappearAnimation.cancel();
        if (ListConstants.ODM_STYLE) {
            View titleBottomLineV = findViewById(R.id.common_title_bottom_line);
            titleBottomLineV.setVisibility(View.VISIBLE);
        }

        final View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        // Replaces the landscape listener, so bars shown again also get the status bar styling
        // reapplied.
        decorView.setOnSystemUiVisibilityChangeListener
                (new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        Log.i(TAG, "show bar");
                        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                        initStatusBar();
                    }
                });
    }

    /**
     * 初始化状态栏，修改状态栏文字颜色
     */
    private void initStatusBar() {
        // Does nothing when the status bar utility reports it unusable for this activity.
        // Otherwise it sets a translucent status bar, a colour that depends on the style and dark
        // text.
        if (!com.bravora.commonutils.utils.StatusBarUtils.isStatusBarEnable(this)) {
            return;
        }
        com.bravora.commonutils.utils.StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        com.bravora.commonutils.utils.StatusBarUtils.setTranslucentStatus(this);
        com.bravora.commonutils.utils.StatusBarUtils.setStatusBarColor(this, ListConstants.ODM_STYLE ? Color.WHITE : getResources().getColor(R.color.src_c1));
        com.bravora.commonutils.utils.StatusBarUtils.setStatusBarDarkTheme(this, true);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.common_utils_black));
        }
    }

    /**
     * 单击了播放界面
     */
    @Override
    public void onSingleClicked(int pageCount, int page, int splitMode, int selectedIndex) {
        // The title is restored only in landscape, because only there can the fade task hide it.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mTitleLl.getVisibility() != View.VISIBLE) {
                mTitleLl.setVisibility(View.VISIBLE);
                mTitleLl.setAlpha(1);
            }
        }

        if (mPlayLl.getVisibility() != View.VISIBLE) {
            mPlayLl.setVisibility(View.VISIBLE);
            mPlayLl.setAlpha(1);
        }

        cancelAlphaAnimator();
        TimeoutManager.getInstance().doTask(mDisappearTag);
    }

    @Override
    public void onSelectScreenChanged(boolean byUser, int previousIndex, int channel) {
        mEventControlPresenter.selectChannel(channel);
    }

    @Override
    public int getScene4PanoramaDoubleTap() {
        return mAlarmConfigPresenter.getParam4PanoramaDoubleTap();
    }

    @Override
    public void onBackPressed() {
        handleClickBack();
    }

    @OnClick({R2.id.common_title_back_fl})
    void onBackClicked() {
        handleClickBack();
    }

    /**
     * Used by both the system back key and the title back button. Nothing happens once the render
     * pipe is destroyed, and in landscape back only returns to portrait.
     */
    private void handleClickBack() {
        if (mRenderPipe.isDestroy()) {
            return;
        }

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }

        // checkRecording is given the stop-video prompt text. The activity finishes only when it
        // returns true.
        if (mEventControlPresenter.checkRecording(getString(SrcStringManager.SRC_preview_video_stop))) {
            finish();
        }
    }

    @OnClick(R2.id.person_alarm_display_play_iv)
    void onReplayClicked() {
        // The replay button resets the progress counter and the labels, then plays again from the
        // alarm second itself.
        mPlayProgress = 0;
        mProgressTv.setText(seconds2Str(mPlayProgress));
        mProgressSb.setProgress(mPlayProgress);
        mEventControlPresenter.startPlay((int) (mAlarmTimeInMillis / 1000));
    }

    @OnClick(R2.id.person_display_look_over_completed_video_tv)
    void onCompletedVideoClicked() {
        // Blocked only before anything has played: not playing with zero progress. A finished
        // playback still allows it.
        if (!mIsPlaying && 0 == mPlayProgress) {
            showToast(SrcStringManager.SRC_preview_wait_tips);
            return;
        }
        // mIsFinished is set before stopping so that pending start() calls cannot restart playback
        // while leaving for the full recording.
        if (mEventControlPresenter.checkRecording(getResources().getString(SrcStringManager.SRC_play_screenRecording))) {
            mIsFinished = true;
            mEventControlPresenter.stopPlay();
            mAlarmConfigPresenter.gotoCompleteVideo(mAlarmTimeInMillis);
            finish();
        }
    }

    @OnClick(R2.id.person_alarm_full_screen_iv)
    void onFullScreenClicked() {
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @OnCheckedChanged(R2.id.person_alarm_record_cb)
    void onRecordCheckedChanged(boolean isChecked) {
        // Checking is refused when nothing is playing or the storage write permission is missing.
        // In both cases the box is unchecked again with mRecordCheckReverting raised around the
        // call, so the unchecked branch skips stopRecord.
        if (isChecked) {
            if (!mIsPlaying) {
                showToast(SrcStringManager.SRC_preview_wait_tips);
                mRecordCheckReverting = true;
                mRecordCb.setChecked(false);
                mRecordCheckReverting = false;
                //code_mark to clear checkbox background filter
                mRecordCb.getBackground().clearColorFilter();
                return;
            }

            if (!PermissionUtil.isHasSDCardWritePermission(this)) {
                PermissionUtil.requestSDCardWrite(this);
                mRecordCheckReverting = true;
                mRecordCb.setChecked(false);
                mRecordCheckReverting = false;
                return;
            }

            //code_mark to add icon filter
            mRecordCb.getBackground().setColorFilter(getResources().getColor(R.color.src_c1), PorterDuff.Mode.SRC_ATOP);
            mEventControlPresenter.startRecord();
        } else {
            //code_mark to clear icon filter
            mRecordCb.getBackground().clearColorFilter();
            if (mRecordCheckReverting) {
                return;
            }
            // Reached by a user uncheck or by an external setChecked(false). The end toast shows
            // only while resumed.
            mEventControlPresenter.stopRecord(true);
            if (mResume) {
                showToast(getString(SrcStringManager.SRC_play_screenRecord_end));
            }
        }
    }

    @OnClick(R2.id.person_alarm_screen_shot_tv)
    void onClickCapture() {
        // Checks run in order: something is playing, storage permission is granted, and Memory
        // reports enough space for the fixed 52428800 threshold.
        if (!mIsPlaying) {
            showToast(SrcStringManager.SRC_preview_wait_tips);
            return;
        }

        if (!PermissionUtil.isHasSDCardWritePermission(this)) {
            PermissionUtil.requestSDCardWrite(this);
            return;
        }

        if (!Memory.hasEnoughMemory(52428800)) {
            showToast(SrcStringManager.SRC_play_screenshot_fail);
            return;
        }
        mEventControlPresenter.capture();
    }

    @OnClick(R2.id.person_alarm_voice_tv)
    void onSoundClicked() {
        if (!mIsPlaying) {
            showToast(getString(SrcStringManager.SRC_preview_wait_tips));
            return;
        }
        // XOR with true flips the flag. The device sound and the icon then follow the new value.
        mIsSoundOn ^= true;
        mEventControlPresenter.enableSound(mIsSoundOn);
        mSoundTv.setBackgroundResource(mIsSoundOn ? R.drawable.person_selector_voice_on : R.drawable.person_selector_voice_off);
    }

    @Override
    public void showNoTFCard() {
        // All three no-card variants end in the same no-video state as a missing recording.
        showNoRecord();
    }

    @Override
    public void showNoTFCardWithCloud() {
        showNoRecord();
    }

    @Override
    public void showNoTFCardWithBuyCloud() {
        showNoRecord();
    }

    @Override
    public void showNoRecord() {
        // The loading indicator is dismissed before the no-video layout is shown, so the two are
        // never visible together.
        mRenderPipe.dismissLoading(mChannel);
        noVideoRv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSearchResult(boolean havRecord, List<EventProperty> eventProperties, int totalDuration) {
        if (isFinishing()) {
            return;
        }
        // Play length is measured from the alarm second S. If one event covers S, it is that
        // event's end minus S. Otherwise, events from findEvents add their full length if they
        // start at or after S, or their remainder if they straddle S, and the sum is capped at 30.
        // For example, [S-5,S+10] gives 10; then [S+20,S+45] adds 25, and 35 is cut to 30.
        if (havRecord && eventProperties != null) {
            int seconds = (int) (mAlarmTimeInMillis / 1000);
            mPlayDuration = 0;
            EventProperty event = mEventControlPresenter.findEvent(seconds);
            if (null != event && event.getStartTime() <= seconds && seconds < event.getEndTime()) {
                mPlayDuration += event.getEndTime() - seconds;
                if (mPlayDuration >= MAX_DURATION) {
                    mPlayDuration = MAX_DURATION;
                }
            } else {
                List<EventProperty> events = mEventControlPresenter.findEvents(seconds, MAX_DURATION*20);
                if (events.isEmpty()) {
                    showNoRecord();
                    return;
                }

                for (EventProperty e : events) {
                    if (e.getStartTime() >= seconds) {
                        mPlayDuration += e.getDuration();
                    } else if (e.getEndTime() > seconds) {
                        mPlayDuration += e.getEndTime() - seconds;
                    }

                    if (mPlayDuration >= MAX_DURATION) {
                        mPlayDuration = MAX_DURATION;
                        break;
                    }
                }
            }

            // Events that lie entirely before S add nothing, so a zero total is treated as no
            // recording.
            if (0 == mPlayDuration) {
                showNoRecord();
                return;
            }

            mProgressSb.setMax(mPlayDuration);
            mDurationTv.setText(seconds2Str(mPlayDuration));
            // If startPlay reports failure, the loading indicator is dismissed. The seek bar and
            // duration label keep the computed length.
            if (!mEventControlPresenter.startPlay(seconds)) {
                mRenderPipe.dismissLoading(mChannel);
            }
        } else {
            showNoRecord();
        }
    }

    @Override
    public void showRecordSchedule(List<EventProperty> records, int channel) {
    }

    @Override
    public void showPlayTime(long ticks) {
        // The ticks argument is ignored: each callback counts as one played second.
        if (isFinishing()) {
            return;
        }
        mPlayProgress++;
        mProgressSb.setProgress(mPlayProgress);
        mProgressTv.setText(seconds2Str(mPlayProgress));
        // The first played second arms the fade task, so controls hide once playback has actually
        // begun.
        if (mPlayProgress == 1) {
            TimeoutManager.getInstance().doTask(mDisappearTag);
        }
        // On reaching the computed length, playback and sound stop and the controls stay visible
        // with the replay button. The hide task is cancelled so they do not fade.
        if (mPlayProgress >= mPlayDuration) {
            mEventControlPresenter.stopPlay();
            mEventControlPresenter.enableSound(false);
            mIsPlaying = false;
            showPlayButton();
            cancelAlphaAnimator();
            TimeoutManager.getInstance().cancelTask(mDisappearTag);
            showPlayAndTitle();
            //注：如果是录着像，但是播放到录像部分就自动停止播放了，此时录像也需要被停止；
            if (!mEventControlPresenter.checkRecording(null)) { //true:不需要停止录像
                mEventControlPresenter.stopRecord(true);
                showToast(SrcStringManager.SRC_play_screenRecord_end);
            }
        }
    }

    @Override
    public void showPlayCompleted(boolean isLast) {

    }

    @Override
    public void showPlayError(int errCode, int channel) {
        // Each known error code maps to its own tip and then closes the screen. Code -10 is
        // ignored once playback is running, and unknown codes do nothing.
        if (errCode == -20) {
            handleConnectFailed(SrcStringManager.SRC_play_error_tips_2);
        } else if (errCode == -10){
            if (mIsPlaying) {
                return;
            }
            handleConnectFailed(SrcStringManager.SRC_play_error_tips_1);
        } else if (errCode == -110) {
            handleConnectFailed(SrcStringManager.SRC_play_error_tips_4);
        } else if (errCode == -120) {
            handleConnectFailed(SrcStringManager.SRC_play_error_tips_3);
        }

    }

    @Override
    public void show4FirstFrame(int channel) {
        // Playback counts as started only when a frame renders. Sound is applied here so it
        // matches mIsSoundOn after every start or resume.
        if (!mIsPlaying) {
            mIsPlaying=true;
        }
        mEventControlPresenter.enableSound(mIsSoundOn);
    }

    @Override
    public void onRenderInit(RenderPipe renderPipe) {
        // Only the first RenderPipe is kept. Later calls do not replace the surface callback or
        // listener.
        if (mRenderPipe == null) {
            this.mRenderPipe = renderPipe;
            this.mRenderPipe.setSurfaceCallback(new SurfaceCallback() {
                @Override
                public void onSurfaceCreated(int width, int height) {
                    mIsSurfaceCreated = true;
                    // A positive injected channel selects that screen on the pipe. Otherwise the
                    // presenter selects channel 0.
                    if (mChannel > 0) {
                        mRenderPipe.selectScreen(mChannel);
                    } else {
                        mEventControlPresenter.selectChannel(0);
                    }
                    mAlarmConfigPresenter.configAfterSurfaceCreate(mRenderPipe);
                    mEventControlPresenter.setEnabled(true, true);

                    // The message time is taken as seconds. An alarm older than 30 s starts at
                    // once; a newer one shows the 30-second countdown first.
                    if ((int) Math.abs((int) (System.currentTimeMillis() / 1000) - mMessageInfo.getTime()) > MAX_WAIT_PLAY_TIME) {
                        start();
                    } else {
                        mRenderPipe.dismissLoading(mChannel);
                        mWaitTipsLl.postDelayed(new WaitPlayRunnable(MAX_WAIT_PLAY_TIME), 1000);
                    }
                }
            });

            this.mRenderPipe.setOnRenderChangedListener(this);
        }
    }

    @Override
    public GLSurfaceViewOrg getGLSurfaceView() {
        return mDisplay;
    }

    @Override
    public boolean isSurfaceCreated() {
        return mIsSurfaceCreated;
    }

    @Override
    public DisplayLogCollector getLogger() {
        return mLogger;
    }

    @Override
    public void showTitle(String title) {
        mTitleTv.setText(title);
    }

    @Override
    public void showPlayButton() {
        mReplayIv.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePlayButton() {
        mReplayIv.setVisibility(View.GONE);
    }

    @Override
    public boolean isPlayButtonShowing() {
        return mReplayIv.getVisibility() == View.VISIBLE;
    }

    @Override
    public void showCaptureResult(boolean result, String filePath, boolean showResult) {
        if (!showResult || isFinishing()) {
            return;
        }
        showToast(result ? SrcStringManager.SRC_play_screenshot_success : SrcStringManager.SRC_play_screenshot_fail);
    }

    @Override
    public void showThumbCaptureResult() {

    }

    @Override
    public void showRecordingResult(boolean success, long duration) {

    }

    @Override
    public void showRecordStatus(int seconds) {

        if (mRecordOSDFormat == null) {
            mRecordOSDFormat = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
            mRecordOSDFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        }
        // The formatter uses GMT so that no local offset is added to the elapsed value in the
        // HH:mm:ss text.
        mDisplayFloatRecordStatusTv.setText(mRecordOSDFormat.format(seconds));
        mDisplayFloatRecordStatusV.setVisibility(View.VISIBLE);
        mDisplayFloatRecordStatusLl.setVisibility(View.VISIBLE);

        // Created once: the red dot fades 0→1→0 each second and repeats until hideRecordStatus
        // cancels it.
        if (mRecordingAnimator == null) {
            mRecordingAnimator = ObjectAnimator.ofFloat(mDisplayFloatRecordStatusV, "alpha",
                    0, 1f, 0);
            mRecordingAnimator.setDuration(1000);
            mRecordingAnimator.setRepeatMode(ValueAnimator.RESTART);
            mRecordingAnimator.setRepeatCount(ValueAnimator.INFINITE);
        }
        mRecordingAnimator.start();
    }

    @Override
    public void hideRecordStatus() {
        mDisplayFloatRecordStatusLl.setVisibility(View.GONE);

        if (mRecordingAnimator.isRunning()) {
            mRecordingAnimator.cancel();
        }

        // Unchecking here goes through the checkbox's checked-change handler, because
        // mRecordCheckReverting is not raised.
        mRecordCb.setChecked(false);
    }

    @Override
    public void hideErrorPrompt() {

    }

    @Override
    public void showNoCloudAndBuy() {

    }

    @Override
    public void showCloudDisabledAndOpen() {

    }

    @Override
    public void showCloudDisabledWithShare() {

    }

    @Override
    public void showNormalCloudLayout() {

    }

    @Override
    public void showNormalTFCardLayout() {

    }

    @Override
    public int getChannel() {
        return 0;
    }

    @Override
    public void showChannelDialog() {

    }

    @Override
    public void showBatteryInfo(String status, int level, boolean charging) {

    }

    @Override
    public boolean isLandscapeDisplay() {
        return false;
    }

    @Override
    public CloudLogCollector getCloudLogger() {
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public com.bravora.commonutils.pojo.Size getScreenSize() {
        return null;
    }

    @Override
    public void onScreenVisibilityChanged(int fromType, int[] keepScreens, int[] newScreens, int[]
            hideScreens) {

    }

    @Override
    public void onPageChanged(int pageCount, int page, int splitMode, int selectedIndex) {
    }

    @Override
    public void onDoubleClicked(int pageCount, int page, int splitMode, int selectedIndex) {

    }

    @Override
    public void onScroll(int dir) {

    }

    @Override
    public void onCruiseStop() {

    }

    @Override
    public void onSearchStart() {

    }

    /**
     * Resets alpha as well as visibility, because a cancelled or finished fade leaves the views
     * transparent or gone.
     */
    private void showPlayAndTitle() {
        mTitleLl.setVisibility(View.VISIBLE);
        mTitleLl.setAlpha(1);
        mPlayLl.setVisibility(View.VISIBLE);
        mPlayLl.setAlpha(1);
    }

    /**
     * For example, 75 gives "01:15". Minutes are not wrapped, so 3600 gives "60:00".
     */
    private String seconds2Str(int seconds) {
        int minute = seconds / 60;
        int sec = seconds % 60;
        return mFormat.format(minute) + ":" + mFormat.format(sec);
    }

    /**
     * Only stops fades in progress. Callers reset alpha and visibility themselves where needed.
     */
    private void cancelAlphaAnimator() {
        if (mTitleDisappearAnimation != null && mTitleDisappearAnimation.isRunning()) {
            mTitleDisappearAnimation.cancel();
        }

        if (mPlayDisappearAnimation != null && mPlayDisappearAnimation.isRunning()) {
            mPlayDisappearAnimation.cancel();
        }
    }

    /**
     * Fades the view from opaque to transparent over 500 ms, then sets it to GONE so hidden
     * controls stop taking touches. A cancelled fade also reaches onAnimationEnd and hides the
     * view.
     */
    private ObjectAnimator getHideAnimator(final View targetView) {
        ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(targetView, "alpha", 1f, 0f);
        hideAnimator.setDuration(500);
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                targetView.setVisibility(View.GONE);
            }
        });

        return hideAnimator;
    }

    /**
     * Shows the error text, then finishes the activity 1000 ms later so the toast can be read.
     * With no display view the activity stays open.
     */
    private void handleConnectFailed(@StringRes int stringId) {
        showToast(stringId);
        if(mDisplay != null)
            mDisplay.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AlarmDisplayActivity.this.finish();
                }
            }, 1000);
    }

    /**
     * Counts down on the wait tips view. The constructor shows 00:30, and each run one second
     * later shows 29 down to 00. The 31st run, reaching -1, hides the tips and calls start(),
     * about 31 s after the first post.
     */
    private class WaitPlayRunnable implements Runnable {
        private int mRemainTime;

        private WaitPlayRunnable(int time) {
            mRemainTime = time;
            mWaitTipsLl.setVisibility(View.VISIBLE);
            mWaitTimeTv.setText(seconds2Str(time));
        }

        @Override
        public void run() {
            // Stops the chain when the activity is finishing, so start() is never reached after
            // leaving.
            if (isFinishing() || mWaitTimeTv == null) {
                return;
            }
            mRemainTime--;
            if (mRemainTime == -1) {
                mWaitTipsLl.setVisibility(View.GONE);
                start();
            } else {
                mWaitTimeTv.setText(seconds2Str(mRemainTime));
                mWaitTimeTv.postDelayed(this, 1000);
            }
        }
    }

    @Override
    public void setDisplayAspect(float displayAspect) {
    }

    @Override
    public void dismissDisplayModeWindow() {
    }

    @Override
    public void showAspectDialog() {
    }

    @Override
    public void showDisplayModeWindow(View anchorView) {
    }

    @Override
    public void setDisplayMode(int mode) {
    }

    @Override
    public void setInstallMode(int mode) {
    }
}
