package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * Answer of getPushNodeServer: the push node that serves each device's alarm messages.
 */
public class PushNodeInfo extends BaseInfo {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One device's push node.
     */
    public static class ListBean {

        private String eseeid;

        private String pmnode;

        public String getEseeid() {
            return eseeid;
        }

        public String getPmnode() {
            return pmnode;
        }
    }
}
