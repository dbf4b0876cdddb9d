/*
 * Connects ProtocalActivity's annotated fields and its back click to views in the activity window.
 * Required views throw if the layout lacks them, while the frame lookup is optional and may leave
 * null. unbind nulls every field and detaches the listener, and it may run only once.
 */
package com.dalvafen.modulelogin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.modulelogin.R;

public class ProtocalActivity_ViewBinding implements Unbinder {
    private ProtocalActivity target;

    private View commonTitleBackFl;

    @UiThread
    public ProtocalActivity_ViewBinding(ProtocalActivity target) {
        // The decor view covers the whole window, so this constructor must run after
        // setContentView has inflated the layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProtocalActivity_ViewBinding(final ProtocalActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.protocal_title_tv, "field 'mTitleTv'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
        // An optional lookup returns null when the id is missing, which is why initBase checks
        // commonProtocalFl before restyling.
        target.commonProtocalFl = Utils.findOptionalViewAsType(source, R.id.common_protocal_fl, "field 'commonProtocalFl'", FrameLayout.class);
        target.commonTitleBackIv = Utils.findRequiredViewAsType(source, R.id.common_title_back_iv, "field 'commonTitleBackIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onClickBack'");
        commonTitleBackFl = view;
        // The debouncing listener lets only the first of several rapid taps reach onClickBack, so
        // finish is not requested repeatedly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProtocalActivity target = this.target;
        // Clearing target first makes a second unbind call fail with this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mWebView = null;
        target.commonProtocalFl = null;
        target.commonTitleBackIv = null;

        // Removing the listener drops the anonymous class that holds the activity, so the view no
        // longer references it.
        commonTitleBackFl.setOnClickListener(null);
        commonTitleBackFl = null;
    }
}
