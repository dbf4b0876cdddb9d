/*
 * Decodes a barcode or QR code from a still bitmap with zxing's MultiFormatReader on a new
 * background thread. Callers set the bitmap and the listener and then call start. Both are read at
 * start, so later setter calls do not change a scan already running. The result callback runs on
 * that worker thread, not the main thread, and gets null when no code is found.
 */
package com.bradelor.moduleperson.zxing.android;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * Reads a code from a picture with zxing on a thread of its own, without the camera. The callback
 * hears the result, or null when the picture holds no code that can be read.
 */
public class StaticPictureScanner {

    public interface OnResultCallbackListener {
        void onResultCallback(Result result);

        void onPreviewCallback(Bitmap originalBmp, Bitmap afterGrayhandledBmp);
    }

    private Bitmap mBitmap;

    private OnResultCallbackListener mListener;

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public void setCallbackListener(OnResultCallbackListener listener) {
        mListener = listener;
    }

    public void start() {
        // Copied to locals so the thread uses the values set at this moment.
        final Bitmap bitmap = mBitmap;
        final OnResultCallbackListener listener = mListener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Result result = decode(bitmap);
                if (listener != null) {
                    listener.onResultCallback(result);
                }
            }
        }, "StaticPictureScanner").start();
    }

    private static Result decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One ARGB int per pixel. A 1000x800 picture needs 800,000 ints, about 3.2 MB.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER makes zxing spend more time searching, which suits a single still picture.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            // HybridBinarizer turns the luminance into black and white. decode tries each format
            // it supports and throws NotFoundException when none matches, which becomes a null
            // result.
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels))), hints);
        } catch (NotFoundException e) {
            return null;
        }
    }
}
