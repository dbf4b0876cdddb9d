/*
 * Wires a SimpleViewHolder to its item view, filling typeLl and typeTv and routing debounced
 * clicks on type_ll to onClickItem. unbind must be called at most once: it clears target, the two
 * fields and the listener, and a repeat call throws.
 */
package com.dalvafen.device.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class DeviceTypeRecyclerAdapter2$SimpleViewHolder_ViewBinding implements Unbinder {
  private DeviceTypeRecyclerAdapter2.SimpleViewHolder target;

  private View view2131493484;

  @UiThread
  public DeviceTypeRecyclerAdapter2$SimpleViewHolder_ViewBinding(
      final DeviceTypeRecyclerAdapter2.SimpleViewHolder target, View source) {
    this.target = target;

    View view;
    // The type_ll view is fetched once and reused for the field and the listener, so the click
    // target and typeLl are always the same view.
    view = Utils.findRequiredView(source, R.id.type_ll, "field 'typeLl' and method 'onClickItem'");
    target.typeLl = Utils.castView(view, R.id.type_ll, "field 'typeLl'", LinearLayout.class);
    view2131493484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItem(p0);
      }
    });
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceTypeRecyclerAdapter2.SimpleViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.typeLl = null;
    target.typeTv = null;

    view2131493484.setOnClickListener(null);
    view2131493484 = null;
  }
}
