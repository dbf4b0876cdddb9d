/*
 * Drives the smart-link camera setup from start to finish under Robolectric. Before each test, the
 * shadowed connectivity and Wi-Fi services report a connected Wi-Fi network named HomeNet, and
 * SmartLink is given one camera waiting for HomeNet with the password wifi-pass. After each test,
 * SmartLink.reset clears it so no waiting camera carries over. The first test goes from the home
 * menu through the Wi-Fi form, the link screen, the add-by-ID screen and the naming screen, then
 * checks that the server and home lists both show the named camera. The second test starts the
 * link screen directly with a wrong password and expects the failure screen.
 */
package com.dalvafen.device.activity.smartlink;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.MainActivity;
import com.dalvafen.device.DeviceAddTestBase;
import com.dalvafen.device.activity.server.AddDeviceSuccessActivity;
import com.dalvafen.device.activity.server.AddIDDeviceActivity;
import com.stub.camera.SmartLink;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SmartLinkActivityTest extends DeviceAddTestBase {

    /**
     * The ID and password the waiting camera is registered with; the add-by-ID screen is expected
     * to come prefilled with this ID, and the test types this password.
     */
    private static final String CAMERA_ID = "1000000201";
    private static final String CAMERA_PASSWORD = "cam0201x";

    /** The phone is on the Wi-Fi network HomeNet, where a new camera waits to be linked. */
    @Before
    public void onHomeWifiWithAWaitingCamera() {
        // The active network must read as a connected TYPE_WIFI network, so the screens that check
        // connectivity see Wi-Fi rather than no network at all.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The SSID is set on the WifiInfo that the WifiManager returns, and the Wi-Fi form later
        // has to show HomeNet in its SSID field.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet");
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        // The camera waits for exactly this SSID and Wi-Fi password: the first test types
        // wifi-pass so the link can find it, and the second passes not-it so it must not.
        SmartLink.addWaitingCamera(CAMERA_ID, CAMERA_PASSWORD, "HomeNet", "wifi-pass");
    }

    @After
    public void forgetWaitingCameras() {
        SmartLink.reset();
    }

    @Test
    public void theHomeMenusSmartLinkJoinsANewCameraToTheWifiAndAddsIt() throws Exception {
        MainActivity main = logInToHome("link@example.com");
        awaitDevices(main);
        // Opens the popup menu from the title bar's second right button; the next line reads that
        // popup back as the application shadow's latest popup window.
        tap(main.findViewById(R.id.common_title_right2_fl));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.smart_link_ll));
        // The first SmartLinkActivity, started from the menu with no Wi-Fi details in its intent,
        // is asserted to be finishing, and the Wi-Fi form is expected to follow it.
        SmartLinkActivity noNetworkYet = next(SmartLinkActivity.class);
        assertEquals(true, noNetworkYet.isFinishing());

        WifiInfoSettingActivity wifi = next(WifiInfoSettingActivity.class);
        assertEquals("HomeNet", ((EditText) wifi.findViewById(com.dalvafen.device.R.id.wifi_info_ssid_et)).getText().toString());
        ((EditText) wifi.findViewById(com.dalvafen.device.R.id.wifi_info_pw_et)).setText("wifi-pass");
        tap(wifi.findViewById(com.dalvafen.device.R.id.start_link_btn));

        // A second SmartLinkActivity starts, this time after the SSID and password were filled in
        // on the form.
        SmartLinkActivity link = next(SmartLinkActivity.class);
        View add = link.findViewById(com.dalvafen.device.R.id.common_title_right_fl);
        // Waits for the title's add button to turn visible, which here marks that the link has
        // found the waiting camera; tapping it earlier would not move on.
        settle(() -> add.getVisibility() == View.VISIBLE);
        tap(add);

        AddIDDeviceActivity byId = next(AddIDDeviceActivity.class);
        // The add-by-ID screen arrives with the found camera's ID already filled in, so only the
        // password is typed.
        assertEquals(CAMERA_ID, ((EditText) byId.findViewById(com.dalvafen.device.R.id.id_edt)).getText().toString());
        ((EditText) byId.findViewById(com.dalvafen.device.R.id.pwd_edt)).setText(CAMERA_PASSWORD);
        tap(byId.findViewById(com.dalvafen.device.R.id.common_title_right_fl));
        AddDeviceSuccessActivity success = next(AddDeviceSuccessActivity.class);
        ((EditText) success.findViewById(com.dalvafen.device.R.id.nick_edt)).setText("Hall");
        tap(success.findViewById(com.dalvafen.device.R.id.common_title_right_fl));

        // The naming screen starts MainActivity; delivering that intent to the existing home
        // screen lets it reload, after which the server and home lists must both hold the single
        // nickname Hall, shown online.
        deliver(main, nextIntent(MainActivity.class));
        assertEquals(Collections.singletonList("Hall"), serverDevices("link@example.com"));
        awaitDevices(main, "Hall", online());
    }

    @Test
    public void aWrongWifiPasswordEndsOnTheFailureScreenWhenTimeRunsOut() throws Exception {
        Bundle network = new Bundle();
        network.putString("wifi_ssid", "HomeNet");
        network.putString("wifi_password", "not-it");
        SmartLinkActivity link = Robolectric.buildActivity(SmartLinkActivity.class, new Intent().putExtras(network)).setup().get();
        // Waits up to five seconds for any activity start, because the failure screen only comes
        // once the link attempt runs out of time.
        settle(Duration.ofSeconds(5), () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        // The failure screen gets the SSID back under the same wifi_ssid key used to start the
        // link, and the link screen closes itself.
        Intent failed = nextIntent(SmartLinkConnectFailedActivity.class);
        assertEquals("HomeNet", failed.getStringExtra("wifi_ssid"));
        assertEquals(true, link.isFinishing());
    }
}
