/*
 * Maps the device's default locale to a language code string. Both methods read
 * Locale.getDefault().toString() (such as "zh_TW" or "en_US"), match it by prefix to an enum
 * constant, and return that constant's name. getCurrentLanguage chooses among three app languages
 * and can narrow the choice to an allowed set. getCloudLanguage maps to a longer list and logs the
 * result. No state is kept, so each call rereads the current locale.
 */
package com.dalvafen.http.utils;

import android.util.Log;

import java.util.Locale;
import java.util.Set;

/**
 * 获取语言工具
 */
public class LanguageUtil {

    /**
     * 当前语言的枚举
     */
    public enum LanguageType {
        zh_CN, zh_TW, en_GB
    }

    // 获取当前语言
    public static String getCurrentLanguage() {
        // Passing null skips the allowed-set check below, so the result is always one of the three
        // LanguageType names.
        return getCurrentLanguage(null); // 不限定语言类型
    }

    /**
     * 获取当前语言
     *
     * @param allowed 限定语言类型
     */
    public static String getCurrentLanguage(Set<LanguageType> allowed) {
        LanguageType type;
        String lang = Locale.getDefault().toString();

        if (lang.startsWith("zh")) {
            // Hong Kong also maps to the traditional variant: "zh_HK" gives zh_TW, while "zh" or
            // "zh_CN" gives zh_CN.
            if (lang.contains("zh_TW") || lang.contains("zh_HK")) { // 繁体
                type = LanguageType.zh_TW;
            } else {
                type = LanguageType.zh_CN;
            }
        } else {
            type = LanguageType.en_GB;
        }

        // The fallback order is en_GB if it is allowed, then the first element from the set's
        // iterator (which element that is depends on the Set implementation), then zh_CN when the
        // set is empty and next() throws. Example: with allowed = {zh_CN} and the locale "fr_FR",
        // en_GB is picked first, is not allowed, and the set's only element zh_CN is returned.
        if (allowed != null && !allowed.contains(type)) { // 当前语言类型未在范围内
            if (allowed.contains(LanguageType.en_GB)) { // 优先英文
                type = LanguageType.en_GB;
            } else {
                try {
                    type = allowed.iterator().next();
                } catch (Exception e) {
                    type = LanguageType.zh_CN;
                }
            }
        }
        // Enum toString gives the constant name, so the result is exactly "zh_CN", "zh_TW" or
        // "en_GB".
        return type.toString();
    }

    /**
     * 云所使用的语言类型
     */
    public enum CloudLanguage {
        zh_CN, it_IT, pl_PL, en, zh_TW, ko_KR, ja_JP, de_DE, fr_FR, es_ES, nl_NL, iw_IL, nb_NO, in_ID, cs_CZ, fi_FI, pt_BR, pt_PT, ro_RO, ru_RU, sv_SE, tr_TR
    }

    /**
     * 获取云所使用的语言
     */
    public static String getCloudLanguage() {
        String lang = Locale.getDefault().toString();
        CloudLanguage cloudLang;
        if (lang.startsWith("zh")) {
            if (lang.contains("zh_TW") || lang.contains("zh_HK")) { // 繁体
                cloudLang = CloudLanguage.zh_TW;
            } else {
                cloudLang = CloudLanguage.zh_CN;
            }
        } else if (lang.startsWith("it")) {
            cloudLang = CloudLanguage.it_IT;
        } else if (lang.contains("pl")) {
            cloudLang = CloudLanguage.pl_PL;
        } else if (lang.startsWith("en")) {
            cloudLang = CloudLanguage.en;
        } else if (lang.startsWith("ko")) {
            cloudLang = CloudLanguage.ko_KR;
        } else if (lang.startsWith("ja")) {
            cloudLang = CloudLanguage.ja_JP;
        } else if (lang.startsWith("de")) {
            cloudLang = CloudLanguage.de_DE;
        } else if (lang.startsWith("fr")) {
            cloudLang = CloudLanguage.fr_FR;
        } else if (lang.startsWith("es")) {
            cloudLang = CloudLanguage.es_ES;
        } else if (lang.startsWith("nl")) {
            cloudLang = CloudLanguage.nl_NL;
        } else if (lang.startsWith("iw")) {
            cloudLang = CloudLanguage.iw_IL;
        } else if (lang.startsWith("nb")) {
            cloudLang = CloudLanguage.nb_NO;
        } else if (lang.startsWith("in")) {
            cloudLang = CloudLanguage.in_ID;
        } else if (lang.startsWith("cs")) {
            cloudLang = CloudLanguage.cs_CZ;
        } else if (lang.startsWith("fi")) {
            cloudLang = CloudLanguage.fi_FI;
        } else if (lang.startsWith("pt_BR")) {
            cloudLang = CloudLanguage.pt_BR;
        } else if (lang.startsWith("pt_PT")) {
            cloudLang = CloudLanguage.pt_PT;
        } else if (lang.startsWith("ro")) {
            cloudLang = CloudLanguage.ro_RO;
        } else if (lang.startsWith("ru")) {
            cloudLang = CloudLanguage.ru_RU;
        } else if (lang.startsWith("sv")) {
            cloudLang = CloudLanguage.sv_SE;
        } else if (lang.startsWith("tr")) {
            cloudLang = CloudLanguage.tr_TR;
        } else {
            // Any unmatched locale, for example "ar_EG", falls back to en.
            cloudLang = CloudLanguage.en;
        }
        Log.d("Gray", "language--->" + lang + " CloudLanguage--->" + cloudLang);
        // Returns the constant name, such as "en" or "pt_BR", which is the exact string the cloud
        // receives.
        return cloudLang.toString();
    }
}
