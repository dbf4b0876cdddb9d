/*
 * Drives the cloud storage promotion screen under Robolectric with an empty setup info extra. The
 * back key must be swallowed without closing the screen. Choosing to use the device without cloud
 * storage must open the home screen and finish the promotion.
 */
package com.dalvafen.device.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.bravora.modulemain.activity.MainActivity;
import com.dalvafen.device.DeviceAddTestBase;
import com.dalvafen.device.R;
import com.dalvafen.device.pojo.DeviceSetupInfo;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CloudPromotionActivityTest extends DeviceAddTestBase {

    @Test
    public void usingTheDeviceWithoutCloudStorageGoesHomeAndTheBackKeyStays() throws Exception {
        CloudPromotionActivity promotion = Robolectric.buildActivity(CloudPromotionActivity.class,
                new Intent().putExtra(CloudPromotionActivity.INTENT_SETUP_INFO, new DeviceSetupInfo())).setup().get();
        // onKeyDown returning true means the key was consumed, and the isFinishing check that
        // follows shows that consuming it did not close the screen.
        assertTrue(promotion.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(promotion.isFinishing());

        tap(promotion.findViewById(R.id.use_tv));
        // Lets work posted to the main looper in the next 500 ms run before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent home = nextIntent(MainActivity.class);
        // The extras must be from set to 1 and result set to true. The 0 and false passed here are
        // only the defaults for an absent extra, so a missing extra fails the check.
        assertEquals(1, home.getIntExtra("from", 0));
        assertTrue(home.getBooleanExtra("result", false));
        assertTrue(promotion.isFinishing());
    }
}
