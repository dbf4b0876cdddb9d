package com.bradelor.moduleperson.pojo;

/**
 * A channel of a device to choose in a channel list: its number (from 0), whether it is chosen
 * and whether it can be chosen.
 */
public class ChannelInfo {

    private final int id;

    private boolean checked;

    private boolean enabled = true;

    public ChannelInfo(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
