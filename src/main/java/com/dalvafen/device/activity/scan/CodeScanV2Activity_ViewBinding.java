/*
 * Binds CodeScanV2Activity's views and handlers from a root view, on top of the parent binding
 * class's bindings. The constructor resolves every required view by id and casts it to the field's
 * type. It gives four views debounced click listeners that forward to the activity. album_ll also
 * gets a touch listener whose return value comes from the activity's onTouchAlbum. The clickable
 * views are kept in fields. unbind clears the activity's fields and removes every listener it set,
 * including the album touch listener, then calls the parent's unbind. A second call throws.
 */
package com.dalvafen.device.activity.scan;

import android.annotation.SuppressLint;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;
import com.dalvafen.device.zxing.android.CaptureActivity_ViewBinding;

public class CodeScanV2Activity_ViewBinding extends CaptureActivity_ViewBinding {
    /**
     * Cleared in unbind; null marks bindings already removed and makes a repeat unbind throw.
     */
    private CodeScanV2Activity target;

    /**
     * Views that received listeners, kept only so unbind can detach them.
     */
    private View albumLlView;
    private View addManualLlView;
    private View notFoundTvView;
    /**
     * light_ll has no field on the activity, so this is the only reference to it.
     */
    private View lightLlView;

    @UiThread
    public CodeScanV2Activity_ViewBinding(CodeScanV2Activity target) {
        // Uses the window's decor view as the search root, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Suppresses the lint warning about setting a touch listener on a clickable view.
     */
    @SuppressLint("ClickableViewAccessibility")
    @UiThread
    public CodeScanV2Activity_ViewBinding(final CodeScanV2Activity target, View source) {
        // The parent binds its views before this class binds its own.
        super(target, source);

        this.target = target;

        target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
        target.mCommonTitleRightTv = Utils.findRequiredViewAsType(source, R.id.common_title_right_tv, "field 'mCommonTitleRightTv'", TextView.class);
        target.mPromptTv = Utils.findRequiredViewAsType(source, R.id.prompt_tv, "field 'mPromptTv'", TextView.class);
        View view;
        // album_ll is a field, a click target and a touch target, so it gets both listeners below.
        view = Utils.findRequiredView(source, R.id.album_ll, "field 'mAlbumLl', method 'onAlbumClicked', and method 'onTouchAlbum'");
        target.mAlbumLl = Utils.castView(view, R.id.album_ll, "field 'mAlbumLl'", LinearLayout.class);
        albumLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAlbumClicked();
            }
        });
        // Each touch event reaches onTouchAlbum first. If it returns true, the event is consumed
        // and the view's own touch handling, which fires the click listener above, does not see
        // it. Returning false lets the click through.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.onTouchAlbum(p1);
            }
        });
        target.mAlbumTv = Utils.findRequiredViewAsType(source, R.id.album_tv, "field 'mAlbumTv'", TextView.class);
        target.mAlbumIv = Utils.findRequiredViewAsType(source, R.id.album_iv, "field 'mAlbumIv'", ImageView.class);
        target.mFlashlightIv = Utils.findRequiredViewAsType(source, R.id.flashlight_iv, "field 'mFlashlightIv'", ImageView.class);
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
        // not_found_tv is both a field and a debounced click target that calls onQRCodeNotFound.
        view = Utils.findRequiredView(source, R.id.not_found_tv, "field 'mNotFoundTv' and method 'onQRCodeNotFound'");
        target.mNotFoundTv = Utils.castView(view, R.id.not_found_tv, "field 'mNotFoundTv'", TextView.class);
        notFoundTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onQRCodeNotFound();
            }
        });
        target.mLightTv = Utils.findRequiredViewAsType(source, R.id.light_tv, "field 'mLightTv'", TextView.class);
        target.mPromptLl = Utils.findRequiredViewAsType(source, R.id.prompt_ll, "field 'mPromptLl'", LinearLayout.class);
        target.mPromptIv = Utils.findRequiredViewAsType(source, R.id.prompt_iv, "field 'mPromptIv'", ImageView.class);
        // Only the click handler is bound for light_ll, while its text and icon children are
        // separate fields.
        view = Utils.findRequiredView(source, R.id.light_ll, "method 'onLightClicked'");
        lightLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLightClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CodeScanV2Activity target = this.target;
        // Guards against a second unbind after target was set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCommonTitleTv = null;
        target.mCommonTitleRightTv = null;
        target.mPromptTv = null;
        target.mAlbumLl = null;
        target.mAlbumTv = null;
        target.mAlbumIv = null;
        target.mFlashlightIv = null;
        target.mAddManualLl = null;
        target.mAddManualTv = null;
        target.mNotFoundTv = null;
        target.mLightTv = null;
        target.mPromptLl = null;
        target.mPromptIv = null;

        // Both the click and the touch listener are removed from album_ll, because each captures
        // the activity.
        albumLlView.setOnClickListener(null);
        albumLlView.setOnTouchListener(null);
        albumLlView = null;
        addManualLlView.setOnClickListener(null);
        addManualLlView = null;
        notFoundTvView.setOnClickListener(null);
        notFoundTvView = null;
        lightLlView.setOnClickListener(null);
        lightLlView = null;

        // The parent's bindings are removed last, after this class's own.
        super.unbind();
    }
}
