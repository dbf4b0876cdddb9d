/*
 * Wires one NVR card row's views into a DeviceRecyclerAdapter.CardViewNVRHelper through
 * ButterKnife's Utils. The constructor looks up each view by id inside the inflated source view
 * and stores it in the helper's fields. It also attaches debounced click listeners that forward
 * taps to the helper's onClick methods. The nine clickable views are also kept in this binding's
 * own fields so that unbind can later detach their listeners. The constructor runs on the UI
 * thread before the helper reads its fields, and unbind may be called only once; after it, all 25
 * helper fields it set are null again.
 */
package com.bravora.modulemain.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.ScrollTextView;
import com.bravora.modulemain.R;

public class DeviceRecyclerAdapter$CardViewNVRHelper_ViewBinding implements Unbinder {
    /**
     * The holder being bound; it is non-null from construction until unbind, which uses null here
     * to mark that the bindings are already cleared.
     */
    private DeviceRecyclerAdapter.CardViewNVRHelper target;
    /**
     * These view fields, through NVRUpdateFail, hold the clickable views separately from the
     * helper's fields, so unbind can still clear their listeners after it has nulled the helper's
     * references; each is set once in the constructor and cleared once in unbind.
     */
    private View NVRDevice;
    private View NVRMore;
    private View NVRCloud;
    private View NVROffline;
    private View NVRFunc1;
    private View NVRFunc2;
    private View NVRFunc3;
    private View NVRFunc4;
    private View NVRUpdateFail;


    /**
     * Required lookups throw IllegalStateException with the quoted field or method text when the
     * id is missing from source, so a layout lacking any of them fails here rather than at first
     * use. The optional lookups (eseeid name and the function labels) leave the field null
     * instead, so code reading those fields must check for null.
     */
    @UiThread
    public DeviceRecyclerAdapter$CardViewNVRHelper_ViewBinding(final DeviceRecyclerAdapter.CardViewNVRHelper target, View source) {
        this.target = target;
        target.itemNameTv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'itemNameTv'", TextView.class);
        target.itemStateTv = Utils.findRequiredViewAsType(source, R.id.item_state_tv, "field 'itemStateTv'", TextView.class);
        // The card view needs both a field and a click handler, so it is found once as a plain
        // View, cast to CardView (castView throws if the view at this id is another type),
        // remembered for unbind, and then given its listener.
        View view = Utils.findRequiredView(source, R.id.item_card_view, "field 'itemCardView' and method 'onClickBg'");
        target.itemCardView = Utils.castView(view, R.id.item_card_view, "field 'itemCardView'", CardView.class);
        NVRDevice = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled in the same main-thread pass, so a quick double tap reaches onClickBg once; the
        // anonymous class captures the final target, so taps keep reaching it until unbind removes
        // the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBg(p0);
            }
        });
        target.itemPlayIv = Utils.findRequiredViewAsType(source, R.id.item_play_iv, "field 'itemPlayIv'", ImageView.class);
        // The local view is reused for every clickable lookup, so each one must be copied into its
        // own binding field before view is reassigned; otherwise unbind could not reach that
        // listener.
        view = Utils.findRequiredView(source, R.id.item_more_fl, "field 'itemMoreFl' and method 'onClickMore'");
        target.itemMoreFl = Utils.castView(view, R.id.item_more_fl, "field 'itemMoreFl'", FrameLayout.class);
        NVRMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMore(p0);
            }
        });
        target.itemMoreTv = Utils.findRequiredViewAsType(source, R.id.item_more_tv, "field 'itemMoreTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.item_cloud_fl, "field 'itemCloudFl' and method 'onClickCloud'");
        target.itemCloudFl = Utils.castView(view, R.id.item_cloud_fl, "field 'itemCloudFl'", FrameLayout.class);
        NVRCloud = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCloud(p0);
            }
        });
        target.itemCloudTv = Utils.findRequiredViewAsType(source, R.id.item_cloud_tv, "field 'itemCloudTv'", TextView.class);
        target.itemNetworkTipIv = Utils.findRequiredViewAsType(source, R.id.item_network_tip_iv, "field 'itemNetworkTipIv'", ImageView.class);
        // Optional lookup: a layout without item_eseeid_tv leaves itemEseeidName null rather than
        // failing.
        target.itemEseeidName = Utils.findOptionalViewAsType(source, R.id.item_eseeid_tv, "field 'itemEseeidName'", TextView.class);
        target.itemOfflineFl = Utils.findRequiredViewAsType(source, R.id.item_offline_fl, "field 'itemOfflineFl'", FrameLayout.class);
        target.itemOfflineTv = Utils.findRequiredViewAsType(source, R.id.item_offline_tv, "field 'itemOfflineTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.item_offline_btn, "field 'itemOfflineBtn' and method 'onClickOfflineHelp'");
        target.itemOfflineBtn = Utils.castView(view, R.id.item_offline_btn, "field 'itemOfflineBtn'", Button.class);
        NVROffline = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickOfflineHelp(p0);
            }
        });
        target.itemOfflineTimeTv = Utils.findRequiredViewAsType(source, R.id.item_offline_time_tv, "field 'itemOfflineTimeTv'", TextView.class);
        // The four function slots share one pattern: a required container with a click handler,
        // followed by an optional ScrollTextView label. Slots 1 to 3 are cast to LinearLayout and
        // slot 4 to FrameLayout, so changing a slot's layout type means changing its cast.
        view = Utils.findRequiredView(source, R.id.item_function_1_ll, "method 'onClickFunction1'");
        target.itemFunc1Ll = Utils.castView(view, R.id.item_function_1_ll, "field 'itemFunc1Ll'", LinearLayout.class);
        NVRFunc1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFunction1(p0);
            }
        });
        target.itemFunc1Tv = Utils.findOptionalViewAsType(source, R.id.item_function_1_tv, "field 'itemFunc1Tv'", ScrollTextView.class);
        view = Utils.findRequiredView(source, R.id.item_function_2_ll, "method 'onClickFunction2'");
        target.itemFunc2Ll = Utils.castView(view, R.id.item_function_2_ll, "field 'itemFunc2Ll'", LinearLayout.class);
        NVRFunc2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFunction2(p0);
            }
        });
        target.itemFunc2Tv = Utils.findOptionalViewAsType(source, R.id.item_function_2_tv, "field 'itemFunc2Tv'", ScrollTextView.class);
        // Only slot 2 has this extra optional indicator label; a layout without it leaves the
        // field null.
        target.itemFunc2IndicateTv = Utils.findOptionalViewAsType(source, R.id.item_function_2_indicate_tv, "field 'itemFunc2IndicateTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.item_function_3_ll, "method 'onClickFunction3'");
        target.itemFunc3Ll = Utils.castView(view, R.id.item_function_3_ll, "field 'itemFunc3Ll'", LinearLayout.class);
        NVRFunc3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFunction3(p0);
            }
        });
        target.itemFunc3Tv = Utils.findOptionalViewAsType(source, R.id.item_function_3_tv, "field 'itemFunc3Tv'", ScrollTextView.class);
        view = Utils.findRequiredView(source, R.id.item_function_4_fl, "method 'onClickFunction4'");
        target.itemFunc4Fl = Utils.castView(view, R.id.item_function_4_fl, "field 'itemFunc4Fl'", FrameLayout.class);
        NVRFunc4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFunction4(p0);
            }
        });
        target.itemFunc4Tv = Utils.findOptionalViewAsType(source, R.id.item_function_4_tv, "field 'itemFunc4Tv'", ScrollTextView.class);
        // The whole update-fail layout takes the click, while its text view at update_fail_tv is
        // bound below without a listener.
        view = Utils.findRequiredView(source, R.id.update_fail_layout, "field 'updateFailLayout' and method 'onClickUpdateFailIv'");
        target.updateFailLayout = Utils.castView(view, R.id.update_fail_layout, "field 'updateFailLayout'", LinearLayout.class);
        NVRUpdateFail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickUpdateFailIv(p0);
            }
        });
        target.updateFailTv = Utils.findRequiredViewAsType(source, R.id.update_fail_tv, "field 'updateFailTv'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is copied to a local and this.target is cleared before anything else, so a
        // second unbind sees null and throws instead of running again on stale views.
        DeviceRecyclerAdapter.CardViewNVRHelper target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling the helper's view fields lets the row's views be collected even if the helper
        // object stays referenced; any code that reads these fields after unbind gets null.
        target.itemNameTv = null;
        target.itemStateTv = null;
        target.itemCardView = null;
        target.itemPlayIv = null;
        target.itemMoreFl = null;
        target.itemMoreTv = null;
        target.itemCloudFl = null;
        target.itemCloudTv = null;
        target.itemNetworkTipIv = null;
        target.itemEseeidName = null;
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
        target.updateFailLayout = null;
        target.updateFailTv = null;

        // Listeners are removed through the binding's own copies because the helper's fields were
        // just nulled; detaching them also drops each anonymous listener's reference to the
        // helper.
        NVRDevice.setOnClickListener(null);
        NVRDevice = null;
        NVRMore.setOnClickListener(null);
        NVRMore = null;
        NVRCloud.setOnClickListener(null);
        NVRCloud = null;
        NVROffline.setOnClickListener(null);
        NVROffline = null;
        NVRFunc1.setOnClickListener(null);
        NVRFunc1 = null;
        NVRFunc2.setOnClickListener(null);
        NVRFunc2 = null;
        NVRFunc3.setOnClickListener(null);
        NVRFunc3 = null;
        NVRFunc4.setOnClickListener(null);
        NVRFunc4 = null;
        NVRUpdateFail.setOnClickListener(null);
        NVRUpdateFail = null;
    }
}
