/*
 * Connects AddDeviceGuideV22Activity to its view tree. The constructor looks up each required view
 * by id, stores it in the activity's package-visible fields, and attaches click listeners that
 * forward to onYesClicked, onPrompt2Clicked and onBack. It keeps its own references to the three
 * clickable views, so that unbind can detach their listeners and then null every field.
 */
package com.dalvafen.device.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class AddDeviceGuideV22Activity_ViewBinding implements Unbinder {
  private AddDeviceGuideV22Activity target;

  private View yesBtnView;
  private View prompt2TvView;
  private View backFlView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * activity window.
   */
  @UiThread
  public AddDeviceGuideV22Activity_ViewBinding(AddDeviceGuideV22Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDeviceGuideV22Activity_ViewBinding(final AddDeviceGuideV22Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // quoted text names the field in that error message.
    target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
    target.mGuideIv = Utils.findRequiredViewAsType(source, R.id.guide_iv, "field 'mGuideIv'", ImageView.class);
    target.mPromptTv1 = Utils.findRequiredViewAsType(source, R.id.prompt_tv1, "field 'mPromptTv1'", TextView.class);
    target.mPromptTv2 = Utils.findRequiredViewAsType(source, R.id.prompt_tv2, "field 'mPromptTv2'", TextView.class);
    target.mPromptTv3 = Utils.findRequiredViewAsType(source, R.id.prompt_tv3, "field 'mPromptTv3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yes_btn, "field 'mYesBtn' and method 'onYesClicked'");
    target.mYesBtn = Utils.castView(view, R.id.yes_btn, "field 'mYesBtn'", TextView.class);
    yesBtnView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the first one has been
    // handled, so a quick double tap calls onYesClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYesClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.prompt2_tv, "field 'mPrompt2Tv' and method 'onPrompt2Clicked'");
    target.mPrompt2Tv = Utils.castView(view, R.id.prompt2_tv, "field 'mPrompt2Tv'", TextView.class);
    prompt2TvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrompt2Clicked(p0);
      }
    });
    // The back area is bound only for its click. No activity field receives this view, so
    // backFlView is the only reference unbind can use to detach the listener.
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onBack'");
    backFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDeviceGuideV22Activity target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleTv = null;
    target.mGuideIv = null;
    target.mPromptTv1 = null;
    target.mPromptTv2 = null;
    target.mPromptTv3 = null;
    target.mYesBtn = null;
    target.mPrompt2Tv = null;

    yesBtnView.setOnClickListener(null);
    yesBtnView = null;
    prompt2TvView.setOnClickListener(null);
    prompt2TvView = null;
    backFlView.setOnClickListener(null);
    backFlView = null;
  }
}
