package com.dalvafen.bussiness.device.talk;

import android.content.Context;

import com.dalvafen.bussiness.connector.Connector;
import com.dalvafen.bussiness.device.base.MonitorCamera;

/**
 * Two-way audio with a camera; it needs two audio streams and one video stream.
 */
public interface Talk {

    void bindCamera(MonitorCamera camera);

    /**
     * The connector that carries the audio; a talk that reaches its camera another way ignores it.
     */
    void bindConnector(Connector connector);

    /**
     * The camera's talk session, made on first use.
     */
    TalkSession getSession(Context context);
}
