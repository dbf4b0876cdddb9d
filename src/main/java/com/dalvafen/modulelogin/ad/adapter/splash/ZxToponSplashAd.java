/*
 * Adapts the Zx splash ad channel to the mediation SDK's custom splash adapter contract. A bidding
 * request and a plain load both go through customLoadNetWork into doLoadSplashAd. That method runs
 * on the main thread, creates a fresh SplashAd, initializes YrSdk and waits for the device OAID
 * before loading. Load outcomes go to the bidding listener when one was supplied, otherwise to the
 * inherited load listener. Show, click and dismiss events always go to the inherited impression
 * listener. The shared mAd field is replaced on every load and cleared by destory, so show and
 * isAdReady act only on the most recent load.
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
import com.melsario.JAGatherAd.channel.zx.ad.SplashAd;
import com.melsario.JAGatherAd.channel.zx.http.controller.ResourceBuilder;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.utils.ViewUtil;

import java.util.Map;

public class ZxToponSplashAd extends CustomSplashAdapter {

    private String TAG = "[ZxToponSplashAd][key]";

    private SplashAd mAd;

    /**
     * Fixed placement id returned by getNetworkPlacementId and used as the prefix of each bid
     * token built in onAdLoad.
     */
    private String placementId = "13045";

    /**
     * Handed to the mediation SDK with each successful bid. Only a win is acted on: its cost price
     * is forwarded to the current SplashAd.
     */
    private ATBiddingNotice mBiddingNotice = new ATBiddingNotice() {
        @Override
        public void notifyBidWin(double costPrice, double secondPrice, Map<String, Object> extra) {//bidding ad win feedback
            if (mAd != null) {
                mAd.sendBidWin(costPrice);
            }
        }

        @Override
        public void notifyBidDisplay(boolean winnerBidding, double winnerPrice) {//bidding ad show feedback ,can be ignored

        }

        @Override
        public ATAdConst.CURRENCY getNoticePriceCurrency() {
            // Matches the currency given to ATBiddingResult.success in onAdLoad, so prices passed
            // back are in the same unit as the bid.
            return ATAdConst.CURRENCY.RMB_CENT;
        }

        @Override
        public void notifyBidLoss(String winnerNetworkName, double winnerPrice, Map<String, Object> extra) {//bidding ad loss feedback ,can be ignored

        }
    };

    private void doLoadSplashAd(final ATBiddingListener biddingListener,  final Map<String, Object> serverExtra) {
        ViewUtil.switchMainThread(new ViewUtil.EnsureMain() {
            @Override
            public void ensureMain() {
                // The Application is the one that ApplicationHelper keeps, not the Context given to
                // customLoadNetWork, which is never used here; no activity need be in front.
                Application application = (Application) ApplicationHelper.getInstance().getContext();
                // A new SplashAd replaces any earlier one before loading, so a later bid notice,
                // show or isAdReady call acts on this instance.
                final SplashAd ad = new SplashAd();
                mAd = ad;
                YrSdk.initialize(application, "", "", obtainYrInitResponse(), "", "");
                // Loading waits for the OAID callback. Nothing happens if this SplashAd was replaced
                // or destroyed meanwhile. Otherwise a non-empty id starts the request, while an
                // empty or null one reports failure without requesting anything.
                MobileInfo.obtainOaid(application, new MobileInfo.OaidObtainListener() {
                    @Override
                    public void obtain(String s) {
                        if (mAd != ad) {
                            return;
                        }
                        if (!TextUtils.isEmpty(s)) {
                            load(biddingListener, serverExtra);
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
            public void success() {
            }

            @Override
            public void failure(int i, String s) {
            }

        };
    }

    /**
     * Reports the missing-OAID failure to the bidding listener when bidding, otherwise to the load
     * listener with code "0". The two paths are exclusive, the same as in onAdFailed.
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


    private void load(final ATBiddingListener biddingListener,  Map<String, Object> serverExtra) {
        //start to request ad
        ResourceBuilder.ResourceRequestParam requestParam = JsonUtils.fromJson(JsonUtils.toJson(serverExtra), ResourceBuilder.ResourceRequestParam.class);
        if (requestParam == null) {
            requestParam = new ResourceBuilder.ResourceRequestParam();
        }
        mAd.loadAd(requestParam, obtainSplashEvent(biddingListener));
    }

    @Override
    public void show(final Activity activity, final ViewGroup viewGroup) {
        // Does nothing when no ad exists or it is not ready; otherwise the actual display is
        // posted to the main thread.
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
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        // Always returns true. The outcome arrives later through biddingListener, from onAdLoad,
        // onAdFailed or handlerNoOaid.
        customLoadNetWork(context, serverExtra, localExtra, biddingListener);
        return true;
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        // Passing a null listener makes every load callback take the non-bidding path to
        // mLoadListener.
        customLoadNetWork(context, serverExtra, localExtra, null);
    }

    public void customLoadNetWork(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        doLoadSplashAd(biddingListener, serverExtra);
    }

    private ExpressSplashEvent obtainSplashEvent(final ATBiddingListener biddingListener) {
        final SplashAd ad = mAd;
        return new ExpressSplashEvent() {

            @Override
            public void onAdLoad() {
                //load ad success,need to return success to toponsdk
                if (biddingListener != null) {
                    // The bid price comes from the loaded SplashAd, and the token is the placement
                    // id followed by the current time in milliseconds, e.g. a time of 42 gives
                    // "1304542".
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(ad.getPrice(), placementId + System.currentTimeMillis(), mBiddingNotice, ATAdConst.CURRENCY.RMB_CENT), null);
                } else {
                   if (mLoadListener != null) {
                       mLoadListener.onAdCacheLoaded();
                   }
                }
            }

            @Override
            public void onAdExpose() {
                //ad show
                if (mImpressionListener != null) {
                    mImpressionListener.onSplashAdShow();
                }
            }

            @Override
            public void onAdClick() {
                // ad click
                if (mImpressionListener != null) {
                    mImpressionListener.onSplashAdClicked();
                }
            }

            // Skipping and closing are reported the same way, as a dismiss.
            @Override
            public void onAdSkip() {
                //ad skip
                if (mImpressionListener != null) {
                    mImpressionListener.onSplashAdDismiss();
                }
            }

            @Override
            public void onAdClose() {
                //ad close
                if (mImpressionListener != null) {
                    mImpressionListener.onSplashAdDismiss();
                }
            }

            @Override
            public void onAdFailed(int code, String message) {
                //load ad failure,need to return failure to toponsdk
                if (biddingListener != null) {
                    // The bidding path drops the channel's code and message and reports a generic
                    // failure. Only the non-bidding path forwards them, with the code turned into
                    // a string.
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
        // Dropping the reference makes isAdReady false and show a no-op until the next load
        // creates a new SplashAd.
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
        return "Zx";
    }

    @Override
    public String getNetworkSDKVersion() {
        // Concatenating the string with a double yields "Ver2.0".
        return "Ver" + 2.0;
    }
}
