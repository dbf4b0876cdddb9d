// Written in ButterKnife's generated style.
package com.bravora.modulemain.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

/**
 * Wires DeviceMotionSettingManagerActivity to its layout: four views are looked up by id into its
 * fields, and the back icon's taps are routed to onClickBack. unbind undoes both.
 */
public class DeviceMotionSettingManagerActivity_ViewBinding implements Unbinder {
  private DeviceMotionSettingManagerActivity target;

  private View mBackView;

  @UiThread
  public DeviceMotionSettingManagerActivity_ViewBinding(DeviceMotionSettingManagerActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceMotionSettingManagerActivity_ViewBinding(final DeviceMotionSettingManagerActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when a view with this id is missing or has another type, so
    // the layout must contain all four views.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.main_am_revice_rv, "field 'mRecyclerView'", JARecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.main_am_revice_srl, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mTalkFl = Utils.findRequiredViewAsType(source, R.id.rl_talk_bg, "field 'mTalkFl'", FrameLayout.class);
    target.mTalkIv = Utils.findRequiredViewAsType(source, R.id.iv_talk_anim, "field 'mTalkIv'", ImageView.class);
    // Kept in a field so that unbind can detach the listener later.
    view = Utils.findRequiredView(source, R.id.base_iv_back, "method 'onClickBack'");
    mBackView = view;
    // DebouncingOnClickListener lets only the first of several rapid taps through to onClickBack.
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
    DeviceMotionSettingManagerActivity target = this.target;
    // A second unbind call fails here, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mTalkFl = null;
    target.mTalkIv = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    mBackView.setOnClickListener(null);
    mBackView = null;
  }
}
