package com.dalvafen.device.dev;

/**
 * The kinds of device setup task.
 */
public enum DeviceSetupType {
    /** Move the temporary devices added without a network to the account. */
    SYNC_TEMP,
    /** A device given by its ID: test its login by connecting to it. */
    ID,
    /** Add the tested device to the account. */
    SERVER,
    /** A device that only this phone uses: nothing is asked before leaving. */
    MONOPOLY,
    /** A device that joined the network from the phone's QR code. */
    QR,
    /** A camera in hotspot mode: the phone joins its hotspot and sends it the user's Wi-Fi. */
    AP,
    /** A camera on a cable that is sent the user's Wi-Fi over its wired link. */
    WIRED,
    /** Work out a name that no device of the account has: its devices, private info, the check. */
    GEN_NICK,
    /** Kinds whose connect screen hides the exit prompt. */
    GATEWAY,
    TABLENVR
}
