/*
 * Connects DoorbellDisplayActivity's annotated fields and click methods to views found under a
 * root view. The constructor looks up each required view by id, casts it into the target's field,
 * and attaches debouncing click listeners for onClickHangUpFl, onClickTalkFl and onClickVoiceFl.
 * It keeps the clicked views so unbind can clear every field, detach those listeners and drop the
 * target; unbind works only once.
 */
package com.bravora.modulemain.mvpdisplay.activity;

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

import com.app.jagles.view.JAGLSurfaceView;
import com.bravora.modulemain.R;

public class DoorbellDisplayActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind then throws.
     */
    private DoorbellDisplayActivity target;
    /**
     * These three fields hold the clicked views so unbind can remove their listeners.
     */
    private View view7f0c009b;
    private View view7f0c009f;
    private View view7f0c009a;

    @UiThread
    public DoorbellDisplayActivity_ViewBinding(DoorbellDisplayActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DoorbellDisplayActivity_ViewBinding(final DoorbellDisplayActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has a different type,
        // naming the field in the message.
        target.mDisplay = Utils.findRequiredViewAsType(source, R.id.display_view, "field 'mDisplay'", JAGLSurfaceView.class);
        target.mDisplayDoorBellLayoutLl = Utils.findRequiredViewAsType(source, R.id.display_door_bell_ll, "field 'mDisplayDoorBellLayoutLl'", LinearLayout.class);
        target.mTalkIv = Utils.findRequiredViewAsType(source, R.id.display_door_bell_talk_iv, "field 'mTalkIv'", ImageView.class);
        target.mVoiceIv = Utils.findRequiredViewAsType(source, R.id.display_door_bell_voice_iv, "field 'mVoiceIv'", ImageView.class);

        // The hang-up view is both a field and a click target, so it is found once and then cast.
        View view = Utils.findRequiredView(source, R.id.display_door_bell_hang_up_iv, "field 'mHandUpIv' and method 'onClickHangUpFl'");
        target.mHandUpIv = Utils.castView(view, R.id.display_door_bell_hang_up_iv, "field 'mHandUpIv'", ImageView.class);
        view7f0c009b = view;
        // DebouncingOnClickListener ignores a repeat click that arrives before its re-enable runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickHangUpFl(p0);
            }
        });
        target.mTalkingLl = Utils.findRequiredViewAsType(source, R.id.display_door_bell_talking_fl, "field 'mTalkingLl'", FrameLayout.class);
        target.mTalkingTv = Utils.findRequiredViewAsType(source, R.id.display_door_bell_talking_tv, "field 'mTalkingTv'", TextView.class);

        View view2 = Utils.findRequiredView(source, R.id.display_door_bell_talk_fl, "field 'mTalkLl' and method 'onClickTalkFl'");
        target.mTalkLl = Utils.castView(view2, R.id.display_door_bell_talk_fl, "field 'mTalkLl'", FrameLayout.class);
        view7f0c009a = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTalkFl(p0);
            }
        });

        // The voice frame is bound only to a click method, so no field receives it.
        View view3 = Utils.findRequiredView(source, R.id.display_door_bell_voice_fl, "method 'onClickVoiceFl'");
        view7f0c009f = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickVoiceFl(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DoorbellDisplayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDisplay = null;
        target.mDisplayDoorBellLayoutLl = null;
        target.mTalkIv = null;
        target.mVoiceIv = null;
        target.mHandUpIv = null;
        target.mTalkingLl = null;
        target.mTalkingTv = null;
        target.mTalkLl = null;

        // Removing the listeners drops their references to the target activity.
        view7f0c009b.setOnClickListener(null);
        view7f0c009b = null;
        view7f0c009a.setOnClickListener(null);
        view7f0c009a = null;
        view7f0c009f.setOnClickListener(null);
        view7f0c009f = null;
    }
}
