/*
 * Connects TFCardSettingActivity to its layout: it finds the refresh layout, the list and the
 * title's right frame by id and stores them in the activity's fields. It also forwards back-frame
 * clicks to onClickBack. unbind, allowed once, detaches that listener and nulls the activity's
 * view fields.
 */
package com.bravora.modulemain.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class TFCardSettingActivity_ViewBinding implements Unbinder {
  private TFCardSettingActivity target;

  /**
   * Kept so that unbind can remove the back frame's click listener.
   */
  private View view1099;

  @UiThread
  public TFCardSettingActivity_ViewBinding(TFCardSettingActivity target) {
    // Lookups start from the decor view, so the content view must be set first, as onCreate does
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TFCardSettingActivity_ViewBinding(final TFCardSettingActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails here with an exception that names the field.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mBackFl = Utils.findRequiredViewAsType(source, R.id.common_title_right_fl, "field 'mBackFl'", FrameLayout.class);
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
    TFCardSettingActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mBackFl = null;

    view1099.setOnClickListener(null);
    view1099 = null;
  }
}
