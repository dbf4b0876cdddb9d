/*
 * Binds AddDeviceSuccessActivity's annotated fields to views found from a root view and wires the
 * completion click. Required views throw if missing, while test_tv is looked up optionally and may
 * stay null. unbind nulls every field, removes the click listener and throws if called twice.
 */
package com.dalvafen.device.activity.server;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;
import com.dalvafen.device.widget.FlowLayout;

public class AddDeviceSuccessActivity_ViewBinding implements Unbinder {
  private AddDeviceSuccessActivity target;

  /**
   * The only view given a listener, kept so unbind can remove it.
   */
  private View completeView;

  @UiThread
  public AddDeviceSuccessActivity_ViewBinding(AddDeviceSuccessActivity target) {
    // The decor view is the search root, so the activity's layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDeviceSuccessActivity_ViewBinding(final AddDeviceSuccessActivity target, View source) {
    this.target = target;

    target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
    target.mCommonTitleRightTv = Utils.findRequiredViewAsType(source, R.id.common_title_right_tv, "field 'mCommonTitleRightTv'", TextView.class);
    View view;
    // The right title frame is both a field and the debounced trigger for onCompleteClicked.
    view = Utils.findRequiredView(source, R.id.common_title_right_fl, "field 'mCommonTitleRightFl' and method 'onCompleteClicked'");
    target.mCommonTitleRightFl = Utils.castView(view, R.id.common_title_right_fl, "field 'mCommonTitleRightFl'", FrameLayout.class);
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompleteClicked();
      }
    });
    target.mNickTv = Utils.findRequiredViewAsType(source, R.id.nick_tv, "field 'mNickTv'", TextView.class);
    target.mNickEdt = Utils.findRequiredViewAsType(source, R.id.nick_edt, "field 'mNickEdt'", EditText.class);
    target.mCommonNickFl = Utils.findRequiredViewAsType(source, R.id.common_nick_fl, "field 'mCommonNickFl'", FlowLayout.class);
    target.mExamNickTv = Utils.findRequiredViewAsType(source, R.id.exam_nick_tv, "field 'mExamNickTv'", TextView.class);
    // Returns null instead of throwing when the layout has no test_tv, matching the @Nullable
    // field and its null check.
    target.mTextTV = Utils.findOptionalViewAsType(source, R.id.test_tv, "field 'mTextTV'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this one.
   */
  @CallSuper
  @Override
  public void unbind() {
    AddDeviceSuccessActivity target = this.target;
    // A repeat call fails here because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleTv = null;
    target.mCommonTitleRightTv = null;
    target.mCommonTitleRightFl = null;
    target.mNickTv = null;
    target.mNickEdt = null;
    target.mCommonNickFl = null;
    target.mExamNickTv = null;
    target.mTextTV = null;

    // The listener captures the activity, so it is removed before the view reference is dropped.
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
