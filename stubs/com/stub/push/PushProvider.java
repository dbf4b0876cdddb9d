/*
 * Stand-in for the push provider (the vendor's push SDK and its cloud, not served by any
 * registry). A run or test plays the provider's part: deliver hands one message to the app's
 * push service, PushIntentService, as the provider does when an alarm of a device arrives. Nothing
 * is sent anywhere.
 */
package com.stub.push;

import android.content.Context;
import android.content.Intent;

import com.calrilin.modulepush.pojo.IOTPushInfo;
import com.bravora.commonutils.utils.JAGson;
import com.dalvafen.eseecloud30.service.PushIntentService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The push provider as the app sees it.
 */
public final class PushProvider {

    /** event_type of a motion alarm. */
    public static final String EVENT_MOTION = "motion";
    /** event_type of a doorbell ring. */
    public static final String EVENT_DOORBELL = PushIntentService.EVENT_DOORBELL;

    private PushProvider() {
    }

    /**
     * Delivers an alarm of a device to the app: starts the push service with the message.
     *
     * @param uid       the device's ID (eseeid)
     * @param channel   the channel that raised it, counting from 0
     * @param eventType {@link #EVENT_MOTION}, {@link #EVENT_DOORBELL}, ...
     * @param alert     the text the notification shows
     * @return the intent the service was started with
     */
    public static Intent deliver(Context context, String uid, int channel, String eventType, String alert) {
        IOTPushInfo info = new IOTPushInfo();
        info.setUid(uid);
        info.setAlert(alert);
        info.setDev_type("IPC");
        info.setEvent_type(eventType);
        info.setEvent_time(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date()));
        // the message starts with the channel as two digits
        info.setMSG(String.format(Locale.ENGLISH, "%02d", channel));
        Intent intent = new Intent(context, PushIntentService.class);
        intent.putExtra(PushIntentService.EXTRA_MESSAGE, JAGson.getInstance().toJson(info));
        context.startService(intent);
        return intent;
    }
}
