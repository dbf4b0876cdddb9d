package com.dalvafen.http.pojo.device;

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
}
