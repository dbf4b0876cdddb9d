/*
 * Binds a ChannelNumSelectActivity's title text and recycler view from its layout into the
 * activity's fields, and clears both fields on unbind.
 */
package com.dalvafen.device.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.dalvafen.device.R;

public class ChannelNumSelectActivity_ViewBinding implements Unbinder {
  private ChannelNumSelectActivity target;

  @UiThread
  public ChannelNumSelectActivity_ViewBinding(ChannelNumSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChannelNumSelectActivity_ViewBinding(ChannelNumSelectActivity target, View source) {
    this.target = target;

    // A view that is missing or of another type makes the lookup throw, so the layout must hold
    // both ids.
    target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", JARecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelNumSelectActivity target = this.target;
    // A second unbind throws, because the first one has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleTv = null;
    target.mRecyclerView = null;
  }
}
