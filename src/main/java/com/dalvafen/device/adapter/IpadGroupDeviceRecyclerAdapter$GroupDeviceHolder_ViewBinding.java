/*
 * Binds a group-device row's views to its holder and routes the row's click to the holder's
 * onItemClicked through a debouncing listener, so rapid repeated taps give one toggle. unbind
 * reverses this: it clears the three view fields and the click listener, and because target is set
 * to null on the first call, a second call throws.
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

public class IpadGroupDeviceRecyclerAdapter$GroupDeviceHolder_ViewBinding implements Unbinder {
  private IpadGroupDeviceRecyclerAdapter.GroupDeviceHolder target;

  private View itemDeviceLlView;

  @UiThread
  public IpadGroupDeviceRecyclerAdapter$GroupDeviceHolder_ViewBinding(
      final IpadGroupDeviceRecyclerAdapter.GroupDeviceHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout lacks the row; the view is kept in itemDeviceLlView
    // so unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.item_device_ll, "field 'itemDeviceLl' and method 'onItemClicked'");
    target.itemDeviceLl = Utils.castView(view, R.id.item_device_ll, "field 'itemDeviceLl'", LinearLayout.class);
    itemDeviceLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    target.itemDeviceTv = Utils.findRequiredViewAsType(source, R.id.item_device_tv, "field 'itemDeviceTv'", TextView.class);
    target.itemNextIv = Utils.findRequiredViewAsType(source, R.id.item_next_iv, "field 'itemNextIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IpadGroupDeviceRecyclerAdapter.GroupDeviceHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemDeviceLl = null;
    target.itemDeviceTv = null;
    target.itemNextIv = null;

    // The listener is removed from the view itself, since the holder field pointing to it was
    // already cleared above.
    itemDeviceLlView.setOnClickListener(null);
    itemDeviceLlView = null;
  }
}
