/*
 * Binds an AddViewODMHolder: two text views are looked up only as fields, the teach text view is
 * both a field and a click target, and the two row layouts item_connected_device_ll and
 * item_lan_scan_ll are click targets with no field. Each click goes through a
 * DebouncingOnClickListener to the matching holder method. unbind clears the three fields and the
 * three listeners.
 */
package com.bravora.modulemain.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class DeviceRecyclerAdapterV2$AddViewODMHolder_ViewBinding implements Unbinder {
  private DeviceRecyclerAdapterV2.AddViewODMHolder target;

  private View itemTeachView;

  private View itemConnectedLl;

  private View itemLanScanLl;

  @UiThread
  public DeviceRecyclerAdapterV2$AddViewODMHolder_ViewBinding(
      DeviceRecyclerAdapterV2.AddViewODMHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both locates the view and checks its type, throwing if the id is
    // missing or the view is not a TextView.
    target.itemConnectTv = Utils.findRequiredViewAsType(source, R.id.item_connected_device_tv, "field 'itemConnectTv'", TextView.class);
    target.itemLanTv = Utils.findRequiredViewAsType(source, R.id.item_lan_scan_tv, "field 'itemLanTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_teach_tv, "field 'itemTeachTv' and method 'onTeachClicked'");
    target.itemTeachTv = Utils.castView(view, R.id.item_teach_tv, "field 'itemTeachTv'", TextView.class);
    itemTeachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTeachClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_connected_device_ll, "method 'onConnectClicked'");
    itemConnectedLl = view;
    // The debouncing listener drops further taps that arrive before it re-enables itself on the
    // main thread, guarding against a burst of taps reaching onConnectClicked repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onConnectClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_lan_scan_ll, "method 'onLanClicked'");
    itemLanScanLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLanClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the field to a local and nulling it first still lets the holder's fields be cleared
    // below, while the listeners are detached through the saved view references.
    DeviceRecyclerAdapterV2.AddViewODMHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemConnectTv = null;
    target.itemLanTv = null;
    target.itemTeachTv = null;

    itemTeachView.setOnClickListener(null);
    itemTeachView = null;
    itemConnectedLl.setOnClickListener(null);
    itemConnectedLl = null;
    itemLanScanLl.setOnClickListener(null);
    itemLanScanLl = null;
  }
}
