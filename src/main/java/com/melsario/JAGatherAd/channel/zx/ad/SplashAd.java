/*
 * Loads one splash ad through a resource request, keeps the first returned ad's material and
 * tracking URLs, and renders it with a SplashExpressView that calls back into this object as its
 * ExpressNotify. loadAd must succeed and set isReady before showAd does anything; showAd then
 * builds the view, starts its countdown from a CountDownProfile and records touch coordinates.
 * Exposure, click and download-start callbacks fill placeholders in each tracking URL with view
 * size, time, user agent and the recorded touches, then report them with the price. The
 * download-finish and install callbacks report their URLs unchanged.
 */
package com.melsario.JAGatherAd.channel.zx.ad;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.melsario.JAGatherAd.api.MobileInfo;
import com.melsario.JAGatherAd.api.express_view.splash.CountDownProfile;
import com.melsario.JAGatherAd.api.express_view.splash.ExpressNotify;
import com.melsario.JAGatherAd.api.express_view.splash.ExpressSplashEvent;
import com.melsario.JAGatherAd.api.express_view.splash.SplashExpressView;
import com.melsario.JAGatherAd.api.request.ApiAdsHttpInterception;
import com.melsario.JAGatherAd.api.request.HttpRequestHelper;
import com.melsario.JAGatherAd.api.utils.ConvertUtils;
import com.melsario.JAGatherAd.base.http.base.HttpAdvancedRequest;
import com.melsario.JAGatherAd.channel.zx.http.bean.ResourceRequestResponse;
import com.melsario.JAGatherAd.channel.zx.http.controller.ResourceBuilder;
import com.melsario.JAGatherAd.channel.zx.http.controller.ResourceRequestController;
import com.melsario.JAGatherAd.channel.zx.utils.PriceEncryptDemo;

import java.util.HashMap;
import java.util.List;

public class SplashAd implements ExpressNotify {
    String TAG = "[SplashAd]---";
    private Context mContext;
    private ViewGroup mAdContainer;
    ResourceBuilder.ResourceRequestParam mParam;
    private ResourceRequestResponse mResponse;
    private ExpressSplashEvent mEvent;
    private SplashExpressView mView;
    /**
     * 物料数据
     */
    private String imageUrl;
    private String clickUrl;
    private String winReportUrl;
    private List<String> clickReportUrl;
    List<String> exposeReportUrl;
    private String deeplinkUrl;
    /**
     * Interaction type of the ad, matched against the ActionType codes to decide which extra data
     * the countdown profile carries.
     */
    private Integer actionType;
    /**
     * Set only at the end of a successful assembleData; it gates showAd and the adapter's choice
     * between reusing this ad and requesting again.
     */
    private boolean isReady;
    public String mpId;
    public String mpPath;
    public Double price;

    public String downloadUrl;
    public String downloadApkName;
    public String downloadApkIcon;
    public String downloadApkVersion;
    public String downloadApkDeveloper;
    public List<String> downloadStartUrls;
    public List<String> downloadCompleteUrls;
    public List<String> installStartUrls;
    public List<String> installCompleteUrls;

    public boolean isReady() {
        return isReady;
    }

    /**
     * Keeps the parameters, which are later read for sensitivity and the WeChat application id,
     * and requests a resource with a final argument of 0. On success the event is saved for the
     * view built in showAd and the response is parsed. onAdLoad fires only if parsing produced an
     * ad; a response without a usable ad calls onAdFailed with 100104.
     */
    public void loadAd(ResourceBuilder.ResourceRequestParam param, ExpressSplashEvent event) {
        mParam = param;
        ResourceRequestController.obtainResource(param, new HttpAdvancedRequest.AdvancedResponseHandler<ResourceRequestResponse>() {
            @Override
            public void onRequestSuccess(ResourceRequestResponse response) {
                mResponse = response;
                mEvent = event;
                assembleData();
                if (event != null && isReady) {
                    event.onAdLoad();
                } else if (event != null) {
                    event.onAdFailed(100104, "no ad");
                }
            }

            @Override
            public void onRequestFailure(int code, String msg) {
                if (event != null) {
                    event.onAdFailed(code, msg);
                }
            }
        }, 0);
    }

    /**
     * Does nothing until an ad is ready. The countdown starts before the view is attached, and
     * touch tracking is installed only when the view supplies an ad view.
     */
    public void showAd(Context context, ViewGroup container) {
        if (!isReady) {
            return;
        }
        mContext = context;
        mAdContainer = container;
        mView = new SplashExpressView(mContext, mEvent, this);
        mView.startCountDown(resetCountDownProfile());
        if (mView.getAdView() != null) {
            mAdContainer.addView(mView.getAdView());
            // Stores the raw screen coordinates of the latest press and release as strings. Each
            // new gesture overwrites the last one, so the tracking URLs carry only the most recent
            // touch; moves and other actions are ignored.
            mView.setTouchAreaListener(event -> {
                if (position == null) {
                    position = new HashMap<>(4);
                }
                float x = event.getRawX();
                float y = event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        position.put(DOWN_X, String.valueOf(x));
                        position.put(DOWN_Y, String.valueOf(y));
                        break;
                    case MotionEvent.ACTION_UP:
                        position.put(UP_X, String.valueOf(x));
                        position.put(UP_Y, String.valueOf(y));
                        break;
                }
            });
        }
    }


    /**
     * 解析物料，设置数据
     */
    private void assembleData() {
        // Only the first ad in the list is used. A null response, a null or empty list or a null
        // first entry leaves isReady false.
        if (mResponse == null || mResponse.ads == null || mResponse.ads.isEmpty()) {
            return;
        }
        ResourceRequestResponse.AdsDTO dto = mResponse.ads.get(0);
        if (dto == null) {
            return;
        }
        price = dto.price;
        clickUrl = dto.lp;
        imageUrl = dto.image.url;
        winReportUrl = dto.nurl;
        exposeReportUrl = dto.pm;
        clickReportUrl = dto.cm;
        deeplinkUrl = dto.deeplink;
        actionType = dto.interact_type;
        mpId = dto.wxoid;
        mpPath = dto.wxp;
        // The app block and the event-tracking block are optional; when either is absent, its
        // download fields keep their previous values, which are null on a new instance.
        if (dto.app_info != null) {
            downloadUrl = dto.app_info.url;
            downloadApkName = dto.app_info.app_name;
            downloadApkIcon = dto.app_info.app_icon;
            downloadApkVersion = dto.app_info.app_version;
            downloadApkDeveloper = dto.app_info.developer_name;
        }
        if (dto.em != null) {
            downloadStartUrls = dto.em.download_start;
            downloadCompleteUrls = dto.em.download_finish;
            installStartUrls = dto.em.install_start;
            installCompleteUrls = dto.em.install_finish;
        }
        isReady = true;
    }

    /**
     * 竞价成功
     */
    public void sendBidWin() {
        // Reports the win at the ad's own price.
        sendBidWin(price);
    }

    /**
     * 竞价胜利接口（二次竞价）
     */
    public void sendBidWin(Double secondPrice) {
        // Skipped when the ad has no win URL. Otherwise the price text is passed with the URL; a
        // null price becomes the text "null" through String.valueOf.
        if (TextUtils.isEmpty(winReportUrl)) {
            return;
        }
        PriceEncryptDemo.encryptAndReportUrl(winReportUrl, String.valueOf(secondPrice));
    }


    /**
     * 曝光
     */
    @Override
    public void notifyExpose() {
        // Each exposure URL gets its placeholders filled and is reported together with the ad
        // price.
        if (exposeReportUrl == null) {
            return;
        }
        for (String url : exposeReportUrl) {
            PriceEncryptDemo.encryptAndReportUrl(handlerPosition(url), String.valueOf(price));
        }
    }

    /**
     * Touch coordinates keyed by the placeholder tokens below. The map is created by the first
     * touch; until then it is null and the coordinate placeholders stay in the URLs.
     */
    private HashMap<String, String> position;
    private final String DOWN_X = "__DOWN_X__";
    private final String DOWN_Y = "__DOWN_Y__";
    private final String UP_X = "__UP_X__";
    private final String UP_Y = "__UP_Y__";

    /**
     * Returns an empty string for null or empty input. The request-size placeholders get fixed
     * values, while __WIDTH__ and __HEIGHT__ get the ad view's current pixel size. __TIMESTAMP__
     * takes seconds and __TS__ milliseconds. The method reads mView, so it gives meaningful
     * results only after showAd.
     */
    private String handlerPosition(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String resetUrl = url.replace("__REQ_WIDTH__", "1080").replace("__REQ_HEIGHT__", "2340");
        View adView = mView.getAdView();
        String filledUrl = resetUrl.replace("__WIDTH__", String.valueOf(adView.getWidth()))
                .replace("__HEIGHT__", String.valueOf(adView.getHeight()))
                .replace("__TIMESTAMP__", String.valueOf(System.currentTimeMillis() / 1000))
                .replace("__TS__", String.valueOf(System.currentTimeMillis()))
                .replace("__UA__", MobileInfo.getWebUa());

        // Each stored coordinate is parsed, truncated to an int and converted from px to dp; for
        // example "540.7" becomes 540 px before conversion. If parsing fails, the raw string is
        // substituted instead.
        if (position != null) {
            for (String key : position.keySet()) {
                String value = position.get(key);
                try {
                    // 触点坐标由px换算为dp
                    value = String.valueOf(ConvertUtils.px2dp(Double.valueOf(value).intValue()));
                } catch (Exception ignored) {
                }
                filledUrl = filledUrl.replace(key, value);
            }
        }
        return filledUrl;
    }

    /**
     * 点击
     */
    @Override
    public void notifyClick() {
        // Click URLs are filled and reported with the price in the same way as exposure URLs.
        if (clickReportUrl == null) {
            return;
        }
        for (String url : clickReportUrl) {
            PriceEncryptDemo.encryptAndReportUrl(handlerPosition(url), String.valueOf(price));
        }
    }

    @Override
    public void startDownload() {
        // Download-start URLs follow the same fill-and-report path as clicks.
        if (downloadStartUrls == null) {
            return;
        }
        for (String url : downloadStartUrls) {
            PriceEncryptDemo.encryptAndReportUrl(handlerPosition(url), String.valueOf(price));
        }
    }

    @Override
    public void finishDownload() {
        // Completion and install URLs skip placeholder filling and price encryption. Each one is
        // registered with ApiAdsHttpInterception under "zx" before HttpRequestHelper reports it.
        if (downloadCompleteUrls == null) {
            return;
        }
        for (String url : downloadCompleteUrls) {
            ApiAdsHttpInterception.add(url, "zx");
            HttpRequestHelper.report(url, 0, 0, true, true, null);
        }
    }

    @Override
    public void startInstallApk() {
        // Reported the same way as download-completion URLs.
        if (installStartUrls == null) {
            return;
        }
        for (String url : installStartUrls) {
            ApiAdsHttpInterception.add(url, "zx");
            HttpRequestHelper.report(url, 0, 0, true, true, null);
        }
    }

    @Override
    public void finishInstallApk() {
        // Reported the same way as download-completion URLs.
        if (installCompleteUrls == null) {
            return;
        }
        for (String url : installCompleteUrls) {
            ApiAdsHttpInterception.add(url, "zx");
            HttpRequestHelper.report(url, 0, 0, true, true, null);
        }
    }

    public void pause() {
        // Forwards the pause only once showAd has created a view.
        if (mView != null) {
            mView.pause();
        }
    }

    public Double getPrice() {
        return price;
    }

    /**
     * 重置默认数据
     */
    private CountDownProfile resetCountDownProfile() {
        // Sensitivity defaults to 8.0 and takes the request value only when it is positive, so 0
        // or a negative value keeps 8.0.
        Double sensitivity = 8.0;
        if (mParam != null) {
            Double paramSensitivity = mParam.getSensitivity();
            if (paramSensitivity > 0) {
                sensitivity = paramSensitivity;
            }
        }
        CountDownProfile profile = new CountDownProfile();
        profile.src = imageUrl;
        profile.sensitivity = sensitivity;
        profile.clickUrl = clickUrl;
        profile.deepLinkUrl = deeplinkUrl;
        // WeChat fields are filled only for interaction type 5, and download fields only for type
        // 3; both also require mParam. Every other type gets just the image, click and deep-link
        // data.
        if (ActionType.WE_CHAT_EXPOSE.expose == actionType) {
            if (mParam != null) {
                profile.we_chat_applicationId = mParam.getWeChatApplication();
                profile.we_chat_userName = mpId;
                profile.we_chat_path = mpPath;
            }
        }
        if (ActionType.DOWNLOAD_EXPOSE.expose == actionType) {
            if (mParam != null) {
                profile.downloadUrl = downloadUrl;
                profile.downloadApkName = downloadApkName;
                profile.downloadApkIcon = downloadApkIcon;
                profile.downloadApkDeveloper = downloadApkDeveloper;
                profile.downloadApkVersion = downloadApkVersion;
            }
        }
        return profile;
    }


    /**
     * 交互方式
     */
    private enum ActionType {
        /**
         * Codes compared against the ad's interact_type; only DOWNLOAD_EXPOSE and WE_CHAT_EXPOSE
         * change the countdown profile.
         */
        ONLY_EXPOSE(1),//仅曝光
        JUMP_EXPOSE(2),// 跳转指定链接
        DOWNLOAD_EXPOSE(3),//下载
        DP_EXPOSE(4),//dp链接
        WE_CHAT_EXPOSE(5),//微信小程序
        ;

        ActionType(int expose) {
            this.expose = expose;
        }

        private int expose;
    }
}
