/*
 * Connects an EventControlFragment to the views of its layout: the constructor looks up every
 * required view in `source`, assigns each to a field of the fragment, and attaches click listeners
 * to six of them. The clicks go to four fragment methods: the seek image calls
 * onTimebarSeekerClicked, the previous and next images call onPreviousDayClicked and
 * onNextDayClicked, and the date image, time text and duration text all call onDateClicked. unbind
 * is the counterpart that must be called once after construction; it nulls every field it set and
 * detaches all six listeners so the views no longer hold the fragment.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.DateTimeBarViewV3;

public class EventControlFragment_ViewBinding implements Unbinder {
  private EventControlFragment target;

  /**
   * Each of these six fields keeps one clicked view so unbind can remove its listener; they are
   * set in the constructor and nulled in unbind.
   */
  private View view2131495206;

  private View view2131495196;

  private View view2131495183;

  private View view2131495208;

  private View view2131495197;

  private View view2131495193;

  /**
   * Runs on the UI thread. A missing id, or a view of the wrong class, makes a Utils lookup throw
   * IllegalStateException, leaving the fragment only partly bound.
   */
  @UiThread
  public EventControlFragment_ViewBinding(final EventControlFragment target, View source) {
    this.target = target;

    View view;
    // Plain lookups like this one only fill a field; no listener is attached, so unbind just nulls
    // the field.
    target.mDisplayFunctionControlRv = Utils.findRequiredViewAsType(source, R.id.display_function_control_rv, "field 'mDisplayFunctionControlRv'", JARecyclerView.class);
    target.mPlaybackFunctionLl = Utils.findRequiredViewAsType(source, R.id.playback_function_ll, "field 'mPlaybackFunctionLl'", LinearLayout.class);
    target.mPlaybackRecordTypeRg = Utils.findRequiredViewAsType(source, R.id.playback_record_type_rg, "field 'mPlaybackRecordTypeRg'", RadioGroup.class);
    target.mPlaybackCloudRecordRb = Utils.findRequiredViewAsType(source, R.id.playback_cloud_record_rb, "field 'mPlaybackCloudRecordRb'", RadioButton.class);
    target.mPlaybackTfRecordRb = Utils.findRequiredViewAsType(source, R.id.playback_tf_record_rb, "field 'mPlaybackTfRecordRb'", RadioButton.class);
    target.mPlaybackTitleTv = Utils.findRequiredViewAsType(source, R.id.playback_title_tv, "field 'mPlaybackTitleTv'", TextView.class);
    target.mPlaybackDescriptionIv = Utils.findRequiredViewAsType(source, R.id.playback_description_iv, "field 'mPlaybackDescriptionIv'", ImageView.class);
    target.mPlaybackDescriptionTv = Utils.findRequiredViewAsType(source, R.id.playback_description_tv, "field 'mPlaybackDescriptionTv'", TextView.class);
    target.mPlaybackBuyTv = Utils.findRequiredViewAsType(source, R.id.playback_buy_tv, "field 'mPlaybackBuyTv'", TextView.class);
    target.mPlaybackTipLl = Utils.findRequiredViewAsType(source, R.id.playback_tip_ll, "field 'mPlaybackTipLl'", LinearLayout.class);
    target.mDateTimeBar = Utils.findRequiredViewAsType(source, R.id.playback_time_dtv, "field 'mDateTimeBar'", DateTimeBarViewV3.class);
    // For clickable views the untyped lookup comes first so the same View can be cast into the
    // field, remembered for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.playback_time_seek_iv, "field 'mPlaybackTimeSeekIv' and method 'onTimebarSeekerClicked'");
    target.mPlaybackTimeSeekIv = Utils.castView(view, R.id.playback_time_seek_iv, "field 'mPlaybackTimeSeekIv'", ImageView.class);
    view2131495206 = view;
    // The listener captures the final `target` parameter. DebouncingOnClickListener drops a second
    // click that arrives before its debounce resets, so rapid taps reach the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimebarSeekerClicked(p0);
      }
    });
    target.mPlaybackTimeLayoutFl = Utils.findRequiredViewAsType(source, R.id.playback_time_layout_fl, "field 'mPlaybackTimeLayoutFl'", FrameLayout.class);
    target.mPlaybackRecordThumbnailRv = Utils.findRequiredViewAsType(source, R.id.playback_record_thumbnail_rv, "field 'mPlaybackRecordThumbnailRv'", JARecyclerView.class);
    target.mPlaybackVideoThumbnailFl = Utils.findRequiredViewAsType(source, R.id.playback_video_thumbnail_fl, "field 'mPlaybackVideoThumbnailFl'", FrameLayout.class);
    target.mPlaybackNodataTip = Utils.findRequiredViewAsType(source, R.id.playback_nodata_tip, "field 'mPlaybackNodataTip'", TextView.class);
    target.mPlaybackNodataTipLv = Utils.findRequiredViewAsType(source, R.id.playback_nodata_tip_lv, "field 'mPlaybackNodataTipLv'", LinearLayout.class);
    // Previous-day image. Its listener calls onPreviousDayClicked, passing the clicked view.
    view = Utils.findRequiredView(source, R.id.playback_previous_iv, "field 'mDisplayFunctionPlaybackPreviousIv' and method 'onPreviousDayClicked'");
    target.mDisplayFunctionPlaybackPreviousIv = Utils.castView(view, R.id.playback_previous_iv, "field 'mDisplayFunctionPlaybackPreviousIv'", ImageView.class);
    view2131495196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPreviousDayClicked(p0);
      }
    });
    // Three views call onDateClicked: this date image, the time text and the duration text. Each
    // gets its own listener instance and its own field for unbind, and each passes itself as the
    // argument.
    view = Utils.findRequiredView(source, R.id.playback_date_iv, "field 'mDisplayFunctionPlaybackDateIv' and method 'onDateClicked'");
    target.mDisplayFunctionPlaybackDateIv = Utils.castView(view, R.id.playback_date_iv, "field 'mDisplayFunctionPlaybackDateIv'", ImageView.class);
    view2131495183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateClicked(p0);
      }
    });
    // Time text, the second of the three views that call onDateClicked.
    view = Utils.findRequiredView(source, R.id.playback_time_tv, "field 'mDisplayFunctionPlaybackTimeTv' and method 'onDateClicked'");
    target.mDisplayFunctionPlaybackTimeTv = Utils.castView(view, R.id.playback_time_tv, "field 'mDisplayFunctionPlaybackTimeTv'", TextView.class);
    view2131495208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateClicked(p0);
      }
    });
    // Duration text, the third view that calls onDateClicked.
    view = Utils.findRequiredView(source, R.id.playback_record_duration_tv, "field 'mPlaybackRecordDurationTv' and method 'onDateClicked'");
    target.mPlaybackRecordDurationTv = Utils.castView(view, R.id.playback_record_duration_tv, "field 'mPlaybackRecordDurationTv'", TextView.class);
    view2131495197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateClicked(p0);
      }
    });
    // Next-day image. Its listener calls onNextDayClicked and mirrors the previous-day handler.
    view = Utils.findRequiredView(source, R.id.playback_next_iv, "field 'mDisplayFunctionPlaybackNextIv' and method 'onNextDayClicked'");
    target.mDisplayFunctionPlaybackNextIv = Utils.castView(view, R.id.playback_next_iv, "field 'mDisplayFunctionPlaybackNextIv'", ImageView.class);
    view2131495193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextDayClicked(p0);
      }
    });
    // The remaining lookups, through mPlaybackBottomRv, only fill fields; none of them gets a
    // listener.
    target.mPlaybackDateTimeLl = Utils.findRequiredViewAsType(source, R.id.playback_date_time_ll, "field 'mPlaybackDateTimeLl'", LinearLayout.class);
    target.mPlaybackTimezoneRl = Utils.findRequiredViewAsType(source, R.id.playback_timezone_rl, "field 'mPlaybackTimezoneRl'", RelativeLayout.class);
    target.mPlaybackLoadingLl = Utils.findRequiredViewAsType(source, R.id.playback_loading_ll, "field 'mPlaybackLoadingLl'", LinearLayout.class);
    target.mPlaybackLoadingIv = Utils.findRequiredViewAsType(source, R.id.playback_loading_iv, "field 'mPlaybackLoadingIv'", ImageView.class);
    target.mPlaybackLoadingTv = Utils.findRequiredViewAsType(source, R.id.playback_loading_tv, "field 'mPlaybackLoadingTv'", TextView.class);
    target.mPlaybackBottomRv = Utils.findRequiredViewAsType(source, R.id.playback_bottom_rv, "field 'mPlaybackBottomRv'", JARecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventControlFragment target = this.target;
    // Guards against a second unbind: the target is cleared on the first call, so a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, including the six clickable ones, so
    // the fragment keeps no view references after unbinding.
    target.mDisplayFunctionControlRv = null;
    target.mPlaybackFunctionLl = null;
    target.mPlaybackRecordTypeRg = null;
    target.mPlaybackCloudRecordRb = null;
    target.mPlaybackTfRecordRb = null;
    target.mPlaybackTitleTv = null;
    target.mPlaybackDescriptionIv = null;
    target.mPlaybackDescriptionTv = null;
    target.mPlaybackBuyTv = null;
    target.mPlaybackTipLl = null;
    target.mDateTimeBar = null;
    target.mPlaybackTimeSeekIv = null;
    target.mPlaybackTimeLayoutFl = null;
    target.mPlaybackRecordThumbnailRv = null;
    target.mPlaybackVideoThumbnailFl = null;
    target.mPlaybackNodataTip = null;
    target.mPlaybackNodataTipLv = null;
    target.mDisplayFunctionPlaybackPreviousIv = null;
    target.mDisplayFunctionPlaybackDateIv = null;
    target.mDisplayFunctionPlaybackTimeTv = null;
    target.mPlaybackRecordDurationTv = null;
    target.mDisplayFunctionPlaybackNextIv = null;
    target.mPlaybackDateTimeLl = null;
    target.mPlaybackTimezoneRl = null;
    target.mPlaybackLoadingLl = null;
    target.mPlaybackLoadingIv = null;
    target.mPlaybackLoadingTv = null;
    target.mPlaybackBottomRv = null;

    // Each retained view has its listener set to null before the field is dropped; otherwise the
    // captured fragment would stay reachable through the view.
    view2131495206.setOnClickListener(null);
    view2131495206 = null;
    view2131495196.setOnClickListener(null);
    view2131495196 = null;
    view2131495183.setOnClickListener(null);
    view2131495183 = null;
    view2131495208.setOnClickListener(null);
    view2131495208 = null;
    view2131495197.setOnClickListener(null);
    view2131495197 = null;
    // The next-day view is the last of the six retained views. A field added to the constructor
    // would need a matching pair of lines here.
    view2131495193.setOnClickListener(null);
    view2131495193 = null;
  }
}
