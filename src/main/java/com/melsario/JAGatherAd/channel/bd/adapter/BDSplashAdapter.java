/*
 * Wraps the SDK's SplashAd as a SplashAdapter. Loading follows the same two paths as the other
 * adapters: server header bidding with an ad prepared in biddingToken, or a normal load of a new
 * ad. The splash is shown at most once. Dismissal is routed through callDismissed from three
 * places: onAdDismissed, onLpClosed, and an activity-resume hook set up after a click.
 * callDismissed reports time-over if 4800 ms have passed since onAdPresent, and skip otherwise. A
 * click sets canDismiss so that one of the dismissal calls that follow is swallowed.
 */
package com.melsario.JAGatherAd.channel.bd.adapter;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.melsario.JAGatherAd.api.ad.AdsError;
import com.melsario.JAGatherAd.api.ad.BidOption;
import com.melsario.JAGatherAd.api.ad.custom.splash.SplashAdapter;
import com.melsario.JAGatherAd.api.ad.custom.splash.SplashAdapterEvent;
import com.melsario.JAGatherAd.base.model.AdsChannelInfo;
import com.melsario.JAGatherAd.channel.bd.bidding.client.ClientBiddingUtils;
import com.melsario.JAGatherAd.channel.bd.bidding.server.ServerBiddingUtils;
import com.melsario.JAGatherAd.channel.bd.utils.BDUtils;
import com.melsario.JAGatherAd.channel.bd.utils.LogUtil;

import java.lang.ref.SoftReference;
import java.util.List;

public class BDSplashAdapter extends SplashAdapter implements SplashInteractionListener {
    private SplashAd mAd;
    private RequestParameters parameters;
    /**
     * Set true after the first show and never reset here, so each adapter instance shows its
     * splash at most once.
     */
    private boolean hasShown = false;
    /**
     * Becomes true 4800 ms after onAdPresent; it decides between time-over and skip when the ad is
     * dismissed.
     */
    private boolean isCountingEnd = false;
    /**
     * Stored so the anonymous callback can unregister itself once it has fired.
     */
    private SoftReference<Application.ActivityLifecycleCallbacks> lifecycleCallbacks;
    /**
     * Set false by a click; the next callDismissed consumes it and resets it to true.
     */
    private boolean canDismiss = true;

    public BDSplashAdapter(SoftReference<Activity> activitySoftReference, SplashAdapterEvent listener) {
        super(activitySoftReference, listener);
        this.listener = listener;
        // The splash size is taken once from the listener's view size, and the casts truncate any
        // fractional part.
        parameters = new RequestParameters.Builder()
                .setHeight((int)this.listener.getCsjExpressViewHeight())
                .setWidth((int) this.listener.getCsjExpressViewWidth())
                .build();
    }

    @Override
    public void notifyBidWin(double price, List<String> advBidWins) {
        if (isClientBidding()) {
            this.mAd.biddingSuccess(ClientBiddingUtils.assembleBiddingParam(channelInfo, price),null);
        } else {
            ServerBiddingUtils.MonitorReport.notifyWin(price, advBidWins);
        }
    }

    @Override
    public void notifyBidFailure(List<String> advBidLoss, AdsChannelInfo channelSource) {
        if (isClientBidding()) {
            // The failure map's ecpm is read from channelSource.
            this.mAd.biddingFail(ClientBiddingUtils.assembleBiddingParam(channelSource),null);
        } else {
            ServerBiddingUtils.MonitorReport.notifyFailure(advBidLoss, channelSource);
        }
    }

    @Override
    public String biddingToken() {
        if (!BDUtils.initBDAccount(this)) {
            return "";
        }
        // Unlike the reward adapter, an existing ad is reused, so repeated token requests come
        // from the same SplashAd.
        if(mAd == null){
            mAd = new SplashAd(this.getActivity(), this.channelInfo.adspotId, parameters, this);
        }

        return ServerBiddingUtils.obtainRequestPara(mAd.getBiddingToken());
    }

    @Override
    public void doLoadAD() {
        //服务端头部竞价
        if (channelInfo.source.getHeaderBiddingSwitch() == BidOption.SERVER.option && mAd != null) {
            if (TextUtils.isEmpty(channelInfo.biddingSource)) {
                handleFailed(AdsError.parseErr("20000"));
                return;
            }
            mAd.loadBiddingAd(channelInfo.biddingSource);
            return;
        }

        if (!BDUtils.initBDAccount(this)) {
            return;
        }
        // The normal path always builds a new ad, replacing any earlier one.
        mAd = new SplashAd(this.getActivity(), this.channelInfo.adspotId, parameters, this);
        mAd.load();
    }

    @Override
    public void doShowAD() {
        // The flag blocks a second show on the same adapter even though mAd stays non-null.
        if (mAd != null&&!hasShown) {
            mAd.show(getContainer());
            hasShown = true;
        }
    }

    @Override
    public void doDestroy() {
        unregisterLifecycleCallbacks();
        super.doDestroy();
        if (mAd != null) {
            // The SDK ad is destroyed before the reference is dropped.
            mAd.destroy();
        }
        mAd = null;
    }

    @Override
    public void onLpClosed() {
        LogUtil.d(TAG, "onLpClosed");
        // Closing the landing page counts as a dismissal and goes through the same click-aware
        // check.
        callDismissed();
    }

    @Override
    public void onAdExposed() { }

    @Override
    public void onAdPresent() {
        try {
            handleExposure();
            // The Handler posts on the calling thread's Looper. For example, a dismissal at 3 s
            // reports skip, while one at 5 s reports time-over.
            new Handler().postDelayed(() -> isCountingEnd = true, 4800);//开始计时
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void onADLoaded() {
        LogUtil.d(TAG, "onADLoaded ");
        handleSucceed(mAd.getECPMLevel());
    }

    @Override
    public void onAdClick() {
        LogUtil.d(TAG, "onAdClick");
        handleClick();
        canDismiss = false;//此界面会被百度二跳再点击不重复回调
        // After a click the user leaves for the ad's page, so returning to the host activity is
        // also treated as a dismissal path.
        preventDismissed();
    }

    private void unregisterLifecycleCallbacks() {
        Activity activity = getActivity();
        if (lifecycleCallbacks != null && lifecycleCallbacks.get() != null && activity != null) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks.get());
        }
    }

    private void preventDismissed() {//防止dismiss 时未刷新
        try {
            unregisterLifecycleCallbacks();
            lifecycleCallbacks = new SoftReference<>(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
                @Override
                public void onActivityDestroyed(Activity activity) { }
                @Override
                public void onActivityPaused(Activity activity) { }
                @Override
                public void onActivityResumed(Activity activity) {
                    // Only the adapter's own activity counts; once matched, the callback
                    // unregisters itself so it fires at most once.
                    if (getActivity().equals(activity)) {
                        callDismissed();
                        getActivity().getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks.get());
                    }
                }
                @Override
                public void onActivityStarted(Activity activity) { }
                @Override
                public void onActivityStopped(Activity activity) { }
                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            });
            getActivity().getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks.get());
        }catch (Exception ignored){}
    }

    @Override
    public void onAdSkip() { }

    @Override
    public void onAdCacheSuccess() {
        LogUtil.d(TAG, "onAdCacheSuccess");
    }

    @Override
    public void onAdCacheFailed() {
        LogUtil.d(TAG, "onAdCacheFailed");
    }

    @Override
    public void onAdDismissed() {
        LogUtil.d(TAG, "onAdDismissed");
        callDismissed();
    }

    private void callDismissed(){
        // Example: after a click canDismiss is false, so the first of onAdDismissed, onLpClosed or
        // the activity resume is dropped here, and the second one reports.
        if (!canDismiss) {//由内页关闭导致但是未二跳
            this.canDismiss = true;
            return;
        }
        if (listener != null) {
            // This is decided by the 4800 ms timer started in onAdPresent.
            if (isCountingEnd) {//自然走完
                listener.adapterDidTimeOver(channelInfo);
            } else {//用户跳过
                listener.adapterDidSkip(channelInfo);
            }
        }
    }

    @Override
    public void onAdFailed(String reason) {
        LogUtil.e(TAG, "onAdFailed reason:" + reason);
        handleFailed("20000", reason);
    }
}
