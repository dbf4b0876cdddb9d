/*
 * Adapts the QiMing reward ad to the RewardAdapter contract. doLoadAD ensures SDK initialization
 * and starts a load. The listener stores the received RewardAdInfo and forwards success, exposure,
 * click, close, failure, skip, completion and reward events. doShowAD shows the stored ad, which
 * is the only state shared between loading and showing; doDestroy clears it so that a later show
 * does nothing.
 */
package com.dalvafen.moduleadvadx.qm.adapter;

import android.app.Activity;

import com.ja.adx.qiming.ad.RewardAd;
import com.ja.adx.qiming.ad.bean.RewardAdInfo;
import com.ja.adx.qiming.ad.listener.RewardAdListener;
import com.dalvafen.moduleadvadx.qm.AdxQmInitManager;
import com.melsario.JAGatherAd.api.ad.custom.reward.RewardAdapter;
import com.melsario.JAGatherAd.api.ad.custom.reward.RewardAdapterEvent;

import java.lang.ref.SoftReference;

public class YrAdxQmRewardAdapter extends RewardAdapter {

    /**
     * Null until onAdReceive runs, and null again after doDestroy; doShowAD checks it before use.
     */
    private RewardAdInfo rewardAdInfo;

    public YrAdxQmRewardAdapter(SoftReference<Activity> softReference, RewardAdapterEvent listener){
        super(softReference, listener);
    }

    @Override
    public void doLoadAD() {
        // Initialization is requested on every load, and AdxQmInitManager returns early once the
        // SDK is ready.
        AdxQmInitManager.initialize(getAppID(), getActivity());
        RewardAd rewardAd = new RewardAd(getActivity());
        rewardAd.setListener(obtainRewardListener());
        rewardAd.loadAd(getUnitId());
    }

    private RewardAdListener obtainRewardListener(){
        return new RewardAdListener() {
            @Override
            public void onAdReceive(RewardAdInfo rewardAdInfo) {
                // Kept so that doShowAD can show this ad later and send its win notice with the
                // same bid price reported here.
                YrAdxQmRewardAdapter.this.rewardAdInfo = rewardAdInfo;
                // A null ad still counts as success, but without a bid price. It also leaves
                // rewardAdInfo null, so a later doShowAD shows nothing.
                if(YrAdxQmRewardAdapter.this.rewardAdInfo == null){
                    handleSucceed();
                }else{
                    handleSucceed(rewardAdInfo.getBidPrice());
                }
            }

            @Override
            public void onAdExpose(RewardAdInfo rewardAdInfo) {
                handleExposure();
            }

            @Override
            public void onAdClick(RewardAdInfo rewardAdInfo) {
                handleClick();
            }

            @Override
            public void onAdClose(RewardAdInfo info) {
                if(listener != null){
                    listener.adapterDidClosed(channelInfo);
                }
            }

            @Override
            public void onAdFailed(com.ja.adx.qiming.ad.error.Error error) {
                handleFailed(error.getCode(), error.getError());
            }

            // Video errors are not forwarded, while skip, completion and reward each go to their
            // own listener call.
            @Override
            public void onVideoError(RewardAdInfo info, String error) {

            }

            @Override
            public void onVideoSkip(RewardAdInfo info) {
                if(listener != null){
                    listener.adapterVideoSkipped(channelInfo);
                }
            }

            @Override
            public void onVideoCompleted(RewardAdInfo info) {
                if(listener != null){
                    listener.adapterVideoComplete(channelInfo);
                }
            }

            @Override
            public void onAdReward(RewardAdInfo info) {
                if(listener != null){
                    listener.adapterAdReward(channelInfo);
                }
            }
        };
    }

    @Override
    public void doShowAD() {
        // The ad is shown only when it was received and the activity is neither finishing nor
        // destroyed. The win notice with the ad's own bid price is sent just before showing, so it
        // goes out only for ads that are actually displayed.
        if(rewardAdInfo != null && getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()){
            rewardAdInfo.sendWinNotice(rewardAdInfo.getBidPrice());
            rewardAdInfo.showRewardAd(getActivity());
        }
    }

    @Override
    public void doDestroy() {
        super.doDestroy();
        rewardAdInfo = null;
    }
}
