/*
 * Binds the views of a MessageDisplayActivityV2 layout into the activity's fields and sends
 * clicks, plus state changes of the record checkbox, to the activity's handler methods. The
 * constructor looks up each id under one root view, casts each view to its field's type, and keeps
 * every view that gets a listener in a private field of this binder. unbind reverses all of it: it
 * clears each activity field and detaches each listener. It may run only once, and the activity
 * must not touch the bound views afterwards. Everything is meant to run on the UI thread.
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
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.view.JAGLSurfaceView;
import com.bravora.modulemain.R;

/**
 * Holds the activity and the views that carry listeners, so unbind can undo exactly what the
 * constructor set up.
 */
public class MessageDisplayActivityV2_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null value to detect a second call.
   */
  private MessageDisplayActivityV2 target;

  /**
   * This field and the six that follow are the only handles this binder keeps for removing
   * listeners, because unbind nulls the activity's own fields first.
   */
  private View voiceTvView;

  private View fullScreenIvView;

  private View replayIvView;

  private View recordCbView;

  private View lookOverCompletedVideoTvView;

  /**
   * The back area and the screenshot view below have no field in the activity, so these two fields
   * are the only references to them.
   */
  private View titleBackFlView;

  private View screenShotTvView;

  @UiThread
  public MessageDisplayActivityV2_ViewBinding(MessageDisplayActivityV2 target) {
    // Uses the window's decor view as the root, so any id in the activity's window can be found.
    // The content view must already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDisplayActivityV2_ViewBinding(final MessageDisplayActivityV2 target,
      View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException if the id is missing, and the quoted
    // description appears in that error; a view of the wrong type also fails here. The layout must
    // therefore contain every id looked up this way.
    target.mDisplay = Utils.findRequiredViewAsType(source, R.id.person_alarm_ja_display, "field 'mDisplay'", JAGLSurfaceView.class);
    target.mTitleBarBgFl = Utils.findRequiredViewAsType(source, R.id.common_title_bg_fl, "field 'mTitleBarBgFl'", FrameLayout.class);
    target.mDisplayFl = Utils.findRequiredViewAsType(source, R.id.person_alarm_display_container_fl, "field 'mDisplayFl'", FrameLayout.class);
    target.mMenuLl = Utils.findRequiredViewAsType(source, R.id.person_alarm_display_menu_ll, "field 'mMenuLl'", LinearLayout.class);
    View view;
    // Finds the view once, then casts it for the field and gives it a listener, so the field and
    // the clickable view are always the same object.
    view = Utils.findRequiredView(source, R.id.person_alarm_voice_tv, "field 'mVoiceTv' and method 'onClickVoice'");
    target.mVoiceTv = Utils.castView(view, R.id.person_alarm_voice_tv, "field 'mVoiceTv'", TextView.class);
    voiceTvView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the main thread's
    // next posted pass, so a quick double tap calls onClickVoice only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickVoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.person_alarm_full_screen_iv, "field 'mFullScreenIv' and method 'onClickFullScreen'");
    target.mFullScreenIv = Utils.castView(view, R.id.person_alarm_full_screen_iv, "field 'mFullScreenIv'", ImageView.class);
    fullScreenIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFullScreen();
      }
    });
    // Left as a plain View with no cast, so any view type under this id is accepted.
    target.mTitleDivideLineV = Utils.findRequiredView(source, R.id.person_alarm_title_divide_line, "field 'mTitleDivideLineV'");
    target.mDurationTv = Utils.findRequiredViewAsType(source, R.id.person_alarm_duration_tv, "field 'mDurationTv'", TextView.class);
    target.mProgressTv = Utils.findRequiredViewAsType(source, R.id.person_alarm_display_progress_tv, "field 'mProgressTv'", TextView.class);
    target.mProgressSb = Utils.findRequiredViewAsType(source, R.id.person_alarm_progress_sb, "field 'mProgressSb'", SeekBar.class);
    // Plain findViewById returns null when the layout lacks this id, so the activity has to
    // null-check this field before using it.
    target.mDisplayFloatRecordStatusV = source.findViewById(R.id.person_alarm_record_status_v);
    // Optional lookups leave the field null when the id is absent, but they still fail if the view
    // exists and has another type.
    target.mDisplayFloatRecordStatusTv = Utils.findOptionalViewAsType(source, R.id.person_alarm_record_status_tv, "field 'mDisplayFloatRecordStatusTv'", TextView.class);
    target.mDisplayFloatRecordStatusLl = Utils.findOptionalViewAsType(source, R.id.person_alarm_record_status_ll, "field 'mDisplayFloatRecordStatusLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.person_alarm_display_play_iv, "field 'mReplayIv' and method 'onClickReplay'");
    target.mReplayIv = Utils.castView(view, R.id.person_alarm_display_play_iv, "field 'mReplayIv'", ImageView.class);
    replayIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickReplay();
      }
    });
    target.mPlayLl = Utils.findRequiredViewAsType(source, R.id.person_alarm_play_ll, "field 'mPlayLl'", LinearLayout.class);
    target.mTitleLl = Utils.findRequiredViewAsType(source, R.id.person_alarm_display_title_ll, "field 'mTitleLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.person_alarm_record_cb, "field 'mRecordCb' and method 'onCheckedRecord'");
    target.mRecordCb = Utils.castView(view, R.id.person_alarm_record_cb, "field 'mRecordCb'", CheckBox.class);
    recordCbView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Forwards the new checked state with no debouncing. CompoundButton also calls this when
        // code changes the state through setChecked, not only when the user taps.
        target.onCheckedRecord(isChecked);
      }
    });
    target.mWaitTipsLl = Utils.findRequiredViewAsType(source, R.id.person_alarm_wait_tips_ll, "field 'mWaitTipsLl'", LinearLayout.class);
    target.mWaitTimeTv = Utils.findRequiredViewAsType(source, R.id.person_alarm_wait_time_tv, "field 'mWaitTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.person_display_look_over_completed_video_tv, "field 'personDisplayLookOverCompletedVideoTv' and method 'onClickCompletedVideo'");
    target.personDisplayLookOverCompletedVideoTv = Utils.castView(view, R.id.person_display_look_over_completed_video_tv, "field 'personDisplayLookOverCompletedVideoTv'", TextView.class);
    lookOverCompletedVideoTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCompletedVideo();
      }
    });
    // The description names only the method, because no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onClickBack'");
    titleBackFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.person_alarm_screen_shot_tv, "method 'onClickCapture'");
    screenShotTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCapture();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local first, so the nulling below still reaches the activity after
    // the field is cleared.
    MessageDisplayActivityV2 target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these activity fields throws NullPointerException, so the activity
    // must stop touching views once it has unbound.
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
    target.mDisplayFloatRecordStatusV = null;
    target.mDisplayFloatRecordStatusTv = null;
    target.mDisplayFloatRecordStatusLl = null;
    target.mReplayIv = null;
    target.mPlayLl = null;
    target.mTitleLl = null;
    target.mRecordCb = null;
    target.mWaitTipsLl = null;
    target.mWaitTimeTv = null;
    target.personDisplayLookOverCompletedVideoTv = null;

    // Each anonymous listener captured the activity, so detaching it drops that reference before
    // the view reference is dropped.
    voiceTvView.setOnClickListener(null);
    voiceTvView = null;
    fullScreenIvView.setOnClickListener(null);
    fullScreenIvView = null;
    replayIvView.setOnClickListener(null);
    replayIvView = null;
    ((CompoundButton) recordCbView).setOnCheckedChangeListener(null);
    recordCbView = null;
    lookOverCompletedVideoTvView.setOnClickListener(null);
    lookOverCompletedVideoTvView = null;
    titleBackFlView.setOnClickListener(null);
    titleBackFlView = null;
    screenShotTvView.setOnClickListener(null);
    screenShotTvView = null;
  }
}
