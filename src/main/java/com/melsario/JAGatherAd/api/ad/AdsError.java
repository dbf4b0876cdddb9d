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

    /**
     * @param code a numeric code; anything else reads as 0
     */
    public static AdsError parseErr(String code, String msg) {
        int value;
        try {
            value = Integer.parseInt(code);
        } catch (NumberFormatException e) {
            value = 0;
        }
        return parseErr(value, msg);
    }

    public static AdsError parseErr(String code) {
        return parseErr(code, "");
    }

    @Override
    public String toString() {
        return code + ": " + msg;
    }
}
