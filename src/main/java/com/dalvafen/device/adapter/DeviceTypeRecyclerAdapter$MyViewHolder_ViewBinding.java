/*
 * Binds a MyViewHolder to its row view. The type_ll view is stored as typeRl and given a debounced
 * click listener that calls onClickItem, and then the icon and label are looked up. unbind clears
 * all three holder fields and detaches the listener; it may run only once.
 */
package com.dalvafen.device.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class DeviceTypeRecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private DeviceTypeRecyclerAdapter.MyViewHolder target;

  private View typeRlView;

  @UiThread
  public DeviceTypeRecyclerAdapter$MyViewHolder_ViewBinding(
      final DeviceTypeRecyclerAdapter.MyViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.type_ll, "field 'typeRl' and method 'onClickItem'");
    // castView raises an error if type_ll in the inflated layout is not a LinearLayout.
    target.typeRl = Utils.castView(view, R.id.type_ll, "field 'typeRl'", LinearLayout.class);
    typeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItem(p0);
      }
    });
    // These lookups run after the listener is attached; a missing icon or label still makes the
    // whole constructor throw.
    target.typeIv = Utils.findRequiredViewAsType(source, R.id.type_iv, "field 'typeIv'", ImageView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceTypeRecyclerAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeRl = null;
    target.typeIv = null;
    target.typeTv = null;

    // Clearing the listener drops the anonymous class that captured target, so the row view no
    // longer keeps the holder reachable.
    typeRlView.setOnClickListener(null);
    typeRlView = null;
  }
}
