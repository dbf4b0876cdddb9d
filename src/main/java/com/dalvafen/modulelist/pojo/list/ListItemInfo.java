/*
 * Holds the data each list item needs: a view type taken from the constants 0 to 11, a pin-to-top
 * priority, and a drawable id for the default thumbnail. The thumbnail id is static, so every
 * instance shares it.
 */
package com.dalvafen.modulelist.pojo.list;

import com.dalvafen.modulelist.R;

public class ListItemInfo {

    /**
     * View type codes run from 0 to 11 with no gaps. The NVR variants are not in the numeric order
     * of their suffix: ITEM_CARD_NVR_12 is 7, after ITEM_CARD_NVR_16.
     */
    public static final int ITEM_CARD = 0;
    public static final int ITEM_CARD_NVR_4 = 1;
    public static final int ITEM_CARD_NVR_6 = 2;
    public static final int ITEM_CARD_NVR_8 = 3;
    public static final int ITEM_CARD_NVR_9 = 4;
    public static final int ITEM_CARD_NVR_13 = 5;
    public static final int ITEM_CARD_NVR_16 = 6;
    public static final int ITEM_CARD_NVR_12 = 7;
    public static final int ITEM_CARD_GW = 8;
    public static final int ITEM_ADD = 9;
    public static final int ITEM_AD = 10;
    /** 卡片之间的空白View */
    public static final int ITEM_CARD_BLANK_SPACE = 11;

    protected int mViewType;
    /**
     * 默认的缩略图，所有实例共用
     */
    private static int sDefaultThumbId = R.mipmap.picture_split_screen_1;
    /** 项目的置顶优先级，默认为-1 */
    private int mSettingTopPriority = -1;

    public int getViewType() {
        return mViewType;
    }

    public void setViewType(int viewType) {
        mViewType = viewType;
    }

    public int getSettingTopPriority() {
        return mSettingTopPriority;
    }

    public void setSettingTopPriority(int settingTopPriority) {
        mSettingTopPriority = settingTopPriority;
    }

    /**
     * 获取默认的缩略图Id
     */
    public int getDefaultThumbId() {
        return sDefaultThumbId;
    }

    /**
     * Writes the static field, so calling this on any one item changes what getDefaultThumbId
     * returns for every item.
     */
    public void setDefaultThumbId(int drawable) {
        ListItemInfo.sDefaultThumbId = drawable;
    }
}
