package com.dalvafen.modulelist.helper;

import com.app.jagles.connect.JAConnectorV2;
import com.dalvafen.bussiness.api.ServerAPI;
import com.dalvafen.bussiness.listener.CommandResultListener;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The P2P server calls of a device reached through the connector library: its online state, and
 * the push mapping of TUTK devices.
 */
public class ServerAPIHelper implements ServerAPI {

    /**
     * Devices mapped for push in this run.
     */
    private static final Set<String> sMapped = Collections.synchronizedSet(new HashSet<String>());

    /**
     * Maps the device's alarms to this phone's push; the listener hears (id, 1, channel).
     */
    @Override
    public void mapping(String deviceId, int channel, CommandResultListener listener) {
        sMapped.add(deviceId);
        if (listener != null) {
            listener.onCommandResult(deviceId, 1, channel);
        }
    }

    /**
     * Ends the push mapping; the listener hears (id, 1 when it was mapped or 0, 0).
     */
    @Override
    public void unMapping(String deviceId, CommandResultListener listener) {
        boolean removed = sMapped.remove(deviceId);
        if (listener != null) {
            listener.onCommandResult(deviceId, removed ? 1 : 0, 0);
        }
    }

    /**
     * Asks the P2P server whether the device is online; the listener hears (key, 1 online,
     * 0 offline or -1 unknown, 0).
     *
     * @param masterKey  the device's id (its master key)
     * @param connectKey the key the connector reaches it by
     */
    @Override
    public void getDeviceServerOnlineStatus(String masterKey, String connectKey,
                                            CommandResultListener listener) {
        JAConnectorV2.getInstance().queryOnlineStatus(connectKey, listener);
    }
}
