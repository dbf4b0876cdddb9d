/*
 * Shows a third-party login page inside a WebView and turns the JSON that page ends on into a
 * stored login. init asks the API for the login page URL, and showWebView loads it with a
 * JavaScript bridge named java_obj. Whenever a page on the login host or the API host finishes
 * loading, its whole HTML is passed back into InJavaScriptLocalObj.getSource. That method pulls
 * the text between pre tags, and login parses it into LoginUserInfo and fills UserCache. Outcomes
 * reach the UI thread through mHandler: success notifies the WX login listener after 3 s, while an
 * error or failure shows a toast; each of the three then finishes. mSourceAllowed and mLoginUri
 * are the state shared between the page callbacks and the bridge.
 */
package com.dalvafen.modulelogin.activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chenenyu.router.annotation.Route;
import com.generalcomp.paisan.R;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.modulelogin.base.activity.BaseActivity;
import com.dalvafen.modulelogin.event.WXLoginEvent;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.ServerErrorCodeToString;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Route("com.dalvafen.modulelogin.activity.ThirdLoginActivity")
public class ThirdLoginActivity extends BaseActivity {

    private static final String TAG = "ThirdLoginActivity";

    /**
     * Message codes for mHandler; a WHAT_ERROR message also carries the server error code in obj.
     */
    private static final int WHAT_ERROR = 0;
    private static final int WHAT_FAILURE = 1;
    private static final int WHAT_SUCCESS = 2;

    @BindView(R.id.web_view)
    WebView mWebView;
    private LoadingDialog mLoadingDialog;
    private Uri mLoginUri;
    /**
     * Written by the WebViewClient callbacks on the UI thread and read in getSource on the
     * JavaScript bridge thread, hence volatile.
     */
    private volatile boolean mSourceAllowed;

    /**
     * The no-argument Handler binds to the looper of the thread creating the activity, the main
     * thread, so each case below may touch the UI.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                case WHAT_SUCCESS:
                    // The listener is told about the login with code 5 and the activity closes
                    // only after 3000 ms; the web view has already been hidden by getSource.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            WXLoginEvent.WXLoginListener listener=WXLoginEvent.getInstance().getWXLoginListener();
                            if(listener!=null)
                                listener.wxLoginSuccessCallback(5);
                            finish();
                        }
                    },3000);
                    break;
                case WHAT_ERROR:
                    // The cast unboxes obj, so an error message whose obj is not a non-null
                    // Integer throws here.
                    int errorCode = (int)msg.obj;
                    JAToast.show(ThirdLoginActivity.this, ServerErrorCodeToString.getBackString(ThirdLoginActivity.this, errorCode));
                    finish();
                    break;
                case WHAT_FAILURE:
                    JAToast.show(ThirdLoginActivity.this, getSourceString(SrcStringManager.SRC_addDevice_network_failure));
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.dalvafen.modulelogin.R.layout.login_activity_third_login);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            mWebView.destroy();
        }
        super.onDestroy();
    }

    private void init() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.show();
        // Until the page has loaded, dismissing the loading dialog (for example with back) closes
        // the whole activity; onPageFinished later swaps this listener out.
        mLoadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        OpenAPIManager.getInstance().getUserController().getCognitoUrl(VRCamOpenApi.APP_BUNDLE, LoginUserInfo.class, new JAResultListener<Integer, LoginUserInfo>() {
            @Override
            public void onResultBack(Integer integer, LoginUserInfo loginUserInfo, IOException e) {
                // A result that arrives after the activity started finishing is dropped.
                if(isFinishing())
                    return;
                // Code 1 carries the page URL, -2 a server error code inside loginUserInfo, and
                // anything else counts as a network failure; a code 1 with an empty URL does
                // nothing, leaving the loading dialog up.
                if(integer == 1){
                    if (!TextUtils.isEmpty(loginUserInfo.getPoint_url())) {
                        // WebView methods must run on the UI thread, so loading is posted there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showWebView(loginUserInfo.getPoint_url());
                            }
                        });
                    }
                }else if(integer==-2){
                    Message msg=new Message();
                    msg.obj = loginUserInfo.getError();
                    msg.what = WHAT_ERROR;
                    mHandler.sendMessage(msg);
                }else{
                    mHandler.sendEmptyMessage(WHAT_FAILURE);
                }
            }
        });

    }

    /**
     * The login result is read only from a page of the login page's site or of the API server,
     * where the login comes back to.
     */
    private boolean isLoginSite(Uri page) {
        // mLoginUri is null until showWebView runs, and then only the API host can match. Hosts
        // compare case-insensitively but schemes exactly, so the same host over a different scheme
        // is rejected; a page without a host never matches.
        for (Uri site : new Uri[]{mLoginUri, Uri.parse(VRCamOpenApi.getHostName())}) {
            if (site != null && site.getHost() != null && site.getHost().equalsIgnoreCase(page.getHost())
                    && TextUtils.equals(site.getScheme(), page.getScheme())) {
                return true;
            }
        }
        return false;
    }

    private void showWebView(String url) {
        // Stored before loading so that isLoginSite can match the login page's own host.
        mLoginUri = Uri.parse(url);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // The name must match the one the injected script in onPageFinished calls.
        mWebView.addJavascriptInterface(new InJavaScriptLocalObj(), "java_obj");
        String ua = mWebView.getSettings().getUserAgentString();
        // Strips the "; wv" token that marks a WebView in the default user agent.
        ua = ua.replace("; wv", "");
        mWebView.getSettings().setUserAgentString(ua);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only URLs beginning with "http" are loaded; any other scheme is swallowed by
                // returning true. Below Android O the view loads the URL itself, and from O on
                // returning false lets the WebView load it.
                if (url.startsWith("http") || url.startsWith("https")) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        view.loadUrl(url);
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return true;
                }
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Cleared on every new page so that HTML reported while another page is loading is
                // ignored until the new page is checked.
                mSourceAllowed = false;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (isLoginSite(Uri.parse(url))) {
                    mSourceAllowed = true;
                    // The script hands the full document HTML to getSource; void(0) keeps the
                    // javascript: URL from replacing the page.
                    view.loadUrl("javascript:window.java_obj.getSource(document.documentElement.outerHTML);void(0)");
                }
                super.onPageFinished(view, url);
                // A no-op listener replaces the one from init, otherwise this dismiss would finish
                // the activity; this runs after every page load.
                mLoadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                });
                mLoadingDialog.dismiss();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.loadUrl(url);
    }

    private void login(String body) {
        try {
            // body is the joined pre contents; invalid JSON or any exception while filling the
            // cache sends WHAT_FAILURE instead of success.
            LoginUserInfo info = JAGson.getInstance().fromJson(body, LoginUserInfo.class);
            UserCache.getInstance().setLoginType(2);
            UserCache.getInstance().setAccessToken(info.getAccess_token());
            UserCache.getInstance().setUserName(info.getEmail());
            UserCache.getInstance().setLastTime(System.currentTimeMillis());
            // The expiry is stored as an absolute time in epoch seconds: an expire_in of 3600 read
            // at 1,000,000 s gives 1,003,600.
            UserCache.getInstance().setExpireIn(info.getExpire_in() + (System.currentTimeMillis() / 1000));
            mHandler.sendEmptyMessage(WHAT_SUCCESS);
        } catch (Exception e) {
            Log.i(TAG, "onGetSource: ------->" + e.toString());
            mHandler.sendEmptyMessage(WHAT_FAILURE);
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes without checking WebView history, so back never navigates between login pages.
        finish();
        super.onBackPressed();
    }

    public final class InJavaScriptLocalObj {
        @JavascriptInterface
        public void getSource(String html) {
            Log.d(TAG, "getSource: ---->");
            if (!mSourceAllowed) {
                return;
            }
            // The login result JSON is rendered inside <pre> tags of the page
            Pattern p = Pattern.compile("<pre.*?>(.*?)</pre>");
            // Without DOTALL, '.' stops at newlines, so a pre block spanning lines is not matched.
            // Multiple blocks are joined in order, so "<pre>{\"a\":1}</pre>" yields {"a":1}.
            Matcher m = p.matcher(html);
            StringBuffer sb = new StringBuffer();
            while (m.find()) {
                sb.append(m.group(1));
            }
            Log.e(TAG, "onGetSource:");
            String body = sb.toString();
            // A page without pre content is ignored and stays visible.
            if (!TextUtils.isEmpty(body)) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Hides the page so its raw result text is not shown during the delay
                        // before finishing.
                        mWebView.setVisibility(View.INVISIBLE);
                    }
                });
                login(body);
            }
        }

    }

}
