/*
 * Binds UserLoginActivity's view fields to the views found by id under a root view, and wires its
 * click handlers. Each clickable view is first found, then cast into its field and given a
 * DebouncingOnClickListener that calls the matching method on the activity. These views are also
 * kept in this object's own fields so that unbind can detach their listeners. unbind clears every
 * field on the activity and here, and may run only once.
 */
package com.dalvafen.modulelogin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.modulelogin.R;
import com.bravora.commonutils.weight.JARecyclerView;

public class UserLoginActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private UserLoginActivity target;

  /**
   * Each of these view fields holds a view that got a click listener, kept only so unbind can
   * remove it.
   */
  private View view2131492950;

  private View view2131492965;

  private View view2131492967;

  private View view2131493112;

  private View view2131493140;

  private View view2131493232;

  private View view2131493237;

  private View view2131493239;

  private View view2131493248;

  private View view2131493249;

  @UiThread
  public UserLoginActivity_ViewBinding(UserLoginActivity target) {
    // Uses the window's decor view as the root so that any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserLoginActivity_ViewBinding(final UserLoginActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the quoted field when the id is absent or
    // the view has another type.
    target.mLoginRl = Utils.findRequiredViewAsType(source, R.id.login_rl, "field 'mLoginRl'", RelativeLayout.class);
    // Looked up and cast in two steps because the same view both fills a field and receives a
    // listener; the message names both for errors.
    view = Utils.findRequiredView(source, R.id.user_register_tv, "field 'mRegisterTv' and method 'onClickRegister'");
    target.mRegisterTv = Utils.castView(view, R.id.user_register_tv, "field 'mRegisterTv'", TextView.class);
    view2131493248 = view;
    // The debouncing listener collapses rapid repeat taps, then passes the tapped view to the
    // activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegister(p0);
      }
    });
    target.mPwdTipsTv = Utils.findRequiredViewAsType(source, R.id.pwd_tips_tv, "field 'mPwdTipsTv'", TextView.class);
    target.mUserNameEdt = Utils.findRequiredViewAsType(source, R.id.user_name_edt, "field 'mUserNameEdt'", EditText.class);
    target.mUserPwdEdt = Utils.findRequiredViewAsType(source, R.id.user_pwd_edt, "field 'mUserPwdEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.password_eye_iv, "field 'mPwdEyeIv' and method 'onClickPwdEyeIv'");
    target.mPwdEyeIv = Utils.castView(view, R.id.password_eye_iv, "field 'mPwdEyeIv'", ImageView.class);
    view2131493112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPwdEyeIv(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'mLoginBtn' and method 'onClickLogin'");
    target.mLoginBtn = Utils.castView(view, R.id.confirm_btn, "field 'mLoginBtn'", Button.class);
    view2131492950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remember_password_ll, "field 'mRememberPasswordLl' and method 'onRememberClicked'");
    target.mRememberPasswordLl = Utils.castView(view, R.id.remember_password_ll, "field 'mRememberPasswordLl'", LinearLayout.class);
    view2131493140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onRememberClicked takes no argument, so the tapped view is not passed on.
        target.onRememberClicked();
      }
    });
    target.mRememberPasswordIv = Utils.findRequiredViewAsType(source, R.id.remember_password_iv, "field 'mRememberPasswordIv'", ImageView.class);
    target.mRememberPasswordTv = Utils.findRequiredViewAsType(source, R.id.remember_password_tv, "field 'mRememberPasswordTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.try_one_down_tv, "field 'mExperienceTv' and method 'onClickExperience'");
    target.mExperienceTv = Utils.castView(view, R.id.try_one_down_tv, "field 'mExperienceTv'", TextView.class);
    view2131493232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickExperience();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_user_iv, "field 'mDeleteUserIv' and method 'onClickDeleteUserText'");
    target.mDeleteUserIv = Utils.castView(view, R.id.delete_user_iv, "field 'mDeleteUserIv'", ImageView.class);
    view2131492967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDeleteUserText(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.usual_user_iv, "field 'mUsualUserIv' and method 'onClickUsualUser'");
    target.mUsualUserIv = Utils.castView(view, R.id.usual_user_iv, "field 'mUsualUserIv'", ImageView.class);
    view2131493249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUsualUser(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_pwd_iv, "field 'mDeletePwdIv' and method 'onClickDeletePwdText'");
    target.mDeletePwdIv = Utils.castView(view, R.id.delete_pwd_iv, "field 'mDeletePwdIv'", ImageView.class);
    view2131492965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDeletePwdText(p0);
      }
    });
    target.mLoginTitleTv = Utils.findRequiredViewAsType(source, R.id.user_login_title_tv, "field 'mLoginTitleTv'", TextView.class);
    target.mLoginLogoIv = Utils.findRequiredViewAsType(source, R.id.user_login_logo_iv, "field 'mLoginLogoIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.user_login_forget_pwd_tv, "field 'mLoginForgetPwdTv' and method 'onClickForgetPwd'");
    target.mLoginForgetPwdTv = Utils.castView(view, R.id.user_login_forget_pwd_tv, "field 'mLoginForgetPwdTv'", TextView.class);
    view2131493237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForgetPwd(p0);
      }
    });
    // This view and user_register_tv both route to onClickRegister.
    view = Utils.findRequiredView(source, R.id.user_login_register_tv, "field 'mLoginRegisterTv' and method 'onClickRegister'");
    target.mLoginRegisterTv = Utils.castView(view, R.id.user_login_register_tv, "field 'mLoginRegisterTv'", TextView.class);
    view2131493239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegister(p0);
      }
    });
    // These views only fill fields and get no handler.
    target.mOtherTypeLoginTv = Utils.findRequiredViewAsType(source, R.id.user_login_type_other_login_tv, "field 'mOtherTypeLoginTv'", TextView.class);
    target.mOtherLoginLl = Utils.findRequiredViewAsType(source, R.id.other_login_ll, "field 'mOtherLoginLl'", LinearLayout.class);
    target.mThirdRecyclerView = Utils.findRequiredViewAsType(source, R.id.third_login_recycler_view, "field 'mThirdRecyclerView'", JARecyclerView.class);
  }

  /**
   * Subclasses overriding unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserLoginActivity target = this.target;
    // A second call throws; target is cleared before any field so this check guards the rest.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references once unbound.
    target.mLoginRl = null;
    target.mRegisterTv = null;
    target.mPwdTipsTv = null;
    target.mUserNameEdt = null;
    target.mUserPwdEdt = null;
    target.mPwdEyeIv = null;
    target.mLoginBtn = null;
    target.mRememberPasswordLl = null;
    target.mRememberPasswordIv = null;
    target.mRememberPasswordTv = null;
    target.mExperienceTv = null;
    target.mDeleteUserIv = null;
    target.mUsualUserIv = null;
    target.mDeletePwdIv = null;
    target.mLoginTitleTv = null;
    target.mLoginLogoIv = null;
    target.mLoginForgetPwdTv = null;
    target.mLoginRegisterTv = null;
    target.mOtherTypeLoginTv = null;
    target.mOtherLoginLl = null;
    target.mThirdRecyclerView = null;

    // Removing each listener keeps these views from holding listeners that reference the activity.
    view2131493248.setOnClickListener(null);
    view2131493248 = null;
    view2131493112.setOnClickListener(null);
    view2131493112 = null;
    view2131492950.setOnClickListener(null);
    view2131492950 = null;
    view2131493140.setOnClickListener(null);
    view2131493140 = null;
    view2131493232.setOnClickListener(null);
    view2131493232 = null;
    view2131492967.setOnClickListener(null);
    view2131492967 = null;
    view2131493249.setOnClickListener(null);
    view2131493249 = null;
    view2131492965.setOnClickListener(null);
    view2131492965 = null;
    view2131493237.setOnClickListener(null);
    view2131493237 = null;
    view2131493239.setOnClickListener(null);
    view2131493239 = null;
  }
}
