/*
 * Adapts a reward-video ad network to the mediation SDK's custom adapter contract. Both the
 * bidding entry and the plain load entry go through customLoadNetWork, which first initializes the
 * SDK through HyToponManager, then reads the unit id from serverExtra and starts the load on the
 * main thread. The RewardAdInfo that the network returns is cached in mAdInfo, which drives
 * isAdReady and show, while playback callbacks are relayed to mImpressionListener. Whether an
 * outcome goes to the bidding listener or to mLoadListener depends only on whether a bidding
 * listener was passed in.
 */
package com.dalvafen.modulelogin.ad.adapter.reward;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.dalvafen.modulelogin.ad.adapter.manager.BaseTopOnManager;
import com.dalvafen.modulelogin.ad.adapter.manager.HyToponManager;
import com.dalvafen.modulelogin.ad.adapter.manager.TmTopOnManager;
import com.melsario.JAGatherAd.api.utils.Utils;
import com.tianmu.ad.RewardAd;
import com.tianmu.ad.bean.RewardAdInfo;
import com.tianmu.ad.error.TianmuError;
import com.tianmu.ad.listener.RewardAdListener;

import java.util.Map;

public class TmToponRewardAD extends CustomRewardVideoAdapter {
    /**
     * Unit id taken from the "unitid" server extra after init succeeds; it is the id loaded and
     * reported as placement id, and stays null until then.
     */
    private String mUnitId;
    /**
     * Set by onAdReceive, possibly to null; a non-null value is what makes the adapter ready to
     * show, and destory clears it.
     */
    private RewardAdInfo mAdInfo;

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        // The bid outcome arrives later through biddingListener; this method always returns true.
        customLoadNetWork(context, serverExtra, localExtra, biddingListener);
        return true;
    }

    @Override
    public void loadCustomNetworkAd(final Context context, final Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        // A null bidding listener routes every outcome of this load to mLoadListener instead.
        customLoadNetWork(context, serverExtra, localExtra, null);
    }

    public void customLoadNetWork(final Context context, final Map<String, Object> serverExtra, Map<String, Object> localExtra, final ATBiddingListener biddingListener) {

        // Init runs before every load, and an init failure ends the request here, so startLoad is
        // never reached without a successful init.
        HyToponManager.getInstance().initSDK(context, serverExtra, localExtra, new BaseTopOnManager.IInitListener() {
            @Override
            public void onFailed(String msg) {
                //加载失败
                if (biddingListener != null) {
                    //竞价请求回调
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(msg), null);
                } else {
                    // The init message is passed on with an empty error code.
                    if (mLoadListener != null) {
                        //广告请求回调
                        mLoadListener.onAdLoadError("", msg);
                    }

                }
            }

            @Override
            public void onSuccess() {
                // Only the presence of the key is checked here, not its value.
                if (serverExtra.containsKey("unitid")) {
                    mUnitId = (String) serverExtra.get("unitid");
                    // The load is moved to the main thread, and biddingListener is carried along
                    // so the load result uses the same routing as the init result.
                    Utils.switchMainThread(() -> startLoad(context, biddingListener));
                } else {
                    //加载失败
                    if (biddingListener != null) {
                        //竞价请求回调
                        biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("unitid is empty!"), null);
                    } else {
                        if (mLoadListener != null) {
                            //广告请求回调
                            mLoadListener.onAdLoadError("", "unitid is empty!");
                        }

                    }
                }
            }
        });
    }

    private void startLoad(Context context, ATBiddingListener biddingListener) {
        RewardAd rewardAd = new RewardAd(context);
        rewardAd.setListener(new RewardAdListener() {
            @Override
            public void onAdReceive(RewardAdInfo rewardAdInfo) {
                // Cached before the null check below, so a null info leaves isAdReady false.
                mAdInfo = rewardAdInfo;
                if (biddingListener != null) {
                    //竞价请求回调
                    if (rewardAdInfo != null) {
                        // The network's own bid price is submitted in RMB cents; the token is the
                        // unit id followed by the current millis, e.g. unit "u1" at 12345 ms gives
                        // "u112345".
                        biddingListener.onC2SBiddingResultWithCache(
                                ATBiddingResult.success(
                                        rewardAdInfo.getBidPrice(),
                                        mUnitId + System.currentTimeMillis(),
                                        null,
                                        ATAdConst.CURRENCY.RMB_CENT
                                ), null);
                    } else {
                        // Without an info object there is no price, so the bid fails instead.
                        biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("广告价格为空"), null);
                    }
                } else {
                    //广告请求回调
                    if (mLoadListener != null) {
                        mLoadListener.onAdCacheLoaded();
                    }
                }

            }

            @Override
            public void onAdReward(RewardAdInfo rewardAdInfo) {
                //激励
                if (mImpressionListener != null) {
                    mImpressionListener.onReward();
                }
            }

            @Override
            public void onAdExpose(RewardAdInfo rewardAdInfo) {
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdPlayStart();
                }
            }

            @Override
            public void onAdClick(RewardAdInfo rewardAdInfo) {
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdPlayClicked();
                }
            }

            @Override
            public void onAdClose(RewardAdInfo rewardAdInfo) {
                //视频关闭回调
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdClosed();
                }
            }

            // Skips are deliberately not forwarded to the impression listener.
            @Override
            public void onVideoSkip(RewardAdInfo rewardAdInfo) {

            }

            @Override
            public void onVideoCompleted(RewardAdInfo rewardAdInfo) {
                //视频播放完成
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdPlayEnd();
                }
            }

            @Override
            public void onVideoError(RewardAdInfo rewardAdInfo, String s) {
                //视频播放错误
                if (mImpressionListener != null) {
                    // The error code is always "0"; only the network's message text is passed
                    // through.
                    mImpressionListener.onRewardedVideoAdPlayFailed("0", s);
                }
            }

            @Override
            public void onAdFailed(TianmuError error) {
                //加载失败
                if (biddingListener != null) {
                    //竞价请求回调
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("ad load failed"), null);
                } else {
                    if (mLoadListener != null) {
                        //广告请求回调
                        mLoadListener.onAdLoadError("", "ad load failed");
                    }

                }
            }
        });
        // mUnitId was set in onSuccess before the main-thread switch, so it is already filled when
        // this runs.
        rewardAd.loadAd(mUnitId);
    }


    @Override
    public String getNetworkPlacementId() {
        return mUnitId;
    }

    @Override
    public String getNetworkSDKVersion() {
        // Name and version are delegated to TmTopOnManager.
        return TmTopOnManager.getInstance().getNetworkSDKVersion();
    }

    @Override
    public String getNetworkName() {
        return TmTopOnManager.getInstance().getNetworkName();
    }


    @Override
    public boolean isAdReady() {
        return mAdInfo != null;
    }

    @Override
    public void show(Activity activity) {
        if (mAdInfo != null) {
            // The win notice, carrying the ad's own bid price, is sent only when show runs with a
            // cached ad, immediately before display.
            mAdInfo.sendWinNotice(mAdInfo.getBidPrice());
            mAdInfo.showRewardAd(activity);
        }
    }

    @Override
    public void destory() {
        // Clearing the cache makes isAdReady false and turns show into a no-op.
        mAdInfo = null;
    }
}
