package com.dalvafen.bussiness.device.cloud;

import com.dalvafen.bussiness.bus.BusCallback;
import com.dalvafen.bussiness.device.event.EventProperty;

/**
 * A recording kept in a device's cloud storage.
 */
public interface CloudEventProperty extends EventProperty {

    int getTokenPrefix();

    /**
     * @return the link of the recording's picture, or null when it cannot be made yet
     */
    String getThumbnail();

    /**
     * @return the recording's path in the storage
     */
    String getPath();

    int getCloudType();

    /**
     * Hands a link the recording can be played from to the callback.
     */
    void getUrl(BusCallback callback);

    /**
     * @return the day the recording belongs to
     */
    String getDate();
}
