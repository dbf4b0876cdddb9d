/*
 * Binds the cloud recording playback screen to a CloudRecordActivity02 instance. It finds that
 * screen's views under one root view, stores them in the activity's fields, and wires 15 clickable
 * views to the activity's click handlers through debouncing listeners. Landscape and portrait
 * controls share handlers: both record buttons call onClickRecord, both voice buttons call
 * onClickVoice, both capture buttons call onClickCapture, and the time text and date icon both
 * call onClickSelectTime. A missing or mistyped view stops construction with an exception. unbind
 * reverses the binding by nulling the activity's fields and detaching every listener, and it may
 * run only once.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.video.GLVideoDisplay;
import com.bradelor.moduleperson.R;

public class CloudRecordActivity02_ViewBinding implements Unbinder {
    /**
     * Activity that receives the views. unbind sets it to null, and that null is how a second
     * unbind call is detected.
     */
    private CloudRecordActivity02 target;

    /**
     * Each of these fields holds a view that got a listener, so unbind can remove that listener.
     * This includes views with no field on the activity, such as previous_day_iv and capture_iv.
     */
    private View videoIvClickable;
    private View horVideoClickable;
    private View voiceIvClickable;
    private View horVoiceClickable;
    private View exitFullscreenIvClickable;
    private View playOrPauseIvClickable;
    private View fullscreenIvClickable;
    private View channelTvClickable;
    private View displayCurrentTimeTvClickable;
    private View nextDayIvClickable;
    private View previousDayIvClickable;
    private View displayDateIvClickable;
    private View captureIvClickable;
    private View horCaptureClickable;
    private View cloudServiceIvClickable;

    /**
     * Searches from the window's decor view, so it only finds the views once the activity's
     * content view has been set. Called earlier, the first required lookup throws.
     */
    @UiThread
    public CloudRecordActivity02_ViewBinding(CloudRecordActivity02 target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws IllegalStateException if the ID is absent under source or the view is of
     * another type. The exception message names the field or method from the description string.
     * Binding stops at that view and leaves the later fields unset.
     */
    @UiThread
    public CloudRecordActivity02_ViewBinding(final CloudRecordActivity02 target, View source) {
        this.target = target;

        // Reused for every clickable view. It holds the raw lookup result while the view is cast
        // into its field, kept for unbind, and given its listener.
        View view;
        target.mTitleBackFl = Utils.findRequiredViewAsType(source, R.id.common_title_back_fl, "field 'mTitleBackFl'", RelativeLayout.class);
        target.mHorFunctionLl = Utils.findRequiredViewAsType(source, R.id.hor_function, "field 'mHorFunctionLl'", LinearLayout.class);
        // Uses findRequiredView and castView instead of findRequiredViewAsType because the same
        // view also needs a listener. castView throws if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.video_iv, "field 'mVideoIv' and method 'onClickRecord'");
        target.mVideoIv = Utils.castView(view, R.id.video_iv, "field 'mVideoIv'", ImageView.class);
        videoIvClickable = view;
        // DebouncingOnClickListener drops further clicks until the main thread has run its
        // re-enable step, so a fast double tap calls onClickRecord once. The anonymous listener
        // captures target, which is why unbind must detach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRecord(v);
            }
        });
        // The landscape record button shares onClickRecord with video_iv. The handler receives the
        // tapped view and can tell the two apart by it.
        view = Utils.findRequiredView(source, R.id.hor_video, "field 'mHorVideoIv' and method 'onClickRecord'");
        target.mHorVideoIv = Utils.castView(view, R.id.hor_video, "field 'mHorVideoIv'", ImageView.class);
        horVideoClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRecord(v);
            }
        });
        // The portrait voice button and hor_voice below both route to onClickVoice with the tapped
        // view.
        view = Utils.findRequiredView(source, R.id.voice_iv, "field 'mVoiceIv' and method 'onClickVoice'");
        target.mVoiceIv = Utils.castView(view, R.id.voice_iv, "field 'mVoiceIv'", ImageView.class);
        voiceIvClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickVoice(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.hor_voice, "field 'mHorVoiceIv' and method 'onClickVoice'");
        target.mHorVoiceIv = Utils.castView(view, R.id.hor_voice, "field 'mHorVoiceIv'", ImageView.class);
        horVoiceClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickVoice(v);
            }
        });
        // The exit button has its own handler, separate from fullscreen_iv's onClickFullScreen
        // further down.
        view = Utils.findRequiredView(source, R.id.exit_fullscreen_iv, "field 'mExitFullScreenIv' and method 'onClickExitFullScreen'");
        target.mExitFullScreenIv = Utils.castView(view, R.id.exit_fullscreen_iv, "field 'mExitFullScreenIv'", ImageView.class);
        exitFullscreenIvClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickExitFullScreen(v);
            }
        });
        // Lookups like this one take no listener, but they throw the same way on a missing or
        // wrongly typed view.
        target.mVideoFl = Utils.findRequiredViewAsType(source, R.id.cloud_video_fl, "field 'mVideoFl'", FrameLayout.class);
        target.mCenterLl = Utils.findRequiredViewAsType(source, R.id.time_control_ll, "field 'mCenterLl'", LinearLayout.class);
        target.mTimeLl = Utils.findRequiredViewAsType(source, R.id.recycler_list_ll, "field 'mTimeLl'", FrameLayout.class);
        target.mGLVideoDisplay = Utils.findRequiredViewAsType(source, R.id.gl_video_display, "field 'mGLVideoDisplay'", GLVideoDisplay.class);
        target.mOperateBarLl = Utils.findRequiredViewAsType(source, R.id.operate_bar_ll, "field 'mOperateBarLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.play_or_pause_iv, "field 'mPlayOrPauseIv' and method 'onClickPlayOrPause'");
        target.mPlayOrPauseIv = Utils.castView(view, R.id.play_or_pause_iv, "field 'mPlayOrPauseIv'", ImageView.class);
        playOrPauseIvClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickPlayOrPause(v);
            }
        });
        target.mCurrentTv = Utils.findRequiredViewAsType(source, R.id.current_time_tv, "field 'mCurrentTv'", TextView.class);
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.progress_sb, "field 'mSeekBar'", SeekBar.class);
        target.mTotalTv = Utils.findRequiredViewAsType(source, R.id.total_time_tv, "field 'mTotalTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fullscreen_iv, "field 'mFullScreenIv' and method 'onClickFullScreen'");
        target.mFullScreenIv = Utils.castView(view, R.id.fullscreen_iv, "field 'mFullScreenIv'", ImageView.class);
        fullscreenIvClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFullScreen(v);
            }
        });
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.channel_tv, "field 'mChannelTv' and method 'onClickedChannel'");
        target.mChannelTv = Utils.castView(view, R.id.channel_tv, "field 'mChannelTv'", TextView.class);
        channelTvClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickedChannel(v);
            }
        });
        target.mTimeControlLl = Utils.findRequiredViewAsType(source, R.id.date_time_ll, "field 'mTimeControlLl'", LinearLayout.class);
        // This text and display_date_iv further down both call onClickSelectTime.
        view = Utils.findRequiredView(source, R.id.display_current_time_tv, "field 'mCurrentTimeTv' and method 'onClickSelectTime'");
        target.mCurrentTimeTv = Utils.castView(view, R.id.display_current_time_tv, "field 'mCurrentTimeTv'", TextView.class);
        displayCurrentTimeTvClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSelectTime(v);
            }
        });
        target.mTotalTimeTv = Utils.findRequiredViewAsType(source, R.id.display_current_record_time_tv, "field 'mTotalTimeTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.next_day_iv, "field 'mNextDayIv' and method 'onClickedNextIv'");
        target.mNextDayIv = Utils.castView(view, R.id.next_day_iv, "field 'mNextDayIv'", ImageView.class);
        nextDayIvClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickedNextIv(v);
            }
        });
        target.mLoadingPb = Utils.findRequiredViewAsType(source, R.id.cloud_loading_pb, "field 'mLoadingPb'", ProgressBar.class);
        target.mTimeLineFl = Utils.findRequiredViewAsType(source, R.id.time_line_container_fl, "field 'mTimeLineFl'", FrameLayout.class);
        // From here on the views only get listeners, since the activity has no field for them. The
        // Clickable fields are the only references unbind has for detaching these listeners.
        view = Utils.findRequiredView(source, R.id.previous_day_iv, "method 'onClickedPreIv'");
        previousDayIvClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickedPreIv(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.display_date_iv, "method 'onClickSelectTime'");
        displayDateIvClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSelectTime(v);
            }
        });
        // The portrait capture icon and hor_capture below both call onClickCapture.
        view = Utils.findRequiredView(source, R.id.capture_iv, "method 'onClickCapture'");
        captureIvClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCapture(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.hor_capture, "method 'onClickCapture'");
        horCaptureClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCapture(v);
            }
        });
        // This is the last listener attached, so every field and listener above is already set
        // once construction returns normally.
        view = Utils.findRequiredView(source, R.id.cloud_service_iv, "method 'onClickCloudService'");
        cloudServiceIvClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCloudService(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Takes target into a local and clears the field before any other work. A repeated call
        // then finds null and throws instead of touching the views again.
        CloudRecordActivity02 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields stops the activity from holding view references after unbind. The
        // views themselves stay in the layout.
        target.mTitleBackFl = null;
        target.mHorFunctionLl = null;
        target.mVideoIv = null;
        target.mHorVideoIv = null;
        target.mVoiceIv = null;
        target.mHorVoiceIv = null;
        target.mExitFullScreenIv = null;
        target.mVideoFl = null;
        target.mCenterLl = null;
        target.mTimeLl = null;
        target.mGLVideoDisplay = null;
        target.mOperateBarLl = null;
        target.mPlayOrPauseIv = null;
        target.mCurrentTv = null;
        target.mSeekBar = null;
        target.mTotalTv = null;
        target.mFullScreenIv = null;
        target.mTitleTv = null;
        target.mChannelTv = null;
        target.mTimeControlLl = null;
        target.mCurrentTimeTv = null;
        target.mTotalTimeTv = null;
        target.mNextDayIv = null;
        target.mLoadingPb = null;
        target.mTimeLineFl = null;

        // Removing each listener drops its captured reference to the activity. Each Clickable
        // field is nulled right after, so this block would throw NullPointerException on a second
        // pass, which the target check above rules out.
        videoIvClickable.setOnClickListener(null);
        videoIvClickable = null;
        horVideoClickable.setOnClickListener(null);
        horVideoClickable = null;
        voiceIvClickable.setOnClickListener(null);
        voiceIvClickable = null;
        horVoiceClickable.setOnClickListener(null);
        horVoiceClickable = null;
        exitFullscreenIvClickable.setOnClickListener(null);
        exitFullscreenIvClickable = null;
        playOrPauseIvClickable.setOnClickListener(null);
        playOrPauseIvClickable = null;
        fullscreenIvClickable.setOnClickListener(null);
        fullscreenIvClickable = null;
        channelTvClickable.setOnClickListener(null);
        channelTvClickable = null;
        displayCurrentTimeTvClickable.setOnClickListener(null);
        displayCurrentTimeTvClickable = null;
        nextDayIvClickable.setOnClickListener(null);
        nextDayIvClickable = null;
        previousDayIvClickable.setOnClickListener(null);
        previousDayIvClickable = null;
        displayDateIvClickable.setOnClickListener(null);
        displayDateIvClickable = null;
        captureIvClickable.setOnClickListener(null);
        captureIvClickable = null;
        horCaptureClickable.setOnClickListener(null);
        horCaptureClickable = null;
        cloudServiceIvClickable.setOnClickListener(null);
        cloudServiceIvClickable = null;
    }
}
