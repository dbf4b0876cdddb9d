/*
 * Connects the views of a VerifyCodeActivity's layout to the activity's fields and click handlers,
 * and disconnects them again. The constructor looks up each view by id under a root view, casts it
 * to the widget type the field expects and assigns it to the activity. Clickable views are also
 * kept in private fields, and each gets a DebouncingOnClickListener that forwards to one of the
 * activity's handler methods. unbind undoes this: it nulls the activity's fields, detaches every
 * stored listener and refuses to run a second time.
 */
package com.dalvafen.modulelogin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.modulelogin.R;

public class VerifyCodeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; its null state is what marks the bindings as already
   * cleared.
   */
  private VerifyCodeActivity target;

  /**
   * This field and the six below keep each view that has a listener, so unbind can detach it;
   * field names are used as they stand.
   */
  private View view2131492950;

  private View view2131493253;

  private View view2131493255;

  private View view2131493112;

  private View view2131493002;

  private View view2131492895;

  private View view2131493099;

  @UiThread
  public VerifyCodeActivity_ViewBinding(VerifyCodeActivity target) {
    // The decor view is used as the lookup root, so the activity's content view must already be
    // set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyCodeActivity_ViewBinding(final VerifyCodeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted description if the id is absent from the layout
    // or the view is not of the given type.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentTv'", TextView.class);
    target.mVerifyCodeEdt = Utils.findRequiredViewAsType(source, R.id.verify_code_edt, "field 'mVerifyCodeEdt'", EditText.class);
    target.mPwdEdt = Utils.findRequiredViewAsType(source, R.id.password_edt, "field 'mPwdEdt'", EditText.class);
    target.mEnsurePwdEdt = Utils.findRequiredViewAsType(source, R.id.ensure_password_edt, "field 'mEnsurePwdEdt'", EditText.class);
    target.mVerifyCodeIv = Utils.findRequiredViewAsType(source, R.id.verify_code_iv, "field 'mVerifyCodeIv'", ImageView.class);
    target.mTipsLl = Utils.findRequiredViewAsType(source, R.id.tips_ll, "field 'mTipsLl'", LinearLayout.class);
    target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'mTipsTv'", TextView.class);
    target.mPwdIv = Utils.findRequiredViewAsType(source, R.id.password_iv, "field 'mPwdIv'", ImageView.class);
    target.mEnsurePwdIv = Utils.findRequiredViewAsType(source, R.id.ensure_password_iv, "field 'mEnsurePwdIv'", ImageView.class);
    target.mPwdTipsLl = Utils.findRequiredViewAsType(source, R.id.pwd_tips_ll, "field 'mPwdTipsLl'", LinearLayout.class);
    target.mPwdTipsTv = Utils.findRequiredViewAsType(source, R.id.pwd_tips_tv, "field 'mPwdTipsTv'", TextView.class);
    // The lookup and the cast are separate steps because this view is both a field and a click
    // target, and the error text names both.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'mConfirmBtn' and method 'onClickConfirm'");
    target.mConfirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'mConfirmBtn'", Button.class);
    // The view is stored before its listener is attached so that unbind can later find and detach
    // that listener.
    view2131492950 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap runs onClickConfirm only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm(p0);
      }
    });
    // Tapping either this layout or verify_tip_tv calls onClickVerifyCodeAgain, and the handler
    // can tell them apart by the id of the view it receives.
    view = Utils.findRequiredView(source, R.id.verify_code_ll, "field 'mReGetVerifyCodeLl' and method 'onClickVerifyCodeAgain'");
    target.mReGetVerifyCodeLl = Utils.castView(view, R.id.verify_code_ll, "field 'mReGetVerifyCodeLl'", LinearLayout.class);
    view2131493253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVerifyCodeAgain(p0);
      }
    });
    target.mReGetVerifyCodeTv = Utils.findRequiredViewAsType(source, R.id.verify_code_tv, "field 'mReGetVerifyCodeTv'", TextView.class);
    // Bound as a plain View with no cast, so any widget type with this id is accepted.
    target.mReGetVerifyCodeLine = Utils.findRequiredView(source, R.id.verify_code_line, "field 'mReGetVerifyCodeLine'");
    target.mSetPwdTipTv = Utils.findRequiredViewAsType(source, R.id.set_pwd_tip_tv, "field 'mSetPwdTipTv'", TextView.class);
    target.mNowLoginTv = Utils.findRequiredViewAsType(source, R.id.now_login_tv, "field 'mNowLoginTv'", TextView.class);
    target.mNowLoginView = Utils.findRequiredView(source, R.id.now_login_view, "field 'mNowLoginView'");
    view = Utils.findRequiredView(source, R.id.password_eye_iv, "field 'mPasswordEyeIv' and method 'onClickPasswordEye'");
    target.mPasswordEyeIv = Utils.castView(view, R.id.password_eye_iv, "field 'mPasswordEyeIv'", ImageView.class);
    view2131493112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The eye handlers take no arguments, so the view that was clicked is not passed on.
        target.onClickPasswordEye();
      }
    });
    view = Utils.findRequiredView(source, R.id.ensure_password_eye_iv, "field 'mEnsurePasswordEyeIv' and method 'onClickEnsurePasswordEye'");
    target.mEnsurePasswordEyeIv = Utils.castView(view, R.id.ensure_password_eye_iv, "field 'mEnsurePasswordEyeIv'", ImageView.class);
    view2131493002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEnsurePasswordEye();
      }
    });
    target.mLogoIv = Utils.findRequiredViewAsType(source, R.id.logo_iv, "field 'mLogoIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.verify_tip_tv, "field 'mVerifyTipTv' and method 'onClickVerifyCodeAgain'");
    target.mVerifyTipTv = Utils.castView(view, R.id.verify_tip_tv, "field 'mVerifyTipTv'", TextView.class);
    view2131493255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVerifyCodeAgain(p0);
      }
    });
    // Bound only for its click; the activity has no field for it, so unbind just detaches the
    // listener.
    view = Utils.findRequiredView(source, R.id.back_fl, "method 'onClickBack'");
    view2131492895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.now_login_ll, "method 'onClickGoLogin'");
    view2131493099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGoLogin(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyCodeActivity target = this.target;
    // A second unbind throws; the target is read and cleared first, so this check catches a
    // repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, and any use of them after
    // unbind reads null.
    target.mTitleTv = null;
    target.mContentTv = null;
    target.mVerifyCodeEdt = null;
    target.mPwdEdt = null;
    target.mEnsurePwdEdt = null;
    target.mVerifyCodeIv = null;
    target.mTipsLl = null;
    target.mTipsTv = null;
    target.mPwdIv = null;
    target.mEnsurePwdIv = null;
    target.mPwdTipsLl = null;
    target.mPwdTipsTv = null;
    target.mConfirmBtn = null;
    target.mReGetVerifyCodeLl = null;
    target.mReGetVerifyCodeTv = null;
    target.mReGetVerifyCodeLine = null;
    target.mSetPwdTipTv = null;
    target.mNowLoginTv = null;
    target.mNowLoginView = null;
    target.mPasswordEyeIv = null;
    target.mEnsurePasswordEyeIv = null;
    target.mLogoIv = null;
    target.mVerifyTipTv = null;

    // Each listener captures the activity, so removing it stops the views from keeping the
    // activity reachable.
    view2131492950.setOnClickListener(null);
    view2131492950 = null;
    view2131493253.setOnClickListener(null);
    view2131493253 = null;
    view2131493112.setOnClickListener(null);
    view2131493112 = null;
    view2131493002.setOnClickListener(null);
    view2131493002 = null;
    view2131493255.setOnClickListener(null);
    view2131493255 = null;
    view2131492895.setOnClickListener(null);
    view2131492895 = null;
    view2131493099.setOnClickListener(null);
    view2131493099 = null;
  }
}
