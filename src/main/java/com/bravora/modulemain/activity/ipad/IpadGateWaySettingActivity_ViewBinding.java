/*
 * Connects the gateway settings activity to its layout. The constructor looks up the recycler
 * view, alert area, save button and icon, and reset button by id, stores them in the activity, and
 * routes debounced clicks to onClickSave, resetDevice and onClickBack. unbind may run once; it
 * nulls the activity fields and removes all three listeners.
 */
package com.bravora.modulemain.activity.ipad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class IpadGateWaySettingActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; unbind sets it to null, and a later unbind call
   * finds the null and throws.
   */
  private IpadGateWaySettingActivity target;

  /**
   * Clickable views are kept so unbind can remove their listeners, including the back button,
   * which the activity does not store.
   */
  private View mSaveFlView;

  private View mResetTvView;

  private View mBackFlView;

  @UiThread
  public IpadGateWaySettingActivity_ViewBinding(IpadGateWaySettingActivity target) {
    // The one-argument form searches the whole window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IpadGateWaySettingActivity_ViewBinding(final IpadGateWaySettingActivity target, View source) {
    this.target = target;

    View view;
    // The list is required to be the custom JARecyclerView type; a plain RecyclerView under this
    // id makes the typed lookup throw.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", JARecyclerView.class);
    target.mAlertLl = Utils.findRequiredViewAsType(source, R.id.alert_ll, "field 'mAlertLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.common_title_right2_fl, "field 'mSaveFl' and method 'onClickSave'");
    target.mSaveFl = Utils.castView(view, R.id.common_title_right2_fl, "field 'mSaveFl'", FrameLayout.class);
    mSaveFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave(p0);
      }
    });
    target.mSaveIv = Utils.findRequiredViewAsType(source, R.id.common_title_right_iv, "field 'mSaveIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.reset_device_tv, "field 'mRestTv' and method 'resetDevice'");
    target.mRestTv = Utils.castView(view, R.id.reset_device_tv, "field 'mRestTv'", TextView.class);
    mResetTvView = view;
    // resetDevice takes no argument, so the clicked view is not passed on; the debouncing listener
    // filters rapid repeat taps first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetDevice();
      }
    });
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onClickBack'");
    mBackFlView = view;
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
    IpadGateWaySettingActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mAlertLl = null;
    target.mSaveFl = null;
    target.mSaveIv = null;
    target.mRestTv = null;

    // Detaching listeners releases the anonymous listeners that capture the activity.
    mSaveFlView.setOnClickListener(null);
    mSaveFlView = null;
    mResetTvView.setOnClickListener(null);
    mResetTvView = null;
    mBackFlView.setOnClickListener(null);
    mBackFlView = null;
  }
}
