/*
 * Follows the reset flow into the guided hotspot search and back again. Tapping the prepare button
 * starts the search for a result. The test then fakes a connected Wi-Fi network whose SSID looks
 * like a camera hotspot and broadcasts a connectivity change so the search screen reacts. Once the
 * search has moved on to the QR pairing success screen with RESULT_OK, that result is fed back to
 * the reset screen, which must then finish with RESULT_OK as well.
 */
package com.dalvafen.device.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.dalvafen.device.DeviceAddTestBase;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.server.AddQrPairDeviceSuccessActivity;
import com.dalvafen.device.pojo.DeviceSetupInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ResetDeviceActivityTest extends DeviceAddTestBase {

    @Test
    public void afterTheResetTheSearchFindsTheCamerasHotspotAndTheResetScreenAnswersOk() throws Exception {
        ResetDeviceActivity reset = Robolectric.buildActivity(ResetDeviceActivity.class,
                new Intent().putExtra(ResetDeviceActivity.BUNDLE_DEVICE_SETUP_INFO, new DeviceSetupInfo())).setup().get();
        tap(reset.findViewById(R.id.reset_prepare_tv));

        // The request is captured before moving on because its intent is needed later to hand the
        // search result back through receiveResult.
        ShadowActivity.IntentForResult request = shadowOf(reset).getNextStartedActivityForResult();
        SearchGuidedActivity search = next(SearchGuidedActivity.class);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Makes a connected Wi-Fi connection the active network, alongside the hotspot SSID set on
        // the Wi-Fi manager below.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("IPC1000000001");
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        // Changing shadow network state sends no broadcast by itself, so the connectivity change
        // is sent by hand to make the search screen look again.
        search.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        nextIntent(AddQrPairDeviceSuccessActivity.class);
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());

        // Passes the search screen's own result code rather than a constant, so the final check
        // depends on what the search actually returned.
        shadowOf(reset).receiveResult(request.intent, shadowOf(search).getResultCode(), null);
        assertTrue(reset.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());
    }
}
