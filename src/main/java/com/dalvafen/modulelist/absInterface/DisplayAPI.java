package com.dalvafen.modulelist.absInterface;

/**
 * 设备显示能力: what the live and playback screens need to know of a device, with the display
 * settings kept for it.
 */
public interface DisplayAPI {

    /**
     * Forgets the worked-out time zone offset and daylight saving time.
     */
    void reset();

    int getDSTOffset();

    /**
     * @return false only when the device says live view is off
     */
    boolean isLiveEnabled();

    /**
     * @return false only when the device says playback is off
     */
    boolean isPlaybackEnabled();

    /**
     * @return the device's time zone in hours times 100, null when unknown
     */
    Integer getTimezone();

    /**
     * @return the offset of the device's time in milliseconds, -1 when unknown
     */
    int getTimezoneOffset();

    /**
     * @return the daylight saving time in effect, hours times 100
     */
    int getDST();

    /**
     * @return the display settings kept for the device
     */
    DisplayOption getCache();
}
