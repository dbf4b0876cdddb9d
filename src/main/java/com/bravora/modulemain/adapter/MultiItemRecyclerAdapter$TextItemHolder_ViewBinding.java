/*
 * Binds a text list item for MultiItemRecyclerAdapter.TextItemHolder with ButterKnife. The
 * constructor fills the background, title and divider fields and routes debounced clicks on the
 * background to the holder's onItemClicked. unbind clears the same fields and the listener and may
 * be called only once.
 */
package com.bravora.modulemain.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class MultiItemRecyclerAdapter$TextItemHolder_ViewBinding implements Unbinder {
  private MultiItemRecyclerAdapter.TextItemHolder target;

  private View itemBgLlView;

  @UiThread
  public MultiItemRecyclerAdapter$TextItemHolder_ViewBinding(MultiItemRecyclerAdapter.TextItemHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.item_bg_ll, "field 'itemBgLl' and method 'onItemClicked'");
    // The same view serves as the holder's itemBgLl field and as the click target, so it is found
    // once and cast to LinearLayout.
    target.itemBgLl = Utils.castView(view, R.id.item_bg_ll, "field 'itemBgLl'", LinearLayout.class);
    itemBgLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onItemClicked(clicked);
      }
    });
    target.itemTitleTv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'itemTitleTv'", TextView.class);
    target.itemLine = Utils.findRequiredView(source, R.id.item_line, "field 'itemLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiItemRecyclerAdapter.TextItemHolder target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemBgLl = null;
    target.itemTitleTv = null;
    target.itemLine = null;

    // The listener is removed so the detached view no longer holds a reference to this holder.
    itemBgLlView.setOnClickListener(null);
    itemBgLlView = null;
  }
}
