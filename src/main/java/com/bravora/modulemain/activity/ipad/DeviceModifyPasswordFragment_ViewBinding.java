/*
 * Wires the password fragment's title back area to onClickBack through a debouncing click
 * listener, and removes that listener on unbind.
 */
package com.bravora.modulemain.activity.ipad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class DeviceModifyPasswordFragment_ViewBinding implements Unbinder {
  private DeviceModifyPasswordFragment target;

  private View commonTitleBackFl;

  @UiThread
  public DeviceModifyPasswordFragment_ViewBinding(final DeviceModifyPasswordFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onClickBack'");
    commonTitleBackFl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The first unbind clears the target, so a second call throws instead of unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    commonTitleBackFl.setOnClickListener(null);
    commonTitleBackFl = null;
  }
}
