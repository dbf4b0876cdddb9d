/*
 * Binds a developer-mode device row: the constructor fills three display fields of a
 * DeviceRecyclerAdapter.DeveloperViewHolder from source and sends debounced taps on the row
 * background to its onClickBg. unbind reverses both steps and throws IllegalStateException if it
 * is called a second time.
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

/**
 * @func 开发者模式 设备列表样式
 */
public class DeviceRecyclerAdapter$DeveloperViewHolder_ViewBinding implements Unbinder {
    private DeviceRecyclerAdapter.DeveloperViewHolder target;
    /**
     * The background is kept only here, not on the holder, because it carries a listener but has
     * no holder field, and unbind needs this reference to detach the click.
     */
    private View developerItemBg;

    @UiThread
    public DeviceRecyclerAdapter$DeveloperViewHolder_ViewBinding(final DeviceRecyclerAdapter.DeveloperViewHolder target, View source) {
        this.target = target;

        target.itemThumbIv = Utils.findRequiredViewAsType(source, R.id.item_thumb_iv, "field 'itemThumbIv'", ImageView.class);
        target.itemNameTv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'itemNameTv'", TextView.class);
        target.itemStateTv = Utils.findRequiredViewAsType(source, R.id.item_state_tv, "field 'itemStateTv'", TextView.class);
        // Found as a plain View with no cast, since only its click is used; a layout without
        // item_bg_ll makes this throw.
        View view = Utils.findRequiredView(source, R.id.item_bg_ll, "method 'onClickBg'");
        developerItemBg = view;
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
        DeviceRecyclerAdapter.DeveloperViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so that a repeated unbind hits the null check and throws.
        this.target = null;

        target.itemThumbIv = null;
        target.itemNameTv = null;
        target.itemStateTv = null;

        developerItemBg.setOnClickListener(null);
        developerItemBg = null;
    }
}
