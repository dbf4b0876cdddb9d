package com.dalvafen.modulelist.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalvafen.modulelist.ModuleList;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Which devices the user pinned to the top of the list, kept per account (and one list for the
 * local mode) in the order they were pinned. The device pinned last has the highest priority.
 */
public class SettingTopHelper {

    private static final String PREFERENCES = "SettingTop";
    private static final String LOCAL_KEY = "local";

    private static volatile SettingTopHelper sInstance;

    /**
     * Connect keys of the pinned devices of the loaded account, oldest pin first.
     */
    private final List<String> mTopKeys = new ArrayList<>();

    public static SettingTopHelper getInstance() {
        if (sInstance == null) {
            synchronized (SettingTopHelper.class) {
                if (sInstance == null) {
                    sInstance = new SettingTopHelper();
                }
            }
        }
        return sInstance;
    }

    private SettingTopHelper() {
    }

    /**
     * Loads the pins of an account (or of the local mode) into memory.
     */
    public synchronized void getSettingTopList(boolean isStandalone, String userName) {
        mTopKeys.clear();
        String json = getPreferences().getString(accountKey(isStandalone, userName), null);
        if (json == null) {
            return;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                mTopKeys.add(array.getString(i));
            }
        } catch (JSONException ignore) {
            // an unreadable list counts as no pins
        }
    }

    /**
     * Pins a device above all others and saves the pins.
     */
    public synchronized void settingTop(boolean isStandalone, String userName, String connectKey) {
        mTopKeys.remove(connectKey);
        mTopKeys.add(connectKey);
        save(isStandalone, userName);
    }

    /**
     * Unpins a device and saves the pins.
     */
    public synchronized void cancelSettingTop(boolean isStandalone, String userName, String connectKey) {
        if (mTopKeys.remove(connectKey)) {
            save(isStandalone, userName);
        }
    }

    /**
     * @return the device's pin priority, higher for a later pin; -1 when it is not pinned
     */
    public synchronized int getSettingTopPriority(String connectKey) {
        int index = mTopKeys.indexOf(connectKey);
        return index < 0 ? -1 : index + 1;
    }

    /**
     * Forgets the loaded pins (the saved ones stay for the account's next session).
     */
    public synchronized void clearData() {
        mTopKeys.clear();
    }

    private void save(boolean isStandalone, String userName) {
        JSONArray array = new JSONArray();
        for (String key : mTopKeys) {
            array.put(key);
        }
        getPreferences().edit().putString(accountKey(isStandalone, userName), array.toString()).apply();
    }

    private static String accountKey(boolean isStandalone, String userName) {
        return isStandalone ? LOCAL_KEY : "user_" + userName;
    }

    private static SharedPreferences getPreferences() {
        return ModuleList.getContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
