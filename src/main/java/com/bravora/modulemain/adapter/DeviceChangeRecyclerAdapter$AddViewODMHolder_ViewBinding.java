/*
 * Binds the ODM add row, which has two label texts, a teach link and two tappable containers, to
 * its holder. It also sends taps to onClickTeach, clickConnect and clickLan. Only the teach view
 * is both a holder field and a click source. The two containers exist in this binding only as
 * listener owners.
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

public class DeviceChangeRecyclerAdapter$AddViewODMHolder_ViewBinding implements Unbinder {
  private DeviceChangeRecyclerAdapter.AddViewODMHolder target;

  private View itemTeachTvView;

  private View itemConnectedDeviceLlView;

  private View itemLanScanLlView;

  @UiThread
  public DeviceChangeRecyclerAdapter$AddViewODMHolder_ViewBinding(final DeviceChangeRecyclerAdapter.AddViewODMHolder target,
      View source) {
    this.target = target;

    View view;
    // Both labels are bound for display only. findRequiredViewAsType finds and casts in one call,
    // and no listener is attached, so no raw reference is kept.
    target.itemConneectTv = Utils.findRequiredViewAsType(source, R.id.item_connected_device_tv, "field 'itemConneectTv'", TextView.class);
    target.itemLanTv = Utils.findRequiredViewAsType(source, R.id.item_lan_scan_tv, "field 'itemLanTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_teach_tv, "field 'itemTeachTv' and method 'onClickTeach'");
    target.itemTeachTv = Utils.castView(view, R.id.item_teach_tv, "field 'itemTeachTv'", TextView.class);
    itemTeachTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickTeach(clicked);
      }
    });
    // The holder has no field for this container, so itemConnectedDeviceLlView is the only handle
    // unbind has to detach its listener. The description therefore names only the method.
    view = Utils.findRequiredView(source, R.id.item_connected_device_ll, "method 'clickConnect'");
    itemConnectedDeviceLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickConnect(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_lan_scan_ll, "method 'clickLan'");
    itemLanScanLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickLan(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling the field before clearing anything makes any later call fail
    // at the null check instead of clearing twice.
    DeviceChangeRecyclerAdapter.AddViewODMHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemConneectTv = null;
    target.itemLanTv = null;
    target.itemTeachTv = null;

    // All three stored views get their listeners removed, including both containers that have no
    // holder field.
    itemTeachTvView.setOnClickListener(null);
    itemTeachTvView = null;
    itemConnectedDeviceLlView.setOnClickListener(null);
    itemConnectedDeviceLlView = null;
    itemLanScanLlView.setOnClickListener(null);
    itemLanScanLlView = null;
  }
}
