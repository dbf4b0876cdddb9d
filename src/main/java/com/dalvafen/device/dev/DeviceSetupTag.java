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
    DELETE_TEMP_DEVICE,
    /** Test the device's login by connecting to it (param: DeviceSetupInfo). */
    CONNECT_DEVICE_2,
    /** Steps of the setup ways that the failure screen names. */
    CONNECT_DEVICE_1,
    SEARCH_DEVICE_1,
    CONNECT_DEVICE_AP,
    SEARCH_DEVICE_ON_SERVER,
    CONNECT_BLUETOOTH,
    SEND_WIFI_INFO_TO_DEVICE_BY_BT,
    GET_DEVICE_SETUP_INFO,
    SET_TIMEZONE_FOR_DEVICE,
    /** Fetch the account's devices. */
    GET_DEVICE_LIST,
    /** Check the form of the device ID. */
    CHECK_ID_FORMAT,
    /** Fetch the device's private settings kept on the server. */
    GET_PRIVATE_INFO,
    /** Remove the device from another account's shares. */
    REMOVE_SHARE_DEVICE,
    SEARCH_DEVICE_2,
    SCAN_AP_DEVICE,
    /** Ask the user for the device's password. */
    SHOW_PASSWORD_INPUT,
    /** Check that no device of the account has the name. */
    CHECK_NICK_EXIST
}
