/*
 * Attaches the teaching-video row of AdvanceUserHelpActivity to its onClickTeachVideo handler
 * through a debouncing click listener, and detaches it on unbind, which may run only once.
 */
package com.bradelor.moduleperson.activity.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;

public class AdvanceUserHelpActivity_ViewBinding implements Unbinder {
  private AdvanceUserHelpActivity target;

  private View view7f080479;

  /**
   * Searches the activity's whole window, so the layout must already be set with setContentView,
   * or the required-view lookup throws.
   */
  @UiThread
  public AdvanceUserHelpActivity_ViewBinding(AdvanceUserHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvanceUserHelpActivity_ViewBinding(final AdvanceUserHelpActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.help_teaching_video_ll, "method 'onClickTeachVideo'");
    view7f080479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTeachVideo(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvanceUserHelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener stops taps from reaching the activity after unbind.
    view7f080479.setOnClickListener(null);
    view7f080479 = null;
  }
}
