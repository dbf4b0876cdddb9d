/*
 * Wires DateSelectedActivity's views. The constructor looks up the list, the confirm container and
 * its text, and assigns them to the activity's fields. Debounced clicks on the confirm container
 * go to onClickConfirm. unbind reverses this once, clearing the fields and the click listener.
 */
package com.bradelor.moduleperson.activity.alarm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.JARecyclerView;

public class DateSelectedActivity_ViewBinding implements Unbinder {
  private DateSelectedActivity target;

  /**
   * Holds the confirm view so that unbind can detach its click listener.
   */
  private View view2131493496;

  @UiThread
  public DateSelectedActivity_ViewBinding(DateSelectedActivity target) {
    // With no explicit source view, every lookup runs against the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DateSelectedActivity_ViewBinding(final DateSelectedActivity target, View source) {
    this.target = target;

    View view;
    // The typed lookup fails when the id is absent or the view has another type, and its message
    // names the field.
    target.mDateListRv = Utils.findRequiredViewAsType(source, R.id.person_alarm_date_selected_rv, "field 'mDateListRv'", JARecyclerView.class);
    view = Utils.findRequiredView(source, R.id.common_title_right_fl, "field 'mConfirmFl' and method 'onClickConfirm'");
    target.mConfirmFl = Utils.castView(view, R.id.common_title_right_fl, "field 'mConfirmFl'", FrameLayout.class);
    view2131493496 = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap confirms once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm();
      }
    });
    target.mConfirmTv = Utils.findRequiredViewAsType(source, R.id.common_title_right_tv, "field 'mConfirmTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DateSelectedActivity target = this.target;
    // A second unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDateListRv = null;
    target.mConfirmFl = null;
    target.mConfirmTv = null;

    // Removing the listener drops the anonymous class that captures the activity.
    view2131493496.setOnClickListener(null);
    view2131493496 = null;
  }
}
