/*
 * Shows a policy page in a full-screen WebView. onCreate inflates the layout and binds views. It
 * then injects the router parameter and calls initBase, which restyles the title bar from intent
 * extras. Last it calls initView, which sets the title and loads a URL chosen by the device
 * language. onDestroy empties and destroys the WebView before the activity goes away.
 */
package com.dalvafen.modulelogin.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.text.TextUtilsCompat;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.InjectParam;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.R2;
import com.bravora.modulesrc.SrcStringManager;

import java.util.Locale;

/**
 * 说明：协议界面
 */
@Route("com.dalvafen.modulelogin.activity.ProtocalActivity")
public class ProtocalActivity extends BaseThemeActivity {
    /**
     * 跳转类型
     */
    public static final String INTENT_PROTOCAL_TYPE = "intent_protocal_type";

    @Nullable
    @BindView(R2.id.common_protocal_fl)
    FrameLayout commonProtocalFl;
    @BindView(R2.id.common_title_back_iv)
    ImageView commonTitleBackIv;
    @BindView(R2.id.protocal_title_tv)
    TextView mTitleTv;
    @BindView(R2.id.web_view)
    WebView mWebView;

    /**
     * 是否使用不同样式
     */
    private boolean isDifferentStyle = false;


    /**
     * 协议类型
     */
    @InjectParam(key = INTENT_PROTOCAL_TYPE)
    int mProtocalType;
    /**
     * 用户协议0;隐私协议1;
     */
    public static final int TYPE_USER_PROTOCAL = 0;
    public static final int TYPE_PRIVACY_PROTOCAL = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_protocal);
        ButterKnife.bind(this);
        // Router fills mProtocalType from the intent. initBase may overwrite it from the same
        // extras, and both must run before initView, which reads it to pick the title.
        Router.injectParams(this);
        initBase();
        initView();
    }

    @Override
    protected void onDestroy() {
        if (null != mWebView) {
            // The page is replaced with an empty document and its history cleared before destroy,
            // so no loaded content remains in the view while it is torn down.
            mWebView.loadDataWithBaseURL(null, "", "text/html","utf-8", null);
            mWebView.clearHistory();
            mWebView.destroy();
        }
        super.onDestroy();
    }

    private void initView() {
        // In right-to-left locales the back control is rotated so the arrow points the other way.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())
                == ViewCompat.LAYOUT_DIRECTION_RTL) {
            //RTL语言旋转180°
            findViewById(R.id.common_title_back_fl).setRotation(180);
        }
        // Type 0 picks the user-policy title; any other value, such as 1, picks the privacy-policy
        // title.
        int titleRes = mProtocalType == TYPE_USER_PROTOCAL ? SrcStringManager.SRC_person_userPolicy : SrcStringManager.SRC_person_privacyPolicy;
        mTitleTv.setText(getSourceString(titleRes));

        String urlCh = "http://www.policy-host.example/privacypolicy/pp_cn.html";
        String urlEn = "http://www.policy-host.example/privacypolicy/pp_en.html";
        String urlHb= null;
        String url;
        // Configured URLs replace the built-in ones only when non-empty, and each level of the
        // chain is null-checked. The Hebrew URL has no built-in value and stays null unless one is
        // configured.
        if (mODMManager != null && mODMManager.getJaLoginRegisterForgot() != null && mODMManager.getJaLoginRegisterForgot().getLogin() != null && mODMManager.getJaLoginRegisterForgot().getLogin().getPrivacyPolicy() != null ) {
            if(!TextUtils.isEmpty(mODMManager.getJaLoginRegisterForgot().getLogin().getPrivacyPolicy().getEn())){
                urlEn = mODMManager.getJaLoginRegisterForgot().getLogin().getPrivacyPolicy().getEn();
            }
            if(!TextUtils.isEmpty(mODMManager.getJaLoginRegisterForgot().getLogin().getPrivacyPolicy().getZhhans())){
                urlCh = mODMManager.getJaLoginRegisterForgot().getLogin().getPrivacyPolicy().getZhhans();
            }
            if(!TextUtils.isEmpty(mODMManager.getJaLoginRegisterForgot().getLogin().getPrivacyPolicy().getHe())){
                urlHb = mODMManager.getJaLoginRegisterForgot().getLogin().getPrivacyPolicy().getHe();
            }
        }
        String language = Locale.getDefault().getLanguage();
        // Locale reports Hebrew as the legacy code "iw". Example: "iw" with no Hebrew URL loads
        // the English page, "zh" loads the Chinese one, and "fr" falls to English.
        if (language.endsWith("iw")) {
            //希伯来语
            url = !TextUtils.isEmpty(urlHb)? urlHb : urlEn;
        } else if (language.endsWith("zh")) {
            //中文
            url = urlCh;
        } else {
            url = urlEn;
        }
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
            // Returning true after loading the link itself keeps every followed link inside this
            // WebView instead of handing it to another app.
            mWebView.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    mWebView.loadUrl(url);
                    return true;
                }
            });
        }
    }

    @OnClick(R2.id.common_title_back_fl)
    void onClickBack(View v) {
        finish();
    }

    /**
     * 初始化基本参数
     */
    private void initBase() {
        Bundle bundle = getIntent().getExtras();
        // With no extras, or when the layout lacks the optional frame, styling is skipped. The
        // layout's own colours then stay, along with the router-injected type.
        if (bundle == null) {
            return;
        }
        if (null == commonProtocalFl){
            return;
        }

        // getInt yields 0 when the key is absent, which means the user-policy title.
        mProtocalType = bundle.getInt(INTENT_PROTOCAL_TYPE);

        isDifferentStyle = bundle.getBoolean("isDifferentStyle", false);

        // The flag picks between the c57 background with c8 text and the settings arrow, or a
        // white background with c9 text and the login arrow.
        if (isDifferentStyle) {
            //不同样式
            commonProtocalFl.setBackgroundColor(getResources().getColor(R.color.src_c57));
            mTitleTv.setTextColor( getResources().getColor(R.color.src_c8));
            commonTitleBackIv.setBackgroundResource(R.mipmap.icon_setting_arrow_left);
        }else {
            //统一样式
            commonProtocalFl.setBackgroundColor(getResources().getColor(R.color.common_utils_white));
            mTitleTv.setTextColor( getResources().getColor(R.color.src_c9));
            commonTitleBackIv.setBackgroundResource(R.mipmap.icon_login_arrow_left);
        }
    }
}
