/*
 * Turns the account field and the agreement tick into one register code request. The agreement
 * line is a single spannable text whose two policy names each route to the protocol screen with
 * their own type. mIsRequesting lets only one request run at a time and is cleared when the answer
 * is handled on the UI thread. Format, agreement and server errors share one tip row, and editing
 * the account hides it again. mFromClass decides whether "now login" must open a login screen or
 * can simply close this one.
 */
package com.dalvafen.modulelogin.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.text.TextUtilsCompat;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.R2;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.commonutils.utils.ServerErrorCodeToString;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.Locale;

/**
 * 说明：注册界面
 * <p>
 * The user enters a phone number or an email address and agrees to the user agreement and the
 * privacy policy; the server then sends a register code and the verify code screen (register
 * mode) takes the code and the new password.
 */
@Route("com.dalvafen.modulelogin.activity.RegisterActivity")
public class RegisterActivity extends BaseThemeActivity {

    private static final String ROUTE_LOGIN = "com.dalvafen.modulelogin.activity.UserLoginActivity";
    private static final String ROUTE_VERIFY_CODE = "com.dalvafen.modulelogin.activity.VerifyCodeActivity";
    private static final String ROUTE_PROTOCAL = "com.dalvafen.modulelogin.activity.ProtocalActivity";

    @BindView(R2.id.title_tv)
    TextView mTitleTv;
    @BindView(R2.id.confirm_btn)
    Button mRegisterBtn;
    @BindView(R2.id.user_name_edt)
    EditText mUserNameEdt;
    @BindView(R2.id.check_tip_iv)
    ImageView mCheckTipIv;
    @BindView(R2.id.tips_ll)
    LinearLayout mTipsLl;
    @BindView(R2.id.tips_tv)
    TextView mTipsTv;
    @BindView(R2.id.now_login_ll)
    LinearLayout mLoginNowLl;
    @BindView(R2.id.user_protocol_ll)
    LinearLayout mUserProtocolLl;
    @BindView(R2.id.delete_user_fl)
    FrameLayout mDeleteFl;
    @BindView(R2.id.user_protocol_tv)
    TextView mUserProtocolTv;
    @BindView(R2.id.user_protocol_iv)
    ImageView mUserProtocolIv;
    @BindView(R2.id.new_login_tv)
    TextView mNewLoginTv;
    @BindView(R2.id.web_view)
    WebView mWebView;
    @BindView(R2.id.register_content_ll)
    LinearLayout mRegisterContentLl;
    @BindView(R2.id.register_bottom_ll)
    LinearLayout mRegisterBottomLl;
    @BindView(R2.id.logo_iv)
    ImageView mLogoIv;

    /**
     * Whether the user ticked the agreement; nothing is sent before.
     */
    private boolean mIsAgree;
    /**
     * True while the register code request runs, so a second tap sends nothing.
     */
    private boolean mIsRequesting;
    /**
     * Class name of the screen that opened this one, read from BUNDLE_KEY_FROM_CLASS. It stays
     * null when no extras came. onClickGoLogin compares it with UserLoginActivity.
     */
    private String mFromClass;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_register);
        // Binding must follow setContentView, because the bound views are looked up in that layout
        // and initView uses them right after.
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mFromClass = bundle.getString(UserLoginActivity.BUNDLE_KEY_FROM_CLASS);
        }
        initView();
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before the activity's own onDestroy runs.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }

    private void initView() {
        // In a right-to-left locale the back button is turned 180 degrees so its arrow points
        // toward the start side.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            findViewById(R.id.back_fl).setRotation(180f);
        }
        mNewLoginTv.setText(getSourceString(SrcStringManager.SRC_existing_account_now_login));
        mRegisterBtn.setText(getSourceString(SrcStringManager.SRC_obtain_code));
        // mIsAgree starts false, so the box first shows unchecked.
        updateAgreeIcon();
        initProtocolText();

        mUserNameEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while there is text. The old check icon and tip are
                // hidden on any edit, so a stale message never stays beside new input.
                mDeleteFl.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                mCheckTipIv.setVisibility(View.INVISIBLE);
                mTipsLl.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * "agreement text  user agreement  privacy policy": each policy name opens its page.
     */
    private void initProtocolText() {
        String userPolicy = getSourceString(SrcStringManager.SRC_person_userPolicy);
        String privacyPolicy = getSourceString(SrcStringManager.SRC_person_privacyPolicy);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The text is built as: agreement sentence, space, user policy, space, privacy policy.
        // Each appendPolicy call spans exactly the name it appends.
        builder.append(getSourceString(SrcStringManager.SRC_register_agreement)).append(' ');
        appendPolicy(builder, userPolicy, ProtocalActivity.TYPE_USER_PROTOCAL);
        builder.append(' ');
        appendPolicy(builder, privacyPolicy, ProtocalActivity.TYPE_PRIVACY_PROTOCAL);
        mUserProtocolTv.setText(builder);
        // LinkMovementMethod is what passes taps to the ClickableSpans; without it the names would
        // not react. A transparent highlight hides the tap flash.
        mUserProtocolTv.setMovementMethod(LinkMovementMethod.getInstance());
        mUserProtocolTv.setHighlightColor(Color.TRANSPARENT);
    }

    private void appendPolicy(SpannableStringBuilder builder, String name, final int protocalType) {
        // start is taken before the append, so the span runs from start to the new end and covers
        // exactly the name. For example, a builder of length 20 and a 14-character name give a
        // span from 20 to 34.
        int start = builder.length();
        builder.append(name);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // protocalType is final so the span can capture it; the protocol screen picks its
                // page from this value.
                Router.build(ROUTE_PROTOCAL)
                        .with(ProtocalActivity.INTENT_PROTOCAL_TYPE, protocalType)
                        .go(RegisterActivity.this);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.common_utils_blue));
                // Links are drawn in the blue colour without the default underline.
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @OnClick(R2.id.user_protocol_fl)
    void onClickUserPro(View view) {
        // Each tap toggles the agreement. Ticking it also hides any tip showing, such as the
        // reminder to agree.
        mIsAgree = !mIsAgree;
        updateAgreeIcon();
        if (mIsAgree) {
            mTipsLl.setVisibility(View.INVISIBLE);
        }
    }

    private void updateAgreeIcon() {
        mUserProtocolIv.setImageResource(mIsAgree ? R.mipmap.icon_login_checked : R.mipmap.icon_login_unchecked);
    }

    /**
     * Checks the account (a phone number or an email address) and the agreement, then asks the
     * server for the register code; the verify code screen follows once it is sent.
     */
    @OnClick(R2.id.confirm_btn)
    void onClickRegister(View view) {
        // A tap while a request runs is dropped. The flag is reset on the UI thread once the
        // answer arrives.
        if (mIsRequesting) {
            return;
        }
        final String userName = mUserNameEdt.getText().toString().trim();
        // The phone check runs once. Its result both helps accept the input and tells the server
        // which kind of account is sent.
        final boolean isPhoneNumber = RegularUtil.isMobilePhoneNumber(userName);
        // Accepted input is a non-empty string that RegularUtil takes as a mobile number, or one
        // matching the platform email pattern; anything else shows the format tip.
        if (TextUtils.isEmpty(userName)
                || !(isPhoneNumber || Patterns.EMAIL_ADDRESS.matcher(userName).matches())) {
            showErrorTip(getSourceString(SrcStringManager.SRC_register_error_numberFormatFail));
            return;
        }
        // The account is checked before the agreement, so a bad account shows the format tip even
        // when the box is unticked. The agreement text itself serves as the reminder.
        if (!mIsAgree) {
            showErrorTip(getSourceString(SrcStringManager.SRC_register_agreement));
            return;
        }
        mTipsLl.setVisibility(View.INVISIBLE);
        // A loading icon takes the check position while the request runs.
        mCheckTipIv.setImageResource(R.mipmap.icon_login_loading);
        mCheckTipIv.setVisibility(View.VISIBLE);
        mIsRequesting = true;
        OpenAPIManager.getInstance().getUserController().getRegisterVerifyCode(userName, isPhoneNumber,
                LoginUserInfo.class, new JAResultListener<Integer, LoginUserInfo>() {
                    @Override
                    public void onResultBack(final Integer code, final LoginUserInfo info, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The flag is cleared before the finishing check, so it is reset
                                // whatever the answer is.
                                mIsRequesting = false;
                                if (isFinishing()) {
                                    return;
                                }
                                // Code 1 means the code was sent. Code -2 with a body carries a
                                // server error, which becomes text in the tip row. Any other
                                // answer hides the icon and shows the network toast.
                                if (code == 1) {
                                    // On success the check icon switches to the agree image and
                                    // stays visible behind the verify code screen.
                                    mCheckTipIv.setImageResource(R.mipmap.icon_login_agree);
                                    Router.build(ROUTE_VERIFY_CODE)
                                            .with(VerifyCodeActivity.BUNDLE_KEY_USER_NAME, userName)
                                            // true: the verify code screen sets the new account's password
                                            .with(VerifyCodeActivity.BUNDLE_KEY_IS_REGISTER_ACT, true)
                                            .go(RegisterActivity.this);
                                } else if (code == -2 && info != null) {
                                    // Server error text goes to the tip row, and showErrorTip
                                    // hides the loading icon.
                                    showErrorTip(ServerErrorCodeToString.getBackString(RegisterActivity.this, info.getError()));
                                } else {
                                    mCheckTipIv.setVisibility(View.INVISIBLE);
                                    Toast.makeText(RegisterActivity.this,
                                            getSourceString(SrcStringManager.SRC_network_anomalies), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Shared by the format, agreement and server errors. It hides the check icon and shows the
     * message in the tip row.
     */
    private void showErrorTip(String message) {
        mCheckTipIv.setVisibility(View.INVISIBLE);
        mTipsTv.setText(message);
        mTipsLl.setVisibility(View.VISIBLE);
    }

    @OnClick(R2.id.delete_user_fl)
    void onClickDelete(View view) {
        // Clearing the text runs afterTextChanged, which hides this button and the tips.
        mUserNameEdt.setText("");
    }

    /**
     * Back to the login screen: this screen closes, and the login screen opens first unless it
     * is the one below.
     */
    @OnClick(R2.id.now_login_ll)
    void onClickGoLogin(View view) {
        // When the login screen opened this one, it is still below, so finishing is enough.
        // Otherwise a login screen opens first, told that it came from here.
        if (!UserLoginActivity.class.getName().equals(mFromClass)) {
            Router.build(ROUTE_LOGIN)
                    .with(UserLoginActivity.BUNDLE_KEY_FROM_CLASS, RegisterActivity.class.getName())
                    .go(this);
        }
        finish();
    }

    @OnClick(R2.id.back_fl)
    void onClickBack(View view) {
        finish();
    }
}
