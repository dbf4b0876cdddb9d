package com.app.jagles.helper.upload;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Uploads the connector library's log files with facts about the phone and the app. An upload
 * goes to the outbox files/kp2p_upload/: the log file is copied there and one JSON record a line
 * is appended to upload.log (protocol, address, the copied file's name, time and the extra
 * fields), where the sender picks it up.
 */
public class Kp2pUploadHelper {

    private static final String TAG = "Kp2pUploadHelper";
    private static final String OUTBOX_DIR = "kp2p_upload";
    private static final String OUTBOX_FILE = "upload.log";

    private static final ExecutorService sExecutor = Executors.newSingleThreadExecutor(
            new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, TAG);
                    thread.setDaemon(true);
                    return thread;
                }
            });
    private static final Gson sGson = new Gson();
    private static File sOutbox;

    /**
     * Sets up the outbox in the app's files.
     */
    public static synchronized void initHelper(Context context) {
        sOutbox = new File(context.getApplicationContext().getFilesDir(), OUTBOX_DIR);
        if (!sOutbox.isDirectory() && !sOutbox.mkdirs()) {
            Log.i(TAG, "initHelper: cannot create " + sOutbox);
        }
    }

    /**
     * Queues a log file for upload, in the background. Nothing is queued before
     * {@link #initHelper(Context)} or for a missing file.
     *
     * @param protocol the link protocol the log is about, e.g. "kp2p"
     * @param address  the phone's IP address
     * @param filePath the log file
     * @param extra    facts sent along (user, phone, system, app, network)
     */
    public static void asyncUploadLog(final String protocol, final String address,
                                      final String filePath, Map<String, String> extra) {
        final File outbox;
        synchronized (Kp2pUploadHelper.class) {
            outbox = sOutbox;
        }
        if (outbox == null || filePath == null) {
            Log.i(TAG, "asyncUploadLog: not set up or no file");
            return;
        }
        final Map<String, String> fields = extra == null ? new HashMap<String, String>()
                : new HashMap<>(extra);
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                File log = new File(filePath);
                if (!log.isFile()) {
                    Log.i(TAG, "asyncUploadLog: no file " + filePath);
                    return;
                }
                long time = System.currentTimeMillis();
                String name = time + "_" + log.getName();
                try {
                    copy(log, new File(outbox, name));
                    Map<String, Object> record = new HashMap<>();
                    record.put("protocol", protocol);
                    record.put("address", address);
                    record.put("file", name);
                    record.put("time", time);
                    record.put("extra", fields);
                    Writer writer = new FileWriter(new File(outbox, OUTBOX_FILE), true);
                    try {
                        writer.write(sGson.toJson(record));
                        writer.write('\n');
                    } finally {
                        writer.close();
                    }
                } catch (IOException e) {
                    Log.i(TAG, "asyncUploadLog: cannot queue " + filePath, e);
                }
            }
        });
    }

    private static void copy(File from, File to) throws IOException {
        InputStream in = new FileInputStream(from);
        try {
            OutputStream out = new FileOutputStream(to);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
