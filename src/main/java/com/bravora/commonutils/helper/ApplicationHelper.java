package com.bravora.commonutils.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Process-wide values and hooks that the shared modules need from the app shell: ids filled from
 * the ODM configuration at start, bundle keys, and the listeners through which modules reach the
 * app's log collection and push service without depending on the app module. Its instance keeps
 * the app's open activities (from the lifecycle callbacks that initialize registers) and the
 * WeChat API object.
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

    private static final ApplicationHelper INSTANCE = new ApplicationHelper();

    private static Context mContext;
    private static LogEventListener mLogEventListener;
    private static PushIntentServiceListener mPushIntentServiceListener;

    /**
     * The activities created and not yet destroyed, the one in front last (an activity moves to
     * the end when it resumes). Touched on the main thread only.
     */
    private final List<Activity> mActivities = new ArrayList<>();
    private IWXAPI mWXApi;
    private String mWXApiAppId;

    /**
     * Keeps the application context and starts following the app's activities.
     */
    public static void initialize(Context context) {
        mContext = context.getApplicationContext();
        INSTANCE.mActivities.clear();
        INSTANCE.mWXApi = null;
        if (mContext instanceof Application) {
            // Unregistered first, so a second initialize does not count each activity twice.
            ((Application) mContext).unregisterActivityLifecycleCallbacks(INSTANCE.mActivityCallbacks);
            ((Application) mContext).registerActivityLifecycleCallbacks(INSTANCE.mActivityCallbacks);
        }
    }

    public static ApplicationHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The application context kept by {@link #initialize}.
     */
    public Context getContext() {
        return mContext;
    }

    /**
     * The activity in front, null when none is open.
     */
    public Activity getCurrentActivity() {
        return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
    }

    /**
     * True on a tablet (smallest screen width of 600 dp or more).
     */
    public boolean isPad() {
        return mContext.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /**
     * Finishes every open activity of the app, e.g. to leave the whole stack for a fresh login.
     */
    public void finishAllActivity() {
        List<Activity> activities = new ArrayList<>(mActivities);
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * The app's live activities, the one in front last; a copy.
     */
    public List<Activity> getCurrentTask() {
        return new ArrayList<>(mActivities);
    }

    /**
     * The WeChat API object for the app id in {@link #WECHAT_APP_ID}, created and registered with
     * WeChat on first use (again if the id has changed since).
     */
    public IWXAPI getWXApi() {
        if (mWXApi == null || !Objects.equals(WECHAT_APP_ID, mWXApiAppId)) {
            mWXApiAppId = WECHAT_APP_ID;
            mWXApi = WXAPIFactory.createWXAPI(mContext, mWXApiAppId, true);
            mWXApi.registerApp(mWXApiAppId);
        }
        return mWXApi;
    }

    private final Application.ActivityLifecycleCallbacks mActivityCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            mActivities.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (mActivities.remove(activity)) {
                mActivities.add(activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            mActivities.remove(activity);
        }
    };

    public static void setLogEventListener(LogEventListener listener) {
        mLogEventListener = listener;
    }

    public static LogEventListener getLogEventListener() {
        return mLogEventListener;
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
