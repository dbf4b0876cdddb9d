/*
 * Binds the display screen's views and click handlers onto a BaseDisplayActivity using Butter
 * Knife's helpers. The constructor first lets the parent binding run, then looks up each required
 * view by resource id inside a source view and stores it in the activity's fields. For six views
 * it also attaches debounced click listeners that forward to the activity's onClick methods. Those
 * six views are also kept in private fields here, because unbind must detach the listeners later.
 * unbind clears every activity field, removes the listeners and then lets the parent unbind; it
 * may run only once per instance.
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
import com.bravora.modulemain.widget.LoadingLayout;

public class BaseDisplayActivity_ViewBinding extends BasePreDisplayActivity_ViewBinding {
  /**
   * The bound activity, kept so unbind can clear its fields. unbind sets it to null, so a second
   * unbind call fails the guard below.
   */
  private BaseDisplayActivity target;

  /**
   * This and the next five fields each hold one view that received a click listener. They exist
   * only so unbind can call setOnClickListener(null) on it, and they are not visible to the
   * activity.
   */
  private View view2131493985;

  private View view2131493855;

  private View view2131494080;

  private View view2131493588;

  private View view2131493603;

  private View view2131494081;

  @UiThread
  public BaseDisplayActivity_ViewBinding(BaseDisplayActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity window. The content view must already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseDisplayActivity_ViewBinding(final BaseDisplayActivity target, View source) {
    // The parent binding runs first against the same source, so its fields are filled before any
    // of this class's lookups run.
    super(target, source);

    this.target = target;

    // Scratch variable, reused for each view that needs a listener, whether or not it also fills a
    // field.
    View view;
    // findRequiredViewAsType throws an IllegalStateException when the id is absent or the view is
    // not of the given class. The quoted text names the field in that message, so a layout that
    // lacks any of these ids fails here rather than leaving a null field.
    target.mTitleBgFl = Utils.findRequiredViewAsType(source, R.id.common_title_bg_fl, "field 'mTitleBgFl'", FrameLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mTitleTv'", TextView.class);
    target.mDisplayInfoFl = Utils.findRequiredViewAsType(source, R.id.display_info_fl, "field 'mDisplayInfoFl'", FrameLayout.class);
    target.displayNetworkLl = Utils.findRequiredViewAsType(source, R.id.display_network_ll, "field 'displayNetworkLl'", LinearLayout.class);
    target.displayNetworkTv = Utils.findRequiredViewAsType(source, R.id.display_network_tv, "field 'displayNetworkTv'", TextView.class);
    target.displayNetworkIv = Utils.findRequiredViewAsType(source, R.id.display_network_iv, "field 'displayNetworkIv'", ImageView.class);
    target.displayPowerLl = Utils.findRequiredViewAsType(source, R.id.display_power_ll, "field 'displayPowerLl'", LinearLayout.class);
    target.displayPowerIv = Utils.findRequiredViewAsType(source, R.id.display_power_iv, "field 'displayPowerIv'", ImageView.class);
    target.displayPowerTv = Utils.findRequiredViewAsType(source, R.id.display_power_tv, "field 'displayPowerTv'", TextView.class);
    target.mInfoRecyclerView = Utils.findRequiredViewAsType(source, R.id.display_info_recycler_view, "field 'mInfoRecyclerView'", JARecyclerView.class);
    target.mDisplayViewFl = Utils.findRequiredViewAsType(source, R.id.display_view_fl, "field 'mDisplayViewFl'", FrameLayout.class);
    // Looked up once as a plain View so that the same instance can be cast for the field and also
    // get the listener. castView does the type check.
    view = Utils.findRequiredView(source, R.id.display_play_state_iv, "field 'mDisplayPlayStateIv' and method 'onClickPlayState'");
    target.mDisplayPlayStateIv = Utils.castView(view, R.id.display_play_state_iv, "field 'mDisplayPlayStateIv'", ImageView.class);
    view2131493985 = view;
    // Butter Knife's DebouncingOnClickListener drops a click that follows too closely on an
    // earlier one, so a rapid double tap reaches onClickPlayState only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, passed through to the activity unchanged.
        target.onClickPlayState(p0);
      }
    });
    target.mDisplayBottomBaseLl = Utils.findRequiredViewAsType(source, R.id.main_base_display_bottom_base_layout_ll, "field 'mDisplayBottomBaseLl'", LinearLayout.class);
    target.mDisplayTalkFl = Utils.findRequiredViewAsType(source, R.id.display_talk_fl, "field 'mDisplayTalkFl'", FrameLayout.class);
    target.mDisplayTalkIv = Utils.findRequiredViewAsType(source, R.id.display_talk_iv, "field 'mDisplayTalkIv'", ImageView.class);
    // The ids, not the field names, decide which views are bound. Here the
    // display_bottom_action_two views fill the mRecording fields.
    target.mRecordingIv = Utils.findRequiredViewAsType(source, R.id.display_bottom_action_two_iv, "field 'mRecordingIv'", ImageView.class);
    target.mRecordingTv = Utils.findRequiredViewAsType(source, R.id.display_bottom_action_two_tv, "field 'mRecordingTv'", TextView.class);
    target.mModeFl = Utils.findRequiredViewAsType(source, R.id.display_mode_fl, "field 'mModeFl'", FrameLayout.class);
    target.mModeTalkLl = Utils.findRequiredViewAsType(source, R.id.display_bottom_mode_two_layer_two_ll, "field 'mModeTalkLl'", LinearLayout.class);
    target.mModeCloudControlLl = Utils.findRequiredViewAsType(source, R.id.display_bottom_mode_two_layer_three_ll, "field 'mModeCloudControlLl'", LinearLayout.class);
    target.mModeCloudControFl = Utils.findRequiredViewAsType(source, R.id.display_bottom_mode_two_layer_three_fl, "field 'mModeCloudControFl'", FrameLayout.class);
    target.mModeThreeLl = Utils.findRequiredViewAsType(source, R.id.display_bottom_mode_three_ll, "field 'mModeThreeLl'", LinearLayout.class);
    target.mTimeBarLl = Utils.findRequiredViewAsType(source, R.id.display_time_bar_ll, "field 'mTimeBarLl'", LinearLayout.class);
    target.mDateTimeBarTime = Utils.findRequiredViewAsType(source, R.id.display_date_time_bar_view, "field 'mDateTimeBarTime'", DateTimeBarView.class);
    target.mDisplayCurrentTimeTv = Utils.findRequiredViewAsType(source, R.id.display_current_time_tv, "field 'mDisplayCurrentTimeTv'", TextView.class);
    target.mDisplayRecordTimeTv = Utils.findRequiredViewAsType(source, R.id.display_current_record_time_tv, "field 'mDisplayRecordTimeTv'", TextView.class);
    // Same pattern as the play-state view: one lookup fills mDisplayModeTalkFl as a FrameLayout
    // and also receives the onClickTalk listener.
    view = Utils.findRequiredView(source, R.id.display_bottom_mode_two_layer_two_fl, "field 'mDisplayModeTalkFl' and method 'onClickTalk'");
    target.mDisplayModeTalkFl = Utils.castView(view, R.id.display_bottom_mode_two_layer_two_fl, "field 'mDisplayModeTalkFl'", FrameLayout.class);
    view2131493855 = view;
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
    target.mDisplayTalkLan = Utils.findRequiredViewAsType(source, R.id.display_talk_lan_ll, "field 'mDisplayTalkLan'", LinearLayout.class);
    // The hang-up row is bound both as a field and as the onClickHangup target. The separate
    // display_talk_hangup_ll1 view below has its own handler, onClickHangup1, and no field.
    view = Utils.findRequiredView(source, R.id.display_talk_hangup_ll, "field 'mDisplayTalkHangupLl' and method 'onClickHangup'");
    target.mDisplayTalkHangupLl = Utils.castView(view, R.id.display_talk_hangup_ll, "field 'mDisplayTalkHangupLl'", LinearLayout.class);
    view2131494080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHangup(p0);
      }
    });
    target.mDisplayTalkHangupIv = Utils.findRequiredViewAsType(source, R.id.display_talk_hangup_iv, "field 'mDisplayTalkHangupIv'", ImageView.class);
    target.mDisplayTalkHangupIv1 = Utils.findRequiredViewAsType(source, R.id.display_talk_hangup_iv1, "field 'mDisplayTalkHangupIv1'", ImageView.class);
    target.mDisplayTalkHangupTv = Utils.findRequiredViewAsType(source, R.id.display_talk_hangup_tv, "field 'mDisplayTalkHangupTv'", TextView.class);
    target.mDisplayTalkHangupTv1 = Utils.findRequiredViewAsType(source, R.id.display_talk_hangup_tv1, "field 'mDisplayTalkHangupTv1'", TextView.class);
    target.mDisplayTalkTalkLl = Utils.findRequiredViewAsType(source, R.id.display_talk_talk_ll, "field 'mDisplayTalkTalkLl'", LinearLayout.class);
    target.mDisplayTalkTalkLl1 = Utils.findRequiredViewAsType(source, R.id.display_talk_talk_ll1, "field 'mDisplayTalkTalkLl1'", LinearLayout.class);
    target.mDisplayTalkTalkIv = Utils.findRequiredViewAsType(source, R.id.display_talk_talk_iv, "field 'mDisplayTalkTalkIv'", ImageView.class);
    target.mDisplayTalkTalkIv1 = Utils.findRequiredViewAsType(source, R.id.display_talk_talk_iv1, "field 'mDisplayTalkTalkIv1'", ImageView.class);
    target.mDisplayTalkTalkTv = Utils.findRequiredViewAsType(source, R.id.display_talk_talk_tv, "field 'mDisplayTalkTalkTv'", TextView.class);
    target.mDisplayTalkTalkTv1 = Utils.findRequiredViewAsType(source, R.id.display_talk_talk_tv1, "field 'mDisplayTalkTalkTv1'", TextView.class);
    target.mLoadingLl = Utils.findRequiredViewAsType(source, R.id.loading_ll, "field 'mLoadingLl'", LoadingLayout.class);
    // The back view gets a listener but no activity field. It is reachable only through
    // view2131493588 so that unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onClickBack'");
    view2131493588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    // Same pattern as the back view: listener only, kept in view2131493603 for unbind.
    view = Utils.findRequiredView(source, R.id.common_title_right2_fl, "method 'onClickTitleRight2'");
    view2131493603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTitleRight2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.display_talk_hangup_ll1, "method 'onClickHangup1'");
    view2131494081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHangup1(p0);
      }
    });
    // The list positions are fixed. Indices 0 to 2 are the zoom, focal-distance and aperture
    // "less" controls, and 3 to 5 are the land counterparts in the same order. Items are plain
    // Views because the list mixes FrameLayouts and ImageViews.
    target.mPtzLessList = Utils.listOf(
        Utils.findRequiredView(source, R.id.display_ptz_zoom_less_fl, "field 'mPtzLessList'"), 
        Utils.findRequiredView(source, R.id.display_ptz_focal_distance_less_fl, "field 'mPtzLessList'"), 
        Utils.findRequiredView(source, R.id.display_ptz_aperture_less_fl, "field 'mPtzLessList'"), 
        Utils.findRequiredView(source, R.id.display_land_ptz_zoom_less_iv, "field 'mPtzLessList'"), 
        Utils.findRequiredView(source, R.id.display_land_ptz_focus_less_iv, "field 'mPtzLessList'"), 
        Utils.findRequiredView(source, R.id.display_land_ptz_aperture_less_iv, "field 'mPtzLessList'"));
    // This list mirrors mPtzLessList index by index. For example, index 1 in both lists is the
    // focal-distance pair and index 4 is the land focus pair.
    target.mPtzAddList = Utils.listOf(
        Utils.findRequiredView(source, R.id.display_ptz_zoom_add_fl, "field 'mPtzAddList'"), 
        Utils.findRequiredView(source, R.id.display_ptz_focal_distance_add_fl, "field 'mPtzAddList'"), 
        Utils.findRequiredView(source, R.id.display_ptz_aperture_add_fl, "field 'mPtzAddList'"), 
        Utils.findRequiredView(source, R.id.display_land_ptz_zoom_add_iv, "field 'mPtzAddList'"), 
        Utils.findRequiredView(source, R.id.display_land_ptz_focus_add_iv, "field 'mPtzAddList'"), 
        Utils.findRequiredView(source, R.id.display_land_ptz_aperture_add_iv, "field 'mPtzAddList'"));
    // Only three entries, in the order zoom, focal distance, aperture. They line up with positions
    // 0 to 2 of the lists above and have no land counterparts.
    target.mPtzLessIvList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.display_ptz_zoom_less_iv, "field 'mPtzLessIvList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.display_ptz_focal_distance_less_iv, "field 'mPtzLessIvList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.display_ptz_aperture_less_iv, "field 'mPtzLessIvList'", ImageView.class));
    // Matches mPtzLessIvList index by index, with three entries in the same order.
    target.mPtzAddIvList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.display_ptz_zoom_add_iv, "field 'mPtzAddIvList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.display_ptz_focal_distance_add_iv, "field 'mPtzAddIvList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.display_ptz_aperture_add_iv, "field 'mPtzAddIvList'", ImageView.class));
  }

  /**
   * Releases every view reference this binding gave the activity, so the activity no longer holds
   * the views after unbinding.
   */
  @Override
  public void unbind() {
    BaseDisplayActivity target = this.target;
    // A second call finds target already null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The instance field is cleared before any other work, so the guard above trips on any later
    // call.
    this.target = null;

    target.mTitleBgFl = null;
    target.mTitleTv = null;
    target.mDisplayInfoFl = null;
    target.displayNetworkLl = null;
    target.displayNetworkTv = null;
    target.displayNetworkIv = null;
    target.displayPowerLl = null;
    target.displayPowerIv = null;
    target.displayPowerTv = null;
    target.mInfoRecyclerView = null;
    target.mDisplayViewFl = null;
    target.mDisplayPlayStateIv = null;
    target.mDisplayBottomBaseLl = null;
    target.mDisplayTalkFl = null;
    target.mDisplayTalkIv = null;
    target.mRecordingIv = null;
    target.mRecordingTv = null;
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
    target.mDisplayTalkLan = null;
    target.mDisplayTalkHangupLl = null;
    target.mDisplayTalkHangupIv = null;
    target.mDisplayTalkHangupIv1 = null;
    target.mDisplayTalkHangupTv = null;
    target.mDisplayTalkHangupTv1 = null;
    target.mDisplayTalkTalkLl = null;
    target.mDisplayTalkTalkLl1 = null;
    target.mDisplayTalkTalkIv = null;
    target.mDisplayTalkTalkIv1 = null;
    target.mDisplayTalkTalkTv = null;
    target.mDisplayTalkTalkTv1 = null;
    target.mLoadingLl = null;
    // The list fields are dropped whole. Their element views are released along with them, and
    // none of them carried a listener.
    target.mPtzLessList = null;
    target.mPtzAddList = null;
    target.mPtzLessIvList = null;
    target.mPtzAddIvList = null;

    // Each listener is removed because it is an anonymous class holding the activity. These fields
    // are dereferenced without a null check because the constructor sets all six or throws.
    view2131493985.setOnClickListener(null);
    view2131493985 = null;
    view2131493855.setOnClickListener(null);
    view2131493855 = null;
    view2131494080.setOnClickListener(null);
    view2131494080 = null;
    view2131493588.setOnClickListener(null);
    view2131493588 = null;
    view2131493603.setOnClickListener(null);
    view2131493603 = null;
    view2131494081.setOnClickListener(null);
    view2131494081 = null;

    // The parent unbinds last, the reverse of the constructor's order.
    super.unbind();
  }
}
