/*
 * Adapts the JAGatherAd SplashAd to the mediation SDK's custom splash adapter, sending bidding and
 * plain loads through one path. doLoadSplashAd runs on the main thread. It creates a new SplashAd,
 * initialises YrSdk with the Application that ApplicationHelper keeps, and looks up the OAID;
 * loading continues only when an OAID is found. load turns the server params into a ResourceBuilder
 * request and attaches an ExpressSplashEvent. That event reports price or failure to the bidding
 * listener or to mLoadListener, and display events to mImpressionListener. mAd is the shared state
 * read by show, isAdReady and the bid notice.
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
import com.melsario.JAGatherAd.channel.ruangao.ad.SplashAd;
import com.melsario.JAGatherAd.channel.ruangao.http.controller.ResourceBuilder;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.utils.ViewUtil;

import java.util.Map;

public class RuangaoTopOnSplashAd extends CustomSplashAdapter {
    private String TAG = "[RuangaoTopOnSplashAd][key]";

    /**
     * Never reassigned in this class, so getNetworkPlacementId and every bid id use this value.
     */
    private String placementId = "YOUR_PLACEMENT_ID";// 广告position_id
    private SplashAd mAd; // 软告开屏广告

    /**
     * One notice reused for every bid; a win passes the winning price v to the current mAd.
     */
    private ATBiddingNotice mBiddingNotice = new ATBiddingNotice() {
        @Override
        public void notifyBidWin(double v, double v1, Map<String, Object> map) {

            if (mAd != null) {
                mAd.sendBidWin(v);
            }
        }

        @Override
        public void notifyBidLoss(String s, double v, Map<String, Object> map) {

        }

        @Override
        public void notifyBidDisplay(boolean b, double v) {

        }

        @Override
        public ATAdConst.CURRENCY getNoticePriceCurrency() {
            // Matches the RMB_CENT currency used when reporting the price in onAdLoad.
            return ATAdConst.CURRENCY.RMB_CENT;
        }
    };

    private void doLoadSplashAd(final ATBiddingListener biddingListener, final Map<String, Object> param) {
        ViewUtil.switchMainThread(new ViewUtil.EnsureMain() {
            @Override
            public void ensureMain() {
                // Takes the Application that ApplicationHelper keeps, so no activity need be in
                // front.
                Application application = (Application) ApplicationHelper.getInstance().getContext();
                // Each load replaces mAd, so the bid notice and show act on the latest ad only.
                mAd = new SplashAd();
                YrSdk.initialize(application, "", "", obtainYrInitResponse(), "", "");
                MobileInfo.obtainOaid(application, new MobileInfo.OaidObtainListener() {
                    @Override
                    public void obtain(String oaid) {
                        // A null or empty OAID ends the load with a failure instead of requesting
                        // an ad.
                        if (!TextUtils.isEmpty(oaid)) {
                            load(biddingListener, param);
                        } else {
                            handlerNoOaid(biddingListener);
                        }
                    }
                });
            }
        });
    }

    private YrSdk.InitializeResponse obtainYrInitResponse() {
        return new YrSdk.InitializeResponse() {
            // Init results are ignored; the OAID lookup and load proceed either way.
            @Override
            public void success() {
            }

            @Override
            public void failure(int code, String msg) {
            }
        };
    }

    /**
     * Reports a missing OAID on whichever channel this load uses: a failed bid, or a load error
     * with code "0".
     */
    private void handlerNoOaid(final ATBiddingListener biddingListener) {
        if (biddingListener != null) {
            biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("ad load failed: obtain oaid failure"), null);
        } else {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("0", "obtain oaid failure");
            }
        }
    }

    private void load(final ATBiddingListener biddingListener, Map<String, Object> param) {
        // Round-trips the server params through JSON so keys matching ResourceRequestParam fields
        // fill it; a null result falls back to a default request.
        ResourceBuilder.ResourceRequestParam resourceRequestParam = JsonUtils.fromJson(JsonUtils.toJson(param), ResourceBuilder.ResourceRequestParam.class);
        if (resourceRequestParam == null) {
            resourceRequestParam = new ResourceBuilder.ResourceRequestParam();
        }
        if (mAd == null) {
            return;
        }
        mAd.loadAd(resourceRequestParam, obtainSplashEvent(biddingListener));
    }

    @Override
    public void show(final Activity activity, final ViewGroup viewGroup) {
        // Shows only a ready ad, and posts the show to the main thread.
        if (mAd != null && mAd.isReady()) {
            ViewUtil.switchMainThread(new ViewUtil.EnsureMain() {
                @Override
                public void ensureMain() {
                    mAd.showAd(activity, viewGroup);
                }
            });
        }
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> param, Map<String, Object> map1, ATBiddingListener biddingListener) {
        customLoadNetWork(context, param, map1, biddingListener);
        return true;
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> param, Map<String, Object> map1) {
        customLoadNetWork(context, param, map1, null);
    }

    public void customLoadNetWork(Context context, final Map<String, Object> serverExtra, final Map<String, Object> localExtra, final ATBiddingListener biddingListener) {
        doLoadSplashAd(biddingListener, serverExtra);
    }

    private ExpressSplashEvent obtainSplashEvent(final ATBiddingListener biddingListener) {
        final SplashAd ad = mAd;
        return new ExpressSplashEvent() {
            @Override
            public void onAdLoad() {
                if (biddingListener != null) {
                    // The SDK price is passed unchanged as RMB cents, e.g. 250 means 2.50 RMB. The
                    // bid id is placementId followed by the current millisecond count.
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(
                            ad.getPrice().doubleValue(),
                            placementId + System.currentTimeMillis(),
                            mBiddingNotice,
                            ATAdConst.CURRENCY.RMB_CENT
                    ), null);
                } else {
                    if (mLoadListener != null) {
                        mLoadListener.onAdCacheLoaded();
                    }
                }
            }

            @Override
            public void onAdExpose() {
                if (mImpressionListener != null) {
                    mImpressionListener.onSplashAdShow();
                }
            }

            @Override
            public void onAdClick() {
                if (mImpressionListener != null) {
                    mImpressionListener.onSplashAdClicked();
                }
            }

            @Override
            public void onAdSkip() {
                if (mImpressionListener != null) {
                    mImpressionListener.onSplashAdDismiss();
                }
            }

            // Skip and close both map to dismiss, so the host ends the splash either way.
            @Override
            public void onAdClose() {
                if (mImpressionListener != null) {
                    mImpressionListener.onSplashAdDismiss();
                }
            }

            @Override
            public void onAdFailed(int code, String message) {
                if (biddingListener != null) {
                    // The bidding branch sends fixed text; the SDK code and message reach only
                    // mLoadListener.
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("ad load failed"), null);
                } else {
                    if (mLoadListener != null) {
                        mLoadListener.onAdLoadError(code + "", message);
                    }
                }
            }
        };
    }

    @Override
    public void destory() {
        // 销毁广告
        mAd = null;
    }

    @Override
    public String getNetworkPlacementId() {
        return placementId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return "Ver2.1.2";
    }

    @Override
    public String getNetworkName() {
        return "Ruan_Gao";
    }

    @Override
    public boolean isAdReady() {
        // Requires both an ad object and the SDK's own ready flag, matching the check in show.
        return mAd != null && mAd.isReady();
    }

}
