/*
 * Fetches a URL over HTTP and appends its body to a file: a status outside 2xx throws before the
 * file is opened, and a read or write failure mid-body truncates the file back to its length
 * before the call, then rethrows.
 */
package com.dalvafen.http.cache.impl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Writes files fetched over HTTP into cache files, appending each to its file.
 */
public class HttpFileCache {

    /**
     * One file to fetch.
     */
    public static class HttpFileSource {
        private final String mUrl;

        public HttpFileSource(String url) {
            mUrl = url;
        }

        public String getUrl() {
            return mUrl;
        }
    }

    /**
     * Fetches the source and appends it to the file.
     */
    public void append(HttpFileSource source, File file) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(source.getUrl()).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            // Integer division keeps the status class, e.g. 204 / 100 = 2 passes, 304 / 100 = 3
            // throws.
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + source.getUrl());
            }
            try (InputStream in = connection.getInputStream();
                 FileOutputStream out = new FileOutputStream(file, true)) {
                // The length before appending, where this body's bytes begin.
                long start = out.getChannel().size();
                byte[] buffer = new byte[8192];
                int read;
                try {
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } catch (IOException e) {
                    // E.g. a 1000-byte file failing after 500 more bytes goes back to 1000.
                    out.getChannel().truncate(start);
                    throw e;
                }
            }
        } finally {
            // Runs on every path, including the thrown ones.
            connection.disconnect();
        }
    }
}
