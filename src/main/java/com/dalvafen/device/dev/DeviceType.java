package com.dalvafen.device.dev;

/**
 * The kinds of device that the add screens offer.
 */
public enum DeviceType {
    /** A camera joined to Wi-Fi. */
    WIRELESS,
    /** A camera on a network cable. */
    WIRELINE,
    /** A camera that joins by Wi-Fi or by cable. */
    MULTIPLE,
    MULTIPLE_HUAYI,
    NVR,
    TABLENVR,
    GATEWAY;

    /** The model name that a device's LAN answer gives for this type. */
    public String getName() {
        return name();
    }
}
