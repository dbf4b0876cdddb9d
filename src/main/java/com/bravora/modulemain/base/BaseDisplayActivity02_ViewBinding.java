/*
 * Connects the views of BaseDisplayActivity02's layout to that activity's fields and routes five
 * clickable views to its handler methods. unbind later undoes every link. The parent binding runs
 * first, so parent-level fields are set before this class's fields. Each lookup searches the given
 * source view and fails at once if an id is absent or has the wrong type. The clicked views are
 * kept here only so unbind can detach their listeners. A binding may be unbound once; the target
 * field going null marks it as spent.
 */
package com.bravora.modulemain.base;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.DateTimeBarView;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.JARemoteSensor;
import com.bravora.modulemain.R;

public class BaseDisplayActivity02_ViewBinding extends BasePlayActivity_ViewBinding {
  /**
   * Set in the constructor and nulled first thing in unbind. A null value means the bindings are
   * already cleared.
   */
  private BaseDisplayActivity02 target;

  /**
   * These views are not referenced by the activity for their listeners. They are held so unbind
   * can set each listener back to null.
   */
  private View playStateClickView;
  private View talkClickView;
  private View hangupClickView;
  private View backClickView;
  private View hangupClickView1;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole window, title
   * bar included. The content must already be set when this runs.
   */
  @UiThread
  public BaseDisplayActivity02_ViewBinding(BaseDisplayActivity02 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseDisplayActivity02_ViewBinding(final BaseDisplayActivity02 target, View source) {
    // The parent binds its own fields and listeners before any of this class's lookups, so the
    // activity is fully bound only after both constructors finish.
    super(target, source);

    this.target = target;

    // Reused for each view that becomes both a field and a click target, so the found view can be
    // stored and given a listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing from source or the
    // view is not the given class. The description string only labels that error message.
    target.mTitleBgFl = Utils.findRequiredViewAsType(source, R.id.common_title_bg_fl, "field 'mTitleBgFl'", FrameLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mTitleTv'", TextView.class);
    target.mDisplayInfoFl = Utils.findRequiredViewAsType(source, R.id.display_info_fl, "field 'mDisplayInfoFl'", FrameLayout.class);
    target.displayNetworkTv = Utils.findRequiredViewAsType(source, R.id.display_network_tv, "field 'displayNetworkTv'", TextView.class);
    target.displayNetworkIv = Utils.findRequiredViewAsType(source, R.id.display_network_iv, "field 'displayNetworkIv'", ImageView.class);
    target.displayPowerLl = Utils.findRequiredViewAsType(source, R.id.display_power_ll, "field 'displayPowerLl'", LinearLayout.class);
    target.displayPowerIv = Utils.findRequiredViewAsType(source, R.id.display_power_iv, "field 'displayPowerIv'", ImageView.class);
    target.displayPowerTv = Utils.findRequiredViewAsType(source, R.id.display_power_tv, "field 'displayPowerTv'", TextView.class);
    target.mInfoRecyclerView = Utils.findRequiredViewAsType(source, R.id.display_info_recycler_view, "field 'mInfoRecyclerView'", JARecyclerView.class);
    target.mDisplayTalkLan = Utils.findRequiredViewAsType(source, R.id.display_talk_lan_ll, "field 'mDisplayTalkLan'", LinearLayout.class);
    target.mDisplayTalkHangupIv1 = Utils.findRequiredViewAsType(source, R.id.display_talk_hangup_iv1, "field 'mDisplayTalkHangupIv1'", ImageView.class);
    target.mDisplayTalkHangupTv1 = Utils.findRequiredViewAsType(source, R.id.display_talk_hangup_tv1, "field 'mDisplayTalkHangupTv1'", TextView.class);
    target.mDisplayTalkTalkIv1 = Utils.findRequiredViewAsType(source, R.id.display_talk_talk_iv1, "field 'mDisplayTalkTalkIv1'", ImageView.class);
    target.mDisplayTalkTalkTv1 = Utils.findRequiredViewAsType(source, R.id.display_talk_talk_tv1, "field 'mDisplayTalkTalkTv1'", TextView.class);
    target.mDisplayTalkTalkLl1 = Utils.findRequiredViewAsType(source, R.id.display_talk_talk_ll1, "field 'mDisplayTalkTalkLl1'", LinearLayout.class);
    target.mDisplayViewFl = Utils.findRequiredViewAsType(source, R.id.display_view_fl, "field 'mDisplayViewFl'", FrameLayout.class);
    // Found without a type first, then cast with castView. The same instance becomes
    // mDisplayPlayStateIv and the click target, which is why the description names both the field
    // and the method.
    view = Utils.findRequiredView(source, R.id.display_play_state_iv, "field 'mDisplayPlayStateIv' and method 'onClickPlayState'");
    target.mDisplayPlayStateIv = Utils.castView(view, R.id.display_play_state_iv, "field 'mDisplayPlayStateIv'", ImageView.class);
    playStateClickView = view;
    // DebouncingOnClickListener swallows rapid repeat taps and forwards the rest to doClick.
    // target is final so the anonymous class can call onClickPlayState on it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlayState(p0);
      }
    });
    target.mDisplayBottomBaseLl = Utils.findRequiredViewAsType(source, R.id.main_base_display_bottom_base_layout_ll, "field 'mDisplayBottomBaseLl'", LinearLayout.class);
    target.mDisplayTalkFl = Utils.findRequiredViewAsType(source, R.id.display_talk_fl, "field 'mDisplayTalkFl'", FrameLayout.class);
    target.mDisplayTalkIv = Utils.findRequiredViewAsType(source, R.id.display_talk_iv, "field 'mDisplayTalkIv'", ImageView.class);
    target.mModeFl = Utils.findRequiredViewAsType(source, R.id.display_mode_fl, "field 'mModeFl'", FrameLayout.class);
    target.mModeTalkLl = Utils.findRequiredViewAsType(source, R.id.display_bottom_mode_two_layer_two_ll, "field 'mModeTalkLl'", LinearLayout.class);
    target.mModeCloudControlLl = Utils.findRequiredViewAsType(source, R.id.display_bottom_mode_two_layer_three_ll, "field 'mModeCloudControlLl'", LinearLayout.class);
    target.mModeCloudControFl = Utils.findRequiredViewAsType(source, R.id.display_bottom_mode_two_layer_three_fl, "field 'mModeCloudControFl'", FrameLayout.class);
    target.mModeThreeLl = Utils.findRequiredViewAsType(source, R.id.display_bottom_mode_three_ll, "field 'mModeThreeLl'", LinearLayout.class);
    target.mTimeBarLl = Utils.findRequiredViewAsType(source, R.id.display_time_bar_ll, "field 'mTimeBarLl'", LinearLayout.class);
    target.mDateTimeBarTime = Utils.findRequiredViewAsType(source, R.id.display_date_time_bar_view, "field 'mDateTimeBarTime'", DateTimeBarView.class);
    target.mDisplayCurrentTimeTv = Utils.findRequiredViewAsType(source, R.id.display_current_time_tv, "field 'mDisplayCurrentTimeTv'", TextView.class);
    target.mDisplayRecordTimeTv = Utils.findRequiredViewAsType(source, R.id.display_current_record_time_tv, "field 'mDisplayRecordTimeTv'", TextView.class);
    // Same find-cast-listen sequence as the play-state view: the talk container is stored as
    // mDisplayModeTalkFl and its clicks go to onClickTalk.
    view = Utils.findRequiredView(source, R.id.display_bottom_mode_two_layer_two_fl, "field 'mDisplayModeTalkFl' and method 'onClickTalk'");
    target.mDisplayModeTalkFl = Utils.castView(view, R.id.display_bottom_mode_two_layer_two_fl, "field 'mDisplayModeTalkFl'", FrameLayout.class);
    talkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTalk(p0);
      }
    });
    target.mTalkIv = Utils.findRequiredViewAsType(source, R.id.display_bottom_mode_two_layer_two_iv, "field 'mTalkIv'", ImageView.class);
    target.mDisplayBottomActionLl = Utils.findRequiredViewAsType(source, R.id.display_bottom_action_ll, "field 'mDisplayBottomActionLl'", LinearLayout.class);
    target.mDisplayPtzLl = Utils.findRequiredViewAsType(source, R.id.display_ptz_ll, "field 'mDisplayPtzLl'", LinearLayout.class);
    target.mDisplayPtzControlLl = Utils.findRequiredViewAsType(source, R.id.display_ptz_control_ll, "field 'mDisplayPtzControlLl'", LinearLayout.class);
    target.mDisplayLandPtzControlLl = Utils.findRequiredViewAsType(source, R.id.display_land_ptz_control_ll, "field 'mDisplayLandPtzControlLl'", LinearLayout.class);
    target.mDisplayPtzZoomTv = Utils.findRequiredViewAsType(source, R.id.display_ptz_zoom_tv, "field 'mDisplayPtzZoomTv'", TextView.class);
    target.mDisplayPtzFocusTv = Utils.findRequiredViewAsType(source, R.id.display_ptz_focus_tv, "field 'mDisplayPtzFocusTv'", TextView.class);
    target.mDisplayPtzIrisTv = Utils.findRequiredViewAsType(source, R.id.display_ptz_iris_tv, "field 'mDisplayPtzIrisTv'", TextView.class);
    target.mDisplayLandPtzZoomTv = Utils.findRequiredViewAsType(source, R.id.display_land_ptz_zoom_tv, "field 'mDisplayLandPtzZoomTv'", TextView.class);
    target.mDisplayLandPtzFocusTv = Utils.findRequiredViewAsType(source, R.id.display_land_ptz_focus_tv, "field 'mDisplayLandPtzFocusTv'", TextView.class);
    target.mDisplayLandPtzIrisTv = Utils.findRequiredViewAsType(source, R.id.display_land_ptz_aperture_tv, "field 'mDisplayLandPtzIrisTv'", TextView.class);
    target.mDisplayLandZoomActionLl = Utils.findRequiredViewAsType(source, R.id.display_land_ptz_control_zoom_action_ll, "field 'mDisplayLandZoomActionLl'", LinearLayout.class);
    target.mDisplayLandFocusActionLl = Utils.findRequiredViewAsType(source, R.id.display_land_ptz_control_focus_action_ll, "field 'mDisplayLandFocusActionLl'", LinearLayout.class);
    target.mDisplayLandApertureActionLl = Utils.findRequiredViewAsType(source, R.id.display_land_ptz_control_aperture_action_ll, "field 'mDisplayLandApertureActionLl'", LinearLayout.class);
    target.mDisplayLandPtzZoomIv = Utils.findRequiredViewAsType(source, R.id.display_land_ptz_zoom_iv, "field 'mDisplayLandPtzZoomIv'", ImageView.class);
    target.mDisplayLandPtzFocusIv = Utils.findRequiredViewAsType(source, R.id.display_land_ptz_focus_iv, "field 'mDisplayLandPtzFocusIv'", ImageView.class);
    target.mDisplayLandPtzApertureIv = Utils.findRequiredViewAsType(source, R.id.display_land_ptz_aperture_iv, "field 'mDisplayLandPtzApertureIv'", ImageView.class);
    target.mDisplayPtzRemoteSensor = Utils.findRequiredViewAsType(source, R.id.display_ptz_remote_sensor, "field 'mDisplayPtzRemoteSensor'", JARemoteSensor.class);
    target.mDisplayPtzBackFl = Utils.findRequiredViewAsType(source, R.id.display_ptz_back_fl, "field 'mDisplayPtzBackFl'", FrameLayout.class);
    target.mDisplayTalkLl = Utils.findRequiredViewAsType(source, R.id.display_talk_ll, "field 'mDisplayTalkLl'", LinearLayout.class);
    // The hang-up container is both the mDisplayTalkHangupLl field and the onClickHangup trigger.
    view = Utils.findRequiredView(source, R.id.display_talk_hangup_ll, "field 'mDisplayTalkHangupLl' and method 'onClickHangup'");
    target.mDisplayTalkHangupLl = Utils.castView(view, R.id.display_talk_hangup_ll, "field 'mDisplayTalkHangupLl'", LinearLayout.class);
    hangupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHangup(p0);
      }
    });
    target.mDisplayTalkHangupIv = Utils.findRequiredViewAsType(source, R.id.display_talk_hangup_iv, "field 'mDisplayTalkHangupIv'", ImageView.class);
    target.mDisplayTalkHangupTv = Utils.findRequiredViewAsType(source, R.id.display_talk_hangup_tv, "field 'mDisplayTalkHangupTv'", TextView.class);
    target.mDisplayTalkTalkLl = Utils.findRequiredViewAsType(source, R.id.display_talk_talk_ll, "field 'mDisplayTalkTalkLl'", LinearLayout.class);
    target.mDisplayTalkTalkIv = Utils.findRequiredViewAsType(source, R.id.display_talk_talk_iv, "field 'mDisplayTalkTalkIv'", ImageView.class);
    target.mDisplayTalkTalkTv = Utils.findRequiredViewAsType(source, R.id.display_talk_talk_tv, "field 'mDisplayTalkTalkTv'", TextView.class);
    // This view is bound only for its click handler, and no field of the activity receives it. A
    // View keeps a single click listener. So a later setOnClickListener on common_title_back_fl,
    // such as the one in BaseActivity.bindFinish, replaces this one, and an earlier one is
    // replaced by it.
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onClickBack'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    // This second hang-up control has no field on the activity. It only routes clicks to
    // onClickHangup1.
    view = Utils.findRequiredView(source, R.id.display_talk_hangup_ll1, "method 'onClickHangup1'");
    hangupClickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHangup1(p0);
      }
    });
    // Six views in a fixed order: the zoom, focal-distance and aperture containers of the portrait
    // layout, then the zoom, focus and aperture icons of the landscape layout. mPtzAddList uses
    // the same control order, so the same index in both lists names the same control's decrease
    // and increase views.
    target.mPtzLessList = Utils.listOf(
        Utils.findRequiredView(source, R.id.display_ptz_zoom_less_fl, "field 'mPtzLessList'")
        , Utils.findRequiredView(source, R.id.display_ptz_focal_distance_less_fl, "field 'mPtzLessList'")
        , Utils.findRequiredView(source, R.id.display_ptz_aperture_less_fl, "field 'mPtzLessList'")
        , Utils.findRequiredView(source, R.id.display_land_ptz_zoom_less_iv, "field 'mPtzLessList'")
        , Utils.findRequiredView(source, R.id.display_land_ptz_focus_less_iv, "field 'mPtzLessList'")
        , Utils.findRequiredView(source, R.id.display_land_ptz_aperture_less_iv, "field 'mPtzLessList'"));
    target.mPtzAddList = Utils.listOf(
        Utils.findRequiredView(source, R.id.display_ptz_zoom_add_fl, "field 'mPtzAddList'")
        , Utils.findRequiredView(source, R.id.display_ptz_focal_distance_add_fl, "field 'mPtzAddList'")
        , Utils.findRequiredView(source, R.id.display_ptz_aperture_add_fl, "field 'mPtzAddList'")
        , Utils.findRequiredView(source, R.id.display_land_ptz_zoom_add_iv, "field 'mPtzAddList'")
        , Utils.findRequiredView(source, R.id.display_land_ptz_focus_add_iv, "field 'mPtzAddList'")
        , Utils.findRequiredView(source, R.id.display_land_ptz_aperture_add_iv, "field 'mPtzAddList'"));
    // Only the three portrait icons are listed here, in the same zoom, focal-distance, aperture
    // order as the first three entries of mPtzLessList. Every lookup is required, so each id must
    // exist in both orientations' layout.
    target.mPtzLessIvList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.display_ptz_zoom_less_iv, "field 'mPtzLessIvList'", ImageView.class)
        , Utils.findRequiredViewAsType(source, R.id.display_ptz_focal_distance_less_iv, "field 'mPtzLessIvList'", ImageView.class)
        , Utils.findRequiredViewAsType(source, R.id.display_ptz_aperture_less_iv, "field 'mPtzLessIvList'", ImageView.class));
    target.mPtzAddIvList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.display_ptz_zoom_add_iv, "field 'mPtzAddIvList'", ImageView.class)
        , Utils.findRequiredViewAsType(source, R.id.display_ptz_focal_distance_add_iv, "field 'mPtzAddIvList'", ImageView.class)
        , Utils.findRequiredViewAsType(source, R.id.display_ptz_aperture_add_iv, "field 'mPtzAddIvList'", ImageView.class));
  }

  /**
   * Frees the activity's view references and detaches every listener added above, then lets the
   * parent do the same for its bindings.
   */
  @Override
  public void unbind() {
    BaseDisplayActivity02 target = this.target;
    // A second call finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as spent as soon as unbind starts.
    this.target = null;

    // Every field set in the constructor, lists included, is nulled so the activity no longer
    // holds views from this layout.
    target.mTitleBgFl = null;
    target.mTitleTv = null;
    target.mDisplayInfoFl = null;
    target.displayNetworkTv = null;
    target.displayNetworkIv = null;
    target.displayPowerLl = null;
    target.displayPowerIv = null;
    target.displayPowerTv = null;
    target.mInfoRecyclerView = null;
    target.mDisplayTalkLan = null;
    target.mDisplayTalkHangupIv1 = null;
    target.mDisplayTalkHangupTv1 = null;
    target.mDisplayTalkTalkIv1 = null;
    target.mDisplayTalkTalkTv1 = null;
    target.mDisplayTalkTalkLl1 = null;
    target.mDisplayViewFl = null;
    target.mDisplayPlayStateIv = null;
    target.mDisplayBottomBaseLl = null;
    target.mDisplayTalkFl = null;
    target.mDisplayTalkIv = null;
    target.mModeFl = null;
    target.mModeTalkLl = null;
    target.mModeCloudControlLl = null;
    target.mModeCloudControFl = null;
    target.mModeThreeLl = null;
    target.mTimeBarLl = null;
    target.mDateTimeBarTime = null;
    target.mDisplayCurrentTimeTv = null;
    target.mDisplayRecordTimeTv = null;
    target.mDisplayModeTalkFl = null;
    target.mTalkIv = null;
    target.mDisplayBottomActionLl = null;
    target.mDisplayPtzLl = null;
    target.mDisplayPtzControlLl = null;
    target.mDisplayLandPtzControlLl = null;
    target.mDisplayPtzZoomTv = null;
    target.mDisplayPtzFocusTv = null;
    target.mDisplayPtzIrisTv = null;
    target.mDisplayLandPtzZoomTv = null;
    target.mDisplayLandPtzFocusTv = null;
    target.mDisplayLandPtzIrisTv = null;
    target.mDisplayLandZoomActionLl = null;
    target.mDisplayLandFocusActionLl = null;
    target.mDisplayLandApertureActionLl = null;
    target.mDisplayLandPtzZoomIv = null;
    target.mDisplayLandPtzFocusIv = null;
    target.mDisplayLandPtzApertureIv = null;
    target.mDisplayPtzRemoteSensor = null;
    target.mDisplayPtzBackFl = null;
    target.mDisplayTalkLl = null;
    target.mDisplayTalkHangupLl = null;
    target.mDisplayTalkHangupIv = null;
    target.mDisplayTalkHangupTv = null;
    target.mDisplayTalkTalkLl = null;
    target.mDisplayTalkTalkIv = null;
    target.mDisplayTalkTalkTv = null;
    target.mPtzLessList = null;
    target.mPtzAddList = null;
    target.mPtzLessIvList = null;
    target.mPtzAddIvList = null;

    // Each listener is removed before the reference is dropped. Otherwise the views would keep
    // their listeners, which hold the activity.
    playStateClickView.setOnClickListener(null);
    playStateClickView = null;
    talkClickView.setOnClickListener(null);
    talkClickView = null;
    hangupClickView.setOnClickListener(null);
    hangupClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    hangupClickView1.setOnClickListener(null);
    hangupClickView1 = null;

    // The parent runs last, after this class has released what it added.
    super.unbind();
  }
}
