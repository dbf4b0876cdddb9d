/*
 * Sends a wired camera through the Wi-Fi handover. A simulated camera is registered, the phone
 * reports the SSID HomeNet, and the confirm screen opens with scanned content and wired mode set.
 * After the Wi-Fi password is entered, the wired connect screen runs and the success screen
 * follows. WiredWifi must then hold exactly the phone's SSID and the typed password for that
 * camera.
 */
package com.dalvafen.device.activity.common;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.EditText;

import com.dalvafen.device.DeviceAddTestBase;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.SelectWifiViaWiredV2Activity;
import com.dalvafen.device.activity.server.AddDeviceSuccessActivity;
import com.dalvafen.device.activity.wired.ConnectWireDeviceActivity;
import com.stub.camera.SimulatedCameras;
import com.stub.camera.WiredWifi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

public class ConfirmScanDeviceActivityTest extends DeviceAddTestBase {

    @Test
    public void aCameraOnACableIsSentThePhonesWifiOverItsWiredLink() throws Exception {
        SimulatedCameras.ensureDevice("1000000302", "", 1);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet");
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        ConfirmScanDeviceActivity confirm = Robolectric.buildActivity(ConfirmScanDeviceActivity.class, new Intent()
                .putExtra("key_content_data", "JA1000000302").putExtra("key_wired_mode", true)).setup().get();
        tap(confirm.findViewById(R.id.btn));

        SelectWifiViaWiredV2Activity wifi = next(SelectWifiViaWiredV2Activity.class);
        ((EditText) wifi.findViewById(R.id.wifi_pwd_edt)).setText("wifi-pass");
        tap(wifi.findViewById(R.id.next_btn));

        next(ConnectWireDeviceActivity.class);
        nextIntent(AddDeviceSuccessActivity.class);
        // The array is compared in order: the SSID comes first, then the password typed on the
        // previous screen.
        assertArrayEquals(new String[]{"HomeNet", "wifi-pass"}, WiredWifi.networkOf("1000000302"));
    }
}
