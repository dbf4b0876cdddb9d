/*
 * Wires GatewayAdvancedSetting's recycler view, save icon and save/back title buttons, then undoes
 * that wiring on unbind. Lookups run against the root given to the constructor. Save and back
 * clicks are forwarded to the screen's onClickSave and onClickBack with the clicked view. Both
 * views are kept so their listeners can be removed later.
 */
package com.bravora.modulemain.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public class GatewayAdvancedSetting_ViewBinding implements Unbinder {
  private GatewayAdvancedSetting target;

  private View mSaveView;

  private View mBackView;

  @UiThread
  public GatewayAdvancedSetting_ViewBinding(GatewayAdvancedSetting target) {
    // Defaults the search root to the window decor view, which requires the layout to be inflated
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GatewayAdvancedSetting_ViewBinding(final GatewayAdvancedSetting target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", JARecyclerView.class);
    // The same title frame becomes both mSaveFl and the save click target, so it is looked up once
    // and then cast to FrameLayout.
    view = Utils.findRequiredView(source, R.id.common_title_right2_fl, "field 'mSaveFl' and method 'onClickSave'");
    target.mSaveFl = Utils.castView(view, R.id.common_title_right2_fl, "field 'mSaveFl'", FrameLayout.class);
    mSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave(p0);
      }
    });
    target.mSaveIv = Utils.findRequiredViewAsType(source, R.id.common_title_right_iv, "field 'mSaveIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onClickBack'");
    mBackView = view;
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
    GatewayAdvancedSetting target = this.target;
    // A repeated unbind throws here because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSaveFl = null;
    target.mSaveIv = null;

    mSaveView.setOnClickListener(null);
    mSaveView = null;
    mBackView.setOnClickListener(null);
    mBackView = null;
  }
}
