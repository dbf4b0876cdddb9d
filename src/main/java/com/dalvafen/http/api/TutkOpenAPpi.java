package com.dalvafen.http.api;

/**
 * Settings of the TUTK push service for TUTK devices.
 */
public class TutkOpenAPpi {

    /**
     * True when the app registers TUTK devices with the TUTK push service; this build carries no
     * TUTK push service, so their alarms come through the app's own push only.
     */
    public static boolean isSupportTutkPush = false;
}
