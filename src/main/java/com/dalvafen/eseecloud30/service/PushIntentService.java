package com.dalvafen.eseecloud30.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.bravora.commonutils.utils.JAGson;
import com.calrilin.modulepush.activity.PushActivity;
import com.calrilin.modulepush.pojo.IOTPushInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.google.gson.JsonParseException;

/**
 * The service that keeps the app's push receiving alive while a user is signed in. It runs in the
 * foreground under an ongoing notification (required when it is started with
 * startForegroundService from Android 8.0) until {@link #stopRunning()} or a stopService ends it.
 * The push provider hands it each message as JSON under {@link #EXTRA_MESSAGE}: an alarm of a
 * device on the signed-in account posts a notification whose tap opens the device's alarm
 * messages, or its doorbell screen for a doorbell ring; a message for any other device is dropped.
 */
public class PushIntentService extends Service {

    private static final String TAG = "PushIntentService";
    private static final String CHANNEL_ID = "push_service";
    private static final int NOTIFICATION_ID = 1001;

    /**
     * The message as the push provider delivers it: an IOTPushInfo as JSON.
     */
    public static final String EXTRA_MESSAGE = "push_message";
    /**
     * event_type of a doorbell ring.
     */
    public static final String EVENT_DOORBELL = "doorbell";
    private static final String ALARM_MESSAGE_ROUTE = "com.bradelor.moduleperson.activity.alarm.MessageAlertActivity";
    private static final String DOORBELL_ROUTE = "com.bravora.modulemain.mvpdisplay.activity.DoorbellDisplayActivity";

    private PushActivity mPushActivity;

    private static PushIntentService mRunning;

    /**
     * Stops the service if it is running.
     */
    public static void stopRunning() {
        PushIntentService running = mRunning;
        if (running != null) {
            running.stopSelf();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mRunning = this;
        startForeground(NOTIFICATION_ID, buildNotification());
        Log.i(TAG, "onCreate: push service running");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra(EXTRA_MESSAGE)) {
            showMessage(intent.getStringExtra(EXTRA_MESSAGE));
        }
        return START_STICKY;
    }

    private void showMessage(String message) {
        IOTPushInfo info;
        try {
            info = JAGson.getInstance().fromJson(message, IOTPushInfo.class);
        } catch (JsonParseException e) {
            Log.i(TAG, "showMessage: not a push message: " + message);
            return;
        }
        DeviceListManager manager = DeviceListManager.getDefault();
        DeviceWrapper wrapper = info == null || TextUtils.isEmpty(info.getUid()) || manager == null
                ? null : manager.findDevice(info.getUid());
        if (wrapper == null) {
            Log.i(TAG, "showMessage: no device of this account for " + message);
            return;
        }
        Intent target = new Intent();
        target.putExtra("uid_key", info.getUid());
        if (EVENT_DOORBELL.equals(info.getEvent_type())) {
            // getChannel counts from 1, 0 when the message names none
            target.setClassName(this, DOORBELL_ROUTE);
            target.putExtra("channel", Math.max(info.getChannel() - 1, 0));
        } else {
            target.setClassName(this, ALARM_MESSAGE_ROUTE);
        }
        target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (mPushActivity == null) {
            mPushActivity = new PushActivity(this);
        }
        mPushActivity.showNotification(target, this, wrapper.getInfo().getNickname(), info.getAlert());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        if (mRunning == this) {
            mRunning = null;
        }
        stopForeground(true);
        Log.i(TAG, "onDestroy: push service stopped");
        super.onDestroy();
    }

    /**
     * The notification and its channel carry the app's name and icon.
     */
    private Notification buildNotification() {
        CharSequence appName = getApplicationInfo().loadLabel(getPackageManager());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (nm != null && nm.getNotificationChannel(CHANNEL_ID) == null) {
                nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, appName,
                        NotificationManager.IMPORTANCE_LOW));
            }
        }
        int icon = getApplicationInfo().icon != 0 ? getApplicationInfo().icon : android.R.drawable.stat_notify_sync;
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(appName)
                .setOngoing(true)
                .build();
    }
}
