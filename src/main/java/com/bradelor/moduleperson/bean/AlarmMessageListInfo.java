package com.bradelor.moduleperson.bean;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.io.Serializable;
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
     * One alarm: the device's channel, the alarm type ("motion", "human"), its time in seconds and
     * its snapshot.
     */
    public static class AlarmMessage implements Serializable {
        private long id;
        private String eseeid;
        private int channel;
        private String type;
        private long time;
        private String pic;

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

        /**
         * @return the address of the alarm's snapshot
         */
        public String getPic() {
            return pic;
        }
    }
}
