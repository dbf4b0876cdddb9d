package com.bravora.modulemain.pojo;

/**
 * One row of a settings list: its kind (0 a section header, 1 a text the user edits, 2 a title
 * with a value, 3 a title with a switch, 10 a value bar, 11 a value the user can select and copy),
 * its title, second title and value, whether it shows the next arrow, the tick of a chosen value,
 * and whether a gap follows it.
 */
public class SettingItemInfo {

    private int mType;
    private CharSequence mTitle;
    private CharSequence mContent;
    private String mEditContent;
    private String mHintContent;
    private boolean mNextIcon;
    private boolean mEnablePadding;
    private CharSequence mSecondTitle;
    private int mContentColor;
    private int mValueProgress;
    private boolean mEnableDivider = true;
    private int mNextIconResId;
    private String mKey;
    private boolean mSuccessIcon;
    private boolean mCheckBoxEnable;
    private boolean mEnableAnimation;
    private boolean mRedIcon;
    private int mChannel;
    private boolean mUnCheckStatus;
    private int mContentGravity;
    private int mContentMaxLength;

    public SettingItemInfo(int type, CharSequence title, CharSequence content, boolean nextIcon) {
        mType = type;
        mTitle = title;
        mContent = content;
        mNextIcon = nextIcon;
        mEditContent = content == null ? "" : content.toString();
    }

    public int getType() {
        return mType;
    }

    public CharSequence getTitle() {
        return mTitle;
    }

    public CharSequence getContent() {
        return mContent;
    }

    public void setContent(CharSequence content) {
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

    public void setTitle(CharSequence title) {
        mTitle = title;
    }

    public CharSequence getSecondTitle() {
        return mSecondTitle;
    }

    public void setSecondTitle(CharSequence secondTitle) {
        mSecondTitle = secondTitle;
    }

    public int getContentColor() {
        return mContentColor;
    }

    /**
     * @param contentColor a colour resource, 0 for the list's own colour
     */
    public void setContentColor(int contentColor) {
        mContentColor = contentColor;
    }

    public int getValueProgress() {
        return mValueProgress;
    }

    public void setValueProgress(int valueProgress) {
        mValueProgress = valueProgress;
    }

    public boolean isEnableDivider() {
        return mEnableDivider;
    }

    public int getNextIconResId() {
        return mNextIconResId;
    }

    /**
     * @param nextIconResId an image shown in place of the next arrow, 0 for none
     */
    public void setNextIconResId(int nextIconResId) {
        mNextIconResId = nextIconResId;
    }

    /**
     * The option value the row stands for, where a list offers several values to choose.
     */
    public String getKey() {
        return mKey;
    }

    public void setKey(String key) {
        mKey = key;
    }

    /**
     * Whether the row shows the tick of the chosen value.
     */
    public boolean isSuccessIcon() {
        return mSuccessIcon;
    }

    /**
     * @param successIcon null counts as false
     */
    public void setSuccessIcon(Boolean successIcon) {
        mSuccessIcon = successIcon != null && successIcon;
    }

    /**
     * Whether the switch of a switch row (type 3) is on.
     */
    public boolean isCheckBoxEnable() {
        return mCheckBoxEnable;
    }

    /**
     * @param checkBoxEnable null counts as off
     */
    public void setCheckBoxEnable(Boolean checkBoxEnable) {
        mCheckBoxEnable = checkBoxEnable != null && checkBoxEnable;
    }

    /**
     * Changes the kind of row (see SettingItemRecyclerAdapter; 9 is a switch under another).
     */
    public void setItemType(int type) {
        mType = type;
    }

    /**
     * The tips under the title.
     */
    public void setDescription(String description) {
        mSecondTitle = description;
    }

    public boolean isEnableAnimation() {
        return mEnableAnimation;
    }

    /**
     * Shows the row busy (a running time sync).
     */
    public void setEnableAnimation(boolean enableAnimation) {
        mEnableAnimation = enableAnimation;
    }

    public boolean isRedIcon() {
        return mRedIcon;
    }

    /**
     * Marks the row with a red dot (a new firmware).
     */
    public void setRedIcon(boolean redIcon) {
        mRedIcon = redIcon;
    }

    /**
     * @return the channel of an NVR or gateway that the row stands for
     */
    public int getChannel() {
        return mChannel;
    }

    public void setChannel(int channel) {
        mChannel = channel;
    }

    /**
     * Marks the row's channel as turned off.
     */
    public void setUnCheckStatus(boolean unCheckStatus) {
        mUnCheckStatus = unCheckStatus;
    }

    /**
     * The gravity of the edit field's text (type 1); 0 keeps the layout's.
     */
    public int getContentGravity() {
        return mContentGravity;
    }

    public void setContentGravity(int contentGravity) {
        mContentGravity = contentGravity;
    }

    /**
     * How many characters the edit field takes (type 1); 0 for no limit.
     */
    public int getContentMaxLength() {
        return mContentMaxLength;
    }

    public void setContentMaxLength(int contentMaxLength) {
        mContentMaxLength = contentMaxLength;
    }
}
