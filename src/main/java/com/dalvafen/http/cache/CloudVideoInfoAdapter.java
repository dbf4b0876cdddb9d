package com.dalvafen.http.cache;

import android.util.Log;

import com.bravora.commonutils.utils.JAGson;
import com.dalvafen.bussiness.bus.BusCallback;
import com.dalvafen.bussiness.bus.DataAdapter;
import com.dalvafen.bussiness.bus.DataBus;
import com.dalvafen.http.cache.impl.StringCache;
import com.dalvafen.http.pojo.cloud.database.CloudVideoInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The data requests of {@link DataBus} about the cached cloud recordings: what is cached of each
 * recording's TS file ({@link CloudVideoInfo}) is kept as JSON in a file beside it
 * ("&lt;TS file&gt;.json"). Saving takes the info, reading and deleting the TS file's path; a read
 * answers 1 with the saved JSON, or with "" when nothing is saved. Other requests are not
 * answered.
 */
public class CloudVideoInfoAdapter implements DataAdapter {

    private static final String TAG = "CloudVideoInfoAdapter";

    @Override
    public void doRequest(int tag, Object... param) {
        doRequestForResult(tag, null, param);
    }

    @Override
    public void doRequestForResult(int tag, BusCallback callback, Object... param) {
        switch (tag) {
            case DataBus.RequestTag.SAVE_CLOUD_VIDEO_INFO: {
                CloudVideoInfo info = (CloudVideoInfo) param[0];
                try {
                    new StringCache().write(new StringCache.StringSource(infoFile(info.getMediaCachePath()),
                            JAGson.getInstance().toJson(info)));
                } catch (IOException e) {
                    Log.i(TAG, "cannot save the info of " + info.getMediaCachePath() + ": " + e);
                }
                break;
            }
            case DataBus.RequestTag.READ_CLOUD_VIDEO_INFO: {
                File file = infoFile((String) param[0]);
                String text = "";
                if (file.isFile()) {
                    try (InputStream in = new FileInputStream(file)) {
                        ByteArrayOutputStream data = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            data.write(buffer, 0, read);
                        }
                        text = new String(data.toByteArray(), StandardCharsets.UTF_8);
                    } catch (IOException e) {
                        Log.i(TAG, "cannot read " + file + ": " + e);
                    }
                }
                if (callback != null) {
                    callback.onDataAvailable(1, text, null);
                }
                break;
            }
            case DataBus.RequestTag.DEL_CLOUD_VIDEO_INFO: {
                File file = infoFile((String) param[0]);
                if (file.isFile() && !file.delete()) {
                    Log.i(TAG, "cannot delete " + file);
                }
                break;
            }
            default:
                break;
        }
    }

    private static File infoFile(String mediaPath) {
        return new File(mediaPath + ".json");
    }
}
