/*
 * Shows the service-map agreement page in a WebView, with a localized title and a back arrow.
 * onCreate binds views with ButterKnife before calling initView, because initView writes to the
 * bound back icon and WebView. A Chinese default language keeps the CN page, and the loaded page
 * uses enlarged text zoom. onDestroy empties and destroys the WebView before the base class tears
 * down.
 */
package com.bravora.modulemain.activity.networkmap;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.text.TextUtilsCompat;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.modulemain.R;
import com.bravora.modulemain.base.CommonV2Activity;
import com.bravora.modulesrc.SrcStringManager;

import java.util.Locale;

@Route("com.bravora.modulemain.activity.networkmap.PlatformInActivity")
public class PlatformInActivity extends CommonV2Activity {


    @BindView(R.id.web_view)
    WebView mWebView;

    @BindView(R.id.common_title_back_iv)
    ImageView commonTitleBackIv;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_platform_in);
        ButterKnife.bind(this);
        initView();
        // Status bar setup runs only when the ODM style flag is on, and only after views are
        // bound.
        if (ListConstants.ODM_STYLE) {
            initStatusBar();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Loading blank content and clearing history before destroy stops the current page and
            // drops its back stack. This must happen before destroy, after which the WebView can
            // no longer be used.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            mWebView.destroy();
        }
        super.onDestroy();
    }

    private void initView() {
        // In right-to-left locales the back frame is rotated 180 degrees, so the left arrow points
        // the other way.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())
                == ViewCompat.LAYOUT_DIRECTION_RTL) {
            findViewById(com.dalvafen.modulelogin.R.id.common_title_back_fl).setRotation(180);
        }
        setBaseTitle(this.getString(SrcStringManager.SRC_Service_map_agreement));
        commonTitleBackIv.setImageResource(R.mipmap.arrow_left);
        String url = "http://www.outlet-portal.example/OutletMap/app_cn.html";
        String language = Locale.getDefault().getLanguage();
        if (language.endsWith("iw")) {
            if (!TextUtils.isEmpty(null)) {
                url = null;
            } else {
                url = "http://www.outlet-portal.example/OutletMap/app_en.html";
            }
        } else if (language.endsWith("zh")) {
            // Chinese keeps the CN page
        } else {
            url = "http://www.outlet-portal.example/OutletMap/app_en.html";
        }
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
            // Text zoom is a percentage, so 260 draws page text at 2.6 times its normal size.
            mWebView.getSettings().setTextZoom(260);
            // Returning true keeps every followed link inside this WebView instead of handing it
            // to the system. The zoom is set again on each navigation.
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    mWebView.loadUrl(url);
                    mWebView.getSettings().setTextZoom(260);
                    return true;
                }
            });
        }
    }

    @OnClick(R.id.common_title_back_fl)
    void onClickBack() {
        finish();
    }
}
