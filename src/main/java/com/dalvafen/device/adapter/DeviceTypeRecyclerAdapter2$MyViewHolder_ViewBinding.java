/*
 * Wires a MyViewHolder to its item view: type_ll, typeIv and typeTv are looked up by id, and
 * type_ll also gets a debouncing click listener that forwards to onClickItem. unbind reverses this
 * and may run only once, since it nulls target first and throws if target is already null.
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

public class DeviceTypeRecyclerAdapter2$MyViewHolder_ViewBinding implements Unbinder {
  private DeviceTypeRecyclerAdapter2.MyViewHolder target;

  private View view2131493484;

  @UiThread
  public DeviceTypeRecyclerAdapter2$MyViewHolder_ViewBinding(
      final DeviceTypeRecyclerAdapter2.MyViewHolder target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the typeLl field and the click handler; castView then checks that the
    // view really is a LinearLayout before storing it.
    view = Utils.findRequiredView(source, R.id.type_ll, "field 'typeLl' and method 'onClickItem'");
    target.typeLl = Utils.castView(view, R.id.type_ll, "field 'typeLl'", LinearLayout.class);
    view2131493484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItem(p0);
      }
    });
    target.typeIv = Utils.findRequiredViewAsType(source, R.id.type_iv, "field 'typeIv'", ImageView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceTypeRecyclerAdapter2.MyViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.typeLl = null;
    target.typeIv = null;
    target.typeTv = null;

    view2131493484.setOnClickListener(null);
    view2131493484 = null;
  }
}
