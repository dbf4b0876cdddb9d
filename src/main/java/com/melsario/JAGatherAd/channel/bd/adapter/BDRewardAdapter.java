/*
 * Wraps the SDK's RewardVideoAd so it can act as a RewardAdapter. The ad object mAd is created in
 * one of two ways: biddingToken builds it for server header bidding, or doLoadAD builds and loads
 * a new one. The SDK's listener callbacks are then passed on to the base class's handle* methods
 * and to the RewardAdapterEvent listener. Bid outcomes go to mAd itself under client bidding, and
 * to ServerBiddingUtils.MonitorReport otherwise. doDestroy clears mAd, which ends the cycle.
 */
package com.melsario.JAGatherAd.channel.bd.adapter;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.melsario.JAGatherAd.api.ad.AdsError;
import com.melsario.JAGatherAd.api.ad.BidOption;
import com.melsario.JAGatherAd.api.ad.custom.reward.RewardAdapter;
import com.melsario.JAGatherAd.api.ad.custom.reward.RewardAdapterEvent;
import com.melsario.JAGatherAd.api.ad.reward.RewardServerCallbackInf;
import com.melsario.JAGatherAd.base.model.AdsChannelInfo;
import com.melsario.JAGatherAd.channel.bd.BDManager;
import com.melsario.JAGatherAd.channel.bd.bidding.client.ClientBiddingUtils;
import com.melsario.JAGatherAd.channel.bd.bidding.server.ServerBiddingUtils;
import com.melsario.JAGatherAd.channel.bd.utils.BDUtils;
import com.melsario.JAGatherAd.channel.bd.utils.LogUtil;

import java.lang.ref.SoftReference;
import java.util.List;

public class BDRewardAdapter extends RewardAdapter implements RewardVideoAd.RewardVideoAdListener {

    /**
     * Replaced each time biddingToken or the normal path of doLoadAD runs, and set to null by
     * doDestroy; doLoadAD's server-bidding branch only runs while this is non-null.
     */
    RewardVideoAd mAd;

    public BDRewardAdapter(SoftReference<Activity> activitySoftReference, RewardAdapterEvent listener) {
        super(activitySoftReference, listener);
    }

    @Override
    public void notifyBidWin(double ecpm, List<String> advBidWins) {
        // Under client bidding the result is reported on the loaded ad itself, so mAd must already
        // exist; the map carries the winning ecpm.
        if (isClientBidding()) {
            this.mAd.biddingSuccess(ClientBiddingUtils.assembleBiddingParam(channelInfo, ecpm),null);
        } else {
            ServerBiddingUtils.MonitorReport.notifyWin(ecpm, advBidWins);
        }
    }

    @Override
    public void notifyBidFailure(List<String> advBidLoss, AdsChannelInfo channelSource) {
        if (isClientBidding()) {
            this.mAd.biddingFail(ClientBiddingUtils.assembleBiddingParam(channelSource),null);
        } else {
            ServerBiddingUtils.MonitorReport.notifyFailure(advBidLoss, channelSource);
        }
    }

    @Override
    public String biddingToken() {
        // When account init fails, an empty token is returned and mAd is left as it was.
        if (!BDUtils.initBDAccount(this)) {
            return "";
        }
        // Creating the ad here is what later lets doLoadAD take the server-bidding branch instead
        // of building a fresh ad.
        mAd = new RewardVideoAd(this.getActivity(), this.channelInfo.adspotId, this,  BDManager.getInstance().rewardUseSurfaceView);
        // The SDK token is wrapped by ServerBiddingUtils into the value sent with the bid request.
        return ServerBiddingUtils.obtainRequestPara(mAd.getBiddingToken());
    }

    @Override
    public void doLoadAD() {
        // The server-bidding branch needs both the SERVER switch and an ad prepared by
        // biddingToken; if either is missing, the code falls through to a normal load.
        if (channelInfo.source.getHeaderBiddingSwitch() == BidOption.SERVER.option && mAd != null) {
            // An empty biddingSource gives nothing to load, so the request fails with code "20000"
            // before the SDK is touched.
            if (TextUtils.isEmpty(channelInfo.biddingSource)) {
                handleFailed(AdsError.parseErr("20000"));
                return;
            }
            mAd.loadBiddingAd(channelInfo.biddingSource);
            return;
        }
        // On init failure this returns without calling handleFailed itself.
        if (!BDUtils.initBDAccount(this)) {
            return;
        }

        // A new instance replaces any ad built earlier, including one from biddingToken.
        mAd = new RewardVideoAd(this.getActivity(), this.channelInfo.adspotId, this, BDManager.getInstance().rewardUseSurfaceView);
        //下载类广告询问下载动作权限
        mAd.setDownloadAppConfirmPolicy(BDManager.getInstance().rewardDownloadAppConfirmPolicy);
        // 开始加载广告
        mAd.load();

    }

    @Override
    public void doShowAD() {
        // If nothing was loaded, or the adapter was destroyed, showing silently does nothing.
        if (mAd != null) {
            // 设置在视频播放过程中，用户点击关闭按钮后弹出二次确认弹窗，默认不设置确认窗口
            // 注意：此行代码为可选，如果您对视频中断的流失率不敏感可以不调用此方法
            mAd.setShowDialogOnSkip(true);
            // 如果百度Adapter加载成功，则展出广告。
            mAd.show();
        }
    }

    @Override
    public void doDestroy() {
        super.doDestroy();
        mAd = null;
    }

    /*********************************SDK回调***************************************/
    @Override
    public void onAdShow() {
        LogUtil.d(TAG, "onAdShow");
        handleExposure();
    }

    @Override
    public void onAdClick() {
        LogUtil.d(TAG, "onAdClick");
        handleClick();
    }

    @Override
    public void onAdClose(float playScale) {
        LogUtil.d(TAG, "onAdClose " + playScale);
        if(listener!=null){
            listener.adapterDidClosed(channelInfo);
        }
    }

    @Override
    public void onAdFailed(String reason) {
        LogUtil.e(TAG, "onAdFailed \uff0creason \uff1a" + reason);
        // SDK failures use the same fixed code "20000" as the empty-bidding-source case, with the
        // SDK reason attached.
        handleFailed("20000", reason);
    }

    @Override
    public void onVideoDownloadSuccess() {
        LogUtil.d(TAG, "onVideoDownloadSuccess");
        // The cached signal comes from the finished video download, not from onAdLoaded.
        handleCached();
    }

    @Override
    public void onVideoDownloadFailed() {
        // A failed download is only logged; no handle* method or listener call follows.
        LogUtil.e(TAG, "onVideoDownloadFailed");
    }

    @Override
    public void playCompletion() {
        LogUtil.d(TAG, "playCompletion");
        if(listener!=null){
            listener.adapterVideoComplete(channelInfo);
        }
    }

    @Override
    public void onAdSkip(float playScale) {
        LogUtil.d(TAG, " onSkip: playScale = " + playScale);
        if (listener != null) {
            listener.adapterVideoSkipped(channelInfo);
        }
    }

    @Override
    public void onRewardVerify(boolean bdRewardVerify) {
        // Anything thrown by the listener is printed here instead of escaping into the SDK
        // callback.
        try {
            LogUtil.d(TAG, " onRewardVerify : rewardVerify = " + bdRewardVerify);
            RewardServerCallbackInf rewardServerCallbackInf = new RewardServerCallbackInf();
            rewardServerCallbackInf.bdRewardVerify = bdRewardVerify;
            if (listener != null) {
                // The server callback info is always posted; the reward itself is only granted
                // when the flag is true, so false produces just the post.
                listener.postRewardServerInf(rewardServerCallbackInf, channelInfo);
                if (bdRewardVerify) {
                    listener.adapterAdReward(channelInfo);
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void onAdLoaded() {
        LogUtil.d(TAG, "onAdLoaded");
        // Load success reports the ECPM level read from the same mAd that fired this callback.
        handleSucceed(mAd.getECPMLevel());
    }
}
