package com.bravora.modulemain.pojo;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

/**
 * One function button of the display (snapshot, record, sound, talk, ...): its key, picture and
 * title, and whether it is enabled and pressed (on).
 */
public class FunctionViewInfo {

    private final int mKey;
    @DrawableRes
    private final int mImageResId;
    @DrawableRes
    private final int mPressedImageResId;
    @StringRes
    private final int mTitleResId;
    private String mContent;
    private boolean mEnabled = true;
    private boolean mPressed;
    private int mPressedContentColorResId;

    public FunctionViewInfo(int key, @DrawableRes int imageResId, @DrawableRes int pressedImageResId,
                            @StringRes int titleResId) {
        mKey = key;
        mImageResId = imageResId;
        mPressedImageResId = pressedImageResId;
        mTitleResId = titleResId;
    }

    public int getKey() {
        return mKey;
    }

    /**
     * @return 0 for the empty function, which shows nothing
     */
    public int getCurrentImageResId() {
        return mPressed ? mPressedImageResId : mImageResId;
    }

    @StringRes
    public int getTitleResId() {
        return mTitleResId;
    }

    /**
     * @return the text shown instead of the title, null for the title
     */
    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public void setContentStr(String content) {
        mContent = content;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isPressed() {
        return mPressed;
    }

    public void setPressed(boolean pressed) {
        mPressed = pressed;
    }

    public void setPressedContentColorResId(int colorResId) {
        mPressedContentColorResId = colorResId;
    }
}
