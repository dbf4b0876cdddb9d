package com.bravora.modulemain.helper;

import android.content.Context;
import android.text.TextUtils;

import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.bravora.commonutils.utils.NetworkUtil;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/**
 * Reports to the server the model each device says it is, once per device while the device list
 * lives; a failed report is tried again the next time the device's options arrive.
 */
public class ModelUploadHelper {

    private static ModelUploadHelper sInstance;

    private final Context mContext;

    /** eseeIds reported or being reported. */
    private final Set<String> mUploaded = new HashSet<>();

    private ModelUploadHelper(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized ModelUploadHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ModelUploadHelper(context);
        }
        return sInstance;
    }

    public synchronized void uploadDeviceModel(final String eseeId, String model) {
        if (TextUtils.isEmpty(eseeId) || TextUtils.isEmpty(model) || mUploaded.contains(eseeId)
                || !NetworkUtil.isNetworkConnected(mContext)) {
            return;
        }
        mUploaded.add(eseeId);
        OpenAPIManager.getInstance().getDeviceController().uploadDeviceModel(eseeId, model, BaseInfo.class,
                new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer code, BaseInfo info, IOException e) {
                        if (code == null || code != 1) {
                            synchronized (ModelUploadHelper.this) {
                                mUploaded.remove(eseeId);
                            }
                        }
                    }
                });
    }

    /**
     * Forgets what was reported; the next device list reports every model again.
     */
    public synchronized void release() {
        mUploaded.clear();
        if (sInstance == this) {
            sInstance = null;
        }
    }
}
