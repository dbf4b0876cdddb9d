/*
 * Redraws each loaded bitmap into a bitmap of the same size through a clamped BitmapShader. Only a
 * rounded rectangle is painted, so the corners outside it stay transparent. The radius is fixed in
 * pixels when the transform is built, and getId includes it so Glide's cache keeps results of
 * different radii apart.
 */
package com.bravora.commonutils.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import com.bravora.commonutils.utils.DisplayUtil;

/**
 * Glide transformation that rounds the corners of a loaded picture (4 dp radius).
 */
public class GlideRoundTransform extends BitmapTransformation {

    private final float mRadius;

    public GlideRoundTransform(Context context) {
        super(context);
        // Converted once to pixels, the unit drawRoundRect expects.
        mRadius = DisplayUtil.dip2px(context, 4);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        if (toTransform == null) {
            return null;
        }
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Reuses a pooled bitmap of this size when Glide has one; otherwise a new one is made.
        // ARGB_8888 keeps an alpha channel for the clear corners.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        // The rectangle spans the source's own size, not outWidth and outHeight, so the picture
        // keeps its dimensions.
        canvas.drawRoundRect(new RectF(0, 0, width, height), mRadius, mRadius, paint);
        return result;
    }

    @Override
    public String getId() {
        // The class name followed by the radius as a float, so for example a 12 px radius appends
        // 12.0.
        return getClass().getName() + mRadius;
    }
}
