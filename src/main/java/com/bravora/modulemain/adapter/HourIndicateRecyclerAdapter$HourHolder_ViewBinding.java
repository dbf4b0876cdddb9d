/*
 * Connects an HourHolder to its hour cell. The constructor binds the cell container, the hour text
 * and the check icon, and sends debounced clicks on the container to the holder's no-argument
 * onItemClicked. unbind, which may run only once, nulls those fields and removes the listener.
 */
package com.bravora.modulemain.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class HourIndicateRecyclerAdapter$HourHolder_ViewBinding implements Unbinder {
  private HourIndicateRecyclerAdapter.HourHolder target;

  private View hourLlView;

  @UiThread
  public HourIndicateRecyclerAdapter$HourHolder_ViewBinding(
      final HourIndicateRecyclerAdapter.HourHolder target, View source) {
    this.target = target;

    View view;
    // The container is looked up once and cast, so the same view fills hourLl and takes the
    // listener. It must be a RelativeLayout, or the cast throws.
    view = Utils.findRequiredView(source, R.id.item_hour_rl, "field 'hourLl' and method 'onItemClicked'");
    target.hourLl = Utils.castView(view, R.id.item_hour_rl, "field 'hourLl'", RelativeLayout.class);
    hourLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked();
      }
    });
    target.hourTv = Utils.findRequiredViewAsType(source, R.id.item_hour_tv, "field 'hourTv'", TextView.class);
    target.hourIv = Utils.findRequiredViewAsType(source, R.id.item_hour_iv, "field 'hourIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HourIndicateRecyclerAdapter.HourHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hourLl = null;
    target.hourTv = null;
    target.hourIv = null;

    // Clearing the listener keeps a late click from reaching a holder whose fields are now null.
    hourLlView.setOnClickListener(null);
    hourLlView = null;
  }
}
