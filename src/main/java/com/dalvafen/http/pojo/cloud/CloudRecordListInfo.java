package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * Answer of getCloudRecordList: the recordings that a channel's cloud service keeps over a span,
 * with the service's token prefix and cloud type that their links are signed with.
 */
public class CloudRecordListInfo extends BaseInfo {

    private int token_prefix;

    private int cloud_type;

    private List<Record> list;

    public int getToken_prefix() {
        return token_prefix;
    }

    public int getCloud_type() {
        return cloud_type;
    }

    public List<Record> getList() {
        return list;
    }

    /**
     * One recording: its playlist's path in the storage, its span (seconds) and its kind.
     */
    public static class Record {

        private String path;

        private int start_time;

        private int end_time;

        private int type;

        public String getPath() {
            return path;
        }

        public int getStart_time() {
            return start_time;
        }

        public int getEnd_time() {
            return end_time;
        }

        public int getType() {
            return type;
        }
    }
}
