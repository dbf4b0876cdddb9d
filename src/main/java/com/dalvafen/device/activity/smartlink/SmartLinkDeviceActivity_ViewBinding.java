/*
 * Connects SmartLinkDeviceActivity's recycler view and title-bar views from the given root. Taps
 * on the right frame go to onClickDone and taps on the back frame go to onClickBack, both through
 * DebouncingOnClickListener. unbind nulls the three fields, removes both listeners and drops the
 * target, and throws IllegalStateException on a second call.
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
import com.bravora.commonutils.weight.JARecyclerView;

public class SmartLinkDeviceActivity_ViewBinding implements Unbinder {
  private SmartLinkDeviceActivity target;

  private View view7f090024;

  private View view7f0902fc;

  @UiThread
  public SmartLinkDeviceActivity_ViewBinding(SmartLinkDeviceActivity target) {
    // Using the decor view as the root makes every lookup cover the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartLinkDeviceActivity_ViewBinding(final SmartLinkDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.device_list_rv, "field 'mRecyclerView'", JARecyclerView.class);
    target.mTitleRightTv = Utils.findRequiredViewAsType(source, R.id.common_title_right_tv, "field 'mTitleRightTv'", TextView.class);
    // The right frame is kept both in the mTitleRightFl field and as the listener owner. Because
    // of that, unbind can still detach its click handler after the field has been nulled.
    view = Utils.findRequiredView(source, R.id.common_title_right_fl, "field 'mTitleRightFl' and method 'onClickDone'");
    target.mTitleRightFl = Utils.castView(view, R.id.common_title_right_fl, "field 'mTitleRightFl'", FrameLayout.class);
    view7f090024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDone();
      }
    });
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
    SmartLinkDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first is what makes a repeated unbind throw instead of acting on views that
    // are already cleared.
    this.target = null;

    target.mRecyclerView = null;
    target.mTitleRightTv = null;
    target.mTitleRightFl = null;

    // Removing the listeners releases the anonymous classes that hold the activity, so the views
    // no longer keep it reachable.
    view7f090024.setOnClickListener(null);
    view7f090024 = null;
    view7f0902fc.setOnClickListener(null);
    view7f0902fc = null;
  }
}
