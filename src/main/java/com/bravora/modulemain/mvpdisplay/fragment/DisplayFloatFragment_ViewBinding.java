/*
 * Connects DisplayFloatFragment to its inflated layout. The constructor finds each required view
 * under source by resource ID, casts it to the declared widget type and stores it in the
 * fragment's field. For five of the views it also installs a debouncing click listener that
 * forwards to a handler on the fragment. Those five views are kept in this object's own fields so
 * unbind can detach their listeners later. unbind may run only once; it clears every fragment
 * field the constructor filled and drops the reference to the fragment.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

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

import com.bravora.commonutils.weight.BatteryView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.LoadingLayout;

/**
 * Implements ButterKnife's Unbinder so the fragment can keep this object and release every binding
 * through a single unbind call.
 */
public class DisplayFloatFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; non-null from construction until unbind, which treats a null value as
   * proof that bindings were already cleared.
   */
  private DisplayFloatFragment target;

  /**
   * Clickable view whose listener must be removed on unbind; the four view fields below play the
   * same role for their own button or icon.
   */
  private View reconnectBtnView;

  private View playErrorBtnView;

  private View cruiseIvView;

  private View fullScreenIvView;

  private View playIvView;

  /**
   * Must run on the UI thread, as annotated, because it reads views and sets listeners. Every
   * lookup is required: if an ID is absent under source or the view has the wrong type,
   * ButterKnife throws an IllegalStateException. That exception's message includes the quoted
   * description, so binding fails at once rather than leaving a null field.
   */
  @UiThread
  public DisplayFloatFragment_ViewBinding(final DisplayFloatFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a click listener; its
    // value has no meaning once the constructor ends.
    View view;
    // findRequiredViewAsType does lookup and cast in one step; the quoted text only feeds the
    // error message and should name the field for that message to be accurate.
    target.mDisplayFloatLowperTipsLl = Utils.findRequiredViewAsType(source, R.id.display_float_lowper_tips_ll, "field 'mDisplayFloatLowperTipsLl'", LinearLayout.class);
    target.mDisplayFloatLowperTipsLlSingle = Utils.findRequiredViewAsType(source, R.id.display_float_lowper_tips_ll_single, "field 'mDisplayFloatLowperTipsLlSingle'", LinearLayout.class);
    target.mLowpeSingleTv = Utils.findRequiredViewAsType(source, R.id.display_float_lowper_tips_ll_single_tv, "field 'mLowpeSingleTv'", TextView.class);
    target.mDisplayFloatLowperTipsLlTouchNvr = Utils.findRequiredViewAsType(source, R.id.display_float_lowper_tips_ll_touch_nvr, "field 'mDisplayFloatLowperTipsLlTouchNvr'", LinearLayout.class);
    target.mLowperOneTv = Utils.findRequiredViewAsType(source, R.id.lowperOne_tv, "field 'mLowperOneTv'", TextView.class);
    target.mLowperTwoTv = Utils.findRequiredViewAsType(source, R.id.lowperTwo_tv, "field 'mLowperTwoTv'", TextView.class);
    target.mLowperThreeTv = Utils.findRequiredViewAsType(source, R.id.lowperThree_tv, "field 'mLowperThreeTv'", TextView.class);
    target.mLowperFourTv = Utils.findRequiredViewAsType(source, R.id.lowperFour_tv, "field 'mLowperFourTv'", TextView.class);
    target.mDisplayFloatPlayTipsIv = Utils.findRequiredViewAsType(source, R.id.display_float_play_tips_iv, "field 'mDisplayFloatPlayTipsIv'", ImageView.class);
    target.mDisplayFloatPlayTipsTv = Utils.findRequiredViewAsType(source, R.id.display_float_play_tips_tv, "field 'mDisplayFloatPlayTipsTv'", TextView.class);
    // Lookup and cast are split here because the raw View is needed again to remember it and
    // attach the listener. The description names both the field and the handler, so a failure
    // points at either one.
    view = Utils.findRequiredView(source, R.id.reconnect_btn, "field 'mReconnectBtn' and method 'onReconnect'");
    target.mReconnectBtn = Utils.castView(view, R.id.reconnect_btn, "field 'mReconnectBtn'", Button.class);
    reconnectBtnView = view;
    // ButterKnife's DebouncingOnClickListener ignores a further click that arrives before the main
    // thread has run the re-enable step it posts, so a fast double tap reaches onReconnect once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, unlike the help, cruise and full-screen handlers, which
        // take no argument; the fragment's method signature must match this call.
        target.onReconnect(p0);
      }
    });
    target.mDisplayFloatPlayTipsLl = Utils.findRequiredViewAsType(source, R.id.display_float_play_tips_ll, "field 'mDisplayFloatPlayTipsLl'", LinearLayout.class);
    target.mDisplayFloatPlayErrorTv = Utils.findRequiredViewAsType(source, R.id.display_float_play_error_tv, "field 'mDisplayFloatPlayErrorTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.display_float_play_error_btn, "field 'mDisplayFloatPlayErrorBtn' and method 'onHelpClicked'");
    target.mDisplayFloatPlayErrorBtn = Utils.castView(view, R.id.display_float_play_error_btn, "field 'mDisplayFloatPlayErrorBtn'", Button.class);
    playErrorBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onHelpClicked takes no parameter, so the clicked view is discarded.
        target.onHelpClicked();
      }
    });
    target.mDisplayFloatPlayErrorLl = Utils.findRequiredViewAsType(source, R.id.display_float_play_error_ll, "field 'mDisplayFloatPlayErrorLl'", LinearLayout.class);
    target.mDisplayFloatPlayErrorTitleTv = Utils.findRequiredViewAsType(source, R.id.display_float_play_error_title_tv, "field 'mDisplayFloatPlayErrorTitleTv'", TextView.class);
    target.mDisplayFloatPlayErrorDescriptionTv = Utils.findRequiredViewAsType(source, R.id.display_float_play_error_description_tv, "field 'mDisplayFloatPlayErrorDescriptionTv'", TextView.class);
    target.mDisplayFloatPlayErrorBuyTipsTv = Utils.findRequiredViewAsType(source, R.id.display_float_play_error_buy_tips_tv, "field 'mDisplayFloatPlayErrorBuyTipsTv'", TextView.class);
    target.mDisplayFloatPlayErrorBuyTipsLl = Utils.findRequiredViewAsType(source, R.id.display_float_play_error_buy_tips_ll, "field 'mDisplayFloatPlayErrorBuyTipsLl'", LinearLayout.class);
    target.mDisplayFloatBadNetworkTipTv = Utils.findRequiredViewAsType(source, R.id.display_float_bad_network_tip_tv, "field 'mDisplayFloatBadNetworkTipTv'", TextView.class);
    // Bound as the custom LoadingLayout type, so the element at this ID must be that class or a
    // subclass, otherwise the cast check throws at bind time.
    target.replayLoadingLl = Utils.findRequiredViewAsType(source, R.id.replay_loading_ll, "field 'replayLoadingLl'", LoadingLayout.class);
    target.mDisplayFloatReplayTipTv = Utils.findRequiredViewAsType(source, R.id.display_float_replay_tip_tv, "field 'mDisplayFloatReplayTipTv'", TextView.class);
    target.mDisplayFloatReplayLl = Utils.findRequiredViewAsType(source, R.id.display_float_replay_ll, "field 'mDisplayFloatReplayLl'", LinearLayout.class);
    target.mDisplayFloatVoiceStatusIv = Utils.findRequiredViewAsType(source, R.id.display_float_voice_status_iv, "field 'mDisplayFloatVoiceStatusIv'", ImageView.class);
    target.mDisplayFloatVoiceStatusTv = Utils.findRequiredViewAsType(source, R.id.display_float_voice_status_tv, "field 'mDisplayFloatVoiceStatusTv'", TextView.class);
    target.mDisplayFloatVoiceStatusLl = Utils.findRequiredViewAsType(source, R.id.display_float_voice_status_ll, "field 'mDisplayFloatVoiceStatusLl'", LinearLayout.class);
    // Uses findRequiredView without a cast, so any View type placed at this ID satisfies the
    // binding.
    target.mDisplayFloatRecordStatusV = Utils.findRequiredView(source, R.id.display_float_record_status_v, "field 'mDisplayFloatRecordStatusV'");
    target.mDisplayFloatRecordStatusTv = Utils.findRequiredViewAsType(source, R.id.display_float_record_status_tv, "field 'mDisplayFloatRecordStatusTv'", TextView.class);
    target.mDisplayFloatRecordStatusLl = Utils.findRequiredViewAsType(source, R.id.display_float_record_status_ll, "field 'mDisplayFloatRecordStatusLl'", LinearLayout.class);
    target.mDisplayFloatPageTv = Utils.findRequiredViewAsType(source, R.id.display_float_page_tv, "field 'mDisplayFloatPageTv'", TextView.class);
    target.mDisplayFloatPageLl = Utils.findRequiredViewAsType(source, R.id.display_float_page_ll, "field 'mDisplayFloatPageLl'", LinearLayout.class);
    target.mDisplayFloatSignalCancelIv = Utils.findRequiredViewAsType(source, R.id.display_float_signal_cancel_iv, "field 'mDisplayFloatSignalCancelIv'", ImageView.class);
    target.mDisplayFloatSignalLl = Utils.findRequiredViewAsType(source, R.id.display_float_signal_ll, "field 'mDisplayFloatSignalLl'", LinearLayout.class);
    target.mDisplayFloatNetworkIv = Utils.findRequiredViewAsType(source, R.id.display_float_network_iv, "field 'mDisplayFloatNetworkIv'", ImageView.class);
    target.mDisplayFloatNetworkTv = Utils.findRequiredViewAsType(source, R.id.display_float_network_tv, "field 'mDisplayFloatNetworkTv'", TextView.class);
    target.mDisplayFloatNetworkLl = Utils.findRequiredViewAsType(source, R.id.display_float_network_ll, "field 'mDisplayFloatNetworkLl'", LinearLayout.class);
    target.mDisplayFloatNetworkFlowTv = Utils.findRequiredViewAsType(source, R.id.display_float_network_flow_tv, "field 'mDisplayFloatNetworkFlowTv'", TextView.class);
    target.mDisplayFloatNetworkFlowLl = Utils.findRequiredViewAsType(source, R.id.display_float_network_flow_ll, "field 'mDisplayFloatNetworkFlowLl'", LinearLayout.class);
    // Same sequence as the reconnect button: find, cast to ImageView, remember the view for
    // unbind, then attach the debounced handler.
    view = Utils.findRequiredView(source, R.id.display_float_cruise_iv, "field 'mDisplayFloatCruiseIv' and method 'onCruiseClicked'");
    target.mDisplayFloatCruiseIv = Utils.castView(view, R.id.display_float_cruise_iv, "field 'mDisplayFloatCruiseIv'", ImageView.class);
    cruiseIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCruiseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.display_float_full_screen_iv, "field 'mDisplayFloatFullScreenIv' and method 'onFullScreenClicked'");
    target.mDisplayFloatFullScreenIv = Utils.castView(view, R.id.display_float_full_screen_iv, "field 'mDisplayFloatFullScreenIv'", ImageView.class);
    fullScreenIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFullScreenClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.display_float_play_iv, "field 'mDisplayFloatPlayIv' and method 'onPlayClicked'");
    target.mDisplayFloatPlayIv = Utils.castView(view, R.id.display_float_play_iv, "field 'mDisplayFloatPlayIv'", ImageView.class);
    playIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onPlayClicked also receives the clicked view, like onReconnect.
        target.onPlayClicked(p0);
      }
    });
    target.mDisplayFloatBatteryLl = Utils.findRequiredViewAsType(source, R.id.display_float_battery_ll, "field 'mDisplayFloatBatteryLl'", LinearLayout.class);
    // BatteryView comes from the common utils module; the layout must use that class at this ID
    // for the cast check to pass.
    target.mDisplayFloatBatteryBv = Utils.findRequiredViewAsType(source, R.id.display_float_battery_bv, "field 'mDisplayFloatBatteryBv'", BatteryView.class);
    target.mDisplayFloatBatteryTv = Utils.findRequiredViewAsType(source, R.id.display_float_battery_tv, "field 'mDisplayFloatBatteryTv'", TextView.class);
    target.mDisplayFloatTalkStatusIv = Utils.findRequiredViewAsType(source, R.id.display_float_talk_status_iv, "field 'mDisplayFloatTalkStatusIv'", ImageView.class);
    target.mDisplayFloatTalkStatusTv = Utils.findRequiredViewAsType(source, R.id.display_float_talk_status_tv, "field 'mDisplayFloatTalkStatusTv'", TextView.class);
    target.mDisplayFloatTalkStatusLl = Utils.findRequiredViewAsType(source, R.id.display_float_talk_status_ll, "field 'mDisplayFloatTalkStatusLl'", LinearLayout.class);
    // Last binding. If any earlier lookup throws, the fragment keeps only the fields assigned
    // before that point, and no Unbinder is returned to clear them.
    target.mDisplayFloatFl = Utils.findRequiredViewAsType(source, R.id.display_float_fl, "field 'mDisplayFloatFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisplayFloatFragment target = this.target;
    // A second unbind throws instead of silently doing nothing, which surfaces a double release in
    // the caller.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the remaining work so this object stops referring to the fragment; the local
    // copy carries the reference through the rest of the method.
    this.target = null;

    // Nulls every field set in the constructor so the fragment holds no views after its layout
    // goes away; any field added to the constructor needs a matching line here.
    target.mDisplayFloatLowperTipsLl = null;
    target.mDisplayFloatLowperTipsLlSingle = null;
    target.mLowpeSingleTv = null;
    target.mDisplayFloatLowperTipsLlTouchNvr = null;
    target.mLowperOneTv = null;
    target.mLowperTwoTv = null;
    target.mLowperThreeTv = null;
    target.mLowperFourTv = null;
    target.mDisplayFloatPlayTipsIv = null;
    target.mDisplayFloatPlayTipsTv = null;
    target.mReconnectBtn = null;
    target.mDisplayFloatPlayTipsLl = null;
    target.mDisplayFloatPlayErrorTv = null;
    target.mDisplayFloatPlayErrorBtn = null;
    target.mDisplayFloatPlayErrorLl = null;
    target.mDisplayFloatPlayErrorTitleTv = null;
    target.mDisplayFloatPlayErrorDescriptionTv = null;
    target.mDisplayFloatPlayErrorBuyTipsTv = null;
    target.mDisplayFloatPlayErrorBuyTipsLl = null;
    target.mDisplayFloatBadNetworkTipTv = null;
    target.replayLoadingLl = null;
    target.mDisplayFloatReplayTipTv = null;
    target.mDisplayFloatReplayLl = null;
    target.mDisplayFloatVoiceStatusIv = null;
    target.mDisplayFloatVoiceStatusTv = null;
    target.mDisplayFloatVoiceStatusLl = null;
    target.mDisplayFloatRecordStatusV = null;
    target.mDisplayFloatRecordStatusTv = null;
    target.mDisplayFloatRecordStatusLl = null;
    target.mDisplayFloatPageTv = null;
    target.mDisplayFloatPageLl = null;
    target.mDisplayFloatSignalCancelIv = null;
    target.mDisplayFloatSignalLl = null;
    target.mDisplayFloatNetworkIv = null;
    target.mDisplayFloatNetworkTv = null;
    target.mDisplayFloatNetworkLl = null;
    target.mDisplayFloatNetworkFlowTv = null;
    target.mDisplayFloatNetworkFlowLl = null;
    target.mDisplayFloatCruiseIv = null;
    target.mDisplayFloatFullScreenIv = null;
    target.mDisplayFloatPlayIv = null;
    target.mDisplayFloatBatteryLl = null;
    target.mDisplayFloatBatteryBv = null;
    target.mDisplayFloatBatteryTv = null;
    target.mDisplayFloatTalkStatusIv = null;
    target.mDisplayFloatTalkStatusTv = null;
    target.mDisplayFloatTalkStatusLl = null;
    target.mDisplayFloatFl = null;

    // Each listener is detached before the view reference is dropped, since the anonymous
    // listeners capture the fragment and would otherwise keep it reachable from the view tree. All
    // five fields are non-null here because the constructor assigned them before returning.
    reconnectBtnView.setOnClickListener(null);
    reconnectBtnView = null;
    playErrorBtnView.setOnClickListener(null);
    playErrorBtnView = null;
    cruiseIvView.setOnClickListener(null);
    cruiseIvView = null;
    fullScreenIvView.setOnClickListener(null);
    fullScreenIvView = null;
    playIvView.setOnClickListener(null);
    playIvView = null;
  }
}
