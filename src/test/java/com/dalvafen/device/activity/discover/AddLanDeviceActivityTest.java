/*
 * Checks that the LAN search tells cameras already on the account apart from new ones, and that a
 * new one can be added by ID. The account owns the front door camera on the server, and both that
 * camera and the NVR are plugged into the LAN search before login. The search screen must list two
 * rows: the owned camera first, marked as added and disabled, then the NVR. Tapping the NVR opens
 * the add-by-ID screen with its ID filled in. After the password and a name are entered, the
 * server list and the home list must hold both cameras.
 */
package com.dalvafen.device.activity.discover;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravora.modulemain.activity.MainActivity;
import com.dalvafen.device.DeviceAddTestBase;
import com.dalvafen.device.activity.server.AddDeviceSuccessActivity;
import com.dalvafen.device.activity.server.AddIDDeviceActivity;
import com.stub.camera.LanSearch;
import com.stub.camera.SimulatedCameras;

import org.junit.After;
import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class AddLanDeviceActivityTest extends DeviceAddTestBase {

    @After
    public void unplugCameras() {
        LanSearch.reset();
    }

    @Test
    public void theLanSearchMarksTheAccountsCameraAndAddsTheNewOne() throws Exception {
        // The camera is registered on the server before login, so the home list already holds it,
        // shown as IPC followed by its ID.
        long id = sServer.devices().addDevice("lan@example.com", SimulatedCameras.FRONT_DOOR_ID, SimulatedCameras.FRONT_DOOR_PASSWORD, 1);
        LanSearch.plugIn(SimulatedCameras.FRONT_DOOR_ID);
        LanSearch.plugIn(SimulatedCameras.NVR_ID);
        MainActivity main = logInToHome("lan@example.com");
        awaitDevices(main, "IPC" + SimulatedCameras.FRONT_DOOR_ID, online());
        chooseDeviceType(main, 1);

        AddLanDeviceActivity lan = next(AddLanDeviceActivity.class);
        LinearLayout rows = lan.findViewById(com.dalvafen.device.R.id.lan_list_ll);
        // The rows come from an asynchronous search, so the test waits until both are present
        // before reading them.
        settle(() -> rows.getChildCount() == 2);
        View onAccount = rows.getChildAt(0);
        assertEquals(SimulatedCameras.FRONT_DOOR_ID, ((TextView) onAccount.findViewById(com.dalvafen.device.R.id.lan_id_tv)).getText().toString());
        assertEquals(View.VISIBLE, onAccount.findViewById(com.dalvafen.device.R.id.lan_added_tv).getVisibility());
        assertFalse(onAccount.isEnabled());
        View fresh = rows.getChildAt(1);
        assertEquals(View.GONE, fresh.findViewById(com.dalvafen.device.R.id.lan_added_tv).getVisibility());
        // Only the row without the added label is tapped, which is the NVR that is not yet on the
        // account.
        tap(fresh);

        AddIDDeviceActivity byId = next(AddIDDeviceActivity.class);
        assertEquals(SimulatedCameras.NVR_ID, ((EditText) byId.findViewById(com.dalvafen.device.R.id.id_edt)).getText().toString());
        ((EditText) byId.findViewById(com.dalvafen.device.R.id.pwd_edt)).setText(SimulatedCameras.NVR_PASSWORD);
        // The NVR's password is typed here because the ID screen fills in only the ID.
        tap(byId.findViewById(com.dalvafen.device.R.id.common_title_right_fl));
        AddDeviceSuccessActivity success = next(AddDeviceSuccessActivity.class);
        ((EditText) success.findViewById(com.dalvafen.device.R.id.nick_edt)).setText("Store");
        tap(success.findViewById(com.dalvafen.device.R.id.common_title_right_fl));

        deliver(main, nextIntent(MainActivity.class));
        // Arrays.asList is compared in order, so the newly added Store must come before the camera
        // registered earlier.
        assertEquals(Arrays.asList("Store", "IPC" + SimulatedCameras.FRONT_DOOR_ID), serverDevices("lan@example.com"));
        awaitDevices(main, "IPC" + SimulatedCameras.FRONT_DOOR_ID, online(), "Store", online());
    }
}
