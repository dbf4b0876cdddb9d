/*
 * Adds a camera waiting in hotspot mode, end to end with a logged-in account. The phone reports
 * the SSID HomeNet and Hotspot holds one waiting camera. Scanning its label leads through the
 * confirm screen, the Wi-Fi password screen and the connect screen, which must finish by itself
 * and open the success screen with the camera online. Naming it there must store that single name
 * for the account on the server, and handing the home intent back to the main screen must list it
 * online. Native graphics mode makes bitmap drawing use real rendering.
 */
package com.dalvafen.device.activity.connect;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bravora.modulemain.activity.MainActivity;
import com.dalvafen.device.DeviceAddTestBase;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.ConnectWifiActivityV2;
import com.dalvafen.device.activity.common.ConfirmScanDeviceActivity;
import com.dalvafen.device.activity.scan.CodeScanV2Activity;
import com.dalvafen.device.activity.server.AddDeviceSuccessV2Activity;
import com.stub.camera.Hotspot;
import com.stub.camera.SimulatedCameras;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConnectDeviceV2ActivityTest extends DeviceAddTestBase {

    private static final String CAMERA_ID = "1000000301";

    /**
     * Clears waiting cameras after each test so none leaks into another test.
     */
    @After
    public void forgetWaitingCameras() {
        Hotspot.reset();
    }

    @Test
    public void aScannedCameraInHotspotModeJoinsThePhonesWifiAndIsAddedUnderItsName() throws Exception {
        MainActivity main = logInToHome("hotspot@example.com");
        awaitDevices(main);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet");
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        Hotspot.addWaitingCamera(CAMERA_ID, "");

        CodeScanV2Activity scan = Robolectric.buildActivity(CodeScanV2Activity.class).setup().get();
        // The scanner is given a label built from the IPC-prefixed ID, and the confirm screen must
        // show only the bare ID after "ID: ".
        feed(scan, label("IPC" + CAMERA_ID));
        ConfirmScanDeviceActivity confirm = next(ConfirmScanDeviceActivity.class);
        assertEquals("ID: " + CAMERA_ID, ((TextView) confirm.findViewById(R.id.device_id_tv)).getText().toString());
        tap(confirm.findViewById(R.id.btn));

        ConnectWifiActivityV2 wifi = next(ConnectWifiActivityV2.class);
        ((EditText) wifi.findViewById(R.id.wifi_pwd_edt)).setText("wifi-pass");
        tap(wifi.findViewById(R.id.next_btn));

        ConnectDeviceV2Activity connect = next(ConnectDeviceV2Activity.class);
        // Waits up to 5 seconds for the connect screen to start its next activity. peek leaves
        // that intent in the queue for next below to take.
        settle(Duration.ofSeconds(5), () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(true, connect.isFinishing());
        AddDeviceSuccessV2Activity success = next(AddDeviceSuccessV2Activity.class);
        assertEquals(true, SimulatedCameras.get(CAMERA_ID).isOnline());
        ((EditText) success.findViewById(R.id.nick_edt)).setText("Hall");
        tap(success.findViewById(R.id.common_title_right_fl));

        Intent home = nextIntent(MainActivity.class);
        assertEquals(Collections.singletonList("Hall"), serverDevices("hotspot@example.com"));
        // The home intent is handed back to the already running main screen, which must then show
        // the new camera online under its typed name.
        deliver(main, home);
        awaitDevices(main, "Hall", online());
    }
}
