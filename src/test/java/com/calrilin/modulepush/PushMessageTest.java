/*
 * Tests the push path from a server alarm to a posted notification and the screen it opens.
 * deliver makes the simulated server send an alarm, takes the push service start that Android
 * would perform, and runs it in a single PushIntentService kept in mService. posted reads the
 * notification manager, leaving out ongoing notifications. tap sends a notification's content
 * intent and returns the activity intent it started. The tests check the notification's text and
 * channel, the target class and extras, and that pushes for a device not on the account post
 * nothing.
 */
package com.calrilin.modulepush;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.activity.alarm.MessageAlertActivity;

import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.activity.MainActivity;
import com.dalvafen.eseecloud30.service.PushIntentService;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.stub.camera.SimulatedCameras;
import com.stub.push.PushProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushMessageTest extends HomeTestBase {

    /**
     * Compared with the component class name of the intent a tapped notification starts.
     */
    private static final String ALARM_MESSAGES = "com.bradelor.moduleperson.activity.alarm.MessageAlertActivity";
    private static final String DOORBELL = "com.bravora.modulemain.mvpdisplay.activity.DoorbellDisplayActivity";

    @Test
    public void eachAlarmPushPostsANotificationThatOpensItsDevicesAlarmsListingIt() throws Exception {
        sServer.devices().seedAccount("push@example.com");
        MainActivity main = logInToHome("push@example.com");
        awaitDevices(main, "Front door", online(), "Warehouse NVR", online(),
                "Garage", wrongPassword(), "Back yard", offline());

        // Both pushes are for devices that are not online, one with a wrong password and one
        // offline, and each still posts a notification.
        deliver(SimulatedCameras.WRONG_PASSWORD_ID, 0, PushProvider.EVENT_MOTION, "Motion detected");
        deliver(SimulatedCameras.OFFLINE_ID, 0, PushProvider.EVENT_MOTION, "Motion detected");

        List<Notification> posted = posted();
        assertEquals(2, posted.size());
        Set<String> opened = new HashSet<>();
        for (Notification notification : posted) {
            assertEquals("Motion detected", shadowOf(notification).getContentText().toString());
            // from Android 8 on, a notification shows only on a channel registered with the system
            String channel = notification.getChannelId();
            assertTrue(channel != null && notificationManager().getNotificationChannel(channel) != null);
            // tap consumes the started activity, so each loop pass reads only its own
            // notification's target.
            Intent intent = tap(notification);
            assertEquals(ALARM_MESSAGES, intent.getComponent().getClassName());
            opened.add(intent.getStringExtra("uid_key"));
            // The alarms screen is built from the notification's own intent. Its title must match
            // the notification title, and it must list the one alarm.
            MessageAlertActivity alarms = Robolectric.buildActivity(MessageAlertActivity.class, intent).setup().get();
            assertEquals(shadowOf(notification).getContentTitle().toString(),
                    ((TextView) alarms.findViewById(R.id.common_title_tv)).getText().toString());
            RecyclerView list = alarms.findViewById(R.id.msg_recyclerview);
            settle(() -> list.getAdapter().getItemCount() == 1);
        }
        // The set proves that the two notifications open different devices, one each, rather than
        // the same device twice.
        assertEquals(new HashSet<>(Arrays.asList(SimulatedCameras.WRONG_PASSWORD_ID, SimulatedCameras.OFFLINE_ID)), opened);
    }

    @Test
    public void doorbellPushOpensTheDoorbellScreenOnItsChannel() throws Exception {
        sServer.devices().seedAccount("ring@example.com");
        MainActivity main = logInToHome("ring@example.com");
        awaitDevices(main, "Front door", online(), "Warehouse NVR", online(),
                "Garage", wrongPassword(), "Back yard", offline());

        deliver(SimulatedCameras.NVR_ID, 2, PushProvider.EVENT_DOORBELL, "Someone is at the door");

        Intent opened = tap(onlyNotification());
        assertEquals(DOORBELL, opened.getComponent().getClassName());
        assertEquals(SimulatedCameras.NVR_ID, opened.getStringExtra("uid_key"));
        // The default of -1 makes a missing channel extra fail rather than read as 0.
        assertEquals(2, opened.getIntExtra("channel", -1));
    }

    @Test
    public void pushForADeviceNotOnTheAccountPostsNothing() throws Exception {
        sServer.devices().addDevice("other@example.com", "1000000301", "pass0301", 1);
        MainActivity main = logInToHome("other@example.com");
        awaitDevices(main, "IPC1000000301", online());

        // This uid is not on the account, so the push must be dropped without posting.
        deliver("1000000999", 0, PushProvider.EVENT_MOTION, "Motion detected");

        assertEquals(0, posted().size());
    }

    @Test
    public void deviceListLearnsEachDevicesPushNode() throws Exception {
        sServer.devices().addDevice("node@example.com", "1000000401", "pass0401", 1);
        MainActivity main = logInToHome("node@example.com");
        awaitDevices(main, "IPC1000000401", online());

        // Polls until the device list's alarm data for the device holds the expected push node.
        settle(() -> "pm-node-1".equals(DeviceListManager.getDefault().findDevice("1000000401").getAlarm().getPMNode()));
    }

    /**
     * Created on the first deliver and reused afterwards, so all messages in a test reach one
     * service instance.
     */
    private ServiceController<PushIntentService> mService;

    /**
     * The alarm goes to the server, which keeps it and has the provider deliver it; Android then
     * runs the push service, one instance for all messages, with it.
     */
    private void deliver(String uid, int channel, String event, String alert) {
        Application app = RuntimeEnvironment.getApplication();
        sServer.alarm(app, uid, channel, event, alert);
        // getNextStartedService consumes the start, so each deliver sees only the start its own
        // alarm caused.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(PushIntentService.class.getName(), started.getComponent().getClassName());
        if (mService == null) {
            mService = Robolectric.buildService(PushIntentService.class, started).create();
        }
        // Every delivery runs the service with flags 0 and start id 1.
        mService.withIntent(started).startCommand(0, 1);
    }

    private static NotificationManager notificationManager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static Notification onlyNotification() {
        List<Notification> posted = posted();
        assertEquals(1, posted.size());
        return posted.get(0);
    }

    /**
     * The notifications posted besides the push service's own ongoing one.
     */
    private static List<Notification> posted() {
        List<Notification> posted = new ArrayList<>();
        for (Notification notification : shadowOf(notificationManager()).getAllNotifications()) {
            // Notifications with FLAG_ONGOING_EVENT are skipped, so only alarm notifications are
            // counted.
            if ((notification.flags & Notification.FLAG_ONGOING_EVENT) == 0) {
                posted.add(notification);
            }
        }
        return posted;
    }

    /**
     * Taps the notification: its intent is sent and the activity it names is started.
     */
    private static Intent tap(Notification notification) throws Exception {
        // Sending the PendingIntent records the activity start on the application, where
        // getNextStartedActivity picks it up.
        notification.contentIntent.send();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
