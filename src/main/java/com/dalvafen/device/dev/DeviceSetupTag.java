package com.dalvafen.device.dev;

/**
 * The steps a device setup task runs.
 */
public enum DeviceSetupTag {
    /** Fetch the account's temporary devices. */
    GET_TEMP_DEVICE_LIST,
    /** Add the device to the account on the server. */
    ADD_TO_SERVER,
    /** Remove the device from the temporary devices. */
    DELETE_TEMP_DEVICE
}
