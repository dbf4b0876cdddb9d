package com.dalvafen.modulelogin.ad.adapter.manager;

/**
 * Starts the Tianmu ad SDK once for the TopOn adapters.
 */
public class TmTopOnManager extends TianmuTopOnManager {

    private static TmTopOnManager mInstance;

    public static synchronized TmTopOnManager getInstance() {
        if (mInstance == null) {
            mInstance = new TmTopOnManager();
        }
        return mInstance;
    }

    private TmTopOnManager() {
    }
}
