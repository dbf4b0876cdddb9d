/*
 * Connects the add row's teach text and add image to its holder and sends their taps to
 * onClickTeach and onClickAdd. The constructor and unbind must be paired one to one: binding wires
 * fields and listeners, and unbinding clears them in the same pairs.
 */
package com.bravora.modulemain.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class DeviceChangeRecyclerAdapter$AddViewHolder_ViewBinding implements Unbinder {
  private DeviceChangeRecyclerAdapter.AddViewHolder target;

  private View itemTeachTvView;

  private View itemAddIvView;

  @UiThread
  public DeviceChangeRecyclerAdapter$AddViewHolder_ViewBinding(final DeviceChangeRecyclerAdapter.AddViewHolder target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are separate steps so the raw view can be kept for unbind. If the
    // view at this id is not a TextView, castView throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.item_teach_tv, "field 'itemTeachTv' and method 'onClickTeach'");
    target.itemTeachTv = Utils.castView(view, R.id.item_teach_tv, "field 'itemTeachTv'", TextView.class);
    itemTeachTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickTeach(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_add_iv, "field 'itemAddIv' and method 'onClickAdd'");
    target.itemAddIv = Utils.castView(view, R.id.item_add_iv, "field 'itemAddIv'", ImageView.class);
    itemAddIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickAdd(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceChangeRecyclerAdapter.AddViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTeachTv = null;
    target.itemAddIv = null;

    // Each anonymous listener holds target, so removing it means a recycled row view no longer
    // keeps the released holder reachable.
    itemTeachTvView.setOnClickListener(null);
    itemTeachTvView = null;
    itemAddIvView.setOnClickListener(null);
    itemAddIvView = null;
  }
}
