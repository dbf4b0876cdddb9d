/*
 * Binds GateWaySettingActivity's views and click handlers from a view tree and later releases
 * them. The constructor looks up each id under the given root, assigns the activity's fields, and
 * attaches debounced click listeners that call back into the activity. The three clickable views
 * are kept here so unbind can detach their listeners. A binding can be unbound only once, and
 * afterwards the activity's view fields are null.
 */
package com.bravora.modulemain.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public class GateWaySettingActivity_ViewBinding implements Unbinder {
  private GateWaySettingActivity target;

  private View mSaveView;

  private View mRestView;

  private View mBackView;

  @UiThread
  public GateWaySettingActivity_ViewBinding(GateWaySettingActivity target) {
    // With no explicit root, lookups search the activity's whole window decor view, so the content
    // view must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GateWaySettingActivity_ViewBinding(final GateWaySettingActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", JARecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mAlertLl = Utils.findRequiredViewAsType(source, R.id.alert_ll, "field 'mAlertLl'", LinearLayout.class);
    // One lookup serves both the mSaveFl field and the onClickSave listener. The description
    // string names them in the failure if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.common_title_right2_fl, "field 'mSaveFl' and method 'onClickSave'");
    target.mSaveFl = Utils.castView(view, R.id.common_title_right2_fl, "field 'mSaveFl'", FrameLayout.class);
    mSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave(p0);
      }
    });
    target.mSaveIv = Utils.findRequiredViewAsType(source, R.id.common_title_right_iv, "field 'mSaveIv'", ImageView.class);
    // The reset view's listener calls resetDevice with no argument, unlike save and back, which
    // receive the clicked view.
    view = Utils.findRequiredView(source, R.id.reset_device_tv, "field 'mRestTv' and method 'resetDevice'");
    target.mRestTv = Utils.castView(view, R.id.reset_device_tv, "field 'mRestTv'", TextView.class);
    mRestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetDevice();
      }
    });
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onClickBack'");
    mBackView = view;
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
    GateWaySettingActivity target = this.target;
    // Clearing target first makes a second unbind fail fast instead of silently nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mAlertLl = null;
    target.mSaveFl = null;
    target.mSaveIv = null;
    target.mRestTv = null;

    // The listeners capture the activity, so detaching them stops the kept views from referencing
    // it after unbinding.
    mSaveView.setOnClickListener(null);
    mSaveView = null;
    mRestView.setOnClickListener(null);
    mRestView = null;
    mBackView.setOnClickListener(null);
    mBackView = null;
  }
}
