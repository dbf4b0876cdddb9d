package com.melsario.JAGatherAd.channel.bd;

/**
 * The app's choices for Baidu ads: whether reward videos play on a SurfaceView, and the download
 * confirmation policy of app ads.
 */
public class BDManager {
    private static final BDManager INSTANCE = new BDManager();

    public boolean rewardUseSurfaceView;
    public int rewardDownloadAppConfirmPolicy = 1;

    public static BDManager getInstance() {
        return INSTANCE;
    }
}
