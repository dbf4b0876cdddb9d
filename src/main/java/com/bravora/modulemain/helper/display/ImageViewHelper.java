package com.bravora.modulemain.helper.display;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

/**
 * A picture button of the display: one picture when not pressed, another when pressed.
 */
public class ImageViewHelper extends ViewHelper {

    @DrawableRes
    private int mNormalResId;
    @DrawableRes
    private int mPressedResId;

    public ImageViewHelper(Context context, ImageView view) {
        super(view);
    }

    @Override
    public void setImageResId(@DrawableRes int normalResId, @DrawableRes int pressedResId) {
        mNormalResId = normalResId;
        mPressedResId = pressedResId;
        onPressedChanged(isPressed());
    }

    /**
     * The same picture pressed or not.
     */
    public void setImageResId(@DrawableRes int resId) {
        setImageResId(resId, resId);
    }

    @Override
    protected void onPressedChanged(boolean pressed) {
        int resId = pressed ? mPressedResId : mNormalResId;
        if (resId != 0) {
            ((ImageView) mView).setImageResource(resId);
        }
    }
}
