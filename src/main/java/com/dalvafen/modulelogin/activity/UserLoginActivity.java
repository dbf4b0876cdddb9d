/*
 * Every way into the app ends in startMainAct, which opens the home screen and closes this one.
 * The password login caches the session in UserCache and records the account in the phone's list.
 * The experience mode switches OpenAPIManager to the local API. The web and WeChat logins return
 * through mWXLoginListener, which is registered in onCreate and removed in onDestroy only while it
 * is still this screen's. Server answers arrive through runOnUiThread, and a finishing screen
 * ignores them. mIsRememberPwd is written to UserCache on each toggle and decides whether the
 * password is stored.
 */
package com.dalvafen.modulelogin.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.http.pojo.user.UsualLoginUserInfo;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.R2;
import com.dalvafen.modulelogin.adapter.UsualLoginUserAdapter;
import com.dalvafen.modulelogin.dialog.UsualLoginUserPopupWindow;
import com.dalvafen.modulelogin.event.WXLoginEvent;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.commonutils.utils.ServerErrorCodeToString;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 说明：账号登录界面
 * <p>
 * Logs in with account and password, keeps the password when asked to, offers the accounts that
 * logged in on this phone, the experience (local) mode, forgotten password, register, and the
 * web and WeChat logins, whose result comes back through {@link WXLoginEvent}.
 */
@Route("com.dalvafen.modulelogin.activity.UserLoginActivity")
public class UserLoginActivity extends BaseThemeActivity {

    /**
     * Extra naming the class of the screen that opens the login or the register screen (the
     * splash, the register screen, or this one).
     */
    public static final String BUNDLE_KEY_FROM_CLASS = "from_register_class_key";

    /**
     * Router paths of the screens this one opens.
     */
    private static final String ROUTE_MAIN = "com.bravora.modulemain.activity.MainActivity";
    private static final String ROUTE_REGISTER = "com.dalvafen.modulelogin.activity.RegisterActivity";
    private static final String ROUTE_VERIFY_CODE = "com.dalvafen.modulelogin.activity.VerifyCodeActivity";
    private static final String ROUTE_THIRD_LOGIN = "com.dalvafen.modulelogin.activity.ThirdLoginActivity";

    /**
     * How many accounts the phone keeps in its list of logged-in users.
     */
    static final int MAX_LOGIN_USER_COUNT = 7;
    /**
     * UserCache login type of an account login (1 is WeChat, 2 the web login).
     */
    private static final int LOGIN_TYPE_ACCOUNT = 0;
    /**
     * UserCache login mode: 0 the experience mode, 1 an account login; the web and WeChat logins
     * record the mode their event hands over.
     */
    static final int LOGIN_MODE_EXPERIENCE = 0;
    private static final int LOGIN_MODE_ACCOUNT = 1;

    @BindView(R2.id.login_rl)
    RelativeLayout mLoginRl;
    @BindView(R2.id.user_register_tv)
    TextView mRegisterTv;
    @BindView(R2.id.pwd_tips_tv)
    TextView mPwdTipsTv;
    @BindView(R2.id.user_name_edt)
    EditText mUserNameEdt;
    @BindView(R2.id.user_pwd_edt)
    EditText mUserPwdEdt;
    @BindView(R2.id.password_eye_iv)
    ImageView mPwdEyeIv;
    @BindView(R2.id.confirm_btn)
    Button mLoginBtn;
    @BindView(R2.id.remember_password_ll)
    LinearLayout mRememberPasswordLl;
    @BindView(R2.id.remember_password_iv)
    ImageView mRememberPasswordIv;
    @BindView(R2.id.remember_password_tv)
    TextView mRememberPasswordTv;
    @BindView(R2.id.try_one_down_tv)
    TextView mExperienceTv;
    @BindView(R2.id.delete_user_iv)
    ImageView mDeleteUserIv;
    @BindView(R2.id.usual_user_iv)
    ImageView mUsualUserIv;
    @BindView(R2.id.delete_pwd_iv)
    ImageView mDeletePwdIv;
    @BindView(R2.id.user_login_title_tv)
    TextView mLoginTitleTv;
    @BindView(R2.id.user_login_logo_iv)
    ImageView mLoginLogoIv;
    @BindView(R2.id.user_login_forget_pwd_tv)
    TextView mLoginForgetPwdTv;
    @BindView(R2.id.user_login_register_tv)
    TextView mLoginRegisterTv;
    @BindView(R2.id.user_login_type_other_login_tv)
    TextView mOtherTypeLoginTv;
    @BindView(R2.id.other_login_ll)
    LinearLayout mOtherLoginLl;
    @BindView(R2.id.third_login_recycler_view)
    JARecyclerView mThirdRecyclerView;

    /**
     * Set in onCreate before initView. All login paths write the session through it.
     */
    private UserCache mUserCache;
    /**
     * Created once in initView and shared by the login and reset code requests; onDestroy
     * dismisses it if it is still showing.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Recreated each time the account list opens, and kept so a second tap or onDestroy can
     * dismiss it.
     */
    private UsualLoginUserPopupWindow mUsualUserPopupWindow;
    /**
     * Loaded from UserCache in initView. It decides what handleLoginSuccess stores as the
     * password.
     */
    private boolean mIsRememberPwd;

    /**
     * Called on the main thread by the web login (5) and the WeChat login (4) once the session
     * is cached; the value is kept as the login mode.
     */
    private final WXLoginEvent.WXLoginListener mWXLoginListener = new WXLoginEvent.WXLoginListener() {
        @Override
        public void wxLoginSuccessCallback(int loginMode) {
            // An event arriving after the screen began finishing is ignored, so the home screen is
            // not opened twice.
            if (isFinishing()) {
                return;
            }
            mUserCache.setUserLoginMode(loginMode);
            // As with a password login, the local API is switched off before the home screen
            // opens.
            OpenAPIManager.getInstance().enableLocalAPI(false);
            startMainAct();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_user_login);
        ButterKnife.bind(this);
        // The cache must be set before initView, which reads the last account from it.
        mUserCache = UserCache.getInstance();
        initView();
        initThirdLogin();
        // Registered after the views are ready, because a web or WeChat login may report back at
        // any time after this.
        WXLoginEvent.getInstance().setWXLoginListener(mWXLoginListener);
    }

    @Override
    protected void onDestroy() {
        // Only this screen's own listener is taken away; a newer login screen may have set its own.
        if (WXLoginEvent.getInstance().getWXLoginListener() == mWXLoginListener) {
            WXLoginEvent.getInstance().setWXLoginListener(null);
        }
        // Open windows are dismissed so they do not outlive the activity's window.
        if (mUsualUserPopupWindow != null && mUsualUserPopupWindow.isShowing()) {
            mUsualUserPopupWindow.dismiss();
        }
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        super.onDestroy();
    }

    private void initView() {
        mUserPwdEdt.setHint(getSourceString(SrcStringManager.SRC_enter_your_password));
        // One dialog serves every request on this screen; each answer dismisses it.
        mLoadingDialog = new LoadingDialog(this);

        // The last account shows again; its password only when the user asked to keep it.
        mIsRememberPwd = mUserCache.isUserRememberPassword();
        updateRememberIcon();
        mUserNameEdt.setText(mUserCache.getUserName());
        // Puts the cursor at the end of the restored name.
        mUserNameEdt.setSelection(mUserNameEdt.getText().length());
        if (mIsRememberPwd) {
            mUserPwdEdt.setText(mUserCache.getUserPassword());
        }
        // The password always starts masked, matching the hide icon. onClickPwdEyeIv compares
        // against this same shared instance.
        mUserPwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mPwdEyeIv.setImageResource(R.mipmap.icon_login_hide);
        // The clear icons are set by hand because the watchers are added only below, after the
        // restored text was set.
        mDeleteUserIv.setVisibility(mUserNameEdt.getText().length() > 0 ? View.VISIBLE : View.GONE);
        mDeletePwdIv.setVisibility(mUserPwdEdt.getText().length() > 0 ? View.VISIBLE : View.GONE);

        // Each field gets its own watcher tied to its own clear icon.
        mUserNameEdt.addTextChangedListener(new FieldWatcher(mDeleteUserIv));
        mUserPwdEdt.addTextChangedListener(new FieldWatcher(mDeletePwdIv));
    }

    /**
     * The other ways in: the web login always, WeChat only when the app has a WeChat app id.
     */
    private void initThirdLogin() {
        List<ThirdLoginItem> items = new ArrayList<>();
        items.add(new ThirdLoginItem(ThirdLoginItem.TYPE_WEB, R.mipmap.icon_login_third_web,
                getString(R.string.login_ui_web_login)));
        // An empty app id leaves WeChat out. The web item is always added, so the row still shows.
        if (!TextUtils.isEmpty(ApplicationHelper.WECHAT_APP_ID)) {
            items.add(new ThirdLoginItem(ThirdLoginItem.TYPE_WECHAT, R.mipmap.icon_login_third_wechat,
                    getString(R.string.login_ui_wechat_login)));
        }
        mThirdRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mThirdRecyclerView.setAdapter(new ThirdLoginAdapter(items));
        mOtherLoginLl.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @OnClick(R2.id.confirm_btn)
    void onClickLogin(View view) {
        // The name is trimmed but the password is sent as typed, so leading or trailing spaces
        // count.
        final String userName = mUserNameEdt.getText().toString().trim();
        final String password = mUserPwdEdt.getText().toString();
        // Only emptiness is checked here; the server judges the name and password.
        if (TextUtils.isEmpty(userName)) {
            showTips(getSourceString(SrcStringManager.SRC_register_error_numberFormatFail));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showTips(getSourceString(SrcStringManager.SRC_enter_your_password));
            return;
        }
        // A new attempt hides the old tip and shows the loading dialog until the answer comes.
        hideTips();
        mLoadingDialog.show();
        OpenAPIManager.getInstance().getUserController().login(userName, password, LoginUserInfo.class,
                new JAResultListener<Integer, LoginUserInfo>() {
                    @Override
                    public void onResultBack(final Integer code, final LoginUserInfo info, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A finishing screen skips the answer, and onDestroy dismisses its
                                // dialog.
                                if (isFinishing()) {
                                    return;
                                }
                                mLoadingDialog.dismiss();
                                // Code 1 with a body is success, since the token and expiry come
                                // from that body. Code -2 with a body shows the server's error
                                // text in the tip line. Any other answer shows the network toast.
                                if (code == 1 && info != null) {
                                    handleLoginSuccess(userName, password, info);
                                } else if (code == -2 && info != null) {
                                    showTips(ServerErrorCodeToString.getBackString(UserLoginActivity.this, info.getError()));
                                } else {
                                    Toast.makeText(UserLoginActivity.this,
                                            getSourceString(SrcStringManager.SRC_network_anomalies), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Caches the session the way a later start reads it (SplashActivity.hasValidSession), keeps the
     * account in the phone's list and opens the home screen.
     */
    private void handleLoginSuccess(String userName, String password, LoginUserInfo info) {
        mUserCache.setUserName(userName);
        // Without remember, an empty password is stored, so the next start shows none.
        mUserCache.setUserPassword(mIsRememberPwd ? password : "");
        mUserCache.setAccessToken(info.getAccess_token());
        // Expiry in absolute epoch seconds, while the last time is kept in milliseconds.
        mUserCache.setExpireIn(info.getExpires_in() + System.currentTimeMillis() / 1000);
        mUserCache.setLoginType(LOGIN_TYPE_ACCOUNT);
        mUserCache.setLastTime(System.currentTimeMillis());
        mUserCache.setUserLoginMode(LOGIN_MODE_ACCOUNT);
        // The account joins the phone's list with its password only when remembered.
        // MAX_LOGIN_USER_COUNT is passed as the list's limit, and no listener waits for the
        // result.
        OpenAPIManager.getInstance().getUserController().addLoginUser(userName,
                mIsRememberPwd ? password : null, MAX_LOGIN_USER_COUNT, BaseInfo.class, null);
        // An account session uses the server API, so the local API is off before the home screen
        // opens.
        OpenAPIManager.getInstance().enableLocalAPI(false);
        startMainAct();
    }

    private void startMainAct() {
        // finish follows the route, so the login screen is not left below the home screen.
        Router.build(ROUTE_MAIN).go(this);
        finish();
    }

    @OnClick(R2.id.remember_password_ll)
    void onRememberClicked() {
        mIsRememberPwd = !mIsRememberPwd;
        // The choice is stored at once, so it holds for the next start even if no login follows.
        mUserCache.setUserRememberPassword(mIsRememberPwd);
        updateRememberIcon();
    }

    private void updateRememberIcon() {
        mRememberPasswordIv.setImageResource(mIsRememberPwd ? R.mipmap.icon_login_checked : R.mipmap.icon_login_unchecked);
    }

    /**
     * Experience mode: the app runs on the local API without an account, as the splash does for
     * a service-map link.
     */
    @OnClick(R2.id.try_one_down_tv)
    void onClickExperience() {
        // Only the time and mode are written. No token or user name is set or cleared here, so
        // whatever an earlier login cached stays.
        mUserCache.setLastTime(System.currentTimeMillis());
        OpenAPIManager.getInstance().enableLocalAPI(true);
        mUserCache.setUserLoginMode(LOGIN_MODE_EXPERIENCE);
        startMainAct();
    }

    @OnClick(R2.id.password_eye_iv)
    void onClickPwdEyeIv(View view) {
        // The identity check works because each transformation class hands out one shared
        // instance. The masked state is swapped for plain text, and plain text back to masked.
        if (mUserPwdEdt.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
            mUserPwdEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mPwdEyeIv.setImageResource(R.mipmap.icon_login_show);
        } else {
            mUserPwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mPwdEyeIv.setImageResource(R.mipmap.icon_login_hide);
        }
        // Changing the transformation moves the cursor, so it is put back at the end.
        mUserPwdEdt.setSelection(mUserPwdEdt.getText().length());
    }

    @OnClick(R2.id.delete_user_iv)
    void onClickDeleteUserText(View view) {
        mUserNameEdt.setText("");
    }

    @OnClick(R2.id.delete_pwd_iv)
    void onClickDeletePwdText(View view) {
        mUserPwdEdt.setText("");
    }

    /**
     * Opens the list of accounts that logged in on this phone under the user name row; nothing
     * opens while the list is empty.
     */
    @OnClick(R2.id.usual_user_iv)
    void onClickUsualUser(View view) {
        List<UsualLoginUserInfo> users = OpenAPIManager.getInstance().getUserController().getLoginUsers();
        // A null or empty account list opens nothing.
        if (users == null || users.isEmpty()) {
            return;
        }
        // A tap while the list shows closes it, so the icon toggles the window.
        if (mUsualUserPopupWindow != null && mUsualUserPopupWindow.isShowing()) {
            mUsualUserPopupWindow.dismiss();
            return;
        }
        // A new window each time, so the list always shows the accounts as they are now.
        mUsualUserPopupWindow = new UsualLoginUserPopupWindow(this, mLoginRl);
        mUsualUserPopupWindow.setItemData(users);
        mUsualUserPopupWindow.setItemListener(new UsualLoginUserAdapter.OnItemOperationListener() {
            @Override
            public void onItemUpdate(UsualLoginUserInfo entryInfo, boolean isNewEntry) {
            }

            @Override
            public void onItemClicked(UsualLoginUserInfo entryInfo) {
                // Choosing an account fills both fields. An account saved without a password
                // leaves the password field empty.
                mUserNameEdt.setText(entryInfo.getName());
                mUserNameEdt.setSelection(mUserNameEdt.getText().length());
                String password = entryInfo.getPassword();
                mUserPwdEdt.setText(password == null ? "" : password);
                hideTips();
                mUsualUserPopupWindow.dismiss();
            }

            @Override
            public void onItemRemove(UsualLoginUserInfo entryInfo) {
                // The account leaves the phone's list before the window's own copy is updated.
                OpenAPIManager.getInstance().getUserController().deleteLoginUser(entryInfo.getName());
                // The fields are emptied when they show the account just removed.
                if (TextUtils.equals(entryInfo.getName(), mUserNameEdt.getText().toString().trim())) {
                    mUserNameEdt.setText("");
                    mUserPwdEdt.setText("");
                }
                // When removeItemData returns null, the window is closed.
                if (mUsualUserPopupWindow.removeItemData(entryInfo) == null) {
                    mUsualUserPopupWindow.dismiss();
                }
            }
        });
        // The window opens anchored to the account list icon.
        mUsualUserPopupWindow.show(mUsualUserIv);
    }

    /**
     * A reset code goes to the account in the user name field, then the verify code screen sets
     * the new password.
     */
    @OnClick(R2.id.user_login_forget_pwd_tv)
    void onClickForgetPwd(View view) {
        final String userName = mUserNameEdt.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            // Without a name there is no account to send the code to, so a tip asks for one.
            showTips(getSourceString(SrcStringManager.SRC_input_number_get_code));
            return;
        }
        hideTips();
        mLoadingDialog.show();
        // As in registering, the phone check tells the server which kind of account the name is.
        boolean isPhoneNumber = RegularUtil.isMobilePhoneNumber(userName);
        OpenAPIManager.getInstance().getUserController().getResetPwdVerifyCode(userName, isPhoneNumber,
                LoginUserInfo.class, new JAResultListener<Integer, LoginUserInfo>() {
                    @Override
                    public void onResultBack(final Integer code, final LoginUserInfo info, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isFinishing()) {
                                    return;
                                }
                                mLoadingDialog.dismiss();
                                // Code 1 opens the verify code screen in reset mode (register flag
                                // false) for this account. Errors are handled the same way as in
                                // the login.
                                if (code == 1) {
                                    Router.build(ROUTE_VERIFY_CODE)
                                            .with(VerifyCodeActivity.BUNDLE_KEY_USER_NAME, userName)
                                            .with(VerifyCodeActivity.BUNDLE_KEY_IS_REGISTER_ACT, false)
                                            .go(UserLoginActivity.this);
                                } else if (code == -2 && info != null) {
                                    showTips(ServerErrorCodeToString.getBackString(UserLoginActivity.this, info.getError()));
                                } else {
                                    Toast.makeText(UserLoginActivity.this,
                                            getSourceString(SrcStringManager.SRC_network_anomalies), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * The register screen is told that it was opened from here, so its "now login" comes back.
     */
    @OnClick({R2.id.user_register_tv, R2.id.user_login_register_tv})
    void onClickRegister(View view) {
        // Passing this class name lets the register screen's now-login link just close, instead of
        // stacking another login screen.
        Router.build(ROUTE_REGISTER)
                .with(BUNDLE_KEY_FROM_CLASS, UserLoginActivity.class.getName())
                .go(this);
    }

    private void onClickThirdLogin(ThirdLoginItem item) {
        // The web login opens its own screen, and its result comes back through WXLoginEvent like
        // WeChat's.
        if (item.type == ThirdLoginItem.TYPE_WEB) {
            Router.build(ROUTE_THIRD_LOGIN).go(this);
        } else if (item.type == ThirdLoginItem.TYPE_WECHAT) {
            // The WeChat app answers WXEntryActivity, which reports back through WXLoginEvent.
            IWXAPI api = ApplicationHelper.getInstance().getWXApi();
            // Without a WeChat API object the tap does nothing.
            if (api == null) {
                return;
            }
            SendAuth.Req req = new SendAuth.Req();
            // The scope asks for user-info authorization, and the state value comes back with the
            // answer.
            req.scope = "snsapi_userinfo";
            req.state = "login";
            api.sendReq(req);
        }
    }

    private void showTips(String message) {
        mPwdTipsTv.setText(message);
        mPwdTipsTv.setVisibility(View.VISIBLE);
    }

    private void hideTips() {
        mPwdTipsTv.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows a field's clear icon while the field has text, and takes the last message away once
     * the user types again.
     */
    private class FieldWatcher implements TextWatcher {

        private final View mClearView;

        FieldWatcher(View clearView) {
            mClearView = clearView;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // This hides the shared tip line whichever field changed.
            mClearView.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            hideTips();
        }
    }

    private static class ThirdLoginItem {
        static final int TYPE_WEB = 0;
        static final int TYPE_WECHAT = 1;

        /**
         * type picks the action in onClickThirdLogin; iconRes and name are what the row shows.
         */
        final int type;
        final int iconRes;
        final String name;

        ThirdLoginItem(int type, int iconRes, String name) {
            this.type = type;
            this.iconRes = iconRes;
            this.name = name;
        }
    }

    private class ThirdLoginAdapter extends RecyclerView.Adapter<ThirdLoginAdapter.ItemHolder> {

        private final List<ThirdLoginItem> mItems;

        ThirdLoginAdapter(List<ThirdLoginItem> items) {
            mItems = items;
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated with attachToRoot false, because the RecyclerView adds the view
            // itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.login_item_third_login, parent, false);
            return new ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            final ThirdLoginItem item = mItems.get(position);
            holder.iconIv.setImageResource(item.iconRes);
            holder.nameTv.setText(item.name);
            // The click listener is set on every bind, because a recycled holder may show another
            // item.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickThirdLogin(item);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }

        class ItemHolder extends RecyclerView.ViewHolder {
            final ImageView iconIv;
            final TextView nameTv;

            ItemHolder(View itemView) {
                super(itemView);
                // The holder looks up its two views once, so each bind only sets their content.
                iconIv = itemView.findViewById(R.id.item_third_login_iv);
                nameTv = itemView.findViewById(R.id.item_third_login_tv);
            }
        }
    }
}
