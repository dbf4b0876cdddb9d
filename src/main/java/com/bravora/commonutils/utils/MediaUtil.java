package com.bravora.commonutils.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

/**
 * What a video file says about itself: its length and picture size, read from its metadata.
 */
public class MediaUtil {

    /**
     * @return the video's length in milliseconds, 0 when the file does not say
     */
    public static long getVideoTrackDuration(String path) {
        String duration = metadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION);
        return duration == null ? 0 : Long.parseLong(duration);
    }

    /**
     * @return {width, height} of the video's picture, 0 where the file does not say
     */
    public static int[] getVideoSize(String path) {
        String width = metadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String height = metadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        return new int[]{width == null ? 0 : Integer.parseInt(width), height == null ? 0 : Integer.parseInt(height)};
    }

    private static String metadata(String path, int key) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.extractMetadata(key);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * A picture resource decoded at the given height in pixels, its width in proportion; null when
     * the resource is no picture.
     */
    public static Bitmap getBitmapResource(Context context, int resId, int height) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        if (bitmap == null || bitmap.getHeight() == 0) {
            return bitmap;
        }
        int width = Math.max(1, bitmap.getWidth() * height / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
