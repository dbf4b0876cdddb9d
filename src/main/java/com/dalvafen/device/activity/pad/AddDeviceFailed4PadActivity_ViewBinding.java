/*
 * Binds the failure screen's views into the activity's fields and attaches the return and retry
 * click handlers. Lookups go through Butter Knife's Utils, which throws when a required view is
 * missing or has the wrong type. The activity constructor searches the window's decor view, so
 * binding must happen after the content view is set. unbind nulls the fields and detaches both
 * listeners, and it may be called only once.
 */
package com.dalvafen.device.activity.pad;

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

/**
 * The target is held until unbind so that a second unbind can be detected.
 */
public class AddDeviceFailed4PadActivity_ViewBinding implements Unbinder {
  private AddDeviceFailed4PadActivity target;

  /**
   * Holds the return button so unbind can remove its listener.
   */
  private View view2131493346;

  /**
   * Holds the retry button for the same reason.
   */
  private View view2131493344;

  @UiThread
  public AddDeviceFailed4PadActivity_ViewBinding(AddDeviceFailed4PadActivity target) {
    // Searches the whole window, so the activity's layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDeviceFailed4PadActivity_ViewBinding(final AddDeviceFailed4PadActivity target,
      View source) {
    this.target = target;

    View view;
    target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
    target.mCommonTitleRightTv = Utils.findRequiredViewAsType(source, R.id.common_title_right_tv, "field 'mCommonTitleRightTv'", TextView.class);
    target.mCommonTitleRightFl = Utils.findRequiredViewAsType(source, R.id.common_title_right_fl, "field 'mCommonTitleRightFl'", FrameLayout.class);
    target.mErrorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'mErrorIv'", ImageView.class);
    target.mPromptTv = Utils.findRequiredViewAsType(source, R.id.prompt_tv, "field 'mPromptTv'", TextView.class);
    target.mErrorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'mErrorTv'", TextView.class);
    target.mErrorCodeTv = Utils.findRequiredViewAsType(source, R.id.error_code_tv, "field 'mErrorCodeTv'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    // The button is looked up as a plain View first so the same reference can be typed into the
    // field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.return_btn, "field 'mReturnBtn' and method 'onReturnClicked'");
    target.mReturnBtn = Utils.castView(view, R.id.return_btn, "field 'mReturnBtn'", Button.class);
    view2131493346 = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a double tap does not call
    // onReturnClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.retry_btn, "field 'mRetryBtn' and method 'onRetryClicked'");
    target.mRetryBtn = Utils.castView(view, R.id.retry_btn, "field 'mRetryBtn'", Button.class);
    view2131493344 = view;
    // Retry uses the same debounced listener, which keeps setResult and finish from running twice
    // on a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDeviceFailed4PadActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleTv = null;
    target.mCommonTitleRightTv = null;
    target.mCommonTitleRightFl = null;
    target.mErrorIv = null;
    target.mPromptTv = null;
    target.mErrorTv = null;
    target.mErrorCodeTv = null;
    target.mTitleTv = null;
    target.mReturnBtn = null;
    target.mRetryBtn = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view2131493346.setOnClickListener(null);
    view2131493346 = null;
    view2131493344.setOnClickListener(null);
    view2131493344 = null;
  }
}
