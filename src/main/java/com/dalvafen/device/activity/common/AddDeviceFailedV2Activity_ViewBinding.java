/*
 * Connects AddDeviceFailedV2Activity to its views. The constructor finds each required view in the
 * given root, stores it in the activity's fields, and attaches click handlers for the retry area,
 * the failure-reason link, the reset button and the help button. Each clickable view is also kept
 * here so that unbind can remove its listener and drop the reference. unbind clears everything and
 * may run only once.
 */
package com.dalvafen.device.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class AddDeviceFailedV2Activity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings have already been released.
   */
  private AddDeviceFailedV2Activity target;

  /**
   * The four click views are kept apart from the activity's fields because unbind nulls those
   * fields before it removes the listeners.
   */
  private View mRetryClickView;

  private View mPromptClickView;

  private View mResetClickView;

  private View mHelpClickView;

  @UiThread
  public AddDeviceFailedV2Activity_ViewBinding(AddDeviceFailedV2Activity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDeviceFailedV2Activity_ViewBinding(final AddDeviceFailedV2Activity target, View source
          ) {
    this.target = target;

    View view;
    // Every lookup is required, so device_activity_add_device_failed_v2 must contain all ten ids,
    // including the back area that initView hides.
    target.mBackFl = Utils.findRequiredViewAsType(source, R.id.common_title_back_fl, "field 'mBackFl'", FrameLayout.class);
    target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
    target.mCommonTitleRightTv = Utils.findRequiredViewAsType(source, R.id.common_title_right_tv, "field 'mCommonTitleRightTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_title_right_fl, "field 'mCommonTitleRightFl' and method 'onRetryClicked'");
    target.mCommonTitleRightFl = Utils.castView(view, R.id.common_title_right_fl, "field 'mCommonTitleRightFl'", FrameLayout.class);
    mRetryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClicked();
      }
    });
    target.mErrorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'mErrorIv'", ImageView.class);
    target.mErrorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'mErrorTv'", TextView.class);
    target.mErrorCodeTv = Utils.findRequiredViewAsType(source, R.id.error_code_tv, "field 'mErrorCodeTv'", TextView.class);
    // The reason link is both a bound field and a click target, so initView sets its text on the
    // same view that gets this listener.
    view = Utils.findRequiredView(source, R.id.promp_fail_tv, "field 'mPropFailYTv' and method 'onPrompClicked'");
    target.mPropFailYTv = Utils.castView(view, R.id.promp_fail_tv, "field 'mPropFailYTv'", TextView.class);
    mPromptClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrompClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_btn, "field 'mRestBtn' and method 'onResetClicked'");
    target.mRestBtn = Utils.castView(view, R.id.reset_btn, "field 'mRestBtn'", Button.class);
    mResetClickView = view;
    // Clicks on the reset button are debounced, so a quick double tap runs onResetClicked, with
    // its navigation and finish, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.help_btn, "field 'mHelpBtn' and method 'onHelpClicked'");
    target.mHelpBtn = Utils.castView(view, R.id.help_btn, "field 'mHelpBtn'", Button.class);
    mHelpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDeviceFailedV2Activity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackFl = null;
    target.mCommonTitleTv = null;
    target.mCommonTitleRightTv = null;
    target.mCommonTitleRightFl = null;
    target.mErrorIv = null;
    target.mErrorTv = null;
    target.mErrorCodeTv = null;
    target.mPropFailYTv = null;
    target.mRestBtn = null;
    target.mHelpBtn = null;

    // Each anonymous listener captures the activity, so every one is removed here.
    mRetryClickView.setOnClickListener(null);
    mRetryClickView = null;
    mPromptClickView.setOnClickListener(null);
    mPromptClickView = null;
    mResetClickView.setOnClickListener(null);
    mResetClickView = null;
    mHelpClickView.setOnClickListener(null);
    mHelpClickView = null;
  }
}
