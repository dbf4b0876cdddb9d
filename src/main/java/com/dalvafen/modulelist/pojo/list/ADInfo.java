package com.dalvafen.modulelist.pojo.list;

/**
 * The advertisement row of the device list: its picture and where a tap goes.
 */
public class ADInfo extends ListItemInfo {

    private String mADImageUrl;
    private String mADSkipUrl;

    public ADInfo() {
        mViewType = ITEM_AD;
    }

    public String getADImageUrl() {
        return mADImageUrl;
    }

    public void setADImageUrl(String url) {
        mADImageUrl = url;
    }

    public String getADSkipUrl() {
        return mADSkipUrl;
    }

    public void setADSkipUrl(String url) {
        mADSkipUrl = url;
    }
}
