/*
 * Connects AddDeviceGuideV2Activity to its layout. The constructor finds each required view by id
 * and assigns the activity fields. It also wires the confirm and help views to onYesClicked and
 * onPrompt2Clicked through debouncing listeners. unbind reverses this: it detaches both listeners
 * and nulls every field, and it refuses to run twice.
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

public class AddDeviceGuideV2Activity_ViewBinding implements Unbinder {
  private AddDeviceGuideV2Activity target;

  private View yesBtnView;
  private View prompt2TvView;

  @UiThread
  public AddDeviceGuideV2Activity_ViewBinding(AddDeviceGuideV2Activity target) {
    // Searches from the window's decor view, so all ids resolve anywhere in the activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDeviceGuideV2Activity_ViewBinding(final AddDeviceGuideV2Activity target, View source) {
    this.target = target;

    View view;
    // Throws if a view is missing or of the wrong type. The quoted field name appears in that
    // error message.
    target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
    target.mGuideIv = Utils.findRequiredViewAsType(source, R.id.guide_iv, "field 'mGuideIv'", ImageView.class);
    target.mPromptTv = Utils.findRequiredViewAsType(source, R.id.prompt_tv, "field 'mPromptTv'", TextView.class);
    target.mPromptMsgTv = Utils.findRequiredViewAsType(source, R.id.prompt_msg_tv, "field 'mPromptMsgTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yes_btn, "field 'mYesBtn' and method 'onYesClicked'");
    target.mYesBtn = Utils.castView(view, R.id.yes_btn, "field 'mYesBtn'", TextView.class);
    yesBtnView = view;
    // The debouncing listener ignores further clicks until the first has been handled, so one
    // rapid double tap starts only one scan screen.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDeviceGuideV2Activity target = this.target;
    // target is nulled on the first call, so a repeated unbind fails loudly instead of detaching
    // listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleTv = null;
    target.mGuideIv = null;
    target.mPromptTv = null;
    target.mPromptMsgTv = null;
    target.mYesBtn = null;
    target.mPrompt2Tv = null;

    yesBtnView.setOnClickListener(null);
    yesBtnView = null;
    prompt2TvView.setOnClickListener(null);
    prompt2TvView = null;
  }
}
