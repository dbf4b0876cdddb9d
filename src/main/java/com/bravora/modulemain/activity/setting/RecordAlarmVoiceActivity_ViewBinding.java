/*
 * Binds RecordAlarmVoiceActivity's views and click actions through ButterKnife. The constructor
 * finds each view by id under a root view, assigns it to the activity's fields, and gives the
 * play, done, local audio and back views debounced listeners that call activity methods. Those
 * four views are also kept privately so unbind() can remove their listeners. unbind() clears the
 * activity fields and listeners once; calling it again throws.
 */
package com.bravora.modulemain.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class RecordAlarmVoiceActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); the null check there uses it to reject a repeated unbind.
   */
  private RecordAlarmVoiceActivity target;

  private View view2131495172;

  private View view2131494105;

  private View view2131495496;

  private View view2131493588;

  @UiThread
  public RecordAlarmVoiceActivity_ViewBinding(RecordAlarmVoiceActivity target) {
    // Looks up views under the window's decor view, so the activity's content must already hold
    // every required id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordAlarmVoiceActivity_ViewBinding(final RecordAlarmVoiceActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException with the quoted field name if the id is
    // missing or has the wrong type, so binding stops at the first layout mismatch.
    target.mRecordTipTv = Utils.findRequiredViewAsType(source, R.id.record_tip_tv, "field 'mRecordTipTv'", TextView.class);
    target.mRecordIv = Utils.findRequiredViewAsType(source, R.id.record_iv, "field 'mRecordIv'", ImageView.class);
    target.mVoiceRecordFl = Utils.findRequiredViewAsType(source, R.id.voice_record_fl, "field 'mVoiceRecordFl'", FrameLayout.class);
    // The view is fetched untyped first so the same reference can be cast for the field, saved for
    // unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.play_btn, "field 'mPlayBtn' and method 'play'");
    target.mPlayBtn = Utils.castView(view, R.id.play_btn, "field 'mPlayBtn'", Button.class);
    view2131495172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.play();
      }
    });
    view = Utils.findRequiredView(source, R.id.done_btn, "field 'mDoneBtn' and method 'complete'");
    target.mDoneBtn = Utils.castView(view, R.id.done_btn, "field 'mDoneBtn'", Button.class);
    view2131494105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.complete();
      }
    });
    target.mSelectAudioRl = Utils.findRequiredViewAsType(source, R.id.select_local_audio_rl, "field 'mSelectAudioRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.select_local_audio_tv, "field 'mSelectLocalAudioTv' and method 'selectLocalAudio'");
    target.mSelectLocalAudioTv = Utils.castView(view, R.id.select_local_audio_tv, "field 'mSelectLocalAudioTv'", TextView.class);
    view2131495496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectLocalAudio();
      }
    });
    target.mDurationTv = Utils.findRequiredViewAsType(source, R.id.record_duration_tv, "field 'mDurationTv'", TextView.class);
    // The back view has no activity field; view2131493588 is its only stored reference, kept so
    // its listener can be removed.
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onClickBack'");
    view2131493588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordAlarmVoiceActivity target = this.target;
    // target is cleared before the fields so a second call fails here rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecordTipTv = null;
    target.mRecordIv = null;
    target.mVoiceRecordFl = null;
    target.mPlayBtn = null;
    target.mDoneBtn = null;
    target.mSelectAudioRl = null;
    target.mSelectLocalAudioTv = null;
    target.mDurationTv = null;

    // Removing the listeners drops the views' references to the captured activity, so views that
    // outlive it do not keep it reachable.
    view2131495172.setOnClickListener(null);
    view2131495172 = null;
    view2131494105.setOnClickListener(null);
    view2131494105 = null;
    view2131495496.setOnClickListener(null);
    view2131495496 = null;
    view2131493588.setOnClickListener(null);
    view2131493588 = null;
  }
}
