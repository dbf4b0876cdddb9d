package com.bravora.commonutils.odm;

/**
 * Fixed look-and-feel switches of this build. Only ODM_STYLE is on; the others keep the default.
 */
public class ListConstants {

    /**
     * True for the ODM style: white title bars with dark text and a white status bar; off, title
     * bars are in the theme colour.
     */
    public static final boolean ODM_STYLE = true;
    /**
     * True when the device list's "add device" tile uses the ODM add-item layout.
     */
    public static final boolean ODM_ADD_ITEM = false;
    /**
     * True when the device list is shown in the ODM's different (grid) style.
     */
    public static final boolean ODM_DIFFERENT_STYLE = false;
    /**
     * True when gateways are shown and handled as NVRs.
     */
    public static final boolean ODM_GW_USE_AS_NVR = false;
    /**
     * True when NVRs are shown and handled as gateways.
     */
    public static final boolean ODM_NVR_USE_AS_GW = false;
    /**
     * True when the light of the cameras behind a gateway's channels is switched from the live view.
     */
    public static final boolean ODM_GW_CHANNEL_SUPPORT_LIGHT = false;
    /**
     * True when the light of the cameras behind a touch NVR's channels is switched from the live
     * view.
     */
    public static final boolean ODM_TOUCH_NVR_CHANNEL_SUPPORT_LIGHT = false;
    /**
     * True when the device list offers switching the LTE (4G) card of a device.
     */
    public static final boolean ODM_SHOW_LTE_CHANGE_AT_DEVICE_LIST = false;
}
