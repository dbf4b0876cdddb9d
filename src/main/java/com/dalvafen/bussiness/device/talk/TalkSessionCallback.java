package com.dalvafen.bussiness.device.talk;

import com.dalvafen.bussiness.device.base.MonitorCamera;

/**
 * Hears how a call of a talk session went.
 */
public interface TalkSessionCallback {

    /**
     * @param camera the camera called
     * @param state  0 connected, 1 failed, 2 still calling
     */
    void onSessionListener(MonitorCamera camera, int state);
}
