/*
 * Finds the nine TextViews of MobileDataStatisticsActivity by id, assigns them to its fields, and
 * routes debounced clicks on the clear_data_ll row to onClickClearData. unbind nulls those fields
 * and detaches the row's listener. It throws if called a second time.
 */
package com.bradelor.moduleperson.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;

public class MobileDataStatisticsActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value means the bindings were already cleared.
   */
  private MobileDataStatisticsActivity target;

  /**
   * Clear-data row, held only so unbind can detach its listener.
   */
  private View view2131493068;

  @UiThread
  public MobileDataStatisticsActivity_ViewBinding(MobileDataStatisticsActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MobileDataStatisticsActivity_ViewBinding(final MobileDataStatisticsActivity target,
      View source) {
    this.target = target;

    View view;
    target.mThisTimeTv = Utils.findRequiredViewAsType(source, R.id.this_time_tv, "field 'mThisTimeTv'", TextView.class);
    target.mTodayTv = Utils.findRequiredViewAsType(source, R.id.today_tv, "field 'mTodayTv'", TextView.class);
    target.mMonthTv = Utils.findRequiredViewAsType(source, R.id.this_month_tv, "field 'mMonthTv'", TextView.class);
    target.mTotalTv = Utils.findRequiredViewAsType(source, R.id.total_tv, "field 'mTotalTv'", TextView.class);
    target.mMobileThisTimeTv = Utils.findRequiredViewAsType(source, R.id.mobile_this_time_tv, "field 'mMobileThisTimeTv'", TextView.class);
    target.mMobileTodayTv = Utils.findRequiredViewAsType(source, R.id.mobile_today_tv, "field 'mMobileTodayTv'", TextView.class);
    target.mMobileMonthTv = Utils.findRequiredViewAsType(source, R.id.mobile_this_month_tv, "field 'mMobileMonthTv'", TextView.class);
    target.mMobileTotalTv = Utils.findRequiredViewAsType(source, R.id.mobile_total_tv, "field 'mMobileTotalTv'", TextView.class);
    target.mClearDataTv = Utils.findRequiredViewAsType(source, R.id.clear_data_tv, "field 'mClearDataTv'", TextView.class);
    // The row is not stored in any activity field; it is fetched only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.clear_data_ll, "method 'onClickClearData'");
    view2131493068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked row is passed on as the handler's View argument.
        target.onClickClearData(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MobileDataStatisticsActivity target = this.target;
    // Rejects a repeated unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mThisTimeTv = null;
    target.mTodayTv = null;
    target.mMonthTv = null;
    target.mTotalTv = null;
    target.mMobileThisTimeTv = null;
    target.mMobileTodayTv = null;
    target.mMobileMonthTv = null;
    target.mMobileTotalTv = null;
    target.mClearDataTv = null;

    // The listener holds the activity, so it is removed before the view reference is dropped.
    view2131493068.setOnClickListener(null);
    view2131493068 = null;
  }
}
