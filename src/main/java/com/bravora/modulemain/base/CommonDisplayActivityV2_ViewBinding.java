/*
 * Binds the views of a live-view and playback screen to fields of CommonDisplayActivityV2 and
 * sends their clicks to its handler methods, following ButterKnife's generated view-binding
 * pattern. The constructor first lets the superclass binding do its own lookups. It then finds
 * each view by resource ID under one root view, checks it against the field's class and assigns
 * it. For clickable views it also keeps a private reference and attaches a debouncing listener
 * that calls the matching method on the activity. Call unbind once, when the activity no longer
 * needs its views: it nulls the fields it set, detaches the listeners it attached, and then hands
 * over to the superclass unbind.
 */
package com.bravora.modulemain.base;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.DateTimeBarViewForSecond;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.ScreenshotNotifyView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.JARemoteSensorV2;

/**
 * Each lookup in the constructor is required, so the layout behind the root view must contain
 * every ID used below, or binding stops at the first one that is missing.
 */
public class CommonDisplayActivityV2_ViewBinding extends BasePlayActivityV2_ViewBinding {
  /**
   * The activity whose fields are filled. Unbind reads it once and then nulls it, so a non-null
   * value means the bindings are still live, and a second unbind call fails on the null check.
   */
  private CommonDisplayActivityV2 target;

  /**
   * Clickable views are kept here only so unbind can remove the listeners the constructor
   * attached. The activity's own fields point at the same objects, but those fields are nulled
   * before these references are used.
   */
  private View cruiseView;

  private View fullScreenView;

  private View playView;

  private View playbackPreviousView;

  /**
   * The date icon, time text and record-time text, held here and in the next two fields, all call
   * onDateClicked. Each keeps its own reference because each has its own listener to detach.
   */
  private View playbackDateView;

  private View playbackTimeView;

  private View playbackRecordTimeView;

  private View playbackNextView;

  private View screenshotView;

  private View playErrorBtnView;

  private View playErrorBuyTipsView;

  private View playBackBuyView;

  /**
   * The seek icon on the playback time bar. It is held for its listener only, like the other
   * references in this block.
   */
  private View timeSeekView;

  /**
   * The back container has no matching field on the activity. This reference exists purely so its
   * click listener can be removed.
   */
  private View backView;

  /**
   * Activity-only form: it binds against the window's decor view, so every ID is searched across
   * the whole window. It must run after the content view is set, or the required lookups find
   * nothing and throw.
   */
  @UiThread
  public CommonDisplayActivityV2_ViewBinding(CommonDisplayActivityV2 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view. A lookup throws IllegalStateException, naming the field or method
   * from the quoted text, when an ID is absent under source or the view found is not of the
   * requested class.
   */
  @UiThread
  public CommonDisplayActivityV2_ViewBinding(CommonDisplayActivityV2 target, View source) {
    // The superclass binding runs its lookups before any of this class's. If one of those throws,
    // none of the assignments below happen.
    super(target, source);

    // Remembered for unbind, which uses it both as the object whose fields it clears and as the
    // flag showing whether bindings are still live.
    this.target = target;

    // A scratch reference reused for each clickable view. It holds the view found while the view
    // is cast into the field, remembered in a private reference and given a listener.
    View view;
    // The quoted text is used only in the exception message when the lookup fails. It has no
    // effect on which view is found or what type is checked.
    target.mTitleBgFl = Utils.findRequiredViewAsType(source, R.id.common_title_bg_fl, "field 'mTitleBgFl'", FrameLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mTitleTv'", TextView.class);
    target.mCommonTitleBackIv = Utils.findRequiredViewAsType(source, R.id.common_title_back_iv, "field 'mCommonTitleBackIv'", ImageView.class);
    target.mSettingsIv = Utils.findRequiredViewAsType(source, R.id.common_title_right_iv, "field 'mSettingsIv'", ImageView.class);
    target.mDisplayAreaFl = Utils.findRequiredViewAsType(source, R.id.display_area_fl, "field 'mDisplayAreaFl'", FrameLayout.class);
    target.mDisplayFloatSnapshotThumbIv = Utils.findRequiredViewAsType(source, R.id.display_float_snapshot_thumb_iv, "field 'mDisplayFloatSnapshotThumbIv'", ImageView.class);
    // Looked up without a cast, so any View with this ID is accepted and assigned.
    target.mDisplayFloatRecordStatusV = Utils.findRequiredView(source, R.id.display_float_record_status_v, "field 'mDisplayFloatRecordStatusV'");
    target.mDisplayFloatRecordStatusTv = Utils.findRequiredViewAsType(source, R.id.display_float_record_status_tv, "field 'mDisplayFloatRecordStatusTv'", TextView.class);
    target.mDisplayFloatRecordStatusLl = Utils.findRequiredViewAsType(source, R.id.display_float_record_status_ll, "field 'mDisplayFloatRecordStatusLl'", LinearLayout.class);
    target.mDisplayFloatVoiceStatusIv = Utils.findRequiredViewAsType(source, R.id.display_float_voice_status_iv, "field 'mDisplayFloatVoiceStatusIv'", ImageView.class);
    target.mDisplayFloatVoiceStatusTv = Utils.findRequiredViewAsType(source, R.id.display_float_voice_status_tv, "field 'mDisplayFloatVoiceStatusTv'", TextView.class);
    target.mDisplayFloatVoiceStatusLl = Utils.findRequiredViewAsType(source, R.id.display_float_voice_status_ll, "field 'mDisplayFloatVoiceStatusLl'", LinearLayout.class);
    target.mDisplayFloatPageTv = Utils.findRequiredViewAsType(source, R.id.display_float_page_tv, "field 'mDisplayFloatPageTv'", TextView.class);
    target.mDisplayFloatPageLl = Utils.findRequiredViewAsType(source, R.id.display_float_page_ll, "field 'mDisplayFloatPageLl'", LinearLayout.class);
    target.mDisplayFloatNetworkTv = Utils.findRequiredViewAsType(source, R.id.display_float_network_tv, "field 'mDisplayFloatNetworkTv'", TextView.class);
    target.mDisplayFloatNetworkIv = Utils.findRequiredViewAsType(source, R.id.display_float_network_iv, "field 'mDisplayFloatNetworkIv'", ImageView.class);
    target.mDisplayFloatNetworkLl = Utils.findRequiredViewAsType(source, R.id.display_float_network_ll, "field 'mDisplayFloatNetworkLl'", LinearLayout.class);
    // Clickable views are found once as a plain View and then cast separately. The same object
    // becomes the activity field, the private reference used by unbind, and the host of the
    // listener.
    view = Utils.findRequiredView(source, R.id.display_float_cruise_iv, "field 'mDisplayFloatCruiseIv' and method 'onCruiseClicked'");
    target.mDisplayFloatCruiseIv = Utils.castView(view, R.id.display_float_cruise_iv, "field 'mDisplayFloatCruiseIv'", ImageView.class);
    cruiseView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the reset from the
    // previous click has run on the main thread. This keeps a quick double tap from calling the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This handler takes no argument, so the clicked view is not passed on. The full-screen,
        // screenshot and play-error-help handlers below work the same way.
        target.onCruiseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.display_float_full_screen_iv, "field 'mDisplayFloatFullScreenIv' and method 'onFullScreenClicked'");
    target.mDisplayFloatFullScreenIv = Utils.castView(view, R.id.display_float_full_screen_iv, "field 'mDisplayFloatFullScreenIv'", ImageView.class);
    fullScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFullScreenClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.display_float_play_iv, "field 'mDisplayFloatPlayIv' and method 'onPlayClicked'");
    target.mDisplayFloatPlayIv = Utils.castView(view, R.id.display_float_play_iv, "field 'mDisplayFloatPlayIv'", ImageView.class);
    playView = view;
    // The play handler, like the playback handlers further down, receives the clicked view as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayClicked(p0);
      }
    });
    target.mDisplayFloatFl = Utils.findRequiredViewAsType(source, R.id.display_float_fl, "field 'mDisplayFloatFl'", FrameLayout.class);
    // The class argument decides the checked type. Here the view must be the library's
    // JARecyclerView, not just any RecyclerView, or the cast step throws.
    target.mDisplayFunctionControlRv = Utils.findRequiredViewAsType(source, R.id.display_function_control_rv, "field 'mDisplayFunctionControlRv'", JARecyclerView.class);
    target.mDisplayFunctionControl2Fl = Utils.findRequiredViewAsType(source, R.id.display_function_control2_fl, "field 'mDisplayFunctionControl2Fl'", FrameLayout.class);
    target.mDisplayFunctionControl2Rv = Utils.findRequiredViewAsType(source, R.id.display_function_control2_rv, "field 'mDisplayFunctionControl2Rv'", JARecyclerView.class);
    target.mDisplayFunctionTalkFl = Utils.findRequiredViewAsType(source, R.id.display_function_talk_fl, "field 'mDisplayFunctionTalkFl'", FrameLayout.class);
    target.mDisplayFunctionTalkRv = Utils.findRequiredViewAsType(source, R.id.display_function_talk_rv, "field 'mDisplayFunctionTalkRv'", JARecyclerView.class);
    target.mDisplayPtzControlFl = Utils.findRequiredViewAsType(source, R.id.display_ptz_control_fl, "field 'mDisplayPtzControlFl'", FrameLayout.class);
    target.mDisplayPtzControlIv = Utils.findRequiredViewAsType(source, R.id.display_ptz_control_iv, "field 'mDisplayPtzControlIv'", ImageView.class);
    target.mDisplayPtzControlRv = Utils.findRequiredViewAsType(source, R.id.display_ptz_control_rv, "field 'mDisplayPtzControlRv'", JARecyclerView.class);
    target.mDisplayPtzControl2Rv = Utils.findRequiredViewAsType(source, R.id.display_ptz_control2_rv, "field 'mDisplayPtzControl2Rv'", JARecyclerView.class);
    // The PTZ sensor control is checked against the module's own JARemoteSensorV2 widget class.
    target.mDisplayPtzControlSensorV = Utils.findRequiredViewAsType(source, R.id.display_ptz_control_sensor_v, "field 'mDisplayPtzControlSensorV'", JARemoteSensorV2.class);
    target.mDisplayFunctionPtzPresetFl = Utils.findRequiredViewAsType(source, R.id.display_function_ptz_preset_fl, "field 'mDisplayFunctionPtzPresetFl'", FrameLayout.class);
    target.mDisplayPtzAdjustZoomDecIv = Utils.findRequiredViewAsType(source, R.id.display_ptz_adjust_zoom_dec_iv, "field 'mDisplayPtzAdjustZoomDecIv'", ImageView.class);
    target.mDisplayPtzAdjustZoomTv = Utils.findRequiredViewAsType(source, R.id.display_ptz_adjust_zoom_tv, "field 'mDisplayPtzAdjustZoomTv'", TextView.class);
    target.mDisplayPtzAdjustZoomSubIv = Utils.findRequiredViewAsType(source, R.id.display_ptz_adjust_zoom_sub_iv, "field 'mDisplayPtzAdjustZoomSubIv'", ImageView.class);
    target.mDisplayPtzAdjustFocusDecIv = Utils.findRequiredViewAsType(source, R.id.display_ptz_adjust_focus_dec_iv, "field 'mDisplayPtzAdjustFocusDecIv'", ImageView.class);
    target.mDisplayPtzAdjustFocusTv = Utils.findRequiredViewAsType(source, R.id.display_ptz_adjust_focus_tv, "field 'mDisplayPtzAdjustFocusTv'", TextView.class);
    target.mDisplayPtzAdjustFocusSubIv = Utils.findRequiredViewAsType(source, R.id.display_ptz_adjust_focus_sub_iv, "field 'mDisplayPtzAdjustFocusSubIv'", ImageView.class);
    // The checked type comes from the class argument, not from the field name. This field receives
    // a ScrollView, so the activity's field must be declared to accept one.
    target.mDisplayPtzAdjustFl = Utils.findRequiredViewAsType(source, R.id.display_ptz_adjust_fl, "field 'mDisplayPtzAdjustFl'", ScrollView.class);
    target.mDisplayPtzAdjustScaleDecIv = Utils.findRequiredViewAsType(source, R.id.display_ptz_adjust_scale_dec_iv, "field 'mDisplayPtzAdjustScaleDecIv'", ImageView.class);
    target.mDisplayPtzAdjustScaleTv = Utils.findRequiredViewAsType(source, R.id.display_ptz_adjust_scale_tv, "field 'mDisplayPtzAdjustScaleTv'", TextView.class);
    target.mDisplayPtzAdjustScaleSubIv = Utils.findRequiredViewAsType(source, R.id.display_ptz_adjust_scale_sub_iv, "field 'mDisplayPtzAdjustScaleSubIv'", ImageView.class);
    target.mDisplayFunctionMediaFl = Utils.findRequiredViewAsType(source, R.id.display_function_media_fl, "field 'mDisplayFunctionMediaFl'", FrameLayout.class);
    target.mDisplayFunctionControl3Rv = Utils.findRequiredViewAsType(source, R.id.display_function_control3_rv, "field 'mDisplayFunctionControl3Rv'", JARecyclerView.class);
    target.mDisplayFunctionControlLl = Utils.findRequiredViewAsType(source, R.id.display_function_control_ll, "field 'mDisplayFunctionControlLl'", LinearLayout.class);
    // The previous-day and next-day controls each call their own handler and pass the clicked view
    // along.
    view = Utils.findRequiredView(source, R.id.display_function_playback_previous_iv, "field 'mDisplayFunctionPlaybackPreviousIv' and method 'onPreviousDayClicked'");
    target.mDisplayFunctionPlaybackPreviousIv = Utils.castView(view, R.id.display_function_playback_previous_iv, "field 'mDisplayFunctionPlaybackPreviousIv'", ImageView.class);
    playbackPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPreviousDayClicked(p0);
      }
    });
    // The date icon, time text and record-time text all call onDateClicked with the view that was
    // clicked. That argument is the only way the handler can tell the three sources apart.
    view = Utils.findRequiredView(source, R.id.display_function_playback_date_iv, "field 'mDisplayFunctionPlaybackDateIv' and method 'onDateClicked'");
    target.mDisplayFunctionPlaybackDateIv = Utils.castView(view, R.id.display_function_playback_date_iv, "field 'mDisplayFunctionPlaybackDateIv'", ImageView.class);
    playbackDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateClicked(p0);
      }
    });
    // The second date source has its own listener instance, so its click is debounced and detached
    // independently of the icon's.
    view = Utils.findRequiredView(source, R.id.display_function_playback_time_tv, "field 'mDisplayFunctionPlaybackTimeTv' and method 'onDateClicked'");
    target.mDisplayFunctionPlaybackTimeTv = Utils.castView(view, R.id.display_function_playback_time_tv, "field 'mDisplayFunctionPlaybackTimeTv'", TextView.class);
    playbackTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateClicked(p0);
      }
    });
    // The third date source is cast to TextView like the time text, and it also calls
    // onDateClicked.
    view = Utils.findRequiredView(source, R.id.display_function_playback_record_time_tv, "field 'mDisplayFunctionPlaybackRecordTimeTv' and method 'onDateClicked'");
    target.mDisplayFunctionPlaybackRecordTimeTv = Utils.castView(view, R.id.display_function_playback_record_time_tv, "field 'mDisplayFunctionPlaybackRecordTimeTv'", TextView.class);
    playbackRecordTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.display_function_playback_next_iv, "field 'mDisplayFunctionPlaybackNextIv' and method 'onNextDayClicked'");
    target.mDisplayFunctionPlaybackNextIv = Utils.castView(view, R.id.display_function_playback_next_iv, "field 'mDisplayFunctionPlaybackNextIv'", ImageView.class);
    playbackNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextDayClicked(p0);
      }
    });
    target.mDisplayFunctionPlaybackFl = Utils.findRequiredViewAsType(source, R.id.display_function_playback_fl, "field 'mDisplayFunctionPlaybackFl'", LinearLayout.class);
    target.mPlayBackDescriptionIv = Utils.findRequiredViewAsType(source, R.id.play_back_description_iv, "field 'mPlayBackDescriptionIv'", ImageView.class);
    target.mDisplayFunctionControlLandFl = Utils.findRequiredViewAsType(source, R.id.display_function_control_land_fl, "field 'mDisplayFunctionControlLandFl'", FrameLayout.class);
    target.mDisplayFunctionControlLandMainRv = Utils.findRequiredViewAsType(source, R.id.display_function_control_land_main_rv, "field 'mDisplayFunctionControlLandMainRv'", JARecyclerView.class);
    target.mDisplayFunctionControlLandPlaybackRv = Utils.findRequiredViewAsType(source, R.id.display_function_control_land_playback_rv, "field 'mDisplayFunctionControlLandPlaybackRv'", JARecyclerView.class);
    target.mDisplayFunctionControlLandPlaybackLeftRv = Utils.findRequiredViewAsType(source, R.id.display_function_control_land_playback_left_rv, "field 'mDisplayFunctionControlLandPlaybackLeftRv'", JARecyclerView.class);
    target.mDisplayFunctionPTZControlLandSensorV = Utils.findRequiredViewAsType(source, R.id.display_function_ptz_control_land_sensor_v, "field 'mDisplayFunctionPTZControlLandSensorV'", JARemoteSensorV2.class);
    // The screenshot notify view is a custom widget that gets a click listener like any other. Its
    // handler takes no argument.
    view = Utils.findRequiredView(source, R.id.screenshot_snv, "field 'mScreenshotNotifyView' and method 'onScreenshotClick'");
    target.mScreenshotNotifyView = Utils.castView(view, R.id.screenshot_snv, "field 'mScreenshotNotifyView'", ScreenshotNotifyView.class);
    screenshotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScreenshotClick();
      }
    });
    target.mDisplayFloatTalkStatusLl = Utils.findRequiredViewAsType(source, R.id.display_float_talk_status_ll, "field 'mDisplayFloatTalkStatusLl'", LinearLayout.class);
    target.mDisplayFloatTalkStatusIv = Utils.findRequiredViewAsType(source, R.id.display_float_talk_status_iv, "field 'mDisplayFloatTalkStatusIv'", ImageView.class);
    target.mDisplayFloatTalkStatusTv = Utils.findRequiredViewAsType(source, R.id.display_float_talk_status_tv, "field 'mDisplayFloatTalkStatusTv'", TextView.class);
    // As with the ScrollView above, this field ends in Ll but is checked and stored as a
    // FrameLayout, because the class argument decides the type.
    target.mDisplayFloatPlayErrorLl = Utils.findRequiredViewAsType(source, R.id.display_float_play_error_fl, "field 'mDisplayFloatPlayErrorLl'", FrameLayout.class);
    target.mDisplayFloatPlayErrorTv = Utils.findRequiredViewAsType(source, R.id.display_float_play_error_tv, "field 'mDisplayFloatPlayErrorTv'", TextView.class);
    // The error button is cast to TextView. Its handler, onPlayErrorHelp, gets no view argument.
    view = Utils.findRequiredView(source, R.id.display_float_play_error_btn, "field 'mDisplayFloatErrorBtn' and method 'onPlayErrorHelp'");
    target.mDisplayFloatErrorBtn = Utils.castView(view, R.id.display_float_play_error_btn, "field 'mDisplayFloatErrorBtn'", TextView.class);
    playErrorBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayErrorHelp();
      }
    });
    target.mDisplayFloatBadNetworkTv = Utils.findRequiredViewAsType(source, R.id.display_float_bad_network_tip_tv, "field 'mDisplayFloatBadNetworkTv'", TextView.class);
    target.mDisplayFloatReplayLl = Utils.findRequiredViewAsType(source, R.id.display_float_replay_ll, "field 'mDisplayFloatReplayLl'", LinearLayout.class);
    target.mDisplayFloatReplayTv = Utils.findRequiredViewAsType(source, R.id.display_float_replay_tip_tv, "field 'mDisplayFloatReplayTv'", TextView.class);
    target.mFloatPlayErrorLl = Utils.findRequiredViewAsType(source, R.id.display_float_play_error_ll, "field 'mFloatPlayErrorLl'", LinearLayout.class);
    target.mFullDisplayErrorBuyTipsLl = Utils.findRequiredViewAsType(source, R.id.display_float_play_error_buy_tips_ll, "field 'mFullDisplayErrorBuyTipsLl'", FrameLayout.class);
    target.mPlayErrorDescriptionTv = Utils.findRequiredViewAsType(source, R.id.display_float_play_error_description_tv, "field 'mPlayErrorDescriptionTv'", TextView.class);
    target.mPlayErrorTitleTv = Utils.findRequiredViewAsType(source, R.id.display_float_play_error_title_tv, "field 'mPlayErrorTitleTv'", TextView.class);
    // The buy-tips text passes the clicked view to onPlayErrorBuyAndOpen, so that handler can
    // inspect or reuse the view.
    view = Utils.findRequiredView(source, R.id.display_float_play_error_buy_tips_tv, "field 'mPlayErrorBuyTipsTv' and method 'onPlayErrorBuyAndOpen'");
    target.mPlayErrorBuyTipsTv = Utils.castView(view, R.id.display_float_play_error_buy_tips_tv, "field 'mPlayErrorBuyTipsTv'", TextView.class);
    playErrorBuyTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayErrorBuyAndOpen(p0);
      }
    });
    target.mDisplayFloatPlayTipsLl = Utils.findRequiredViewAsType(source, R.id.display_float_play_tips_ll, "field 'mDisplayFloatPlayTipsLl'", FrameLayout.class);
    target.mDisplayFloatPlayTipsIv = Utils.findRequiredViewAsType(source, R.id.display_float_play_tips_iv, "field 'mDisplayFloatPlayTipsIv'", ImageView.class);
    target.mDisplayFloatPlayTipsTv = Utils.findRequiredViewAsType(source, R.id.display_float_play_tips_tv, "field 'mDisplayFloatPlayTipsTv'", TextView.class);
    target.mDisplayFloatLowperTipsLl = Utils.findRequiredViewAsType(source, R.id.display_float_lowper_tips_ll, "field 'mDisplayFloatLowperTipsLl'", FrameLayout.class);
    target.mLowperOnetv = Utils.findRequiredViewAsType(source, R.id.lowperOne_tv, "field 'mLowperOnetv'", TextView.class);
    target.mLowperTwotv = Utils.findRequiredViewAsType(source, R.id.lowperTwo_tv, "field 'mLowperTwotv'", TextView.class);
    target.mLowperThreetv = Utils.findRequiredViewAsType(source, R.id.lowperThree_tv, "field 'mLowperThreetv'", TextView.class);
    target.mLowperFourtv = Utils.findRequiredViewAsType(source, R.id.lowperFour_tv, "field 'mLowperFourtv'", TextView.class);
    // The two record-type radio buttons and their group are bound only as fields. Any reaction to
    // checking them has to be wired by the activity itself, since no listener is set here.
    target.mPlayBackCloudRecordRb = Utils.findRequiredViewAsType(source, R.id.play_back_cloud_record_rb, "field 'mPlayBackCloudRecordRb'", RadioButton.class);
    target.mPlayBackTfRecordRb = Utils.findRequiredViewAsType(source, R.id.play_back_tf_record_rb, "field 'mPlayBackTfRecordRb'", RadioButton.class);
    target.mPlayBackRecordTypeRg = Utils.findRequiredViewAsType(source, R.id.play_back_record_type_rg, "field 'mPlayBackRecordTypeRg'", RadioGroup.class);
    target.mPlayBackTitleTv = Utils.findRequiredViewAsType(source, R.id.play_back_title_tv, "field 'mPlayBackTitleTv'", TextView.class);
    target.mPlayBackDescriptionTv = Utils.findRequiredViewAsType(source, R.id.play_back_description_tv, "field 'mPlayBackDescriptionTv'", TextView.class);
    // The playback buy text forwards its clicked view to onPlayBackBuyAndOpen, following the same
    // pattern as the error buy tips above.
    view = Utils.findRequiredView(source, R.id.play_back_buy_tv, "field 'mPlayBackBuyTv' and method 'onPlayBackBuyAndOpen'");
    target.mPlayBackBuyTv = Utils.castView(view, R.id.play_back_buy_tv, "field 'mPlayBackBuyTv'", TextView.class);
    playBackBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayBackBuyAndOpen(p0);
      }
    });
    target.mPlayBackTipLl = Utils.findRequiredViewAsType(source, R.id.play_back_tip_ll, "field 'mPlayBackTipLl'", LinearLayout.class);
    target.mPlayBackBottomRv = Utils.findRequiredViewAsType(source, R.id.play_back_bottom_rv, "field 'mPlayBackBottomRv'", JARecyclerView.class);
    target.mPlayBackTimeZoneRl = Utils.findRequiredViewAsType(source, R.id.playback_timezone_rl, "field 'mPlayBackTimeZoneRl'", RelativeLayout.class);
    target.mPlayBackTimeFl = Utils.findRequiredViewAsType(source, R.id.playback_time_layout_fl, "field 'mPlayBackTimeFl'", FrameLayout.class);
    // The time bar is checked against DateTimeBarViewForSecond. A plain View with this ID in the
    // layout would make the cast step throw.
    target.mDisplayFunctionPlaybackTimeBarV = Utils.findRequiredViewAsType(source, R.id.playback_time_dtv, "field 'mDisplayFunctionPlaybackTimeBarV'", DateTimeBarViewForSecond.class);
    // The seek icon on the time bar sends its click, with the view, to onTimebarSeekerClicked.
    view = Utils.findRequiredView(source, R.id.playback_time_seek_iv, "field 'mDisplayFunctionPlaybackSeekerIv' and method 'onTimebarSeekerClicked'");
    target.mDisplayFunctionPlaybackSeekerIv = Utils.castView(view, R.id.playback_time_seek_iv, "field 'mDisplayFunctionPlaybackSeekerIv'", ImageView.class);
    timeSeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimebarSeekerClicked(p0);
      }
    });
    target.mPlayBackVideoThumbnailFl = Utils.findRequiredViewAsType(source, R.id.playback_video_thumbnail_fl, "field 'mPlayBackVideoThumbnailFl'", FrameLayout.class);
    target.mDisplayFunctionPlaybackTimeLl = Utils.findRequiredViewAsType(source, R.id.playback_date_time_ll, "field 'mDisplayFunctionPlaybackTimeLl'", LinearLayout.class);
    target.mPlayBackFunctionLl = Utils.findRequiredViewAsType(source, R.id.playback_function_ll, "field 'mPlayBackFunctionLl'", LinearLayout.class);
    target.mPlayBackFunctionFl = Utils.findRequiredViewAsType(source, R.id.playback_function_fl, "field 'mPlayBackFunctionFl'", FrameLayout.class);
    target.mPlayBackRecordThumbnailRv = Utils.findRequiredViewAsType(source, R.id.playback_record_thumbnail_rv, "field 'mPlayBackRecordThumbnailRv'", JARecyclerView.class);
    // The two no-data fields break the m prefix convention, but they are bound and cleared like
    // all the others.
    target.noDataTopTv = Utils.findRequiredViewAsType(source, R.id.play_back_nodata_tip, "field 'noDataTopTv'", TextView.class);
    target.noDataTopLv = Utils.findRequiredViewAsType(source, R.id.play_back_nodata_tip_lv, "field 'noDataTopLv'", LinearLayout.class);
    // This view is bound only for its click: the message names just the method, and no activity
    // field is assigned. It is a separate ID from the back icon bound near the top.
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onBackClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
  }

  /**
   * Clears the activity's fields first, then this class's listeners, then the superclass bindings.
   * A second call throws instead of running again.
   */
  @Override
  public void unbind() {
    // Copied into a local before the field is nulled, so the rest of the method can still reach
    // the activity.
    CommonDisplayActivityV2 target = this.target;
    // A null target means unbind already ran for this binding. Failing here stops a repeat call
    // from reaching the private references, which would then be null and throw
    // NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any other work, so the binding counts as cleared even if something later in
    // this method throws.
    this.target = null;

    // Nulling these lets the bound views be collected even while the activity object stays alive.
    // Any later use of a field by the activity gets null, not a stale view.
    target.mTitleBgFl = null;
    target.mTitleTv = null;
    target.mCommonTitleBackIv = null;
    target.mSettingsIv = null;
    target.mDisplayAreaFl = null;
    target.mDisplayFloatSnapshotThumbIv = null;
    target.mDisplayFloatRecordStatusV = null;
    target.mDisplayFloatRecordStatusTv = null;
    target.mDisplayFloatRecordStatusLl = null;
    target.mDisplayFloatVoiceStatusIv = null;
    target.mDisplayFloatVoiceStatusTv = null;
    target.mDisplayFloatVoiceStatusLl = null;
    target.mDisplayFloatPageTv = null;
    target.mDisplayFloatPageLl = null;
    target.mDisplayFloatNetworkTv = null;
    target.mDisplayFloatNetworkIv = null;
    target.mDisplayFloatNetworkLl = null;
    target.mDisplayFloatCruiseIv = null;
    target.mDisplayFloatFullScreenIv = null;
    target.mDisplayFloatPlayIv = null;
    target.mDisplayFloatFl = null;
    target.mDisplayFunctionControlRv = null;
    target.mDisplayFunctionControl2Fl = null;
    target.mDisplayFunctionControl2Rv = null;
    target.mDisplayFunctionTalkFl = null;
    target.mDisplayFunctionTalkRv = null;
    target.mDisplayPtzControlFl = null;
    target.mDisplayPtzControlIv = null;
    target.mDisplayPtzControlRv = null;
    target.mDisplayPtzControl2Rv = null;
    target.mDisplayPtzControlSensorV = null;
    target.mDisplayFunctionPtzPresetFl = null;
    target.mDisplayPtzAdjustZoomDecIv = null;
    target.mDisplayPtzAdjustZoomTv = null;
    target.mDisplayPtzAdjustZoomSubIv = null;
    target.mDisplayPtzAdjustFocusDecIv = null;
    target.mDisplayPtzAdjustFocusTv = null;
    target.mDisplayPtzAdjustFocusSubIv = null;
    target.mDisplayPtzAdjustFl = null;
    target.mDisplayPtzAdjustScaleDecIv = null;
    target.mDisplayPtzAdjustScaleTv = null;
    target.mDisplayPtzAdjustScaleSubIv = null;
    target.mDisplayFunctionMediaFl = null;
    target.mDisplayFunctionControl3Rv = null;
    target.mDisplayFunctionControlLl = null;
    // The playback controls are cleared here, including all three date sources that share
    // onDateClicked.
    target.mDisplayFunctionPlaybackPreviousIv = null;
    target.mDisplayFunctionPlaybackDateIv = null;
    target.mDisplayFunctionPlaybackTimeTv = null;
    target.mDisplayFunctionPlaybackRecordTimeTv = null;
    target.mDisplayFunctionPlaybackNextIv = null;
    target.mDisplayFunctionPlaybackFl = null;
    target.mPlayBackDescriptionIv = null;
    target.mDisplayFunctionControlLandFl = null;
    target.mDisplayFunctionControlLandMainRv = null;
    target.mDisplayFunctionControlLandPlaybackRv = null;
    target.mDisplayFunctionControlLandPlaybackLeftRv = null;
    target.mDisplayFunctionPTZControlLandSensorV = null;
    // The screenshot view field is nulled here. Its listener is still attached until the listener
    // block below runs.
    target.mScreenshotNotifyView = null;
    target.mDisplayFloatTalkStatusLl = null;
    target.mDisplayFloatTalkStatusIv = null;
    target.mDisplayFloatTalkStatusTv = null;
    target.mDisplayFloatPlayErrorLl = null;
    target.mDisplayFloatPlayErrorTv = null;
    target.mDisplayFloatErrorBtn = null;
    target.mDisplayFloatBadNetworkTv = null;
    target.mDisplayFloatReplayLl = null;
    target.mDisplayFloatReplayTv = null;
    target.mFloatPlayErrorLl = null;
    target.mFullDisplayErrorBuyTipsLl = null;
    target.mPlayErrorDescriptionTv = null;
    target.mPlayErrorTitleTv = null;
    target.mPlayErrorBuyTipsTv = null;
    target.mDisplayFloatPlayTipsLl = null;
    target.mDisplayFloatPlayTipsIv = null;
    target.mDisplayFloatPlayTipsTv = null;
    target.mDisplayFloatLowperTipsLl = null;
    target.mLowperOnetv = null;
    target.mLowperTwotv = null;
    target.mLowperThreetv = null;
    target.mLowperFourtv = null;
    // The radio buttons and group had no listeners from this binding, so clearing their fields is
    // all that is needed.
    target.mPlayBackCloudRecordRb = null;
    target.mPlayBackTfRecordRb = null;
    target.mPlayBackRecordTypeRg = null;
    target.mPlayBackTitleTv = null;
    target.mPlayBackDescriptionTv = null;
    target.mPlayBackBuyTv = null;
    target.mPlayBackTipLl = null;
    target.mPlayBackBottomRv = null;
    target.mPlayBackTimeZoneRl = null;
    target.mPlayBackTimeFl = null;
    target.mDisplayFunctionPlaybackTimeBarV = null;
    target.mDisplayFunctionPlaybackSeekerIv = null;
    target.mPlayBackVideoThumbnailFl = null;
    target.mDisplayFunctionPlaybackTimeLl = null;
    target.mPlayBackFunctionLl = null;
    target.mPlayBackFunctionFl = null;
    target.mPlayBackRecordThumbnailRv = null;
    // The last activity field. Nothing after this point touches the activity; the rest only clears
    // this binding's own state.
    target.noDataTopTv = null;
    target.noDataTopLv = null;

    // Each anonymous listener captured the target activity, so a view that outlives the activity
    // would keep it reachable. Detaching the listener breaks that link, and then the private
    // reference is dropped.
    cruiseView.setOnClickListener(null);
    cruiseView = null;
    fullScreenView.setOnClickListener(null);
    fullScreenView = null;
    playView.setOnClickListener(null);
    playView = null;
    playbackPreviousView.setOnClickListener(null);
    playbackPreviousView = null;
    // The three date-source views had separate listener instances, so each one is detached on its
    // own.
    playbackDateView.setOnClickListener(null);
    playbackDateView = null;
    playbackTimeView.setOnClickListener(null);
    playbackTimeView = null;
    playbackRecordTimeView.setOnClickListener(null);
    playbackRecordTimeView = null;
    playbackNextView.setOnClickListener(null);
    playbackNextView = null;
    // The screenshot notify view is detached here, after its activity field was already nulled
    // above.
    screenshotView.setOnClickListener(null);
    screenshotView = null;
    playErrorBtnView.setOnClickListener(null);
    playErrorBtnView = null;
    playErrorBuyTipsView.setOnClickListener(null);
    playErrorBuyTipsView = null;
    playBackBuyView.setOnClickListener(null);
    playBackBuyView = null;
    // The seek icon's listener is removed before the back container's, following the order the
    // constructor attached them.
    timeSeekView.setOnClickListener(null);
    timeSeekView = null;
    // The back container is detached last, since it was the last view given a listener in the
    // constructor.
    backView.setOnClickListener(null);
    backView = null;

    // Superclass cleanup runs after this class's, the reverse of the constructor, where the
    // superclass bound first.
    super.unbind();
  }
}
