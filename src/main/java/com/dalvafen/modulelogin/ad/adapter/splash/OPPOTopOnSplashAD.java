/*
 * Wraps HotSplashAd as a custom splash adapter for both client-side bidding and plain loading.
 * OppoTopOnManager initialises the SDK first. startLoad then builds the ad with a bottom logo and
 * the base adapter's fetch timeout, and reports readiness and eCPM to the bidding listener or to
 * mLoadListener. Dismissal is reported in one of two ways. Without a click, onAdDismissed reports
 * it. After a click, mIsClicked is set and dismissal is reported when the showing activity resumes,
 * which is caught by application lifecycle callbacks registered in show. mIsRegister makes sure
 * those callbacks are unregistered only once.
 */
package com.dalvafen.modulelogin.ad.adapter.splash;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.HotSplashAd;
import com.heytap.msp.mobad.api.listener.IHotSplashListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;
import com.juan.base.log.JALog;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.ad.adapter.manager.BaseTopOnManager;
import com.dalvafen.modulelogin.ad.adapter.manager.OppoTopOnManager;

import java.util.Map;

public class OPPOTopOnSplashAD extends CustomSplashAdapter implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "OPPOTopOnSplashAD";
    private String mUnitId;

    private HotSplashAd mHotSplashAd;
    /**
     * Set only in onAdReady and never cleared, so isAdReady stays true after destory.
     */
    private boolean mIsReady;
    /**
     * Set by a click; it suppresses the report in onAdDismissed and enables the resume-based
     * dismiss in onActivityResumed.
     */
    private boolean mIsClicked;
    /**
     * True from registration in show until unregisterActivityLifecycleCallbacks succeeds.
     */
    private boolean mIsRegister;
    /**
     * Activity passed to show; used to match resume events and to reach its Application.
     */
    private Activity mActivity;


    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        customLoadNetWork(context, serverExtra, localExtra, biddingListener);
        return true;
    }

    private void customLoadNetWork(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        OppoTopOnManager.getInstance().initSDK(context, serverExtra, localExtra, new BaseTopOnManager.IInitListener() {
            @Override
            public void onFailed(String errorMsg) {
                if (biddingListener != null) {
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(errorMsg), null);
                } else if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("", errorMsg);
                }
            }

            @Override
            public void onSuccess() {
                // Only the "unitid" key is accepted here; its absence fails the bid or the load.
                if (serverExtra.containsKey("unitid")) {
                    mUnitId = (String) serverExtra.get("unitid");
                    startLoad(context, biddingListener);
                } else {
                    if (biddingListener != null) {
                        biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("unitid is empty!"), null);
                    } else {
                        if (mLoadListener != null) {
                            mLoadListener.onAdLoadError("", "unitid is empty!");
                        }
                    }
                }
            }
        });
    }

    @Override
    public void loadCustomNetworkAd(final Context context, final Map<String, Object> serverExtra, final Map<String, Object> localExtra) {
        customLoadNetWork(context, serverExtra, localExtra, null);
    }

    private void startLoad(Context context, ATBiddingListener biddingListener) {
        try {
            // Logo shown under the ad: full width, wrap height, scaled with FIT_END so the image
            // sits at the end of the view.
            final ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setImageResource(R.drawable.bottom_logo);
            imageView.setScaleType(ImageView.ScaleType.FIT_END);

            // mFetchAdTimeout comes from the base adapter class; the preload page is turned off.
            SplashAdParams splashAdParams = new SplashAdParams.Builder()
                    .setFetchTimeout(mFetchAdTimeout)
                    .setShowPreLoadPage(false)
                    .setBottomArea(imageView)
                    .build();

            mHotSplashAd = new HotSplashAd(context, mUnitId, new IHotSplashListener() {

                @Override
                public void onAdReady() {
                    mIsReady = true;
                    if (biddingListener != null) {
                        // Reports getECPM in RMB cents, e.g. 150 means 1.50 RMB. No bidding notice
                        // is passed, so win and loss are not forwarded to this SDK.
                        biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(
                                mHotSplashAd.getECPM(),
                                mUnitId + System.currentTimeMillis(),
                                null,
                                ATAdConst.CURRENCY.RMB_CENT
                        ), null);
                    } else {
                        if (mLoadListener != null) {
                            mLoadListener.onAdCacheLoaded();
                        }
                    }
                }

                @Override
                public void onAdDismissed() {
                    JALog.d(TAG, () -> "onAdDismissed");
                    // Once a click has happened, dismissal is reported from onActivityResumed
                    // instead, so it is not reported from both places.
                    if (mImpressionListener != null && !mIsClicked) {
                        unregisterActivityLifecycleCallbacks();
                        mImpressionListener.onSplashAdDismiss();
                    }
                }

                @Override
                public void onAdShow(final String nid) {
                    JALog.d(TAG, () -> "onAdShow=" + nid);
                    if (mImpressionListener != null) {
                        mImpressionListener.onSplashAdShow();
                    }
                }

                @Override
                public void onAdFailed(int code, String msg) {
                    if (biddingListener != null) {
                        // Joins code and message, e.g. 40001 and "no fill" give "40001:no fill".
                        biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(code + ":" + msg), null);
                    } else {
                        if (mLoadListener != null) {
                            mLoadListener.onAdLoadError(String.valueOf(code), msg);
                        }
                    }
                }

                @Override
                public void onAdClick() {
                    JALog.d(TAG, () -> "onAdClick");
                    mIsClicked = true;
                    if (mImpressionListener != null) {
                        mImpressionListener.onSplashAdClicked();
                    }
                }

            }, splashAdParams);

        } catch (Exception e) {
            // Construction failures reach the bidding listener, or mLoadListener with code "0".
            if (biddingListener != null) {
                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(String.valueOf(e.getMessage())), null);
            } else if (mLoadListener != null) {
                mLoadListener.onAdLoadError("0", e.getMessage());
            }
        }
    }

    @Override
    public void show(Activity activity, ViewGroup viewGroup) {
        JALog.d(TAG, () -> "show");
        mActivity = activity;
        if (mHotSplashAd != null) {
            // Registers before showAd so that the activity resume after a click is already
            // observed.
            mIsRegister = true;
            activity.getApplication().registerActivityLifecycleCallbacks(this);
            mHotSplashAd.showAd(mActivity);
        }
    }

    @Override
    public void destory() {
        // Destruction runs on the main thread after a 600 ms delay rather than immediately.
        postOnMainThreadDelayed(new Runnable() {
            @Override
            public void run() {
                unregisterActivityLifecycleCallbacks();
                if (mHotSplashAd != null) {
                    mHotSplashAd.destroyAd();
                    mHotSplashAd = null;
                }
            }
        }, 600L);
    }

    @Override
    public String getNetworkPlacementId() {
        return mUnitId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return MobAdManager.getInstance().getSdkVerName();
    }

    @Override
    public String getNetworkName() {
        return "OPPO";
    }

    @Override
    public boolean isAdReady() {
        return mIsReady;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Reacts only to the activity that showed the ad, and only after a click, ending the
        // splash when the user returns.
        if (activity == mActivity && mIsClicked) {
            unregisterActivityLifecycleCallbacks();
            if (mImpressionListener != null) {
                mImpressionListener.onSplashAdDismiss();
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    private void unregisterActivityLifecycleCallbacks() {
        // Clears mIsRegister before unregistering, so repeated calls do nothing. A finishing
        // activity is unregistered as well.
        if (mIsRegister && mActivity != null) {
            mIsRegister = false;
            mActivity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }
}
