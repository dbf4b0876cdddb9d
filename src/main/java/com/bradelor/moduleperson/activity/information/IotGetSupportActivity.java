/*
 * Opens an OAuth authorization page in a WebView and returns the authorization code to the caller.
 * initWebView picks the client key by whether the app is a debug build, then loads the page. Every
 * navigation passes through isTokenUrl, and the first URL that yields a code ends the activity
 * with RESULT_OK and the code in the "AuthCode" extra. isTokenUrl stores the code in mAuthCode as
 * a side effect, so it must run before that extra is filled.
 */
package com.bradelor.moduleperson.activity.information;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bravora.commonutils.utils.AppVersionUtil;
import com.bravora.modulesrc.SrcStringManager;

@Route(value = "com.bradelor.moduleperson.activity.information.IotGetSupportActivity")
public class IotGetSupportActivity extends BaseActivity{
    @BindView(R2.id.tv_common_title)    TextView mTitleTv;
    @BindView(R2.id.authorization_wb) WebView mWebView;
    private final int WEBVIEW_RESULT_CODE = 550;
    private String APPKEY = "YOUR_TAOBAO_DEBUG_APP_KEY";
    private String WEB_URL;
    /**
     * Set only by isTokenUrl; it stays null until a matching URL is seen.
     */
    private String mAuthCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iot_get_support);
        ButterKnife.bind(this);
        setThemeTitle(SrcStringManager.SRC_person_taobao_authorization);
        bindBack();

        initWebView();
    }

    private void initWebView() {
        // Debug and release builds use different client keys; the key chosen here goes into the
        // URL built next.
        if (AppVersionUtil.isApkInDebug(this)) {
            APPKEY = "YOUR_TAOBAO_DEBUG_APP_KEY";
        } else {
            APPKEY = "YOUR_TAOBAO_APP_KEY";
        }
        WEB_URL = "https://oauth.taobao.com/authorize?response_type=code&client_id=" + APPKEY + "&redirect_uri=https://openapi.vendor.example/health.html&view=wap";
        // 在当前的webview中跳转到新的url
        mWebView.loadUrl(WEB_URL);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);// 设置能够解析Javascript
        webSettings.setAllowFileAccess(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after finish keeps the WebView from loading the redirect target
                // itself.
                if (isTokenUrl(url)) {
                    Intent intent = new Intent();
                    intent.putExtra("AuthCode", mAuthCode);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    return true;
                }
                view.loadUrl(url);
                return false;
            }
        });
    }

    private boolean isTokenUrl(String url) {
        // Takes the text between the first "code=" and the next "&": for "...?code=ab12&state=x"
        // it stores "ab12". A URL ending in "code=ab12" with no later parameter also stores "ab12";
        // one where "code=" comes last returns false, because split drops the trailing empty piece.
        if (!TextUtils.isEmpty(url) && url.contains("code=")) {
            String[] urlParts = url.split("code=");
            if (urlParts.length > 1) {
                String[] codeParts = urlParts[1].split("&");
                if (codeParts.length > 0) {
                    mAuthCode = codeParts[0];
                    return true;
                }
            }
        }
        return false;
    }
}
