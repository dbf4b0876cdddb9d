package com.bravora.modulemain.pojo;

/**
 * One row of a settings list: its kind (1 a text the user edits, 2 a title with a value), its
 * title and value, whether it shows the next arrow, and whether a gap follows it.
 */
public class SettingItemInfo {

    private final int mType;
    private String mTitle;
    private String mContent;
    private String mEditContent;
    private String mHintContent;
    private boolean mNextIcon;
    private boolean mEnablePadding;

    public SettingItemInfo(int type, String title, String content, boolean nextIcon) {
        mType = type;
        mTitle = title;
        mContent = content;
        mNextIcon = nextIcon;
        mEditContent = content == null ? "" : content;
    }

    public int getType() {
        return mType;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    /**
     * The text in the row's edit field (type 1), as the user left it.
     */
    public String getEditContent() {
        return mEditContent;
    }

    public void setEditContent(String editContent) {
        mEditContent = editContent;
    }

    public String getHintContent() {
        return mHintContent;
    }

    public boolean isNextIcon() {
        return mNextIcon;
    }

    public void setNextIcon(boolean nextIcon) {
        mNextIcon = nextIcon;
    }

    public boolean isEnablePadding() {
        return mEnablePadding;
    }

    public void setEnablePadding(boolean enablePadding) {
        mEnablePadding = enablePadding;
    }
}
