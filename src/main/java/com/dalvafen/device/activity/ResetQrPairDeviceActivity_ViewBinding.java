/*
 * Binds ResetQrPairDeviceActivity's two step layouts, its picture and its confirm button, and
 * sends button taps to onResetClicked. Construction must follow setContentView, because views are
 * found through the decor view. A missing or wrongly typed id throws an exception naming the
 * field. unbind clears every bound field, removes the listener and may only be called once.
 */
package com.dalvafen.device.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class ResetQrPairDeviceActivity_ViewBinding implements Unbinder {
  private ResetQrPairDeviceActivity target;

  /**
   * Reference kept so that unbind can remove the listener.
   */
  private View view7f0c01d9;

  @UiThread
  public ResetQrPairDeviceActivity_ViewBinding(ResetQrPairDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetQrPairDeviceActivity_ViewBinding(final ResetQrPairDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.mResetLayout = Utils.findRequiredViewAsType(source, R.id.reset_layout, "field 'mResetLayout'", LinearLayout.class);
    target.mInitializationLayout = Utils.findRequiredViewAsType(source, R.id.initialization_layout, "field 'mInitializationLayout'", LinearLayout.class);
    target.mDescriptionIv = Utils.findRequiredViewAsType(source, R.id.description_iv, "field 'mDescriptionIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.reset_success_tv, "field 'mResetSuccessTv' and method 'onResetClicked'");
    target.mResetSuccessTv = Utils.castView(view, R.id.reset_success_tv, "field 'mResetSuccessTv'", TextView.class);
    view7f0c01d9 = view;
    // Debounced, so a double tap does not start two navigations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetQrPairDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to views after unbind.
    target.mResetLayout = null;
    target.mInitializationLayout = null;
    target.mDescriptionIv = null;
    target.mResetSuccessTv = null;

    view7f0c01d9.setOnClickListener(null);
    view7f0c01d9 = null;
  }
}
