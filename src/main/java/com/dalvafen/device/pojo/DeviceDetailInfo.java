package com.dalvafen.device.pojo;

/**
 * The description a device gives of itself when it is added (the "detail" JSON of its record).
 */
public class DeviceDetailInfo {

    private DeviceInfoBean DeviceInfo;

    public DeviceInfoBean getDeviceInfo() {
        return DeviceInfo;
    }

    /**
     * The device's info group: its model.
     */
    public static class DeviceInfoBean {

        private String Mode;

        public String getMode() {
            return Mode;
        }
    }
}
