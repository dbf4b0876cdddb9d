/*
 * Connects the settings activity to its layout. Required views are looked up by id and assigned to
 * the activity's fields, and the save, reset and back views get debounced click listeners that
 * call onClickSave, resetDevice and onClickBack. unbind, allowed once, nulls those fields and
 * clears the listeners.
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

public class IpadSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind clears it, and that null is what makes a repeated unbind
   * throw.
   */
  private IpadSettingActivity target;

  private View mSaveFlView;

  /**
   * Kept alongside the save and back views so unbind can remove every listener it set.
   */
  private View mResetTvView;

  private View mBackFlView;

  @UiThread
  public IpadSettingActivity_ViewBinding(IpadSettingActivity target) {
    // Uses the decor view as the search root, so the views may sit anywhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IpadSettingActivity_ViewBinding(final IpadSettingActivity target, View source) {
    this.target = target;

    View view;
    // The save button is looked up once and used both for the field and for the click listener;
    // the label names both so a missing view reports which binding failed.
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
    target.mAlertLl = Utils.findRequiredViewAsType(source, R.id.alert_ll, "field 'mAlertLl'", LinearLayout.class);
    // The list is stored in mJARecyclerView and must be a JARecyclerView, or the typed lookup
    // throws.
    target.mJARecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mJARecyclerView'", JARecyclerView.class);
    view = Utils.findRequiredView(source, R.id.reset_device_tv, "field 'mRestTv' and method 'resetDevice'");
    target.mRestTv = Utils.castView(view, R.id.reset_device_tv, "field 'mRestTv'", TextView.class);
    mResetTvView = view;
    // The reset handler gets no view argument; repeated taps in quick succession are dropped by
    // the debouncing listener.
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
    IpadSettingActivity target = this.target;
    // Unbinding a second time is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSaveFl = null;
    target.mSaveIv = null;
    target.mAlertLl = null;
    target.mJARecyclerView = null;
    target.mRestTv = null;

    // Listeners are removed last, after the activity's fields are cleared, so no captured activity
    // reference stays on the views.
    mSaveFlView.setOnClickListener(null);
    mSaveFlView = null;
    mResetTvView.setOnClickListener(null);
    mResetTvView = null;
    mBackFlView.setOnClickListener(null);
    mBackFlView = null;
  }
}
