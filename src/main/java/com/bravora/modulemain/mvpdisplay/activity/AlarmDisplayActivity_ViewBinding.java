/*
 * Connects the alarm playback screen's layout views to fields of AlarmDisplayActivity and routes
 * their clicks and check changes to its handler methods. The constructor looks up each view by id
 * in the given root and stores it on the activity. It keeps its own reference to every view that
 * received a listener. unbind later clears the activity fields and detaches those listeners; it
 * must follow construction and can succeed only once.
 */
package com.bravora.modulemain.mvpdisplay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.view.JAGLSurfaceView;
import com.bravora.modulemain.R;

/**
 * Serves as the Unbinder for one activity instance; the target reference links the two until
 * unbind runs.
 */
public class AlarmDisplayActivity_ViewBinding implements Unbinder {
  private AlarmDisplayActivity target;

  /**
   * References to the views that got listeners, kept only so unbind can detach them; views bound
   * solely to fields are not stored here.
   */
  private View mSoundTvView;
  private View mFullScreenIvView;
  private View mReplayIvView;
  private View mRecordCbView;
  private View mBackFlView;
  private View mLookOverView;
  private View mScreenShotView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  @UiThread
  public AlarmDisplayActivity_ViewBinding(AlarmDisplayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlarmDisplayActivity_ViewBinding(final AlarmDisplayActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the quoted field or method when the id is
    // missing or the view has the wrong type. A layout change that drops or retypes one of these
    // ids therefore breaks the screen at binding time.
    target.mTitleFl = Utils.findRequiredViewAsType(source, R.id.common_title_bg_fl, "field 'mTitleFl'", FrameLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mTitleTv'", TextView.class);
    target.mDisplay = Utils.findRequiredViewAsType(source, R.id.person_alarm_ja_display, "field 'mDisplay'", JAGLSurfaceView.class);
    target.mDisplayFl = Utils.findRequiredViewAsType(source, R.id.person_alarm_display_container_fl, "field 'mDisplayFl'", FrameLayout.class);
    target.mMenuLl = Utils.findRequiredViewAsType(source, R.id.person_alarm_display_menu_ll, "field 'mMenuLl'", LinearLayout.class);
    // Reused for each view that needs both a field and a listener: it is looked up once, cast into
    // the field, kept for unbinding, and then given the handler.
    View view;
    view = Utils.findRequiredView(source, R.id.person_alarm_voice_tv, "field 'mSoundTv' and method 'onSoundClicked'");
    target.mSoundTv = Utils.castView(view, R.id.person_alarm_voice_tv, "field 'mSoundTv'", TextView.class);
    mSoundTvView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap does not run onSoundClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSoundClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.person_alarm_full_screen_iv, "field 'mFullScreenIv' and method 'onFullScreenClicked'");
    target.mFullScreenIv = Utils.castView(view, R.id.person_alarm_full_screen_iv, "field 'mFullScreenIv'", ImageView.class);
    mFullScreenIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFullScreenClicked();
      }
    });
    target.mTitleDivideLineV = Utils.findRequiredView(source, R.id.person_alarm_title_divide_line, "field 'mTitleDivideLineV'");
    target.mDurationTv = Utils.findRequiredViewAsType(source, R.id.person_alarm_duration_tv, "field 'mDurationTv'", TextView.class);
    target.mProgressTv = Utils.findRequiredViewAsType(source, R.id.person_alarm_display_progress_tv, "field 'mProgressTv'", TextView.class);
    target.mProgressSb = Utils.findRequiredViewAsType(source, R.id.person_alarm_progress_sb, "field 'mProgressSb'", SeekBar.class);
    target.mDisplayFloatRecordStatusV = Utils.findRequiredView(source, R.id.person_alarm_record_status_v, "field 'mDisplayFloatRecordStatusV'");
    target.mDisplayFloatRecordStatusTv = Utils.findRequiredViewAsType(source, R.id.person_alarm_record_status_tv, "field 'mDisplayFloatRecordStatusTv'", TextView.class);
    target.mDisplayFloatRecordStatusLl = Utils.findRequiredViewAsType(source, R.id.person_alarm_record_status_ll, "field 'mDisplayFloatRecordStatusLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.person_alarm_display_play_iv, "field 'mReplayIv' and method 'onReplayClicked'");
    target.mReplayIv = Utils.castView(view, R.id.person_alarm_display_play_iv, "field 'mReplayIv'", ImageView.class);
    mReplayIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReplayClicked();
      }
    });
    target.mPlayLl = Utils.findRequiredViewAsType(source, R.id.person_alarm_play_ll, "field 'mPlayLl'", LinearLayout.class);
    target.mTitleLl = Utils.findRequiredViewAsType(source, R.id.person_alarm_display_title_ll, "field 'mTitleLl'", LinearLayout.class);
    // The record checkbox gets a checked-change listener instead of a debounced click. Every state
    // change, including one made from code with setChecked, passes the new state to
    // onRecordCheckedChanged.
    view = Utils.findRequiredView(source, R.id.person_alarm_record_cb, "field 'mRecordCb' and method 'onRecordCheckedChanged'");
    target.mRecordCb = Utils.castView(view, R.id.person_alarm_record_cb, "field 'mRecordCb'", CheckBox.class);
    mRecordCbView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRecordCheckedChanged(p1);
      }
    });
    target.mWaitTipsLl = Utils.findRequiredViewAsType(source, R.id.person_alarm_wait_tips_ll, "field 'mWaitTipsLl'", LinearLayout.class);
    target.mWaitTimeTv = Utils.findRequiredViewAsType(source, R.id.person_alarm_wait_time_tv, "field 'mWaitTimeTv'", TextView.class);
    target.noVideoRv = Utils.findRequiredViewAsType(source, R.id.no_vide_rv, "field 'noVideoRv'", RelativeLayout.class);
    // The back, completed-video and screenshot views have no activity field; only the view is kept
    // here so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onBackClicked'");
    mBackFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.person_display_look_over_completed_video_tv, "method 'onCompletedVideoClicked'");
    mLookOverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompletedVideoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.person_alarm_screen_shot_tv, "method 'onClickCapture'");
    mScreenShotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCapture();
      }
    });
  }

  /**
   * Nulls the target first so a second call hits the already-cleared check, then clears every
   * activity field and detaches each listener. The listeners hold the activity, so leaving them on
   * the views would keep it reachable.
   */
  @Override
  @CallSuper
  public void unbind() {
    AlarmDisplayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleFl = null;
    target.mTitleTv = null;
    target.mDisplay = null;
    target.mDisplayFl = null;
    target.mMenuLl = null;
    target.mSoundTv = null;
    target.mFullScreenIv = null;
    target.mTitleDivideLineV = null;
    target.mDurationTv = null;
    target.mProgressTv = null;
    target.mProgressSb = null;
    target.mDisplayFloatRecordStatusV = null;
    target.mDisplayFloatRecordStatusTv = null;
    target.mDisplayFloatRecordStatusLl = null;
    target.mReplayIv = null;
    target.mPlayLl = null;
    target.mTitleLl = null;
    target.mRecordCb = null;
    target.mWaitTipsLl = null;
    target.mWaitTimeTv = null;
    target.noVideoRv = null;

    mSoundTvView.setOnClickListener(null);
    mSoundTvView = null;
    mFullScreenIvView.setOnClickListener(null);
    mFullScreenIvView = null;
    mReplayIvView.setOnClickListener(null);
    mReplayIvView = null;
    ((CompoundButton) mRecordCbView).setOnCheckedChangeListener(null);
    mRecordCbView = null;
    mBackFlView.setOnClickListener(null);
    mBackFlView = null;
    mLookOverView.setOnClickListener(null);
    mLookOverView = null;
    mScreenShotView.setOnClickListener(null);
    mScreenShotView = null;
  }
}
