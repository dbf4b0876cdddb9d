package com.bradelor.moduleperson.bean;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * The alarm messages of a device, newest first (/alarm/getAlarmList).
 */
public class AlarmMessageListInfo extends BaseInfo {

    private List<AlarmMessage> list;

    public List<AlarmMessage> getList() {
        return list;
    }

    /**
     * One alarm: the device's channel, the alarm type ("motion", "human") and its time in seconds.
     */
    public static class AlarmMessage {
        private long id;
        private String eseeid;
        private int channel;
        private String type;
        private long time;

        public long getId() {
            return id;
        }

        public String getEseeid() {
            return eseeid;
        }

        public int getChannel() {
            return channel;
        }

        public String getType() {
            return type;
        }

        public long getTime() {
            return time;
        }
    }
}
