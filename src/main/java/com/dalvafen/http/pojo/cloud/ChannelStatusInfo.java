package com.dalvafen.http.pojo.cloud;

/**
 * The cloud state of one channel: 1 uploading to its service (or may buy one), 0 not; type is the
 * kind of video the service keeps.
 */
public class ChannelStatusInfo {

    private int channel;

    private int status;

    private int type;

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
