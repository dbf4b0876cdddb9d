package com.dalvafen.bussiness.device.cloud;

import com.dalvafen.bussiness.bus.BusCallback;

/**
 * Reaches the cloud storage of a device's recordings: picture links and signed play links.
 */
public interface CloudOperator {

    /**
     * @param cloudType   the kind of cloud service the recording is stored in
     * @param tokenPrefix the device's token prefix
     * @param path        the picture's path in the storage
     * @return the picture's link, or null when it cannot be made now
     */
    String getThumbnail(int cloudType, int tokenPrefix, String path);

    /**
     * Signs a path so that it can be fetched for a while; the signed link arrives on the
     * callback.
     */
    void signContent(int cloudType, int tokenPrefix, String path, BusCallback callback);
}
