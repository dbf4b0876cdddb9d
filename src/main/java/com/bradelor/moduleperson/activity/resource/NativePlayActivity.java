/*
 * Plays one local video file, whose path comes in as an intent extra, on a surface view with a
 * seek bar, elapsed and total time labels, and a title bar and operate bar that slide in and out
 * through height animators. The player is built only when the surface is created and released when
 * the surface or the activity is destroyed, so returning from the background rebuilds it and,
 * through the restart flag, seeks to the saved seek bar position instead of starting over.
 * switchStatus starts and pauses playback, swaps the play/pause icon and turns the progress loop
 * on or off; that loop reposts itself on the main looper while enabled. Completion, reaching the
 * duration, or the loop seeing playback stopped all lead to exit, which shows the bars and then
 * finishes the activity.
 */
package com.bradelor.moduleperson.activity.resource;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.text.TextUtilsCompat;
import android.util.Log;
import android.util.TypedValue;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.widget.SimpleSurfaceView;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.utils.AnimatorUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.IntentUtils;
import com.bravora.commonutils.utils.MediaUtil;
import com.bravora.commonutils.utils.StatusBarUtils;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * Registers this activity with the router under its full class name; callers must supply
 * INTENT_FILE_PATH, and INTENT_FILENAME for the title text.
 */
@Route("com.bradelor.moduleperson.activity.resource.NativePlayActivity")
public class NativePlayActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {

    private static final String TAG = "NativePlayActivity";
    /**
     * Extra holding the text shown in the title bar; it is only displayed and plays no part in
     * finding the file.
     */
    public static final String INTENT_FILENAME = "INTENT_FILENAME";
    /**
     * Extra holding the video path; initData builds mFile from it, and later reads of the file go
     * through mFile.
     */
    public static final String INTENT_FILE_PATH = "INTENT_FILE_PATH";

    /**
     * Length in ms of each bar animation, and also the delay before the bars first appear after
     * creation.
     */
    private static final int ANIMATOR_TIME = 500;

    /**
     * Playback states stored in mPlayState by switchStatus; onPlayClicked only tells STATE_PLAYING
     * apart from the rest, and STATE_NONE, STATE_PAUSE and STATE_OVER all pause the player and
     * show the play icon.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_PLAYING = 1;
    private static final int STATE_PAUSE = 2;
    private static final int STATE_OVER = 3;

    /**
     * title bar
     */
    @BindView(R.id.title_bar_layout)
    RelativeLayout mTitleBarLayout;
    @BindView(R.id.title_bar_back_iv)
    ImageView mTitleBarBackIv;
    @BindView(R.id.title_bar_theme_tv)
    TextView mTitleBarThemeTv;
    @BindView(R.id.title_bar_func_iv)
    ImageView mTitleBarFuncIv;

    /**
     * operate bar
     */
    @BindView(R.id.current_time_tv)
    TextView mCurrentTimeTv;
    @BindView(R.id.progress_sb)
    SeekBar mProgressSb;
    @BindView(R.id.total_time_tv)
    TextView mTotalTimeTv;
    @BindView(R.id.operate_bar_ll)
    LinearLayout mOperateBarLl;
    @BindView(R.id.play_pause_iv)
    ImageView mPlayPauseIv;

    /**
     * SurfaceView
     */
    @BindView(R.id.display_ll)
    LinearLayout mDisplayLl;
    @BindView(R.id.video_preview_sv)
    SimpleSurfaceView mVideoSurface;

    /**
     * Drawable ids for the title bar and the play/pause button; in ODM style initView replaces the
     * back and share icons with other drawables.
     */
    private static final int BLACK_BACK = R.mipmap.person_icon_back_normal;
    private static final int SHARE = R.mipmap.person_icon_share_normal;
    private static final int PLAY = R.mipmap.person_icon_play_p;
    private static final int PAUSE = R.mipmap.person_icon_pause;

    /**
     * Null before the surface exists and after releasePlayer; the methods that use it once it is
     * built check for null first.
     */
    private MediaPlayer mVideoPlayer;
    /**
     * Kept so the error handler can rebuild the player on the same surface.
     */
    private SurfaceHolder mSurfaceHolder;
    private File mFile;
    /**
     * Length in ms, read from file metadata and, when that gives 0, from the prepared player; it
     * maps seek bar progress 0–100 to a playback position.
     */
    private int mVideoDuration;
    private int mVideoWidth;
    private int mVideoHeight;
    /**
     * 是否是从后台回来
     */
    private boolean mIsRestart;

    /**
     * Last state passed to switchStatus; it starts as STATE_NONE (0).
     */
    private int mPlayState;
    private final int MSG_PROGRESS = 1;
    /**
     * Period in ms of the progress loop once running; the first tick after enabling comes after
     * 500 ms instead.
     */
    private final int CHECK_DELAY = 200;
    /**
     * Carries only the progress loop, so enableProgressListener can clear its queue without
     * dropping mHandler's bar, retry and finish tasks.
     */
    private Handler mProgressHandler;

    private ValueAnimator mAniTopBarAppear;
    private ValueAnimator mAniTopBarDisappear;
    private ValueAnimator mAniBottomBarAppear;
    private ValueAnimator mAniBottomBarDisappear;

    /**
     * Runs the start-or-resume decision after prepare, error retries, bar show/hide timing and the
     * delayed finish; onDestroy removes everything still pending.
     */
    private Handler mHandler = new Handler();
    private int mRetryCount = 0;//播放错误的情况下重新播放的机会

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_native_play);
        ButterKnife.bind(this);
        // Views must be bound before initView uses them, and the animators must exist before
        // addListener attaches to them; the player itself is set up later, when the surface
        // callback fires.
        initData();
        initView();
        initPlayer();
        initAnimator();
        addListener();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The surface was destroyed while the activity was stopped, so a new player will be
        // prepared; this flag makes that prepare seek to the saved progress instead of starting
        // playback.
        mIsRestart = true;
    }

    @Override
    protected void onDestroy() {
        // Releasing pauses through switchStatus, which also clears the progress loop; pending bar,
        // retry and finish tasks are then dropped so none runs after destruction.
        releasePlayer();
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initData() {
        String filePath = getIntent().getStringExtra(INTENT_FILE_PATH);
        mFile = new File(filePath);
        Log.d(TAG, "the path is " + filePath);

        // Each MSG_PROGRESS runs updateProgress and schedules the next one, so the loop keeps
        // going until enableProgressListener clears the queue.
        mProgressHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_PROGRESS) {
                    updateProgress();
                    mProgressHandler.sendEmptyMessageDelayed(MSG_PROGRESS, CHECK_DELAY);
                }
            }
        };
    }

    private void initView() {
        // Mirrors the back arrow for right-to-left locales.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            mTitleBarBackIv.setRotation(180);
        }

        String filename = getIntent().getStringExtra(INTENT_FILENAME);
        // Hidden at first; the delayed appear animation from initAnimator makes it visible when it
        // starts.
        mTitleBarLayout.setVisibility(View.INVISIBLE);
        mTitleBarThemeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTitleBarThemeTv.setTextColor(Color.WHITE);
        mTitleBarBackIv.setImageResource(BLACK_BACK);
        mTitleBarFuncIv.setImageResource(SHARE);
        mTitleBarThemeTv.setText(filename);
        mTitleBarFuncIv.setVisibility(View.VISIBLE);
        // Progress is a percentage, which seekTo and updateProgress convert to and from
        // milliseconds.
        mProgressSb.setMax(100);

        if (ListConstants.ODM_STYLE) {
            //标题栏设置为白色背景
            View titleBarLayout = findViewById(R.id.title_bar_layout);
            if (titleBarLayout != null) {
                titleBarLayout.setBackgroundColor(Color.WHITE);
            }

            //标题栏返回按钮设置成odm对应的返回按钮
            mTitleBarBackIv.setImageResource(R.mipmap.arrow_left);
            //标题字体颜色设置为odm对应的颜色
            mTitleBarThemeTv.setTextColor(getResources().getColor(R.color.src_titlebar_txcolor));
            //标题栏分享按钮设置为odm对应的分享按钮
            mTitleBarFuncIv.setImageResource(R.mipmap.share_icon);

            //标题栏底部分割线显示出来
            findViewById(R.id.common_title_bottom_line).setVisibility(View.VISIBLE);

            // Without status bar support, the status and navigation bar styling below is skipped.
            if (!StatusBarUtils.isStatusBarEnable(this)) {
                return;
            }
            StatusBarUtils.setRootViewFitsSystemWindows(this, true);
            StatusBarUtils.setTranslucentStatus(this);
            StatusBarUtils.setStatusBarColor(this, Color.WHITE);
            StatusBarUtils.setStatusBarDarkTheme(this, true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.common_utils_black));
            }
        }
    }

    private void initPlayer() {
        // The player needs a display, so it is created in surfaceCreated; if setup fails, the
        // screen closes through exit.
        mVideoSurface.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                try {
                    mSurfaceHolder = surfaceHolder;
                    initMediaPlayer(surfaceHolder);
                } catch (Exception e) {
                    e.printStackTrace();
                    exit();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                // With no surface left, the player is released and the icon reset; the next
                // surfaceCreated builds a new player.
                mPlayPauseIv.setImageResource(PLAY);
                Log.d(TAG, "surfaceDestroyed ");
                releasePlayer();
            }
        });
    }

    private void initMediaPlayer(SurfaceHolder holder) throws IOException {
        // The metadata duration is read before the player exists; if it is 0, the prepared
        // callback fills it in.
        mVideoDuration = (int) MediaUtil.getVideoTrackDuration(mFile.getAbsolutePath());
        // The error retry calls this again, so any earlier player is released before a new one is
        // made.
        if (mVideoPlayer != null)
            releasePlayer();
        mVideoPlayer = new MediaPlayer();
        mVideoPlayer.setDisplay(holder);
        mVideoPlayer.setScreenOnWhilePlaying(true);
        mVideoPlayer.setDataSource(this, Uri.parse(mFile.getAbsolutePath()));

        mVideoPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // This is a fallback for when metadata gives no duration. getDuration is called
                // once the player is prepared, so it returns a usable value.
                if (mVideoDuration == 0) {
                    mVideoDuration = mediaPlayer.getDuration();
                    mTotalTimeTv.setText(secondToStr(mVideoDuration / 1000));
                }
                // On a fresh screen playback starts here; after onRestart it seeks to the saved
                // progress, for example 40 on a 50000 ms video seeks to 20000 ms, and the player
                // is not started.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!mIsRestart) {
                            switchStatus(STATE_PLAYING);
                        } else {
                            seekTo(mProgressSb.getProgress());
                            mIsRestart = false;
                        }
                    }
                });
            }
        });

        mVideoPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Playback reached its end, so the player is paused and the screen is closed after
                // the bars are shown.
                switchStatus(STATE_PAUSE);
                exit();
            }
        });

        /*对media player增加异常处理*/
        mVideoPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                // Only a media server death is retried, and only once, because mRetryCount is
                // never reset; the new player uses the stored holder. Returning true marks the
                // error handled, while returning false lets MediaPlayer call onCompletion, which
                // closes the screen.
                Log.d(TAG, "OnErrorListener " + what + " " + extra);
                //出现异常，清理资源
                if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED && mRetryCount < 1) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            releasePlayer();
                            try {
                                mRetryCount++;
                                initMediaPlayer(mSurfaceHolder);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    return true;
                }
                return false;
            }
        });

        mVideoPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mediaPlayer, int i, int i1) {
                return false;
            }
        });

        // The width is at index 0 and the height at index 1; both are passed to the surface view
        // before a new layout is requested.
        int[] videoSize = MediaUtil.getVideoSize(mFile.getAbsolutePath());
        mVideoWidth = videoSize[0];
        mVideoHeight = videoSize[1];
        mTotalTimeTv.setText(secondToStr(mVideoDuration / 1000));
        mVideoSurface.setVideoWidth(mVideoWidth);
        mVideoSurface.setVideoHeight(mVideoHeight);
        mVideoSurface.requestLayout();
        // The restart flag is cleared once the prepared callback has used it, so only the first
        // prepare after onRestart resumes from the seek bar position.
        mVideoPlayer.prepareAsync();
    }

    private void initAnimator() {
        // Bar heights of 44 dp and 100 dp are converted to pixels, and each bar gets a grow and a
        // shrink animator lasting ANIMATOR_TIME.
        int topBarHeight = DisplayUtil.dip2px(this, 44);
        int operateBarHeight = DisplayUtil.dip2px(this, 100);
        mAniTopBarAppear = AnimatorUtil.getHeightAnimator(0, topBarHeight, ANIMATOR_TIME, mTitleBarLayout);
        mAniTopBarDisappear = AnimatorUtil.getHeightAnimator(topBarHeight, 0, ANIMATOR_TIME, mTitleBarLayout);
        mAniBottomBarAppear = AnimatorUtil.getHeightAnimator(0, operateBarHeight, ANIMATOR_TIME, mOperateBarLl);
        mAniBottomBarDisappear = AnimatorUtil.getHeightAnimator(operateBarHeight, 0, ANIMATOR_TIME, mOperateBarLl);

        // After creation, the bars start growing at 500 ms and start shrinking 2000 ms after that,
        // so they stay shown for about two seconds.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissTitle(false);

                //再延时2秒钟之后
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissTitle(true);
                    }
                }, 2000);
            }
        }, ANIMATOR_TIME);
    }

    /**
     * 进度条seekBar拖拽监听
     */
    private void addListener() {
        mProgressSb.setOnSeekBarChangeListener(NativePlayActivity.this);
        // Visibility is set when growing starts and when shrinking ends, so each bar stays visible
        // for the whole animation and leaves the layout only at height 0.
        mAniTopBarAppear.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mTitleBarLayout.setVisibility(View.VISIBLE);
            }
        });

        mAniTopBarDisappear.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mTitleBarLayout.setVisibility(View.GONE);
            }
        });

        mAniBottomBarAppear.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mOperateBarLl.setVisibility(View.VISIBLE);
            }
        });

        mAniBottomBarDisappear.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mOperateBarLl.setVisibility(View.GONE);
            }
        });
    }

    private void switchStatus(int state) {
        // Without a player nothing changes, not even mPlayState or the icon.
        if (mVideoPlayer == null) {
            return;
        }

        switch (state) {
            case STATE_PLAYING:
                // Skipping this when already playing avoids restarting the loop; progress 100
                // means the end was reached, so playback rewinds to 0 before starting.
                if (mPlayState != STATE_PLAYING) {
                    enableProgressListener(true);
                    if (mProgressSb.getProgress() == 100) {
                        mVideoPlayer.seekTo(0);
                    }
                    mVideoPlayer.start();
                }
                mPlayPauseIv.setImageResource(PAUSE);
                break;

            case STATE_PAUSE:
                enableProgressListener(false);
                if (mVideoPlayer.isPlaying()) {
                    mVideoPlayer.pause();
                }
                mPlayPauseIv.setImageResource(PLAY);
                break;

            case STATE_NONE:
                enableProgressListener(false);
                if (mVideoPlayer.isPlaying()) {
                    mVideoPlayer.pause();
                }
                mPlayPauseIv.setImageResource(PLAY);
                break;

            case STATE_OVER:
                mPlayPauseIv.setImageResource(PLAY);
                if (mVideoPlayer.isPlaying()) {
                    mVideoPlayer.pause();
                }
                enableProgressListener(false);
                break;
        }
        // Recorded even when nothing changed, so onPlayClicked always reflects the last request.
        mPlayState = state;
    }

    /**
     * 进度刷新循环
     */
    private void enableProgressListener(boolean isEnabled) {
        // Clearing first keeps at most one pending tick, however often play is pressed.
        mProgressHandler.removeCallbacksAndMessages(null);
        if (isEnabled) {
            //增加时间表循环
            mProgressHandler.sendEmptyMessageDelayed(MSG_PROGRESS, 500);
        }
    }

    private void updateProgress() {
        // The UI is updated only while playing. Progress is the position as a percent of the
        // duration, for example 15000 of 60000 ms gives 25 and the label 00:15.
        if (mVideoPlayer != null && mVideoPlayer.isPlaying()) {
            int position = mVideoPlayer.getCurrentPosition();
            int progress = (int) (position * 100f / mVideoDuration);
            mProgressSb.setProgress(progress);
            mCurrentTimeTv.setText(secondToStr(position / 1000));
            Log.d(TAG, "updateProgress:" + position);
            // At or past the duration, playback ends, the elapsed label is set to the total, and
            // the screen closes.
            if (position >= mVideoDuration) {
                switchStatus(STATE_OVER);
                mCurrentTimeTv.setText(secondToStr(mVideoDuration / 1000));
                exit();
            } else if (!mVideoPlayer.isPlaying()) {
                switchStatus(STATE_PAUSE);
                exit();

            }
        }
    }

    private void seekTo(int progress) {
        if (mVideoPlayer != null) {
            // Converts the percentage back to ms; setProgress inside updateProgress passes
            // fromUser false, so it does not trigger another seek.
            int playTime = (int) (progress / 100f * mVideoDuration);
            mVideoPlayer.seekTo(playTime);
            updateProgress();
        }
    }

    /**
     * 播放开始和播放停止的时候播放title和menu的动画效果
     */
    private void dismissTitle(boolean isDismiss) {
        // true hides the bars and false shows them; the opposite animators are cancelled so a bar
        // never grows and shrinks at once.
        if (isDismiss) {
            mAniTopBarAppear.cancel();
            mAniBottomBarAppear.cancel();

            mAniTopBarDisappear.start();
            mAniBottomBarDisappear.start();
        } else {
            mAniTopBarAppear.start();
            mAniBottomBarAppear.start();

            mAniTopBarDisappear.cancel();
            mAniBottomBarDisappear.cancel();
        }
    }

    private void releasePlayer() {
        // Pausing first stops the progress loop and sets the play icon; listeners are cleared
        // before release so the old player's callbacks no longer reach this activity.
        switchStatus(STATE_PAUSE);
        if (mVideoPlayer != null) {
            mVideoPlayer.stop();
            mVideoPlayer.setOnCompletionListener(null);
            mVideoPlayer.setOnPreparedListener(null);
            mVideoPlayer.setOnErrorListener(null);
            mVideoPlayer.setOnInfoListener(null);
            mVideoPlayer.release();
            mVideoPlayer = null;
        }
    }

    @OnClick(R.id.title_bar_back_iv)
    void onBackClicked(View view) {
        finish();
    }

    @OnClick(R.id.title_bar_func_iv)
    void onShareClicker(View v) {
        // Playback is paused before the share intent is sent.
        switchStatus(STATE_PAUSE);
        if (mFile != null) {
            IntentUtils.shareVideo(this, mFile, "");
        }
    }

    @OnClick(R.id.play_pause_iv)
    public void onPlayClicked() {
        if (mPlayState == STATE_PLAYING) {
            switchStatus(STATE_PAUSE);
        } else {
            switchStatus(STATE_PLAYING);
        }
    }

    @OnClick(R.id.display_ll)
    public void onSurfaceClick() {
        // A tap hides the bars when the title bar is visible and shows them otherwise, including
        // before the first appear animation.
        dismissTitle(mTitleBarLayout.getVisibility() == View.VISIBLE);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags seek; each step of a drag pauses and seeks, and onStopTrackingTouch
        // resumes playback.
        if (fromUser) {
            switchStatus(STATE_PAUSE);
            seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Ending a drag resumes playback even if it was paused before the drag began.
        switchStatus(STATE_PLAYING);
    }

    /**
     * 转换为分钟和秒
     */
    private String secondToStr(int second) {
        // Hours are shown only at one hour or more.
        // For example, 3725 s shows as "01:02:05".
        String hh = second / 3600 + "";
        String mm = second / 60 % 60 + "";
        String ss = second % 60 + "";
        if (hh.length() < 2) {
            hh = "0" + hh;
        }
        if (mm.length() < 2) {
            mm = "0" + mm;
        }
        if (ss.length() < 2) {
            ss = "0" + ss;
        }
        // Under an hour only minutes and seconds are shown: 75 s gives "01:15".
        if (second >= 3600) {
            return hh + ":" + mm + ":" + ss;
        }
        return mm + ":" + ss;
    }

    /**
     * 退出界面
     */
    private void exit() {
        // The bars are shown before the screen closes.
        dismissTitle(false);
        //动画结束之后退出播放界面
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }
}
