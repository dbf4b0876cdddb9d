package com.dalvafen.eseecloud30.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

/**
 * The service that keeps the app's push receiving alive while a user is signed in. It runs in the
 * foreground under an ongoing notification (required when it is started with
 * startForegroundService from Android 8.0) until {@link #stopRunning()} or a stopService ends it.
 */
public class PushIntentService extends Service {

    private static final String TAG = "PushIntentService";
    private static final String CHANNEL_ID = "push_service";
    private static final int NOTIFICATION_ID = 1001;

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
        return START_STICKY;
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
