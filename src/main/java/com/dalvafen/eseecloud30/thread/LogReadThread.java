/*
 * run creates the file's folder when it is missing, then opens the file to append. It copies each
 * line read from the stream, closing the reader and writer when the stream ends or a read or write
 * fails. The thread runs until then.
 */
package com.dalvafen.eseecloud30.thread;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Writer;

/**
 * Copies the lines of a stream (such as the output of logcat) to a file until the stream ends,
 * appending to the file and creating its folder.
 */
public class LogReadThread extends Thread {

    private static final String TAG = "LogReadThread";

    private final InputStream mInputStream;
    private final String mFileName;

    public LogReadThread(String name, InputStream inputStream, String fileName) {
        super(name);
        mInputStream = inputStream;
        mFileName = fileName;
    }

    @Override
    public void run() {
        File file = new File(mFileName);
        File dir = file.getParentFile();
        // A failed mkdirs only logs. Opening the FileWriter then fails, and the catch ends the
        // thread.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            Log.i(TAG, "run: cannot create " + dir);
        }
        // The lines are read in the platform's default charset.
        BufferedReader reader = new BufferedReader(new InputStreamReader(mInputStream));
        Writer writer = null;
        try {
            writer = new FileWriter(file, true);
            String line;
            while ((line = reader.readLine()) != null) {
                writer.write(line);
                writer.write('\n');
                // Each line is flushed, so the file holds every line copied so far while the
                // stream is still open.
                writer.flush();
            }
        } catch (IOException e) {
            Log.i(TAG, "run: " + mFileName, e);
        } finally {
            try {
                // Closing the reader closes mInputStream too, so the stream given to the
                // constructor is closed when the thread ends.
                reader.close();
            } catch (IOException ignored) {
            }
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
