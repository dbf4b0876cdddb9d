/*
 * Connects a DeviceAddItemHolder4 to its row view by filling the title, content and image fields.
 * A debounced click on the whole row (item_rl) goes to the holder's onItemClicked. The row
 * container gets no field of its own; it is kept here only so that unbind can remove its click
 * listener. Like the other bindings, unbind may run only once.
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

public class DeviceAddItemRecyclerAdapter$DeviceAddItemHolder4_ViewBinding implements Unbinder {
  private DeviceAddItemRecyclerAdapter.DeviceAddItemHolder4 target;

  private View itemRlView;

  @UiThread
  public DeviceAddItemRecyclerAdapter$DeviceAddItemHolder4_ViewBinding(
      final DeviceAddItemRecyclerAdapter.DeviceAddItemHolder4 target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.imageIv = Utils.findRequiredViewAsType(source, R.id.image_iv, "field 'imageIv'", ImageView.class);
    View view;
    // The row container is looked up only to attach the click handler, so it is never cast to a
    // concrete view type.
    view = Utils.findRequiredView(source, R.id.item_rl, "method 'onItemClicked'");
    itemRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view or position is passed on; the holder reads its own adapter position when the
        // click arrives.
        target.onItemClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceAddItemRecyclerAdapter.DeviceAddItemHolder4 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.contentTv = null;
    target.imageIv = null;

    // Clearing the listener stops later taps from reaching a holder that has already been unbound.
    itemRlView.setOnClickListener(null);
    itemRlView = null;
  }
}
