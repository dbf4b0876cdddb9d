package com.bravora.modulemain.helper.display;

import android.support.annotation.DrawableRes;
import android.view.View;

/**
 * A button of the display that is pressed (on) or not and shown or not, with its state kept
 * here; the subclass shows the state on its view.
 */
public abstract class ViewHelper {

    protected final View mView;
    private boolean mPressed;

    protected ViewHelper(View view) {
        mView = view;
    }

    public boolean isPressed() {
        return mPressed;
    }

    public void setPressed(boolean pressed) {
        mPressed = pressed;
        onPressedChanged(pressed);
    }

    protected abstract void onPressedChanged(boolean pressed);

    /**
     * The pictures of the button not pressed and pressed.
     */
    public abstract void setImageResId(@DrawableRes int normalResId, @DrawableRes int pressedResId);

    public void setEnabled(boolean enabled) {
        mView.setEnabled(enabled);
        mView.setAlpha(enabled ? 1f : 0.4f);
    }

    /**
     * @param visibility View.VISIBLE, INVISIBLE or GONE
     * @param animate    ignored: the view shows or hides at once
     */
    public void setVisibility(int visibility, boolean animate) {
        mView.setVisibility(visibility);
    }

    public void show() {
        mView.setVisibility(View.VISIBLE);
    }

    public void gone() {
        mView.setVisibility(View.GONE);
    }

    public boolean isVisible() {
        return mView.getVisibility() == View.VISIBLE;
    }

    /**
     * @param width  pixels
     * @param height pixels
     */
    public void resize(int width, int height) {
        mView.getLayoutParams().width = width;
        mView.getLayoutParams().height = height;
        mView.requestLayout();
    }
}
