package com.dalvafen.bussiness.device.common;

/**
 * Properties of one channel (camera) of a device.
 */
public class CamProperty {

    /**
     * The channel number on the device.
     */
    public int channel;

    /**
     * What the app keeps with the channel, e.g. the server's record of it.
     */
    private Object mExtra;

    public Object getExtra() {
        return mExtra;
    }

    public void setExtra(Object extra) {
        mExtra = extra;
    }
}
