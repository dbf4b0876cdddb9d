/*
 * Adapts a Tianmu splash ad to the AnyThink custom splash interface, for both client-side bidding
 * and plain loading. Both entry points lead into customLoadNetWork, which runs on the main thread,
 * initializes the network through the TmTopOnManager singleton, reads the unit id from serverExtra
 * and calls startLoad. Load outcomes go to the bidding listener when one was passed, otherwise to
 * the inherited load listener, and display events go to the inherited impression listener. The
 * SplashAdInfo delivered on load is kept in a field that isAdReady and show depend on, and destory
 * clears it along with the SplashAd.
 */
package com.dalvafen.modulelogin.ad.adapter.splash;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import com.dalvafen.modulelogin.ad.adapter.manager.BaseTopOnManager;
import com.dalvafen.modulelogin.ad.adapter.manager.TmTopOnManager;
import com.tianmu.ad.SplashAd;
import com.tianmu.ad.bean.SplashAdInfo;
import com.tianmu.ad.error.TianmuError;
import com.tianmu.ad.listener.SplashAdListener;

import java.util.Map;

public class TmTopOnSplashAD extends CustomSplashAdapter {

    /**
     * Set from serverExtra's "unitid" entry after a successful init and null before that; it is
     * both the load target and the prefix of the bid token.
     */
    private String mUnitId;

    /**
     * Built on the first startLoad and reused by later loads until destory releases it.
     */
    private SplashAd mSplashAd;
    /**
     * Ad delivered by the last successful load; show and isAdReady read it, and destory clears it.
     */
    private SplashAdInfo mSplashAdInfo;

    @Override
    public boolean startBiddingRequest(final Context context, final Map<String, Object> serverExtra,
                                       Map<String, Object> localExtra, final ATBiddingListener biddingListener) {
        // Returning true marks the bid request as started; its outcome arrives later through
        // biddingListener from the load callbacks.
        customLoadNetWork(context, serverExtra, localExtra, biddingListener);
        return true;
    }

    @Override
    public void loadCustomNetworkAd(final Context context, final Map<String, Object> serverExtra,
                                    final Map<String, Object> localExtra) {
        // A null bidding listener selects the non-bidding path, so every result below falls back
        // to mLoadListener.
        customLoadNetWork(context, serverExtra, localExtra, null);
    }

    public void customLoadNetWork(final Context context, final Map<String, Object> serverExtra,
                                  final Map<String, Object> localExtra, final ATBiddingListener biddingListener) {
        // Init and load always run on the main thread, whatever thread the framework called from.
        postOnMainThread(new Runnable() {
            @Override
            public void run() {
                TmTopOnManager.getInstance().initSDK(context, serverExtra, localExtra, new BaseTopOnManager.IInitListener() {
                    @Override
                    public void onFailed(String errMsg) {
                        // Init failure goes to the bidding listener when one was passed, otherwise
                        // to mLoadListener with an empty error code.
                        if (biddingListener != null) {
                            biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(errMsg), null);
                        } else if (mLoadListener != null) {
                            mLoadListener.onAdLoadError("", errMsg);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        // Only the key's presence is checked; the value is cast to String as is.
                        if (serverExtra.containsKey("unitid")) {
                            mUnitId = (String) serverExtra.get("unitid");
                            startLoad(context, biddingListener);
                        } else {
                            if (biddingListener != null) {
                                // Without a unit id nothing is loaded: bidding gets a failed
                                // result, and plain loading gets an error with an empty code.
                                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("unitid is empty!"), null);
                            } else if (mLoadListener != null) {
                                mLoadListener.onAdLoadError("", "unitid is empty!");
                            }
                        }
                    }
                });
            }
        });
    }

    private void startLoad(Context context, final ATBiddingListener biddingListener) {
        // The listener is attached only when the SplashAd is first built, so it keeps the
        // biddingListener from that first call; later loads on the same instance report to that
        // captured listener.
        if (mSplashAd == null) {
            mSplashAd = new SplashAd(context);
            mSplashAd.setCountDownTime(5000);
            mSplashAd.setListener(new SplashAdListener() {
                @Override
                public void onAdReceive(SplashAdInfo splashAdInfo) {
                    mSplashAdInfo = splashAdInfo;
                    if (biddingListener != null) {
                        // The bid price comes from the received ad and is declared in RMB cents;
                        // the token is the unit id with the current millisecond time appended, so
                        // unit "abc" at time 42 gives "abc42".
                        biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(
                                splashAdInfo.getBidPrice(),
                                mUnitId + System.currentTimeMillis(),
                                null,
                                ATAdConst.CURRENCY.RMB_CENT
                        ), null);
                    } else if (mLoadListener != null) {
                        mLoadListener.onAdCacheLoaded();
                    }
                }

                @Override
                public void onAdTick(long l) {

                }

                @Override
                public void onAdFailed(TianmuError tianmuError) {
                    if (biddingListener != null) {
                        // Bidding failures carry the code and message joined as "code:message";
                        // the plain path passes the code as a string and the message separately.
                        biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(tianmuError.getCode() + ":" + tianmuError.getError()), null);
                    } else if (mLoadListener != null) {
                        mLoadListener.onAdLoadError(String.valueOf(tianmuError.getCode()), tianmuError.getError());
                    }
                }

                @Override
                public void onAdSkip(SplashAdInfo splashAdInfo) {
                    // Skip and close both report a dismiss, so the framework sees a dismissal
                    // whichever way the ad ends.
                    if (mImpressionListener != null) {
                        mImpressionListener.onSplashAdDismiss();
                    }
                }

                @Override
                public void onAdExpose(SplashAdInfo splashAdInfo) {
                    if (mImpressionListener != null) {
                        mImpressionListener.onSplashAdShow();
                    }
                }

                @Override
                public void onAdClose(SplashAdInfo splashAdInfo) {
                    if (mImpressionListener != null) {
                        mImpressionListener.onSplashAdDismiss();
                    }
                }

                @Override
                public void onAdClick(SplashAdInfo splashAdInfo) {

                    if (mImpressionListener != null) {
                        mImpressionListener.onSplashAdClicked();
                    }
                }
            });
        }
        mSplashAd.loadAd(mUnitId);
    }

    @Override
    public void show(Activity activity, ViewGroup container) {
        // Sends a win notice at the ad's own bid price, adds the ad view to the container, and
        // only then renders it; this relies on a prior load having set mSplashAdInfo.
        mSplashAdInfo.sendWinNotice(mSplashAdInfo.getBidPrice());
        container.addView(mSplashAdInfo.getSplashAdView());
        mSplashAdInfo.render();
    }

    @Override
    public void destory() {
        // Release is deferred by 1000 ms on the main thread; afterwards both fields are null, so
        // isAdReady returns false and the next startLoad builds a fresh SplashAd.
        postOnMainThreadDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSplashAd != null) {
                    mSplashAd.release();
                    mSplashAdInfo = null;
                    mSplashAd = null;
                }
            }
        }, 1000);
    }

    @Override
    public String getNetworkPlacementId() {
        // Null until initialization has succeeded with a "unitid" entry present.
        return mUnitId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return TmTopOnManager.getInstance().getNetworkSDKVersion();
    }

    @Override
    public String getNetworkName() {
        return TmTopOnManager.getInstance().getNetworkName();
    }

    @Override
    public boolean isAdReady() {
        // Ready only once a load has delivered an ad that also has a view for show to add.
        return mSplashAdInfo != null && mSplashAdInfo.getSplashAdView() != null;
    }
}
