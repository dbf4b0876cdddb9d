package com.bradelor.moduleperson.utils;

import android.content.Context;

/**
 * Looks up a string resource by its name.
 */
public class ResFormatUtil {

    /**
     * @return the text of the string resource with this name, or the name itself when there is
     *         none
     */
    public static String getResString(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? name : context.getString(id);
    }
}
