/*
 * Binds three views of an AddCommonDeviceActivity (the title text, the LAN state text and the
 * recycler list) from its window or from a given root view, and clears them again on unbind. Run
 * it on the UI thread after the layout is set. Each lookup throws when the id is missing or the
 * view has another type.
 */
package com.dalvafen.device.activity.discover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class AddCommonDeviceActivity_ViewBinding implements Unbinder {
  private AddCommonDeviceActivity target;

  @UiThread
  public AddCommonDeviceActivity_ViewBinding(AddCommonDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCommonDeviceActivity_ViewBinding(AddCommonDeviceActivity target, View source) {
    this.target = target;

    target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
    target.mStateTv = Utils.findRequiredViewAsType(source, R.id.lan_state_tv, "field 'mStateTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCommonDeviceActivity target = this.target;
    // unbind works once: it nulls target first, so a second call finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleTv = null;
    target.mStateTv = null;
    target.mRecyclerView = null;
  }
}
