/*
 * Binds DeviceSettingActivity's layout views to its fields and routes clicks on the reset, save
 * and back controls to onClickReset, onClickSave and onClickBack. The constructor looks each view
 * up under a root view and keeps the three clickable ones so unbind can later detach their
 * listeners and drop every reference. Build it only after the activity's content view is set, and
 * call unbind only once.
 */
package com.bravora.modulemain.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public class DeviceSettingActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  private DeviceSettingActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners.
   */
  private View view38d6;

  private View view399f;

  private View view3853;

  /**
   * Uses the window's decor view as the lookup root, so the content view must already be set or
   * the required-view lookups fail.
   */
  @UiThread
  public DeviceSettingActivity_ViewBinding(DeviceSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceSettingActivity_ViewBinding(final DeviceSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mJARecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mJARecyclerView'", JARecyclerView.class);
    target.mAlertLl = Utils.findRequiredViewAsType(source, R.id.alert_ll, "field 'mAlertLl'", LinearLayout.class);
    target.mAlertTitleTv = Utils.findRequiredViewAsType(source, R.id.alert_title_tv, "field 'mAlertTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reset_device_tv, "field 'mRestTv' and method 'onClickReset'");
    target.mRestTv = Utils.castView(view, R.id.reset_device_tv, "field 'mRestTv'", TextView.class);
    view38d6 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // handled, so a quick double tap calls onClickReset once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReset(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_title_right_fl, "field 'mSaveFl' and method 'onClickSave'");
    target.mSaveFl = Utils.castView(view, R.id.common_title_right_fl, "field 'mSaveFl'", FrameLayout.class);
    view399f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave(p0);
      }
    });
    target.mSaveTv = Utils.findRequiredViewAsType(source, R.id.common_title_right_tv, "field 'mSaveTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onClickBack'");
    view3853 = view;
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
    DeviceSettingActivity target = this.target;
    // Because target is cleared right after this check, a second unbind fails here instead of
    // working on nulled state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mJARecyclerView = null;
    target.mAlertLl = null;
    target.mAlertTitleTv = null;
    target.mRestTv = null;
    target.mSaveFl = null;
    target.mSaveTv = null;

    // Listeners are removed because each anonymous listener captures the activity and would keep
    // it reachable through the view.
    view38d6.setOnClickListener(null);
    view38d6 = null;
    view399f.setOnClickListener(null);
    view399f = null;
    view3853.setOnClickListener(null);
    view3853 = null;
  }
}
