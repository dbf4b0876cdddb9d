package com.melsario.JAGatherAd.api.express_view.splash;

/**
 * What the splash view tells its ad, so that the ad reports it to its channel.
 */
public interface ExpressNotify {
    void notifyExpose();

    void notifyClick();

    void startDownload();

    void finishDownload();

    void startInstallApk();

    void finishInstallApk();
}
