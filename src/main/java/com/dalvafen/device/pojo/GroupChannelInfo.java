package com.dalvafen.device.pojo;

/**
 * One channel offered for a group on the channel choice: its channel number, the server's
 * camera id, its saved picture, whether it is chosen, and when it was chosen (the group keeps
 * its channels in the order they were chosen).
 */
public class GroupChannelInfo {

    /** Grows with each choice, so a later choice has a greater index. */
    private static long sIndexSeed;

    private final int channel;
    private final long cameraId;
    private final String thumbPath;
    private boolean checked;
    private long index;

    public GroupChannelInfo(int channel, long cameraId, String thumbPath) {
        this.channel = channel;
        this.cameraId = cameraId;
        this.thumbPath = thumbPath;
    }

    public int getChannel() {
        return channel;
    }

    public long getCameraId() {
        return cameraId;
    }

    /**
     * @return the path of the channel's saved picture, null when it has none
     */
    public String getThumbPath() {
        return thumbPath;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Marks the channel as chosen now: its index comes after every earlier choice.
     */
    public void writeIndex() {
        index = ++sIndexSeed;
    }

    public long getIndex() {
        return index;
    }
}
