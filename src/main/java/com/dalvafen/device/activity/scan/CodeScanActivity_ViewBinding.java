/*
 * Binds CodeScanActivity's views and click handlers from a root view, on top of the bindings its
 * parent binding class already sets up, and removes them again in unbind. The constructor looks up
 * each required view by id, casting where the field needs a specific type. It gives the clickable
 * views debounced click listeners that forward to the activity's handler methods. Those views are
 * kept in fields so unbind can detach their listeners, clear the activity's fields and then hand
 * over to the parent.
 */
package com.dalvafen.device.activity.scan;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;
import com.dalvafen.device.zxing.android.CaptureActivity_ViewBinding;

public class CodeScanActivity_ViewBinding extends CaptureActivity_ViewBinding {
    /**
     * Held only so unbind can clear its fields; null means the bindings were already cleared.
     */
    private CodeScanActivity target;

    /**
     * Kept so unbind can remove their listeners; light_iv has no field on the activity, so
     * lightIvView is the only reference to it.
     */
    private View albumLlView;
    private View addManualLlView;
    private View lightIvView;

    @UiThread
    public CodeScanActivity_ViewBinding(CodeScanActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CodeScanActivity_ViewBinding(final CodeScanActivity target, View source) {
        // The parent binds its own views first, and its unbind runs last in unbind below.
        super(target, source);

        this.target = target;

        target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
        target.mCommonTitleRightTv = Utils.findRequiredViewAsType(source, R.id.common_title_right_tv, "field 'mCommonTitleRightTv'", TextView.class);
        target.mCommonTitleRightFl = Utils.findRequiredViewAsType(source, R.id.common_title_right_fl, "field 'mCommonTitleRightFl'", FrameLayout.class);
        target.mPromptTv = Utils.findRequiredViewAsType(source, R.id.prompt_tv, "field 'mPromptTv'", TextView.class);
        View view;
        // findRequiredView throws if the id is missing from the layout; the description string is
        // used in that error message.
        view = Utils.findRequiredView(source, R.id.album_ll, "field 'mAlbumLl' and method 'onAlbumClicked'");
        target.mAlbumLl = Utils.castView(view, R.id.album_ll, "field 'mAlbumLl'", LinearLayout.class);
        albumLlView = view;
        // Debounced, so a quick repeat tap does not call onAlbumClicked again before the first
        // click has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAlbumClicked();
            }
        });
        target.mAlbumTv = Utils.findRequiredViewAsType(source, R.id.album_tv, "field 'mAlbumTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.add_manual_ll, "field 'mAddManualLl' and method 'onManualClicked'");
        target.mAddManualLl = Utils.castView(view, R.id.add_manual_ll, "field 'mAddManualLl'", LinearLayout.class);
        addManualLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onManualClicked();
            }
        });
        target.mAddManualTv = Utils.findRequiredViewAsType(source, R.id.add_manual_tv, "field 'mAddManualTv'", TextView.class);
        // Only the click handler is bound for light_iv; the activity keeps no field for it.
        view = Utils.findRequiredView(source, R.id.light_iv, "method 'onLightClicked'");
        lightIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLightClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CodeScanActivity target = this.target;
        // A second unbind fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCommonTitleTv = null;
        target.mCommonTitleRightTv = null;
        target.mCommonTitleRightFl = null;
        target.mPromptTv = null;
        target.mAlbumLl = null;
        target.mAlbumTv = null;
        target.mAddManualLl = null;
        target.mAddManualTv = null;

        // The anonymous listeners hold the activity, so removing them drops those references from
        // views that may outlive it.
        albumLlView.setOnClickListener(null);
        albumLlView = null;
        addManualLlView.setOnClickListener(null);
        addManualLlView = null;
        lightIvView.setOnClickListener(null);
        lightIvView = null;

        // Runs after this class's own fields are cleared, reversing the constructor's order.
        super.unbind();
    }
}
