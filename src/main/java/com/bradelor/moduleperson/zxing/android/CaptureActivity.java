package com.bradelor.moduleperson.zxing.android;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.base.BaseActivity;
import com.google.zxing.Result;

/**
 * Base of the person module's code scan screens (person_activity_capture). This build has no
 * camera: there is no preview to decode from, so {@link #onCameraError()} is never called from
 * here and codes reach the subclass from pictures (StaticPictureScanner) or typed input. A code
 * decoded here would go to {@link #handleDecode(Result, Bitmap, float, boolean)}.
 */
public abstract class CaptureActivity extends BaseActivity {

    /** Whether the torch is asked to be on. */
    protected boolean mTorchOn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_capture);
        ButterKnife.bind(this);
    }

    /**
     * A code was read; isFromScan is true for one from the camera preview.
     */
    public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor, boolean isFromScan) {
    }

    /** Turns the torch on or off. */
    protected void toggleFlash() {
        mTorchOn = !mTorchOn;
    }

    /** Starts reading codes from the preview again after a result. */
    protected void restartPreviewAndDecode() {
    }

    /** The camera cannot be used. */
    protected void onCameraError() {
    }
}
