/*
 * Binds the tiled-list device row: the constructor fills the card, name, state and thumbnail
 * fields of a DeviceRecyclerAdapter.LinearViewHolder from source. It routes debounced taps on the
 * row background to onClickBg. unbind nulls those fields and detaches the listener, and it throws
 * if called twice.
 */
package com.bravora.modulemain.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

/**
 * @func 平铺显示模式 设备列表样式
 */
public class DeviceRecyclerAdapter$LinearViewHolder_ViewBinding implements Unbinder {
    private DeviceRecyclerAdapter.LinearViewHolder target;
    private View linearviewHolderItemBg;

    @UiThread
    public DeviceRecyclerAdapter$LinearViewHolder_ViewBinding(final DeviceRecyclerAdapter.LinearViewHolder target, View source) {
        this.target = target;

        // The card view is bound as a field only, with no listener; taps are taken by the
        // item_bg_ll background below.
        target.itemCardView = Utils.findRequiredViewAsType(source, R.id.item_card_view, "field 'itemCardView'", CardView.class);
        target.itemNameTv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'itemNameTv'", TextView.class);
        target.itemStateTv = Utils.findRequiredViewAsType(source, R.id.item_state_tv, "field 'itemStateTv'", TextView.class);
        target.itemThumbIv = Utils.findRequiredViewAsType(source, R.id.item_thumb_iv, "field 'itemThumbIv'", ImageView.class);
        // The background has no holder field, so it is kept only in linearviewHolderItemBg for
        // unbind to detach; a missing id throws here.
        View view = Utils.findRequiredView(source, R.id.item_bg_ll, "method 'onClickBg'");
        linearviewHolderItemBg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBg(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        DeviceRecyclerAdapter.LinearViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that a repeated unbind throws at the null check.
        this.target = null;

        target.itemCardView = null;
        target.itemNameTv = null;
        target.itemStateTv = null;
        target.itemThumbIv = null;

        linearviewHolderItemBg.setOnClickListener(null);
        linearviewHolderItemBg = null;
    }
}
