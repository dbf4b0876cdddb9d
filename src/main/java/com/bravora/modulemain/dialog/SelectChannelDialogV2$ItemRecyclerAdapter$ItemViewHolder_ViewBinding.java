/*
 * Connects one row of SelectChannelDialogV2's list to its layout. It finds the title and
 * background views by id inside the inflated row, fills the holder's fields, and sends debounced
 * taps on the background to onClickBg. unbind clears both fields and the listener and may run only
 * once.
 */
package com.bravora.modulemain.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class SelectChannelDialogV2$ItemRecyclerAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private SelectChannelDialogV2.ItemRecyclerAdapter.ItemViewHolder target;

  /**
   * Holds the background view so unbind can detach its click listener.
   */
  private View view527;

  @UiThread
  public SelectChannelDialogV2$ItemRecyclerAdapter$ItemViewHolder_ViewBinding(final SelectChannelDialogV2.ItemRecyclerAdapter.ItemViewHolder target, View source) {
    this.target = target;

    View view;
    target.itemTitleTv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'itemTitleTv'", TextView.class);
    // The title is looked up first, so a missing background id throws before any listener is
    // attached.
    view = Utils.findRequiredView(source, R.id.item_bg_ll, "field 'itemLl' and method 'onClickBg'");
    target.itemLl = Utils.castView(view, R.id.item_bg_ll, "field 'itemLl'", LinearLayout.class);
    view527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBg(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectChannelDialogV2.ItemRecyclerAdapter.ItemViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitleTv = null;
    target.itemLl = null;

    view527.setOnClickListener(null);
    view527 = null;
  }
}
