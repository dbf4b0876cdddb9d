/*
 * Connects a PTZ control fragment to its inflated layout by looking up each required view, storing
 * it in the fragment's fields and wiring listeners that forward events back to the fragment. The
 * constructor does all lookups and listener setup in one pass over the source view, and unbind
 * reverses it. The seven private view fields exist only so unbind can find the views that received
 * listeners and detach them. The fragment must call unbind at most once, after which the binding
 * holds no references to either the fragment or its views.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.JARemoteSensorV2;

public class PTZControlFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound/unbound flag: non-null from construction until unbind, null afterwards,
   * which is how a second unbind is detected.
   */
  private PTZControlFragment target;

  /**
   * Each viewNNN field holds a view that got a listener, kept only so unbind can clear that
   * listener; plain field-only views need no such slot.
   */
  private View view2131494014;

  private View view2131494016;

  private View view2131494006;

  private View view2131494008;

  private View view2131494010;

  private View view2131494011;

  private View view2131494027;

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public PTZControlFragment_ViewBinding(final PTZControlFragment target, View source) {
    this.target = target;

    View view;
    target.mDisplayPtzControlRv = Utils.findRequiredViewAsType(source, R.id.display_ptz_control_rv, "field 'mDisplayPtzControlRv'", JARecyclerView.class);
    target.mDisplayPtzControl2Rv = Utils.findRequiredViewAsType(source, R.id.display_ptz_control2_rv, "field 'mDisplayPtzControl2Rv'", JARecyclerView.class);
    target.mDisplayPtzControlSensorV = Utils.findRequiredViewAsType(source, R.id.display_ptz_control_sensor_v, "field 'mDisplayPtzControlSensorV'", JARemoteSensorV2.class);
    target.mDisplayPtzAdjustSv = Utils.findRequiredViewAsType(source, R.id.display_ptz_adjust_sv, "field 'mDisplayPtzAdjustSv'", ScrollView.class);
    target.mDisplayPtzAdjustZoomFl = Utils.findRequiredViewAsType(source, R.id.display_ptz_adjust_zoom_fl, "field 'mDisplayPtzAdjustZoomFl'", FrameLayout.class);
    // The lookup and the cast are split here, unlike the field-only lookups, because the untyped
    // view is needed again for the listener slot and setOnTouchListener.
    view = Utils.findRequiredView(source, R.id.display_ptz_adjust_zoom_dec_iv, "field 'mDisplayPtzAdjustZoomDecIv' and method 'onPTZAdjustTouch'");
    target.mDisplayPtzAdjustZoomDecIv = Utils.castView(view, R.id.display_ptz_adjust_zoom_dec_iv, "field 'mDisplayPtzAdjustZoomDecIv'", ImageView.class);
    view2131494014 = view;
    // The fragment's return value is passed straight back to Android; returning true consumes the
    // touch, which is what lets the press keep receiving the later move and up events of the same
    // gesture.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onPTZAdjustTouch(v, event);
      }
    });
    target.mDisplayPtzAdjustZoomTv = Utils.findRequiredViewAsType(source, R.id.display_ptz_adjust_zoom_tv, "field 'mDisplayPtzAdjustZoomTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.display_ptz_adjust_zoom_sub_iv, "field 'mDisplayPtzAdjustZoomSubIv' and method 'onPTZAdjustTouch'");
    target.mDisplayPtzAdjustZoomSubIv = Utils.castView(view, R.id.display_ptz_adjust_zoom_sub_iv, "field 'mDisplayPtzAdjustZoomSubIv'", ImageView.class);
    view2131494016 = view;
    // All six zoom, focus and scale buttons share onPTZAdjustTouch, so the fragment must tell them
    // apart by the View argument it receives.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onPTZAdjustTouch(v, event);
      }
    });
    target.mDisplayPtzAdjustFocusFl = Utils.findRequiredViewAsType(source, R.id.display_ptz_adjust_focus_fl, "field 'mDisplayPtzAdjustFocusFl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.display_ptz_adjust_focus_dec_iv, "field 'mDisplayPtzAdjustFocusDecIv' and method 'onPTZAdjustTouch'");
    target.mDisplayPtzAdjustFocusDecIv = Utils.castView(view, R.id.display_ptz_adjust_focus_dec_iv, "field 'mDisplayPtzAdjustFocusDecIv'", ImageView.class);
    view2131494006 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onPTZAdjustTouch(v, event);
      }
    });
    target.mDisplayPtzAdjustFocusTv = Utils.findRequiredViewAsType(source, R.id.display_ptz_adjust_focus_tv, "field 'mDisplayPtzAdjustFocusTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.display_ptz_adjust_focus_sub_iv, "field 'mDisplayPtzAdjustFocusSubIv' and method 'onPTZAdjustTouch'");
    target.mDisplayPtzAdjustFocusSubIv = Utils.castView(view, R.id.display_ptz_adjust_focus_sub_iv, "field 'mDisplayPtzAdjustFocusSubIv'", ImageView.class);
    view2131494008 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onPTZAdjustTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.display_ptz_adjust_scale_dec_iv, "field 'mDisplayPtzAdjustScaleDecIv' and method 'onPTZAdjustTouch'");
    target.mDisplayPtzAdjustScaleDecIv = Utils.castView(view, R.id.display_ptz_adjust_scale_dec_iv, "field 'mDisplayPtzAdjustScaleDecIv'", ImageView.class);
    view2131494010 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onPTZAdjustTouch(v, event);
      }
    });
    target.mDisplayPtzAdjustScaleTv = Utils.findRequiredViewAsType(source, R.id.display_ptz_adjust_scale_tv, "field 'mDisplayPtzAdjustScaleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.display_ptz_adjust_scale_sub_iv, "field 'mDisplayPtzAdjustScaleSubIv' and method 'onPTZAdjustTouch'");
    target.mDisplayPtzAdjustScaleSubIv = Utils.castView(view, R.id.display_ptz_adjust_scale_sub_iv, "field 'mDisplayPtzAdjustScaleSubIv'", ImageView.class);
    view2131494011 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onPTZAdjustTouch(v, event);
      }
    });
    target.mDisplayPtzControlIv = Utils.findRequiredViewAsType(source, R.id.display_ptz_control_iv, "field 'mDisplayPtzControlIv'", ImageView.class);
    target.mDisplayPtzPresetFl = Utils.findRequiredViewAsType(source, R.id.display_ptz_preset_fl, "field 'mDisplayPtzPresetFl'", FrameLayout.class);
    // This view is bound only for its click handler and is never stored in a fragment field, so
    // the fragment cannot reach it through this binding.
    view = Utils.findRequiredView(source, R.id.display_ptz_control_fl, "method 'onPTZAreaClicked'");
    view2131494027 = view;
    // The debouncing listener drops a repeat click that arrives while the previous one is still
    // being handled, so onPTZAreaClicked is not run twice by a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPTZAreaClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PTZControlFragment target = this.target;
    // Calling unbind twice is treated as a lifecycle error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before clearing the fragment's fields.
    this.target = null;

    // Nulling the fragment's view fields lets the destroyed view hierarchy be released even if the
    // fragment object outlives it.
    target.mDisplayPtzControlRv = null;
    target.mDisplayPtzControl2Rv = null;
    target.mDisplayPtzControlSensorV = null;
    target.mDisplayPtzAdjustSv = null;
    target.mDisplayPtzAdjustZoomFl = null;
    target.mDisplayPtzAdjustZoomDecIv = null;
    target.mDisplayPtzAdjustZoomTv = null;
    target.mDisplayPtzAdjustZoomSubIv = null;
    target.mDisplayPtzAdjustFocusFl = null;
    target.mDisplayPtzAdjustFocusDecIv = null;
    target.mDisplayPtzAdjustFocusTv = null;
    target.mDisplayPtzAdjustFocusSubIv = null;
    target.mDisplayPtzAdjustScaleDecIv = null;
    target.mDisplayPtzAdjustScaleTv = null;
    target.mDisplayPtzAdjustScaleSubIv = null;
    target.mDisplayPtzControlIv = null;
    target.mDisplayPtzPresetFl = null;

    // Each listener is an anonymous class that captured target, so detaching it from the view is
    // what breaks the link from the view tree back to the fragment; the slot is nulled right after
    // so the binding keeps no view either.
    view2131494014.setOnTouchListener(null);
    view2131494014 = null;
    view2131494016.setOnTouchListener(null);
    view2131494016 = null;
    view2131494006.setOnTouchListener(null);
    view2131494006 = null;
    view2131494008.setOnTouchListener(null);
    view2131494008 = null;
    view2131494010.setOnTouchListener(null);
    view2131494010 = null;
    view2131494011.setOnTouchListener(null);
    view2131494011 = null;
    // The click view is cleared with setOnClickListener, matching how it was wired, while the six
    // adjust buttons above are cleared with setOnTouchListener.
    view2131494027.setOnClickListener(null);
    view2131494027 = null;
  }
}
