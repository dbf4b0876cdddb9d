package com.dalvafen.http.api.base;

import com.dalvafen.http.http.response.JAResultListener;

/**
 * The cloud calls of the server API: cloud storage services and app customisation.
 */
public abstract class BaseCloudController {

    /**
     * Asks which optional parts (e.g. the cloud store) the app with this bundle shows.
     *
     * @return the tag of the call
     */
    public abstract <T> long customApp(String bundle, Class<T> clazz,
                                       JAResultListener<Integer, T> listener);

    /**
     * The account's cloud storage services ({"count":n,"list":[service...]}).
     *
     * @param cloudIdList a JSON array of service ids, e.g. "[12,15]"; "" for every service
     */
    public abstract <T> long getCloudList(String accessToken, String cloudIdList, Class<T> clazz,
                                          JAResultListener<Integer, T> listener);

    /**
     * Whether each channel of a device may get a cloud service ({"list":[{channel, status}]}).
     */
    public abstract <T> long getCloudStatus(String accessToken, String eseeid, Class<T> clazz,
                                            JAResultListener<Integer, T> listener);

    /**
     * Whether devices may still try a cloud service.
     *
     * @param eseeidList a JSON array of device IDs, e.g. "[1000000001]"
     */
    public abstract <T> long getCloudTrialStatus(String accessToken, String eseeidList,
                                                 Class<T> clazz, JAResultListener<Integer, T> listener);

    /**
     * The free cloud offers ({"list":[goods...]}); needs no account.
     */
    public abstract <T> long getFreeGoods(Class<T> clazz, JAResultListener<Integer, T> listener);

    /**
     * Binds (starts uploading) or unbinds the cloud services of channels of a device.
     *
     * @param channelList a JSON array of channels, e.g. "[0,2]"
     */
    public abstract <T> long operate(String accessToken, String eseeid, String channelList,
                                     boolean bind, Class<T> clazz,
                                     JAResultListener<Integer, T> listener);

    /**
     * Makes cloud services for channels of a device from a free offer.
     *
     * @param channelList a JSON array of channels, e.g. "[0,1]"
     * @param model       the device's model
     */
    public abstract <T> long addServiceByPromo(String accessToken, String eseeid, String goodsId,
                                               String channelList, String model, Class<T> clazz,
                                               JAResultListener<Integer, T> listener);

    /**
     * The recordings that the cloud service of a device's channel keeps over a span
     * ({"token_prefix", "cloud_type", "list":[{path, start_time, end_time, type}]}).
     *
     * @param startTime first second of the span
     * @param endTime   last second of the span
     */
    public abstract <T> long getCloudRecordList(String accessToken, String eseeid, int channel,
                                                int startTime, int endTime, Class<T> clazz,
                                                JAResultListener<Integer, T> listener);

    /**
     * A cloud recording's playlist, its segments' links signed for a while ({"content"}).
     *
     * @param path        the playlist's path in the storage
     * @param tokenPrefix the token prefix of the recording's service
     */
    public abstract <T> long signCloudContent(String accessToken, int cloudType, int tokenPrefix,
                                              String path, Class<T> clazz,
                                              JAResultListener<Integer, T> listener);
}
