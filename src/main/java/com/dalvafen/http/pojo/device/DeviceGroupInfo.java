package com.dalvafen.http.pojo.device;

import java.util.List;

/**
 * One group of the account: its number and name and the channels (of the account's devices) it
 * shows together.
 */
public class DeviceGroupInfo {

    private long group_id;

    private String name;

    private int camera_count;

    /**
     * The grouped channels; each names its device (eseeid) and channel.
     */
    private List<CameraInfo> cameralist;

    public long getGroup_id() {
        return group_id;
    }

    public String getName() {
        return name;
    }

    public int getCamera_count() {
        return camera_count;
    }

    public List<CameraInfo> getCameralist() {
        return cameralist;
    }
}
