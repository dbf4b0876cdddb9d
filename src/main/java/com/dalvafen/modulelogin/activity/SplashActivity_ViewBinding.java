/*
 * Binds the splash screen's skip text and background image to SplashActivity's fields and sends
 * taps on each one to its click handler. The views are found under a source view, which for an
 * activity is its decor view, and stored in the activity. Each view gets a debouncing click
 * listener and is also kept in a private field so that unbind can detach the listener later.
 */
package com.dalvafen.modulelogin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.modulelogin.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    private View view2131493178;

    private View view2131493184;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public SplashActivity_ViewBinding(final SplashActivity target, View source) {
        this.target = target;

        View view;
        // A single lookup fills the mSkipTv field and also carries the skip handler, so the
        // description names both.
        view = Utils.findRequiredView(source, R.id.skip_tv, "field 'mSkipTv' and method 'onClickSkip'");
        target.mSkipTv = Utils.castView(view, R.id.skip_tv, "field 'mSkipTv'", TextView.class);
        view2131493178 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSkip(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.splash_bg_iv, "field 'mBackgroundIv' and method 'onADClicked'");
        target.mBackgroundIv = Utils.castView(view, R.id.splash_bg_iv, "field 'mBackgroundIv'", ImageView.class);
        view2131493184 = view;
        // A tap on the background goes to onADClicked, which acts only when an advert link is set.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onADClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        // unbind works only once; a second call finds no target and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSkipTv = null;
        target.mBackgroundIv = null;

        // Detaching the listeners removes the views' references to the activity that the anonymous
        // classes hold.
        view2131493178.setOnClickListener(null);
        view2131493178 = null;
        view2131493184.setOnClickListener(null);
        view2131493184 = null;
    }
}
