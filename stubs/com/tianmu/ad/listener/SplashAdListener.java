/*
 * Stand-in for the Tianmu ad SDK (not served): the called members only. Loads the plain
 * placeholder ad of com.stub.ads.PlaceholderAd, or fails with no fill for a slot declared so.
 */
package com.tianmu.ad.listener;

import com.tianmu.ad.bean.SplashAdInfo;
import com.tianmu.ad.error.TianmuError;

public interface SplashAdListener {
    void onAdReceive(SplashAdInfo splashAdInfo);

    void onAdTick(long millisUntilFinished);

    void onAdFailed(TianmuError error);

    void onAdSkip(SplashAdInfo splashAdInfo);

    void onAdExpose(SplashAdInfo splashAdInfo);

    void onAdClose(SplashAdInfo splashAdInfo);

    void onAdClick(SplashAdInfo splashAdInfo);
}
