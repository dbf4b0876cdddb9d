/*
 * Binds a four-channel recorder card to its holder. The card has four thumbnail slots, each with
 * an image, a play icon and a frame, plus the same status, video-service, name and no-flow views
 * as the single-camera card. Only three views send taps to the holder: the offline help button,
 * the more-functions frame and the card root. The four thumbnail images are bound twice, once to
 * their own fields and once as an ordered list. unbind clears all of it and may run only once.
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

public class DeviceChangeRecyclerAdapter$CardViewNVR4_ViewBinding implements Unbinder {
  /**
   * Held until unbind, where null marks bindings that were already cleared.
   */
  private DeviceChangeRecyclerAdapter.CardViewNVR4 target;

  /**
   * Kept only for the three views that get a listener, so unbind can detach them.
   */
  private View itemOfflineBtnView;

  private View moreFunctionFlView;

  private View itemCardViewView;

  @UiThread
  public DeviceChangeRecyclerAdapter$CardViewNVR4_ViewBinding(final DeviceChangeRecyclerAdapter.CardViewNVR4 target,
      View source) {
    this.target = target;

    View view;
    // Bound as a plain View with no cast, so any widget type at view_stu is accepted.
    target.viewStu = Utils.findRequiredView(source, R.id.view_stu, "field 'viewStu'");
    // Slots 1 to 4 are bound in the same pattern: thumbnail, play icon, then the enclosing frame.
    target.itemNvr01Iv = Utils.findRequiredViewAsType(source, R.id.item_nvr_01_iv, "field 'itemNvr01Iv'", JAImageView.class);
    target.itemPlayIv1 = Utils.findRequiredViewAsType(source, R.id.item_play_iv1, "field 'itemPlayIv1'", ImageView.class);
    target.nvr1Fl = Utils.findRequiredViewAsType(source, R.id.nvr_1_fl, "field 'nvr1Fl'", FrameLayout.class);
    target.itemNvr02Iv = Utils.findRequiredViewAsType(source, R.id.item_nvr_02_iv, "field 'itemNvr02Iv'", JAImageView.class);
    target.itemPlayIv2 = Utils.findRequiredViewAsType(source, R.id.item_play_iv2, "field 'itemPlayIv2'", ImageView.class);
    target.nvr2Fl = Utils.findRequiredViewAsType(source, R.id.nvr_2_fl, "field 'nvr2Fl'", FrameLayout.class);
    target.itemNvr03Iv = Utils.findRequiredViewAsType(source, R.id.item_nvr_03_iv, "field 'itemNvr03Iv'", JAImageView.class);
    target.itemPlayIv3 = Utils.findRequiredViewAsType(source, R.id.item_play_iv3, "field 'itemPlayIv3'", ImageView.class);
    target.nvr3Fl = Utils.findRequiredViewAsType(source, R.id.nvr_3_fl, "field 'nvr3Fl'", FrameLayout.class);
    target.itemNvr04Iv = Utils.findRequiredViewAsType(source, R.id.item_nvr_04_iv, "field 'itemNvr04Iv'", JAImageView.class);
    target.itemPlayIv4 = Utils.findRequiredViewAsType(source, R.id.item_play_iv4, "field 'itemPlayIv4'", ImageView.class);
    target.nvr4Fl = Utils.findRequiredViewAsType(source, R.id.nvr_4_fl, "field 'nvr4Fl'", FrameLayout.class);
    target.itemNetworkTipIv = Utils.findRequiredViewAsType(source, R.id.item_network_tip_iv, "field 'itemNetworkTipIv'", ImageView.class);
    target.itemStateTv = Utils.findRequiredViewAsType(source, R.id.item_state_tv, "field 'itemStateTv'", TextView.class);
    target.itemOfflineTimeTv = Utils.findRequiredViewAsType(source, R.id.item_offline_time_tv, "field 'itemOfflineTimeTv'", TextView.class);
    target.itemOfflineTv = Utils.findRequiredViewAsType(source, R.id.item_offline_tv, "field 'itemOfflineTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_offline_btn, "field 'itemOfflineBtn' and method 'onClickOfflineHelp'");
    target.itemOfflineBtn = Utils.castView(view, R.id.item_offline_btn, "field 'itemOfflineBtn'", Button.class);
    itemOfflineBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickOfflineHelp(clicked);
      }
    });
    target.itemOfflineFl = Utils.findRequiredViewAsType(source, R.id.item_offline_fl, "field 'itemOfflineFl'", FrameLayout.class);
    target.itemVideoServiceTv = Utils.findRequiredViewAsType(source, R.id.item_video_service_tv, "field 'itemVideoServiceTv'", TextView.class);
    target.itemVideoServiceSubTv = Utils.findRequiredViewAsType(source, R.id.item_video_service_sub_tv, "field 'itemVideoServiceSubTv'", TextView.class);
    // The video-service button is bound for display only, so taps on it are not sent to the holder
    // by this binding.
    target.itemVideoServiceBtn = Utils.findRequiredViewAsType(source, R.id.item_video_service_btn, "field 'itemVideoServiceBtn'", Button.class);
    target.itemVideoServiceLl = Utils.findRequiredViewAsType(source, R.id.item_video_service_ll, "field 'itemVideoServiceLl'", LinearLayout.class);
    target.setNameTv = Utils.findRequiredViewAsType(source, R.id.set_name_tv, "field 'setNameTv'", TextView.class);
    target.setIdTv = Utils.findRequiredViewAsType(source, R.id.set_id_tv, "field 'setIdTv'", TextView.class);
    target.moreIv = Utils.findRequiredViewAsType(source, R.id.more_iv, "field 'moreIv'", ImageView.class);
    // Only the more-functions frame carries onClickMore. The name/id row and no-flow tip that
    // follow are display-only in this card.
    view = Utils.findRequiredView(source, R.id.more_function_fl, "field 'moreFunctionFl' and method 'onClickMore'");
    target.moreFunctionFl = Utils.castView(view, R.id.more_function_fl, "field 'moreFunctionFl'", FrameLayout.class);
    moreFunctionFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickMore(clicked);
      }
    });
    target.itemNameIdRl = Utils.findRequiredViewAsType(source, R.id.item_name_id_rl, "field 'itemNameIdRl'", RelativeLayout.class);
    target.noFlowTipTv = Utils.findRequiredViewAsType(source, R.id.no_flow_tip_tv, "field 'noFlowTipTv'", TextView.class);
    target.noFlowTipLl = Utils.findRequiredViewAsType(source, R.id.no_flow_tip_ll, "field 'noFlowTipLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.item_card_view, "field 'itemCardView' and method 'onClickBg'");
    // Here the card root is cast to RelativeLayout, so the layout must use that type or a subclass
    // of it at item_card_view, or castView throws IllegalStateException.
    target.itemCardView = Utils.castView(view, R.id.item_card_view, "field 'itemCardView'", RelativeLayout.class);
    itemCardViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBg(clicked);
      }
    });
    // The second lookup returns the same view objects as the single-slot fields. So
    // itemThumbIvs.get(0) is itemNvr01Iv and itemThumbIvs.get(3) is itemNvr04Iv, and list index i
    // matches slot i+1.
    target.itemThumbIvs = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.item_nvr_01_iv, "field 'itemThumbIvs'", JAImageView.class),
        Utils.findRequiredViewAsType(source, R.id.item_nvr_02_iv, "field 'itemThumbIvs'", JAImageView.class),
        Utils.findRequiredViewAsType(source, R.id.item_nvr_03_iv, "field 'itemThumbIvs'", JAImageView.class),
        Utils.findRequiredViewAsType(source, R.id.item_nvr_04_iv, "field 'itemThumbIvs'", JAImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the field be nulled before any work, so a repeated unbind fails at the
    // check.
    DeviceChangeRecyclerAdapter.CardViewNVR4 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    // The list is cleared together with the four single thumbnail fields. Both refer to the same
    // views, so clearing only one would still keep the thumbnails reachable from the holder.
    target.itemThumbIvs = null;

    // Only these three views had listeners attached, so only these three are detached.
    itemOfflineBtnView.setOnClickListener(null);
    itemOfflineBtnView = null;
    moreFunctionFlView.setOnClickListener(null);
    moreFunctionFlView = null;
    itemCardViewView.setOnClickListener(null);
    itemCardViewView = null;
  }
}
