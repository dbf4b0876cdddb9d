/*
 * Connects a device card's holder to its row: thumbnail, name, state, more and cloud buttons, PIR
 * switch, offline panel, video-service panel, four function slots and a no-flow tip. The
 * constructor looks up each view by id, casts it to the holder's field type and assigns it. Eleven
 * of these views also get a debouncing click listener that forwards to a matching holder method,
 * and those views are also kept in this binding's own fields. unbind nulls every holder field,
 * detaches the eleven listeners and clears this binding's copies; a repeat call throws.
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

import com.bravora.commonutils.weight.JAImageView;
import com.bravora.commonutils.weight.ScrollTextView;
import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulemain.R;

public class DeviceRecyclerAdapter$CardViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled; it becomes null after unbind, which is how a second unbind is
     * detected.
     */
    private DeviceRecyclerAdapter.CardViewHolder target;
    /**
     * Each view field below mirrors a clickable view, so its listener can still be removed in
     * unbind after the holder's matching field is cleared.
     */
    private View viewItemCardView;
    private View viewItemMoreFl;
    private View viewItemCloudFl;
    private View viewPirCheckbox;
    private View viewItemOfflineBtn;
    private View viewItemVsBtn;
    private View viewItemFunc1Ll;
    private View viewItemFunc2Ll;
    private View viewItemFunc3Ll;
    private View viewItemFunc4Fl;
    private View viewNoFlowTipLl;

    @UiThread
    public DeviceRecyclerAdapter$CardViewHolder_ViewBinding(final DeviceRecyclerAdapter.CardViewHolder target, View source) {
        this.target = target;
        // Lookups run in this order and stop at the first required view the layout lacks, throwing
        // IllegalStateException with that description in its message. Fields and listeners set
        // before that point stay on the holder.
        target.itemThumbIv = Utils.findRequiredViewAsType(source, R.id.item_thumb_iv, "field 'itemThumbIv'", JAImageView.class);
        target.itemNameTv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'itemNameTv'", TextView.class);
        target.itemStateTv = Utils.findRequiredViewAsType(source, R.id.item_state_tv, "field 'itemStateTv'", TextView.class);
        // castView checks the found view against CardView and throws IllegalStateException with
        // this description if the layout uses another class.
        View view = Utils.findRequiredView(source, R.id.item_card_view, "field 'itemCardView' and method 'onClickBg'");
        target.itemCardView = Utils.castView(view, R.id.item_card_view, "field 'itemCardView'", CardView.class);
        this.viewItemCardView = view;
        // The anonymous listener uses the target parameter, not this.target, so it keeps the
        // holder reachable from the view until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBg(v);
            }
        });
        // Display-only views like this one get no listener and no field in this binding.
        target.itemPlayIv = Utils.findRequiredViewAsType(source, R.id.item_play_iv, "field 'itemPlayIv'", ImageView.class);
        View view2 = Utils.findRequiredView(source, R.id.item_more_fl, "field 'itemMoreFl' and method 'onClickMore'");
        target.itemMoreFl = Utils.castView(view2, R.id.item_more_fl, "field 'itemMoreFl'", FrameLayout.class);
        this.viewItemMoreFl = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMore(v);
            }
        });
        target.itemMoreTv = Utils.findRequiredViewAsType(source, R.id.item_more_tv, "field 'itemMoreTv'", TextView.class);
        // The cloud frame is both stored on the holder and clickable, forwarding to onClickCloud;
        // its text below is display-only.
        View view3 = Utils.findRequiredView(source, R.id.item_cloud_fl, "field 'itemCloudFl' and method 'onClickCloud'");
        target.itemCloudFl = Utils.castView(view3, R.id.item_cloud_fl, "field 'itemCloudFl'", FrameLayout.class);
        this.viewItemCloudFl = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCloud(v);
            }
        });
        target.itemCloudTv = Utils.findRequiredViewAsType(source, R.id.item_cloud_tv, "field 'itemCloudTv'", TextView.class);
        target.itemNetworkTipIv = Utils.findRequiredViewAsType(source, R.id.item_network_tip_iv, "field 'itemNetworkTipIv'", ImageView.class);
        // Optional lookup: this returns null when the layout has no item_eseeid_tv, so holder code
        // reading itemEseeidName must allow for null.
        target.itemEseeidName = Utils.findOptionalViewAsType(source, R.id.item_eseeid_tv, "field 'itemEseeidName'", TextView.class);
        target.llPir = Utils.findRequiredViewAsType(source, R.id.pir_ll, "field 'llPir'", LinearLayout.class);
        // The PIR switch is cast to SwitchButton but handled through a plain click listener rather
        // than a checked-change callback, so onClickPirCheckBox receives only the clicked view.
        View view4 = Utils.findRequiredView(source, R.id.pir_checkbox_cb, "field 'itemSwitchButton' and method 'onClickPirCheckBox'");
        target.itemSwitchButton = Utils.castView(view4, R.id.pir_checkbox_cb, "field 'itemSwitchButton'", SwitchButton.class);
        this.viewPirCheckbox = view4;
        // The debounce flag is shared by all DebouncingOnClickListener instances, so a tap here
        // also swallows a tap on any other such view until the next main-thread post runs.
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickPirCheckBox(v);
            }
        });
        // In the offline panel, the frame and texts are display-only; only the help button below
        // routes to onClickOfflineHelp.
        target.itemOfflineFl = Utils.findRequiredViewAsType(source, R.id.item_offline_fl, "field 'itemOfflineFl'", FrameLayout.class);
        target.itemOfflineTv = Utils.findRequiredViewAsType(source, R.id.item_offline_tv, "field 'itemOfflineTv'", TextView.class);
        View view5 = Utils.findRequiredView(source, R.id.item_offline_btn, "field 'itemOfflineBtn' and method 'onClickOfflineHelp'");
        target.itemOfflineBtn = Utils.castView(view5, R.id.item_offline_btn, "field 'itemOfflineBtn'", Button.class);
        this.viewItemOfflineBtn = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickOfflineHelp(v);
            }
        });
        target.itemOfflineTimeTv = Utils.findRequiredViewAsType(source, R.id.item_offline_time_tv, "field 'itemOfflineTimeTv'", TextView.class);
        // In the video-service panel, only itemVsBtn is clickable and forwards to
        // onClickVideoService; the layout and its two texts are display-only.
        target.itemVsLl = Utils.findRequiredViewAsType(source, R.id.item_video_service_ll, "field 'itemVsLl'", LinearLayout.class);
        target.itemVsTv = Utils.findRequiredViewAsType(source, R.id.item_video_service_tv, "field 'itemVsTv'", TextView.class);
        target.itemVsSubTv = Utils.findRequiredViewAsType(source, R.id.item_video_service_sub_tv, "field 'itemVsSubTv'", TextView.class);
        View view6 = Utils.findRequiredView(source, R.id.item_video_service_btn, "field 'itemVsBtn' and method 'onClickVideoService'");
        target.itemVsBtn = Utils.castView(view6, R.id.item_video_service_btn, "field 'itemVsBtn'", Button.class);
        this.viewItemVsBtn = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickVideoService(v);
            }
        });
        // Each function slot layout is bound both as a holder field and as a click target; its
        // text label, by contrast, is optional and may be null.
        View view7 = Utils.findRequiredView(source, R.id.item_function_1_ll, "method 'onClickFunction1'");
        target.itemFunc1Ll = Utils.castView(view7, R.id.item_function_1_ll, "field 'itemFunc1Ll'", LinearLayout.class);
        this.viewItemFunc1Ll = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFunction1(v);
            }
        });
        // If a view with this id exists but is of another class, castView throws; if it is absent,
        // the field is simply set to null.
        target.itemFunc1Tv = Utils.findOptionalViewAsType(source, R.id.item_function_1_tv, "field 'itemFunc1Tv'", ScrollTextView.class);
        View view8 = Utils.findRequiredView(source, R.id.item_function_2_ll, "method 'onClickFunction2'");
        target.itemFunc2Ll = Utils.castView(view8, R.id.item_function_2_ll, "field 'itemFunc2Ll'", LinearLayout.class);
        this.viewItemFunc2Ll = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFunction2(v);
            }
        });
        target.itemFunc2Tv = Utils.findOptionalViewAsType(source, R.id.item_function_2_tv, "field 'itemFunc2Tv'", ScrollTextView.class);
        target.itemFunc2IndicateTv = Utils.findOptionalViewAsType(source, R.id.item_function_2_indicate_tv, "field 'itemFunc2IndicateTv'", TextView.class);
        View view9 = Utils.findRequiredView(source, R.id.item_function_3_ll, "method 'onClickFunction3'");
        target.itemFunc3Ll = Utils.castView(view9, R.id.item_function_3_ll, "field 'itemFunc3Ll'", LinearLayout.class);
        this.viewItemFunc3Ll = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFunction3(v);
            }
        });
        target.itemFunc3Tv = Utils.findOptionalViewAsType(source, R.id.item_function_3_tv, "field 'itemFunc3Tv'", ScrollTextView.class);
        // Slot four is cast to FrameLayout, unlike the LinearLayout of slots one to three, so the
        // holder's field type must match.
        View view10 = Utils.findRequiredView(source, R.id.item_function_4_fl, "method 'onClickFunction4'");
        target.itemFunc4Fl = Utils.castView(view10, R.id.item_function_4_fl, "field 'itemFunc4Fl'", FrameLayout.class);
        this.viewItemFunc4Fl = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFunction4(v);
            }
        });
        target.itemFunc4Tv = Utils.findOptionalViewAsType(source, R.id.item_function_4_tv, "field 'itemFunc4Tv'", ScrollTextView.class);
        // The no-flow tip follows the function-slot pattern: the layout is required, stored on the
        // holder and forwarded to onCLickNoFlow, while its text below is optional.
        View view11 = Utils.findRequiredView(source, R.id.no_flow_tip_ll, "method 'onCLickNoFlow'");
        target.itemNoFlowLl = Utils.castView(view11, R.id.no_flow_tip_ll, "field 'itemNoFlowLl'", LinearLayout.class);
        this.viewNoFlowTipLl = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCLickNoFlow(v);
            }
        });
        target.itemNoFlowTv = Utils.findOptionalViewAsType(source, R.id.no_flow_tip_tv, "field 'itemNoFlowTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceRecyclerAdapter.CardViewHolder target = this.target;
        if (target != null) {
            // Clearing target before anything else makes a repeat call throw below, rather than
            // dereferencing view fields that are already null.
            this.target = null;
            // Every holder field, optional ones included, is nulled so the holder keeps no
            // references to this row's views after unbind.
            target.itemThumbIv = null;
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
            target.llPir = null;
            target.itemSwitchButton = null;
            target.itemOfflineFl = null;
            target.itemOfflineTv = null;
            target.itemOfflineBtn = null;
            target.itemOfflineTimeTv = null;
            target.itemVsLl = null;
            target.itemVsTv = null;
            target.itemVsSubTv = null;
            target.itemVsBtn = null;
            target.itemFunc1Ll = null;
            target.itemFunc1Tv = null;
            target.itemFunc2Ll = null;
            target.itemFunc2Tv = null;
            target.itemFunc2IndicateTv = null;
            target.itemFunc3Ll = null;
            target.itemFunc3Tv = null;
            target.itemFunc4Fl = null;
            target.itemFunc4Tv = null;
            target.itemNoFlowLl = null;
            target.itemNoFlowTv = null;
            // Removing each listener releases the anonymous listener and the holder it captured.
            // The order of these pairs does not matter, since each touches only its own view.
            this.viewItemCardView.setOnClickListener(null);
            this.viewItemCardView = null;
            this.viewItemMoreFl.setOnClickListener(null);
            this.viewItemMoreFl = null;
            this.viewItemCloudFl.setOnClickListener(null);
            this.viewItemCloudFl = null;
            this.viewPirCheckbox.setOnClickListener(null);
            this.viewPirCheckbox = null;
            this.viewItemOfflineBtn.setOnClickListener(null);
            this.viewItemOfflineBtn = null;
            this.viewItemVsBtn.setOnClickListener(null);
            this.viewItemVsBtn = null;
            this.viewItemFunc1Ll.setOnClickListener(null);
            this.viewItemFunc1Ll = null;
            this.viewItemFunc2Ll.setOnClickListener(null);
            this.viewItemFunc2Ll = null;
            this.viewItemFunc3Ll.setOnClickListener(null);
            this.viewItemFunc3Ll = null;
            this.viewItemFunc4Fl.setOnClickListener(null);
            this.viewItemFunc4Fl = null;
            this.viewNoFlowTipLl.setOnClickListener(null);
            this.viewNoFlowTipLl = null;
            return;
        }
        // Reached only when target is already null, which after a completed constructor means
        // unbind has already run.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
