/*
 * Connects a SmartLinkActivity to its views. The constructor finds the progress bar, the tip and
 * time text views, and the title-bar right frame and text, and stores each one in the activity's
 * matching field. It also attaches debounced click listeners that forward to onClickAdd,
 * onClickBack and justOneTime. unbind undoes this: it nulls the activity's fields and detaches the
 * three listeners. It may run only once per binding, because a second call throws.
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
import com.dalvafen.device.widget.CircleProgressBar;

public class SmartLinkActivity_ViewBinding implements Unbinder {
  private SmartLinkActivity target;

  private View view7f090024;

  private View view7f0902fc;

  private View view7f0902fe;

  @UiThread
  public SmartLinkActivity_ViewBinding(SmartLinkActivity target) {
    // The one-argument form uses the window's decor view as the lookup root, so every id is
    // searched across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartLinkActivity_ViewBinding(final SmartLinkActivity target, View source) {
    this.target = target;

    View view;
    target.mSmartLinkPb = Utils.findRequiredViewAsType(source, R.id.progress_cp, "field 'mSmartLinkPb'", CircleProgressBar.class);
    target.mConnectTipTv = Utils.findRequiredViewAsType(source, R.id.distribution_networking_tv, "field 'mConnectTipTv'", TextView.class);
    target.mConnectTimeTv = Utils.findRequiredViewAsType(source, R.id.distribution_networking_time_tv, "field 'mConnectTimeTv'", TextView.class);
    // The right frame is fetched once as a plain View. That single reference is cast into the
    // typed field and is also kept as the listener owner that unbind clears later.
    view = Utils.findRequiredView(source, R.id.common_title_right_fl, "field 'mRightFl' and method 'onClickAdd'");
    target.mRightFl = Utils.castView(view, R.id.common_title_right_fl, "field 'mRightFl'", FrameLayout.class);
    view7f090024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAdd();
      }
    });
    target.mRightTv = Utils.findRequiredViewAsType(source, R.id.common_title_right_tv, "field 'mRightTv'", TextView.class);
    // The back frame and the one-time button have no field in the activity, so only the held View
    // references keep them reachable for unbind.
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onClickBack'");
    view7f0902fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.just_one_time_btn, "method 'justOneTime'");
    view7f0902fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.justOneTime();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartLinkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else means a repeated unbind fails fast with
    // IllegalStateException instead of touching views that are already released.
    this.target = null;

    target.mSmartLinkPb = null;
    target.mConnectTipTv = null;
    target.mConnectTimeTv = null;
    target.mRightFl = null;
    target.mRightTv = null;

    // Listeners are removed from the kept view references, so those views no longer hold anonymous
    // classes that capture the activity.
    view7f090024.setOnClickListener(null);
    view7f090024 = null;
    view7f0902fc.setOnClickListener(null);
    view7f0902fc = null;
    view7f0902fe.setOnClickListener(null);
    view7f0902fe = null;
  }
}
