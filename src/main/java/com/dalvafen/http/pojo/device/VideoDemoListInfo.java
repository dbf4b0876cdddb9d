/*
 * Holds the demo centre answer as read-only nested records. The outer object carries the section
 * list, each section carries its name, icon and demo list, and each demo carries the fields a
 * player needs for either a device channel or a video address. No member has a setter, so values
 * come only from the reader that fills the fields. Any field never filled keeps Java's default,
 * which is null for text and lists and 0 for numbers.
 */
package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * Answer of getVideoDemoToList: the demo centre's sections, each with its name, icon and demos.
 */
public class VideoDemoListInfo extends BaseInfo {

    /**
     * Stays null unless the reader fills it, so callers should check it before looping.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One section of the demo centre.
     */
    public static class DataBean {

        private String section_name;

        private String section_icon;

        /**
         * Each section's demos; like data, this is null when never filled.
         */
        private List<SectionDataBean> section_data;

        public String getSection_name() {
            return section_name;
        }

        public String getSection_icon() {
            return section_icon;
        }

        public List<SectionDataBean> getSection_data() {
            return section_data;
        }

        /**
         * One demo of a section: a channel of a demo device (ddns_mode 0: eseeid, channelid,
         * verify) or a video at an address (ddns_mode 2: url).
         */
        public static class SectionDataBean {

            private String shareid;

            private String desc;

            /**
             * Decides which of the fields below a player should use; a demo left unfilled reads 0
             * here, which selects the device-channel case.
             */
            private int ddns_mode;

            private String url;

            /**
             * playcount and praisecount are only read here; nothing in this class changes them.
             */
            private int playcount;

            private int praisecount;

            private int devicetype;

            private String verify;

            private int demo_mode;

            private String eseeid;

            private int channelid;

            private int status;

            public String getShareid() {
                return shareid;
            }

            public String getDesc() {
                return desc;
            }

            public int getDdns_mode() {
                return ddns_mode;
            }

            public String getUrl() {
                return url;
            }

            public int getPlaycount() {
                return playcount;
            }

            public int getPraisecount() {
                return praisecount;
            }

            public int getDevicetype() {
                return devicetype;
            }

            public String getVerify() {
                return verify;
            }

            public int getDemo_mode() {
                return demo_mode;
            }

            public String getEseeid() {
                return eseeid;
            }

            public int getChannelid() {
                return channelid;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
