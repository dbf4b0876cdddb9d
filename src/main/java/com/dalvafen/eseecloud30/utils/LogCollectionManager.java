package com.dalvafen.eseecloud30.utils;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Collects usage log data by category (for example "DeviceSettings" or "LivePlayback") and turns
 * it into records. A record is one JSON object: "Time" in milliseconds plus one entry per
 * category. Records for the server are appended, one a line, to the outbox file
 * files/logcollection/upload.log; data kept for later goes to files/logcollection/saved_&lt;id&gt;.json.
 * Data handed to an upload or a save leaves the collection.
 */
public class LogCollectionManager {

    private static final String TAG = "LogCollectionManager";

    private static final String KEY_TIME = "Time";
    private static final String KEY_ACTION = "Action";

    private static LogCollectionManager mInstance;

    private final Map<String, Object> mLogData = new HashMap<>();
    private final Object mFileLock = new Object();
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, TAG);
            thread.setDaemon(true);
            return thread;
        }
    });
    private final Gson mGson = new Gson();
    private File mDir;

    public static synchronized LogCollectionManager getInstance() {
        if (mInstance == null) {
            mInstance = new LogCollectionManager();
        }
        return mInstance;
    }

    public void init(Context context) {
        mDir = new File(context.getApplicationContext().getFilesDir(), "logcollection");
        if (!mDir.exists() && !mDir.mkdirs()) {
            Log.i(TAG, "init: cannot create " + mDir);
        }
    }

    /**
     * Adds the values to the category; values of the same key replace earlier ones.
     */
    @SuppressWarnings("unchecked")
    public synchronized void addData(String category, Map<String, Object> value) {
        if (category == null || value == null) {
            return;
        }
        Object current = mLogData.get(category);
        Map<String, Object> map = current instanceof Map ? (Map<String, Object>) current : new HashMap<String, Object>();
        map.putAll(value);
        mLogData.put(category, map);
    }

    public synchronized void resetData() {
        mLogData.clear();
    }

    /**
     * A copy of the collected data.
     */
    public synchronized Map<String, Object> getLogData() {
        return new HashMap<>(mLogData);
    }

    /**
     * Queues all collected data as one record for upload, in the background.
     */
    public void asyncUploadLog() {
        final Map<String, Object> data = takeData();
        if (data.isEmpty()) {
            return;
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                appendToOutbox(data);
            }
        });
    }

    /**
     * Queues a single value as a record {category: {action: value}} for upload, in the
     * background; the collected data is left alone.
     */
    public void asyncUploadLog(String category, String action, Object value) {
        Map<String, Object> entry = new HashMap<>();
        entry.put(action, value);
        final Map<String, Object> data = new HashMap<>();
        data.put(category, entry);
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                appendToOutbox(data);
            }
        });
    }

    /**
     * Queues the category's collected data, marked with the action, as a record for upload
     * before returning.
     */
    @SuppressWarnings("unchecked")
    public void syncUploadLog(String category, String action) {
        Map<String, Object> entry = new HashMap<>();
        synchronized (this) {
            Object current = mLogData.remove(category);
            if (current instanceof Map) {
                entry.putAll((Map<String, Object>) current);
            }
        }
        entry.put(KEY_ACTION, action);
        Map<String, Object> data = new HashMap<>();
        data.put(category, entry);
        appendToOutbox(data);
    }

    /**
     * Keeps all collected data under the id, in the background; a later save of the same id
     * replaces it.
     */
    public void asyncSaveLog(final int deviceIndex) {
        final Map<String, Object> data = takeData();
        if (data.isEmpty()) {
            return;
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                data.put(KEY_TIME, System.currentTimeMillis());
                write("saved_" + deviceIndex + ".json", mGson.toJson(data), false);
            }
        });
    }

    private synchronized Map<String, Object> takeData() {
        Map<String, Object> data = new HashMap<>(mLogData);
        mLogData.clear();
        return data;
    }

    private void appendToOutbox(Map<String, Object> data) {
        data.put(KEY_TIME, System.currentTimeMillis());
        write("upload.log", mGson.toJson(data) + "\n", true);
    }

    private void write(String fileName, String text, boolean append) {
        if (mDir == null) {
            Log.i(TAG, "write: not initialized, dropped " + text);
            return;
        }
        synchronized (mFileLock) {
            File file = new File(mDir, fileName);
            Writer writer = null;
            try {
                writer = new FileWriter(file, append);
                writer.write(text);
            } catch (IOException e) {
                Log.i(TAG, "write: " + file, e);
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
    }
}
