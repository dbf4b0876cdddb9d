/*
 * Lazily created single instance of the splash bidding cache. Its constructor reloads the
 * persisted server values, so only the first getInstance call reads storage.
 */
package com.dalvafen.modulelogin.ad.bean;

public class SplashBiddingCache extends CommonAdexPoseCache{

    private static volatile SplashBiddingCache instance;

    private SplashBiddingCache() {
        restoreServerCache();
    }


    public static SplashBiddingCache getInstance(){
        if (instance == null) {
            synchronized (SplashBiddingCache.class) {
                if (instance == null) {
                    instance = new SplashBiddingCache();
                }
            }
        }
        return instance;
    }
}
