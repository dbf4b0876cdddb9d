/*
 * Binds the six views of AddIDDeviceActivity and wires three of them to its handlers. The title's
 * right frame calls onCompleteClicked, the other-method text calls onOtherClicked and the
 * not-found text calls onScanClicked. Each listener is a DebouncingOnClickListener, which ignores
 * further clicks until the main thread has run its next posted task, so a double tap starts the
 * login test once. unbind nulls the fields and removes the three listeners, and it may run only
 * once.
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

public class AddIDDeviceActivity_ViewBinding implements Unbinder {
  private AddIDDeviceActivity target;

  private View commonTitleRightFlView;
  private View otherTvView;
  private View notFoundTvView;

  @UiThread
  public AddIDDeviceActivity_ViewBinding(AddIDDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddIDDeviceActivity_ViewBinding(final AddIDDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
    // One lookup serves both the field and the click listener, and the description names both so a
    // missing view reports which of them needs it.
    view = Utils.findRequiredView(source, R.id.common_title_right_fl, "field 'mCommonTitleRightFl' and method 'onCompleteClicked'");
    target.mCommonTitleRightFl = Utils.castView(view, R.id.common_title_right_fl, "field 'mCommonTitleRightFl'", FrameLayout.class);
    // The view is kept apart from the target's field, because unbind nulls the fields before
    // removing the listeners.
    commonTitleRightFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompleteClicked();
      }
    });
    target.mIdEdt = Utils.findRequiredViewAsType(source, R.id.id_edt, "field 'mIdEdt'", EditText.class);
    target.mPwdEdt = Utils.findRequiredViewAsType(source, R.id.pwd_edt, "field 'mPwdEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.other_tv, "field 'mOtherTv' and method 'onOtherClicked'");
    target.mOtherTv = Utils.castView(view, R.id.other_tv, "field 'mOtherTv'", TextView.class);
    otherTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOtherClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.not_found_tv, "field 'mNotFoundTv' and method 'onScanClicked'");
    target.mNotFoundTv = Utils.castView(view, R.id.not_found_tv, "field 'mNotFoundTv'", TextView.class);
    notFoundTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddIDDeviceActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleTv = null;
    target.mCommonTitleRightFl = null;
    target.mIdEdt = null;
    target.mPwdEdt = null;
    target.mOtherTv = null;
    target.mNotFoundTv = null;

    // Removing the listeners stops these views, which may outlive the binding, from calling into
    // the unbound activity.
    commonTitleRightFlView.setOnClickListener(null);
    commonTitleRightFlView = null;
    otherTvView.setOnClickListener(null);
    otherTvView = null;
    notFoundTvView.setOnClickListener(null);
    notFoundTvView = null;
  }
}
