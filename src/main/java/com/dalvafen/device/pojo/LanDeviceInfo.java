package com.dalvafen.device.pojo;

/**
 * One device that answered a LAN search: its ID, channel count and model, whether it is wired
 * (1) and whether it can still be chosen (not yet on the account) and is checked.
 */
public class LanDeviceInfo {

    private final String eseeId;
    private final int channelCount;
    private final String model;
    private int wired;
    private boolean enabled = true;
    private boolean checked;

    public LanDeviceInfo(String eseeId, int channelCount, String model) {
        this.eseeId = eseeId;
        this.channelCount = channelCount;
        this.model = model;
    }

    public String getEseeId() {
        return eseeId;
    }

    public int getChannelCount() {
        return channelCount;
    }

    /** The model name (a DeviceType name), null when the answer gives none. */
    public String getModel() {
        return model;
    }

    /** The device type number; the LAN answer of these devices carries none. */
    public int getDeviceType() {
        return 0;
    }

    /** The device's own number in its answer; these devices give none. */
    public String getDeviceID() {
        return null;
    }

    /** The TUTK id written into the device; these devices give none. */
    public String getUID() {
        return null;
    }

    /** The version of the device's link library; these devices give none. */
    public String getVersion() {
        return null;
    }

    public void setWired(int wired) {
        this.wired = wired;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            checked = false;
        }
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
