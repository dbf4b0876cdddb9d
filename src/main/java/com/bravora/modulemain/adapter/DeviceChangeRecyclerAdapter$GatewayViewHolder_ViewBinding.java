/*
 * Binds the views of a gateway card in the device list to a
 * DeviceChangeRecyclerAdapter.GatewayViewHolder and wires twelve of them to click handlers on that
 * holder. The constructor runs on the main thread with the inflated item view. It fills
 * single-view fields such as the four channel tiles, the offline panel, the video-service row, the
 * name/id row and the four status buttons. It then collects the thumbnails, play icons, status
 * buttons and their frames into four lists indexed 0 to 3 for channels 1 to 4. unbind() nulls
 * every field, including the lists, and detaches each listener, and it may run only once.
 */
package com.bravora.modulemain.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class DeviceChangeRecyclerAdapter$GatewayViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null as the first step of unbind(), which is how a repeated unbind is detected.
   */
  private DeviceChangeRecyclerAdapter.GatewayViewHolder target;

  /**
   * Private copies of the twelve click-bound views, kept so unbind() can detach their listeners
   * after the holder's fields are cleared.
   */
  private View nvr1FlView;

  private View nvr2FlView;

  private View nvr3FlView;

  private View nvr4FlView;

  private View itemOfflineBtnView;

  private View itemVideoServiceBtnView;

  private View moreFunctionFlView;

  private View noFlowTipLlView;

  private View itemStatusBtn4View;

  private View itemStatusBtn3View;

  private View itemStatusBtn2View;

  private View itemStatusBtn1View;

  @UiThread
  public DeviceChangeRecyclerAdapter$GatewayViewHolder_ViewBinding(final DeviceChangeRecyclerAdapter.GatewayViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Bound as a plain View with no cast, so any view type under view_stu is accepted.
    target.viewStu = Utils.findRequiredView(source, R.id.view_stu, "field 'viewStu'");
    // Thumbnails use the app's JAImageView; a layout that puts a different class under
    // item_nvr_01_iv fails here with an exception naming itemNvr01Iv.
    target.itemNvr01Iv = Utils.findRequiredViewAsType(source, R.id.item_nvr_01_iv, "field 'itemNvr01Iv'", JAImageView.class);
    target.itemPlayIv1 = Utils.findRequiredViewAsType(source, R.id.item_play_iv1, "field 'itemPlayIv1'", ImageView.class);
    // Each channel tile is the click target for its slot, so a tap on tile 1 calls onClickgw1 and
    // never another slot's handler.
    view = Utils.findRequiredView(source, R.id.nvr_1_fl, "field 'nvr1Fl' and method 'onClickgw1'");
    target.nvr1Fl = Utils.castView(view, R.id.nvr_1_fl, "field 'nvr1Fl'", FrameLayout.class);
    nvr1FlView = view;
    // Debounced: a second tap that lands before ButterKnife re-enables clicks after the first is
    // ignored, so one tap opens one channel.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickgw1(p0);
      }
    });
    target.itemNvr02Iv = Utils.findRequiredViewAsType(source, R.id.item_nvr_02_iv, "field 'itemNvr02Iv'", JAImageView.class);
    target.itemPlayIv2 = Utils.findRequiredViewAsType(source, R.id.item_play_iv2, "field 'itemPlayIv2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.nvr_2_fl, "field 'nvr2Fl' and method 'onClickgw2'");
    target.nvr2Fl = Utils.castView(view, R.id.nvr_2_fl, "field 'nvr2Fl'", FrameLayout.class);
    nvr2FlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickgw2(p0);
      }
    });
    target.itemNvr03Iv = Utils.findRequiredViewAsType(source, R.id.item_nvr_03_iv, "field 'itemNvr03Iv'", JAImageView.class);
    target.itemPlayIv3 = Utils.findRequiredViewAsType(source, R.id.item_play_iv3, "field 'itemPlayIv3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.nvr_3_fl, "field 'nvr3Fl' and method 'onClickgw3'");
    target.nvr3Fl = Utils.castView(view, R.id.nvr_3_fl, "field 'nvr3Fl'", FrameLayout.class);
    nvr3FlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickgw3(p0);
      }
    });
    target.itemNvr04Iv = Utils.findRequiredViewAsType(source, R.id.item_nvr_04_iv, "field 'itemNvr04Iv'", JAImageView.class);
    target.itemPlayIv4 = Utils.findRequiredViewAsType(source, R.id.item_play_iv4, "field 'itemPlayIv4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.nvr_4_fl, "field 'nvr4Fl' and method 'onClickgw4'");
    target.nvr4Fl = Utils.castView(view, R.id.nvr_4_fl, "field 'nvr4Fl'", FrameLayout.class);
    nvr4FlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickgw4(p0);
      }
    });
    // Network tip, state text and offline time are display-only and get no listeners.
    target.itemNetworkTipIv = Utils.findRequiredViewAsType(source, R.id.item_network_tip_iv, "field 'itemNetworkTipIv'", ImageView.class);
    target.itemStateTv = Utils.findRequiredViewAsType(source, R.id.item_state_tv, "field 'itemStateTv'", TextView.class);
    target.itemOfflineTimeTv = Utils.findRequiredViewAsType(source, R.id.item_offline_time_tv, "field 'itemOfflineTimeTv'", TextView.class);
    target.itemOfflineTv = Utils.findRequiredViewAsType(source, R.id.item_offline_tv, "field 'itemOfflineTv'", TextView.class);
    // The offline help button is both a holder field and a click target, so unbind() clears it in
    // both places.
    view = Utils.findRequiredView(source, R.id.item_offline_btn, "field 'itemOfflineBtn' and method 'onClickOfflineHelp'");
    target.itemOfflineBtn = Utils.castView(view, R.id.item_offline_btn, "field 'itemOfflineBtn'", Button.class);
    itemOfflineBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOfflineHelp(p0);
      }
    });
    target.itemOfflineFl = Utils.findRequiredViewAsType(source, R.id.item_offline_fl, "field 'itemOfflineFl'", FrameLayout.class);
    // The video-service row exposes its two texts and the container, while only the button inside
    // it is clickable.
    target.itemVideoServiceTv = Utils.findRequiredViewAsType(source, R.id.item_video_service_tv, "field 'itemVideoServiceTv'", TextView.class);
    target.itemVideoServiceSubTv = Utils.findRequiredViewAsType(source, R.id.item_video_service_sub_tv, "field 'itemVideoServiceSubTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_video_service_btn, "field 'itemVideoServiceBtn' and method 'onClickVideoService'");
    target.itemVideoServiceBtn = Utils.castView(view, R.id.item_video_service_btn, "field 'itemVideoServiceBtn'", Button.class);
    itemVideoServiceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVideoService(p0);
      }
    });
    target.itemVideoServiceLl = Utils.findRequiredViewAsType(source, R.id.item_video_service_ll, "field 'itemVideoServiceLl'", LinearLayout.class);
    // Name and id texts for the gateway, grouped under itemNameIdRl below.
    target.setNameTv = Utils.findRequiredViewAsType(source, R.id.set_name_tv, "field 'setNameTv'", TextView.class);
    target.setIdTv = Utils.findRequiredViewAsType(source, R.id.set_id_tv, "field 'setIdTv'", TextView.class);
    target.moreIv = Utils.findRequiredViewAsType(source, R.id.more_iv, "field 'moreIv'", ImageView.class);
    // Clicks go to the frame around moreIv, not to the icon itself, which gives a larger tap area.
    view = Utils.findRequiredView(source, R.id.more_function_fl, "field 'moreFunctionFl' and method 'onClickMore'");
    target.moreFunctionFl = Utils.castView(view, R.id.more_function_fl, "field 'moreFunctionFl'", FrameLayout.class);
    moreFunctionFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMore(p0);
      }
    });
    target.itemNameIdRl = Utils.findRequiredViewAsType(source, R.id.item_name_id_rl, "field 'itemNameIdRl'", RelativeLayout.class);
    target.noFlowTipTv = Utils.findRequiredViewAsType(source, R.id.no_flow_tip_tv, "field 'noFlowTipTv'", TextView.class);
    // The whole no-flow tip row, not only its text, calls onCLickNoFlow.
    view = Utils.findRequiredView(source, R.id.no_flow_tip_ll, "field 'noFlowTipLl' and method 'onCLickNoFlow'");
    target.noFlowTipLl = Utils.castView(view, R.id.no_flow_tip_ll, "field 'noFlowTipLl'", LinearLayout.class);
    noFlowTipLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLickNoFlow(p0);
      }
    });
    // Unlike the NVR card binding, item_card_view must be a RelativeLayout in this layout, or
    // castView throws.
    target.itemCardView = Utils.findRequiredViewAsType(source, R.id.item_card_view, "field 'itemCardView'", RelativeLayout.class);
    // Status buttons are wired from 4 down to 1; the order has no effect because each listener
    // calls its own method.
    view = Utils.findRequiredView(source, R.id.item_status_btn_4, "field 'itemStatusBtn4' and method 'onClickitemStatusBtn4'");
    target.itemStatusBtn4 = Utils.castView(view, R.id.item_status_btn_4, "field 'itemStatusBtn4'", Button.class);
    itemStatusBtn4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickitemStatusBtn4(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_status_btn_3, "field 'itemStatusBtn3' and method 'onClickitemStatusBtn3'");
    target.itemStatusBtn3 = Utils.castView(view, R.id.item_status_btn_3, "field 'itemStatusBtn3'", Button.class);
    itemStatusBtn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickitemStatusBtn3(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_status_btn_2, "field 'itemStatusBtn2' and method 'onClickitemStatusBtn2'");
    target.itemStatusBtn2 = Utils.castView(view, R.id.item_status_btn_2, "field 'itemStatusBtn2'", Button.class);
    itemStatusBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickitemStatusBtn2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_status_btn_1, "field 'itemStatusBtn1' and method 'onClickitemStatusBtn1'");
    target.itemStatusBtn1 = Utils.castView(view, R.id.item_status_btn_1, "field 'itemStatusBtn1'", Button.class);
    itemStatusBtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickitemStatusBtn1(p0);
      }
    });
    // Frames around each status button, bound as fields and again in statusfls below.
    target.itemStatusBtnFl1 = Utils.findRequiredViewAsType(source, R.id.item_status_btn_fl_1, "field 'itemStatusBtnFl1'", FrameLayout.class);
    target.itemStatusBtnFl2 = Utils.findRequiredViewAsType(source, R.id.item_status_btn_fl_2, "field 'itemStatusBtnFl2'", FrameLayout.class);
    target.itemStatusBtnFl3 = Utils.findRequiredViewAsType(source, R.id.item_status_btn_fl_3, "field 'itemStatusBtnFl3'", FrameLayout.class);
    target.itemStatusBtnFl4 = Utils.findRequiredViewAsType(source, R.id.item_status_btn_fl_4, "field 'itemStatusBtnFl4'", FrameLayout.class);
    // These are the same JAImageView instances already stored in itemNvr01Iv to itemNvr04Iv, found
    // a second time. Index 0 is item_nvr_01_iv, so itemThumbIvs.get(2) and itemNvr03Iv are one
    // view.
    target.itemThumbIvs = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.item_nvr_01_iv, "field 'itemThumbIvs'", JAImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.item_nvr_02_iv, "field 'itemThumbIvs'", JAImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.item_nvr_03_iv, "field 'itemThumbIvs'", JAImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.item_nvr_04_iv, "field 'itemThumbIvs'", JAImageView.class));
    // Play icons in channel order: preIvs.get(0) is item_play_iv1, the view also held in
    // itemPlayIv1.
    target.preIvs = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.item_play_iv1, "field 'preIvs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.item_play_iv2, "field 'preIvs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.item_play_iv3, "field 'preIvs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.item_play_iv4, "field 'preIvs'", ImageView.class));
    // Listed in ascending order 1 to 4, so statusBtns.get(3) is the item_status_btn_4 button that
    // calls onClickitemStatusBtn4.
    target.statusBtns = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.item_status_btn_1, "field 'statusBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.item_status_btn_2, "field 'statusBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.item_status_btn_3, "field 'statusBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.item_status_btn_4, "field 'statusBtns'", Button.class));
    // Index i holds the frame for statusBtns.get(i): index 0 is item_status_btn_fl_1, which wraps
    // item_status_btn_1.
    target.statusfls = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.item_status_btn_fl_1, "field 'statusfls'", FrameLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.item_status_btn_fl_2, "field 'statusfls'", FrameLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.item_status_btn_fl_3, "field 'statusfls'", FrameLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.item_status_btn_fl_4, "field 'statusfls'", FrameLayout.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceChangeRecyclerAdapter.GatewayViewHolder target = this.target;
    // Fails fast if unbind() already ran on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field bound in the constructor is cleared, so holder code running after unbind()
    // finds null rather than a view from a recycled layout.
    target.viewStu = null;
    target.itemNvr01Iv = null;
    target.itemPlayIv1 = null;
    target.nvr1Fl = null;
    target.itemNvr02Iv = null;
    target.itemPlayIv2 = null;
    target.nvr2Fl = null;
    target.itemNvr03Iv = null;
    target.itemPlayIv3 = null;
    target.nvr3Fl = null;
    target.itemNvr04Iv = null;
    target.itemPlayIv4 = null;
    target.nvr4Fl = null;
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
    target.moreFunctionFl = null;
    target.itemNameIdRl = null;
    target.noFlowTipTv = null;
    target.noFlowTipLl = null;
    target.itemCardView = null;
    target.itemStatusBtn4 = null;
    target.itemStatusBtn3 = null;
    target.itemStatusBtn2 = null;
    target.itemStatusBtn1 = null;
    target.itemStatusBtnFl1 = null;
    target.itemStatusBtnFl2 = null;
    target.itemStatusBtnFl3 = null;
    target.itemStatusBtnFl4 = null;
    // The lists are dropped along with the single fields because they reference the same view
    // objects, and either one alone would keep those views reachable from the holder.
    target.itemThumbIvs = null;
    target.preIvs = null;
    target.statusBtns = null;
    target.statusfls = null;

    // Each listener is removed through the private copy, since the holder field was already nulled
    // above; this releases the holder reference captured by every anonymous listener.
    nvr1FlView.setOnClickListener(null);
    nvr1FlView = null;
    nvr2FlView.setOnClickListener(null);
    nvr2FlView = null;
    nvr3FlView.setOnClickListener(null);
    nvr3FlView = null;
    nvr4FlView.setOnClickListener(null);
    nvr4FlView = null;
    itemOfflineBtnView.setOnClickListener(null);
    itemOfflineBtnView = null;
    itemVideoServiceBtnView.setOnClickListener(null);
    itemVideoServiceBtnView = null;
    moreFunctionFlView.setOnClickListener(null);
    moreFunctionFlView = null;
    noFlowTipLlView.setOnClickListener(null);
    noFlowTipLlView = null;
    itemStatusBtn4View.setOnClickListener(null);
    itemStatusBtn4View = null;
    itemStatusBtn3View.setOnClickListener(null);
    itemStatusBtn3View = null;
    itemStatusBtn2View.setOnClickListener(null);
    itemStatusBtn2View = null;
    itemStatusBtn1View.setOnClickListener(null);
    itemStatusBtn1View = null;
  }
}
