/*
 * Adapts SplashAd to the SplashAdapter framework. doLoadAD creates or reuses one SplashAd per
 * adapter and requests it with the unit id. The event built in obtainEvent maps the ad's expose,
 * click, skip, close and failure callbacks onto the base handlers and the listener. A ready ad
 * reported through handleSucceed also sends the bid-win notice, and doShowAD renders it into the
 * activity's container.
 */
package com.melsario.JAGatherAd.channel.zx.adapter;

import android.app.Activity;

import com.melsario.JAGatherAd.api.ad.AdsError;
import com.melsario.JAGatherAd.api.ad.custom.splash.SplashAdapter;
import com.melsario.JAGatherAd.api.ad.custom.splash.SplashAdapterEvent;
import com.melsario.JAGatherAd.api.express_view.splash.ExpressSplashEvent;
import com.melsario.JAGatherAd.channel.zx.ad.SplashAd;
import com.melsario.JAGatherAd.channel.zx.http.controller.ResourceBuilder;

import java.lang.ref.SoftReference;

/**
 * 使用自定义广告渲染样式
 */
public class ZxSplashAdapter extends SplashAdapter {

    private SplashAd mAd;

    @Override
    public String biddingToken() {
        // Starts a load when no ad exists yet. It returns the price only once one has been parsed
        // and an empty token otherwise.
        if (mAd == null) {
            doLoadAD();
        }
        if (mAd.getPrice() != null) {
            return String.valueOf(mAd.getPrice());
        }
        return "";
    }

    public ZxSplashAdapter(SoftReference<Activity> act, SplashAdapterEvent listener) {
        super(act, listener);
    }

    @Override
    public void doLoadAD() {
        if (mAd == null) {
            mAd = new SplashAd();
        }
        // A ready ad is reported at once; otherwise a new request is sent, and onAdLoad below
        // reports it once it has loaded.
        if (mAd.isReady()) {
            handleSucceed();
        } else {
            ResourceBuilder.ResourceRequestParam param = new ResourceBuilder.ResourceRequestParam();
            param.setPlacementId(getUnitId());
            mAd.loadAd(param, obtainEvent());
        }
    }

    @Override
    public void handleSucceed() {
        super.handleSucceed();
        // After the base success handling, reports the win at the ad's own price.
        mAd.sendBidWin();
    }

    private ExpressSplashEvent obtainEvent() {
        return new ExpressSplashEvent() {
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
                if (listener != null) {
                    listener.adapterDidSkip(channelInfo);
                }
            }

            @Override
            public void onAdClose() {
                if (listener != null) {
                    listener.adapterDidClosed(channelInfo);
                }
            }

            @Override
            public void onAdFailed(int errCode, String errMsg) {
                // A failure both reports the parsed error and cancels bidding with true.
                handleFailed(AdsError.parseErr(errCode, errMsg));
                cancelBidding(true);
            }

            @Override
            public void onAdLoad() {
                handleSucceed();
            }

        };
    }

    @Override
    public void onActivityPause() {
        if (mAd != null) {
            mAd.pause();
        }
    }

    @Override
    public void doShowAD() {
        // Shows only a loaded ad and does nothing otherwise.
        if (mAd != null && mAd.isReady()) {
            mAd.showAd(getActivity(), getContainer());
        }
    }
}
