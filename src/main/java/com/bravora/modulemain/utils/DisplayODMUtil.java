package com.bravora.modulemain.utils;

import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

/**
 * What the ODM of this build offers on the display screen.
 */
public class DisplayODMUtil {

    /**
     * Whether the user may choose the picture's aspect for the device: for every device but the
     * demo centre's.
     */
    public static boolean isODMSupportDisplayAspectSetup(DeviceWrapper wrapper) {
        return !wrapper.isDemo();
    }
}
