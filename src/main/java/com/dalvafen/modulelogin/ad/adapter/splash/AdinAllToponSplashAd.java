/*
 * Adapts a splash ad network to the mediation SDK's custom splash adapter for both client-side
 * bidding and plain loads. Both entry points reach doLoadSplashAd, which on the main thread
 * creates a new SplashAd in mAd, initializes YrSdk with the application that ApplicationHelper
 * keeps and then waits for an OAID; only a non-empty OAID leads to load, which turns the server
 * extras into a request parameter object. The single mAd field is shared by the bid-win notice,
 * show and isAdReady, so each new load replaces the ad they see; the load events keep the ad they
 * were made for. Outcomes go to the bidding listener when one was passed, otherwise to
 * mLoadListener.
 */
package com.dalvafen.modulelogin.ad.adapter.splash;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingNotice;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import com.juan.base.utils.util.JsonUtils;
import com.melsario.JAGatherAd.api.MobileInfo;
import com.melsario.JAGatherAd.api.express_view.splash.ExpressSplashEvent;
import com.melsario.JAGatherAd.api.initialize.YrSdk;
import com.melsario.JAGatherAd.channel.adinall.ad.SplashAd;
import com.melsario.JAGatherAd.channel.adinall.http.controller.ResourceBuilder;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.utils.ViewUtil;

import java.util.Map;

public class AdinAllToponSplashAd extends CustomSplashAdapter {
    private String TAG = "[AdinAllToponSplashAd][key]";
    /**
     * Reported as the placement id and used as the prefix of every bid token.
     */
    private String placementId = "YOUR_ADINALL_PLACEMENT_ID";
    private SplashAd mAd;
    /**
     * Handed over with each successful bid so the mediation SDK can report the auction result;
     * only a win is acted on.
     */
    private ATBiddingNotice mBiddingNotice = new ATBiddingNotice() {
        @Override
        public ATAdConst.CURRENCY getNoticePriceCurrency() {
            // Notice prices are in RMB cents, the same currency declared when bidding.
            return ATAdConst.CURRENCY.RMB_CENT;
        }

        @Override
        public void notifyBidDisplay(boolean b, double v) {

        }
        // new返回 bestbp，second
        @Override
        public void notifyBidWin(double bp, double bp1, Map<String, Object> map) {
            // The cast drops the fractional part, so a winning price of 123.9 is sent as 123.
            if( mAd != null ){
                //单位需要一致
                mAd.sendBidWin((int) bp);
            }
        }

        @Override
        public void notifyBidLoss(String s, double v, Map<String, Object> map) {

        }
    };

    private void doLoadSplashAd(final ATBiddingListener biddingListener, final Map<String, Object> param){
        ViewUtil.switchMainThread(new ViewUtil.EnsureMain() {
            @Override
            public void ensureMain() {
                // 初始化
                Application application = (Application) ApplicationHelper.getInstance().getContext();
                // Assigned before the OAID arrives, so any earlier ad is replaced even if this
                // load later fails.
                mAd = new SplashAd();
                // The response object ignores both outcomes, so loading proceeds whether or not
                // initialization succeeds.
                YrSdk.initialize(application, "", "", obtainYrInitResponse(),"","");

                // 获取IMEI/OAID信息
                MobileInfo.obtainOaid(application, new MobileInfo.OaidObtainListener() {
                    @Override
                    public void obtain(String oaid) {
                        // A null OAID and an empty one are both treated as missing.
                        if(!TextUtils.isEmpty(oaid)){
                            load(biddingListener,param);
                        }else{
                            // 如果没有oaid信息 抛解析异常
                            handlerNoOaid(biddingListener);
                        }
                    }
                });
            }
        });

    }
    private YrSdk.InitializeResponse obtainYrInitResponse(){
        return new YrSdk.InitializeResponse() {
            @Override
            public void success() {

            }

            @Override
            public void failure(int i, String msg) {

            }
        };
    }

    /**
     * The bidding path gets a failure with the reason in its message; the plain path gets error
     * code "0".
     */
    private void handlerNoOaid(final ATBiddingListener biddingListener) {
        if (biddingListener != null) {
            biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("ad load failed: obtain oaid failure"), null);
        }else {
            if( mLoadListener != null ){
                mLoadListener.onAdLoadError("0","obtain oaid failure");
            }
        }
    }

    private void load(final ATBiddingListener biddingListener, Map<String, Object> param){
        // The parameter map is serialized to JSON and parsed back as ResourceRequestParam, so the
        // map's entries reach the request only through that JSON form.
        ResourceBuilder.ResourceRequestParam requestParam = JsonUtils.fromJson(JsonUtils.toJson(param),ResourceBuilder.ResourceRequestParam.class);
        // A conversion that yields nothing falls back to a default parameter object, so the load
        // still proceeds.
        if( requestParam == null ){
            requestParam = new ResourceBuilder.ResourceRequestParam();
        }

        if( mAd == null ){
            return;
        }
        mAd.loadAd(requestParam, obtainSplashEvent(biddingListener));
    }

    @Override
    public void show(Activity activity, final ViewGroup parent) {
        // Nothing happens unless an ad is loaded and ready; the display itself is posted to the
        // main thread.
        if( mAd != null && mAd.isReady() ){
            ViewUtil.switchMainThread(new ViewUtil.EnsureMain() {
                @Override
                public void ensureMain() {
                    mAd.showAd(activity, parent);
                }
            });
        }

    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        // The bid outcome arrives later through biddingListener; this method always returns true.
        customLoadNetWork(context, serverExtra, localExtra, biddingListener);
        return true;
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> map, Map<String, Object> map1) {
        customLoadNetWork(context, map, map1, null);
    }
    /**
     * Only the server extras go on; they become the request parameters.
     */
    public void customLoadNetWork(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, final ATBiddingListener biddingListener) {
        doLoadSplashAd(biddingListener, serverExtra);
    }

    private ExpressSplashEvent obtainSplashEvent(final ATBiddingListener biddingListener) {
        final SplashAd ad = mAd;
        return new ExpressSplashEvent() {

            @Override
            public void onAdLoad() {
                if (biddingListener != null) {
                    //竞价请求回调
                    Double bestPrice = ad.getPrice();
                    if( bestPrice == null ){
                        // 如果没有获取到，采用默认值让广告填充
                        bestPrice = 100.0d;
                    }
                    // The token is placementId followed by the current millis, e.g. "p" at 12345
                    // ms gives "p12345"; mBiddingNotice lets a win reach mAd.
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(bestPrice, placementId + System.currentTimeMillis(), mBiddingNotice, ATAdConst.CURRENCY.RMB_CENT), null);
                } else {
                    //广告请求回调
                    if( mLoadListener != null ){
                        mLoadListener.onAdCacheLoaded();
                    }

                }
            }

            @Override
            public void onAdExpose() {
                if( mImpressionListener != null ){
                    mImpressionListener.onSplashAdShow();
                }
            }

            @Override
            public void onAdClick() {
                if( mImpressionListener != null ){
                    mImpressionListener.onSplashAdClicked();
                }
            }

            // Skip and close both report dismiss, so either way of ending the splash closes it for
            // the mediation SDK.
            @Override
            public void onAdSkip() {
                if( mImpressionListener != null ){
                    mImpressionListener.onSplashAdDismiss();
                }
            }

            @Override
            public void onAdClose() {
                if( mImpressionListener != null ){
                    mImpressionListener.onSplashAdDismiss();
                }
            }

            @Override
            public void onAdFailed(int errorCode, String errorMsg) {
                if (biddingListener != null) {
                    // The bidding path discards the network's code and message; the plain path
                    // passes them on, with the code as text, e.g. 5 becomes "5".
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("ad load failed"), null);
                } else {
                    if (mLoadListener != null) {
                        mLoadListener.onAdLoadError(errorCode+"", errorMsg);
                    }

                }
            }
        };
    }

    @Override
    public void destory() {
        // After clearing, isAdReady is false, show does nothing and a later win notice is ignored.
        mAd = null;
    }

    @Override
    public String getNetworkPlacementId() {
        return placementId;
    }

    @Override
    public boolean isAdReady() {
        return mAd != null && mAd.isReady();
    }

    @Override
    public String getNetworkName() {
        return "AdinAll";
    }

    @Override
    public String getNetworkSDKVersion() {
        return "5.0.6";
    }

}
