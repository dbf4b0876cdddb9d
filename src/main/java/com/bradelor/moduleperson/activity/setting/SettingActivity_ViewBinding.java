/*
 * Binds SettingActivity's title text, settings list, right title frame, logout row and logout text
 * by id. The title gets both a debounced click handler and a long-click handler, and the logout
 * row gets a debounced click handler. unbind nulls the activity's fields, detaches all three
 * listeners, and throws if called twice.
 */
package com.bradelor.moduleperson.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.JARecyclerView;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Title view, kept so unbind can remove both of its listeners.
   */
  private View view2131493502;

  /**
   * Logout row, kept so unbind can remove its click listener.
   */
  private View view2131493938;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // One lookup feeds the field and both listeners; the quoted text appears only in the lookup's
    // error message.
    view = Utils.findRequiredView(source, R.id.common_title_tv, "field 'mTitleTv', method 'onTitleClicked', and method 'onTitleLongClicked'");
    target.mTitleTv = Utils.castView(view, R.id.common_title_tv, "field 'mTitleTv'", TextView.class);
    view2131493502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClicked();
      }
    });
    // Long clicks are not debounced; they go straight to onTitleLongClicked.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // Per Android's contract, returning true consumes the long press.
        return target.onTitleLongClicked();
      }
    });
    target.mSettingRecyclerView = Utils.findRequiredViewAsType(source, R.id.setting_recyclerview, "field 'mSettingRecyclerView'", JARecyclerView.class);
    target.mTitleRightFl = Utils.findRequiredViewAsType(source, R.id.common_title_right_fl, "field 'mTitleRightFl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.logout_ll, "field 'mTitleLogoutLl' and method 'OnClickLogout'");
    target.mTitleLogoutLl = Utils.castView(view, R.id.logout_ll, "field 'mTitleLogoutLl'", LinearLayout.class);
    view2131493938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // OnClickLogout receives the clicked row.
        target.OnClickLogout(p0);
      }
    });
    target.mTitleLogoutTv = Utils.findRequiredViewAsType(source, R.id.logout_tv, "field 'mTitleLogoutTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second call fails here, so unbind must run at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mSettingRecyclerView = null;
    target.mTitleRightFl = null;
    target.mTitleLogoutLl = null;
    target.mTitleLogoutTv = null;

    view2131493502.setOnClickListener(null);
    // The title carries two listeners, so both are cleared before the reference is dropped.
    view2131493502.setOnLongClickListener(null);
    view2131493502 = null;
    view2131493938.setOnClickListener(null);
    view2131493938 = null;
  }
}
