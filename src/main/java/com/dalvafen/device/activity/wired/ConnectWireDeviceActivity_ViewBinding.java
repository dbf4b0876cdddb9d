/*
 * Wires the views of a ConnectWireDeviceActivity to its fields and sends taps on the third prompt
 * to its onPromptClicked handler. The constructor looks the views up under a root view, and unbind
 * must then run once to clear every reference and listener it set.
 */
package com.dalvafen.device.activity.wired;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;
import com.dalvafen.device.widget.CircleProgressBar;

public class ConnectWireDeviceActivity_ViewBinding implements Unbinder {
  private ConnectWireDeviceActivity target;

  /**
   * Kept so that unbind can detach the click listener set on the third prompt.
   */
  private View prompt3View;

  @UiThread
  public ConnectWireDeviceActivity_ViewBinding(ConnectWireDeviceActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConnectWireDeviceActivity_ViewBinding(final ConnectWireDeviceActivity target,
      View source) {
    this.target = target;

    target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
    // The progress bar is optional: if the layout lacks it, the field is left null instead of the
    // lookup failing.
    target.mProgressCp = Utils.findOptionalViewAsType(source, R.id.progress_cp, "field 'mProgressCp'", CircleProgressBar.class);
    target.mPrompt1Tv = Utils.findRequiredViewAsType(source, R.id.prompt1_tv, "field 'mPrompt1Tv'", TextView.class);
    target.mPrompt2Tv = Utils.findRequiredViewAsType(source, R.id.prompt2_tv, "field 'mPrompt2Tv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.prompt3_tv, "field 'mPrompt3Tv' and method 'onPromptClicked'");
    target.mPrompt3Tv = Utils.castView(view, R.id.prompt3_tv, "field 'mPrompt3Tv'", TextView.class);
    prompt3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPromptClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectWireDeviceActivity target = this.target;
    // A second unbind call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleTv = null;
    target.mProgressCp = null;
    target.mPrompt1Tv = null;
    target.mPrompt2Tv = null;
    target.mPrompt3Tv = null;

    // Removing the listener stops the view from holding the activity through the anonymous
    // listener.
    prompt3View.setOnClickListener(null);
    prompt3View = null;
  }
}
