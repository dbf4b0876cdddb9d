/*
 * Binds the annotated fields of AddDeviceGuideTipVoiceV2Activity to views in its layout. It
 * forwards the Yes button's click and touch events, and the help text's click, to the activity's
 * handlers. unbind clears the fields and detaches those listeners, and it can run only once.
 */
package com.dalvafen.device.activity.common;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class AddDeviceGuideTipVoiceV2Activity_ViewBinding implements Unbinder {
  private AddDeviceGuideTipVoiceV2Activity target;

  /**
   * Held so unbind can remove the listeners after the activity's fields are cleared.
   */
  private View yesBtnView;

  private View prompt2View;

  @UiThread
  public AddDeviceGuideTipVoiceV2Activity_ViewBinding(AddDeviceGuideTipVoiceV2Activity target) {
    // Searches from the window's decor view, so every view in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public AddDeviceGuideTipVoiceV2Activity_ViewBinding(
      final AddDeviceGuideTipVoiceV2Activity target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type throws at bind time, with this field description
    // in the message.
    target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
    target.mGuideIv = Utils.findRequiredViewAsType(source, R.id.guide_iv, "field 'mGuideIv'", ImageView.class);
    target.mPromptTv = Utils.findRequiredViewAsType(source, R.id.prompt_tv, "field 'mPromptTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yes_btn, "field 'mYesBtn', method 'onYesClicked', and method 'onButtonTouch'");
    target.mYesBtn = Utils.castView(view, R.id.yes_btn, "field 'mYesBtn'", TextView.class);
    yesBtnView = view;
    // Debounced, so a rapid second tap is dropped until the listener re-enables itself on the main
    // thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYesClicked(p0);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onButtonTouch(p0, p1);
      }
    });
    // The help text is both a bound field and a click target, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.prompt2_tv, "field 'mPrompt2Tv' and method 'onPrompt2Clicked'");
    target.mPrompt2Tv = Utils.castView(view, R.id.prompt2_tv, "field 'mPrompt2Tv'", TextView.class);
    prompt2View = view;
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
    AddDeviceGuideTipVoiceV2Activity target = this.target;
    // target is nulled first, so a repeated unbind throws instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleTv = null;
    target.mGuideIv = null;
    target.mPromptTv = null;
    target.mYesBtn = null;
    target.mPrompt2Tv = null;

    yesBtnView.setOnClickListener(null);
    yesBtnView.setOnTouchListener(null);
    yesBtnView = null;
    // The help text has no touch listener, so only its click listener is removed.
    prompt2View.setOnClickListener(null);
    prompt2View = null;
  }
}
