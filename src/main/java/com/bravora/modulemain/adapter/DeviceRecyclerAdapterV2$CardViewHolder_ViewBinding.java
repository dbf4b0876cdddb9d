/*
 * Extends the device holder binding for CardViewHolder: the superclass constructor binds its part
 * first, then this one fills the card's thumbnail, play icon, video service, PIR and no-flow views
 * and attaches click handlers to the video service button, PIR switch, no-flow tip layout and card
 * background. unbind clears this class's fields and listeners before calling super.unbind, so
 * teardown runs from subclass to superclass, the reverse of construction.
 */
package com.bravora.modulemain.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JAImageView;
import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulemain.R;

public class DeviceRecyclerAdapterV2$CardViewHolder_ViewBinding extends DeviceRecyclerAdapterV2$DeviceViewHolder_ViewBinding {
  /**
   * Typed as CardViewHolder so the fields and callbacks below can be reached without casts; it is
   * separate from whatever reference the superclass keeps.
   */
  private DeviceRecyclerAdapterV2.CardViewHolder target;

  private View itemVsBtnView;

  private View itemPirCheckboxView;

  private View itemNoFlowTipView;

  private View itemCardView;

  @UiThread
  public DeviceRecyclerAdapterV2$CardViewHolder_ViewBinding(DeviceRecyclerAdapterV2.CardViewHolder target,
      View source) {
    // Java requires the super call first; it binds whatever the superclass binding handles from
    // the same source view.
    super(target, source);

    this.target = target;

    View view;
    target.itemThumbIv = Utils.findRequiredViewAsType(source, R.id.item_thumb_iv, "field 'itemThumbIv'", JAImageView.class);
    target.itemPlayIv = Utils.findRequiredViewAsType(source, R.id.item_play_iv, "field 'itemPlayIv'", ImageView.class);
    target.itemVsLl = Utils.findRequiredViewAsType(source, R.id.item_video_service_ll, "field 'itemVsLl'", LinearLayout.class);
    target.itemVsTv = Utils.findRequiredViewAsType(source, R.id.item_video_service_tv, "field 'itemVsTv'", TextView.class);
    target.itemVsSubTv = Utils.findRequiredViewAsType(source, R.id.item_video_service_sub_tv, "field 'itemVsSubTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_video_service_btn, "field 'itemVsBtn' and method 'onVideoServiceClicked'");
    target.itemVsBtn = Utils.castView(view, R.id.item_video_service_btn, "field 'itemVsBtn'", Button.class);
    itemVsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onVideoServiceClicked(clicked);
      }
    });
    target.itemPIRLl = Utils.findRequiredViewAsType(source, R.id.pir_ll, "field 'itemPIRLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.pir_checkbox_cb, "field 'itemPIRSwitch' and method 'onPIRClicked'");
    // The cast fails unless the view at pir_checkbox_cb is a SwitchButton, so the layout must use
    // that widget here.
    target.itemPIRSwitch = Utils.castView(view, R.id.pir_checkbox_cb, "field 'itemPIRSwitch'", SwitchButton.class);
    itemPirCheckboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPIRClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_flow_tip_ll, "method 'onNoFlowClicked'");
    target.itemNoFlowLl = Utils.castView(view, R.id.no_flow_tip_ll, "field 'itemNoFlowLl'", LinearLayout.class);
    itemNoFlowTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNoFlowClicked(clicked);
      }
    });
    // itemNoFlowTv is optional and stays null on layouts without no_flow_tip_tv, so code using it
    // must check for null.
    target.itemNoFlowTv = Utils.findOptionalViewAsType(source, R.id.no_flow_tip_tv, "field 'itemNoFlowTv'", TextView.class);
    // The card background gets a handler but no field; itemCardView keeps it only so unbind can
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.item_card_view, "method 'onBgClicked'");
    itemCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBgClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceRecyclerAdapterV2.CardViewHolder target = this.target;
    // Throws on a repeated unbind, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemThumbIv = null;
    target.itemPlayIv = null;
    target.itemVsLl = null;
    target.itemVsTv = null;
    target.itemVsSubTv = null;
    target.itemVsBtn = null;
    target.itemPIRLl = null;
    target.itemPIRSwitch = null;
    target.itemNoFlowLl = null;
    target.itemNoFlowTv = null;

    itemVsBtnView.setOnClickListener(null);
    itemVsBtnView = null;
    itemPirCheckboxView.setOnClickListener(null);
    itemPirCheckboxView = null;
    itemNoFlowTipView.setOnClickListener(null);
    itemNoFlowTipView = null;
    itemCardView.setOnClickListener(null);
    itemCardView = null;

    // Called last so the superclass releases its bindings after this level's; skipping it would
    // leave whatever the superclass bound in place.
    super.unbind();
  }
}
