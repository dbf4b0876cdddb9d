/*
 * Checks the cloud service screen for a camera that has a one-month plan on channel 0. The screen
 * is routed to from an open display screen. The test checks the plan description and the days
 * shown, then turns the upload switch off through its confirm dialog and waits for the server's
 * status to drop from 1 to 0. Last, it checks that renew leads to the store without adding a
 * service.
 */
package com.bravora.modulemain.mvpdisplay;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.bradelor.moduleperson.activity.cloud.CloudStoreActivity02;
import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.R;
import com.bravora.modulemain.mvpdisplay.activity.CloudServiceActivityV2;
import com.bravora.modulemain.mvpdisplay.activity.CommonDisplayActivityV3;
import com.chenenyu.router.Router;
import com.stub.apiserver.CloudStore;
import com.stub.camera.SimulatedCameras;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cloud service of a device as the display screen opens it: the service's status, and the
 * upload switch turned off on the server.
 */
public class CloudServiceActivityV2Test extends HomeTestBase {

    /**
     * Reads cloud_status from bind_status of the account's first service. get(0) expects at least
     * one service. The test reads 1 while the upload is on and 0 after it is turned off.
     */
    private static int uploadOf(String account) {
        return sServer.cloud().services(account).get(0).getAsJsonObject("bind_status").get("cloud_status").getAsInt();
    }

    @Test
    public void theServiceShowsAndTheUploadSwitchTurnsItOffOnTheServer() throws Exception {
        final String user = "cloudservice@example.com";
        sServer.cloud().grant(user, CloudStore.GOODS_MONTH, SimulatedCameras.FRONT_DOOR_ID, 0, "Front door");
        // The display screen is opened first so that the router has an activity to start the
        // service screen from.
        CommonDisplayActivityV3 display = CommonDisplayActivityV3Test.open(user, "Front door");
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", SimulatedCameras.FRONT_DOOR_ID);
        bundle.putInt("channel", 0);
        // The route is a class-name string, and the bundle carries the same uid_key and channel
        // keys as the alarm screens' extras.
        Router.build("com.bravora.modulemain.mvpdisplay.activity.CloudServiceActivityV2").with(bundle).go(display);
        final CloudServiceActivityV2 screen = startedActivity(CloudServiceActivityV2.class);
        final TextView days = screen.findViewById(R.id.cloud_service_day);
        final TextView name = screen.findViewById(R.id.cloud_service_des_tv);
        settle(() -> "7-day loop recording, 1 month".equals(name.getText().toString()));
        // The text is used as the failure message, so a failing run shows what the screen printed.
        assertTrue(days.getText().toString(), days.getText().toString().contains("7"));
        final SwitchButton upload = screen.findViewById(R.id.cloud_switch_sbtn);
        assertTrue(upload.isChecked());
        // The server starts with the upload on, so the later 0 can only come from the switch.
        assertEquals(1, uploadOf(user));

        // the user turns the switch off and confirms: the server stops the upload
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, act on the switch the way a finger tap
        // would.
        upload.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        upload.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // Running the main looper's pending work lets the confirm dialog appear before it is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        tap(confirm.findViewById(com.bravora.commonutils.R.id.dialog_confirm_btn));
        // The server is polled until it stores the switch as off.
        settle(() -> uploadOf(user) == 0);

        // renewing goes to the store, where nothing is paid
        tap(screen.findViewById(R.id.renew_btn));
        // Only the started intent is checked. The store screen itself is never run.
        assertEquals(CloudStoreActivity02.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Still one service: opening the store bought nothing.
        assertEquals(1, sServer.cloud().services(user).size());
    }
}
