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

    /**
     * The packages of a device's 4G card (PackageListInfo).
     */
    public abstract <T> long getPackageList(String iccid, String eseeid, Class<T> clazz,
                                            JAResultListener<Integer, T> listener);

    /**
     * The promotion picture of other carriers' 4G cards (OtherCardImg).
     *
     * @param type   "get"
     * @param bundle the app's bundle id
     */
    public abstract <T> long getOtherCardImg(String type, String bundle, Class<T> clazz,
                                             JAResultListener<Integer, T> listener);

    /**
     * Unlocks a device's locked 4G card (the answer's "ack" is "200" when it was unlocked).
     */
    public abstract <T> long unlockCard(String iccid, String eseeid, Class<T> clazz,
                                        JAResultListener<Integer, T> listener);
}
