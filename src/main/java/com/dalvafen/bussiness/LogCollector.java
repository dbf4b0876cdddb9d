package com.dalvafen.bussiness;

import android.content.Context;

/**
 * Collects the usage log of one screen visit and hands it on to be saved or uploaded.
 */
public interface LogCollector {

    /**
     * Keeps the log in memory so a later visit can go on with it.
     */
    void saveInMemory();

    boolean isUploaded();

    void discardFromMemory();

    /**
     * Queues the log for upload; id is the device's index in the list.
     */
    void upload(Context context, int id);

    /**
     * Keeps the log under the device's index, to be uploaded later.
     */
    void save(Context context, int id);
}
