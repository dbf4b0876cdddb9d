/*
 * Tests QR pairing, where the phone shows a code that a reset camera reads to learn the Wi-Fi
 * network. Before each test, the phone is faked onto the connected Wi-Fi HomeNet and QrPairing
 * holds one waiting camera that expects that network and password. After each test, the waiting
 * cameras are cleared. showCodeToTheCamera walks the shared path from the reset guide to the code
 * screen. The tests then go on to success with the right password and to the help screen with a
 * wrong one. Two more tests cover a local path over the camera's hotspot and a code screen that
 * has no server session.
 */
package com.dalvafen.device.activity.qrpair;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bravora.commonutils.cache.UserCache;
import com.bravora.modulemain.activity.MainActivity;
import com.dalvafen.device.DeviceAddTestBase;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.QrPairCodeActivity;
import com.dalvafen.device.activity.QrPairFailedActivity;
import com.dalvafen.device.activity.QrPairOperationActivity;
import com.dalvafen.device.activity.ResetQrPairDeviceActivity;
import com.dalvafen.device.activity.SearchGuidedActivity;
import com.dalvafen.device.activity.SelectWifiForQrPairActivity;
import com.dalvafen.device.activity.common.AddQrPairDeviceTypeActivity;
import com.dalvafen.device.activity.connect.ConnectQrPairDeviceActivity;
import com.dalvafen.device.activity.server.AddQrPairDeviceSuccessActivity;
import com.dalvafen.device.dialog.DevicePwdDialog;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.stub.camera.SimulatedCameras;
import com.stub.camera.QrPairing;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrPairingTest extends DeviceAddTestBase {

    /**
     * The same ID is given to the waiting camera in setup and expected back from the join list in
     * the success test.
     */
    private static final String CAMERA_ID = "1000000301";
    private static final String CAMERA_PASSWORD = "";

    /** The phone is on the Wi-Fi network HomeNet; a reset camera waits to be given it. */
    @Before
    public void onHomeWifiWithAWaitingCamera() {
        // Makes a connected Wi-Fi connection the active network and also sets the Wi-Fi connection
        // info, so the phone looks joined to HomeNet through either service.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet");
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        // The wrong-password test expects no join when the code carries another password, so this
        // network and password pair is what a shown code must match.
        QrPairing.addWaitingCamera(CAMERA_ID, CAMERA_PASSWORD, "HomeNet", "wifi-pass");
    }

    @After
    public void forgetWaitingCameras() {
        QrPairing.reset();
    }

    /**
     * From the setup guide through the network and the code, which the waiting camera reads:
     * returns the IDs of the cameras that joined.
     */
    private static List<String> showCodeToTheCamera(String wifiPassword) throws Exception {
        // Starts the guide from an empty DeviceSetupInfo and reaches each following screen by
        // tapping through.
        ResetQrPairDeviceActivity reset = Robolectric.buildActivity(ResetQrPairDeviceActivity.class,
                new Intent().putExtra(ResetQrPairDeviceActivity.BUNDLE_DEVICE_SETUP_INFO, new DeviceSetupInfo())).setup().get();
        tap(reset.findViewById(R.id.reset_success_tv));
        AddQrPairDeviceTypeActivity type = next(AddQrPairDeviceTypeActivity.class);
        tap(type.findViewById(R.id.add_remote_tv));
        SelectWifiForQrPairActivity wifi = next(SelectWifiForQrPairActivity.class);
        // The SSID field must already hold the phone's network from the setup method; only the
        // password is typed.
        assertEquals("HomeNet", ((EditText) wifi.findViewById(R.id.wifi_ssid_edt)).getText().toString());
        ((EditText) wifi.findViewById(R.id.wifi_pwd_edt)).setText(wifiPassword);
        tap(wifi.findViewById(R.id.next_tv));
        QrPairOperationActivity steps = next(QrPairOperationActivity.class);
        tap(steps.findViewById(R.id.next_tv));

        QrPairCodeActivity code = next(QrPairCodeActivity.class);
        // An enabled Next is the sign that a code is on screen; the no-session test shows that it
        // stays off when there is none. Waiting for it keeps the image view from being read before
        // the code is set.
        settle(() -> code.findViewById(R.id.next_tv).isEnabled());
        ImageView image = code.findViewById(R.id.qr_code_iv);
        // Reads the bitmap actually displayed, which holds real pixels under native graphics, so
        // the camera reads the same image a user would see.
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // The join result is taken before Next is tapped, so it reflects only what the camera read
        // from the code.
        List<String> joined = QrPairing.showCode(shown);
        tap(code.findViewById(R.id.next_tv));
        return joined;
    }

    @Test
    public void theCameraReadsThePhonesCodeJoinsTheWifiAndIsAdded() throws Exception {
        MainActivity main = logInToHome("qr@example.com");
        awaitDevices(main);
        // A one-element list holding the waiting camera's ID means the code carried HomeNet and
        // the matching password.
        assertEquals(Collections.singletonList(CAMERA_ID), showCodeToTheCamera("wifi-pass"));
        next(ConnectQrPairDeviceActivity.class);

        AddQrPairDeviceSuccessActivity success = next(AddQrPairDeviceSuccessActivity.class);
        // Waits until the success screen is still open and its name field is enabled before typing
        // the name.
        settle(() -> !success.isFinishing() && success.findViewById(R.id.nick_edt).isEnabled());
        ((EditText) success.findViewById(R.id.nick_edt)).setText("Porch");
        tap(success.findViewById(R.id.va_device_add_success));

        // Hands the home intent back to the running main screen; the server must then hold only
        // the new name, and the home list must show it online.
        deliver(main, nextIntent(MainActivity.class));
        assertEquals(Collections.singletonList("Porch"), serverDevices("qr@example.com"));
        awaitDevices(main, "Porch", online());
    }

    @Test
    public void aCodeWithTheWrongWifiPasswordEndsOnTheHelpScreenWhenTimeRunsOut() throws Exception {
        logInToHome("qr-wrong@example.com");
        // With a wrong password no camera joins, so the list is empty and the connect screen that
        // follows has no camera to find.
        assertEquals(Collections.emptyList(), showCodeToTheCamera("not-it"));
        ConnectQrPairDeviceActivity connect = next(ConnectQrPairDeviceActivity.class);
        // Waits up to 5 seconds for the connect screen to start another activity. peek leaves that
        // intent for nextIntent below, which must name the help screen.
        settle(Duration.ofSeconds(5), () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        nextIntent(QrPairFailedActivity.class);
        assertEquals(true, connect.isFinishing());
    }

    /** The phone joins the device's own hotspot. */
    private static void joinHotspotOf(String id) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        // The hotspot SSID is IPC followed by the device ID. Only the connection info changes
        // here, so the active network set in setup still reports connected Wi-Fi.
        shadowOf(info).setSSID("IPC" + id);
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    @Test
    public void onTheCamerasHotspotTheLocalWayAsksForItsPasswordAndAddsIt() throws Exception {
        // This camera's own password is the one typed into the password dialog later. The waiting
        // QR camera from setup plays no part in this path.
        SimulatedCameras.ensureDevice("1000000302", "hot-pw", 1);
        MainActivity main = logInToHome("hotspot@example.com");
        awaitDevices(main);
        AddQrPairDeviceTypeActivity type = Robolectric.buildActivity(AddQrPairDeviceTypeActivity.class,
                new Intent().putExtra("bundle_device_setup_info", new DeviceSetupInfo())).setup().get();
        tap(type.findViewById(R.id.add_local_tv));
        SearchGuidedActivity guide = next(SearchGuidedActivity.class);
        joinHotspotOf("1000000302");
        // Changing shadow Wi-Fi state sends no broadcast, so the connectivity change is sent by
        // hand to make the guide look at the new SSID.
        guide.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        AddQrPairDeviceSuccessActivity success = next(AddQrPairDeviceSuccessActivity.class);
        // Waits up to 500 ms until the latest dialog is a DevicePwdDialog and showing; the
        // instanceof check passes over any other dialog shown first.
        settle(Duration.ofMillis(500), () -> ShadowDialog.getLatestDialog() instanceof DevicePwdDialog && ShadowDialog.getLatestDialog().isShowing());
        DevicePwdDialog pwd = (DevicePwdDialog) ShadowDialog.getLatestDialog();
        // The password field and commit button are reached through the dialog's fields, not found
        // by view ID.
        pwd.mPwdEt.setText("hot-pw");
        tap(pwd.mCommitBtn);
        // The name is typed only after the password dialog has gone.
        settle(() -> !pwd.isShowing());
        ((EditText) success.findViewById(R.id.nick_edt)).setText("Garage");
        tap(success.findViewById(R.id.va_device_add_success));

        deliver(main, nextIntent(MainActivity.class));
        assertEquals(Collections.singletonList("Garage"), serverDevices("hotspot@example.com"));
        awaitDevices(main, "Garage", online());
    }

    @Test
    public void withoutASessionFromTheServerNoCodeIsShownAndNextStaysOff() throws Exception {
        MainActivity main = logInToHome("qr-expired@example.com");
        awaitDevices(main);
        // Overwrites the cached access token after login, so the code screen starts without a
        // session the server will give it.
        UserCache.getInstance().setAccessToken("expired-token");
        DeviceSetupInfo setup = new DeviceSetupInfo();
        QrPairCodeActivity code = Robolectric.buildActivity(QrPairCodeActivity.class,
                new Intent().putExtra(QrPairCodeActivity.BUNDLE_DEVICE_SETUP_INFO, setup)).setup().get();
        // Waits for the error layout to appear rather than for a fixed time.
        settle(() -> code.findViewById(R.id.error_ll).getVisibility() == View.VISIBLE);

        // With no session, no code image is shown and Next stays disabled, so the user cannot move
        // on without a code.
        assertEquals(View.GONE, code.findViewById(R.id.qr_code_iv).getVisibility());
        assertEquals(false, code.findViewById(R.id.next_tv).isEnabled());
    }
}
