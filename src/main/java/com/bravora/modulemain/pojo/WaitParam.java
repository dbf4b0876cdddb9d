package com.bravora.modulemain.pojo;

/**
 * What the device list still has to do for one device once it connects or its options arrive.
 * Each int is -1 while nothing is pending and 0 or more (the value to use) while pending.
 */
public class WaitParam {

    /** Cloud upload prompt pending; the value is the channel to pass on. */
    public int promptCloudUploadStatus = -1;

    /** Buy-cloud prompt pending; the value is the channel to pass on. */
    public int promptBuyCloud = -1;

    /** 1 eligible for the promotion check, 0 check running, -1 nothing to do. */
    public int promptCloudPromotion = -1;

    /** Cloud migration check pending. */
    public int promptMigrateCloud = -1;

    /** Motion detection check pending. */
    public int promptMotionStatus = -1;

    /** 0 once the motion prompt was shown, so it is not raised again. */
    public int promptedMotion = -1;

    /** Automatic cloud binding started and waiting for its outcome. */
    public int autoBindCloud = -1;

    /** Reconnect once after the next connection failure. */
    public boolean reconnect;
}
