/*
 * Connects the failure screen's seven annotated views and its retry handler, in the form
 * ButterKnife generates. Each view is looked up in the source tree, cast and stored on the
 * activity. The retry frame also gets a debouncing listener that calls onRetryClicked. unbind
 * clears the fields and the listener and refuses to run twice.
 */
package com.dalvafen.device.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class AddWireDeviceFailedActivity_ViewBinding implements Unbinder {
  private AddWireDeviceFailedActivity target;

  /**
   * The retry frame is kept so unbind can remove its listener after the target is cleared.
   */
  private View commonTitleRightView;

  @UiThread
  public AddWireDeviceFailedActivity_ViewBinding(AddWireDeviceFailedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddWireDeviceFailedActivity_ViewBinding(final AddWireDeviceFailedActivity target,
      View source) {
    this.target = target;

    View view;
    target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
    target.mCommonTitleRightTv = Utils.findRequiredViewAsType(source, R.id.common_title_right_tv, "field 'mCommonTitleRightTv'", TextView.class);
    // The retry frame is both a field and a click target; the handler takes no view, so the
    // clicked view is dropped.
    view = Utils.findRequiredView(source, R.id.common_title_right_fl, "field 'mCommonTitleRightFl' and method 'onRetryClicked'");
    target.mCommonTitleRightFl = Utils.castView(view, R.id.common_title_right_fl, "field 'mCommonTitleRightFl'", FrameLayout.class);
    commonTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClicked();
      }
    });
    // These lookups throw if an id is missing or has the wrong type. Both layouts that getLayoutId
    // can choose must therefore contain every one of these ids.
    target.mErrorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'mErrorIv'", ImageView.class);
    target.mPromptTv = Utils.findRequiredViewAsType(source, R.id.prompt_tv, "field 'mPromptTv'", TextView.class);
    target.mErrorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'mErrorTv'", TextView.class);
    target.mErrorCodeTv = Utils.findRequiredViewAsType(source, R.id.error_code_tv, "field 'mErrorCodeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddWireDeviceFailedActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleTv = null;
    target.mCommonTitleRightTv = null;
    target.mCommonTitleRightFl = null;
    target.mErrorIv = null;
    target.mPromptTv = null;
    target.mErrorTv = null;
    target.mErrorCodeTv = null;

    // Detaching the listener stops the view from keeping a reference to the activity after unbind.
    commonTitleRightView.setOnClickListener(null);
    commonTitleRightView = null;
  }
}
