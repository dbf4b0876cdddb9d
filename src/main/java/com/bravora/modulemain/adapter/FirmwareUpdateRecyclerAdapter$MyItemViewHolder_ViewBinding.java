/*
 * Connects one firmware-update row holder to its layout: each required child view is looked up by
 * id in the source view, cast to its type and stored in the holder's fields. The choose image also
 * gets a click listener that calls the holder's onClickItemChoose. unbind undoes this by clearing
 * the fields and detaching that listener, and it may run only once.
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

import com.bravora.commonutils.weight.HorizontalProgressBar;
import com.bravora.modulemain.R;

public class FirmwareUpdateRecyclerAdapter$MyItemViewHolder_ViewBinding implements Unbinder {
    private FirmwareUpdateRecyclerAdapter.MyItemViewHolder target;

    /**
     * Kept apart from the holder's field so that unbind can still detach the click listener after
     * chooseIv has been set to null.
     */
    private View chooseView;

    @UiThread
    public FirmwareUpdateRecyclerAdapter$MyItemViewHolder_ViewBinding(final FirmwareUpdateRecyclerAdapter.MyItemViewHolder target, View source) {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'titleTv'", TextView.class);
        target.descriptionTv = Utils.findRequiredViewAsType(source, R.id.item_description_tv, "field 'descriptionTv'", TextView.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.item_content_tv, "field 'contentTv'", TextView.class);
        // Looked up as a plain View first because the same view serves both the chooseIv field and
        // the click handler; a missing id fails here with a message that names both.
        View view = Utils.findRequiredView(source, R.id.item_choose_iv, "field 'chooseIv' and method 'onClickItemChoose'");
        target.chooseIv = Utils.castView(view, R.id.item_choose_iv, "field 'chooseIv'", ImageView.class);
        chooseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickItemChoose(clickedView);
            }
        });
        target.loadingIv = Utils.findRequiredViewAsType(source, R.id.item_loading_iv, "field 'loadingIv'", ImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.item_update_progressBar, "field 'progressBar'", HorizontalProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FirmwareUpdateRecyclerAdapter.MyItemViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding is released
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.descriptionTv = null;
        target.contentTv = null;
        target.chooseIv = null;
        target.loadingIv = null;
        target.progressBar = null;

        chooseView.setOnClickListener(null);
        chooseView = null;

    }
}
