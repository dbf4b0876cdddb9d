/*
 * Stand-in for the iFLY (com.shu.priory) ad SDK (not served): the called members only. Loads the
 * plain placeholder ad of com.stub.ads.PlaceholderAd, or fails with no fill for a slot declared so.
 */
package com.shu.priory.listener;

import com.shu.priory.config.AdError;
import com.shu.priory.conn.SplashDataRef;

public interface IFLYSplashListener {
    void onAdExposure();

    void onAdSkip();

    void onAdClick();

    void onAdTimeOver();

    void onAdLoaded(SplashDataRef splash);

    void onAdFailed(AdError adError);

    void onCancel();

    void onConfirm();

    void onDownloading();
}
