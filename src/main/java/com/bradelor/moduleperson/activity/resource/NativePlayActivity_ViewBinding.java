/*
 * Binds NativePlayActivity's annotated fields to views found under a root view, sends clicks on
 * four of them to the activity's handlers, and undoes all of it in unbind. Each lookup throws with
 * a message naming the field when the view is missing or has the wrong type. The four clickable
 * views are kept in fields so unbind can detach their listeners, and unbind may run only once
 * because it throws when the target is already cleared.
 */
package com.bradelor.moduleperson.activity.resource;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.widget.SimpleSurfaceView;

public class NativePlayActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that to detect a second call.
   */
  private NativePlayActivity target;

  /**
   * These four fields hold the back, share, play/pause and display views, in that order, so unbind
   * can remove their click listeners.
   */
  private View view2131494413;

  private View view2131494415;

  private View view2131494167;

  private View view2131493600;

  @UiThread
  public NativePlayActivity_ViewBinding(NativePlayActivity target) {
    // Uses the activity's decor view as root, so any view in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NativePlayActivity_ViewBinding(final NativePlayActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar_layout, "field 'mTitleBarLayout'", RelativeLayout.class);
    // A view with both a field and a click handler is looked up once, cast for the field, then
    // given its listener.
    view = Utils.findRequiredView(source, R.id.title_bar_back_iv, "field 'mTitleBarBackIv' and method 'onBackClicked'");
    target.mTitleBarBackIv = Utils.castView(view, R.id.title_bar_back_iv, "field 'mTitleBarBackIv'", ImageView.class);
    view2131494413 = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap runs
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
    target.mTitleBarThemeTv = Utils.findRequiredViewAsType(source, R.id.title_bar_theme_tv, "field 'mTitleBarThemeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_bar_func_iv, "field 'mTitleBarFuncIv' and method 'onShareClicker'");
    target.mTitleBarFuncIv = Utils.castView(view, R.id.title_bar_func_iv, "field 'mTitleBarFuncIv'", ImageView.class);
    view2131494415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClicker(p0);
      }
    });
    target.mCurrentTimeTv = Utils.findRequiredViewAsType(source, R.id.current_time_tv, "field 'mCurrentTimeTv'", TextView.class);
    target.mProgressSb = Utils.findRequiredViewAsType(source, R.id.progress_sb, "field 'mProgressSb'", SeekBar.class);
    target.mTotalTimeTv = Utils.findRequiredViewAsType(source, R.id.total_time_tv, "field 'mTotalTimeTv'", TextView.class);
    target.mOperateBarLl = Utils.findRequiredViewAsType(source, R.id.operate_bar_ll, "field 'mOperateBarLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.play_pause_iv, "field 'mPlayPauseIv' and method 'onPlayClicked'");
    target.mPlayPauseIv = Utils.castView(view, R.id.play_pause_iv, "field 'mPlayPauseIv'", ImageView.class);
    view2131494167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onPlayClicked and onSurfaceClick take no argument, so the clicked view is not passed on.
        target.onPlayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.display_ll, "field 'mDisplayLl' and method 'onSurfaceClick'");
    target.mDisplayLl = Utils.castView(view, R.id.display_ll, "field 'mDisplayLl'", LinearLayout.class);
    view2131493600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSurfaceClick();
      }
    });
    target.mVideoSurface = Utils.findRequiredViewAsType(source, R.id.video_preview_sv, "field 'mVideoSurface'", SimpleSurfaceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NativePlayActivity target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarLayout = null;
    target.mTitleBarBackIv = null;
    target.mTitleBarThemeTv = null;
    target.mTitleBarFuncIv = null;
    target.mCurrentTimeTv = null;
    target.mProgressSb = null;
    target.mTotalTimeTv = null;
    target.mOperateBarLl = null;
    target.mPlayPauseIv = null;
    target.mDisplayLl = null;
    target.mVideoSurface = null;

    // Listeners are removed before the references are dropped so these views no longer call into
    // the activity.
    view2131494413.setOnClickListener(null);
    view2131494413 = null;
    view2131494415.setOnClickListener(null);
    view2131494415 = null;
    view2131494167.setOnClickListener(null);
    view2131494167 = null;
    view2131493600.setOnClickListener(null);
    view2131493600 = null;
  }
}
