package com.dalvafen.bussiness.device.event;

import com.dalvafen.bussiness.device.base.MonitorCamera;

/**
 * The event history (alarms, recordings) of a camera, from the device or from the cloud.
 */
public interface Events {

    /**
     * Gives the events object the camera whose events it reads.
     */
    void bindCamera(MonitorCamera camera);
}
