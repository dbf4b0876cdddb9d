/*
 * Connects AddDeviceFailedActivity to its views. The constructor finds each required view in the
 * given root, stores it in the activity's fields, and routes clicks on the retry area to
 * onRetryClicked. unbind undoes all of this and may run only once after construction.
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

public class AddDeviceFailedActivity_ViewBinding implements Unbinder {
  private AddDeviceFailedActivity target;

  /**
   * Kept so that unbind can detach the click listener, which holds a reference to the activity.
   */
  private View mRetryClickView;

  @UiThread
  public AddDeviceFailedActivity_ViewBinding(AddDeviceFailedActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDeviceFailedActivity_ViewBinding(final AddDeviceFailedActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if its id is missing, so any layout returned by getLayoutId must
    // contain all of these ids.
    target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
    target.mCommonTitleRightTv = Utils.findRequiredViewAsType(source, R.id.common_title_right_tv, "field 'mCommonTitleRightTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_title_right_fl, "field 'mCommonTitleRightFl' and method 'onRetryClicked'");
    target.mCommonTitleRightFl = Utils.castView(view, R.id.common_title_right_fl, "field 'mCommonTitleRightFl'", FrameLayout.class);
    mRetryClickView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a fast
    // double tap calls onRetryClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClicked();
      }
    });
    target.mErrorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'mErrorIv'", ImageView.class);
    target.mPromptTv = Utils.findRequiredViewAsType(source, R.id.prompt_tv, "field 'mPromptTv'", TextView.class);
    target.mErrorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'mErrorTv'", TextView.class);
    target.mErrorCodeTv = Utils.findRequiredViewAsType(source, R.id.error_code_tv, "field 'mErrorCodeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDeviceFailedActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleTv = null;
    target.mCommonTitleRightTv = null;
    target.mCommonTitleRightFl = null;
    target.mErrorIv = null;
    target.mPromptTv = null;
    target.mErrorTv = null;
    target.mErrorCodeTv = null;

    // Removing the listener stops a late click from reaching the released activity.
    mRetryClickView.setOnClickListener(null);
    mRetryClickView = null;
  }
}
