/*
 * Connects the generic splash adapter lifecycle to SplashAd. doLoadAD creates or reuses the ad and
 * requests it. The ExpressSplashEvent it passes forwards exposure, click, skip, close and failure
 * back to the base class and listener. doShowAD renders the ad into the activity's container.
 * Success through handleSucceed also reports the bid win, and biddingToken exposes the loaded
 * price as a string.
 */
package com.melsario.JAGatherAd.channel.fancy.adapter;

import android.app.Activity;

import com.melsario.JAGatherAd.api.ad.AdsError;
import com.melsario.JAGatherAd.api.ad.custom.splash.SplashAdapter;
import com.melsario.JAGatherAd.api.ad.custom.splash.SplashAdapterEvent;
import com.melsario.JAGatherAd.api.express_view.splash.ExpressSplashEvent;
import com.melsario.JAGatherAd.channel.fancy.ad.SplashAd;
import com.melsario.JAGatherAd.channel.fancy.http.controller.ResourceBuilder;

import java.lang.ref.SoftReference;

public class FancySplashAdapter extends SplashAdapter {
    private SplashAd mAd;

    public FancySplashAdapter(SoftReference<Activity> ref,SplashAdapterEvent listener) {
        super(ref, listener);
    }

    /**
     * 加载广告
     */
    @Override
    public void doLoadAD() {
        if (mAd == null) mAd = new SplashAd();

        // An ad that has already loaded is reported as succeeded at once instead of being
        // requested again.
        if (mAd.isReady()) {
            handleSucceed();
            return;
        }
        ResourceBuilder.ResourceRequestParam param = new ResourceBuilder.ResourceRequestParam();
        param.setPlacementId(getUnitId());

        mAd.loadAd(param, obtainEvent());
    }

    @Override
    public void handleSucceed() {
        // Marks success in the base class first, then sends the win report with the loaded price.
        super.handleSucceed();
        mAd.sendBidWin();
    }

    private ExpressSplashEvent obtainEvent() {
        return new ExpressSplashEvent() {
            @Override
            public void onAdLoad() {
                handleSucceed();
            }

            @Override
            public void onAdExpose() {
                handleExposure();
            }

            @Override
            public void onAdClick() {
                handleClick();
            }

            @Override
            public void onAdSkip() {
                if (listener != null) listener.adapterDidSkip(channelInfo);
            }

            @Override
            public void onAdClose() {
                if (listener != null) listener.adapterDidClosed(channelInfo);
            }

            @Override
            public void onAdFailed(int code, String failure) {
                // A failed load both reports the parsed error and withdraws from bidding.
                handleFailed(AdsError.parseErr(code, failure));
                cancelBidding(true);
            }
        };
    }

    @Override
    public void onActivityPause() {
        if (mAd != null) mAd.pause();
    }

    @Override
    public void doShowAD() {
        if (mAd != null && mAd.isReady()) {
            mAd.showAd(getActivity(), getContainer());
        }
    }

    /**
     * 获取实际竞价
     */
    @Override
    public String biddingToken() {
        // Starts a load if no ad exists yet; the price is read right away, so an ad without an
        // assembled bid yields an empty string.
        if (mAd == null) doLoadAD();
        String price = "";
        if(mAd.getPrice() != null) {
            price = String.valueOf(mAd.getPrice());
        }
        return price;
    }
}
