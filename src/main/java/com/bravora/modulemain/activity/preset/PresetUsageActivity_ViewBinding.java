/*
 * Assigns PresetUsageActivity's preset list view from a root view when the binding is created, and
 * sets it back to null on unbind.
 */
package com.bravora.modulemain.activity.preset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public class PresetUsageActivity_ViewBinding implements Unbinder {
  private PresetUsageActivity target;

  @UiThread
  public PresetUsageActivity_ViewBinding(PresetUsageActivity target) {
    // Without an explicit root, the views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PresetUsageActivity_ViewBinding(PresetUsageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or has another type, and names the
    // field in its message.
    target.mPresetListRv = Utils.findRequiredViewAsType(source, R.id.main_preset_usage_list_ja_rv, "field 'mPresetListRv'", JARecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PresetUsageActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPresetListRv = null;
  }
}
