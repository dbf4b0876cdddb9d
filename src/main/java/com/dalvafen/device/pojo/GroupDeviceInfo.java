package com.dalvafen.device.pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * One device on the tablet's channel choice of a group: its name, its channels, and whether its
 * row is open (its channels shown).
 */
public class GroupDeviceInfo {

    private final String name;
    private final List<GroupChannelInfo> channelList;
    private boolean expand;

    public GroupDeviceInfo(String name, List<GroupChannelInfo> channelList) {
        this.name = name;
        this.channelList = channelList;
    }

    public String getName() {
        return name;
    }

    public List<GroupChannelInfo> getChannelList() {
        return channelList;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    /**
     * A device with no channel to offer cannot be opened.
     */
    public boolean isEnabled() {
        return !channelList.isEmpty();
    }

    /**
     * @return whether any of its channels is chosen
     */
    public boolean isChecked() {
        return getCheckedCount() > 0;
    }

    public int getCheckedCount() {
        int count = 0;
        for (GroupChannelInfo info : channelList) {
            if (info.isChecked()) {
                count++;
            }
        }
        return count;
    }

    /**
     * @return the camera ids of its chosen channels, null when none is chosen
     */
    public List<Long> getCheckedChannelIdList() {
        List<Long> list = null;
        for (GroupChannelInfo info : channelList) {
            if (info.isChecked()) {
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(info.getCameraId());
            }
        }
        return list;
    }
}
