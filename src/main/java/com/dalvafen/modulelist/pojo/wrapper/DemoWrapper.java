/*
 * Adapts a demo device to the DeviceWrapper interface. It reads a DemosInfo from each camera
 * instead of one device-level DeviceInfo. The UID and media key come from the first channel that
 * has demo data, and panorama detection uses the stored device type. Every other category check
 * answers false, while isDemo answers true. getInfo returns null here, so device-level data must
 * come from getDemoInfo.
 */
package com.dalvafen.modulelist.pojo.wrapper;

import android.support.annotation.NonNull;

import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.http.pojo.device.DemosInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;

public class DemoWrapper extends DeviceWrapper {

    public DemoWrapper(@NonNull MonitorDevice device) {
        super(device);
    }

    @Override
    public DemosInfo getDemoInfo(int channel) {
        // The cast expects each camera's property extra to be a DemosInfo; a null extra gives
        // null, which the callers below check for.
        return (DemosInfo) mDevice.getCamera(channel).getProperty().getExtra();
    }

    @Override
    public int getChannelCount() {
        return mDevice.getChannelCount();
    }

    @Override
    public String getUID() {
        // Scans channels from 0 upward and returns the UID of the first one with demo data. For
        // example, if channel 0 has none and channel 1 has some, channel 1's UID is returned; if
        // no channel has any, the result is null.
        for (int i = 0; i < mDevice.getChannelCount(); i++) {
            DemosInfo demosInfo = getDemoInfo(i);
            if (demosInfo != null) {
                return demosInfo.getUID();
            }
        }
        return null;
    }

    @Override
    public String getMediaKey(int channel) {
        // The channel is ignored: all channels share the one demo UID as their media key.
        return getUID();
    }

    @Override
    public boolean isPanoramaDev() {
        return isPanoramaDev(0);
    }

    @Override
    public boolean isPanoramaDev(int channel) {
        DemosInfo demosInfo = getDemoInfo(channel);
        if (demosInfo != null) {
            // A channel counts as panoramic when DeviceTool treats its stored type as a 180 or 360
            // type; a channel without demo data is not panoramic.
            return DeviceTool.is180Dev(demosInfo.getDevicetype()) || DeviceTool.is360Dev(demosInfo.getDevicetype());
        }
        return false;
    }

    @Override
    public boolean isGroup() {
        return false;
    }

    @Override
    public boolean isGateway() {
        return false;
    }

    @Override
    public boolean isStandaloneDev() {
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
    public boolean isSingleDev() {
        return false;
    }

    @Override
    public boolean isStandaloneDevMaybe() {
        return false;
    }

    @Override
    public DeviceInfo getInfo() {
        return null;
    }

    @Override
    public boolean isFromShare() {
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

    @Override
    public boolean isDemo() {
        return true;
    }
}
