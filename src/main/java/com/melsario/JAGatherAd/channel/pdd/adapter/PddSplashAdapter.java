/*
 * Connects SplashAd to the SplashAdapter framework. It builds the request parameters and the ADX
 * secret from channelInfo's source info, loads the ad, and maps SplashAd's ExpressSplashEvent
 * callbacks to the base class's success, exposure, click, failure, skip and close handling.
 * doLoadAD creates the ad lazily behind a SoftReference, and doShowAD, onActivityPause and
 * biddingToken all act on that instance. Every success also sends the win notice through the
 * overridden handleSucceed.
 */
package com.melsario.JAGatherAd.channel.pdd.adapter;

import android.app.Activity;

import com.melsario.JAGatherAd.api.ad.AdsError;
import com.melsario.JAGatherAd.api.ad.custom.splash.SplashAdapter;
import com.melsario.JAGatherAd.api.ad.custom.splash.SplashAdapterEvent;
import com.melsario.JAGatherAd.api.express_view.splash.ExpressSplashEvent;
import com.melsario.JAGatherAd.api.request.bean.AdSetting;
import com.melsario.JAGatherAd.channel.pdd.ad.SplashAd;
import com.melsario.JAGatherAd.channel.pdd.http.controller.ResourceBuilder;

import java.lang.ref.SoftReference;

public class PddSplashAdapter extends SplashAdapter {

    private SoftReference<SplashAd> mAd;

    public PddSplashAdapter(SoftReference<Activity> activity, SplashAdapterEvent listener) {
        super(activity, listener);
    }

    @Override
    public void doLoadAD() {
        // A repeated doLoadAD reuses the existing ad; if it is already ready, success is reported
        // at once without a new request.
        SplashAd ad = mAd == null ? null : mAd.get();
        if (ad == null) {
            ad = new SplashAd();
            mAd = new SoftReference<>(ad);
        }
        if (ad.isReady()) {
            handleSucceed();
        } else {
            ad.loadAd(obtainRequestParam(), obtainEvent());
            initAdxSecret();
        }
    }

    private void initAdxSecret() {
        if (mAd != null && mAd.get() != null) {
            // Without source info the ad keeps its default secret.
            if(channelInfo != null && channelInfo.source !=null && channelInfo.source.getSourceInfo() != null){
                mAd.get().setAdxSecret(channelInfo.source.getSourceInfo().adxSecret);
            }
        }
    }

    private ResourceBuilder.ResourceRequestParam obtainRequestParam() {
        ResourceBuilder.ResourceRequestParam param = new ResourceBuilder.ResourceRequestParam();
        // Without source info the parameters are sent as freshly constructed, with nothing set.
        if(channelInfo != null && channelInfo.source !=null && channelInfo.source.getSourceInfo() != null){
            AdSetting.DataDTO.AbTestItemsDTO.SegmentListDTO.SourceListDTO.SourceInfoDTO sourceInfo = channelInfo.source.getSourceInfo();
            param.setAdxId(sourceInfo.adxId);
            param.setBidFloor(sourceInfo.bidFloor);
            // intValue drops any fractional part, so a sensitivity of 7.9 would be sent as 7.0.
            param.setSensitivity((double) sourceInfo.sensitivity.intValue());
            param.setTagId(sourceInfo.tagId);
            param.setTemplatesId(sourceInfo.templatesId);
        }
        return param;
    }

    @Override
    public void handleSucceed() {
        // Base success handling runs first, then the win notice goes out with the bid price.
        super.handleSucceed();
        SplashAd ad = mAd == null ? null : mAd.get();
        if (ad != null) {
            ad.sendBidWin();
        }
    }

    private ExpressSplashEvent obtainEvent() {
        return new ExpressSplashEvent() {
            @Override
            public void onAdLoad() {
                // Reached on a fresh successful load; an ad that is already ready calls
                // handleSucceed directly from doLoadAD instead.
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
            public void onAdFailed(int code, String msg) {
                handleFailed(AdsError.parseErr(code, msg));
                // After the error is reported, cancelBidding(true) withdraws this adapter from
                // bidding.
                cancelBidding(true);
            }
        };
    }

    @Override
    public void onActivityPause() {
        SplashAd ad = mAd == null ? null : mAd.get();
        if (ad != null) {
            ad.pause();
        }
    }

    @Override
    public void doShowAD() {
        if (mAd != null && mAd.get() != null) {
            mAd.get().showAd(getActivity(), getContainer());
        }
    }

    @Override
    public String biddingToken() {
        // Starts a load when none has happened yet; a price is returned only once a bid has been
        // assembled, otherwise an empty string.
        SplashAd ad = mAd == null ? null : mAd.get();
        if (ad == null) {
            doLoadAD();
            ad = mAd.get();
        }
        if (ad != null && ad.price != null) {
            // A price of 1.5 is returned as "1.5".
            return String.valueOf(ad.price);
        }
        return "";
    }
}
