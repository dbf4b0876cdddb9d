/*
 * Binds an AddViewHolder's views: two required text views and one required image get click
 * handlers, while four layout or text fields are looked up as optional and may stay null. Both
 * item_add_tv and item_add_iv send clicks to onAddClicked, so either tap starts the same action.
 * unbind reverses every step and may be called only once per binding.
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

public class DeviceRecyclerAdapterV2$AddViewHolder_ViewBinding implements Unbinder {
  private DeviceRecyclerAdapterV2.AddViewHolder target;

  private View itemTeachView;

  private View itemAddView;

  private View itemAddIvView;

  @UiThread
  public DeviceRecyclerAdapterV2$AddViewHolder_ViewBinding(DeviceRecyclerAdapterV2.AddViewHolder target,
      View source) {
    this.target = target;

    View view;
    // A missing required view makes findRequiredView throw, with this description naming the field
    // and method in the error message.
    view = Utils.findRequiredView(source, R.id.item_teach_tv, "field 'itemTeachTv' and method 'onTeachClicked'");
    target.itemTeachTv = Utils.castView(view, R.id.item_teach_tv, "field 'itemTeachTv'", TextView.class);
    itemTeachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTeachClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_add_tv, "field 'itemAddTv' and method 'onAddClicked'");
    target.itemAddTv = Utils.castView(view, R.id.item_add_tv, "field 'itemAddTv'", TextView.class);
    itemAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAddClicked(clicked);
      }
    });
    // Optional lookups return null instead of throwing when the id is absent from the inflated
    // layout, so the holder must null-check these four fields before use.
    target.mItemAddLl = Utils.findOptionalViewAsType(source, R.id.item_add_ll, "field 'mItemAddLl'", LinearLayout.class);
    target.mOdmItemAddLl = Utils.findOptionalViewAsType(source, R.id.odm_item_add_ll, "field 'mOdmItemAddLl'", LinearLayout.class);
    target.mOdmItemTipTv = Utils.findOptionalViewAsType(source, R.id.odm_item_tip_tv, "field 'mOdmItemTipTv'", TextView.class);
    target.mOdmItemAddTv = Utils.findOptionalViewAsType(source, R.id.odm_item_add_tv, "field 'mOdmItemAddTv'", TextView.class);
    // No field is assigned here; the view is kept only in itemAddIvView so its listener can be
    // removed in unbind.
    view = Utils.findRequiredView(source, R.id.item_add_iv, "method 'onAddClicked'");
    itemAddIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAddClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceRecyclerAdapterV2.AddViewHolder target = this.target;
    // A second unbind fails fast rather than silently doing nothing, because target was set to
    // null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTeachTv = null;
    target.itemAddTv = null;
    target.mItemAddLl = null;
    target.mOdmItemAddLl = null;
    target.mOdmItemTipTv = null;
    target.mOdmItemAddTv = null;

    itemTeachView.setOnClickListener(null);
    itemTeachView = null;
    itemAddView.setOnClickListener(null);
    itemAddView = null;
    itemAddIvView.setOnClickListener(null);
    itemAddIvView = null;
  }
}
