package com.bravora.commonutils.utils;

import java.util.regex.Pattern;

/**
 * Checks on text the user typed (account names, passwords).
 */
public class RegularUtil {

    /** Chinese (CJK unified) characters. */
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");
    /** Any white space, including full-width spaces. */
    private static final Pattern SPACE = Pattern.compile("[\\s\\u3000]");
    /**
     * A mainland mobile number: 11 digits, starting with 1 and a second digit from 3 to 9.
     */
    private static final Pattern MOBILE_PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isContainChinese(String text) {
        return text != null && CHINESE.matcher(text).find();
    }

    public static boolean isContainSpace(String text) {
        return text != null && SPACE.matcher(text).find();
    }

    /**
     * True when the text holds a character that is neither a letter, a digit nor white space:
     * punctuation, symbols, emoji or control characters. Passwords allow letters and digits only.
     */
    public static boolean isContainSpecialChar(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); ) {
            int c = text.codePointAt(i);
            if (!Character.isLetterOrDigit(c) && !Character.isWhitespace(c) && c != 0x3000) {
                return true;
            }
            i += Character.charCount(c);
        }
        return false;
    }

    public static boolean isMobilePhoneNumber(String text) {
        return text != null && MOBILE_PHONE.matcher(text).matches();
    }
}
