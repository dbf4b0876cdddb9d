/*
 * Loads one ad through the shared request controller under the channel name given at construction,
 * keeps it, and shows it in the SDK's splash view. loadAd must succeed before showAd, because
 * showAd needs the stored ad and the event captured in the success callback. The splash view calls
 * back through ExpressNotify: impression and click callbacks fire each tracker URL with the price
 * filled in, and sendBidWin fires the win URL.
 */
package com.melsario.JAGatherAd.channel.ruangao.ad;

import android.content.Context;
import android.view.ViewGroup;

import com.melsario.JAGatherAd.api.express_view.splash.CountDownProfile;
import com.melsario.JAGatherAd.api.express_view.splash.ExpressNotify;
import com.melsario.JAGatherAd.api.express_view.splash.ExpressSplashEvent;
import com.melsario.JAGatherAd.api.express_view.splash.SplashExpressView;
import com.melsario.JAGatherAd.base.http.base.HttpAdvancedRequest;
import com.melsario.JAGatherAd.base.http.controller.BaseResourceBuilder;
import com.melsario.JAGatherAd.channel.ruangao.http.bean.ResourceRequestResponse;
import com.melsario.JAGatherAd.channel.ruangao.http.controller.ResourceRequestController;
import com.melsario.JAGatherAd.channel.ruangao.utils.PriceEncryptDemo;

import java.util.List;

/**
 * A Ruangao splash ad (the Wm one is the same under its own channel name): loaded from the exchange, shown in the SDK's splash view, which reports its
 * impression and click to the ad's trackers; a won bid is reported to the win URL.
 */
public class SplashAd implements ExpressNotify {
    /**
     * Null until a successful load returns an ad; isReady and every report depend on it.
     */
    private ResourceRequestResponse.AdDTO mAd;
    private final String mChannel;
    private BaseResourceBuilder.BaseResourceRequestParam mParam;
    /**
     * Captured only in the success callback and handed to the splash view in showAd.
     */
    private ExpressSplashEvent mEvent;
    private SplashExpressView mView;

    public SplashAd() {
        this("ruangao");
    }

    protected SplashAd(String channel) {
        mChannel = channel;
    }

    public boolean isReady() {
        return mAd != null;
    }

    public void loadAd(BaseResourceBuilder.BaseResourceRequestParam param, final ExpressSplashEvent event) {
        mParam = param;
        // Passes a retry count of 0, so no second try is asked for.
        ResourceRequestController.obtainResource(mChannel, param, new HttpAdvancedRequest.AdvancedResponseHandler<ResourceRequestResponse>() {
            @Override
            public void onRequestSuccess(ResourceRequestResponse response) {
                mEvent = event;
                mAd = response.ad;
                // A success that carries no ad is turned into a failure with its own code, so the
                // event hears either a load or a failure.
                if (event != null) {
                    if (mAd != null) {
                        event.onAdLoad();
                    } else {
                        event.onAdFailed(100104, "no ad");
                    }
                }
            }

            @Override
            public void onRequestFailure(int code, String msg) {
                if (event != null) {
                    event.onAdFailed(code, msg);
                }
            }
        }, 0);
    }

    /**
     * @return the ad's price in RMB cents
     */
    public Double getPrice() {
        // A missing ad or a missing price both read as 0.
        return mAd != null && mAd.price != null ? mAd.price : 0d;
    }

    public void sendBidWin(double price) {
        if (mAd != null) {
            // The price is cut to an integer before it fills the macro; for example, 123.9 becomes
            // "123".
            PriceEncryptDemo.encryptAndReportUrl(mChannel, mAd.win, String.valueOf((int) price));
        }
    }

    public void showAd(Context context, ViewGroup container) {
        if (!isReady()) {
            return;
        }
        mView = new SplashExpressView(context, mEvent, this);
        CountDownProfile profile = new CountDownProfile();
        profile.src = mAd.image;
        profile.clickUrl = mAd.landing;
        // The placement's sensitivity replaces the profile's value only when it is positive; zero
        // or less keeps the profile as it is.
        if (mParam != null && mParam.getSensitivity() > 0) {
            profile.sensitivity = mParam.getSensitivity();
        }
        mView.startCountDown(profile);
        container.addView(mView.getAdView());
    }

    /**
     * Every tracker gets the current price, truncated like the win price, so a price of 88.5 fills
     * in "88".
     */
    private void report(List<String> urls) {
        if (urls != null) {
            for (String url : urls) {
                PriceEncryptDemo.encryptAndReportUrl(mChannel, url, String.valueOf(getPrice().intValue()));
            }
        }
    }

    @Override
    public void notifyExpose() {
        // mAd is not checked here; the view that calls this is created only in showAd, after the
        // ready check.
        report(mAd.expose);
    }

    @Override
    public void notifyClick() {
        report(mAd.click);
    }

    /**
     * Download and install callbacks do nothing for this ad.
     */
    @Override
    public void startDownload() {
    }

    @Override
    public void finishDownload() {
    }

    @Override
    public void startInstallApk() {
    }

    @Override
    public void finishInstallApk() {
    }
}
