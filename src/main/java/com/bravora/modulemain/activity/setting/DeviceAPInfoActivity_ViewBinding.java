/*
 * Connects a DeviceAPInfoActivity to its layout. The constructor finds the recycler view, refresh
 * layout, alert bar and bottom button by id and stores them in the activity's fields. Debounced
 * clicks on the bottom button go to onClickModify and clicks on the title back area go to
 * onClickBack, each passing the clicked view. The two clickable views are also kept here, so
 * unbind can clear the fields and remove the listeners; a second unbind throws.
 */
package com.bravora.modulemain.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public class DeviceAPInfoActivity_ViewBinding implements Unbinder {
  private DeviceAPInfoActivity target;

  private View view7f090079;

  private View view7f091020;

  @UiThread
  public DeviceAPInfoActivity_ViewBinding(DeviceAPInfoActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceAPInfoActivity_ViewBinding(final DeviceAPInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", JARecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mAlertLl = Utils.findRequiredViewAsType(source, R.id.alert_ll, "field 'mAlertLl'", LinearLayout.class);
    // One lookup serves both the mModifyTv field and the click listener; a missing or mistyped
    // view throws naming both.
    view = Utils.findRequiredView(source, R.id.bottom_tv, "field 'mModifyTv' and method 'onClickModify'");
    target.mModifyTv = Utils.castView(view, R.id.bottom_tv, "field 'mModifyTv'", TextView.class);
    view7f090079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickModify(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onClickBack'");
    view7f091020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceAPInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mAlertLl = null;
    target.mModifyTv = null;

    // Removing the listeners ends their path to the activity through the captured target.
    view7f090079.setOnClickListener(null);
    view7f090079 = null;
    view7f091020.setOnClickListener(null);
    view7f091020 = null;
  }
}
