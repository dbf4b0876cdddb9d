/*
 * Binds the cloud record list screen to a CloudRecordActivity instance. It finds the title bar,
 * video area, playback controls and record list under one root view and stores them in the
 * activity's fields. It also attaches debouncing click listeners to four of these views, each
 * routing to its own handler on the activity. A missing or mistyped view throws during
 * construction. unbind nulls the activity's fields and detaches the listeners, and it throws if
 * called a second time.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.video.GLVideoDisplay;
import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.JARecyclerView;

public class CloudRecordActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. A null here marks the binding as already cleared.
     */
    private CloudRecordActivity target;

    /**
     * These fields exist only so unbind can detach the four listeners set in the constructor.
     */
    private View titleBarRightClickable;
    private View playOrPauseClickable;
    private View selectRecordClickable;
    private View fullscreenClickable;

    /**
     * Roots the search at the window's decor view, which only holds these views after the content
     * view is set.
     */
    @UiThread
    public CloudRecordActivity_ViewBinding(CloudRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CloudRecordActivity_ViewBinding(final CloudRecordActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleBarFl = Utils.findRequiredViewAsType(source, R.id.common_title_bg_fl, "field 'mTitleBarFl'", FrameLayout.class);
        // The title bar's second right-hand slot is both a field and the trigger for
        // onClickNorScreen.
        view = Utils.findRequiredView(source, R.id.common_title_right2_fl, "field 'mTitleBarRightFl' and method 'onClickNorScreen'");
        target.mTitleBarRightFl = Utils.castView(view, R.id.common_title_right2_fl, "field 'mTitleBarRightFl'", FrameLayout.class);
        titleBarRightClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickNorScreen(v);
            }
        });
        target.mTitleBarIv = Utils.findRequiredViewAsType(source, R.id.common_title_right_iv, "field 'mTitleBarIv'", ImageView.class);
        target.mVideoFl = Utils.findRequiredViewAsType(source, R.id.cloud_video_fl, "field 'mVideoFl'", FrameLayout.class);
        target.mGLVideoDisplay = Utils.findRequiredViewAsType(source, R.id.gl_video_display, "field 'mGLVideoDisplay'", GLVideoDisplay.class);
        target.mOperateBarLl = Utils.findRequiredViewAsType(source, R.id.operate_bar_ll, "field 'mOperateBarLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.play_or_pause_iv, "field 'mPlayOrPauseIv' and method 'onClickPlayOrPause'");
        target.mPlayOrPauseIv = Utils.castView(view, R.id.play_or_pause_iv, "field 'mPlayOrPauseIv'", ImageView.class);
        playOrPauseClickable = view;
        // The debouncing listener lets one click through and ignores the rest until the main
        // thread re-enables clicks, so a rapid double tap toggles playback once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickPlayOrPause(v);
            }
        });
        target.mCurrentTv = Utils.findRequiredViewAsType(source, R.id.current_time_tv, "field 'mCurrentTv'", TextView.class);
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.progress_sb, "field 'mSeekBar'", SeekBar.class);
        target.mTotalTv = Utils.findRequiredViewAsType(source, R.id.total_time_tv, "field 'mTotalTv'", TextView.class);
        // Tapping the record label calls onClickSelectRerode, which receives this TextView.
        view = Utils.findRequiredView(source, R.id.select_record_tv, "field 'mSelectRecordTv' and method 'onClickSelectRerode'");
        target.mSelectRecordTv = Utils.castView(view, R.id.select_record_tv, "field 'mSelectRecordTv'", TextView.class);
        selectRecordClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSelectRerode(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fullscreen_iv, "field 'mFullScreenIv' and method 'onClickFullScreen'");
        target.mFullScreenIv = Utils.castView(view, R.id.fullscreen_iv, "field 'mFullScreenIv'", ImageView.class);
        fullscreenClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFullScreen(v);
            }
        });
        // The list container, refresh layout and JARecyclerView are bound without listeners.
        // Refresh and item handling are left to the activity.
        target.mListLl = Utils.findRequiredViewAsType(source, R.id.recycler_list_ll, "field 'mListLl'", LinearLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecordRecyclerview = Utils.findRequiredViewAsType(source, R.id.record_recyclerView, "field 'mRecordRecyclerview'", JARecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target before the other steps makes a repeated call throw at the check instead
        // of dereferencing nulled fields.
        CloudRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBarFl = null;
        target.mTitleBarRightFl = null;
        target.mTitleBarIv = null;
        target.mVideoFl = null;
        target.mGLVideoDisplay = null;
        target.mOperateBarLl = null;
        target.mPlayOrPauseIv = null;
        target.mCurrentTv = null;
        target.mSeekBar = null;
        target.mTotalTv = null;
        target.mSelectRecordTv = null;
        target.mFullScreenIv = null;
        target.mListLl = null;
        target.swipeRefreshLayout = null;
        target.mRecordRecyclerview = null;

        // Detaching each listener releases the activity reference its anonymous class captured.
        // Each field is then nulled.
        titleBarRightClickable.setOnClickListener(null);
        titleBarRightClickable = null;
        playOrPauseClickable.setOnClickListener(null);
        playOrPauseClickable = null;
        selectRecordClickable.setOnClickListener(null);
        selectRecordClickable = null;
        fullscreenClickable.setOnClickListener(null);
        fullscreenClickable = null;
    }
}
