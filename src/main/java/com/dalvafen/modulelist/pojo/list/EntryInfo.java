package com.dalvafen.modulelist.pojo.list;

/**
 * The "add device" entry row of the device list.
 */
public class EntryInfo extends ListItemInfo {

    public EntryInfo() {
        mViewType = ITEM_ADD;
    }
}
