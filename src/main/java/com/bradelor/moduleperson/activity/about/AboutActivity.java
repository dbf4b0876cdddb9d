/*
 * Shows an about page: a title bar styled and titled from a route parameter, and a WebView that
 * loads a company page chosen by the device language. onCreate must inflate the layout, bind the
 * views and inject mTitle before initView reads them. The WebViewClient brackets each page load
 * with showLoading and dismissLoading, and onDestroy tears the WebView down.
 */
package com.bradelor.moduleperson.activity.about;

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

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.InjectParam;
import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.base.BaseActivity;
import com.dalvafen.http.api.VRCamOpenApi;
import com.bravora.commonutils.utils.LanguageUtil;

/**
 * <p>关于信息展示页面</p>
 *
 */
@Route("com.bradelor.moduleperson.activity.about.AboutActivity")
public class AboutActivity extends BaseActivity {
    /**
     * 标题key
     */
    public static final String PAGE_TITLE = "page_title";
    /**
     * Static, so the value is shared by every instance; initWebView overwrites it with the
     * language-specific address before loading.
     */
    private static String WEB_URL = "http://www.vendor.example/privacypolicy/app/Imperssum_de.html";
    /**
     * Filled by Router.injectParams in onCreate from the page_title parameter and read by
     * initView, so injection must come first.
     */
    @InjectParam(key = PAGE_TITLE)
    String mTitle;
    @BindView(R2.id.back_iv)
    ImageView mBackIv;
    @BindView(R2.id.title_tv)
    TextView mTitleTv;
    @BindView(R2.id.title_fl)
    FrameLayout mTitleFl;
    @BindView(R2.id.mWebView)
    WebView mWebView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_about_info);
        // Binding needs the inflated layout, and initView dereferences these views, so this call
        // sits between setContentView and initView.
        ButterKnife.bind(this);
        Router.injectParams(this);
        bindBack();
        initView();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView!= null){
            // Blanking the page and history, then detaching the view from its parent before
            // destroy, releases the WebView. Nulling the field makes a repeated call skip this
            // block.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView= null;
        }
    }

    private void initView() {
        mTitleFl.setBackgroundColor(getResources().getColor(R.color.src_c8));
        mBackIv.setImageResource(R.mipmap.icon_login_arrow_left);
        mTitleTv.setTextColor(getResources().getColor(R.color.src_text_c1));
        mTitleTv.setText(mTitle);
        initWebView();
    }

    private void initWebView() {
        // Chinese locales get the zh address and all others the de one.
        WEB_URL = LanguageUtil.isZh(this) ? VRCamOpenApi.ODM_company_zh : VRCamOpenApi.ODM_company_de;
        mWebView.loadUrl(WEB_URL);
        WebSettings webSettings= mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);

        // The client is set after loadUrl. Loading runs asynchronously and its callbacks arrive
        // later on the main thread, so showLoading and dismissLoading still fire for this first
        // page.
        mWebView.setWebViewClient(new WebViewClient(){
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


}
