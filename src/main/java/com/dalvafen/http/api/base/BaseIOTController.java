package com.dalvafen.http.api.base;

import com.dalvafen.http.http.response.JAResultListener;

/**
 * The IoT calls of the server API: the 4G cards in devices.
 */
public abstract class BaseIOTController {

    /**
     * The traffic of a device's 4G card (SimCardInfo).
     *
     * @param iccid the card's ICCID
     * @param phone the card's phone number; may be null
     */
    public abstract <T> long getMobileTraffic(String iccid, String eseeid, String phone,
                                              Class<T> clazz, JAResultListener<Integer, T> listener);
}
