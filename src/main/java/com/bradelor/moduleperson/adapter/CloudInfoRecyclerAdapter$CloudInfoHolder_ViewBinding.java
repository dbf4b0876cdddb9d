/*
 * Connects CloudInfoHolder's title text and row layout to the inflated row and forwards debounced
 * taps on the row to onClickItem. The row view is stored so that unbind can take off its listener.
 * The lookups are required, so a missing id throws during construction, and unbind may run only
 * once.
 */
package com.bradelor.moduleperson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;

public class CloudInfoRecyclerAdapter$CloudInfoHolder_ViewBinding implements Unbinder {
  private CloudInfoRecyclerAdapter.CloudInfoHolder target;

  private View view2131493770;

  @UiThread
  public CloudInfoRecyclerAdapter$CloudInfoHolder_ViewBinding(
      final CloudInfoRecyclerAdapter.CloudInfoHolder target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.help_title_tv, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.help_item_ll, "field 'mItemLL' and method 'onClickItem'");
    target.mItemLL = Utils.castView(view, R.id.help_item_ll, "field 'mItemLL'", LinearLayout.class);
    view2131493770 = view;
    // Taps that arrive before the main thread re-enables clicking are dropped, so one tap reaches
    // the item listener only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickItem(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudInfoRecyclerAdapter.CloudInfoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mItemLL = null;

    // With the listener removed, a tap after unbind no longer reaches the holder.
    view2131493770.setOnClickListener(null);
    view2131493770 = null;
  }
}
