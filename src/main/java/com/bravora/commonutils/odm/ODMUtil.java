package com.bravora.commonutils.odm;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * Loads the ODM configuration that ships in the app's assets.
 */
public class ODMUtil {

    private static final String TAG = "ODMUtil";

    /**
     * The configuration file in assets: one JSON object whose top-level keys are the section
     * fields of JAODMManager.
     */
    public static final String ODM_CONFIG_FILE = "odm_config.json";

    /**
     * Parses the configuration file into {@link JAODMManager#mJAODMManager}. The application cannot
     * start without it, so a missing, unreadable or empty file throws IllegalStateException.
     */
    public static void initODM(Context context) {
        Reader reader = null;
        try {
            InputStream in = context.getAssets().open(ODM_CONFIG_FILE);
            reader = new InputStreamReader(in, "UTF-8");
            JAODMManager manager = new Gson().fromJson(reader, JAODMManager.class);
            if (manager == null) {
                throw new IllegalStateException("ODM configuration " + ODM_CONFIG_FILE + " is empty");
            }
            JAODMManager.mJAODMManager = manager;
        } catch (IOException | JsonParseException e) {
            Log.e(TAG, "initODM: cannot load " + ODM_CONFIG_FILE, e);
            throw new IllegalStateException("ODM configuration " + ODM_CONFIG_FILE + " cannot be loaded", e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * The ODM file's settings of the help and feedback page as JSON text, "" when it has none.
     */
    public static String getJaHelpAndFeedBack() {
        JAODMManager manager = JAODMManager.mJAODMManager;
        return manager == null || manager.getJaHelpAndFeedBack() == null ? "" : manager.getJaHelpAndFeedBack().toString();
    }

    /**
     * The ODM file's settings of the cloud store page as JSON text, "" when it has none.
     */
    public static String getJaCloudStoreStr() {
        JAODMManager manager = JAODMManager.mJAODMManager;
        return manager == null || manager.getJaCloudStore() == null ? "" : manager.getJaCloudStore().toString();
    }
}
