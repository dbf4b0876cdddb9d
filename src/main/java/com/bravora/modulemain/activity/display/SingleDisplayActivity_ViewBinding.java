/*
 * Connects a SingleDisplayActivity to its laid-out views: each constructor looks up required views
 * by resource id, stores them in the activity's fields, and attaches debounced click listeners
 * that forward to the activity's handler methods. The base display binding runs first in
 * construction and last in teardown, so its share of the views is bound before this class's and
 * released after it. unbind reverses the work by clearing the activity's fields and detaching
 * every listener. It must be called at most once per instance, because a second call throws.
 */
package com.bravora.modulemain.activity.display;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;
import com.bravora.modulemain.base.BaseDisplayActivity_ViewBinding;

public class SingleDisplayActivity_ViewBinding extends BaseDisplayActivity_ViewBinding {
  /**
   * Activity receiving views and clicks; set once in the constructor and nulled by unbind, which
   * also serves as the marker that bindings were cleared.
   */
  private SingleDisplayActivity target;

  /**
   * Each of these fields holds a view that received a click listener, so unbind can detach it;
   * none is read anywhere else in this class.
   */
  private View mBottomThreeLlView;

  private View mScreenCaptureLlView;

  private View mDisplayModeLlView;

  private View mLightControlLlView;

  private View mPtzSpeedFlView;

  private View mBackFlView;

  private View mRecordVideoLlView;

  private View mCloudBackFlView;

  private View mPresetPositionFlView;

  private View mShowPtzControlFlView;

  /**
   * The date icon and the current-time text below both forward to the same handler, so tapping
   * either one has the same effect.
   */
  private View mDateIvView;

  private View mCurrentTimeTvView;

  private View mTimeLineSeekerFlView;

  private View mPreviousDayIvView;

  private View mNextDayIvView;

  /**
   * Uses the window's decor view as the lookup root, so every id in the activity's whole window is
   * searchable. The content view must already be set, otherwise the required lookups throw.
   */
  @UiThread
  public SingleDisplayActivity_ViewBinding(SingleDisplayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binding order matters only in that the base binding runs first; after that, a single missing
   * or wrongly typed view throws IllegalStateException and stops the rest of the binding.
   */
  @UiThread
  public SingleDisplayActivity_ViewBinding(final SingleDisplayActivity target, View source) {
    super(target, source);

    this.target = target;

    // Scratch reference reused for each view that needs both a field assignment and a listener.
    View view;
    // Utils.findRequiredViewAsType throws with the quoted description in its message if the id is
    // absent or the view is not of the given class.
    target.mSettingsFl = Utils.findRequiredViewAsType(source, R.id.common_title_right2_fl, "field 'mSettingsFl'", FrameLayout.class);
    target.mSettingsIv = Utils.findRequiredViewAsType(source, R.id.common_title_right_iv, "field 'mSettingsIv'", ImageView.class);
    // The view is found untyped first so it can be both cast into the field and kept for its
    // listener. The description names both the field and the method so a failure message points to
    // the right binding.
    view = Utils.findRequiredView(source, R.id.display_bottom_action_three_ll, "field 'mBottomThreeLl' and method 'onClickPlayBack'");
    target.mBottomThreeLl = Utils.castView(view, R.id.display_bottom_action_three_ll, "field 'mBottomThreeLl'", LinearLayout.class);
    // Kept so unbind can remove the listener later. The target field alone is not enough, since it
    // is cleared separately.
    mBottomThreeLlView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run once after a
    // click, and that suppression is shared across all such listeners. A quick double tap on two
    // different buttons therefore triggers only the first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickPlayBack(clickedView);
      }
    });
    // These network indicator views are bound to fields only; no listener is attached, so they are
    // not released in the listener section of unbind.
    target.displayNetworkLl = Utils.findRequiredViewAsType(source, R.id.display_network_ll, "field 'displayNetworkLl'", LinearLayout.class);
    target.displayNetworkTv = Utils.findRequiredViewAsType(source, R.id.display_network_tv, "field 'displayNetworkTv'", TextView.class);
    target.displayNetworkIv = Utils.findRequiredViewAsType(source, R.id.display_network_iv, "field 'displayNetworkIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.display_bottom_action_one_ll, "field 'mScreenCaptureLl' and method 'onClickScreenCapture'");
    target.mScreenCaptureLl = Utils.castView(view, R.id.display_bottom_action_one_ll, "field 'mScreenCaptureLl'", LinearLayout.class);
    mScreenCaptureLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickScreenCapture(clickedView);
      }
    });
    target.mScreenCaptureIv = Utils.findRequiredViewAsType(source, R.id.display_bottom_action_one_iv, "field 'mScreenCaptureIv'", ImageView.class);
    target.mScreenCaptureTv = Utils.findRequiredViewAsType(source, R.id.display_bottom_action_one_tv, "field 'mScreenCaptureTv'", TextView.class);
    target.mPlayBackIv = Utils.findRequiredViewAsType(source, R.id.display_bottom_action_three_iv, "field 'mPlayBackIv'", ImageView.class);
    target.mPlayBackTv = Utils.findRequiredViewAsType(source, R.id.display_bottom_action_three_tv, "field 'mPlayBackTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.display_bottom_action_four_ll, "field 'mDisplayModeLl' and method 'onClickShowDisplayMode'");
    target.mDisplayModeLl = Utils.castView(view, R.id.display_bottom_action_four_ll, "field 'mDisplayModeLl'", LinearLayout.class);
    mDisplayModeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickShowDisplayMode(clickedView);
      }
    });
    target.mDisplayModeIv = Utils.findRequiredViewAsType(source, R.id.display_bottom_action_four_iv, "field 'mDisplayModeIv'", ImageView.class);
    target.mDisplayModeTv = Utils.findRequiredViewAsType(source, R.id.display_bottom_action_four_tv, "field 'mDisplayModeTv'", TextView.class);
    // The talk layout and icon are field-only bindings, with no click forwarding here.
    target.mTalkLl = Utils.findRequiredViewAsType(source, R.id.display_bottom_mode_two_layer_two_ll, "field 'mTalkLl'", LinearLayout.class);
    target.mTalkIv = Utils.findRequiredViewAsType(source, R.id.display_bottom_mode_two_layer_two_iv, "field 'mTalkIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.display_bottom_mode_one_ll, "field 'mLightControlLl' and method 'onClickShowLightControl'");
    target.mLightControlLl = Utils.castView(view, R.id.display_bottom_mode_one_ll, "field 'mLightControlLl'", LinearLayout.class);
    mLightControlLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickShowLightControl(clickedView);
      }
    });
    target.mLightControlIv = Utils.findRequiredViewAsType(source, R.id.display_bottom_mode_one_iv, "field 'mLightControlIv'", ImageView.class);
    // The PTZ speed frame is the only FrameLayout among the views that are both field-bound and
    // clickable.
    view = Utils.findRequiredView(source, R.id.display_ptz_speed_fl, "field 'mPtzSpeedFl' and method 'onClickPtzSpeed'");
    target.mPtzSpeedFl = Utils.castView(view, R.id.display_ptz_speed_fl, "field 'mPtzSpeedFl'", FrameLayout.class);
    mPtzSpeedFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickPtzSpeed(clickedView);
      }
    });
    target.mDisplayViewFl = Utils.findRequiredViewAsType(source, R.id.display_view_fl, "field 'mDisplayViewFl'", FrameLayout.class);
    // From here on the views get listeners but are never stored in the activity's fields. The held
    // reference in this class is the only one unbind can use to detach them.
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onClickBack'");
    mBackFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBack(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.display_bottom_action_two_ll, "method 'onClickRecordVideo'");
    mRecordVideoLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickRecordVideo(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.display_ptz_back_fl, "method 'onClickCloudBack'");
    mCloudBackFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickCloudBack(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.display_ptz_preset_position_fl, "method 'onClickPresetPosition'");
    mPresetPositionFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickPresetPosition(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.display_bottom_mode_two_layer_three_fl, "method 'onClickShowPtzControl'");
    mShowPtzControlFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickShowPtzControl(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.display_date_iv, "method 'onClickTimeBack'");
    mDateIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickTimeBack(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.display_current_time_tv, "method 'onClickTimeBack'");
    mCurrentTimeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickTimeBack(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_line_seeker_fl, "method 'onClickTimeLineSeek'");
    mTimeLineSeekerFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickTimeLineSeek(clickedView);
      }
    });
    // The previous-day and next-day handlers take no argument, so the clicked view is discarded.
    view = Utils.findRequiredView(source, R.id.previous_day_iv, "method 'onClickPreviousDay'");
    mPreviousDayIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickPreviousDay();
      }
    });
    view = Utils.findRequiredView(source, R.id.next_day_iv, "method 'onClickNextDay'");
    mNextDayIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickNextDay();
      }
    });
  }

  /**
   * Tears down in the reverse order of construction: this class's fields and listeners are
   * released first, and the base binding is released last.
   */
  @Override
  public void unbind() {
    SingleDisplayActivity target = this.target;
    // Guards against a second call. Because target is nulled immediately afterward, any repeat
    // call after the first throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that a failure partway through still leaves this binding
    // marked as cleared.
    this.target = null;

    // Nulls only the activity fields this class assigned. Views that were bound only for clicks
    // have no activity field and are handled in the listener section below.
    target.mSettingsFl = null;
    target.mSettingsIv = null;
    target.mBottomThreeLl = null;
    target.displayNetworkLl = null;
    target.displayNetworkTv = null;
    target.displayNetworkIv = null;
    target.mScreenCaptureLl = null;
    target.mScreenCaptureIv = null;
    target.mScreenCaptureTv = null;
    target.mPlayBackIv = null;
    target.mPlayBackTv = null;
    target.mDisplayModeLl = null;
    target.mDisplayModeIv = null;
    target.mDisplayModeTv = null;
    target.mTalkLl = null;
    target.mTalkIv = null;
    target.mLightControlLl = null;
    target.mLightControlIv = null;
    target.mPtzSpeedFl = null;
    target.mDisplayViewFl = null;

    // Detaching each listener breaks the path from the view to the activity, because every
    // anonymous listener captures target. Nulling the held view afterward drops this binding's own
    // reference to it.
    mBottomThreeLlView.setOnClickListener(null);
    mBottomThreeLlView = null;
    mScreenCaptureLlView.setOnClickListener(null);
    mScreenCaptureLlView = null;
    mDisplayModeLlView.setOnClickListener(null);
    mDisplayModeLlView = null;
    mLightControlLlView.setOnClickListener(null);
    mLightControlLlView = null;
    mPtzSpeedFlView.setOnClickListener(null);
    mPtzSpeedFlView = null;
    mBackFlView.setOnClickListener(null);
    mBackFlView = null;
    mRecordVideoLlView.setOnClickListener(null);
    mRecordVideoLlView = null;
    mCloudBackFlView.setOnClickListener(null);
    mCloudBackFlView = null;
    mPresetPositionFlView.setOnClickListener(null);
    mPresetPositionFlView = null;
    mShowPtzControlFlView.setOnClickListener(null);
    mShowPtzControlFlView = null;
    mDateIvView.setOnClickListener(null);
    mDateIvView = null;
    mCurrentTimeTvView.setOnClickListener(null);
    mCurrentTimeTvView = null;
    mTimeLineSeekerFlView.setOnClickListener(null);
    mTimeLineSeekerFlView = null;
    mPreviousDayIvView.setOnClickListener(null);
    mPreviousDayIvView = null;
    mNextDayIvView.setOnClickListener(null);
    mNextDayIvView = null;

    // Runs last so the base binding releases its own views only after this subclass has finished
    // with them.
    super.unbind();
  }
}
