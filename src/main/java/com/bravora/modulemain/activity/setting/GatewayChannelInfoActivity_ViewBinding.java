/*
 * Binds GatewayChannelInfoActivity's recycler view and back title button, forwarding back clicks
 * to the no-argument onClickBack, and clears both on unbind. Only the back view is kept, since it
 * is the sole view with a listener to detach.
 */
package com.bravora.modulemain.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public class GatewayChannelInfoActivity_ViewBinding implements Unbinder {
  private GatewayChannelInfoActivity target;

  private View mBackView;

  @UiThread
  public GatewayChannelInfoActivity_ViewBinding(GatewayChannelInfoActivity target) {
    // Uses the window decor view as the search root, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GatewayChannelInfoActivity_ViewBinding(final GatewayChannelInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", JARecyclerView.class);
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onClickBack'");
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GatewayChannelInfoActivity target = this.target;
    // Fails on a second call because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    mBackView.setOnClickListener(null);
    mBackView = null;
  }
}
