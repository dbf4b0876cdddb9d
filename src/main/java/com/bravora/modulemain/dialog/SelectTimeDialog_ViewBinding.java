/*
 * Binds SelectTimeDialog's nine view fields from a root view. It wires the cancel and next buttons
 * to onCancel and onViewClicked through debounced listeners. The one-argument constructor uses the
 * dialog window's decor view, so the content view must be set first. Each lookup is required and
 * throws if its id is missing. unbind nulls every field and detaches both listeners, and it can
 * run only once.
 */
package com.bravora.modulemain.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.SampleTextPickerView;

@SuppressWarnings("all")
public class SelectTimeDialog_ViewBinding implements Unbinder {
  private SelectTimeDialog target;

  /**
   * Only the two clickable views are kept, so unbind can remove their listeners.
   */
  private View cancelTvView;
  private View nextTvView;

  @UiThread
  public SelectTimeDialog_ViewBinding(SelectTimeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectTimeDialog_ViewBinding(final SelectTimeDialog target, View source) {
    this.target = target;

    View view;
    // The three picker wheels are bound by type only. Their change listeners are attached by the
    // dialog in onCreate, not here.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.timer_title_tv, "field 'titleTv'", TextView.class);
    target.timerFirstStpv = Utils.findRequiredViewAsType(source, R.id.timer_first_stpv, "field 'timerFirstStpv'", SampleTextPickerView.class);
    target.timerSecondStpv = Utils.findRequiredViewAsType(source, R.id.timer_second_stpv, "field 'timerSecondStpv'", SampleTextPickerView.class);
    target.timerThreeStpv = Utils.findRequiredViewAsType(source, R.id.timer_three_stpv, "field 'timerThreeStpv'", SampleTextPickerView.class);
    // Cancel and next are both a field and a click target, so each view is looked up once, then
    // cast and given a listener.
    view = Utils.findRequiredView(source, R.id.dialog_cancel_tv, "field 'cancelTv' and method 'onCancel'");
    target.cancelTv = Utils.castView(view, R.id.dialog_cancel_tv, "field 'cancelTv'", TextView.class);
    cancelTvView = view;
    // The debouncing wrapper suppresses rapid repeated taps, so cancel or next cannot fire twice
    // from one burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCancel(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_next_tv, "field 'nextTv' and method 'onViewClicked'");
    target.nextTv = Utils.castView(view, R.id.dialog_next_tv, "field 'nextTv'", TextView.class);
    nextTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.titleFirstStpv = Utils.findRequiredViewAsType(source, R.id.title_first_stpv, "field 'titleFirstStpv'", TextView.class);
    target.titleSecondStpv = Utils.findRequiredViewAsType(source, R.id.title_second_stpv, "field 'titleSecondStpv'", TextView.class);
    target.titleThreeStpv = Utils.findRequiredViewAsType(source, R.id.title_three_stpv, "field 'titleThreeStpv'", TextView.class);



  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTimeDialog target = this.target;
    // Clearing target first makes a second unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, updateSelected skips the null wheels, but updateStatus and the wheel setup
    // methods would throw on the null views.
    target.titleTv = null;
    target.timerFirstStpv = null;
    target.timerSecondStpv = null;
    target.timerThreeStpv = null;
    target.cancelTv = null;
    target.nextTv = null;
    target.titleFirstStpv = null;
    target.titleSecondStpv = null;
    target.titleThreeStpv = null;

    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
    nextTvView.setOnClickListener(null);
    nextTvView = null;

  }
}
