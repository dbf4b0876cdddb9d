/*
 * Fills a ConfirmScanDeviceActivity's prompt text, add button, device image and device ID text
 * from its layout, and sends the button's clicks to onAddClicked. unbind clears those fields and
 * the click listener, and may run only once.
 */
package com.dalvafen.device.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class ConfirmScanDeviceActivity_ViewBinding implements Unbinder {
  private ConfirmScanDeviceActivity target;

  private View viewBtn;

  @UiThread
  public ConfirmScanDeviceActivity_ViewBinding(ConfirmScanDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmScanDeviceActivity_ViewBinding(final ConfirmScanDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.mPrompt1Tv = Utils.findRequiredViewAsType(source, R.id.prompt1_tv, "field 'mPrompt1Tv'", TextView.class);
    // One lookup serves both the field and the click binding, and its description names both for
    // the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.btn, "field 'mAddBtn' and method 'onAddClicked'");
    target.mAddBtn = Utils.castView(view, R.id.btn, "field 'mAddBtn'", Button.class);
    viewBtn = view;
    // The debouncing listener drops a click that comes before its posted re-enable has run, so a
    // quick double tap calls onAddClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClicked();
      }
    });
    target.mDeviceIv = Utils.findRequiredViewAsType(source, R.id.device_iv, "field 'mDeviceIv'", ImageView.class);
    target.mDeviceIdTv = Utils.findRequiredViewAsType(source, R.id.device_id_tv, "field 'mDeviceIdTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmScanDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPrompt1Tv = null;
    target.mAddBtn = null;
    target.mDeviceIv = null;
    target.mDeviceIdTv = null;

    // The listener is removed through viewBtn, because the activity's mAddBtn is already null at
    // this point.
    viewBtn.setOnClickListener(null);
    viewBtn = null;
  }
}
