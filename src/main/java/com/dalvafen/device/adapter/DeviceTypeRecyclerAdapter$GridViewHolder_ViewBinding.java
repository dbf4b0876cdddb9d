/*
 * Binds a GridViewHolder to its cell view. The icon and label are found and stored in the holder.
 * The type_rl container is kept only for its click listener, which passes debounced taps to
 * onItemClick. unbind clears both holder fields and the listener, and can run only once.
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

public class DeviceTypeRecyclerAdapter$GridViewHolder_ViewBinding implements Unbinder {
  private DeviceTypeRecyclerAdapter.GridViewHolder target;

  private View typeRlView;

  @UiThread
  public DeviceTypeRecyclerAdapter$GridViewHolder_ViewBinding(
      final DeviceTypeRecyclerAdapter.GridViewHolder target, View source) {
    this.target = target;

    View view;
    target.typeIv = Utils.findRequiredViewAsType(source, R.id.type_iv, "field 'typeIv'", ImageView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
    // type_rl is never cast or stored on the holder; the binding keeps its own reference so unbind
    // can detach the listener.
    view = Utils.findRequiredView(source, R.id.type_rl, "method 'onItemClick'");
    typeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceTypeRecyclerAdapter.GridViewHolder target = this.target;
    // Calling unbind a second time throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeIv = null;
    target.typeTv = null;

    typeRlView.setOnClickListener(null);
    typeRlView = null;
  }
}
