/*
 * Covers adding wired cameras found on the LAN. LanSearch.plugIn makes a camera ID show up in
 * SearchWiredDeviceActivity's search, and WiredWifi records which Wi-Fi network each camera was
 * given, so both are reset after every test. The first test checks that a camera already on the
 * account is marked as added and cannot be checked, and that the checked camera is added with its
 * password and appears on the server and home lists. Two tests share chooseWifiFor, which taps a
 * found camera, picks HomeNet and submits a Wi-Fi password and a camera password. The last test
 * checks that scan results arriving after the search starts are offered.
 */
package com.dalvafen.device.activity.wired;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.device.DeviceAddTestBase;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.SelectWifiSetActivity;
import com.dalvafen.device.activity.common.AddWireDeviceFailedActivity;
import com.dalvafen.device.activity.server.AddDeviceSuccessActivity;
import com.dalvafen.device.activity.server.AddLanDevicesActivity;
import com.stub.camera.LanSearch;
import com.stub.camera.SimulatedCameras;
import com.stub.camera.WiredWifi;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowScanResult;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchWiredDeviceActivityTest extends DeviceAddTestBase {

    @After
    public void unplugCameras() {
        LanSearch.reset();
        WiredWifi.reset();
    }

    @Test
    public void theWiredSearchMarksTheAccountsCameraAndAddsTheCheckedOne() throws Exception {
        // The front-door camera is put on the account first, so the search below has to mark it as
        // already added.
        sServer.devices().addDevice("wired@example.com", SimulatedCameras.FRONT_DOOR_ID, SimulatedCameras.FRONT_DOOR_PASSWORD, 1);
        LanSearch.plugIn(SimulatedCameras.FRONT_DOOR_ID);
        LanSearch.plugIn(SimulatedCameras.NVR_ID);
        MainActivity main = logInToHome("wired@example.com");
        // Home shows the account's camera as "IPC" followed by its ID, online, before the search
        // screen starts.
        awaitDevices(main, "IPC" + SimulatedCameras.FRONT_DOOR_ID, online());

        SearchWiredDeviceActivity search = Robolectric.buildActivity(SearchWiredDeviceActivity.class).setup().get();
        RecyclerView list = search.findViewById(R.id.recycler_view);
        // Both plugged-in cameras are found, so the test waits for the adapter to hold two rows.
        settle(() -> list.getAdapter().getItemCount() == 2);
        // Row 0 is the account's camera: its ID is shown, its added label is visible, and its
        // check box is disabled so it cannot be chosen again.
        View onAccount = row(list, 0);
        assertEquals(SimulatedCameras.FRONT_DOOR_ID, ((TextView) onAccount.findViewById(R.id.lan_id_tv)).getText().toString());
        assertEquals(View.VISIBLE, onAccount.findViewById(R.id.lan_added_tv).getVisibility());
        assertFalse(onAccount.findViewById(R.id.check_cb).isEnabled());
        // Row 1, the NVR, is the one checked; the title's right text then confirms the choice.
        CheckBox check = row(list, 1).findViewById(R.id.check_cb);
        check.performClick();
        assertTrue(check.isChecked());
        tap(search.findViewById(R.id.common_title_right_tv));

        AddLanDevicesActivity add = next(AddLanDevicesActivity.class);
        // The add screen lists only the checked NVR's ID, not the camera already on the account.
        assertEquals(SimulatedCameras.NVR_ID, ((TextView) add.findViewById(R.id.ids_tv)).getText().toString());
        ((EditText) add.findViewById(R.id.pwd_edt)).setText(SimulatedCameras.NVR_PASSWORD);
        tap(add.findViewById(R.id.common_title_right_fl));

        // After home is refreshed, the server holds both IDs with the new NVR listed first, and
        // home shows both cameras online.
        deliver(main, nextIntent(MainActivity.class));
        assertEquals(Arrays.asList(SimulatedCameras.NVR_ID, "IPC" + SimulatedCameras.FRONT_DOOR_ID), serverDevices("wired@example.com"));
        awaitDevices(main, "IPC" + SimulatedCameras.FRONT_DOOR_ID, online(), SimulatedCameras.NVR_ID, online());
    }

    @Test
    public void aTappedWiredCameraGetsTheChosenWifiAndGoesOnToNaming() throws Exception {
        // With the right camera password the flow reaches the naming screen, and WiredWifi records
        // HomeNet with the Wi-Fi password wifi1234 that chooseWifiFor typed.
        chooseWifiFor(SimulatedCameras.FRONT_DOOR_PASSWORD);

        next(AddDeviceSuccessActivity.class);
        assertArrayEquals(new String[]{"HomeNet", "wifi1234"}, WiredWifi.networkOf(SimulatedCameras.FRONT_DOOR_ID));
    }

    @Test
    public void aWrongCameraPasswordEndsOnTheWiredFailureScreen() throws Exception {
        // A wrong camera password shows the password-error prompt, and WiredWifi holds no network
        // for the camera, so none was handed to it.
        chooseWifiFor("not-it");

        AddWireDeviceFailedActivity failed = next(AddWireDeviceFailedActivity.class);
        assertEquals(failed.getString(SrcStringManager.SRC_addDevice_connectionFail_passwordError),
                ((TextView) failed.findViewById(R.id.prompt_tv)).getText().toString());
        assertNull(WiredWifi.networkOf(SimulatedCameras.FRONT_DOOR_ID));
    }

    @Test
    public void networksThatTheScanFindsAfterItStartsAreOffered() throws Exception {
        awaitDevices(logInToHome("latescan@example.com"));
        WifiManager wifiManager = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // Scan results start out empty, so when the search screen starts there is no network to
        // offer.
        shadowOf(wifiManager).setScanResults(Collections.<ScanResult>emptyList());
        LanSearch.plugIn(SimulatedCameras.FRONT_DOOR_ID);
        SearchWiredDeviceActivity search = Robolectric.buildActivity(SearchWiredDeviceActivity.class).setup().get();
        RecyclerView list = search.findViewById(R.id.recycler_view);
        settle(() -> list.getAdapter().getItemCount() == 1);
        // the scan ends after it was started, with the network it found
        shadowOf(wifiManager).setScanResults(Collections.singletonList(
                ShadowScanResult.newInstance("HomeNet", "00:11:22:33:44:55", "[WPA2]", -40, 2437)));
        // Broadcasting SCAN_RESULTS_AVAILABLE_ACTION and idling the main looper lets the screen's
        // receiver run and pick up the new result before the row is tapped.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        tap(row(list, 0));

        SelectWifiSetActivity wifi = next(SelectWifiSetActivity.class);
        // The network screen offers the one network from the late scan.
        assertEquals(1, ((RecyclerView) wifi.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    /** From the wired search: the camera's row, the network HomeNet and the camera's password. */
    private static void chooseWifiFor(String cameraPassword) throws Exception {
        awaitDevices(logInToHome("wifi" + cameraPassword.length() + "@example.com"));
        WifiManager wifiManager = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // Two networks are scanned, HomeNet at 2437 MHz and HomeNet5G at 5180 MHz, but only one
        // row is asserted below; the callers' checks show that row is HomeNet.
        shadowOf(wifiManager).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("HomeNet", "00:11:22:33:44:55", "[WPA2]", -40, 2437),
                ShadowScanResult.newInstance("HomeNet5G", "00:11:22:33:44:56", "[WPA2]", -40, 5180)));
        LanSearch.plugIn(SimulatedCameras.FRONT_DOOR_ID);
        SearchWiredDeviceActivity search = Robolectric.buildActivity(SearchWiredDeviceActivity.class).setup().get();
        RecyclerView list = search.findViewById(R.id.recycler_view);
        settle(() -> list.getAdapter().getItemCount() == 1);
        tap(row(list, 0));

        SelectWifiSetActivity wifi = next(SelectWifiSetActivity.class);
        RecyclerView networks = wifi.findViewById(R.id.recycler_view);
        assertEquals(1, networks.getAdapter().getItemCount());
        // The tap goes to the row's item_rl view, not the row itself, to select the network.
        tap(row(networks, 0).findViewById(R.id.item_rl));
        ((EditText) wifi.findViewById(R.id.wifi_pwd_edt)).setText("wifi1234");
        ((EditText) wifi.findViewById(R.id.pwd_edt)).setText(cameraPassword);
        tap(wifi.findViewById(R.id.common_title_right_fl));
        // Submitting opens ConnectWireDeviceActivity; each caller then waits for the screen that
        // follows it, naming or failure.
        next(ConnectWireDeviceActivity.class);
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position with no bound view, so the list
     * is laid out at 480 by 800 first; otherwise the itemView access would throw.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
