/*
 * Connects QrPairOperationActivity's annotated fields and click handler to the views of its
 * layout, and disconnects them on unbind. The one-argument constructor finds views through the
 * window's decor view, so it must run after setContentView. A lookup throws an exception naming
 * the field if a view id is missing or has the wrong type.
 */
package com.dalvafen.device.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class QrPairOperationActivity_ViewBinding implements Unbinder {
  private QrPairOperationActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View view7f0c0183;

  @UiThread
  public QrPairOperationActivity_ViewBinding(QrPairOperationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrPairOperationActivity_ViewBinding(final QrPairOperationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.next_tv, "field 'mNextTv' and method 'onNextClicked'");
    target.mNextTv = Utils.castView(view, R.id.next_tv, "field 'mNextTv'", TextView.class);
    view7f0c0183 = view;
    // The debouncing listener drops rapid repeated taps, so the next screen is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
    target.mScanQrIv = Utils.findRequiredViewAsType(source, R.id.scan_qr_iv, "field 'mScanQrIv'", ImageView.class);
    // The list order follows the ids 1, 2, 3, which is the index order the activity uses for its
    // step texts.
    target.mOperationsTv = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.operation_1_tv, "field 'mOperationsTv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.operation_2_tv, "field 'mOperationsTv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.operation_3_tv, "field 'mOperationsTv'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    QrPairOperationActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNextTv = null;
    target.mScanQrIv = null;
    target.mOperationsTv = null;

    view7f0c0183.setOnClickListener(null);
    view7f0c0183 = null;
  }
}
