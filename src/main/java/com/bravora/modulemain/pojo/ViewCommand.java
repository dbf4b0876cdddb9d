package com.bravora.modulemain.pojo;

import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

/**
 * One instruction from DeviceListHelper to the device list screen: what to show (type, one of the
 * DeviceListHelper constants), for which device and channel, with the outcome and any extra data.
 */
public class ViewCommand {

    /** The device concerned; null for list-wide commands such as an ad. */
    public DeviceWrapper wrapper;

    /** The outcome reported with the command, e.g. 1 success, -1 failure, -2 server refusal. */
    public int result;

    /** What the screen must do, one of the DeviceListHelper constants. */
    public int type;

    public int channel;

    /** Extra data of the command in a fixed order per type; null when there is none. */
    public Object[] extras;
}
