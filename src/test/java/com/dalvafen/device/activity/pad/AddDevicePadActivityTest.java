/*
 * sw600dp makes Robolectric resolve resources for a smallest width of 600dp. In the success case,
 * the setup info carries the front door camera's ID, user, password and one channel, and naming it
 * must add exactly that name to the account on the server. In the failure case, an authentication
 * error code from the second connect step must show the password error prompt, and retry must
 * close the screen with RESULT_OK.
 */
package com.dalvafen.device.activity.pad;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.device.DeviceAddTestBase;
import com.dalvafen.device.R;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.task.DeviceTaskManager;
import com.dalvafen.device.task.TaskStateHelper;
import com.stub.camera.SimulatedCameras;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The add result screens of the tablet build, on a tablet-sized screen. */
@Config(qualifiers = "sw600dp")
public class AddDevicePadActivityTest extends DeviceAddTestBase {

    @Test
    public void onATabletTheTestedCameraIsNamedAndAdded() throws Exception {
        // Logs in first so the server device list checked below belongs to a known account.
        logInToHome("pad2@example.com");
        DeviceSetupInfo setup = new DeviceSetupInfo();
        setup.setEseeId(SimulatedCameras.FRONT_DOOR_ID);
        setup.setDeviceUser(SimulatedCameras.USER);
        setup.setDevicePassword(SimulatedCameras.FRONT_DOOR_PASSWORD);
        setup.setChannelCount(1);
        AddDeviceSuccess4PadActivity success = Robolectric.buildActivity(AddDeviceSuccess4PadActivity.class,
                new Intent().putExtra("INTENT_SETUP_INFO", setup)).setup().get();
        ((EditText) success.findViewById(R.id.nick_edt)).setText("Lobby");
        // On this layout the name is confirmed with ok_btn, where the phone success screens in the
        // other tests use the title bar's right button.
        tap(success.findViewById(R.id.ok_btn));

        nextIntent(MainActivity.class);
        assertEquals(Collections.singletonList("Lobby"), serverDevices("pad2@example.com"));
    }

    @Test
    public void onATabletAWrongPasswordIsToldAndRetryGoesBack() throws Exception {
        DeviceSetupInfo setup = new DeviceSetupInfo();
        // The error code is built from the second connect step and AUTH_FAILED, which must map to
        // the password error text rather than a general connection message.
        setup.setCode(DeviceTaskManager.errorCode(DeviceSetupTag.CONNECT_DEVICE_2, TaskStateHelper.CONNECT.AUTH_FAILED));
        AddDeviceFailed4PadActivity failed = Robolectric.buildActivity(AddDeviceFailed4PadActivity.class,
                new Intent().putExtra("INTENT_SETUP_INFO", setup)).setup().get();
        assertEquals(failed.getString(SrcStringManager.SRC_addDevice_connectionFail_passwordError),
                ((TextView) failed.findViewById(R.id.prompt_tv)).getText().toString());

        tap(failed.findViewById(R.id.retry_btn));
        assertTrue(failed.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(failed).getResultCode());
    }
}
