/*
 * Connects SingleSettingActivity to its layout: the constructor looks up each required view by id,
 * stores it in the activity's fields, and attaches click listeners that forward to the activity's
 * save, reset and back methods. The views carrying listeners are kept in fields of this object, so
 * that unbind can later detach those listeners and null the activity's view references. unbind may
 * be called only once, after construction.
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

public class SingleSettingActivity_ViewBinding implements Unbinder {
  private SingleSettingActivity target;

  /**
   * Kept only so unbind can remove the save frame's click listener; view1089 and view1099 play the
   * same role for the reset text and the back frame.
   */
  private View view1639;

  private View view1089;

  private View view1099;

  @UiThread
  public SingleSettingActivity_ViewBinding(SingleSettingActivity target) {
    // Uses the window's decor view as the root for every lookup, so the activity's content view
    // must already be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleSettingActivity_ViewBinding(final SingleSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming this field and method if the id is absent
    // from the layout. This means a layout change shows up as soon as the screen is bound.
    view = Utils.findRequiredView(source, R.id.common_title_right2_fl, "field 'mSaveFl' and method 'onClickSave'");
    target.mSaveFl = Utils.castView(view, R.id.common_title_right2_fl, "field 'mSaveFl'", FrameLayout.class);
    view1639 = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a double
    // tap calls onClickSave only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave(p0);
      }
    });
    target.mSaveIv = Utils.findRequiredViewAsType(source, R.id.common_title_right_iv, "field 'mSaveIv'", ImageView.class);
    target.mAlertLl = Utils.findRequiredViewAsType(source, R.id.alert_ll, "field 'mAlertLl'", LinearLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mJARecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mJARecyclerView'", JARecyclerView.class);
    view = Utils.findRequiredView(source, R.id.reset_device_tv, "field 'mRestTv' and method 'resetDevice'");
    target.mRestTv = Utils.castView(view, R.id.reset_device_tv, "field 'mRestTv'", TextView.class);
    view1089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetDevice();
      }
    });
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onClickBack'");
    view1099 = view;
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
    SingleSettingActivity target = this.target;
    // A second unbind is rejected rather than ignored, because target was set to null by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSaveFl = null;
    target.mSaveIv = null;
    target.mAlertLl = null;
    target.mSwipeRefreshLayout = null;
    target.mJARecyclerView = null;
    target.mRestTv = null;

    // Listeners are detached before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    view1639.setOnClickListener(null);
    view1639 = null;
    view1089.setOnClickListener(null);
    view1089 = null;
    view1099.setOnClickListener(null);
    view1099 = null;
  }
}
