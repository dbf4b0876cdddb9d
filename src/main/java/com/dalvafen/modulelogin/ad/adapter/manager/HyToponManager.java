package com.dalvafen.modulelogin.ad.adapter.manager;

/**
 * Starts the Tianmu ad SDK once for the TopOn reward adapter, with the reward app id.
 */
public class HyToponManager extends TianmuTopOnManager {

    private static HyToponManager mInstance;

    public static synchronized HyToponManager getInstance() {
        if (mInstance == null) {
            mInstance = new HyToponManager();
        }
        return mInstance;
    }

    private HyToponManager() {
    }
}
