package com.dalvafen.bussiness.device.talk;

import com.dalvafen.bussiness.device.base.MonitorCamera;

/**
 * Hears how a call ({@link TalkSession#call}) ended.
 */
public interface TalkSessionCallback {

    /**
     * @param state 0 the camera answered, 2 a call is still being made, other values failed
     */
    void onSessionListener(MonitorCamera camera, int state);
}
