/*
 * Presents a device group as a DeviceWrapper whose property extra is a DeviceGroupInfo. The
 * channel count and UID come from the group record, while each channel's media key is asked of the
 * wrapper of the real device that owns that camera. Saving returns null and stores nothing,
 * isGroup answers true, and every device-category and share check answers false.
 */
package com.dalvafen.modulelist.pojo.wrapper;

import android.support.annotation.NonNull;

import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.http.pojo.device.DeviceGroupInfo;

public class GroupWrapper extends DeviceWrapper {

    public GroupWrapper(@NonNull MonitorDevice device) {
        super(device);
    }

    @Override
    public DeviceGroupInfo getGroupInfo() {
        return (DeviceGroupInfo) mDevice.getProperty().getExtra();
    }

    @Override
    public int getChannelCount() {
        // Channels here are the group's cameras.
        return getGroupInfo().getCamera_count();
    }

    @Override
    public String getUID() {
        // The numeric group id, turned into a string.
        return getGroupInfo().getGroup_id() + "";
    }

    @Override
    public String getMediaKey(int channel) {
        // Expects the camera's parent device to carry a DeviceWrapper as its extra. The key then
        // follows that device's own rule, such as the device id for an IPDDNS parent.
        return ((DeviceWrapper) mDevice.getCamera(channel).getParentDevice().getExtra()).getMediaKey(channel);
    }

    @Override
    public boolean isGroup() {
        return true;
    }

    @Override
    public String saveDeviceInfo(boolean needRefreshModel) {
        return null;
    }

    @Override
    public boolean isFromShare() {
        return false;
    }

    @Override
    public boolean isGateway() {
        return false;
    }

    @Override
    public boolean isSingleDev() {
        return false;
    }

    @Override
    public boolean isStandaloneDev() {
        return false;
    }

    @Override
    public boolean isStandaloneDevMaybe() {
        return false;
    }

    @Override
    public boolean isNVR() {
        return false;
    }

    @Override
    public boolean isTouchNVR() {
        return false;
    }

    @Override
    public boolean isPanoramaDev() {
        // Because the inherited per-channel isPanoramaDev(int) calls this method, channel queries
        // on a group also give false.
        return false;
    }

    @Override
    public boolean isIPDDNSDev() {
        return false;
    }

    @Override
    public boolean isTutkDev() {
        return false;
    }

    @Override
    public boolean isTemporaryDev() {
        return false;
    }

    @Override
    public boolean isLvDevice() {
        return false;
    }

    @Override
    public boolean isOneNetDevice() {
        return false;
    }
}
