/*
 * Loads one ad through ResourceRequestController, keeps only the first ad in the response, and
 * shows it as a splash view whose user events are sent back as tracking requests. loadAd stores
 * the request parameters. On success, assembleData copies the ad's image, link, price and tracking
 * URL lists into fields and sets isReady, and only then is onAdLoad fired. showAd needs a finished
 * load: it builds a SplashExpressView with this object as its ExpressNotify, starts the countdown
 * from resetCountDownProfile, and records touch positions into the shared position map. The notify
 * callbacks then report the stored URLs, filling in touch macros for exposure, click and
 * download-start URLs.
 */
package com.melsario.JAGatherAd.channel.adinall.ad;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.melsario.JAGatherAd.api.express_view.splash.CountDownProfile;
import com.melsario.JAGatherAd.api.express_view.splash.ExpressNotify;
import com.melsario.JAGatherAd.api.express_view.splash.ExpressSplashEvent;
import com.melsario.JAGatherAd.api.express_view.splash.SplashExpressView;
import com.melsario.JAGatherAd.api.request.ApiAdsHttpInterception;
import com.melsario.JAGatherAd.api.request.HttpRequestHelper;
import com.melsario.JAGatherAd.base.http.base.HttpAdvancedRequest;
import com.melsario.JAGatherAd.channel.adinall.http.bean.ResourceRequestResponse;
import com.melsario.JAGatherAd.channel.adinall.http.controller.ResourceBuilder;
import com.melsario.JAGatherAd.channel.adinall.http.controller.ResourceRequestController;
import com.melsario.JAGatherAd.channel.adinall.utils.PriceEncryptDemo;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class SplashAd implements ExpressNotify {
    String TAG = "[SplashAd]---";
    private Context mContext;
    private ResourceRequestResponse mResponse;
    private SplashExpressView mView;
    private ViewGroup mAdContainer;
    private ExpressSplashEvent mEvent;

    private String imageUrl; //图片地址
    private String clickUrl; //落地页
    private int actionType;
    private String deeplinkUrl;//深度链接
    public List<String> downloadStartUrls;
    public List<String> downloadCompleteUrls;

    public List<String> installStartUrls;
    public List<String> installCompleteUrls;

    private HashMap<String, String> position;
    public String mpId;
    public String mpPath;
    ResourceBuilder.ResourceRequestParam mParam;
    public String downloadUrl;
    public String downloadApkName;
    public String downloadApkIcon;
    public String downloadApkDeveloper;
    public String downloadApkVersion;

    /**
     * Each constant's expose code is compared against actionType in resetCountDownProfile;
     * assembleData assigns DOWNLOAD_EXPOSE, and any other ad leaves actionType at 0.
     */
    private enum ActionType {
        ONLY_EXPOSE(1), //仅仅曝光
        JUMP_EXPOSE(2), //链接
        DOWNLOAD_EXPOSE(3), //下载
        CALL_EXPOSE(6), //拨打号码
        WE_CHAT_EXPOSE(9); //小程序

        private int expose;

        ActionType(int expose) {
            this.expose = expose;
        }

    }

    /**
     * Becomes true only in assembleData once a non-null first ad has been copied; it gates both
     * onAdLoad and showAd.
     */
    private boolean isReady;

    public boolean isReady() {
        return isReady;
    }

    /**
     * mParam is stored before the request so resetCountDownProfile can later read sensitivity and
     * the WeChat application. If the response holds no usable ad, isReady stays false and the
     * event gets onAdFailed with 100104.
     */
    public void loadAd(ResourceBuilder.ResourceRequestParam param,ExpressSplashEvent event) {
       mParam = param;
       ResourceRequestController.obtainResource(param, new HttpAdvancedRequest.AdvancedResponseHandler<ResourceRequestResponse>() {
           @Override
           public void onRequestSuccess(ResourceRequestResponse response) {
               mResponse = response;
               // The event is kept only on success; showAd later hands it to SplashExpressView.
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
       },3);
    }

    List<String> exposeReportUrl;
    private String winReportUrl;
    private List<String> clickReportUrl;
    /**
     * Set from the first ad's price in assembleData; if that ad carries no price, the field keeps
     * its earlier value.
     */
    public Integer price;

    /**
     * Unboxes price into the int overload below.
     */
    public void sendBidWin() {
        if (price == null) {
            return;
        }
        sendBidWin(price);
    }

    /**
     * Returns early when there is no win URL; otherwise the price goes out as a decimal string,
     * e.g. 150 becomes "150".
     */
    public void sendBidWin(int price) {
        if (TextUtils.isEmpty(winReportUrl)) {
            return;
        }
        PriceEncryptDemo.encryptAndReportUrl(winReportUrl, String.valueOf(price));
    }

    @Override
    public void notifyExpose() {
        // Each exposure URL has recorded touch macros replaced before it is passed on with the
        // price.
        if (exposeReportUrl == null) {
            return;
        }
        for (String url : exposeReportUrl) {
            String report = handlerPosition(url);
            PriceEncryptDemo.encryptAndReportUrl(report, String.valueOf(price));
        }
    }

    /**
     * Replaces every occurrence of each recorded macro key with its value, e.g. with
     * __EVENT_TIME_START__ mapped to "5000", "t=__EVENT_TIME_START__" becomes "t=5000". Until the
     * first touch the map is null and URLs come back unchanged. Macros never recorded also stay as
     * they are. An empty or null URL yields "".
     */
    private String handlerPosition(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String report = url;
        if (position != null && position.size() > 0) {
            Set<String> keys = position.keySet();
            for (String macro : keys) {
                report = report.replace(macro, position.get(macro));
            }
        }
        return report;
    }

    @Override
    public void notifyClick() {
        // Uses whatever down and up values the touch listener has stored by the time the click is
        // notified.
        if (clickReportUrl == null) {
            return;
        }
        for (String url : clickReportUrl) {
            String report = handlerPosition(url);
            PriceEncryptDemo.encryptAndReportUrl(report, String.valueOf(price));
        }
    }

    @Override
    public void startDownload() {
        for (String url : downloadStartUrls) {
            String report = handlerPosition(url);
            PriceEncryptDemo.encryptAndReportUrl(report, String.valueOf(price));
        }
    }

    @Override
    public void finishDownload() {
        // Unlike exposure, click and download start, these URLs get no macro replacement and no
        // price. Each is registered with ApiAdsHttpInterception under "adinall" and then reported
        // directly. The same holds for both install callbacks below.
        for (String url : downloadCompleteUrls) {
            ApiAdsHttpInterception.add(url,"adinall");
            HttpRequestHelper.report(url, 0, 0,true,true,null);
        }
    }

    @Override
    public void startInstallApk() {
        for (String url : installStartUrls) {
            ApiAdsHttpInterception.add(url,"adinall");
            HttpRequestHelper.report(url, 0, 0,true,true,null);
        }
    }

    @Override
    public void finishInstallApk() {
        for (String url : installCompleteUrls) {
            ApiAdsHttpInterception.add(url,"adinall");
            HttpRequestHelper.report(url, 0, 0,true,true,null);
        }
    }

    /**
     * Does nothing unless a load succeeded. Each call builds a new view, and the container
     * receives it only when getAdView is non-null.
     */
    public void showAd(Context context, ViewGroup container) {
        if (isReady) {
            mContext = context;
            mAdContainer = container;
            mView = new SplashExpressView(mContext, mEvent, this);
            mView.startCountDown(resetCountDownProfile());
            if (mView.getAdView() != null) {
                mAdContainer.addView(mView.getAdView());
                // Records touch coordinates and times for the tracking URL macros
                mView.setTouchAreaListener(event -> {
                    // The map is created on the first touch, so handlerPosition has nothing to
                    // substitute before then.
                    if (position == null) {
                        position = new HashMap<>(4);
                    }
                    // Raw values are screen coordinates and getX/getY are relative to the touched
                    // view. Both are truncated to int, e.g. 123.7 gives "123".
                    float x = event.getRawX();
                    float y = event.getRawY();
                    float viewX = event.getX();
                    float viewY = event.getY();
                    // Other actions such as ACTION_MOVE are ignored. A later down or up overwrites
                    // the values of the earlier one.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            position.put(DOWN_X, String.valueOf((int) x));
                            position.put(DOWN_Y, String.valueOf((int) y));
                            position.put(EVENT_DOWN_TIME, String.valueOf(event.getEventTime()));
                            position.put(DOWN_X_RELATIVE, String.valueOf((int)viewX));
                            position.put(DOWN_Y_RELATIVE, String.valueOf((int)viewY));
                            break;
                        case MotionEvent.ACTION_UP:
                            position.put(UP_X, String.valueOf((int) x));
                            position.put(UP_Y, String.valueOf((int) y));
                            position.put(EVENT_UP_TIME, String.valueOf(event.getEventTime()));
                            position.put(UP_X_RELATIVE, String.valueOf((int)viewX));
                            position.put(UP_Y_RELATIVE, String.valueOf((int)viewY));
                            break;
                    }
                });
            }
        }
    }

    /**
     * Placeholder keys that handlerPosition searches for in tracking URLs; each must match the URL
     * text exactly to be replaced.
     */
    private final String DOWN_X = "__ABZMX__";
    private final String DOWN_Y = "__ABZMY__";
    private final String UP_X = "__ABZCX__";
    private final String UP_Y = "__ABZCY__";
    private final String EVENT_DOWN_TIME = "__EVENT_TIME_START__";
    private final String EVENT_UP_TIME = "__EVENT_TIME_END__";
    private final String DOWN_X_RELATIVE = "__CLICK_DOWN_X__";
    private final String DOWN_Y_RELATIVE = "__CLICK_DOWN_Y__";
    private final String UP_X_RELATIVE = "__CLICK_UP_X__";
    private final String UP_Y_RELATIVE = "__CLICK_UP_Y__";

    public void pause() {
        if (mView != null) {
            mView.pause();
        }
    }

    /**
     * Widens the integer price, e.g. 150 becomes 150.0.
     */
    public Double getPrice() {
        return price == null ? null : (double) price.intValue();
    }

    /**
     * Only the first entry of getAds is used. The tracking lists are kept as returned, and isReady
     * is set last, after every field is filled.
     */
    private void assembleData() {
        if(mResponse == null) {
            return;
        }
        if (mResponse.getAds() != null && mResponse.getAds().size() > 0) {
            ResourceRequestResponse.AdsDTO dto = mResponse.getAds().get(0);
            if (dto != null) {
                imageUrl = dto.getImgurl();
                deeplinkUrl = dto.getDeeplink();
                if(dto.getPrice() != null){
                    price = dto.getPrice();
                }
                // Integer.valueOf(2).equals avoids unboxing a null adct. For adct 2 the click URL
                // becomes the download URL and actionType becomes 3; for anything else it is the
                // landing page.
                if(Integer.valueOf(2).equals(dto.getAdct())) {
                    downloadUrl = dto.getClickurl();
                    downloadApkName = dto.getApp_name();
                    actionType = ActionType.DOWNLOAD_EXPOSE.expose;
                }else {
                    clickUrl = dto.getClickurl();
                }

                exposeReportUrl = dto.getImgtracking();
                clickReportUrl = dto.getThclkurl();

                downloadStartUrls = dto.getDownload_urls();
                downloadCompleteUrls = dto.getDownloaded_urls();

                installStartUrls = dto.getInstall_urls();
                installCompleteUrls = dto.getInstalled_urls();
                isReady = true;
            }
        }
    }

    /**
     * Sensitivity defaults to 8 and is replaced only by a positive parameter value: 0 or -1 keeps
     * 8, while 5.5 gives 5.5.
     */
    private CountDownProfile resetCountDownProfile() {
        Double sensitivity = 8D;
        if(mParam != null){
            if(mParam.getSensitivity() > 0){
                sensitivity = mParam.getSensitivity();
            }
        }
        CountDownProfile profile = new CountDownProfile();
        profile.src = imageUrl;
        profile.sensitivity = sensitivity;
        profile.clickUrl = clickUrl;
        profile.deepLinkUrl = deeplinkUrl;
        // The WeChat fields are copied only when actionType equals 9 and parameters exist; mpId
        // and mpPath are public fields that assembleData does not set.
        if(ActionType.WE_CHAT_EXPOSE.expose == actionType) {
            if(mParam != null) {
                profile.we_chat_applicationId = mParam.getWeChatApplication();
                profile.we_chat_userName = mpId;
                profile.we_chat_path = mpPath;
            }
        }
        // Download details reach the profile only for download ads. The icon, developer and
        // version come from public fields that assembleData leaves untouched.
        if(ActionType.DOWNLOAD_EXPOSE.expose == actionType) {
            if(mParam != null) {
                profile.downloadUrl = downloadUrl;
                profile.downloadApkName = downloadApkName;
                profile.downloadApkIcon = downloadApkIcon;
                profile.downloadApkDeveloper = downloadApkDeveloper;
                profile.downloadApkVersion = downloadApkVersion;
            }
        }
        return profile;
    }

}
