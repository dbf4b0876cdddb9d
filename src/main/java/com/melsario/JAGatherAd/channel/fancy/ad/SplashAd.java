/*
 * Loads one splash ad over HTTP, takes the first bid of the first seat from the response, and
 * shows it through a SplashExpressView that calls back into this object via ExpressNotify for
 * exposure, click, download and install reporting. loadAd must succeed and set isReady before
 * showAd does anything. showAd then records raw touch coordinates, which are later filled into
 * placeholder tokens in the tracker URLs. Most report URLs are sent through PriceEncryptDemo
 * together with the bid price. The download-finish and install URLs are instead registered with
 * ApiAdsHttpInterception and sent through HttpRequestHelper.
 */
package com.melsario.JAGatherAd.channel.fancy.ad;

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
import com.melsario.JAGatherAd.channel.fancy.http.bean.ResourceRequestResponse;
import com.melsario.JAGatherAd.channel.fancy.http.controller.ResourceBuilder;
import com.melsario.JAGatherAd.channel.fancy.http.controller.ResourceRequestController;
import com.melsario.JAGatherAd.channel.fancy.utils.PriceEncryptDemo;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 开屏广告
 */
public class SplashAd implements ExpressNotify {
    String TAG = "[SplashAd]---";
    private ResourceRequestResponse mResponse;
    private SplashExpressView mView;
    private ExpressSplashEvent mEvent;
    private Context mContext;
    private ViewGroup mAdContainer;

    /**
     * Set only by assembleData once a bid is found; it gates both the load callback and showAd.
     */
    private boolean isReady;

    private String winReportUrl;
    public Float price;
    List<String> exposeReportUrl;
    private List<String> clickReportUrl;
    private String deeplinkUrl;

    private String clickUrl;
    private String imageUrl;

    public String downloadUrl;
    public String downloadApkName;
    public String downloadApkVersion;
    public String downloadApkIcon;
    public String downloadApkDeveloper;
    public List<String> downloadStartUrls;
    public List<String> downloadCompleteUrls;
    public List<String> installStartUrls;
    public List<String> installCompleteUrls;

    ResourceBuilder.ResourceRequestParam mParam;
    private int actionType;
    /**
     * Touch coordinates keyed by the placeholder tokens below; created on the first touch and then
     * reused, so a later gesture overwrites the earlier values.
     */
    private HashMap<String, String> position;
    /**
     * Placeholder tokens replaced in tracker URLs; each coordinate is stored under both this form
     * and the ${...} form, so either spelling in a URL gets filled.
     */
    private final String DOWN_X = "__AUCTION_DX__";
    private final String DOWN_Y = "__AUCTION_DY__";
    private final String UP_X = "__AUCTION_UX__";
    private final String UP_Y = "__AUCTION_UY__";

    private final String DOWN_X_DEPRECATED = "${AUCTION_DX}";
    private final String DOWN_Y_DEPRECATED = "${AUCTION_DY}";
    private final String UP_X_DEPRECATED = "${AUCTION_UX}";
    private final String UP_Y_DEPRECATED = "${AUCTION_UY}";
    public String mpId;
    public String mpPath;

    /**
     * Codes compared against actionType in resetCountDownProfile to decide which extra fields the
     * view receives.
     */
    private enum ActionType {
        /**
         * 网盟透出的跳转方式
         */
        ONLY_EXPOSE(1), JUMP_EXPOSE(2), DOWNLOAD_EXPOSE(3), CALL_EXPOSE(6), WE_CHAT_EXPOSE(9);

        private int expose;

        ActionType(int expose) {
            this.expose = expose;
        }
    }


    public boolean isReady() {
        return isReady;
    }

    public void loadAd(ResourceBuilder.ResourceRequestParam param, ExpressSplashEvent event) {
        mParam = param;
        ResourceRequestController.obtainResource(param, new HttpAdvancedRequest.AdvancedResponseHandler<ResourceRequestResponse>() {
            @Override
            public void onRequestSuccess(ResourceRequestResponse response) {
                mResponse = response;
                // The event is kept only on success; showAd later hands it to the view.
                mEvent = event;
                assembleData();
                // onAdLoad fires only if assembleData found a bid; a successful response with no
                // seatbid or bid entries reports a failure with 100104.
                if (event != null && isReady) {
                    event.onAdLoad();
                } else if (event != null) {
                    event.onAdFailed(100104, "no ad");
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (event != null) event.onAdFailed(code, message);
            }
        }, 3);
    }

    /**
     * Does nothing unless a bid was loaded; builds the view, starts its countdown with the
     * assembled creative, and attaches it only when the view produced an ad view.
     */
    public void showAd(Context context, ViewGroup container) {
        if (isReady) {
            mContext = context;
            mAdContainer = container;

            mView = new SplashExpressView(context, mEvent, SplashAd.this);
            mView.startCountDown(resetCountDownProfile());

            if (mView.getAdView() != null) {
                mAdContainer.addView(mView.getAdView());
                // Raw screen coordinates are truncated to int; e.g. a down at (123.7, 456.2)
                // stores "123" under both down-X tokens and "456" under both down-Y tokens.
                mView.setTouchAreaListener(event -> {
                    if (position == null) {
                        position = new HashMap<>(4);
                    }
                    float x = event.getRawX();
                    float y = event.getRawY();
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            position.put(DOWN_X, String.valueOf((int) x));
                            position.put(DOWN_X_DEPRECATED, String.valueOf((int) x));
                            position.put(DOWN_Y, String.valueOf((int) y));
                            position.put(DOWN_Y_DEPRECATED, String.valueOf((int) y));
                            break;
                        case MotionEvent.ACTION_UP:
                            position.put(UP_X, String.valueOf((int) x));
                            position.put(UP_X_DEPRECATED, String.valueOf((int) x));
                            position.put(UP_Y, String.valueOf((int) y));
                            position.put(UP_Y_DEPRECATED, String.valueOf((int) y));
                            break;
                    }
                });

            }
        }
    }

    /**
     * Only the first seat and its first bid are used; missing creative fields leave imageUrl,
     * deeplinkUrl and clickUrl unchanged, while the bid's nurl, price and tracker lists are copied
     * whenever a non-null bid exists.
     */
    private void assembleData() {
        if (mResponse == null) {
            return;
        }
        if(mResponse.getSeatbid() != null && mResponse.getSeatbid().size()>0){
            ResourceRequestResponse.SeatbidDTO seatbidDTO = mResponse.getSeatbid().get(0);

            if (seatbidDTO.getBid() != null && seatbidDTO.getBid().size() > 0) {
                ResourceRequestResponse.SeatbidDTO.BidDTO bidDTO = seatbidDTO.getBid().get(0);
                if (bidDTO != null) {
                    if (bidDTO.getAdm() != null) {
                        ResourceRequestResponse.SeatbidDTO.BidDTO.AdmDTO admDTO = bidDTO.getAdm();

                        if (admDTO.getImg() != null && admDTO.getImg().size() > 0) {
                            imageUrl = admDTO.getImg().get(0).getUrl();
                        }
                        deeplinkUrl = admDTO.getDplink();
                        clickUrl = admDTO.getLand();
                    }

                    winReportUrl = bidDTO.getNurl();
                    price = bidDTO.getPrice();
                    exposeReportUrl = bidDTO.getImp_trackers();
                    clickReportUrl = bidDTO.getClick_trackers();

                    downloadStartUrls = bidDTO.getClick_trackers();
                    downloadCompleteUrls = bidDTO.getClick_trackers();
                    installStartUrls = bidDTO.getClick_trackers();
                    installCompleteUrls = bidDTO.getClick_trackers();
                    isReady = true;
                }
            }
        }

    }

    /**
     * 广告胜出 上报出价
     */
    public void sendBidWin() {
        // Reports the price taken from the bid, which stays null until a bid has been assembled.
        sendBidWin(price);
    }

    /**
     * @param bidPrice 广告实际出价
     */
    public void sendBidWin(Float bidPrice) {
        // Nothing is reported without a win URL, whether because nothing was loaded or because the
        // bid had none.
        if (TextUtils.isEmpty(winReportUrl)) return;
        PriceEncryptDemo.encryptAndReportUrl(winReportUrl, String.valueOf(bidPrice));
    }

    @Override
    public void notifyExpose() {
        // Each impression tracker has its touch placeholders filled and is then reported with the
        // price as text, e.g. 1.5f becomes "1.5".
        if (exposeReportUrl == null) return;
        for (String str : exposeReportUrl) {
            String url = handlerPosition(str);
            PriceEncryptDemo.encryptAndReportUrl(url, String.valueOf(price));
        }
    }

    /**
     * Null or empty URLs become empty; otherwise every recorded token is replaced, e.g.
     * "...?dx=__AUCTION_DX__" after a down at x 120 becomes "...?dx=120". Tokens with no recorded
     * touch stay in the URL unchanged.
     */
    private String handlerPosition(String str) {
        if (TextUtils.isEmpty(str)) return "";
        if (position != null) {
            Set<String> keys = position.keySet();
            for (String key : keys) {
                str = str.replace(key, position.get(key));
            }

        }
        return str;
    }

    @Override
    public void notifyClick() {
        if (clickReportUrl == null) return;
        for (String str : clickReportUrl) {
            String url = handlerPosition(str);
            PriceEncryptDemo.encryptAndReportUrl(url, String.valueOf(price));
        }
    }

    @Override
    public void startDownload() {
        if (downloadStartUrls == null) return;
        for (String str : downloadStartUrls) {
            String url = handlerPosition(str);
            PriceEncryptDemo.encryptAndReportUrl(url, String.valueOf(price));
        }
    }

    @Override
    public void finishDownload() {
        // Unlike the events above, these URLs get no placeholder filling or price; each is tagged
        // with the "fancy" channel in ApiAdsHttpInterception and then sent via
        // HttpRequestHelper.report.
        if (downloadCompleteUrls == null) return;
        for (String url : downloadCompleteUrls) {
            ApiAdsHttpInterception.add(url, "fancy");
            HttpRequestHelper.report(url, 0, 0, true, true, null);
        }
    }

    @Override
    public void startInstallApk() {
        if (installStartUrls == null) return;
        for (String url : installStartUrls) {
            ApiAdsHttpInterception.add(url, "fancy");
            HttpRequestHelper.report(url, 0, 0, true, true, null);
        }
    }

    @Override
    public void finishInstallApk() {
        if (installCompleteUrls == null) return;
        for (String url : installCompleteUrls) {
            ApiAdsHttpInterception.add(url, "fancy");
            HttpRequestHelper.report(url, 0, 0, true, true, null);
        }
    }

    public void pause() {
        if (mView != null) mView.pause();
    }

    public Float getPrice() {
        return price;
    }

    /**
     * Sensitivity comes from the request param when it is positive, and otherwise defaults to 8;
     * e.g. 0 or -2 gives 8, and 5 stays 5.
     */
    private CountDownProfile resetCountDownProfile() {
        double sensitivity;

        if (mParam != null && mParam.getSensitivity() > 0) {
            sensitivity = mParam.getSensitivity();
        } else {
            sensitivity = 8;
        }

        CountDownProfile profile = new CountDownProfile();
        profile.src = imageUrl;
        profile.sensitivity = sensitivity;
        profile.clickUrl = clickUrl;
        profile.deepLinkUrl = deeplinkUrl;


        // The WeChat and download fields are copied only when actionType equals the matching
        // ActionType code and a request param exists.
        if (ActionType.WE_CHAT_EXPOSE.expose == actionType && mParam != null) {
            profile.we_chat_applicationId = mParam.getWeChatApplication();
            profile.we_chat_userName = mpId;
            profile.we_chat_path = mpPath;
        }

        if (ActionType.DOWNLOAD_EXPOSE.expose == actionType && mParam != null) {
            profile.downloadUrl = downloadUrl;
            profile.downloadApkName = downloadApkName;
            profile.downloadApkIcon = downloadApkIcon;
            profile.downloadApkDeveloper = downloadApkDeveloper;
            profile.downloadApkVersion = downloadApkVersion;
        }

        return profile;
    }
}
