/*
 * Posts system notifications on behalf of a caller-supplied Context. showNotification wraps the
 * given Intent in a one-shot PendingIntent, builds a notification that cancels itself when tapped
 * and plays the default sound, then posts it under the next id taken from mNextNotificationId.
 */
package com.calrilin.modulepush.activity;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.calrilin.modulepush.R;
import com.calrilin.modulepush.event.PushInitEvent;

public class PushActivity extends Activity implements PushInitEvent.OnPushInitListener {

    private static final String NOTIFICATION_CHANNEL_ID = "push";

    private Context mContext;
    /**
     * Next notification id; it starts at 0 and grows by one with each notification posted.
     */
    public int mNextNotificationId;

    public PushActivity(Context context) {
        this.mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    public void onPushCallback() {

    }

    public void showNotification(Intent intent, Context context, String title, String message) {
        PendingIntent pendingIntent;
        // From Android 12 (API level S) onward, a PendingIntent must declare whether it is
        // mutable, so the immutable flag is added only on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            pendingIntent = PendingIntent.getActivity(context, mNextNotificationId, intent, PendingIntent.FLAG_ONE_SHOT
                | PendingIntent.FLAG_IMMUTABLE);
        else
            pendingIntent = PendingIntent.getActivity(context, mNextNotificationId, intent, PendingIntent.FLAG_ONE_SHOT);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID);
        builder.setContentTitle(title);
        builder.setContentText(message);
        builder.setSmallIcon(R.mipmap.logo);
        builder.setContentIntent(pendingIntent);
        builder.setAutoCancel(true);
        builder.setDefaults(Notification.DEFAULT_SOUND);
        // The post-increment posts under the current value and then advances it, so ids run 0, 1,
        // 2 and so on. Each notification therefore stays beside the earlier ones instead of
        // replacing them.
        notificationManager.notify(mNextNotificationId++, builder.build());
    }
}
