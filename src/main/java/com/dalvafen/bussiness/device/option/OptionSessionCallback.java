package com.dalvafen.bussiness.device.option;

import com.dalvafen.bussiness.device.base.MonitorDevice;

/**
 * Hears the end of an option session.
 */
public interface OptionSessionCallback {

    /**
     * @param device    the device the session talked to
     * @param code      0 success; 1 the device refused the command; 2 timed out; 3 the command
     *                  could not be sent
     * @param messageID the error code of the connector or device, 0 on success
     * @param channel   the channel the session talked to
     */
    void onSessionListener(MonitorDevice device, int code, int messageID, int channel);
}
