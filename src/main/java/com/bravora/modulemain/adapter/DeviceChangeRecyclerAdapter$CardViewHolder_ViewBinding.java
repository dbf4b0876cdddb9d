/*
 * Binds a single-camera device card to its holder. The card shows a thumbnail, state and offline
 * indicators, a video-service panel, name and id texts, and a no-flow tip. Six views both fill a
 * holder field and send taps to a holder method. The other views are bound for display only. Each
 * clickable view is also kept in a private field, so unbind can detach its listener after the
 * holder's fields are cleared. The constructor must finish before the holder uses any field, and
 * unbind leaves every field listed in it null.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JAImageView;
import com.bravora.modulemain.R;

public class DeviceChangeRecyclerAdapter$CardViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and the null check in unbind depends on that.
   */
  private DeviceChangeRecyclerAdapter.CardViewHolder target;

  /**
   * These six fields hold the views that got click listeners, one for each clickable view, in
   * binding order.
   */
  private View itemOfflineBtnView;

  private View itemVideoServiceBtnView;

  private View noFlowTipLlView;

  private View itemCardViewView;

  private View itemNameIdRlView;

  private View moreFunctionFlView;

  @UiThread
  public DeviceChangeRecyclerAdapter$CardViewHolder_ViewBinding(final DeviceChangeRecyclerAdapter.CardViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Display-only views are looked up and cast in one step. A missing id or a wrong widget type
    // throws IllegalStateException naming the field.
    target.itemThumbIv = Utils.findRequiredViewAsType(source, R.id.item_thumb_iv, "field 'itemThumbIv'", JAImageView.class);
    target.itemPlayIv = Utils.findRequiredViewAsType(source, R.id.item_play_iv, "field 'itemPlayIv'", ImageView.class);
    target.itemNetworkTipIv = Utils.findRequiredViewAsType(source, R.id.item_network_tip_iv, "field 'itemNetworkTipIv'", ImageView.class);
    target.itemStateTv = Utils.findRequiredViewAsType(source, R.id.item_state_tv, "field 'itemStateTv'", TextView.class);
    target.itemOfflineTimeTv = Utils.findRequiredViewAsType(source, R.id.item_offline_time_tv, "field 'itemOfflineTimeTv'", TextView.class);
    target.itemOfflineTv = Utils.findRequiredViewAsType(source, R.id.item_offline_tv, "field 'itemOfflineTv'", TextView.class);
    // Clickable views follow four steps: find, cast into the holder field, keep the raw view, then
    // attach the listener. The cast must match the holder's field type, here Button.
    view = Utils.findRequiredView(source, R.id.item_offline_btn, "field 'itemOfflineBtn' and method 'onClickOfflineHelp'");
    target.itemOfflineBtn = Utils.castView(view, R.id.item_offline_btn, "field 'itemOfflineBtn'", Button.class);
    itemOfflineBtnView = view;
    // A debounced listener ignores a tap that arrives before clicks are re-enabled on the main
    // thread, so a double tap on the offline help button reaches onClickOfflineHelp once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickOfflineHelp(clicked);
      }
    });
    target.itemOfflineFl = Utils.findRequiredViewAsType(source, R.id.item_offline_fl, "field 'itemOfflineFl'", FrameLayout.class);
    target.itemVideoServiceTv = Utils.findRequiredViewAsType(source, R.id.item_video_service_tv, "field 'itemVideoServiceTv'", TextView.class);
    target.itemVideoServiceSubTv = Utils.findRequiredViewAsType(source, R.id.item_video_service_sub_tv, "field 'itemVideoServiceSubTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_video_service_btn, "field 'itemVideoServiceBtn' and method 'onClickVideoService'");
    target.itemVideoServiceBtn = Utils.castView(view, R.id.item_video_service_btn, "field 'itemVideoServiceBtn'", Button.class);
    itemVideoServiceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickVideoService(clicked);
      }
    });
    target.itemVideoServiceLl = Utils.findRequiredViewAsType(source, R.id.item_video_service_ll, "field 'itemVideoServiceLl'", LinearLayout.class);
    target.setNameTv = Utils.findRequiredViewAsType(source, R.id.set_name_tv, "field 'setNameTv'", TextView.class);
    target.setIdTv = Utils.findRequiredViewAsType(source, R.id.set_id_tv, "field 'setIdTv'", TextView.class);
    target.moreIv = Utils.findRequiredViewAsType(source, R.id.more_iv, "field 'moreIv'", ImageView.class);
    target.noFlowTipTv = Utils.findRequiredViewAsType(source, R.id.no_flow_tip_tv, "field 'noFlowTipTv'", TextView.class);
    // The tip container is both a holder field and a click source for onCLickNoFlow. The tip text
    // bound just before it has no listener of its own.
    view = Utils.findRequiredView(source, R.id.no_flow_tip_ll, "field 'noFlowTipLl' and method 'onCLickNoFlow'");
    target.noFlowTipLl = Utils.castView(view, R.id.no_flow_tip_ll, "field 'noFlowTipLl'", LinearLayout.class);
    noFlowTipLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCLickNoFlow(clicked);
      }
    });
    // The card root is cast to CardView here. The layout for this holder must use that type at
    // item_card_view, or castView throws.
    view = Utils.findRequiredView(source, R.id.item_card_view, "field 'itemCardView' and method 'onClickBg'");
    target.itemCardView = Utils.castView(view, R.id.item_card_view, "field 'itemCardView'", CardView.class);
    itemCardViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBg(clicked);
      }
    });
    // The holder field names item_name_id_rl and more_function_fl are used as they stand. The
    // description strings repeat them, so any rename has to change both.
    view = Utils.findRequiredView(source, R.id.item_name_id_rl, "field 'item_name_id_rl' and method 'onClickCloud'");
    target.item_name_id_rl = Utils.castView(view, R.id.item_name_id_rl, "field 'item_name_id_rl'", RelativeLayout.class);
    itemNameIdRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickCloud(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_function_fl, "field 'more_function_fl' and method 'onClickMore'");
    target.more_function_fl = Utils.castView(view, R.id.more_function_fl, "field 'more_function_fl'", FrameLayout.class);
    moreFunctionFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickMore(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and clearing the field first means a second unbind throws
    // IllegalStateException rather than running again.
    DeviceChangeRecyclerAdapter.CardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each holder field assigned by the constructor is cleared here, twenty in all. A field added
    // to the constructor must also be nulled here.
    target.itemThumbIv = null;
    target.itemPlayIv = null;
    target.itemNetworkTipIv = null;
    target.itemStateTv = null;
    target.itemOfflineTimeTv = null;
    target.itemOfflineTv = null;
    target.itemOfflineBtn = null;
    target.itemOfflineFl = null;
    target.itemVideoServiceTv = null;
    target.itemVideoServiceSubTv = null;
    target.itemVideoServiceBtn = null;
    target.itemVideoServiceLl = null;
    target.setNameTv = null;
    target.setIdTv = null;
    target.moreIv = null;
    target.noFlowTipTv = null;
    target.noFlowTipLl = null;
    target.itemCardView = null;
    target.item_name_id_rl = null;
    target.more_function_fl = null;

    // The six listeners are removed in the order they were attached. Each removal drops a listener
    // that refers to target, so the row view stops keeping the holder reachable.
    itemOfflineBtnView.setOnClickListener(null);
    itemOfflineBtnView = null;
    itemVideoServiceBtnView.setOnClickListener(null);
    itemVideoServiceBtnView = null;
    noFlowTipLlView.setOnClickListener(null);
    noFlowTipLlView = null;
    itemCardViewView.setOnClickListener(null);
    itemCardViewView = null;
    itemNameIdRlView.setOnClickListener(null);
    itemNameIdRlView = null;
    moreFunctionFlView.setOnClickListener(null);
    moreFunctionFlView = null;
  }
}
