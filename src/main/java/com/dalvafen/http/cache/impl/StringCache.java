package com.dalvafen.http.cache.impl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * A cache that keeps texts: it writes a {@link StringSource}'s text (UTF-8) into its file.
 */
public class StringCache {

    /**
     * Writes the source's text into its file, replacing what the file held.
     */
    public void write(StringSource source) throws IOException {
        File parent = source.getFile().getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        OutputStream out = new FileOutputStream(source.getFile());
        try {
            out.write(source.getText().getBytes(StandardCharsets.UTF_8));
        } finally {
            out.close();
        }
    }

    /**
     * A text to keep and the file it goes to.
     */
    public static class StringSource {

        private final File mFile;
        private final String mText;

        public StringSource(File file, String text) {
            mFile = file;
            mText = text == null ? "" : text;
        }

        public File getFile() {
            return mFile;
        }

        public String getText() {
            return mText;
        }
    }
}
