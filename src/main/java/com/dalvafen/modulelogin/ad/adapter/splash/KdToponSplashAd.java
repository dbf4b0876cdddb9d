/*
 * Adapts an IFLYSplashAd splash ad to the mediation SDK's custom splash adapter, so one load path
 * serves both client-side bidding and plain loading. customLoadNetWork waits for KdToponManager to
 * initialise, then reads the unit id and loading config from serverExtra. startLoad fetches the
 * OAID and builds the ad on the main thread. The SDK listener sends the load result to the bidding
 * listener when one was passed, and to mLoadListener otherwise; exposure, click, skip and timeout
 * go to mImpressionListener. mSplashAd drives show and isAdReady, while mSplashDataRef carries bid
 * win and loss notices back to the SDK.
 */
package com.dalvafen.modulelogin.ad.adapter.splash;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingNotice;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import com.juan.base.utils.util.JsonUtils;
import com.dalvafen.modulelogin.ad.adapter.manager.BaseTopOnManager;
import com.dalvafen.modulelogin.ad.adapter.manager.KdToponManager;
import com.melsario.JAGatherAd.api.MobileInfo;
import com.melsario.JAGatherAd.api.utils.Utils;
import com.shu.priory.IFLYSplashAd;
import com.shu.priory.config.AdError;
import com.shu.priory.conn.SplashDataRef;
import com.shu.priory.listener.IFLYSplashListener;

import java.util.Map;

public class KdToponSplashAd extends CustomSplashAdapter {
    private String mUnitId;
    /**
     * Set in onAdLoaded and possibly null; the bid notices from obtainNotice reach the SDK only
     * through this reference.
     */
    SplashDataRef mSplashDataRef;
    Context mContext;
    /**
     * Filled from serverExtra in onSuccess; startLoad replaces a null value with defaults.
     */
    AdLoadingConfig mAdLoadingConfig;
    // 快点广告
    IFLYSplashAd mSplashAd;
    // Set once onAdLoaded reports a usable ad; cleared when the load fails.
    boolean mAdLoaded;

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        // Result arrives later through biddingListener from the SDK callbacks, not through this
        // return value.
        customLoadNetWork(context, serverExtra, localExtra, biddingListener);
        return true;
    }

    @Override
    public void loadCustomNetworkAd(final Context context, final Map<String, Object> serverExtra, final Map<String, Object> localExtra) {
        // A null bidding listener selects the non-bidding branch in every callback below.
        customLoadNetWork(context, serverExtra, localExtra, null);
    }

    public void customLoadNetWork(final Context context, final Map<String, Object> serverExtra, final Map<String, Object> localExtra, final ATBiddingListener biddingListener) {
        KdToponManager.getInstance().initSDK(context, serverExtra, localExtra, new BaseTopOnManager.IInitListener() {
            @Override
            public void onFailed(String errorMsg) {
                // Init failures go to the bidding listener when one was passed, otherwise to
                // mLoadListener with an empty error code.
                if (biddingListener != null) {
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(errorMsg), null);
                } else if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("", errorMsg);
                }
            }

            @Override
            public void onSuccess() {
                // 获取广告位
                if (serverExtra.containsKey("unitid") || serverExtra.containsKey("placementId")) {
                    mUnitId = (String) serverExtra.get("unitid");
                    if (TextUtils.isEmpty(mUnitId)) {
                        mUnitId = (String) serverExtra.get("placementId");
                    }
                    // Round-trips serverExtra through JSON so that keys named countDownTime and
                    // bidFloor fill AdLoadingConfig by field name.
                    mAdLoadingConfig = JsonUtils.fromJson(JsonUtils.toJson(serverExtra), AdLoadingConfig.class);
                    startLoad(context, biddingListener);
                } else {
                    if (biddingListener != null) {
                        // Without a unit id the bid fails at once and no ad is built, so mSplashAd
                        // stays null.
                        biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("ad load failed"), null);
                    } else {
                        if (mLoadListener != null) {
                            mLoadListener.onAdLoadError("", "unitid is empty!");
                        }
                    }
                }
            }
        });
    }

    // 竞价回调
    private ATBiddingNotice obtainNotice() {
        // Built fresh for each successful bid and handed to the mediation SDK, which reports the
        // auction outcome here.
        return new ATBiddingNotice() {
            @Override
            public void notifyBidWin(double v, double v1, Map<String, Object> map) {
                if (mSplashDataRef != null) {
                    mSplashDataRef.onBiddingSuccess();
                }
            }

            @Override
            public void notifyBidLoss(String s, double v, Map<String, Object> map) {
                if (mSplashDataRef != null) {
                    // Forwards the loss reason string with the fixed code 101.
                    mSplashDataRef.onBiddingFailure(
                            101,
                            s
                    );
                }
            }

            @Override
            public ATAdConst.CURRENCY getNoticePriceCurrency() {
                // Must match the RMB currency used for the price in onAdLoaded.
                return ATAdConst.CURRENCY.RMB;
            }

            // Display notices are ignored; only win and loss are forwarded.
            @Override
            public void notifyBidDisplay(boolean result, double v) {
            }
        };
    }

    /**
     * The captured biddingListener decides, for the whole life of this ad, whether load results
     * are reported as a bid or as a plain load.
     */
    private IFLYSplashListener obtainIFLYSplashListener(final ATBiddingListener biddingListener) {
        return new IFLYSplashListener() {
            @Override
            public void onAdExposure() {
                if (mImpressionListener != null) {
                    mImpressionListener.onSplashAdShow();
                }
            }

            @Override
            public void onAdSkip() {
                // Skip and countdown end both map to dismiss, so the host closes the splash either
                // way.
                if (mImpressionListener != null) {
                    mImpressionListener.onSplashAdDismiss();
                }
            }

            @Override
            public void onAdClick() {
                if (mImpressionListener != null) {
                    mImpressionListener.onSplashAdClicked();
                }
            }

            @Override
            public void onAdTimeOver() {
                if (mImpressionListener != null) {
                    mImpressionListener.onSplashAdDismiss();
                }
            }

            @Override
            public void onAdLoaded(SplashDataRef splash) {
                // Stored before reporting so a bid notice arriving right after the success result
                // can reach it.
                mSplashDataRef = splash;
                mAdLoaded = splash != null || biddingListener == null;
                if (biddingListener != null) {
                    if (splash != null) {
                        // The price is truncated to int, e.g. 12.8 becomes 12. The bid id is the
                        // unit id followed by the current millisecond count.
                        biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(
                                (int) splash.getPrice(),
                                mUnitId + System.currentTimeMillis(),
                                obtainNotice(),
                                ATAdConst.CURRENCY.RMB
                        ), null);
                    } else {
                        biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("广告价格为空"), null);
                    }
                } else {
                    if (mLoadListener != null) {
                        mLoadListener.onAdCacheLoaded();
                    }
                }
            }

            @Override
            public void onAdFailed(AdError adError) {
                mAdLoaded = false;
                if (biddingListener != null) {
                    String msg = "ad load failed";
                    // Uses the SDK's description when an error object is given; the non-bidding
                    // branch always sends the fixed text.
                    if (adError != null) {
                        msg = adError.getErrorDescription();
                    }
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(msg), null);
                } else {
                    if (mLoadListener != null) {
                        mLoadListener.onAdLoadError("", "ad load failed");
                    }
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {

            }

            @Override
            public void onDownloading() {

            }
        };
    }

    private void startLoad(Context context, final ATBiddingListener biddingListener) {
        mContext = context;
        // Null when the JSON conversion in onSuccess yielded nothing, so the default countdown and
        // floor apply.
        if (mAdLoadingConfig == null) {
            mAdLoadingConfig = new AdLoadingConfig();
        }
        // Listener is created before the asynchronous OAID lookup, so it captures this call's
        // biddingListener.
        IFLYSplashListener listener = obtainIFLYSplashListener(biddingListener);
        // The OAID arrives asynchronously and construction hops to the main thread; until then
        // mSplashAd is null, so isAdReady is false and show does nothing.
        MobileInfo.obtainOaid(context, oaid -> Utils.switchMainThread(() -> {
            mSplashAd = new IFLYSplashAd(
                    context,
                    mUnitId,
                    listener);
            mSplashAd.setParameter("oaid", oaid);
            // 倒计时
            mSplashAd.setParameter("count_down", mAdLoadingConfig.countDownTime);
            mSplashAd.setParameter("download_alert", true);
            mSplashAd.setParameter("debug_mode", false);
            // 广告位底价
            mSplashAd.setParameter("bid_floor", mAdLoadingConfig.bidFloor);
            mSplashAd.setParameter("settle_type", 1);
            mSplashAd.loadAd();
        }));
    }

    @Override
    public void show(Activity activity, ViewGroup viewGroup) {
        // Silently does nothing if the ad was never built or was already destroyed.
        if (mSplashAd != null) {
            mSplashAd.showAd(viewGroup);
        }
    }

    @Override
    public void destory() {
        // Nulling after destroy makes isAdReady false and turns a second call into a no-op.
        if (mSplashAd != null) {
            mSplashAd.destroy();
            mSplashAd = null;
        }
    }

    @Override
    public String getNetworkPlacementId() {
        return mUnitId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return KdToponManager.getInstance().getNetworkSDKVersion();
    }

    @Override
    public String getNetworkName() {
        return KdToponManager.getInstance().getNetworkName();
    }

    @Override
    public boolean isAdReady() {
        // True only when the ad object exists and onAdLoaded has reported a usable ad.
        return mSplashAd != null && mAdLoaded;
    }

    /**
     * Defaults used when serverExtra lacks these fields.
     */
    static class AdLoadingConfig {
        // 倒计时
        int countDownTime = 5000;
        // 广告位底价
        float bidFloor = 0.01f;
    }
}
