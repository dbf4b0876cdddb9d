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

    /**
     * @return the colour of timed recordings on the playback time line
     */
    public static int getTimingRecordColor() {
        return 0xFF4CAF50;
    }

    /**
     * @return the colour of motion (alarm) recordings on the playback time line
     */
    public static int getMotionRecordColor() {
        return 0xFFFF9800;
    }
}
