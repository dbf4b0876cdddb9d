package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * Answer of getSessionId: {"session_id": "..."}, the QR pairing session of the account.
 */
public class DeviceSessionInfo extends BaseInfo {

    private String session_id;

    public String getSession_id() {
        return session_id;
    }
}
