/*
 * Binds six views of a MenuPopupWindow's layout into its fields when constructed and nulls them on
 * unbind, following the ButterKnife binder pattern. The target reference is kept only so it can be
 * cleared once.
 */
package com.bravora.modulemain.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

/**
 * Fills the row and label fields of MenuPopupWindow from its content view; the row clicks are
 * wired by MenuPopupWindow$MenuHolder_ViewBinding.
 */
public class MenuPopupWindow_ViewBinding implements Unbinder {
  private MenuPopupWindow target;

  @UiThread
  public MenuPopupWindow_ViewBinding(MenuPopupWindow target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name when the id is missing or has
    // another type, so a layout mismatch shows up at bind time.
    target.addDeviceLl = Utils.findRequiredViewAsType(source, R.id.add_device_ll, "field 'addDeviceLl'", LinearLayout.class);
    target.scanLl = Utils.findRequiredViewAsType(source, R.id.scan_ll, "field 'scanLl'", LinearLayout.class);
    target.smartLinkLl = Utils.findRequiredViewAsType(source, R.id.smart_link_ll, "field 'smartLinkLl'", LinearLayout.class);
    target.addDeviceTv = Utils.findRequiredViewAsType(source, R.id.add_device_tv, "field 'addDeviceTv'", TextView.class);
    target.scanTv = Utils.findRequiredViewAsType(source, R.id.scan_tv, "field 'scanTv'", TextView.class);
    target.smartLinkTv = Utils.findRequiredViewAsType(source, R.id.smart_link_tv, "field 'smartLinkTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuPopupWindow target = this.target;
    // A second unbind throws, because the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the window's views; the window must not use them after this.
    target.addDeviceLl = null;
    target.scanLl = null;
    target.smartLinkLl = null;
    target.addDeviceTv = null;
    target.scanTv = null;
    target.smartLinkTv = null;
  }
}
