/*
 * Adapts a second splash ad network to the mediation SDK's custom splash adapter, serving both
 * client-side bidding and plain loads. Each request runs doLoadSplashAd on the main thread: it
 * creates a new SplashAd in mAd, initializes YrSdk with the application that ApplicationHelper
 * keeps and asks for an OAID, and only a non-empty OAID
 * continues to load, which builds the request parameters from the server extras. mAd is the one
 * piece of state shared by the bid-win notice, show and isAdReady, and a new request overwrites
 * it; the load events keep the ad they were made for. A passed-in bidding listener receives all
 * outcomes; without one they go to mLoadListener.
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
import com.melsario.JAGatherAd.channel.fancy.ad.SplashAd;
import com.melsario.JAGatherAd.channel.fancy.http.controller.ResourceBuilder;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.utils.ViewUtil;

import java.util.Map;

public class FancyToponSplashAd extends CustomSplashAdapter {
    private String TAG = "[FancyToponSplashAd][key]";
    /**
     * Returned as the placement id and used as the prefix of each bid token.
     */
    private String placementId = "YOUR_FANCY_PLACEMENT_ID";
    private SplashAd mAd;
    /**
     * Attached to successful bids; of the auction outcomes, only a win reaches the ad.
     */
    private ATBiddingNotice mBiddingNotice = new ATBiddingNotice() {
        @Override
        public ATAdConst.CURRENCY getNoticePriceCurrency() {
            // Notice prices are in RMB cents, matching the currency of the submitted bid.
            return ATAdConst.CURRENCY.RMB_CENT;
        }

        @Override
        public void notifyBidDisplay(boolean b, double v) {

        }
        // new返回 bestbp，second
        @Override
        public void notifyBidWin(double bp, double bp1, Map<String, Object> map) {
            if( mAd != null ){
                //单位需要一致
                mAd.sendBidWin((float) bp);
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
                // Replaces any earlier ad before the OAID is known, even if this load then fails.
                mAd = new SplashAd();
                // Both response callbacks are empty, so an init failure does not stop the load.
                YrSdk.initialize(application, "", "", obtainYrInitResponse(),"","");

                // 获取IMEI/OAID信息
                MobileInfo.obtainOaid(application, new MobileInfo.OaidObtainListener() {
                    @Override
                    public void obtain(String oaid) {
                        // Null and empty OAIDs are treated alike as missing.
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
     * Bidding requests fail with the reason in the message; plain loads report error code "0".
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
        // The extras map goes through a JSON round trip into ResourceRequestParam, so only its
        // JSON form reaches the request.
        ResourceBuilder.ResourceRequestParam requestParam = JsonUtils.fromJson(JsonUtils.toJson(param),ResourceBuilder.ResourceRequestParam.class);
        // If conversion yields nothing, a default parameter object keeps the load going.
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
        // Requires a loaded, ready ad; display is then posted to the main thread.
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
        // The bid outcome is delivered later through biddingListener; the method always returns
        // true.
        customLoadNetWork(context, serverExtra, localExtra, biddingListener);
        return true;
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> map, Map<String, Object> map1) {
        customLoadNetWork(context, map, map1, null);
    }
    /**
     * Only the server extras are used, as request parameters.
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
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(ad.getPrice().floatValue(), placementId + System.currentTimeMillis(),
                            mBiddingNotice, ATAdConst.CURRENCY.RMB_CENT), null);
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

            // Skipping and closing both report dismiss to the impression listener.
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
                    // Bidding requests lose the network's code and message; plain loads pass them
                    // on with the code as text, e.g. 5 becomes "5".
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
        // Afterwards isAdReady is false, show is a no-op and a late win notice is ignored.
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
        return "Fancy";
    }

    @Override
    public String getNetworkSDKVersion() {
        return "V1.06";
    }

}
