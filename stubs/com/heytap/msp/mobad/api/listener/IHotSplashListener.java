/*
 * Stand-in for the OPPO (com.heytap.msp.mobad) ad SDK (not served): the called members only.
 * Loads the plain placeholder ad of com.stub.ads.PlaceholderAd, or fails with no fill for a slot
 * declared so.
 */
package com.heytap.msp.mobad.api.listener;

public interface IHotSplashListener {
    void onAdReady();

    void onAdDismissed();

    void onAdShow(String transportData);

    void onAdFailed(int code, String msg);

    void onAdClick();
}
