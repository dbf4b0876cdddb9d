package com.bravora.commonutils.helper;

import android.content.Context;

import java.util.Map;

/**
 * Process-wide values and hooks that the shared modules need from the app shell: ids filled from
 * the ODM configuration at start, bundle keys, and the listeners through which modules reach the
 * app's log collection and push service without depending on the app module.
 */
public class ApplicationHelper {

    /**
     * Bundle key of the content a caller (for example a push message) hands to the main screen.
     */
    public static final String BUNDLE_KEY_CONTENT = "bundle_key_content";
    /**
     * Bundle key of the link opened from the splash advertisement.
     */
    public static final String BUNDLE_KEY_SKURL = "bundle_key_skurl";

    public static String WECHAT_APP_ID = "";
    public static String LINE_CHANNELID = "";
    /**
     * Broadcast action and permission of handled push messages, "&lt;applicationId&gt;.push.MESSAGE_HANDLE"
     * and "&lt;applicationId&gt;.permission.HANDLE_PUSH"; set at start.
     */
    public static String HANDLE_PUSH_MESSAGE_ACTION = "";
    public static String HANDLE_PUSH_PERMISSION = "";

    private static Context mContext;
    private static LogEventListener mLogEventListener;
    private static PushIntentServiceListener mPushIntentServiceListener;

    public static void initialize(Context context) {
        mContext = context.getApplicationContext();
    }

    public static void setLogEventListener(LogEventListener listener) {
        mLogEventListener = listener;
    }

    public static void setPushIntentServiceListener(PushIntentServiceListener listener) {
        mPushIntentServiceListener = listener;
    }

    /**
     * Collects usage log data by category and hands it on for saving or uploading.
     */
    public interface LogEventListener {
        /**
         * Adds the values to the data collected under the category.
         */
        void addData(String category, Map<String, Object> value);

        /**
         * Drops all collected data.
         */
        void resetLogData();

        /**
         * Uploads the collected data in the background.
         */
        void uploadData();

        /**
         * Uploads the data of one category, marked with the action, before returning.
         */
        void uploadData(String category, String action);

        /**
         * Keeps the collected data under the id, to be uploaded later.
         */
        void saveData(int deviceIndex);

        Map<String, Object> getLogData();
    }

    /**
     * Starts and stops the app's push receiving.
     */
    public interface PushIntentServiceListener {
        void startPushIntentService();

        void unBindPush(String userName);
    }
}
