package com.dalvafen.bussiness.device.event;

import com.dalvafen.bussiness.device.base.MonitorCamera;

/**
 * Hears the end of a record search.
 */
public interface SearchSessionCallback {

    /**
     * @param resultCode 0 records found, 1 searched without records, other values failed
     */
    void onSearchResult(MonitorCamera camera, int resultCode);
}
