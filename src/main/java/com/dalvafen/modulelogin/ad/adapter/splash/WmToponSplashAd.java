/*
 * Adapts a JAGatherAd "wm" channel splash ad to the AnyThink custom splash interface, serving both
 * client-side bidding and plain loading. Each load switches to the main thread, builds a new
 * SplashAd, initializes YrSdk, then waits for the device OAID before requesting an ad with
 * parameters converted from serverExtra. Load results go to the bidding listener when present,
 * otherwise to the inherited load listener, and display events go to the impression listener. On a
 * won bid the framework calls mBiddingNotice, which forwards the cost price to the loaded ad.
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
import com.melsario.JAGatherAd.channel.wm.ad.SplashAd;
import com.melsario.JAGatherAd.channel.wm.http.controller.ResourceBuilder;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.utils.ViewUtil;

import java.util.Map;

public class WmToponSplashAd extends CustomSplashAdapter {

    private String TAG = "[WmToponSplashAd][key]";
    /**
     * Reported as the placement id and used as the bid token prefix; nothing in this class
     * reassigns it.
     */
    private String placementId = "YOUR_WM_PLACEMENT_ID";

    /**
     * Replaced on every load and nulled by destory; show, isAdReady and the bid notice read
     * whichever instance is current, while onAdLoad keeps the instance it was made for.
     */
    private SplashAd mAd;

    @Override
    public boolean startBiddingRequest(final Context context, final Map<String, Object> serverExtra, Map<String, Object> localExtra, final ATBiddingListener biddingListener) {
        customLoadNetWork(context, serverExtra, localExtra, biddingListener);
        // Returning true marks the bid as started; the outcome is delivered later through
        // biddingListener.
        return true;
    }

    @Override
    public void loadCustomNetworkAd(final Context context, final Map<String, Object> serverExtra, final Map<String, Object> localExtra) {
        customLoadNetWork(context, serverExtra, localExtra, null);
    }

    public void customLoadNetWork(final Context context, final Map<String, Object> serverExtra, final Map<String, Object> localExtra, final ATBiddingListener listener) {
        // Only serverExtra and the listener are passed on, because the Application is the one
        // that ApplicationHelper keeps.
        doLoadSplashAd(listener, serverExtra);
    }

    private void doLoadSplashAd(final ATBiddingListener biddingListener, final Map<String, Object> param) {
        ViewUtil.switchMainThread(new ViewUtil.EnsureMain() {
            @Override
            public void ensureMain() {
                // The Application that ApplicationHelper keeps is used for both SDK init and the
                // OAID lookup, with or without an activity in front.
                Application app = (Application) ApplicationHelper.getInstance().getContext();
                // A new SplashAd per load, so a later load replaces the instance that the bid
                // notice refers to.
                mAd = new SplashAd();
                // The init result is not awaited: the OAID lookup starts right after, whatever the
                // init outcome.
                YrSdk.initialize(app, "", "", obtainYrInitResponse(), "", "");
                MobileInfo.obtainOaid(app, new MobileInfo.OaidObtainListener() {
                    @Override
                    public void obtain(String oaid) {
                        // isEmpty treats both null and "" as missing, and a missing OAID always
                        // ends the load as a failure without requesting an ad.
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
            @Override
            public void failure(int i, String s) {
                // 忽略
            }

            @Override
            public void success() {
                // 忽略
            }
        };
    }

    private void handlerNoOaid(ATBiddingListener biddingListener) {
        if (biddingListener != null) {
            // Bidding gets a failed result; plain loading gets an error with code "0".
            biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("ad load failed: obtain oaid failure"), null);
        } else if (mLoadListener != null) {
            mLoadListener.onAdLoadError("0", "obtain oaid failure");
        }
    }

    private void load(final ATBiddingListener biddingListener, Map<String, Object> param) {
        // The map is round-tripped through JSON so keys matching ResourceRequestParam fields fill
        // it; when conversion yields null a default-constructed param is used, so loadAd always
        // receives a request.
        ResourceBuilder.ResourceRequestParam requestParam
                = JsonUtils.fromJson(JsonUtils.toJson(param), ResourceBuilder.ResourceRequestParam.class);
        if (requestParam == null) {
            requestParam = new ResourceBuilder.ResourceRequestParam();
        }
        if (mAd == null) {
            return;
        }
        mAd.loadAd(requestParam, obtainSplashEvent(biddingListener));
    }

    @Override
    public void show(final Activity activity, final ViewGroup container) {
        // Does nothing when no ready ad exists; the actual show is posted to the main thread.
        if (mAd != null && mAd.isReady()) {
            ViewUtil.switchMainThread(new ViewUtil.EnsureMain() {
                @Override
                public void ensureMain() {
                    mAd.showAd(activity, container);
                }
            });
        }
    }

    /**
     * Handed over with a successful bid result; on a win the cost price, in RMB cents as
     * getNoticePriceCurrency declares, is forwarded to the current ad, if any.
     */
    private ATBiddingNotice mBiddingNotice = new ATBiddingNotice() {
        @Override
        public void notifyBidWin(double costPrice, double secondPrice, Map<String, Object> map) {
            if (mAd != null) {
                mAd.sendBidWin(costPrice);
            }
        }

        @Override
        public void notifyBidLoss(String lossReason, double winPrice, Map<String, Object> map) {

        }

        @Override
        public void notifyBidDisplay(boolean isBidWinNotice, double showPrice) {

        }

        @Override
        public ATAdConst.CURRENCY getNoticePriceCurrency() {
            return ATAdConst.CURRENCY.RMB_CENT;
        }
    };

    private ExpressSplashEvent obtainSplashEvent(final ATBiddingListener biddingListener) {
        final SplashAd ad = mAd;
        return new ExpressSplashEvent() {
            @Override
            public void onAdLoad() {
                if (biddingListener != null) {
                    // The price is read from this load's ad and reported in RMB cents; the
                    // token is placementId plus the current millisecond time, so "p" at time 42
                    // gives "p42".
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(
                            ad.getPrice().doubleValue(),
                            placementId + System.currentTimeMillis(),
                            mBiddingNotice,
                            ATAdConst.CURRENCY.RMB_CENT
                    ), null);
                } else if (mLoadListener != null) {
                    mLoadListener.onAdCacheLoaded();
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
                // Skip and close both report a dismiss to the framework.
                if (mImpressionListener != null) {
                    mImpressionListener.onSplashAdDismiss();
                }
            }

            @Override
            public void onAdClose() {
                if (mImpressionListener != null) {
                    mImpressionListener.onSplashAdDismiss();
                }
            }

            @Override
            public void onAdFailed(int code, String message) {
                if (biddingListener != null) {
                    // The bidding path gets a fixed message without the SDK's code or message; the
                    // plain path gets both, with the code turned into a string.
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("ad load failed"), null);
                } else if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("" + code, message);
                }
            }
        };
    }

    @Override
    public void destory() {
        // Only drops the reference, so isAdReady returns false and show does nothing until the
        // next load.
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
        return "Wm";
    }

    @Override
    public String getNetworkSDKVersion() {
        return "V1.06";
    }
}
