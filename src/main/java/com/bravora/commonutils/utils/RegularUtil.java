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
    private static final Pattern DEVICE_UNSUPPORTED = Pattern.compile("[:\"'\\\\]");
    private static final Pattern DEVICE_PASSWORD = Pattern.compile("^[\\x21-\\x7E]*$");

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

    /** True when the text holds an angle bracket, which the device's settings answers cannot carry. */
    public static boolean isContainAngle(String text) {
        return text != null && (text.indexOf('<') >= 0 || text.indexOf('>') >= 0);
    }

    /**
     * True when the text holds a character that the device login cannot carry: the colon that
     * separates user and password, a quote or a backslash.
     */
    public static boolean isContainUnsupportedSpecialChar(String text) {
        return text != null && DEVICE_UNSUPPORTED.matcher(text).find();
    }

    /** A device password: printable ASCII characters only (it may be empty). */
    public static boolean isDevPwdMatchCorrect(String text) {
        return text != null && DEVICE_PASSWORD.matcher(text).matches();
    }

    /** False when the text holds a percent sign, which is read back as the start of an escape. */
    public static boolean isURLEncodeSupport(String text) {
        return text != null && text.indexOf('%') < 0;
    }

    /** True for a mail address such as name@example.com. */
    public static boolean checkMailFormat(String text) {
        return text != null && android.util.Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    /** True for a text of digits only, such as a landline number. */
    public static boolean isNumberPure(String text) {
        return text != null && text.matches("[0-9]+");
    }
}
