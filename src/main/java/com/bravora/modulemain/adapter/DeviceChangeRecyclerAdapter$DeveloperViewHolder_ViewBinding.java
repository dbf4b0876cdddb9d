/*
 * Binds the thumbnail, name and state views of a DeviceChangeRecyclerAdapter.DeveloperViewHolder
 * from an inflated item view and sends clicks on its background row to onClickBg. unbind()
 * reverses this once: it clears the holder fields, then detaches the listener.
 */
package com.bravora.modulemain.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class DeviceChangeRecyclerAdapter$DeveloperViewHolder_ViewBinding implements Unbinder {
  private DeviceChangeRecyclerAdapter.DeveloperViewHolder target;

  private View itemBgLlView;

  @UiThread
  public DeviceChangeRecyclerAdapter$DeveloperViewHolder_ViewBinding(final DeviceChangeRecyclerAdapter.DeveloperViewHolder target,
      View source) {
    // Null after unbind(); a second call therefore throws.
    this.target = target;

    View view;
    target.itemThumbIv = Utils.findRequiredViewAsType(source, R.id.item_thumb_iv, "field 'itemThumbIv'", ImageView.class);
    target.itemNameTv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'itemNameTv'", TextView.class);
    target.itemStateTv = Utils.findRequiredViewAsType(source, R.id.item_state_tv, "field 'itemStateTv'", TextView.class);
    // item_bg_ll has no field on the holder and is bound only for its click method, so this
    // private reference is the one handle unbind() has for removing the listener.
    view = Utils.findRequiredView(source, R.id.item_bg_ll, "method 'onClickBg'");
    itemBgLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBg(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceChangeRecyclerAdapter.DeveloperViewHolder target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemThumbIv = null;
    target.itemNameTv = null;
    target.itemStateTv = null;

    // Detaching the listener releases the holder captured by the anonymous class.
    itemBgLlView.setOnClickListener(null);
    itemBgLlView = null;
  }
}
