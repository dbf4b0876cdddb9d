/*
 * Attaches a WifiListRecyclerAdapter.WifiItemHolder to its row view. The row container is stored
 * as itemRl and given a debouncing click listener that forwards the tapped view to onItemClicked.
 * The SSID text, frequency text and check image are found by id and stored on the holder. unbind
 * nulls the four fields and removes the listener; a second call throws IllegalStateException,
 * because target is cleared first.
 */
package com.dalvafen.device.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class WifiListRecyclerAdapter$WifiItemHolder_ViewBinding implements Unbinder {
  private WifiListRecyclerAdapter.WifiItemHolder target;

  /**
   * Held only so that unbind can remove the listener from the row it was set on.
   */
  private View view2131493196;

  @UiThread
  public WifiListRecyclerAdapter$WifiItemHolder_ViewBinding(final WifiListRecyclerAdapter.WifiItemHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.item_rl, "field 'itemRl' and method 'onItemClicked'");
    target.itemRl = Utils.castView(view, R.id.item_rl, "field 'itemRl'", RelativeLayout.class);
    view2131493196 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onItemClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    target.SSIDTv = Utils.findRequiredViewAsType(source, R.id.ssid_tv, "field 'SSIDTv'", TextView.class);
    target.frequencyTv = Utils.findRequiredViewAsType(source, R.id.frequency_tv, "field 'frequencyTv'", TextView.class);
    target.mCheckIv = Utils.findRequiredViewAsType(source, R.id.check_iv, "field 'mCheckIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WifiListRecyclerAdapter.WifiItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemRl = null;
    target.SSIDTv = null;
    target.frequencyTv = null;
    target.mCheckIv = null;

    // Detaching the listener stops the row from calling a holder whose fields are now null.
    view2131493196.setOnClickListener(null);
    view2131493196 = null;
  }
}
