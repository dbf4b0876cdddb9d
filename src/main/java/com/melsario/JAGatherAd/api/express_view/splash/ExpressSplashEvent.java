package com.melsario.JAGatherAd.api.express_view.splash;

/**
 * What a splash ad of the SDK's own channels tells its caller.
 */
public interface ExpressSplashEvent {
    void onAdLoad();

    void onAdExpose();

    void onAdClick();

    void onAdSkip();

    void onAdClose();

    void onAdFailed(int errorCode, String errorMsg);
}
