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
     * The device's info group: its model and scene (the lens's view: 180, 360, 720 degrees).
     */
    public static class DeviceInfoBean {

        private String Mode;
        private int Scene;

        public String getMode() {
            return Mode;
        }

        public int getScene() {
            return Scene;
        }
    }
}
