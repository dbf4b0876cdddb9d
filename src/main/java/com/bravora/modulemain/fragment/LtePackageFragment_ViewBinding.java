/*
 * Binds the fragment's recycler view and empty layout to its fields by id, and construction fails
 * if either view is missing or has the wrong type. unbind nulls both fields and the target, so a
 * second call throws IllegalStateException.
 */
package com.bravora.modulemain.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public class LtePackageFragment_ViewBinding implements Unbinder {
  private LtePackageFragment target;

  @UiThread
  public LtePackageFragment_ViewBinding(LtePackageFragment target, View source) {
    this.target = target;

    target.mJaRecyclerView = Utils.findRequiredViewAsType(source, R.id.ja_recyclerView, "field 'mJaRecyclerView'", JARecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LtePackageFragment target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJaRecyclerView = null;
    target.mEmptyLayout = null;
  }
}
