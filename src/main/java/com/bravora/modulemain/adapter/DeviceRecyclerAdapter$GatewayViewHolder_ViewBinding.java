/*
 * Binds a gateway device row into a DeviceRecyclerAdapter.GatewayViewHolder. The constructor finds
 * each view by id inside source and assigns it to the holder's fields. It attaches debounced
 * listeners to seven clickable views (more, cloud, offline help and four function slots) that
 * forward taps to the holder's onClick methods. The binding keeps its own reference to each
 * clickable view so that unbind can detach the listeners after nulling the holder's fields. The
 * row also holds a nested JARecyclerView bound as a plain field. The constructor must finish
 * before the holder uses its fields, and unbind may run only once.
 */
package com.bravora.modulemain.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.ScrollTextView;
import com.bravora.modulemain.R;

/**
 * Desction:网关设备binding视图
 */
public class DeviceRecyclerAdapter$GatewayViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound; non-null until unbind, where null marks that the bindings are
     * cleared and makes a later unbind throw.
     */
    private DeviceRecyclerAdapter.GatewayViewHolder target;
    /**
     * These fields, through gatewayFunc4, keep each clickable view for unbind; they are set once
     * in the constructor and are never exposed to the holder.
     */
    private View gatewayMore;
    private View gatewayCloud;
    private View gatewayOffline;
    private View gatewayFunc1;
    private View gatewayFunc2;
    private View gatewayFunc3;
    private View gatewayFunc4;

    /**
     * Required lookups throw IllegalStateException naming the quoted field or method if the id is
     * absent from source. Optional lookups (eseeid name and the function labels) store null
     * instead, so readers of those fields must allow null.
     */
    @UiThread
    public DeviceRecyclerAdapter$GatewayViewHolder_ViewBinding(final DeviceRecyclerAdapter.GatewayViewHolder target, View source) {
        this.target = target;
        target.itemNameTv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'itemNameTv'", TextView.class);
        target.itemStateTv = Utils.findRequiredViewAsType(source, R.id.item_state_tv, "field 'itemStateTv'", TextView.class);
        // Found once as a View, cast to FrameLayout for the holder field (castView throws on a
        // type mismatch), then stored here and given a listener; the same find, cast, store and
        // listen order repeats for each clickable view below.
        View view = Utils.findRequiredView(source, R.id.item_more_fl, "field 'itemMoreFl' and method 'onClickMore'");
        target.itemMoreFl = Utils.castView(view, R.id.item_more_fl, "field 'itemMoreFl'", FrameLayout.class);
        gatewayMore = view;
        // The debouncing listener ignores a click that arrives while an earlier one is still being
        // handled in the same main-thread pass, so a double tap calls onClickMore once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMore(p0);
            }
        });
        target.itemMoreTv = Utils.findRequiredViewAsType(source, R.id.item_more_tv, "field 'itemMoreTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.item_cloud_fl, "field 'itemCloudFl' and method 'onClickCloud'");
        target.itemCloudFl = Utils.castView(view, R.id.item_cloud_fl, "field 'itemCloudFl'", FrameLayout.class);
        gatewayCloud = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCloud(p0);
            }
        });
        target.itemCloudTv = Utils.findRequiredViewAsType(source, R.id.item_cloud_tv, "field 'itemCloudTv'", TextView.class);
        target.itemNetworkTipIv = Utils.findRequiredViewAsType(source, R.id.item_network_tip_iv, "field 'itemNetworkTipIv'", ImageView.class);
        // Optional lookup: a layout without item_eseeid_tv leaves itemEseeidName null.
        target.itemEseeidName = Utils.findOptionalViewAsType(source, R.id.item_eseeid_tv, "field 'itemEseeidName'", TextView.class);
        // The nested list is only bound as a field here; it gets no listener, so nothing about it
        // needs undoing in unbind beyond nulling the field.
        target.itemRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_card_recycler_view, "field 'itemRecyclerView'", JARecyclerView.class);
        target.itemOfflineFl = Utils.findRequiredViewAsType(source, R.id.item_offline_fl, "field 'itemOfflineFl'", FrameLayout.class);
        target.itemOfflineTv = Utils.findRequiredViewAsType(source, R.id.item_offline_tv, "field 'itemOfflineTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.item_offline_btn, "field 'itemOfflineBtn' and method 'onClickOfflineHelp'");
        target.itemOfflineBtn = Utils.castView(view, R.id.item_offline_btn, "field 'itemOfflineBtn'", Button.class);
        gatewayOffline = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickOfflineHelp(p0);
            }
        });
        target.itemOfflineTimeTv = Utils.findRequiredViewAsType(source, R.id.item_offline_time_tv, "field 'itemOfflineTimeTv'", TextView.class);
        // Function slots 1 to 3 are cast to LinearLayout and slot 4 to FrameLayout; each slot's
        // text label that follows is optional.
        view = Utils.findRequiredView(source, R.id.item_function_1_ll, "method 'onClickFunction1'");
        target.itemFunc1Ll = Utils.castView(view, R.id.item_function_1_ll, "field 'itemFunc1Ll'", LinearLayout.class);
        gatewayFunc1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFunction1(p0);
            }
        });
        target.itemFunc1Tv = Utils.findOptionalViewAsType(source, R.id.item_function_1_tv, "field 'itemFunc1Tv'", ScrollTextView.class);
        view = Utils.findRequiredView(source, R.id.item_function_2_ll, "method 'onClickFunction2'");
        target.itemFunc2Ll = Utils.castView(view, R.id.item_function_2_ll, "field 'itemFunc2Ll'", LinearLayout.class);
        gatewayFunc2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFunction2(p0);
            }
        });
        target.itemFunc2Tv = Utils.findOptionalViewAsType(source, R.id.item_function_2_tv, "field 'itemFunc2Tv'", ScrollTextView.class);
        // Only slot 2 carries this extra optional indicator label.
        target.itemFunc2IndicateTv = Utils.findOptionalViewAsType(source, R.id.item_function_2_indicate_tv, "field 'itemFunc2IndicateTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.item_function_3_ll, "method 'onClickFunction3'");
        target.itemFunc3Ll = Utils.castView(view, R.id.item_function_3_ll, "field 'itemFunc3Ll'", LinearLayout.class);
        gatewayFunc3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFunction3(p0);
            }
        });
        target.itemFunc3Tv = Utils.findOptionalViewAsType(source, R.id.item_function_3_tv, "field 'itemFunc3Tv'", ScrollTextView.class);
        view = Utils.findRequiredView(source, R.id.item_function_4_fl, "method 'onClickFunction4'");
        target.itemFunc4Fl = Utils.castView(view, R.id.item_function_4_fl, "field 'itemFunc4Fl'", FrameLayout.class);
        gatewayFunc4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFunction4(p0);
            }
        });
        target.itemFunc4Tv = Utils.findOptionalViewAsType(source, R.id.item_function_4_tv, "field 'itemFunc4Tv'", ScrollTextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is copied to a local and this.target is nulled first, so a second call fails
        // at the null check instead of touching views again.
        DeviceRecyclerAdapter.GatewayViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, every holder field set in the constructor is null, so holder code that runs
        // after unbind must not assume its views exist.
        target.itemNameTv = null;
        target.itemStateTv = null;
        target.itemMoreFl = null;
        target.itemMoreTv = null;
        target.itemCloudFl = null;
        target.itemCloudTv = null;
        target.itemNetworkTipIv = null;
        target.itemEseeidName = null;
        target.itemRecyclerView = null;
        target.itemOfflineFl = null;
        target.itemOfflineTv = null;
        target.itemOfflineBtn = null;
        target.itemOfflineTimeTv = null;
        target.itemFunc1Ll = null;
        target.itemFunc1Tv = null;
        target.itemFunc2Ll = null;
        target.itemFunc2Tv = null;
        target.itemFunc2IndicateTv = null;
        target.itemFunc3Ll = null;
        target.itemFunc3Tv = null;
        target.itemFunc4Fl = null;
        target.itemFunc4Tv = null;

        // Listeners are cleared through the binding's own references because the holder's fields
        // are already null; this also releases each anonymous listener's hold on the holder.
        gatewayMore.setOnClickListener(null);
        gatewayMore = null;
        gatewayCloud.setOnClickListener(null);
        gatewayCloud = null;
        gatewayOffline.setOnClickListener(null);
        gatewayOffline = null;
        gatewayFunc1.setOnClickListener(null);
        gatewayFunc1 = null;
        gatewayFunc2.setOnClickListener(null);
        gatewayFunc2 = null;
        gatewayFunc3.setOnClickListener(null);
        gatewayFunc3 = null;
        gatewayFunc4.setOnClickListener(null);
        gatewayFunc4 = null;
    }
}
