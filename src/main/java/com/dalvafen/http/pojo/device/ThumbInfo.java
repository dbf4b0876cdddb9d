package com.dalvafen.http.pojo.device;

import android.graphics.BitmapFactory;

/**
 * A saved picture of a channel: the file it is in.
 */
public class ThumbInfo {

    private final String path;

    public ThumbInfo(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /**
     * @return the picture's width in pixels, 0 when it cannot be read
     */
    public int getSourceWidth() {
        return bounds().outWidth > 0 ? bounds().outWidth : 0;
    }

    /**
     * @return the picture's height in pixels, 0 when it cannot be read
     */
    public int getSourceHeight() {
        return bounds().outHeight > 0 ? bounds().outHeight : 0;
    }

    private BitmapFactory.Options bounds() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }
}
