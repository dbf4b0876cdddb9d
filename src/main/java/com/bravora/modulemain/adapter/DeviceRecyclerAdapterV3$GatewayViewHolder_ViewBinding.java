/*
 * Binds the gateway card's channel list into the holder on top of the device card bindings, and
 * clears it again on unbind before the parent clears its own.
 */
package com.bravora.modulemain.adapter;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

/**
 * Adds the channel grid of the gateway card to the device card bindings.
 */
public class DeviceRecyclerAdapterV3$GatewayViewHolder_ViewBinding extends DeviceRecyclerAdapterV2$DeviceViewHolder_ViewBinding {
  private DeviceRecyclerAdapterV3.GatewayViewHolder target;

  @UiThread
  public DeviceRecyclerAdapterV3$GatewayViewHolder_ViewBinding(DeviceRecyclerAdapterV3.GatewayViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // Butter Knife's required lookup throws when the card layout has no view with this id or the
    // view is of another type.
    target.itemRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_card_recycler_view, "field 'itemRecyclerView'", JARecyclerView.class);
  }

  @Override
  public void unbind() {
    DeviceRecyclerAdapterV3.GatewayViewHolder target = this.target;
    // A second unbind finds the target already nulled and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemRecyclerView = null;

    super.unbind();
  }
}
