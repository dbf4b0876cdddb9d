/*
 * Connects the three row views of a MenuPopupWindow.MenuHolder to its click methods. The
 * constructor finds each row in the source view by id, keeps it in a field so it can be detached
 * later, and attaches a debouncing listener that calls onMenuClicked, onScanClicked or
 * onSmartLinkClick; unbind undoes this once.
 */
package com.bravora.modulemain.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class MenuPopupWindow$MenuHolder_ViewBinding implements Unbinder {
  private MenuPopupWindow.MenuHolder target;

  private View view7f0c002a;

  private View view7f0c0a14;

  private View view7f0c0a84;

  @UiThread
  public MenuPopupWindow$MenuHolder_ViewBinding(final MenuPopupWindow.MenuHolder target,
      View source) {
    this.target = target;

    View view;
    // The quoted text names the bound method and is used in the error raised when the layout has
    // no view with this id.
    view = Utils.findRequiredView(source, R.id.add_device_ll, "method 'onMenuClicked'");
    view7f0c002a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_ll, "method 'onScanClicked'");
    view7f0c0a14 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.smart_link_ll, "method 'onSmartLinkClick'");
    view7f0c0a84 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmartLinkClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind call throws, since the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener stops the rows from calling into a holder that is no longer bound.
    view7f0c002a.setOnClickListener(null);
    view7f0c002a = null;
    view7f0c0a14.setOnClickListener(null);
    view7f0c0a14 = null;
    view7f0c0a84.setOnClickListener(null);
    view7f0c0a84 = null;
  }
}
