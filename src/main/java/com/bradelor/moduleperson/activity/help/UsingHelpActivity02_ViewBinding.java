// Generated code from Butter Knife. Do not modify!
package com.bradelor.moduleperson.activity.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.JARecyclerView;

/**
 * Butter Knife binding for UsingHelpActivity02: the constructor writes the recycler view straight
 * into the activity's field, and unbind sets it back to null; one instance can be unbound only
 * once.
 */
public class UsingHelpActivity02_ViewBinding implements Unbinder {
  private UsingHelpActivity02 target;

  @UiThread
  public UsingHelpActivity02_ViewBinding(UsingHelpActivity02 target) {
    // With no root view given, the search starts at the window's decor view, so the activity's
    // layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UsingHelpActivity02_ViewBinding(UsingHelpActivity02 target, View source) {
    this.target = target;

    target.mUsingRecycleView = Utils.findRequiredViewAsType(source, R.id.using_rv, "field 'mUsingRecycleView'", JARecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UsingHelpActivity02 target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUsingRecycleView = null;
  }
}
