package com.bravora.modulemain.pojo;

/**
 * One row of a settings list (SettingItemRecyclerAdapter): its type, texts, arrow or icon,
 * progress and the padding and divider the decoration draws.
 */
public class SettingItemInfo {

    private boolean enablePadding;
    private boolean enableDivider = true;
    private int itemType;
    private CharSequence title;
    private CharSequence secondTitle;
    private CharSequence content;
    private int contentColor;
    private boolean nextIcon;
    private int nextIconResId;
    private int valueProgress;

    public SettingItemInfo(boolean enablePadding, int itemType, CharSequence title, CharSequence content) {
        this.enablePadding = enablePadding;
        this.itemType = itemType;
        this.title = title;
        this.content = content;
    }

    public boolean isEnablePadding() {
        return enablePadding;
    }

    public boolean isEnableDivider() {
        return enableDivider;
    }

    public int getItemType() {
        return itemType;
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public CharSequence getSecondTitle() {
        return secondTitle;
    }

    public void setSecondTitle(CharSequence secondTitle) {
        this.secondTitle = secondTitle;
    }

    public CharSequence getContent() {
        return content;
    }

    public void setContent(CharSequence content) {
        this.content = content;
    }

    public int getContentColor() {
        return contentColor;
    }

    /**
     * @param contentColor a colour resource, 0 for the list's own colour
     */
    public void setContentColor(int contentColor) {
        this.contentColor = contentColor;
    }

    public boolean isNextIcon() {
        return nextIcon;
    }

    public void setNextIcon(boolean nextIcon) {
        this.nextIcon = nextIcon;
    }

    public int getNextIconResId() {
        return nextIconResId;
    }

    /**
     * @param nextIconResId the picture shown instead of the arrow, 0 for the arrow
     */
    public void setNextIconResId(int nextIconResId) {
        this.nextIconResId = nextIconResId;
    }

    public int getValueProgress() {
        return valueProgress;
    }

    public void setValueProgress(int valueProgress) {
        this.valueProgress = valueProgress;
    }
}
