/*
 * Binds MessageDisplayActivity's playback screen: the video display, title and menu bars, progress
 * controls, and the recording and waiting indicators. The parent binding first handles the same
 * target and source. After that, six click handlers and one checked-change handler for recording
 * are routed to the activity's methods. unbind clears this class's fields and listeners first and
 * calls super.unbind last, reversing the order of construction.
 */
package com.bradelor.moduleperson.activity.alarm;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.video.GLVideoDisplay;
import com.bradelor.moduleperson.R;

public class MessageDisplayActivity_ViewBinding extends BaseMessageScreenInfoActivity_ViewBinding {
  /**
   * Typed as MessageDisplayActivity so this class can reach the subclass's own fields.
   */
  private MessageDisplayActivity target;

  /**
   * These seven views are kept only so that unbind can detach their listeners. view2131494112
   * holds the record CheckBox, whose listener is a checked-change listener rather than a click
   * listener.
   */
  private View view2131494120;

  private View view2131494104;

  private View view2131494100;

  private View view2131494112;

  private View view2131494126;

  private View view2131494117;

  private View view2131493480;

  @UiThread
  public MessageDisplayActivity_ViewBinding(MessageDisplayActivity target) {
    // With no explicit source view, lookups run against the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDisplayActivity_ViewBinding(final MessageDisplayActivity target, View source) {
    // The parent constructor runs first with the same target and source, so both bindings look up
    // ids in one view tree.
    super(target, source);

    this.target = target;

    View view;
    // The layout must hold a GLVideoDisplay under this id, or the typed lookup fails.
    target.mDisplay = Utils.findRequiredViewAsType(source, R.id.person_alarm_ja_display, "field 'mDisplay'", GLVideoDisplay.class);
    target.mTitleBarBgFl = Utils.findRequiredViewAsType(source, R.id.common_title_bg_fl, "field 'mTitleBarBgFl'", FrameLayout.class);
    target.mDisplayFl = Utils.findRequiredViewAsType(source, R.id.person_alarm_display_container_fl, "field 'mDisplayFl'", FrameLayout.class);
    target.mMenuLl = Utils.findRequiredViewAsType(source, R.id.person_alarm_display_menu_ll, "field 'mMenuLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.person_alarm_voice_tv, "field 'mVoiceTv' and method 'onClickVoice'");
    target.mVoiceTv = Utils.castView(view, R.id.person_alarm_voice_tv, "field 'mVoiceTv'", TextView.class);
    view2131494120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.person_alarm_full_screen_iv, "field 'mFullScreenIv' and method 'onClickFullScreen'");
    target.mFullScreenIv = Utils.castView(view, R.id.person_alarm_full_screen_iv, "field 'mFullScreenIv'", ImageView.class);
    view2131494104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFullScreen();
      }
    });
    // The divider is bound as a plain View, so no cast is applied.
    target.mTitleDivideLineV = Utils.findRequiredView(source, R.id.person_alarm_title_divide_line, "field 'mTitleDivideLineV'");
    target.mDurationTv = Utils.findRequiredViewAsType(source, R.id.person_alarm_duration_tv, "field 'mDurationTv'", TextView.class);
    target.mProgressTv = Utils.findRequiredViewAsType(source, R.id.person_alarm_display_progress_tv, "field 'mProgressTv'", TextView.class);
    target.mProgressSb = Utils.findRequiredViewAsType(source, R.id.person_alarm_progress_sb, "field 'mProgressSb'", SeekBar.class);
    target.mRecordingStateIv = Utils.findRequiredViewAsType(source, R.id.person_alarm_recording_state_iv, "field 'mRecordingStateIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.person_alarm_display_play_iv, "field 'mReplayIv' and method 'onClickReplay'");
    target.mReplayIv = Utils.castView(view, R.id.person_alarm_display_play_iv, "field 'mReplayIv'", ImageView.class);
    view2131494100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReplay();
      }
    });
    target.mPlayLl = Utils.findRequiredViewAsType(source, R.id.person_alarm_play_ll, "field 'mPlayLl'", LinearLayout.class);
    target.mTitleLl = Utils.findRequiredViewAsType(source, R.id.person_alarm_display_title_ll, "field 'mTitleLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.person_alarm_record_cb, "field 'mRecordCb' and method 'onCheckedRecord'");
    // The record box passes its new checked state p1 to onCheckedRecord without debouncing. The
    // call fires whenever the state changes, including changes made in code through setChecked.
    target.mRecordCb = Utils.castView(view, R.id.person_alarm_record_cb, "field 'mRecordCb'", CheckBox.class);
    view2131494112 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedRecord(p1);
      }
    });
    target.mWaitTipsLl = Utils.findRequiredViewAsType(source, R.id.person_alarm_wait_tips_ll, "field 'mWaitTipsLl'", LinearLayout.class);
    target.mWaitTimeTv = Utils.findRequiredViewAsType(source, R.id.person_alarm_wait_time_tv, "field 'mWaitTimeTv'", TextView.class);
    target.mLoadingIv = Utils.findRequiredViewAsType(source, R.id.person_alarm_loading, "field 'mLoadingIv'", ImageView.class);
    // The completed-video, screenshot and back views only trigger methods and are not stored in
    // activity fields, so the kept view fields are their only references here.
    view = Utils.findRequiredView(source, R.id.person_display_look_over_completed_video_tv, "method 'onClickCompletedVideo'");
    view2131494126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCompletedVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.person_alarm_screen_shot_tv, "method 'onClickCapture'");
    view2131494117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCapture();
      }
    });
    // This back container differs from the back icon field in BaseMessageScreenInfoActivity, which
    // uses common_title_back_iv.
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onClickBack'");
    view2131493480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    MessageDisplayActivity target = this.target;
    // A second unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDisplay = null;
    target.mTitleBarBgFl = null;
    target.mDisplayFl = null;
    target.mMenuLl = null;
    target.mVoiceTv = null;
    target.mFullScreenIv = null;
    target.mTitleDivideLineV = null;
    target.mDurationTv = null;
    target.mProgressTv = null;
    target.mProgressSb = null;
    target.mRecordingStateIv = null;
    target.mReplayIv = null;
    target.mPlayLl = null;
    target.mTitleLl = null;
    target.mRecordCb = null;
    target.mWaitTipsLl = null;
    target.mWaitTimeTv = null;
    target.mLoadingIv = null;

    // Each listener captures target, so detaching it drops the last link from the view back to the
    // activity.
    view2131494120.setOnClickListener(null);
    view2131494120 = null;
    view2131494104.setOnClickListener(null);
    view2131494104 = null;
    view2131494100.setOnClickListener(null);
    view2131494100 = null;
    ((CompoundButton) view2131494112).setOnCheckedChangeListener(null);
    view2131494112 = null;
    view2131494126.setOnClickListener(null);
    view2131494126 = null;
    view2131494117.setOnClickListener(null);
    view2131494117 = null;
    view2131493480.setOnClickListener(null);
    view2131493480 = null;

    // The parent's bindings are released last, after this class's own fields and listeners.
    super.unbind();
  }
}
