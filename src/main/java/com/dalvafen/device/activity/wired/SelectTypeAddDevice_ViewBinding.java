/*
 * Binds the views of a SelectTypeAddDevice window into its fields and routes clicks and touches on
 * its three buttons to its handler methods. unbind later undoes all of this. The one-argument
 * constructor uses the window's decor view as the lookup root and passes it to the two-argument
 * constructor, which does the work. Clicks go through DebouncingOnClickListener, while touches go
 * straight to onButtonTouch. unbind may run only once; a second call throws IllegalStateException.
 */
package com.dalvafen.device.activity.wired;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class SelectTypeAddDevice_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  private SelectTypeAddDevice target;

  /**
   * Holds the wifi_btn view, so unbind can detach both of its listeners after the target fields
   * are gone.
   */
  private View view2131493502;

  /**
   * Holds the wired_btn view, for the same reason.
   */
  private View view2131493519;

  /**
   * Holds the sureBtn view, for the same reason.
   */
  private View view2131493427;

  @UiThread
  public SelectTypeAddDevice_ViewBinding(SelectTypeAddDevice target) {
    // Each lookup fails if an id is absent, so the activity's content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public SelectTypeAddDevice_ViewBinding(final SelectTypeAddDevice target, View source) {
    this.target = target;

    View view;
    // Finds and casts in one step; the quoted text names the field in the error raised when the
    // view is missing.
    target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
    target.mGuideIv = Utils.findRequiredViewAsType(source, R.id.guide_iv, "field 'mGuideIv'", ImageView.class);
    target.mGuideWired = Utils.findRequiredViewAsType(source, R.id.guide_wired, "field 'mGuideWired'", ImageView.class);
    target.mPromptTv = Utils.findRequiredViewAsType(source, R.id.prompt_tv, "field 'mPromptTv'", TextView.class);
    // Found once as a plain View, so the field, the stored reference and both listeners all share
    // the same object.
    view = Utils.findRequiredView(source, R.id.wifi_btn, "field 'mWifiBtn', method 'onWiFiClicked', and method 'onButtonTouch'");
    target.mWifiBtn = Utils.castView(view, R.id.wifi_btn, "field 'mWifiBtn'", TextView.class);
    view2131493502 = view;
    // Debouncing suppresses rapid repeated clicks, so onWiFiClicked is not triggered several times
    // by one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWiFiClicked(v);
      }
    });
    // If onButtonTouch returns true, the view's own touch handling is skipped, so the click
    // listener above would not fire for that gesture.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onButtonTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.wired_btn, "field 'mWiredBtn', method 'onWiredClicked', and method 'onButtonTouch'");
    target.mWiredBtn = Utils.castView(view, R.id.wired_btn, "field 'mWiredBtn'", TextView.class);
    view2131493519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWiredClicked(v);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onButtonTouch(v, event);
      }
    });
    target.mPrompt2Tv = Utils.findRequiredViewAsType(source, R.id.prompt2_tv, "field 'mPrompt2Tv'", TextView.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoLayout'", LinearLayout.class);
    target.sureLayout = Utils.findRequiredViewAsType(source, R.id.sure_Layout, "field 'sureLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sureBtn, "field 'mSureBtn', method 'onSureClicked', and method 'onButtonTouch'");
    target.mSureBtn = Utils.castView(view, R.id.sureBtn, "field 'mSureBtn'", Button.class);
    view2131493427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSureClicked(v);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onButtonTouch(v, event);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTypeAddDevice target = this.target;
    // Guard against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call hits the guard above.
    this.target = null;

    target.mCommonTitleTv = null;
    target.mGuideIv = null;
    target.mGuideWired = null;
    target.mPromptTv = null;
    target.mWifiBtn = null;
    target.mWiredBtn = null;
    target.mPrompt2Tv = null;
    target.infoLayout = null;
    target.sureLayout = null;
    target.mSureBtn = null;

    // The anonymous listeners capture target, so removing them stops these views from keeping the
    // activity reachable.
    view2131493502.setOnClickListener(null);
    view2131493502.setOnTouchListener(null);
    view2131493502 = null;
    view2131493519.setOnClickListener(null);
    view2131493519.setOnTouchListener(null);
    view2131493519 = null;
    view2131493427.setOnClickListener(null);
    view2131493427.setOnTouchListener(null);
    view2131493427 = null;
  }
}
