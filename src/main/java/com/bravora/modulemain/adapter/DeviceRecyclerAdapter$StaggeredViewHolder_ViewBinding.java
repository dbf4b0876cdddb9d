/*
 * Binds the staggered-grid device row: the constructor fills the name and thumbnail fields of a
 * DeviceRecyclerAdapter.StaggeredViewHolder from source and sends debounced background taps to
 * onClickBg. unbind undoes both and throws on a second call.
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
 * @func 瀑布流显示模式 设备列表样式
 */
public class DeviceRecyclerAdapter$StaggeredViewHolder_ViewBinding implements Unbinder{
    private DeviceRecyclerAdapter.StaggeredViewHolder target;
    private View staggeredviewHolderItemBg;

    @UiThread
    public DeviceRecyclerAdapter$StaggeredViewHolder_ViewBinding(final DeviceRecyclerAdapter.StaggeredViewHolder target, View source) {
        this.target = target;

        // Only the name and thumbnail are bound; this holder has no state text field.
        target.itemNameTv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'itemNameTv'", TextView.class);
        target.itemThumbIv = Utils.findRequiredViewAsType(source, R.id.item_thumb_iv, "field 'itemThumbIv'", ImageView.class);
        // The background is kept only in this binding, since it needs a listener but has no holder
        // field.
        View view = Utils.findRequiredView(source, R.id.item_bg_ll, "method 'onClickBg'");
        staggeredviewHolderItemBg = view;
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
        DeviceRecyclerAdapter.StaggeredViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled first so a repeated unbind reaches the null check and throws.
        this.target = null;

        target.itemNameTv = null;
        target.itemThumbIv = null;

        staggeredviewHolderItemBg.setOnClickListener(null);
        staggeredviewHolderItemBg = null;
    }
}
