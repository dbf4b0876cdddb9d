package com.dalvafen.http.pojo.cloud;

/**
 * One channel a cloud operation was done on.
 */
public class CloudResultInfo {

    private int channel;

    public int getChannel() {
        return channel;
    }
}
