package com.dalvafen.modulelist.pojo.wrapper;

import android.support.annotation.NonNull;

import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.http.pojo.device.CameraInfo;
import com.dalvafen.http.pojo.device.DemosInfo;
import com.dalvafen.http.pojo.device.DeviceGroupInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.modulelist.pojo.list.ListItemInfo;

import java.util.List;

/**
 * A list row that stands for a device (or a group or demo built as a device). The wrapper
 * becomes the device's extra, so device events lead back to their row.
 */
public abstract class BaseDevWrapper extends ListItemInfo {

    protected final MonitorDevice mDevice;

    /**
     * Position in the server's order; the list sorts unpinned rows by it.
     */
    private int mIndex;

    public BaseDevWrapper(@NonNull MonitorDevice device) {
        mDevice = device;
        device.setExtra(this);
    }

    public MonitorDevice getDevice() {
        return mDevice;
    }

    /**
     * @return the server's record of the device
     */
    public abstract DeviceInfo getInfo();

    /**
     * @return the server's record of the group; null for a device
     */
    public DeviceGroupInfo getGroupInfo() {
        return null;
    }

    /**
     * @return the demo record of a channel; null for a device
     */
    public DemosInfo getDemoInfo(int channel) {
        return null;
    }

    public abstract int getChannelCount();

    /**
     * @return whether the list keeps the device connected while it shows
     */
    public Boolean isPreConnect() {
        return false;
    }

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    /**
     * The server's record of one channel: the channel's own extra, else the entry of the device
     * record's camera list with that channel number.
     *
     * @return null when neither has it
     */
    public CameraInfo getCameraInfo(int channel) {
        MonitorCamera camera = mDevice.getCamera(channel);
        if (camera != null && camera.getProperty().getExtra() instanceof CameraInfo) {
            return (CameraInfo) camera.getProperty().getExtra();
        }
        DeviceInfo info = getInfo();
        List<CameraInfo> cameras = info == null ? null : info.getCameralist();
        if (cameras != null) {
            for (CameraInfo cameraInfo : cameras) {
                if (cameraInfo.getChannel() == channel) {
                    return cameraInfo;
                }
            }
        }
        return null;
    }
}
