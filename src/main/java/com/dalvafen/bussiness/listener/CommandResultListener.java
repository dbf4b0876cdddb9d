package com.dalvafen.bussiness.listener;

/**
 * Receives the result of a command sent to a device.
 */
public interface CommandResultListener {

    /**
     * @param command the command or key the result belongs to
     * @param result  0 for success, other values are error codes
     * @param channel the channel the command went to
     */
    void onCommandResult(String command, int result, int channel);
}
