/*
 * Wires a GridViewHolder to its item view and detaches it again. The constructor fills typeIv and
 * typeTv from the view tree, failing fast if an id is absent or holds another view type. It also
 * hooks a debouncing click listener on type_rl that forwards to onItemClick. unbind then nulls
 * those fields and removes the listener.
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

public class DeviceTypeRecyclerAdapter2$GridViewHolder_ViewBinding implements Unbinder {
  private DeviceTypeRecyclerAdapter2.GridViewHolder target;

  private View view2131493485;

  @UiThread
  public DeviceTypeRecyclerAdapter2$GridViewHolder_ViewBinding(
      final DeviceTypeRecyclerAdapter2.GridViewHolder target, View source) {
    this.target = target;

    View view;
    target.typeIv = Utils.findRequiredViewAsType(source, R.id.type_iv, "field 'typeIv'", ImageView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.type_rl, "method 'onItemClick'");
    view2131493485 = view;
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
    DeviceTypeRecyclerAdapter2.GridViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call lands here and throws rather than
    // clearing twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.typeIv = null;
    target.typeTv = null;

    view2131493485.setOnClickListener(null);
    view2131493485 = null;
  }
}
