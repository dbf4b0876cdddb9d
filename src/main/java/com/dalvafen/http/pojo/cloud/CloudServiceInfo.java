package com.dalvafen.http.pojo.cloud;

import java.io.Serializable;

/**
 * One cloud storage service of the account: its kind, when it starts, which device channel it
 * belongs to and whether it is bound.
 */
public class CloudServiceInfo implements Serializable {

    private BindStatus bind_status;

    private int chal;

    /**
     * Start of the service, in seconds since 1970.
     */
    private long cloud_starttime;

    /**
     * The kind of video kept: 0 events only.
     */
    private int cloud_video;

    private String esee_id;

    /**
     * 1 or 2 for the service kinds a device can use.
     */
    private int type_kind;

    private String goods_name;

    private long cloud_endtime;

    private int keep_days;

    /** The service's name and how many days of video it keeps, as the cloud service screen reads them. */
    private String cloud_name;

    private int cloud_days;

    public BindStatus getBind_status() {
        return bind_status;
    }

    public int getChal() {
        return chal;
    }

    public long getCloud_starttime() {
        return cloud_starttime;
    }

    public int getCloud_video() {
        return cloud_video;
    }

    public String getEsee_id() {
        return esee_id;
    }

    public int getType_kind() {
        return type_kind;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public long getCloud_endtime() {
        return cloud_endtime;
    }

    public int getKeep_days() {
        return keep_days;
    }

    public String getCloud_name() {
        return cloud_name;
    }

    public int getCloud_days() {
        return cloud_days;
    }

    /**
     * Where a service is bound: state 0 and no eseeid when it is free.
     */
    public static class BindStatus implements Serializable {

        private int state;

        private String eseeid;

        private int channel;

        private int cloud_status;

        private String dev_name;

        public int getState() {
            return state;
        }

        public String getEseeid() {
            return eseeid;
        }

        public int getChannel() {
            return channel;
        }

        public int getCloud_status() {
            return cloud_status;
        }

        public String getDev_name() {
            return dev_name;
        }
    }
}
