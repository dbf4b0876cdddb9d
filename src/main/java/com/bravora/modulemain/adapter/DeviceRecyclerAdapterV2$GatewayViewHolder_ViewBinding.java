/*
 * Extends the device row binding for gateway rows. It runs the parent's lookups and listeners
 * first, then binds the required channel RecyclerView.
 */
package com.bravora.modulemain.adapter;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public class DeviceRecyclerAdapterV2$GatewayViewHolder_ViewBinding extends DeviceRecyclerAdapterV2$DeviceViewHolder_ViewBinding {
  private DeviceRecyclerAdapterV2.GatewayViewHolder target;

  @UiThread
  public DeviceRecyclerAdapterV2$GatewayViewHolder_ViewBinding(DeviceRecyclerAdapterV2.GatewayViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.itemRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_card_recycler_view, "field 'itemRecyclerView'", JARecyclerView.class);
  }

  @Override
  public void unbind() {
    DeviceRecyclerAdapterV2.GatewayViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemRecyclerView = null;

    // Clears the gateway field, then lets super.unbind clear the shared fields and listeners; a
    // repeat call throws.
    super.unbind();
  }
}
