/*
 * Attaches a GroupChannelHolder to its item view. The thumbnail, name, choose icon and mask are
 * each looked up by id and required, and the item_fl container gets a debouncing click listener
 * forwarding to onItemClicked. unbind clears the four fields and the listener, and throws if run a
 * second time.
 */
package com.dalvafen.device.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;
import com.bravora.commonutils.weight.JAImageView;

public class GroupChannelRecyclerAdapter$GroupChannelHolder_ViewBinding implements Unbinder {
  private GroupChannelRecyclerAdapter.GroupChannelHolder target;

  private View view2131493187;

  @UiThread
  public GroupChannelRecyclerAdapter$GroupChannelHolder_ViewBinding(
      final GroupChannelRecyclerAdapter.GroupChannelHolder target, View source) {
    this.target = target;

    View view;
    target.itemThumbIv = Utils.findRequiredViewAsType(source, R.id.item_thumb_iv, "field 'itemThumbIv'", JAImageView.class);
    target.itemNameTv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'itemNameTv'", TextView.class);
    target.itemChooseIv = Utils.findRequiredViewAsType(source, R.id.item_choose_iv, "field 'itemChooseIv'", ImageView.class);
    // The mask is kept as a plain View, so no type check is made for it.
    target.itemMaskV = Utils.findRequiredView(source, R.id.item_mask_v, "field 'itemMaskV'");
    view = Utils.findRequiredView(source, R.id.item_fl, "method 'onItemClicked'");
    view2131493187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupChannelRecyclerAdapter.GroupChannelHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.itemThumbIv = null;
    target.itemNameTv = null;
    target.itemChooseIv = null;
    target.itemMaskV = null;

    // Removing the listener drops the anonymous class's hold on the holder captured in the
    // constructor.
    view2131493187.setOnClickListener(null);
    view2131493187 = null;
  }
}
