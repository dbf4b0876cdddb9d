/*
 * Wires the move fragment's title back area to onClickBack through a debouncing click listener,
 * and detaches it again in unbind.
 */
package com.bravora.modulemain.activity.ipad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class DeviceMoveFragment_ViewBinding implements Unbinder {
  private DeviceMoveFragment target;

  private View commonTitleBackFl;

  @UiThread
  public DeviceMoveFragment_ViewBinding(final DeviceMoveFragment target, View source) {
    this.target = target;

    View view;
    // The source view must contain common_title_back_fl, because findRequiredView fails when the
    // view is absent.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    commonTitleBackFl.setOnClickListener(null);
    commonTitleBackFl = null;
  }
}
