/*
 * Holds one provider record under data, as read-only fields with no setters. DataInfo repeats
 * every field of ServiceProviderInfo and adds id, status and reply_content. status is typed Object
 * so it can take whatever value kind the reader produces, and callers must convert it before
 * comparing it with 0, 1 or 2. DataInfo is Serializable, so a record can be passed on whole, but
 * the outer class is not marked so.
 */
package com.dalvafen.http.pojo.networkmap;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.io.Serializable;

/**
 * The server's answer of viewServiceProvider: a provider record and its review state.
 */
public class MapBaseInfo extends BaseInfo {

    private DataInfo data;

    public DataInfo getData() {
        return data;
    }

    /**
     * A provider record. Status: 0 under review, 1 passed, 2 not passed (reply_content says why);
     * it is read as a JSON number, so it arrives as a Double.
     */
    public static class DataInfo implements Serializable {
        private int id;
        private String name;
        private String mobile;
        private String address;
        private String city;
        private String description;
        private String operate_time;
        private int work_year;
        private int role_type;
        private String longitude;
        private String latitude;
        private String create_time;
        /**
         * Because this is an Object, a Double 1.0 equals neither Integer 1 nor the int 1 through
         * equals, so cast it to Number and compare its intValue.
         */
        private Object status;
        /**
         * Only filled when the record did not pass review; otherwise it stays null.
         */
        private String reply_content;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public String getCity() {
            return city;
        }

        public String getDescription() {
            return description;
        }

        public String getOperate_time() {
            return operate_time;
        }

        public int getWork_year() {
            return work_year;
        }

        public int getRole_type() {
            return role_type;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getCreate_time() {
            return create_time;
        }

        public Object getStatus() {
            return status;
        }

        public String getReply_content() {
            return reply_content;
        }
    }
}
