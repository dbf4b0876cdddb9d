package com.dalvafen.device.utils;

import java.nio.charset.StandardCharsets;

/**
 * Keeps typed text within a number of UTF-8 bytes.
 */
public final class LimitStringTool {

    private LimitStringTool() {
    }

    /** Text cut to fit, and where the cursor goes in it. */
    public static class LimitString {
        private final String text;
        private final int selectPosition;

        LimitString(String text, int selectPosition) {
            this.text = text;
            this.selectPosition = selectPosition;
        }

        public int getSelectPosition() {
            return selectPosition;
        }

        @Override
        public String toString() {
            return text;
        }
    }

    /**
     * For a TextWatcher's onTextChanged: when s is longer than maxBytes, the text just typed
     * (count characters from start) is cut from its end until s fits.
     *
     * @return the cut text, or null when s fits
     */
    public static LimitString limitByteCount(String s, int start, int before, int count, int maxBytes) {
        if (s.getBytes(StandardCharsets.UTF_8).length <= maxBytes) {
            return null;
        }
        int end = start + count;
        String head = s.substring(0, start);
        String typed = s.substring(start, end);
        String tail = s.substring(end);
        while (!typed.isEmpty() && (head + typed + tail).getBytes(StandardCharsets.UTF_8).length > maxBytes) {
            typed = typed.substring(0, typed.offsetByCodePoints(typed.length(), -1));
        }
        String text = head + typed + tail;
        while (text.getBytes(StandardCharsets.UTF_8).length > maxBytes) {
            text = text.substring(0, text.offsetByCodePoints(text.length(), -1));
        }
        return new LimitString(text, Math.min(text.length(), head.length() + typed.length()));
    }

    /**
     * Whether s takes more than maxBytes UTF-8 bytes.
     */
    public static boolean isMoreThanLimitCount(String s, int maxBytes) {
        return s.getBytes(StandardCharsets.UTF_8).length > maxBytes;
    }
}
