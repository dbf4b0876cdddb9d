package com.bravora.commonutils.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * Structures of the device settings protocol that are read from JSON.
 */
public class RemoteInfo implements Serializable {

    private IPCamClass ipCam;

    public IPCamClass getIPCam() {
        return ipCam;
    }

    public void setIPCam(IPCamClass ipCam) {
        this.ipCam = ipCam;
    }

    /**
     * The device's side: the information of each of its channels' cameras.
     */
    public static class IPCamClass implements Serializable {
        private List<ChannelInfoClass> channelInfo;

        public List<ChannelInfoClass> getChannelInfo() {
            return channelInfo;
        }

        public void setChannelInfo(List<ChannelInfoClass> channelInfo) {
            this.channelInfo = channelInfo;
        }
    }

    /**
     * One channel's camera: its model and firmware version.
     */
    public static class ChannelInfoClass implements Serializable {
        private String model;
        private String version;

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }

    /**
     * A time recording period: the weekdays it runs on ("0,2,6", 0 for Sunday) from beginTime to
     * endTime ("HH:mm:ss").
     */
    public static class RecordScheduleClass {
        private String weekday;
        private String beginTime;
        private String endTime;

        public String getWeekday() {
            return weekday;
        }

        public void setWeekday(String weekday) {
            this.weekday = weekday;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }

    /**
     * A daylight saving rule: the country it belongs to, the shift in minutes and its start and
     * end entries.
     */
    public static class DaylightSavingTimeClass {
        private String country;
        private int offset;
        private List<WeekClass> week;

        public String getCountry() {
            return country;
        }

        public int getOffset() {
            return offset;
        }

        public List<WeekClass> getWeek() {
            return week;
        }
    }

    /**
     * One end of a daylight saving rule: type "start" or "end", month 1 to 12, the n-th (week)
     * weekday (0 Sunday to 6 Saturday) of that month, at hour:minute.
     */
    public static class WeekClass {
        private String type;
        private int month;
        private int week;
        private int weekday;
        private int hour;
        private int minute;

        public String getType() {
            return type;
        }

        public int getMonth() {
            return month;
        }

        public int getWeek() {
            return week;
        }

        public int getWeekday() {
            return weekday;
        }

        public int getHour() {
            return hour;
        }

        public int getMinute() {
            return minute;
        }
    }

    /**
     * The privacy mask of a channel: whether it is on, how many areas it may have, its areas.
     */
    public static class DevCoverSetting {
        private int channelNum;
        private int maxRegion;
        private boolean enabled;
        private List<Regions> regions;

        public void setChannelNum(int channelNum) {
            this.channelNum = channelNum;
        }

        public void setMaxRegion(int maxRegion) {
            this.maxRegion = maxRegion;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public List<Regions> getRegions() {
            return regions;
        }

        public void setRegions(List<Regions> regions) {
            this.regions = regions;
        }
    }

    /**
     * One privacy mask area: its corner and size in percent of the picture and its colour
     * ("RRGGBB").
     */
    public static class Regions {
        private float regionX;
        private float regionY;
        private float regionW;
        private float regionH;
        private String regionColor;

        public float getRegionX() {
            return regionX;
        }

        public void setRegionX(float regionX) {
            this.regionX = regionX;
        }

        public float getRegionY() {
            return regionY;
        }

        public void setRegionY(float regionY) {
            this.regionY = regionY;
        }

        public float getRegionW() {
            return regionW;
        }

        public void setRegionW(float regionW) {
            this.regionW = regionW;
        }

        public float getRegionH() {
            return regionH;
        }

        public void setRegionH(float regionH) {
            this.regionH = regionH;
        }

        public String getRegionColor() {
            return regionColor;
        }

        public void setRegionColor(String regionColor) {
            this.regionColor = regionColor;
        }
    }
}
