/*
 * Shows the terms of service in a WebView and picks the page by whether the device language is
 * Chinese. A loading indicator is shown from the start of each page load until it finishes. On
 * destroy the WebView is emptied, detached and destroyed before the base class runs. The back icon
 * is hidden, bindBack is a no-op, and back presses are returned as not handled.
 */
package com.bradelor.moduleperson.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.dalvafen.http.api.VRCamOpenApi;
import com.bravora.commonutils.utils.LanguageUtil;
import com.bravora.modulesrc.SrcStringManager;

public class TermsServiceFragment extends PadBaseFragment {

    private static final String TAG = TermsServiceFragment.class.getSimpleName();
    /**
     * The field is static and shared by all instances, and initWebView overwrites it before every
     * load, so its initial value is not loaded by this class.
     */
    private static String WEB_URL = "http://www.policy-host.example/privacypolicy/app/Decaration_en.html";

    @BindView(R2.id.common_back_iv)
    ImageView mBackIv;
    @BindView(R2.id.top_title_fl)
    FrameLayout mTitleFl;
    @BindView(R2.id.top_title_tv)
    TextView mTitleTv;
    @BindView(R2.id.webView)
    WebView mWebView;

    @Override
    public int getLayoutId() {
        return R.layout.person_activity_terms_service_layout;
    }

    @Override
    public void initView() {
        bindBack();
        // The back icon is hidden, and the empty bindBack override below leaves no back handler
        // attached.
        mBackIv.setVisibility(View.GONE);
        mTitleTv.setText(getSourceString(SrcStringManager.SRC_person_Service_terms));
        initWebView();
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean onBackPress() {
        // Returning false leaves the back press unhandled here, unlike PreviewModeFragment, which
        // finishes and returns true.
        return false;
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            // Blank content is loaded and the history is cleared before teardown. The WebView has
            // to be removed from its parent before destroy, so it is assumed to still have one at
            // this point.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();

            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            // Nulling the field makes a later pass through onDestroy skip the teardown.
            mWebView = null;
        }
        super.onDestroy();
    }

    private void initWebView() {
        // A Chinese locale selects the zh page, and every other locale falls back to the de page.
        WEB_URL = LanguageUtil.isZh(getContext()) ? VRCamOpenApi.ODM_terms_service_zh : VRCamOpenApi.ODM_terms_service_de;
        mWebView.loadUrl(WEB_URL);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        // showLoading runs for each page start, including navigations inside the WebView, and each
        // finished page dismisses it.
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
    public void onTop() {

    }

    @Override
    public void bindBack() {
    }
}
