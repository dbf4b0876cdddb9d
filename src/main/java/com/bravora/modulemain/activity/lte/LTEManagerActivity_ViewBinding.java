/*
 * Binds LTEManagerActivity's views and clicks by id, and undoes it. The constructor looks up each
 * required view in the given root, stores it into the activity's fields, and attaches debounced
 * listeners that call clickRecharge and onBackClicked. unbind nulls those fields and detaches the
 * listeners, after which this binding cannot be used again.
 */
package com.bravora.modulemain.activity.lte;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public class LTEManagerActivity_ViewBinding implements Unbinder {
  private LTEManagerActivity target;

  private View view_common_setting_content_view;

  private View view_btn_recharge;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or the required lookups fail.
   */
  @UiThread
  public LTEManagerActivity_ViewBinding(LTEManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LTEManagerActivity_ViewBinding(final LTEManagerActivity target, View source) {
    this.target = target;

    View view;
    target.otherCardIv = Utils.findRequiredViewAsType(source, R.id.iv_lte_other_card, "field 'otherCardIv'", ImageView.class);
    target.mItemLayout = Utils.findRequiredViewAsType(source, R.id.setting_item_layout, "field 'mItemLayout'", LinearLayout.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mEmptyTv'", TextView.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'mErrorLayout'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.setting_recycler_view, "field 'mRecyclerView'", JARecyclerView.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mContentLayout'", FrameLayout.class);
    // The recharge button is both a field and a click target, so it is looked up once, cast, and
    // kept in view_btn_recharge for unbind to detach.
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'mRechargeBtn' and method 'clickRecharge'");
    target.mRechargeBtn = Utils.castView(view, R.id.btn_recharge, "field 'mRechargeBtn'", Button.class);
    view_btn_recharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRecharge(p0);
      }
    });
    // This view has no field; it is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.common_setting_content_view, "method 'onBackClicked'");
    view_common_setting_content_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LTEManagerActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.otherCardIv = null;
    target.mItemLayout = null;
    target.mEmptyTv = null;
    target.mErrorLayout = null;
    target.mRecyclerView = null;
    target.mContentLayout = null;
    target.mRechargeBtn = null;

    // The listeners capture target, so detaching them stops the views from keeping the activity
    // reachable.
    view_btn_recharge.setOnClickListener(null);
    view_btn_recharge = null;
    view_common_setting_content_view.setOnClickListener(null);
    view_common_setting_content_view = null;
  }
}
