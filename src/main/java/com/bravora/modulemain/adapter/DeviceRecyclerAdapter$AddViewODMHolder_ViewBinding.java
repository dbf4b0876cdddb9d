/*
 * Connects the holder of the alternate add row, which offers connected-device, LAN-scan and teach
 * entries. Two text views are stored on the holder. The teach text is stored and routed to
 * onClickTeach. The two entry layouts are only routed to clickConnect and clickLan and are never
 * stored on the holder. Every click goes through a debouncing listener, and unbind reverses each
 * step once.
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

public class DeviceRecyclerAdapter$AddViewODMHolder_ViewBinding implements Unbinder {
    private DeviceRecyclerAdapter.AddViewODMHolder target;
    private View viewItemTeachTv;
    private View viewItemConnectedDeviceLl;
    private View viewItemLanScanLl;

    @UiThread
    public DeviceRecyclerAdapter$AddViewODMHolder_ViewBinding(final DeviceRecyclerAdapter.AddViewODMHolder target, View source) {
        this.target = target;
        target.itemConneectTv = Utils.findRequiredViewAsType(source, R.id.item_connected_device_tv, "field 'itemConneectTv'", TextView.class);
        target.itemLanTv = Utils.findRequiredViewAsType(source, R.id.item_lan_scan_tv, "field 'itemLanTv'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.item_teach_tv, "field 'itemTeachTv' and method 'onClickTeach'");
        target.itemTeachTv = Utils.castView(view, R.id.item_teach_tv, "field 'itemTeachTv'", TextView.class);
        this.viewItemTeachTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTeach(v);
            }
        });
        // The description names only a method, so this layout is kept only in this binding's own
        // field for later detachment and the holder never receives it.
        View view2 = Utils.findRequiredView(source, R.id.item_connected_device_ll, "method 'clickConnect'");
        this.viewItemConnectedDeviceLl = view2;
        // DebouncingOnClickListener ignores further clicks until its re-enable post has run on the
        // main thread, so a quick double tap on this entry calls clickConnect once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickConnect(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.item_lan_scan_ll, "method 'clickLan'");
        this.viewItemLanScanLl = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickLan(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceRecyclerAdapter.AddViewODMHolder target = this.target;
        if (target != null) {
            // Nulling target first means a second unbind finds it null and reaches the throw
            // below, instead of calling setOnClickListener on view fields that are already null.
            this.target = null;
            target.itemConneectTv = null;
            target.itemLanTv = null;
            target.itemTeachTv = null;
            this.viewItemTeachTv.setOnClickListener(null);
            this.viewItemTeachTv = null;
            this.viewItemConnectedDeviceLl.setOnClickListener(null);
            this.viewItemConnectedDeviceLl = null;
            this.viewItemLanScanLl.setOnClickListener(null);
            this.viewItemLanScanLl = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
