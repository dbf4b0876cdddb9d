/*
 * Binds a SsidListAdapter.ViewHolder to its row. The row container is stored as mItemRl and given
 * a debouncing click listener that passes the tapped view to onItemClicked. The SSID text and
 * check image are found by id. unbind clears those fields and the listener once; a second call
 * throws IllegalStateException.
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

public class SsidListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SsidListAdapter.ViewHolder target;

  private View view2131493196;

  @UiThread
  public SsidListAdapter$ViewHolder_ViewBinding(final SsidListAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.item_rl, "field 'mItemRl' and method 'onItemClicked'");
    // The view found above is cast rather than looked up again, so the field and the click target
    // are the same object.
    target.mItemRl = Utils.castView(view, R.id.item_rl, "field 'mItemRl'", RelativeLayout.class);
    view2131493196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    target.mSsidTv = Utils.findRequiredViewAsType(source, R.id.ssid_tv, "field 'mSsidTv'", TextView.class);
    target.mCheckIv = Utils.findRequiredViewAsType(source, R.id.check_iv, "field 'mCheckIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SsidListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemRl = null;
    target.mSsidTv = null;
    target.mCheckIv = null;

    // Removing the listener means the row no longer calls into the holder after its bindings are
    // cleared.
    view2131493196.setOnClickListener(null);
    view2131493196 = null;
  }
}
