/*
 * Drives adding a camera by scanning its QR label under Robolectric. The path runs from the home
 * screen's title-bar popup through the scanner, the add-by-id form, the confirm and success
 * screens, and back to the home list. The second test feeds a code that is not a device label and
 * expects a toast and no next screen. Results are checked per account, by e-mail, against the
 * shared sServer through DeviceAddTestBase.
 */
package com.dalvafen.device.activity.scan;

import android.widget.EditText;

import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.device.DeviceAddTestBase;
import com.dalvafen.device.activity.common.ConfirmScanDeviceV4Activity;
import com.dalvafen.device.activity.server.AddDeviceSuccessActivity;
import com.dalvafen.device.activity.server.AddIDDeviceV3Activity;
import com.stub.camera.SimulatedCameras;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode makes Robolectric's bitmaps and canvases hold real pixels instead of the
 * legacy shadowed ones.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CodeScanActivityTest extends DeviceAddTestBase {

    @Test
    public void scanningTheLabelFromTheAlbumAddsTheCamera() throws Exception {
        MainActivity main = logInToHome("scan@example.com");
        awaitDevices(main);
        tap(main.findViewById(R.id.common_title_right2_fl));
        // The scan entry is inside a popup window, so it is looked up in the application's most
        // recent popup rather than in the activity.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.scan_ll));

        CodeScanV4Activity scan = startedActivity(CodeScanV4Activity.class);
        feed(scan, label("IPC" + SimulatedCameras.FRONT_DOOR_ID));

        AddIDDeviceV3Activity byId = next(AddIDDeviceV3Activity.class);
        // The fed label has "IPC" before the id, but the form is expected to hold the id alone.
        assertEquals(SimulatedCameras.FRONT_DOOR_ID, ((EditText) byId.findViewById(com.dalvafen.device.R.id.id_edt)).getText().toString());
        ((EditText) byId.findViewById(com.dalvafen.device.R.id.pwd_edt)).setText(SimulatedCameras.FRONT_DOOR_PASSWORD);
        tap(byId.findViewById(com.dalvafen.device.R.id.complete_btn));

        ConfirmScanDeviceV4Activity confirm = next(ConfirmScanDeviceV4Activity.class);
        tap(confirm.findViewById(com.dalvafen.device.R.id.add_btn));
        AddDeviceSuccessActivity success = next(AddDeviceSuccessActivity.class);
        tap(success.findViewById(com.dalvafen.device.R.id.common_title_right_fl));

        // No nickname was typed, so the camera is expected under the app's default device-list
        // name, both on the server and on the home screen.
        deliver(main, nextIntent(MainActivity.class));
        String name = main.getString(SrcStringManager.SRC_devicelist_device);
        assertEquals(Collections.singletonList(name), serverDevices("scan@example.com"));
        awaitDevices(main, name, online());
    }

    @Test
    public void aCodeThatIsNoDeviceLabelIsRefused() throws Exception {
        CodeScanV4Activity scan = Robolectric.buildActivity(CodeScanV4Activity.class).setup().get();
        feed(scan, label("https://example.com/"));
        assertEquals(scan.getString(SrcStringManager.SRC_addDevice_error_qrcodeInvalid), ShadowToast.getTextOfLatestToast());
        // The invalid code must leave the scanner open, with no activity queued to start.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
