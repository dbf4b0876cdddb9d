/*
 * Binds a BottomViewHolder to its item view. The constructor looks up the required type_tv view
 * and stores it in the holder's typeTv field. It also routes that view's clicks through a
 * debouncing listener to onClickItem. unbind undoes this once, clearing the holder field and the
 * listener so the view no longer refers to the holder.
 */
package com.dalvafen.device.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class DeviceTypeBottomRecyclerAdapter$BottomViewHolder_ViewBinding implements Unbinder {
  private DeviceTypeBottomRecyclerAdapter.BottomViewHolder target;

  private View typeTvView;

  @UiThread
  public DeviceTypeBottomRecyclerAdapter$BottomViewHolder_ViewBinding(
      final DeviceTypeBottomRecyclerAdapter.BottomViewHolder target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised when type_tv is absent from the
    // inflated layout.
    view = Utils.findRequiredView(source, R.id.type_tv, "field 'typeTv' and method 'onClickItem'");
    target.typeTv = Utils.castView(view, R.id.type_tv, "field 'typeTv'", TextView.class);
    typeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItem(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceTypeBottomRecyclerAdapter.BottomViewHolder target = this.target;
    // A second unbind call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeTv = null;

    typeTvView.setOnClickListener(null);
    typeTvView = null;
  }
}
