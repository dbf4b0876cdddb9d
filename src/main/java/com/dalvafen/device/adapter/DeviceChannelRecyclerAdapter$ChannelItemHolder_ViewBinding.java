/*
 * Connects a ChannelItemHolder to the views of one list row. Two views fill holder fields, and the
 * row's item_rl container forwards debounced clicks to onItemClicked. unbind clears the fields and
 * the listener; calling it a second time throws IllegalStateException.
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

public class DeviceChannelRecyclerAdapter$ChannelItemHolder_ViewBinding implements Unbinder {
  private DeviceChannelRecyclerAdapter.ChannelItemHolder target;

  private View view2131493196;

  @UiThread
  public DeviceChannelRecyclerAdapter$ChannelItemHolder_ViewBinding(
      final DeviceChannelRecyclerAdapter.ChannelItemHolder target, View source) {
    this.target = target;

    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.imgIv = Utils.findRequiredViewAsType(source, R.id.img_iv, "field 'imgIv'", ImageView.class);
    // The holder has no field for this view; it is stored only so unbind can remove its click
    // listener.
    view2131493196 = Utils.findRequiredView(source, R.id.item_rl, "method 'onItemClicked'");
    view2131493196.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceChannelRecyclerAdapter.ChannelItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTv = null;
    target.imgIv = null;

    // Detaching the listener drops its captured reference to the holder.
    view2131493196.setOnClickListener(null);
    view2131493196 = null;
  }
}
