package com.dalvafen.http.pojo.device;

/**
 * Answer of getMobileTraffic: the 4G card's traffic. ack is "200" on success ("505", "506" for the
 * card's error states).
 */
public class SimCardInfo {

    private String ack;

    private DataBean data;

    public String getAck() {
        return ack;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The card and its traffic: flows in MB, times in seconds since 1970.
     */
    public static class DataBean {

        private String iccid;

        private String phoneNum;

        private float usedFlow;

        private float totalFlow;

        private long startTime;

        private long stopTime;

        /**
         * The card's state as the carrier reports it.
         */
        private int cardStatus;

        /**
         * 1 when the card is online.
         */
        private int isOnLine;

        /**
         * 1 when the card can be recharged.
         */
        private int canRecharge;

        private int channelType;

        private ReChargeBean reChargeBean;

        public String getIccid() {
            return iccid;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public float getUsedFlow() {
            return usedFlow;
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

        public int getCardStatus() {
            return cardStatus;
        }

        public int getIsOnLine() {
            return isOnLine;
        }

        public int getCanRecharge() {
            return canRecharge;
        }

        public int getChannelType() {
            return channelType;
        }

        public ReChargeBean getReChargeBean() {
            return reChargeBean;
        }
    }

    /**
     * Where the card is recharged: type 1 opens the address in goTo.
     */
    public static class ReChargeBean {

        private int type;

        private String goTo;

        public int getType() {
            return type;
        }

        public String getGoTo() {
            return goTo;
        }
    }
}
