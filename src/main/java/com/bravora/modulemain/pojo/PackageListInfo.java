package com.bravora.modulemain.pojo;

import java.util.List;

/**
 * The server's answer of getPackageList: the packages of a 4G card, each in use (status 1) or
 * used up (status 2).
 */
public class PackageListInfo {

    private String ack;
    private List<DataBean> data;

    public String getAck() {
        return ack;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String packageName;
        /** MB */
        private float totalFlow;
        /** seconds */
        private long startTime;
        /** seconds */
        private long stopTime;
        private int status;

        public String getPackageName() {
            return packageName;
        }

        public float getTotalFlow() {
            return totalFlow;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getStopTime() {
            return stopTime;
        }

        public int getStatus() {
            return status;
        }
    }
}
