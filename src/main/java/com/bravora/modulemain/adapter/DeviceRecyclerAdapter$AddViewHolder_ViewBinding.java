/*
 * Connects the add-device row to its holder. Three views are looked up by id and set on the
 * holder. The teach text and the add image also get click listeners that call onClickTeach and
 * onClickAdd. unbind clears the three holder fields and both listeners, and throws if it is called
 * again.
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

public class DeviceRecyclerAdapter$AddViewHolder_ViewBinding implements Unbinder {
    private DeviceRecyclerAdapter.AddViewHolder target;
    private View viewItemTeachTv;
    private View viewItemAddIv;

    @UiThread
    public DeviceRecyclerAdapter$AddViewHolder_ViewBinding(final DeviceRecyclerAdapter.AddViewHolder target, View source) {
        this.target = target;
        // findRequiredView throws IllegalStateException, with this description in its message,
        // when the id is absent. A layout without any of these views therefore fails here rather
        // than later with a null field.
        View view = Utils.findRequiredView(source, R.id.item_teach_tv, "field 'itemTeachTv' and method 'onClickTeach'");
        target.itemTeachTv = Utils.castView(view, R.id.item_teach_tv, "field 'itemTeachTv'", TextView.class);
        this.viewItemTeachTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTeach(v);
            }
        });
        // Display-only, so it gets no listener and no field in this binding; unbind only nulls the
        // holder's copy.
        target.itemAddTv = Utils.findRequiredViewAsType(source, R.id.item_add_tv, "field 'itemAddTv'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.item_add_iv, "field 'itemAddIv' and method 'onClickAdd'");
        target.itemAddIv = Utils.castView(view2, R.id.item_add_iv, "field 'itemAddIv'", ImageView.class);
        this.viewItemAddIv = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAdd(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceRecyclerAdapter.AddViewHolder target = this.target;
        if (target != null) {
            this.target = null;
            target.itemTeachTv = null;
            target.itemAddTv = null;
            target.itemAddIv = null;
            // Detaching the listener drops the anonymous class that captured target, so the row
            // view no longer keeps the holder reachable.
            this.viewItemTeachTv.setOnClickListener(null);
            this.viewItemTeachTv = null;
            this.viewItemAddIv.setOnClickListener(null);
            this.viewItemAddIv = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
