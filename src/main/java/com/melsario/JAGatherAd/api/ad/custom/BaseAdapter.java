package com.melsario.JAGatherAd.api.ad.custom;

import android.app.Activity;

import com.melsario.JAGatherAd.api.ad.AdsError;
import com.melsario.JAGatherAd.base.model.AdsChannelInfo;

import java.lang.ref.SoftReference;
import java.util.List;

/**
 * A channel adapter as the SDK drives it: the SDK sets channelInfo (the source, its unit id in
 * adspotId and app id), then calls loadAD, showAD and destroy; the adapter reports through the
 * handle methods, which pass each outcome on to the listener once.
 */
public abstract class BaseAdapter<E extends BaseAdapterEvent> {
    protected final String TAG = getClass().getSimpleName();
    protected E listener;
    public AdsChannelInfo channelInfo = new AdsChannelInfo();
    private final SoftReference<Activity> mActivity;
    private boolean mBiddingCancelled;

    public BaseAdapter(SoftReference<Activity> activity, E listener) {
        mActivity = activity;
        this.listener = listener;
    }

    public Activity getActivity() {
        return mActivity != null ? mActivity.get() : null;
    }

    public String getUnitId() {
        return channelInfo.adspotId;
    }

    public String getAppID() {
        return channelInfo.appId;
    }

    public boolean isClientBidding() {
        return channelInfo.isClientBidding();
    }

    public void loadAD() {
        mBiddingCancelled = false;
        doLoadAD();
    }

    public void showAD() {
        doShowAD();
    }

    public void destroy() {
        doDestroy();
    }

    public abstract void doLoadAD();

    public abstract void doShowAD();

    public void doDestroy() {
    }

    public void onActivityPause() {
    }

    /**
     * The adapter's bid for client bidding; "" when it has none.
     */
    public String biddingToken() {
        return "";
    }

    /**
     * The SDK tells a bidding adapter that it won at this price; the base does nothing.
     *
     * @param advBidWins the win report URLs of a server bid
     */
    public void notifyBidWin(double price, List<String> advBidWins) {
    }

    /**
     * The SDK tells a bidding adapter that it lost to channelSource; the base does nothing.
     *
     * @param advBidLoss the loss report URLs of a server bid
     */
    public void notifyBidFailure(List<String> advBidLoss, AdsChannelInfo channelSource) {
    }

    public void cancelBidding(boolean cancel) {
        mBiddingCancelled = cancel;
    }

    public void handleSucceed() {
        if (listener != null && !mBiddingCancelled) {
            listener.adapterDidSucceed(channelInfo);
        }
    }

    /**
     * A load with its price (eCPM, in cents).
     */
    public void handleSucceed(int price) {
        channelInfo.ecpm = price;
        handleSucceed();
    }

    public void handleFailed(AdsError error) {
        if (listener != null) {
            listener.adapterDidFailed(channelInfo, error);
        }
    }

    public void handleFailed(int code, String msg) {
        handleFailed(AdsError.parseErr(code, msg));
    }

    public void handleFailed(String code, String msg) {
        handleFailed(AdsError.parseErr(code, msg));
    }

    /**
     * The ad's material (a video) is downloaded; nothing more to report.
     */
    public void handleCached() {
    }

    public void handleExposure() {
        if (listener != null) {
            listener.adapterDidExposure(channelInfo);
        }
    }

    public void handleClick() {
        if (listener != null) {
            listener.adapterDidClicked(channelInfo);
        }
    }
}
