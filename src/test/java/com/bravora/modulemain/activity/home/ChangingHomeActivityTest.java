/*
 * Checks the title bar's home toggle. Each tap asks for confirmation, then opens a short-lived
 * screen whose text names the new side while HabitCache flips between side 1 and side 2. That
 * screen closes itself once two seconds of main-looper time have passed.
 */
package com.bravora.modulemain.activity.home;

import android.os.Looper;
import android.widget.TextView;

import com.bravora.commonutils.cache.HabitCache;
import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChangingHomeActivityTest extends HomeTestBase {

    @Test
    public void theHomeButtonSwitchesToAwayAndBack() throws Exception {
        sServer.devices().addDevice("side@example.com", "1000000130", "pass0130", 1);
        MainActivity main = logInToHome("side@example.com");
        awaitDevices(main, "IPC1000000130", online());
        // the user is at home
        HabitCache.setHomeSide(1);

        // Starting from side 1 makes the first switch go out, so the screen is expected to show
        // the away text and store side 2.
        tap(main.findViewById(R.id.common_title_home_fl));
        tap(ShadowDialog.getLatestDialog().findViewById(com.bravora.commonutils.R.id.dialog_confirm_btn));
        ChangingHomeActivity changing = startedActivity(ChangingHomeActivity.class);
        assertEquals(changing.getString(R.string.main_home_side_out),
                ((TextView) changing.findViewById(R.id.changing_home_tv)).getText().toString());
        assertEquals(2, HabitCache.getHomeSide());
        // Robolectric's paused main looper runs no delayed work on its own. Advancing it two
        // seconds lets the screen's pending close run, after which the screen must be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(changing.isFinishing());

        // the prompt was confirmed once; the next switch asks again and goes back home
        tap(main.findViewById(R.id.common_title_home_fl));
        tap(ShadowDialog.getLatestDialog().findViewById(com.bravora.commonutils.R.id.dialog_confirm_btn));
        changing = startedActivity(ChangingHomeActivity.class);
        assertEquals(changing.getString(R.string.main_home_side_in),
                ((TextView) changing.findViewById(R.id.changing_home_tv)).getText().toString());
        assertEquals(1, HabitCache.getHomeSide());
    }
}
