/*
 * Binds the display screen's title bar, rendering surface, floating and inline control containers,
 * loading layout and screenshot view into fields of a CommonDisplayActivityV3, and hooks three
 * clickable views to its handlers. The constructor finds every view and installs debounced click
 * listeners. unbind reverses this by nulling the fields and clearing the listeners through the
 * views saved for that purpose. unbind may be called only once after construction.
 */
package com.bravora.modulemain.mvpdisplay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.view.JAGLSurfaceView;
import com.bravora.commonutils.weight.ScreenshotNotifyView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.LoadingLayout;

public class CommonDisplayActivityV3_ViewBinding implements Unbinder {
  private CommonDisplayActivityV3 target;

  /**
   * Saved so unbind can detach their listeners; the back frame is held only here, because the
   * activity has no field for it.
   */
  private View settingsFlClickable;

  private View screenshotSnvClickable;

  private View backFlClickable;

  @UiThread
  public CommonDisplayActivityV3_ViewBinding(CommonDisplayActivityV3 target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonDisplayActivityV3_ViewBinding(final CommonDisplayActivityV3 target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw with the quoted description, so every listed view must
    // exist in the layout.
    target.mTitleFl = Utils.findRequiredViewAsType(source, R.id.common_title_bg_fl, "field 'mTitleFl'", FrameLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mTitleTv'", TextView.class);
    target.mTitleBackIv = Utils.findRequiredViewAsType(source, R.id.common_title_back_iv, "field 'mTitleBackIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.common_title_right2_fl, "field 'mSettingsFl' and method 'onSettingClicked'");
    target.mSettingsFl = Utils.castView(view, R.id.common_title_right2_fl, "field 'mSettingsFl'", FrameLayout.class);
    settingsFlClickable = view;
    // The debounced listener ignores a repeat tap that arrives while an earlier debounced click is
    // still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClicked(p0);
      }
    });
    target.mTitleSettingsIv = Utils.findRequiredViewAsType(source, R.id.common_title_right_iv, "field 'mTitleSettingsIv'", ImageView.class);
    target.mDisplayAreaFl = Utils.findRequiredViewAsType(source, R.id.display_area_fl, "field 'mDisplayAreaFl'", FrameLayout.class);
    // The rendering surface is bound by its concrete class, so the layout must declare this id as
    // that surface type or the cast fails.
    target.mDisplayView = Utils.findRequiredViewAsType(source, R.id.display_view, "field 'mDisplayView'", JAGLSurfaceView.class);
    target.mDisplayFloatFl = Utils.findRequiredViewAsType(source, R.id.display_float_fl, "field 'mDisplayFloatFl'", FrameLayout.class);
    target.mPlayLiveControlFloatFl = Utils.findRequiredViewAsType(source, R.id.play_live_control_float_fl, "field 'mPlayLiveControlFloatFl'", FrameLayout.class);
    target.mPlayEventControlFloatFl = Utils.findRequiredViewAsType(source, R.id.play_event_control_float_fl, "field 'mPlayEventControlFloatFl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.display_screenshot_snv, "field 'mDisplayScreenshotSnv' and method 'onScreenshotClicked'");
    target.mDisplayScreenshotSnv = Utils.castView(view, R.id.display_screenshot_snv, "field 'mDisplayScreenshotSnv'", ScreenshotNotifyView.class);
    screenshotSnvClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other handlers, onScreenshotClicked is called without the tapped view.
        target.onScreenshotClicked();
      }
    });
    target.mPlayControlFl = Utils.findRequiredViewAsType(source, R.id.play_control_fl, "field 'mPlayControlFl'", FrameLayout.class);
    target.mPlayLiveControlFl = Utils.findRequiredViewAsType(source, R.id.play_live_control_fl, "field 'mPlayLiveControlFl'", FrameLayout.class);
    target.mPlayEventControlFl = Utils.findRequiredViewAsType(source, R.id.play_event_control_fl, "field 'mPlayEventControlFl'", FrameLayout.class);
    target.mLoadingLl = Utils.findRequiredViewAsType(source, R.id.loading_ll, "field 'mLoadingLl'", LoadingLayout.class);
    // The back frame is looked up only to attach onBackClicked; no cast is made and no activity
    // field is set, so any View type works for this id.
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onBackClicked'");
    backFlClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonDisplayActivityV3 target = this.target;
    // A second call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so a failure partway through still
    // leaves the binding marked as released.
    this.target = null;

    // After these assignments, activity code that touches any bound view gets null, so it must not
    // run after unbind.
    target.mTitleFl = null;
    target.mTitleTv = null;
    target.mTitleBackIv = null;
    target.mSettingsFl = null;
    target.mTitleSettingsIv = null;
    target.mDisplayAreaFl = null;
    target.mDisplayView = null;
    target.mDisplayFloatFl = null;
    target.mPlayLiveControlFloatFl = null;
    target.mPlayEventControlFloatFl = null;
    target.mDisplayScreenshotSnv = null;
    target.mPlayControlFl = null;
    target.mPlayLiveControlFl = null;
    target.mPlayEventControlFl = null;
    target.mLoadingLl = null;

    // Removing each listener drops the reference to the activity that every listener captured in
    // the constructor.
    settingsFlClickable.setOnClickListener(null);
    settingsFlClickable = null;
    screenshotSnvClickable.setOnClickListener(null);
    screenshotSnvClickable = null;
    backFlClickable.setOnClickListener(null);
    backFlClickable = null;
  }
}
