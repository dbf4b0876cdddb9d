/*
 * Connects VideoDownloadProgressActivity's view fields and click handlers to the views in a
 * layout, and can later undo that link. The constructor looks up each required view by id, casts
 * it to the field's type and stores it on the target. It also gives the cancel text, the delete
 * bar and the back frame debouncing click listeners that call onClickCancel, onClickDelete and
 * onClickBack. unbind must follow construction and may run only once; it clears the fields and
 * those three listeners.
 */
package com.bravora.modulemain.activity.videodownload;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public class VideoDownloadProgressActivity_ViewBinding implements Unbinder {
    
    /**
     * Set to null by unbind; a null target means the bindings are already cleared.
     */
    private VideoDownloadProgressActivity target;
    /**
     * The three clicked views are kept so that unbind can remove their listeners.
     */
    private View cancelClickView;
    private View deleteClickView;
    private View backClickView;

    @UiThread
    public VideoDownloadProgressActivity_ViewBinding(VideoDownloadProgressActivity target) {
        // Without an explicit root view, views are looked up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoDownloadProgressActivity_ViewBinding(final VideoDownloadProgressActivity target, View source) {
        this.target = target;
        target.mTitleBgFl = Utils.findRequiredViewAsType(source, R.id.common_title_bg_fl, "field 'mTitleBgFl'", FrameLayout.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mTitleTv'", TextView.class);
        target.mCommonTitleBackIv = Utils.findRequiredViewAsType(source, R.id.common_title_back_iv, "field 'mCommonTitleBackIv'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", JARecyclerView.class);
        target.rightFl = Utils.findRequiredViewAsType(source, R.id.common_title_right_fl, "field 'rightFl'", FrameLayout.class);
        // Each clickable view is looked up uncast first, because the same instance may serve both
        // a field and a click listener.
        View view;
        view = Utils.findRequiredView(source, R.id.common_title_right_tv, "field 'cancelTv' and method 'onClickCancel'");
        target.cancelTv = Utils.castView(view, R.id.common_title_right_tv, "field 'cancelTv'", TextView.class);
        cancelClickView = view;
        // The debouncing listener filters rapid repeat taps before they reach the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
            target.onClickCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.delete_ll, "field 'deleteLayout' and method 'onClickDelete'");
        target.deleteLayout = Utils.castView(view, R.id.delete_ll, "field 'deleteLayout'", LinearLayout.class);
        deleteClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
            target.onClickDelete();
            }
        });
        target.mDeleteTv = Utils.findRequiredViewAsType(source, R.id.delete_tv, "field 'mDeleteTv'", TextView.class);
        // The back frame has no field on the target; it is only wired to onClickBack.
        view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onClickBack'");
        backClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
            target.onClickBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoDownloadProgressActivity target = this.target;
        // A second call fails here instead of touching state that is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTitleBgFl = null;
        target.mTitleTv = null;
        target.mCommonTitleBackIv = null;
        target.recyclerView = null;
        target.rightFl = null;
        target.cancelTv = null;
        target.deleteLayout = null;
        target.mDeleteTv = null;

        // Detaching the listeners drops their captured references to the target activity.
        cancelClickView.setOnClickListener(null);
        cancelClickView = null;
        deleteClickView.setOnClickListener(null);
        deleteClickView = null;
        backClickView.setOnClickListener(null);
        backClickView = null;
    }
}
