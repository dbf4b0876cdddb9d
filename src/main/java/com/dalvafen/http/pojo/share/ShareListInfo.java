/*
 * Holds the share list answer as read-only records with no setters; the list and each record's
 * text fields stay null unless the reader fills them.
 */
package com.dalvafen.http.pojo.share;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * The shares of the account's own devices.
 */
public class ShareListInfo extends BaseInfo {

    private List<ShareInfo> list;

    public List<ShareInfo> getList() {
        return list;
    }

    /**
     * One share: which device, with whom.
     */
    public static class ShareInfo {
        /**
         * This is a long here, while DeviceInfo keeps its share_id as a String.
         */
        private long share_id;
        private String nickname;
        private String receiver;

        public long getShare_id() {
            return share_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getReceiver() {
            return receiver;
        }
    }
}
