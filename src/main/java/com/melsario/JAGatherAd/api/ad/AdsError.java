package com.melsario.JAGatherAd.api.ad;

/**
 * An ad failure: the channel's code and message.
 */
public class AdsError {
    public final int code;
    public final String msg;

    public AdsError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public static AdsError parseErr(int code, String msg) {
        return new AdsError(code, msg == null ? "" : msg);
    }

    @Override
    public String toString() {
        return code + ": " + msg;
    }
}
