/*
 * Builds a custom toast from an inflated layout and keeps its image and text views so the setters
 * can fill them later. The toast is centred on the screen with zero offsets. makeText creates one,
 * fills only the text and replaces the short default duration with its argument. setImageResource
 * both sets the picture and makes the image view visible.
 */
package com.bravora.commonutils.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bravora.commonutils.R;

/**
 * A toast in the middle of the screen with an optional image above its text.
 */
public class AlertToast extends Toast {

    private ImageView mImageIv;
    private TextView mTextTv;

    public AlertToast(Context context) {
        super(context);
        // Inflated without a parent; the toast window hosts the view through setView.
        View view = LayoutInflater.from(context).inflate(R.layout.common_utils_toast_alert, null);
        mImageIv = view.findViewById(R.id.toast_image_iv);
        mTextTv = view.findViewById(R.id.toast_text_tv);
        setView(view);
        setGravity(Gravity.CENTER, 0, 0);
        // Default duration only; makeText overwrites it with the caller's value.
        setDuration(Toast.LENGTH_SHORT);
    }

    /**
     * A text-only toast; the image stays hidden.
     */
    public static AlertToast makeText(Context context, String text, int duration) {
        AlertToast toast = new AlertToast(context);
        toast.setImageText(text);
        toast.setDuration(duration);
        return toast;
    }

    public void setImageResource(int resId) {
        mImageIv.setImageResource(resId);
        // The image shows only once a resource is set, and nothing here hides it again.
        mImageIv.setVisibility(View.VISIBLE);
    }

    public ImageView getImageView() {
        return mImageIv;
    }

    public void setImageText(int resId) {
        mTextTv.setText(resId);
    }

    public void setImageText(String text) {
        mTextTv.setText(text);
    }
}
