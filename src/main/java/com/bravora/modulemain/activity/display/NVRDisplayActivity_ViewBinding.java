/*
 * Wires NVRDisplayActivity to the views in its window. The constructor finds each required view by
 * resource id, casts it into the activity field that needs it, and attaches a debouncing listener
 * that calls the matching handler for the views that react to taps. The inherited views are bound
 * by the base binding before any of these. Views carrying a listener are remembered here as well,
 * so unbind can detach them after clearing the activity's fields and before handing over to the
 * base unbind. Unbind may run only once after construction.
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

public class NVRDisplayActivity_ViewBinding extends BaseDisplayActivity_ViewBinding {
  /**
   * Bound activity. It is non-null between construction and unbind, and null marks the bindings as
   * already cleared.
   */
  private NVRDisplayActivity target;

  /**
   * These fields keep every view that was given a click listener. Some of them, such as the date
   * icon, the current-time text and the day-step arrows, have no activity field and can only be
   * reached from here.
   */
  private View mTimeLineSeekerView;

  private View mModeSelectModeView;

  private View mActionScreenshotView;

  private View mActionRecordView;

  private View mActionPlaybackView;

  private View mDateView;

  private View mCurrentTimeView;

  private View mPreviousDayView;

  private View mNextDayView;

  private View mCloudView;

  private View mCloudBackView;

  private View mPresetPositionView;

  @UiThread
  public NVRDisplayActivity_ViewBinding(NVRDisplayActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set or
    // the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NVRDisplayActivity_ViewBinding(final NVRDisplayActivity target, View source) {
    // Lets the base binding fill the inherited fields first; the base unbind is called at the very
    // end of unbind.
    super(target, source);

    this.target = target;

    // Holds the current view while it is cast into its field, stored for unbind and given a
    // listener, so all three refer to one object.
    View view;
    // A missing id or a view of another type makes the lookup throw an IllegalStateException whose
    // message uses the quoted description.
    target.mSettingsFl = Utils.findRequiredViewAsType(source, R.id.common_title_right2_fl, "field 'mSettingsFl'", FrameLayout.class);
    target.mSettingsIv = Utils.findRequiredViewAsType(source, R.id.common_title_right_iv, "field 'mSettingsIv'", ImageView.class);
    target.mTalkIv = Utils.findRequiredViewAsType(source, R.id.display_bottom_mode_two_layer_two_iv, "field 'mTalkIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.time_line_seeker_fl, "field 'mTimeDateFl' and method 'onClickTimeLineSeek'");
    target.mTimeDateFl = Utils.castView(view, R.id.time_line_seeker_fl, "field 'mTimeDateFl'", FrameLayout.class);
    mTimeLineSeekerView = view;
    // The debouncing listener ignores further clicks until it is re-enabled on the main thread, so
    // a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTimeLineSeek(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.display_bottom_mode_one_ll, "field 'mModeSelectModeLl' and method 'onClickModeSelectSplit'");
    target.mModeSelectModeLl = Utils.castView(view, R.id.display_bottom_mode_one_ll, "field 'mModeSelectModeLl'", LinearLayout.class);
    mModeSelectModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickModeSelectSplit(p0);
      }
    });
    target.mModeSelectModeIv = Utils.findRequiredViewAsType(source, R.id.display_bottom_mode_one_iv, "field 'mModeSelectModeIv'", ImageView.class);
    target.mDisplayPageFl = Utils.findRequiredViewAsType(source, R.id.display_page_fl, "field 'mDisplayPageFl'", FrameLayout.class);
    target.mDisplayPageTv = Utils.findRequiredViewAsType(source, R.id.display_page_tv, "field 'mDisplayPageTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.display_bottom_action_one_ll, "field 'mActionScreenshotLl' and method 'onClickOne'");
    target.mActionScreenshotLl = Utils.castView(view, R.id.display_bottom_action_one_ll, "field 'mActionScreenshotLl'", LinearLayout.class);
    mActionScreenshotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOne(p0);
      }
    });
    target.mActionScreenshotIv = Utils.findRequiredViewAsType(source, R.id.display_bottom_action_one_iv, "field 'mActionScreenshotIv'", ImageView.class);
    target.mActionScreenshotTv = Utils.findRequiredViewAsType(source, R.id.display_bottom_action_one_tv, "field 'mActionScreenshotTv'", TextView.class);
    // The record container gets a field and a listener, but this binding assigns no icon or text
    // field for it, and unbind mirrors that by clearing only the container.
    view = Utils.findRequiredView(source, R.id.display_bottom_action_two_ll, "field 'mActionRecordLl' and method 'onClickTwo'");
    target.mActionRecordLl = Utils.castView(view, R.id.display_bottom_action_two_ll, "field 'mActionRecordLl'", LinearLayout.class);
    mActionRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTwo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.display_bottom_action_three_ll, "field 'mActionPlaybackLl' and method 'onClickPlayBack'");
    target.mActionPlaybackLl = Utils.castView(view, R.id.display_bottom_action_three_ll, "field 'mActionPlaybackLl'", LinearLayout.class);
    mActionPlaybackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlayBack(p0);
      }
    });
    target.mActionPlaybackIv = Utils.findRequiredViewAsType(source, R.id.display_bottom_action_three_iv, "field 'mActionPlaybackIv'", ImageView.class);
    target.mActionPlaybackTv = Utils.findRequiredViewAsType(source, R.id.display_bottom_action_three_tv, "field 'mActionPlaybackTv'", TextView.class);
    target.mActionFourLl = Utils.findRequiredViewAsType(source, R.id.display_bottom_action_four_ll, "field 'mActionFourLl'", LinearLayout.class);
    // Click-only bindings start here. Both the date icon and the current-time text call
    // onClickTimeBack, so the handler sees which one was tapped only through its view argument.
    view = Utils.findRequiredView(source, R.id.display_date_iv, "method 'onClickTimeBack'");
    mDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTimeBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.display_current_time_tv, "method 'onClickTimeBack'");
    mCurrentTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTimeBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.previous_day_iv, "method 'onClickPreviousDay'");
    mPreviousDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The day-step handlers take no argument, so the tapped view is not passed on.
        target.onClickPreviousDay();
      }
    });
    view = Utils.findRequiredView(source, R.id.next_day_iv, "method 'onClickNextDay'");
    mNextDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNextDay();
      }
    });
    view = Utils.findRequiredView(source, R.id.display_bottom_mode_two_layer_three_fl, "method 'onClickCloud'");
    mCloudView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloud(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.display_ptz_back_fl, "method 'onClickCloudBack'");
    mCloudBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloudBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.display_ptz_preset_position_fl, "method 'onClickPresetPosition'");
    mPresetPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPresetPosition(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NVRDisplayActivity target = this.target;
    // Throws on a second call. Nulling the field right after the check keeps that true even if a
    // later line fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's references to the layout's views. Only fields that the constructor
    // assigned are cleared, so the click-only views are handled solely in the listener block
    // below.
    target.mSettingsFl = null;
    target.mSettingsIv = null;
    target.mTalkIv = null;
    target.mTimeDateFl = null;
    target.mModeSelectModeLl = null;
    target.mModeSelectModeIv = null;
    target.mDisplayPageFl = null;
    target.mDisplayPageTv = null;
    target.mActionScreenshotLl = null;
    target.mActionScreenshotIv = null;
    target.mActionScreenshotTv = null;
    target.mActionRecordLl = null;
    target.mActionPlaybackLl = null;
    target.mActionPlaybackIv = null;
    target.mActionPlaybackTv = null;
    target.mActionFourLl = null;

    // Detaching each listener removes the path from the view back to the activity, which the
    // anonymous listener holds through its captured target.
    mTimeLineSeekerView.setOnClickListener(null);
    mTimeLineSeekerView = null;
    mModeSelectModeView.setOnClickListener(null);
    mModeSelectModeView = null;
    mActionScreenshotView.setOnClickListener(null);
    mActionScreenshotView = null;
    mActionRecordView.setOnClickListener(null);
    mActionRecordView = null;
    mActionPlaybackView.setOnClickListener(null);
    mActionPlaybackView = null;
    mDateView.setOnClickListener(null);
    mDateView = null;
    mCurrentTimeView.setOnClickListener(null);
    mCurrentTimeView = null;
    mPreviousDayView.setOnClickListener(null);
    mPreviousDayView = null;
    mNextDayView.setOnClickListener(null);
    mNextDayView = null;
    mCloudView.setOnClickListener(null);
    mCloudView = null;
    mCloudBackView.setOnClickListener(null);
    mCloudBackView = null;
    mPresetPositionView.setOnClickListener(null);
    mPresetPositionView = null;

    // Clears the inherited bindings last, in reverse of the constructor order.
    super.unbind();
  }
}
