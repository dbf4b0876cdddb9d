/*
 * Binds an activity's recycler view field and its back-button click handler to views found under a
 * root view, and undoes both on unbind. The one-argument constructor uses the activity window as
 * that root. Unbinding can happen only once.
 */
package com.bravora.modulemain.activity.ipad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public class DeviceAdvancedSettingActivity_ViewBinding implements Unbinder {
  private DeviceAdvancedSettingActivity target;

  private View view2131493592;

  @UiThread
  public DeviceAdvancedSettingActivity_ViewBinding(DeviceAdvancedSettingActivity target) {
    // The window's decor view is the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceAdvancedSettingActivity_ViewBinding(final DeviceAdvancedSettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", JARecyclerView.class);
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onClickBack'");
    view2131493592 = view;
    // The debouncing listener drops rapid repeat taps before passing a click on to onClickBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBack(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceAdvancedSettingActivity target = this.target;
    // Target is set to null on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // Removing the listener stops the view from keeping a reference to the activity after
    // unbinding.
    view2131493592.setOnClickListener(null);
    view2131493592 = null;
  }
}
