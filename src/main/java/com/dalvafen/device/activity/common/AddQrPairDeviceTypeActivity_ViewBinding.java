/*
 * Connects the activity's annotated views and its click handler, in the form ButterKnife
 * generates. The constructor looks up each required view in the source tree, casts it and stores
 * it on the activity. It also gives both labels a debouncing listener that forwards taps to
 * onViewClicked. unbind undoes all of this and may run only once.
 */
package com.dalvafen.device.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class AddQrPairDeviceTypeActivity_ViewBinding implements Unbinder {
  private AddQrPairDeviceTypeActivity target;

  /**
   * The views are kept here so unbind can detach their listeners after the activity's fields are
   * cleared.
   */
  private View addLocalTvView;

  private View addRemoteTvView;

  @UiThread
  public AddQrPairDeviceTypeActivity_ViewBinding(AddQrPairDeviceTypeActivity target) {
    // Lookups start from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddQrPairDeviceTypeActivity_ViewBinding(final AddQrPairDeviceTypeActivity target,
      View source) {
    this.target = target;

    View view;
    target.mDescriptionLayout = Utils.findRequiredViewAsType(source, R.id.description_layout, "field 'mDescriptionLayout'", LinearLayout.class);
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.add_local_tv, "field 'mAddLocalTv' and method 'onViewClicked'");
    target.mAddLocalTv = Utils.castView(view, R.id.add_local_tv, "field 'mAddLocalTv'", TextView.class);
    addLocalTvView = view;
    // The debouncing listener ignores rapid repeat taps, so one burst of clicks opens the next
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_remote_tv, "field 'mAddRemoteTv' and method 'onViewClicked'");
    target.mAddRemoteTv = Utils.castView(view, R.id.add_remote_tv, "field 'mAddRemoteTv'", TextView.class);
    addRemoteTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddQrPairDeviceTypeActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDescriptionLayout = null;
    target.mAddLocalTv = null;
    target.mAddRemoteTv = null;

    // Removing the listeners stops the views from keeping a reference back to the activity.
    addLocalTvView.setOnClickListener(null);
    addLocalTvView = null;
    addRemoteTvView.setOnClickListener(null);
    addRemoteTvView = null;
  }
}
