/*
 * Connects an ad row to its holder. The constructor finds the image view by id, stores it on the
 * holder and sends its clicks to the holder's onClickAdd. unbind undoes both steps. Construction
 * must come first, and unbind may run only once; a second call throws.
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

public class DeviceRecyclerAdapter$AdViewHolder_ViewBinding implements Unbinder {
    private DeviceRecyclerAdapter.AdViewHolder target;
    /**
     * Same view as target.itemAdIv, kept here so unbind can still detach its listener after the
     * holder's field has been nulled.
     */
    private View viewItemAdIv;

    @UiThread
    public DeviceRecyclerAdapter$AdViewHolder_ViewBinding(final DeviceRecyclerAdapter.AdViewHolder target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.item_ad_iv, "field 'itemAdIv' and method 'onClickAdd'");
        target.itemAdIv = Utils.castView(view, R.id.item_ad_iv, "field 'itemAdIv'", ImageView.class);
        this.viewItemAdIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAdd(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceRecyclerAdapter.AdViewHolder target = this.target;
        if (target != null) {
            this.target = null;
            target.itemAdIv = null;
            this.viewItemAdIv.setOnClickListener(null);
            this.viewItemAdIv = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
