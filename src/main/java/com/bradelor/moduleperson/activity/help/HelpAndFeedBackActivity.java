/*
 * Shows the in-app help and feedback page in a WebView, built from the API host and path, the
 * access token, app bundle, language and, in feedback mode, extra ODM query parameters.
 * MyWebViewClient and MyWebChromeClient switch between the page and an error layout through the
 * shared isError flag, and JSBridge lets the page call back into the activity. When the page asks
 * for a file, the chrome client stores its callback here, permissions are checked, and a popup
 * offers camera or album. The chosen image is compressed with Luban and handed back. Leaving the
 * screen deletes the image folder on a worker thread, then mHandler finishes the activity on the
 * main thread.
 */
package com.bradelor.moduleperson.activity.help;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.dialog.CameraSelectPopupWindow;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.utils.LanguageUtil;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.odm.ODMUtil;
import com.bravora.commonutils.odm.round2.JACloudStore;
import com.bravora.commonutils.utils.AppVersionUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.commonutils.weight.HorizontalProgressBar;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

@Route("com.bradelor.moduleperson.activity.help.HelpAndFeedBackActivity")
public class HelpAndFeedBackActivity extends BaseActivity implements CameraSelectPopupWindow.onPopItemClickLinner, OpenFileChooserCallBack {
    private static final String TAG = "HelpAndFeedBackActivity";

    @BindView(R2.id.common_title_back_iv)
    ImageView commonTitleBackIv;
    @BindView(R2.id.reload_btn)
    Button reloadBtn;
    @BindView(R2.id.feed_horizontal_progressBar)
    HorizontalProgressBar horizontalView;
    @BindView(R2.id.feed_back_wv)
    WebView mWebView;
    @BindView(R2.id.error_tv)
    TextView errorTv;
    @BindView(R2.id.webView_error_ll)
    LinearLayout webViewErrorLl;
    @BindView(R2.id.goback_btn)
    Button gobackBtn;

    /**
     * Pending single-Uri chooser callback from the older openFileChooser forms. It is set by
     * openFileChooserCallBack, then answered and nulled by cancelOperation, a cancelled result or
     * a compression result.
     */
    private ValueCallback<Uri> mUploadMessage;
    private CameraSelectPopupWindow selectPopupWindow;
    /**
     * Request codes that onActivityResult uses to tell album results from camera results. Both
     * also gate whether a result is handled at all.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 0x1111;
    private static final int REQUEST_CODE_TAKE_CAMERA = 0x2222;
    /**
     * Written by goCamera just before the camera starts. onActivityResult reads it back as the
     * file to compress for camera results.
     */
    private String cameraSavePath;        //拍照照片路径
    /**
     * Folder under external storage that receives camera shots and compressed copies.
     * deleteImagesAndFinish removes it as a whole.
     */
    private File newFolder;

    /**
     * Pending multi-Uri callback from onShowFileChooser. It is answered and cleared along the same
     * paths as mUploadMessage.
     */
    private ValueCallback<Uri[]> filePathCallback;        // android 5.0以上

    /**
     * URI handed to the camera as its output target. onActivityResult falls back to it when the
     * result intent carries no data.
     */
    private Uri imageUri;

    /**
     * onPageStarted resets it to false and the error callbacks set it to true. onPageFinished
     * shows the WebView only while it is still false.
     */
    private boolean isError;//判断webview是否出错

    private File sdCard;//SD卡目录

    /**
     * Read from the "feedback" intent extra in initView. It picks which ODM string is used and
     * whether TellQuestion and the ODM parameters are added to the URL.
     */
    private boolean mFeedBack;

    /**
     * Target directory for Luban output. It is set lazily on the first successful result to the
     * newFolder path plus a separator.
     */
    private String tempSavePath;

    /**
     * Message code that the worker thread in deleteImagesAndFinish sends and mHandler matches.
     */
    private int ACTIVITY_FINISH = 17;
    private View main;
    /**
     * A no-argument Handler binds to the looper of the thread that creates the activity, the main
     * thread. This lets the background deletion thread trigger dismissLoading and finish safely on
     * the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == ACTIVITY_FINISH) {
                dismissLoading();
                finish();
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated root is kept in main because popWindowShow anchors the camera popup to it.
        main = LayoutInflater.from(this).inflate(R.layout.activity_help_and_feed_back, null);
        setContentView(main);

        // Views must be bound before initView, which configures them.
        ButterKnife.bind(this);
        bindBack();
        setThemeTitle(SrcStringManager.SRC_me_help);
        initView();

        // Runs after initView because mFeedBack is only read from the intent there; called earlier
        // it would always see false.
        initODMActionBar(mFeedBack);
    }

    /**
     * Picks the help or cloud-store ODM JSON and parses it as JACloudStore. It then tints the
     * status bar with Head_Bg, but only when that color differs from the inherited themeColor. For
     * example, "1A2B3C" becomes "#1A2B3C" before parsing. An unparseable value makes
     * Color.parseColor throw, which the catch absorbs, leaving the bars unchanged.
     */
    private void initODMActionBar(boolean isFeedBack) {
        if (!StatusBarUtils.isStatusBarEnable(this)) {
            return;
        }
        String actionbarStr = ODMUtil.getJaHelpAndFeedBack();
        if (isFeedBack) {
            actionbarStr = ODMUtil.getJaCloudStoreStr();
        }
        if (!TextUtils.isEmpty(actionbarStr)) {
            JACloudStore store = JAGson.getInstance().fromJson(actionbarStr, JACloudStore.class);
            if (store != null && !TextUtils.isEmpty(store.getHead_Bg())) {
                String cloudHeadBgColor = store.getHead_Bg();
                if (TextUtils.isEmpty(cloudHeadBgColor)) {
                    return;
                }
                // Color.parseColor requires the leading '#', so stored values without one are
                // prefixed.
                if (!cloudHeadBgColor.startsWith("#")) {
                    cloudHeadBgColor = "#" + cloudHeadBgColor;
                }
                try {
                    int cloudThemeColor = Color.parseColor(cloudHeadBgColor);
                    if (cloudThemeColor != themeColor) {
                        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
                        StatusBarUtils.setTranslucentStatus(this);
                        StatusBarUtils.setStatusBarColor(this, cloudThemeColor);
                        StatusBarUtils.setStatusBarDarkTheme(this, true);
                        // setNavigationBarColor exists only from Lollipop on.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.common_utils_black));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void initView() {
        mFeedBack = getIntent().getBooleanExtra("feedback", false);
        sdCard = Environment.getExternalStorageDirectory();        //获取SD卡目录
        // Camera shots and compressed images share this folder, so one directory delete clears
        // both.
        newFolder = new File(sdCard + File.separator + "JuanImage");
        if (!newFolder.exists()) {
            newFolder.mkdirs();
        }
        isError = false;
        reloadBtn.setText(getSourceString(SrcStringManager.SRC_me_cloudStore_reload));
        gobackBtn.setText(getSourceString(SrcStringManager.SRC_cloud_error_tips_drop));
        // ODM builds swap in their own back-arrow image.
        if (ListConstants.ODM_STYLE) {
            commonTitleBackIv.setImageResource(R.mipmap.arrow_left);
        }
        // JavaScript and DOM storage are needed by the page and by the androidNative bridge. Wide
        // viewport with overview mode fits the page to the screen, and text zoom 100 keeps the
        // system font scale from resizing the page.
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setTextZoom(100);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets some http resources load inside an https page; the WebView
            // default from Lollipop on blocks them.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Exposes JSBridge to page scripts as window.androidNative.
        mWebView.addJavascriptInterface(new JSBridge(), "androidNative");
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Remote WebView debugging is switched on only for builds flagged debuggable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        mWebView.setWebViewClient(new MyWebViewClient());
        // The activity itself is passed as the OpenFileChooserCallBack, so chooser requests end in
        // openFileChooserCallBack or openFileChooser5CallBack below.
        mWebView.setWebChromeClient(new MyWebChromeClient(this));
        // The result has the form host + help path +
        // "?access_token=…&app_bundle=…&goods_language=…&isIOS=false".
        String url = VRCamOpenApi.getHostName() + VRCamOpenApi.getHelpAndFeedBack() + "?access_token=" + UserCache.getInstance().getAccessToken() + "&app_bundle=" + VRCamOpenApi.REAL_APP_BUNDLE + "&goods_language=" + LanguageUtil.getCloudLanguage()+"&isIOS=false";
        if (mFeedBack){
            // getCloudOdmStr already starts each pair with "&", so it can be appended directly
            // after TellQuestion=true.
            url +="&TellQuestion=true"+getCloudOdmStr();
        }
        mWebView.loadUrl(url);
        // the full url carries the access token, so only host and path are logged
        Log.i(TAG, "initView: url-->" + VRCamOpenApi.getHostName() + VRCamOpenApi.getHelpAndFeedBack());
    }


    /**
     * Leaves the screen when the error layout is showing or there is no WebView history. Otherwise
     * it steps back one page inside the WebView.
     */
    private void goBack() {
        if (webViewErrorLl.getVisibility() == View.VISIBLE) {
            deleteImagesAndFinish();
        } else {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                deleteImagesAndFinish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        Log.e("onBackPressed", "onClickBack");
        // An open popup means a chooser callback may be pending. It is answered with null before
        // the popup closes, so the page is not left waiting.
        if (selectPopupWindow != null && selectPopupWindow.isShowing()) {
            cancelOperation();
            selectPopupWindow.dissmiss();
        } else {
            goBack();
        }
    }


    @OnClick(R2.id.reload_btn)
    void onClickReload(View view) {
        // Reloads the current URL, which restarts the onPageStarted path and clears isError.
        mWebView.reload();
    }

    @OnClick(R2.id.goback_btn)
    void onClickedBack(View view) {
        deleteImagesAndFinish();
    }

    /**
     * Calls the page's removelocs script and loads a blank document. It then clears history and
     * cache and detaches the WebView from its parent before destroying it. The field is nulled so
     * later code can check for it. It also removes all cookies and cancels any request still
     * tracked by mHttpTag.
     */
    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.loadUrl("javascript:removelocs()");
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            mWebView.clearCache(true);
            mWebView.removeAllViews();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        // Creates the cookie sync manager instance, which older platforms need before
        // CookieManager is used.
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();

        dismissLoading();
        if (mHttpTag != 0L) {
            JAHttpManager.getInstance().removeCall(mHttpTag);
            mHttpTag = 0L;
        }
        deleteImagesAndFinish();
        super.onDestroy();

    }

    /**
     * Shows the loading indicator and deletes newFolder on a new thread so the UI thread is not
     * blocked by file I/O. The activity then finishes from mHandler once the delete returns.
     */
    private void deleteImagesAndFinish() {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // "" + newFolder turns the File into its path string for FileUtil.
                FileUtil.deleteDirectory(HelpAndFeedBackActivity.this, "" + newFolder, true);
                mHandler.sendEmptyMessage(ACTIVITY_FINISH);
            }
        }).start();
    }


    /**
     * The popup is created once and reused. Its layout and listener are set again on every show.
     */
    private void popWindowShow() {
        if (selectPopupWindow == null) {
            selectPopupWindow = new CameraSelectPopupWindow(this);
        }
        selectPopupWindow.init(R.layout.person_camera_select_pop);
        selectPopupWindow.setOnPopItemClickLinner(this);
        selectPopupWindow.show(main);
    }


    /**
     * Drives the page/error-layout switch and decides which navigations stay inside the WebView.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Cleared at each load so an error from an earlier page does not hide the new one.
            // Both views stay hidden until onPageFinished or an error callback decides which to
            // show.
            isError = false;
            // isFinishing guards skip loading-dialog work once the activity is closing.
            if (!isFinishing()) {
                showLoading();
            }
            mWebView.setVisibility(View.GONE);
            webViewErrorLl.setVisibility(View.GONE);

            Log.d(TAG, "onPageStarted: url-->" + url);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.i(TAG, "onPageFinished: url-->" + url);
            if (!isFinishing()) {
                dismissLoading();
                // If an error callback fired during this load, the error layout stays in place
                // instead of the page.
                if (!isError) {
                    mWebView.setVisibility(View.VISIBLE);
                    webViewErrorLl.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            Log.d(TAG, "Gray url is  " + url);
            if (url == null) {
                return false;
            }

            // The page signals "close" by navigating to a URL containing iosnavgoback, so the
            // activity finishes without loading it.
            if (url.contains("iosnavgoback")) {
                finish();
                return true;
            }

            if (url.contains("http://") || url.contains("https://")) {

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(url));
                intent.setComponent(new ComponentName("com.android.browser",
                        "com.android.browser.BrowserActivity"));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    intent.setComponent(null);
                    startActivity(intent);
                }
                return true;
            }

            mWebView.loadUrl(url);
            return false;
        }

        /**
         * From Lollipop on, only sub-resource requests whose path ends in /favicon.ico are
         * answered with the bundled icon_loading.png. Returning null lets the WebView fetch
         * everything else normally, and also covers a failed asset open.
         */
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

            if (!request.isForMainFrame() && request.getUrl().getPath() != null && request.getUrl().getPath().endsWith("/favicon.ico")) {

                try {
                    return new WebResourceResponse("image/png", null, new BufferedInputStream(view.getContext().getAssets().open("icon_loading.png")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return null;
        }


        /**
         * Older string-based overload. It matches case-insensitively anywhere in the URL and for
         * main-frame loads too, so "/FAVICON.ICO?v=2" is also answered with the bundled asset.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

            // 为了解决忽略favicon.ico，可以使用shouldInterceptRequest(WebView view,String url)方法进行判断处理
            if (url.toLowerCase().contains("/favicon.ico")) {
                try {
                    return new WebResourceResponse("image/png", null, new BufferedInputStream(view.getContext().getAssets().open("icon_loading.png")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Only host-lookup, connect and timeout errors switch to the network-error layout with
            // a reload button. Other error codes leave the views as they are.
            if (errorCode == ERROR_HOST_LOOKUP || errorCode == ERROR_CONNECT || errorCode == ERROR_TIMEOUT) {
                Log.i(TAG, "onReceivedError: ");
                mWebView.setVisibility(View.GONE);
                webViewErrorLl.setVisibility(View.VISIBLE);
                errorTv.setText(getSourceString(SrcStringManager.SRC_me_cloudStore_error_network));
                reloadBtn.setVisibility(View.VISIBLE);
                isError = true;
            }
        }

        /**
         * android 6.0以上通知error
         */
        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            int statuscode = errorResponse.getStatusCode();

            Log.i(TAG, "onReceivedHttpError: url-->" + request.getUrl() + ", " + statuscode);

            if (HttpURLConnection.HTTP_NOT_FOUND == statuscode) {
                Log.i(TAG, "onReceivedHttpError: statuscode-->" + statuscode);
                // 针对下载默认图标错误的处理
                if (!request.isForMainFrame() && request.getUrl().getPath().endsWith("/favicon.ico")) {
                    Log.i(TAG, "onReceivedHttpError: favicon 请求错误，不做处理");
                } else {
                    mWebView.setVisibility(View.GONE);
                    webViewErrorLl.setVisibility(View.VISIBLE);
                    errorTv.setText(getSourceString(SrcStringManager.SRC_cloud_error_tips_1));
                    if (statuscode == HttpURLConnection.HTTP_NOT_FOUND) {
                        reloadBtn.setVisibility(View.GONE);
                    } else {
                        reloadBtn.setVisibility(View.VISIBLE);
                    }
                    isError = true;
                }
            }

        }
    }

    /**
     * Forwards file-chooser requests to the OpenFileChooserCallBack it was built with, and handles
     * progress, title checks and alerts.
     */
    private class MyWebChromeClient extends WebChromeClient {

        private OpenFileChooserCallBack mOpenFileChooserCallBack;

        public MyWebChromeClient(OpenFileChooserCallBack callback) {
            super();
            mOpenFileChooserCallBack = callback;
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            mOpenFileChooserCallBack.openFileChooser5CallBack(webView, filePathCallback, fileChooserParams);
            // Returning true tells the WebView the app owns filePathCallback and will answer it
            // later through onReceiveValue.
            return true;
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            mOpenFileChooserCallBack.openFileChooserCallBack(uploadMsg, acceptType);

        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            openFileChooser(uploadMsg, "");
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                                    String capture) {
            openFileChooser(uploadMsg, acceptType);
        }


        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (webViewErrorLl.getVisibility() == View.VISIBLE) {
                if (newProgress == 100) {
                    horizontalView.setVisibility(View.INVISIBLE);
                } else {
                    horizontalView.setVisibility(View.VISIBLE);
                    horizontalView.setProgressValue(newProgress);
                }
            }


        }

        @Override

        public void onReceivedTitle(WebView view, String title) {

            super.onReceivedTitle(view, title);

            // Below Marshmallow, onReceivedHttpError is not delivered, so the page title is
            // checked instead. For example, "500 Internal Server Error" shows the error layout
            // with reload visible, while a title containing "404" hides the reload button.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if (title.contains("404") || title.contains("500") || title.contains("Error")) {
                    Log.i(TAG, "onReceivedTitle: title--->" + title);
                    mWebView.setVisibility(View.GONE);
                    webViewErrorLl.setVisibility(View.VISIBLE);
                    errorTv.setText(getSourceString(SrcStringManager.SRC_cloud_error_tips_1));
                    if (title.contains("404")) {
                        reloadBtn.setVisibility(View.GONE);
                    } else {
                        reloadBtn.setVisibility(View.VISIBLE);
                    }
                    isError = true;
                }
            }

        }


        /**
         * The alert is confirmed at once and true is returned, so no dialog appears and the page
         * script continues.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            result.confirm();
            return true;
        }
    }

    public class JSBridge {
        @JavascriptInterface
        public void onClickBack() {
            new Handler(getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    goBack();
                }
            });
        }

        @JavascriptInterface
        public void goback() {
            new Handler(getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    goBack();
                }
            });
        }

        @JavascriptInterface
        public void getODMData() {
            new Handler(getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    String odmJSON = "";
                    if (mFeedBack) {
                        odmJSON = ODMUtil.getJaCloudStoreStr();
                    } else {
                        odmJSON = ODMUtil.getJaHelpAndFeedBack();
                    }
                    Log.d(TAG, "H5 ODM str--->" + odmJSON);
                    mWebView.loadUrl("javascript:getODM(" + odmJSON + ")");

                }
            });
        }

        @JavascriptInterface
        public void nativeDismissLoading() {
            dismissLoading();
        }
    }

    @Override
    public void onPopItemClick(View v) {
        // Camera and album start their flows. Any other item cancels, answering the pending
        // callback with null. The popup is dismissed in every case.
        if (v.getId() == R.id.camera) {
            goCamera();
        } else if (v.getId() == R.id.photo) {
            goPhotoAlbum();
        } else {
            cancelOperation();
        }
        selectPopupWindow.dissmiss();
    }

    /**
     * Answers whichever chooser callbacks are pending with null and clears them, so the page can
     * open a new chooser. A second call does nothing because both fields are already null.
     */
    private synchronized void cancelOperation() {
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }


    /**
     * Asks for camera and storage write permission when either is missing, and shows the popup
     * only when both are already held. For example, on a first call with camera missing, the
     * request is made. After a grant, onRequestPermissionsResult calls this again, both checks
     * pass, and the popup appears.
     */
    private void requestPermission() {
        if (!PermissionUtil.isHasCameraPermission(this))
            PermissionUtil.requestCameraPermission(this);

        if (!PermissionUtil.isHasSDCardWritePermission(this))
            PermissionUtil.requestSDCardWrite(this);

        if (PermissionUtil.isHasCameraPermission(this) && PermissionUtil.isHasSDCardWritePermission(this)) {
            popWindowShow();
        }
    }


    /**
     * 跳转到相机
     */
    private void goCamera() {
        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        // The file is named by the current time in milliseconds, e.g. "<millis>.jpeg" under
        // newFolder.
        cameraSavePath = newFolder + File.separator + System.currentTimeMillis() + ".jpeg";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            imageUri = Uri.fromFile(new File(cameraSavePath));
        } else {
            imageUri = FileProvider.getUriForFile(this, AppVersionUtil.getAppPackageName(this) + ".fileProvider", new File(cameraSavePath));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, REQUEST_CODE_TAKE_CAMERA);
    }


    /**
     * 跳转到相册
     */
    private void goPhotoAlbum() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        // The picked image arrives as a content Uri in the result data; onActivityResult converts
        // it to a File.
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            requestPermission();
        } else {
            cancelOperation();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_PICK_IMAGE || requestCode == REQUEST_CODE_TAKE_CAMERA) {
            // Results that arrive with no pending callback, for example after cancelOperation, are
            // ignored.
            if (mUploadMessage == null && filePathCallback == null) {
                return;
            }

            // A cancelled camera or album screen answers the page with null so its chooser closes.
            if (resultCode == RESULT_CANCELED) {
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }

                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
                return;
            }

            if (resultCode == RESULT_OK) {
                if (tempSavePath == null) {
                    tempSavePath = newFolder + File.separator;
                }
                Uri uri = null;
                // The album returns its Uri in data. For the camera, data may be null, so the
                // prepared imageUri is used instead.
                if (data != null) {
                    uri = data.getData();
                }
                if (uri == null && imageUri != null) {
                    uri = imageUri;
                }

                // One-element array so the anonymous listener can fill it and pass it to the
                // multi-Uri callback.
                final Uri[] uris = new Uri[1];
                try {
                    File pickedFile;
                    // Album results are resolved from their Uri. Camera results read the file
                    // written at cameraSavePath.
                    if (REQUEST_CODE_PICK_IMAGE == requestCode) {
                        pickedFile = FileUtil.uriToFile(uri, this);
                    } else {
                        pickedFile = new File(cameraSavePath);
                    }

                    // A missing source file ends the flow with a toast and null answers.
                    if (!pickedFile.exists()) {
                        JAToast.show(this, getSourceString(SrcStringManager.SRC_me_image_path_not_exist));
                        cancelOperation();
                        return;
                    }

                    // Compresses into tempSavePath. ignoreBy(100) leaves images under the 100 KB
                    // threshold uncompressed. The listener runs when compression finishes.
                    Luban.with(this)
                            .load(pickedFile)
                            .ignoreBy(100)
                            .setTargetDir(tempSavePath)
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                    showLoading();
                                }

                                @Override
                                public void onSuccess(File file) {
                                    dismissLoading();
                                    if (file.exists()) {
                                        // The compressed file is handed back as a content Uri, not
                                        // a file path. Each pending callback receives it once and
                                        // is then cleared.
                                        Uri compressedUri = FileUtil.getImageContentUri(HelpAndFeedBackActivity.this, file);
                                        uris[0] = compressedUri;
                                        if (mUploadMessage != null) {
                                            mUploadMessage.onReceiveValue(compressedUri);
                                            mUploadMessage = null;
                                        }

                                        if (filePathCallback != null) {
                                            filePathCallback.onReceiveValue(uris);
                                            filePathCallback = null;
                                        }
                                    }

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A compression failure answers the page with null.
                                    dismissLoading();
                                    cancelOperation();
                                }
                            }).launch();

                } catch (Exception e) {
                    e.printStackTrace();
                    cancelOperation();
                }
            }
        }
    }

    /**
     * Stores the older single-Uri callback and starts the permission check, which leads to the
     * popup.
     */
    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMessage, String acceptType) {
        this.mUploadMessage = uploadMessage;
        requestPermission();
    }

    /**
     * Stores the Lollipop-and-later Uri-array callback, then follows the same permission and popup
     * path.
     */
    @Override
    public void openFileChooser5CallBack(WebView webView, ValueCallback<Uri[]> uploadMessage, WebChromeClient.FileChooserParams fileChooserParams) {
        this.filePathCallback = uploadMessage;
        requestPermission();
    }

    /**
     * Turns each top-level key of the stored cloud ODM JSON into a URL-encoded "&key=value" pair.
     * For example, {"Head_Bg":"1A2B3C","a":"x y"} gives "&Head_Bg=1A2B3C&a=x+y". Because odmStr is
     * assigned only after the loop, a parse or encoding error returns "", as does empty input.
     */
    private String getCloudOdmStr() {
        String odmStr = "";
        String saveStr = ODMUtil.getJaCloudStoreStr();
        if (!TextUtils.isEmpty(saveStr)) {
            try {
                StringBuilder builder = new StringBuilder();
                JSONObject object = new JSONObject(saveStr);
                Iterator<String> keys = object.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = object.optString(key);
                    builder.append("&").append(key).append("=").append(URLEncoder.encode(value, "UTF-8"));
                }
                odmStr = builder.toString();
            } catch (JSONException | UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return odmStr;
    }
}
