package com.bravora.commonutils.utils;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

/**
 * The language the app shows its pages in.
 */
public class LanguageUtil {

    /**
     * Whether the app's language is Chinese.
     */
    public static boolean isZh(Context context) {
        Locale locale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? context.getResources().getConfiguration().getLocales().get(0)
                : context.getResources().getConfiguration().locale;
        return "zh".equals(locale.getLanguage());
    }
}
