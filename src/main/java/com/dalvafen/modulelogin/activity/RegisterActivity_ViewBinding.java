/*
 * Connects the views of a RegisterActivity layout to the activity's view fields and sends taps on
 * five of those views to the activity's click handlers. The two-argument constructor searches
 * under a source view for each required view, checks its type and stores it in the activity. For
 * each clickable view it keeps its own reference and attaches a DebouncingOnClickListener that
 * forwards the click to a target method. unbind undoes both steps and may run only once per
 * instance.
 */
package com.dalvafen.modulelogin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.modulelogin.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the bindings as already
     * released.
     */
    private RegisterActivity target;

    /**
     * Holds the confirm button so that unbind can detach its listener; the next four View fields
     * do the same for their own clickable views.
     */
    private View view2131492950;

    private View view2131493099;

    private View view2131492966;

    private View view2131493243;

    private View view2131492895;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity activity) {
        // Searches from the window's decor view, so every lookup covers the whole window; the
        // layout must already be set, because a missing required view makes the lookup fail.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        // One lookup serves both the field and the click handler, so the description names both
        // and makes any lookup error point at either use.
        view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'mRegisterBtn' and method 'onClickRegister'");
        // castView checks that the found view really is a Button before the cast, so a layout with
        // the wrong view type fails here rather than at a later cast.
        target.mRegisterBtn = Utils.castView(view, R.id.confirm_btn, "field 'mRegisterBtn'", Button.class);
        view2131492950 = view;
        // The debouncing listener drops taps that come in right after an earlier one, so a quick
        // double tap on confirm starts onClickRegister only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRegister(p0);
            }
        });
        // Plain field bindings like this one have no listener, so unbind only has to null them on
        // the activity.
        target.mUserNameEdt = Utils.findRequiredViewAsType(source, R.id.user_name_edt, "field 'mUserNameEdt'", EditText.class);
        target.mCheckTipIv = Utils.findRequiredViewAsType(source, R.id.check_tip_iv, "field 'mCheckTipIv'", ImageView.class);
        target.mTipsLl = Utils.findRequiredViewAsType(source, R.id.tips_ll, "field 'mTipsLl'", LinearLayout.class);
        target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'mTipsTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.now_login_ll, "field 'mLoginNowLl' and method 'onClickGoLogin'");
        target.mLoginNowLl = Utils.castView(view, R.id.now_login_ll, "field 'mLoginNowLl'", LinearLayout.class);
        view2131493099 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickGoLogin(p0);
            }
        });
        target.mUserProtocolLl = Utils.findRequiredViewAsType(source, R.id.user_protocol_ll, "field 'mUserProtocolLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.delete_user_fl, "field 'mDeleteFl' and method 'onClickDelete'");
        target.mDeleteFl = Utils.castView(view, R.id.delete_user_fl, "field 'mDeleteFl'", FrameLayout.class);
        view2131492966 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDelete(p0);
            }
        });
        target.mUserProtocolTv = Utils.findRequiredViewAsType(source, R.id.user_protocol_tv, "field 'mUserProtocolTv'", TextView.class);
        target.mUserProtocolIv = Utils.findRequiredViewAsType(source, R.id.user_protocol_iv, "field 'mUserProtocolIv'", ImageView.class);
        target.mNewLoginTv = Utils.findRequiredViewAsType(source, R.id.new_login_tv, "field 'mNewLoginTv'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
        target.mRegisterContentLl = Utils.findRequiredViewAsType(source, R.id.register_content_ll, "field 'mRegisterContentLl'", LinearLayout.class);
        target.mRegisterBottomLl = Utils.findRequiredViewAsType(source, R.id.register_bottom_ll, "field 'mRegisterBottomLl'", LinearLayout.class);
        target.mLogoIv = Utils.findRequiredViewAsType(source, R.id.logo_iv, "field 'mLogoIv'", ImageView.class);
        // This view and back_fl have a click handler but no activity field, so the private View
        // field is the only thing that keeps them for unbind.
        view = Utils.findRequiredView(source, R.id.user_protocol_fl, "method 'onClickUserPro'");
        view2131493243 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickUserPro(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_fl, "method 'onClickBack'");
        view2131492895 = view;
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
        RegisterActivity target = this.target;
        // A second unbind would have no target to clear, so it fails at once instead of quietly
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first means that a later call reaches the guard above even if the
        // steps below throw.
        this.target = null;

        // Nulling the activity's view fields lets the views be collected even while the activity
        // object is still referenced.
        target.mTitleTv = null;
        target.mRegisterBtn = null;
        target.mUserNameEdt = null;
        target.mCheckTipIv = null;
        target.mTipsLl = null;
        target.mTipsTv = null;
        target.mLoginNowLl = null;
        target.mUserProtocolLl = null;
        target.mDeleteFl = null;
        target.mUserProtocolTv = null;
        target.mUserProtocolIv = null;
        target.mNewLoginTv = null;
        target.mWebView = null;
        target.mRegisterContentLl = null;
        target.mRegisterBottomLl = null;
        target.mLogoIv = null;

        // Each anonymous listener holds the activity, so detaching it breaks the link from the
        // view back to the activity.
        view2131492950.setOnClickListener(null);
        view2131492950 = null;
        view2131493099.setOnClickListener(null);
        view2131493099 = null;
        view2131492966.setOnClickListener(null);
        view2131492966 = null;
        view2131493243.setOnClickListener(null);
        view2131493243 = null;
        view2131492895.setOnClickListener(null);
        view2131492895 = null;
    }
}
