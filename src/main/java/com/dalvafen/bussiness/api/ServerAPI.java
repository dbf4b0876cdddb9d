/*
 * Declares device mapping, unmapping and server online-status checks, each reporting its result to
 * a CommandResultListener.
 */
package com.dalvafen.bussiness.api;

import com.dalvafen.bussiness.listener.CommandResultListener;

public interface ServerAPI {

    void mapping(String deviceId, int channel, CommandResultListener listener);

    void unMapping(String deviceId, CommandResultListener listener);

    void getDeviceServerOnlineStatus(String masterKey, String connectKey, CommandResultListener listener);

}
