/*
 * Connects a SmartLinkDeviceViewHolder to its item layout. The constructor finds the text and
 * check-mark views by id and stores them on the holder. It also wires the row layout's click to
 * the holder's onClick through a debouncing listener. unbind undoes this and works only once; a
 * second call throws.
 */
package com.dalvafen.device.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class SmartLinkDeviceRecyclerAdapter$SmartLinkDeviceViewHolder_ViewBinding implements Unbinder {
  private SmartLinkDeviceRecyclerAdapter.SmartLinkDeviceViewHolder target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View view2131493210;

  @UiThread
  public SmartLinkDeviceRecyclerAdapter$SmartLinkDeviceViewHolder_ViewBinding(final SmartLinkDeviceRecyclerAdapter.SmartLinkDeviceViewHolder target, View source) {
    this.target = target;

    View view;
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.checkStatusIv = Utils.findRequiredViewAsType(source, R.id.check_status_iv, "field 'checkStatusIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_ll, "method 'onClick'");
    view2131493210 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartLinkDeviceRecyclerAdapter.SmartLinkDeviceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above instead of nulling the
    // fields twice.
    this.target = null;

    target.contentTv = null;
    target.checkStatusIv = null;

    view2131493210.setOnClickListener(null);
    view2131493210 = null;
  }
}
