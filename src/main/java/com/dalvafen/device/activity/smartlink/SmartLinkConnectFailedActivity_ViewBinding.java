/*
 * Connects SmartLinkConnectFailedActivity's title-bar views from the given root. The right text
 * view is stored and also acts as the retry control, forwarding taps to onRetry. The right frame
 * is only stored. The back frame forwards taps to onClickBack. Both listeners are debounced
 * through DebouncingOnClickListener. unbind nulls the two fields, detaches both listeners and
 * throws if called again.
 */
package com.dalvafen.device.activity.smartlink;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class SmartLinkConnectFailedActivity_ViewBinding implements Unbinder {
  private SmartLinkConnectFailedActivity target;

  private View view7f090024;

  private View view7f0902fc;

  @UiThread
  public SmartLinkConnectFailedActivity_ViewBinding(SmartLinkConnectFailedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartLinkConnectFailedActivity_ViewBinding(final SmartLinkConnectFailedActivity target,
      View source) {
    this.target = target;

    View view;
    // The text view is looked up once and serves both as the typed field and as the listener owner
    // that unbind clears.
    view = Utils.findRequiredView(source, R.id.common_title_right_tv, "field 'mTitleRightTv' and method 'onRetry'");
    target.mTitleRightTv = Utils.castView(view, R.id.common_title_right_tv, "field 'mTitleRightTv'", TextView.class);
    view7f090024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetry();
      }
    });
    target.mTitleRightFl = Utils.findRequiredViewAsType(source, R.id.common_title_right_fl, "field 'mTitleRightFl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onClickBack'");
    view7f0902fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartLinkConnectFailedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields are cleared is what lets the check above reject a second
    // unbind.
    this.target = null;

    target.mTitleRightTv = null;
    target.mTitleRightFl = null;

    view7f090024.setOnClickListener(null);
    view7f090024 = null;
    view7f0902fc.setOnClickListener(null);
    view7f0902fc = null;
  }
}
