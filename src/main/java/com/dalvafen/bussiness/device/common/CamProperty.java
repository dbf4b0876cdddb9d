package com.dalvafen.bussiness.device.common;

/**
 * Properties of one channel (camera) of a device.
 */
public class CamProperty {

    /**
     * The channel number on the device.
     */
    public int channel;
}
