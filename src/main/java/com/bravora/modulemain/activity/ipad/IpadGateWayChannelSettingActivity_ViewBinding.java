/*
 * Connects the gateway channel settings activity to its layout. The constructor finds each
 * required view by id, stores it in the activity's fields, and attaches debounced click listeners
 * that call the activity's save, delete-channel and back handlers. unbind reverses this exactly
 * once: it nulls the activity's fields and removes the listeners from the three clickable views it
 * kept.
 */
package com.bravora.modulemain.activity.ipad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class IpadGateWayChannelSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here means the bindings are already
   * released, which is how a second unbind is detected.
   */
  private IpadGateWayChannelSettingActivity target;

  /**
   * The save, delete and back views are also kept here so unbind can detach their listeners; the
   * back view has no field on the activity, so this is its only reference.
   */
  private View mSaveFlView;

  private View mDeleteTvView;

  private View mBackFlView;

  @UiThread
  public IpadGateWayChannelSettingActivity_ViewBinding(IpadGateWayChannelSettingActivity target) {
    // Binds against the window's decor view, so each id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IpadGateWayChannelSettingActivity_ViewBinding(final IpadGateWayChannelSettingActivity target,
                                                       View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so a layout
    // change fails at bind time rather than at first use.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitleRightFl = Utils.findRequiredViewAsType(source, R.id.common_title_right_fl, "field 'mTitleRightFl'", FrameLayout.class);
    target.mAlertLl = Utils.findRequiredViewAsType(source, R.id.alert_ll, "field 'mAlertLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.common_title_right2_fl, "field 'mSaveFl' and method 'onClickSave'");
    target.mSaveFl = Utils.castView(view, R.id.common_title_right2_fl, "field 'mSaveFl'", FrameLayout.class);
    mSaveFlView = view;
    // The debouncing listener drops rapid repeated clicks, so a quick double tap calls onClickSave
    // once; the clicked view is passed through to the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave(p0);
      }
    });
    target.mSaveIv = Utils.findRequiredViewAsType(source, R.id.common_title_right_iv, "field 'mSaveIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.delete_channel_tv, "field 'mDeleteTv' and method 'onClickDeleteChannel'");
    target.mDeleteTv = Utils.castView(view, R.id.delete_channel_tv, "field 'mDeleteTv'", TextView.class);
    mDeleteTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDeleteChannel(p0);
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
    IpadGateWayChannelSettingActivity target = this.target;
    // A second unbind fails here instead of nulling already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTitleRightFl = null;
    target.mAlertLl = null;
    target.mSaveFl = null;
    target.mSaveIv = null;
    target.mDeleteTv = null;

    // Clearing the listeners stops these views from keeping the activity reachable through the
    // anonymous listener instances.
    mSaveFlView.setOnClickListener(null);
    mSaveFlView = null;
    mDeleteTvView.setOnClickListener(null);
    mDeleteTvView = null;
    mBackFlView.setOnClickListener(null);
    mBackFlView = null;
  }
}
