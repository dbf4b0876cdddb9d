/*
 * Adapts a JAGatherAd "pdd" channel splash ad to the AnyThink custom splash interface, for bidding
 * and for plain loading alike. A load moves to the main thread, creates a new SplashAd,
 * initializes YrSdk and waits for the device OAID; only a non-empty OAID leads to an ad request
 * built from serverExtra. Results reach the bidding listener when one was given, otherwise the
 * inherited load listener, while show, click and dismiss events reach the impression listener. A
 * won bid comes back through mBiddingNotice, which passes the cost price to the current ad.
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
import com.melsario.JAGatherAd.channel.pdd.ad.SplashAd;
import com.melsario.JAGatherAd.channel.pdd.http.controller.ResourceBuilder;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.utils.ViewUtil;

import java.util.Map;

public class YmTopOnSplashAd extends CustomSplashAdapter {

    private String TAG = "[YmTopOnSplashAd][key]";
    /**
     * Returned as the placement id and used as the prefix of every bid token; it is never
     * reassigned here.
     */
    private String placementId = "YOUR_PDD_PLACEMENT_ID";

    /**
     * Recreated by each load and nulled by destory; the bid notice, show and isAdReady use the
     * instance current at the time they run, while load callbacks keep the instance they were
     * created for.
     */
    private SplashAd mAd;

    @Override
    public boolean startBiddingRequest(final Context context, final Map<String, Object> serverExtra, Map<String, Object> localExtra, final ATBiddingListener biddingListener) {
        customLoadNetWork(context, serverExtra, localExtra, biddingListener);
        // Returning true marks the bid as started; the result is reported later through
        // biddingListener.
        return true;
    }

    @Override
    public void loadCustomNetworkAd(final Context context, final Map<String, Object> serverExtra, final Map<String, Object> localExtra) {
        customLoadNetWork(context, serverExtra, localExtra, null);
    }

    public void customLoadNetWork(final Context context, final Map<String, Object> serverExtra, final Map<String, Object> localExtra, final ATBiddingListener listener) {
        // Context and localExtra stop here; the load takes the Application that ApplicationHelper
        // keeps.
        doLoadSplashAd(listener, serverExtra);
    }

    private void doLoadSplashAd(final ATBiddingListener biddingListener, final Map<String, Object> param) {
        ViewUtil.switchMainThread(new ViewUtil.EnsureMain() {
            @Override
            public void ensureMain() {
                // The Application that ApplicationHelper keeps feeds both SDK init and the OAID
                // lookup, with or without an activity in front.
                Application app = (Application) ApplicationHelper.getInstance().getContext();
                // Creating a new SplashAd here replaces the previous one; load callbacks keep the
                // instance they were created for.
                mAd = new SplashAd();
                // The load does not wait for init to report; the OAID request follows at once.
                YrSdk.initialize(app, "", "", obtainYrInitResponse(), "", "");
                MobileInfo.obtainOaid(app, new MobileInfo.OaidObtainListener() {
                    @Override
                    public void obtain(String oaid) {
                        // Both null and "" count as no OAID, which always ends the load as a
                        // failure.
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
            // Bidding receives a failed result, plain loading an error with code "0".
            biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("ad load failed: obtain oaid failure"), null);
        } else if (mLoadListener != null) {
            mLoadListener.onAdLoadError("0", "obtain oaid failure");
        }
    }

    private void load(final ATBiddingListener biddingListener, Map<String, Object> param) {
        // Converts the parameter map through JSON into a ResourceRequestParam, matching keys to
        // fields; a null conversion falls back to a default-constructed param so the request still
        // goes out.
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
        // Shows only an existing ready ad, posting the show to the main thread.
        if (mAd != null && mAd.isReady()) {
            ViewUtil.switchMainThread(new ViewUtil.EnsureMain() {
                @Override
                public void ensureMain() {
                    mAd.showAd(activity, container);
                }
            });
        }
    }

    private ATBiddingNotice mBiddingNotice = new ATBiddingNotice() {
        @Override
        public void notifyBidWin(double costPrice, double secondPrice, Map<String, Object> map) {
            if (mAd != null) {
                // The double cost price is narrowed to float before being forwarded, so it keeps
                // about seven significant digits.
                mAd.sendBidWin((float) costPrice);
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
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(
                            ad.price.floatValue(),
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
                if (mImpressionListener != null) {
                    // Skip and close both end in a dismiss report.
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
                    // Bidding failures carry the SDK message after "ad load failed:" but not the
                    // code; the plain path gets the code as a string plus the message.
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("ad load failed:" + message), null);
                } else if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("" + code, message);
                }
            }
        };
    }

    @Override
    public void destory() {
        // Clears the reference only, which makes isAdReady false and show a no-op until the next
        // load.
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
        return "PDD";
    }

    @Override
    public String getNetworkSDKVersion() {
        return "Ver1.0.0";
    }
}
