/*
 * Plain data holder for a camera status reply. It carries top-level Version and Method strings, an
 * IPCam block and an Authorization block; the IPCam block holds one channel-manager record plus a
 * per-channel status list and a per-channel info list. No method computes anything: each getter
 * returns the field as stored and each setter overwrites it. Every field stays at its Java default
 * (null, 0 or false) until something sets it. Lists and nested beans are handed out by reference,
 * so changing a returned list changes the one this object holds.
 */
package com.app.jagles.pojo;

import java.util.List;

/**
 * Fields keep their leading capitals, and the accessors are named after them, so anything that
 * matches keys to field names depends on this exact spelling.
 */
public class BatteryListInfo {

    private String Version;
    private String Method;
    /**
     * Null until setIPCam is called, so a chain such as getIPCam().getChannelStatus() can meet
     * null at either step.
     */
    private IPCamBean IPCam;
    private AuthorizationBean Authorization;

    public String getVersion() {
        return Version;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }

    public String getMethod() {
        return Method;
    }

    public void setMethod(String Method) {
        this.Method = Method;
    }

    public IPCamBean getIPCam() {
        return IPCam;
    }

    public void setIPCam(IPCamBean IPCam) {
        this.IPCam = IPCam;
    }

    public AuthorizationBean getAuthorization() {
        return Authorization;
    }

    public void setAuthorization(AuthorizationBean Authorization) {
        this.Authorization = Authorization;
    }

    /**
     * Nothing here ties the length of either list to maxChannel or enableChannel, or keeps the two
     * lists the same length or in the same order.
     */
    public static class IPCamBean {
        private ChannelManagerBean ChannelManager;
        private List<ChannelStatusBean> ChannelStatus;
        private List<ChannelInfoBean> ChannelInfo;

        public ChannelManagerBean getChannelManager() {
            return ChannelManager;
        }

        public void setChannelManager(ChannelManagerBean ChannelManager) {
            this.ChannelManager = ChannelManager;
        }

        public List<ChannelStatusBean> getChannelStatus() {
            return ChannelStatus;
        }

        public void setChannelStatus(List<ChannelStatusBean> ChannelStatus) {
            this.ChannelStatus = ChannelStatus;
        }

        public List<ChannelInfoBean> getChannelInfo() {
            return ChannelInfo;
        }

        public void setChannelInfo(List<ChannelInfoBean> ChannelInfo) {
            this.ChannelInfo = ChannelInfo;
        }

        /**
         * Two independent counts; no check keeps enableChannel at or below maxChannel, and both
         * read 0 until set.
         */
        public static class ChannelManagerBean {
            private int maxChannel;
            private int enableChannel;

            public int getMaxChannel() {
                return maxChannel;
            }

            public void setMaxChannel(int maxChannel) {
                this.maxChannel = maxChannel;
            }

            public int getEnableChannel() {
                return enableChannel;
            }

            public void setEnableChannel(int enableChannel) {
                this.enableChannel = enableChannel;
            }
        }

        /**
         * One record per channel, identified by its Channel number rather than by its position in
         * the list. Signal, Battery and Status are raw ints with no range enforced here, and
         * BatteryStatus and RecordStatus are free-form strings.
         */
        public static class ChannelStatusBean {
            private int Channel;
            private int Signal;
            private int Battery;
            private String BatteryStatus;
            private boolean PowerCablePlugIn;
            private String RecordStatus;
            private boolean IsLastest;
            private int Status;

            public int getChannel() {
                return Channel;
            }

            public void setChannel(int Channel) {
                this.Channel = Channel;
            }

            public int getSignal() {
                return Signal;
            }

            public void setSignal(int Signal) {
                this.Signal = Signal;
            }

            public int getBattery() {
                return Battery;
            }

            public void setBattery(int Battery) {
                this.Battery = Battery;
            }

            public String getBatteryStatus() {
                return BatteryStatus;
            }

            public void setBatteryStatus(String BatteryStatus) {
                this.BatteryStatus = BatteryStatus;
            }

            public boolean isPowerCablePlugIn() {
                return PowerCablePlugIn;
            }

            public void setPowerCablePlugIn(boolean PowerCablePlugIn) {
                this.PowerCablePlugIn = PowerCablePlugIn;
            }

            public String getRecordStatus() {
                return RecordStatus;
            }

            public void setRecordStatus(String RecordStatus) {
                this.RecordStatus = RecordStatus;
            }

            /**
             * The getter is the is prefix followed by the field's own name, so bean introspection
             * reports a property called isLastest rather than IsLastest.
             */
            public boolean isIsLastest() {
                return IsLastest;
            }

            public void setIsLastest(boolean IsLastest) {
                this.IsLastest = IsLastest;
            }

            public int getStatus() {
                return Status;
            }

            public void setStatus(int Status) {
                this.Status = Status;
            }
        }

        /**
         * Channel is the only field this shares with ChannelStatusBean, so it is the only value
         * that can pair an info entry with a status entry.
         */
        public static class ChannelInfoBean {
            private int Channel;
            private boolean Enabled;
            private String Model;
            private String Version;
            private String OdmNum;
            private String SerialNum;
            private String FWMagic;
            private String DeviceType;

            public int getChannel() {
                return Channel;
            }

            public void setChannel(int Channel) {
                this.Channel = Channel;
            }

            public boolean isEnabled() {
                return Enabled;
            }

            public void setEnabled(boolean Enabled) {
                this.Enabled = Enabled;
            }

            public String getModel() {
                return Model;
            }

            public void setModel(String Model) {
                this.Model = Model;
            }

            public String getVersion() {
                return Version;
            }

            public void setVersion(String Version) {
                this.Version = Version;
            }

            public String getOdmNum() {
                return OdmNum;
            }

            public void setOdmNum(String OdmNum) {
                this.OdmNum = OdmNum;
            }

            public String getSerialNum() {
                return SerialNum;
            }

            public void setSerialNum(String SerialNum) {
                this.SerialNum = SerialNum;
            }

            public String getFWMagic() {
                return FWMagic;
            }

            public void setFWMagic(String FWMagic) {
                this.FWMagic = FWMagic;
            }

            public String getDeviceType() {
                return DeviceType;
            }

            public void setDeviceType(String DeviceType) {
                this.DeviceType = DeviceType;
            }
        }
    }

    /**
     * username and password are kept as plain strings exactly as set; nothing here masks, copies
     * or clears them.
     */
    public static class AuthorizationBean {
        private String Verify;
        private String username;
        private String password;

        public String getVerify() {
            return Verify;
        }

        public void setVerify(String Verify) {
            this.Verify = Verify;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }
}
