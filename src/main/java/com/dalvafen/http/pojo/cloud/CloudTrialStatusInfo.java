package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * Answer of getCloudTrialStatus: whether each asked device may still try a cloud service.
 */
public class CloudTrialStatusInfo extends BaseInfo {

    private List<TrialList> list;

    public List<TrialList> getList() {
        return list;
    }

    /**
     * One device's trial: trial_status 0 when a trial is still available; is_single when the
     * trial suits a single-channel device.
     */
    public static class TrialList {

        private String eseeid;

        private int trial_status;

        private boolean is_single;

        public String getEseeid() {
            return eseeid;
        }

        public int getTrial_status() {
            return trial_status;
        }

        public boolean isIs_single() {
            return is_single;
        }
    }
}
