/*
 * Binds QrPairFailedActivity's link view and its three description views, and sends link clicks to
 * onOtherClicked. unbind clears the fields and the listener.
 */
package com.dalvafen.device.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class QrPairFailedActivity_ViewBinding implements Unbinder {
  private QrPairFailedActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View view2131493273;

  @UiThread
  public QrPairFailedActivity_ViewBinding(QrPairFailedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrPairFailedActivity_ViewBinding(final QrPairFailedActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.other_type_tv, "field 'mOtherTypeTv' and method 'onOtherClicked'");
    target.mOtherTypeTv = Utils.castView(view, R.id.other_type_tv, "field 'mOtherTypeTv'", TextView.class);
    view2131493273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOtherClicked();
      }
    });
    // The list keeps the order description_1, _2, _3, which initView relies on to pair each view
    // with the matching entry of IDS.
    target.mDescriptionsTv = Utils.listOf(Utils.findRequiredViewAsType(source, R.id.description_1_tv, "field 'mDescriptionsTv'", TextView.class), Utils.findRequiredViewAsType(source, R.id.description_2_tv, "field 'mDescriptionsTv'", TextView.class), Utils.findRequiredViewAsType(source, R.id.description_3_tv, "field 'mDescriptionsTv'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    QrPairFailedActivity target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOtherTypeTv = null;
    target.mDescriptionsTv = null;

    // Removing the listener stops the view from holding the activity through the anonymous click
    // class.
    view2131493273.setOnClickListener(null);
    view2131493273 = null;
  }
}
