package com.dalvafen.http.pojo.message;

import java.io.Serializable;

/**
 * An alarm message as the alarm video screen takes it: when the server got it (time, UTC
 * seconds), the device's own time of it (dev_time, 0 when unknown), the device's time zone
 * ("+08:00", empty when unknown) and its daylight saving (isDST 1, DSTOffset in minutes).
 */
public class AlertMessageInfo implements Serializable {

    private long time;
    private long dev_time;
    private String timezone;
    private int isDST;
    private int DSTOffset;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getDev_time() {
        return dev_time;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public int getIsDST() {
        return isDST;
    }

    public int getDSTOffset() {
        return DSTOffset;
    }
}
