/*
 * With no active network, retrying from the SmartLink failure screen is expected to open
 * AboutSmartLinkActivity. That screen's Wi-Fi settings link must then start the system Wi-Fi
 * settings intent.
 */
package com.dalvafen.device.activity.smartlink;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;

import com.dalvafen.device.DeviceAddTestBase;
import com.dalvafen.device.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AboutSmartLinkActivityTest extends DeviceAddTestBase {

    @Test
    public void retryingWithoutWifiExplainsSmartLinkAndOffersTheWifiSettings() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network stands for the phone having no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        SmartLinkConnectFailedActivity failed = Robolectric.buildActivity(SmartLinkConnectFailedActivity.class,
                new Intent().putExtra("wifi_ssid", "HomeNet").putExtra("wifi_password", "wifi-pass")).setup().get();
        tap(failed.findViewById(R.id.common_title_right_tv));

        AboutSmartLinkActivity about = next(AboutSmartLinkActivity.class);
        tap(about.findViewById(R.id.wifi_setting_tv));
        // Only the action of the started intent is checked.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }
}
