/*
 * Binds GatewayAdvancedSettingActivity's views for ButterKnife. It looks up the recycler view and
 * the title back button in the given root view, and wires a debounced click on the button to
 * onClickBack. The single-argument constructor uses the window's decor view as that root. unbind
 * reverses both steps.
 */
package com.bravora.modulemain.activity.ipad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public class GatewayAdvancedSettingActivity_ViewBinding implements Unbinder {
  private GatewayAdvancedSettingActivity target;

  private View view7f0b05a8;

  @UiThread
  public GatewayAdvancedSettingActivity_ViewBinding(GatewayAdvancedSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GatewayAdvancedSettingActivity_ViewBinding(final GatewayAdvancedSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup throws if no view with this id, of this type, exists in the root, so the layout
    // must contain it.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", JARecyclerView.class);
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onClickBack'");
    view7f0b05a8 = view;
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
    GatewayAdvancedSettingActivity target = this.target;
    // A second unbind call throws instead of silently clearing references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    view7f0b05a8.setOnClickListener(null);
    view7f0b05a8 = null;
  }
}
