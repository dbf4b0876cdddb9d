package com.dalvafen.device.dev;

/**
 * The kinds of device setup task.
 */
public enum DeviceSetupType {
    /** Move the temporary devices added without a network to the account. */
    SYNC_TEMP
}
