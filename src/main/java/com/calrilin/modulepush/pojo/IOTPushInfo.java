/*
 * Push message payload held as plain strings. Only getChannel derives anything: it reads a channel
 * number from the first two characters of MSG.
 */
package com.calrilin.modulepush.pojo;

public class IOTPushInfo {

    private String MSG;

    public String getMSG() {
        return MSG;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    private String uid;
    private String alert;
    private String dev_type;
    private String event_type;
    private String event_time;

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public String getDev_type() {
        return dev_type;
    }

    public void setDev_type(String dev_type) {
        this.dev_type = dev_type;
    }

    public String getEvent_time() {
        return event_time;
    }

    public void setEvent_time(String event_time) {
        this.event_time = event_time;
    }

    public String getEvent_type() {
        return event_type;
    }

    public void setEvent_type(String event_type) {
        this.event_type = event_type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }


    /**
     * Parses the first two characters of MSG and adds one. For example, "03..." parses to 3 and
     * returns 4, and "00" gives 1. If MSG is null, shorter than two characters or starts with
     * anything that does not parse as an int, the method returns 0. A leading "-1" also parses to
     * -1 and so returns 0.
     */
    public int getChannel() {
        int channel=0;
        if (MSG!=null&& MSG.length()>1) {
            try {
                channel=Integer.parseInt( MSG.substring(0,2))+1;
            } catch (NumberFormatException ignored) {

            }

        }
        return channel;
    }
}
