/*
 * Connects an AddViewHolder to its item view. The constructor looks up the label text view and the
 * add container, and sends debounced clicks on the container to onAddClicked. unbind later
 * detaches both so the holder stops referencing the views.
 */
package com.bravora.modulemain.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class GroupRecyclerAdapterV2$AddViewHolder_ViewBinding implements Unbinder {
  private GroupRecyclerAdapterV2.AddViewHolder target;

  private View itemAddLlView;

  @UiThread
  public GroupRecyclerAdapterV2$AddViewHolder_ViewBinding(
      final GroupRecyclerAdapterV2.AddViewHolder target, View source) {
    this.target = target;

    // This lookup is required: if the layout lacks this id, ButterKnife throws an
    // IllegalStateException that names the field, rather than leaving it null.
    target.itemAddTv = Utils.findRequiredViewAsType(source, R.id.item_add_tv, "field 'itemAddTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.item_add_ll, "method 'onAddClicked'");
    itemAddLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupRecyclerAdapterV2.AddViewHolder target = this.target;
    // Since the first call clears target, a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemAddTv = null;

    itemAddLlView.setOnClickListener(null);
    itemAddLlView = null;
  }
}
