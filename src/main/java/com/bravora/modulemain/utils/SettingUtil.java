package com.bravora.modulemain.utils;

import android.content.Context;

import com.bravora.modulesrc.SrcStringManager;

/**
 * Turns the option values that a device reports into the texts the settings screens show.
 */
public class SettingUtil {

    /**
     * @param status the TF card state the device reports: "ok", "no_tfcard", "abnormal" or
     *               another state such as "formatting"
     * @return the text of a known state, otherwise the state itself ("" for none)
     */
    public static String getTFStateValue(Context context, String status) {
        if ("ok".equals(status)) {
            return context.getString(SrcStringManager.SRC_tfCard_normal);
        } else if ("no_tfcard".equals(status)) {
            return context.getString(SrcStringManager.SRC_tfCard_nothing);
        } else if ("abnormal".equals(status)) {
            return context.getString(SrcStringManager.SRC_tfCard_exception);
        }
        return status == null ? "" : status;
    }
}
