/*
 * Shows the terms-of-service page in a WebView under a styled title bar. onCreate binds the views,
 * hooks up the back button through bindBack, and then calls initView. initView styles the title
 * and calls initWebView, which chooses a page by device language, loads it, and shows or hides the
 * loading indicator as each page starts and finishes. onDestroy blanks, detaches and destroys the
 * WebView.
 */
package com.bradelor.moduleperson.activity.terms;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.base.BaseActivity;
import com.dalvafen.http.api.VRCamOpenApi;
import com.bravora.commonutils.utils.LanguageUtil;
import com.bravora.modulesrc.SrcStringManager;

@Route("com.bradelor.moduleperson.activity.terms.TermsServiceActivity")
public class TermsServiceActivity extends BaseActivity {

    /**
     * Both branches of initWebView assign this field, so this initial value is always replaced
     * before any load. Because the field is static, the last chosen address is shared by every
     * instance.
     */
    private static String WEB_URL = "http://www.terms.example/privacypolicy/app/Decaration_en.html";

    @BindView(R2.id.common_back_iv)
    ImageView mBackIv;
    @BindView(R2.id.top_title_fl)
    FrameLayout mTitleFl;
    @BindView(R2.id.top_title_tv)
    TextView mTitleTv;

    @BindView(R2.id.webView)
    WebView mWebView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.person_activity_terms_service_layout);
        ButterKnife.bind(this);

        bindBack();
        initView();
    }

    private void initView() {
        mTitleFl.setBackgroundColor(getResources().getColor(R.color.src_c8));
        mBackIv.setImageResource(R.mipmap.icon_login_arrow_left);
        mTitleTv.setTextColor(getResources().getColor(R.color.src_text_c1));
        mTitleTv.setText(getSourceString(SrcStringManager.SRC_person_Service_terms));

        initWebView();
    }

    private void initWebView() {
        // Chinese locales get the zh page, and every other language gets the de page.
        if (LanguageUtil.isZh(this)) {
            WEB_URL = VRCamOpenApi.ODM_terms_service_zh;
        } else {
            WEB_URL = VRCamOpenApi.ODM_terms_service_de;
        }
        mWebView.loadUrl(WEB_URL);

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);

        // showLoading runs at each page start and dismissLoading at each finish, including pages
        // reached through links inside the WebView.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                dismissLoading();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // mWebView is set to null at the end, so this teardown runs at most once.
        if (mWebView != null) {
            // Replaces the displayed page with an empty document and drops the back history before
            // the view is torn down.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            //The Webview is removed from the parent layout and released
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            // WebView.destroy expects the view to be detached from the hierarchy, which is why it
            // is removed first. The instance must not be used afterwards.
            mWebView.destroy();
            mWebView = null;
        }
    }
}
