/*
 * Binds an image list item for MultiItemRecyclerAdapter.ImageItemHolder with ButterKnife. The
 * constructor fills the holder's thumbnail field and attaches a debounced click on item_bg_ll that
 * calls the holder's onItemClicked. unbind reverses both.
 */
package com.bravora.modulemain.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class MultiItemRecyclerAdapter$ImageItemHolder_ViewBinding implements Unbinder {
  private MultiItemRecyclerAdapter.ImageItemHolder target;

  private View itemBgLlView;

  @UiThread
  public MultiItemRecyclerAdapter$ImageItemHolder_ViewBinding(MultiItemRecyclerAdapter.ImageItemHolder target,
      View source) {
    this.target = target;

    target.itemThumbIv = Utils.findRequiredViewAsType(source, R.id.item_thumb_iv, "field 'itemThumbIv'", ImageView.class);
    View view;
    // The click target is looked up but not stored on the holder; only this binding keeps it, so
    // unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.item_bg_ll, "method 'onItemClicked'");
    itemBgLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onItemClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiItemRecyclerAdapter.ImageItemHolder target = this.target;
    // unbind works once; a second call throws, because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemThumbIv = null;

    itemBgLlView.setOnClickListener(null);
    itemBgLlView = null;
  }
}
