/*
 * Links a DatePickerDialog to its inflated view. It looks up the title, calendar and two arrow
 * views by id, assigns them to the dialog's fields, and routes clicks on the arrows to
 * onPreviousClicked and onNextClicked. The clickable views are kept so that unbind can detach
 * their listeners and clear every reference.
 */
package com.bravora.modulemain.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.calendarview.CalendarView;
import com.bravora.modulemain.R;

public class DatePickerDialog_ViewBinding implements Unbinder {
  private DatePickerDialog target;

  private View view2131493794;

  private View view2131493805;

  /**
   * The source view is the root returned by inflation in onCreateView. Each required lookup fails
   * with an exception that names the field when its id is not found.
   */
  @UiThread
  public DatePickerDialog_ViewBinding(DatePickerDialog target, View source) {
    this.target = target;

    View view;
    target.mTitleDateTv = Utils.findRequiredViewAsType(source, R.id.dialog_title_date_tv, "field 'mTitleDateTv'", TextView.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendar_cv, "field 'mCalendarView'", CalendarView.class);
    view = Utils.findRequiredView(source, R.id.dialog_left_iv, "field 'mLeftIv' and method 'onPreviousClicked'");
    target.mLeftIv = Utils.castView(view, R.id.dialog_left_iv, "field 'mLeftIv'", ImageView.class);
    view2131493794 = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap scrolls by only one
    // month.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPreviousClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_right_iv, "field 'mRightIv' and method 'onNextClicked'");
    target.mRightIv = Utils.castView(view, R.id.dialog_right_iv, "field 'mRightIv'", ImageView.class);
    view2131493805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DatePickerDialog target = this.target;
    // Unbinding twice throws; this.target is cleared first, so a second call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleDateTv = null;
    target.mCalendarView = null;
    target.mLeftIv = null;
    target.mRightIv = null;

    // The listeners are detached so the arrow views no longer refer to the dialog through their
    // anonymous click handlers.
    view2131493794.setOnClickListener(null);
    view2131493794 = null;
    view2131493805.setOnClickListener(null);
    view2131493805 = null;
  }
}
