/*
 * Tests the Front door camera's privacy mask screen. Each test adds, recolours or clears mask
 * areas, closes the screen with its back button, and reopens it through the router to check what
 * the camera kept. Both tests use open(), which routes with the camera's id under "uid_key", takes
 * the started activity and waits until the latest dialog stops showing. areas() counts the mask
 * list's adapter items. Each test seeds its own account and waits for the four devices in their
 * given states before opening the screen.
 */
package com.bravora.modulemain.activity.setting;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.stub.camera.SimulatedCameras;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/**
 * The privacy mask screen of a camera, opened by its route with the device's uid as the settings
 * list opens it.
 */
public class PrivacyMaskActivityTest extends HomeTestBase {

    /**
     * Both the first open and every reopen go through this same route, so each read-back starts
     * from a new activity instance rather than the old screen's state.
     */
    private static PrivacyMaskActivity open(MainActivity main) throws Exception {
        Router.build("com.bravora.modulemain.activity.setting.PrivacyMaskActivity")
                .with("uid_key", SimulatedCameras.FRONT_DOOR_ID).go(main);
        PrivacyMaskActivity screen = startedActivity(PrivacyMaskActivity.class);
        // Waiting until the latest dialog is no longer showing keeps areas() from counting the
        // adapter before the screen has finished the work that dialog covers.
        settle(() -> !ShadowDialog.getLatestDialog().isShowing());
        return screen;
    }

    /**
     * Counts adapter items rather than laid-out children, so the list does not need to be measured
     * first and off-screen areas still count.
     */
    private static int areas(PrivacyMaskActivity screen) {
        return ((RecyclerView) screen.findViewById(R.id.privacy_mask_rv)).getAdapter().getItemCount();
    }

    @Test
    public void areasAddedAreSavedAndReadBackFromTheCamera() throws Exception {
        sServer.devices().seedAccount("mask@example.com");
        MainActivity main = logInToHome("mask@example.com");
        awaitDevices(main, "Front door", online(), "Warehouse NVR", online(),
                "Garage", wrongPassword(), "Back yard", offline());

        PrivacyMaskActivity screen = open(main);
        assertEquals(0, areas(screen));
        tap(screen.findViewById(R.id.privacy_add_tv));
        tap(screen.findViewById(R.id.add_privacy_mask_tv));
        // One privacy_add_tv tap followed by one add_privacy_mask_tv tap is expected to give two
        // areas. The second test relies on the same start when it counts toward its limit.
        assertEquals(2, areas(screen));
        tap(screen.findViewById(R.id.privacy_mask_color_three_iv));
        tap(screen.findViewById(R.id.common_title_back_fl));
        // Back both saves and finishes; reopening before isFinishing holds could read the camera
        // before the save has gone out.
        settle(screen::isFinishing);

        PrivacyMaskActivity again = open(main);
        assertEquals(2, areas(again));
        // The colour-three background being visible on the reopened screen shows the chosen colour
        // was saved along with the two areas.
        assertEquals(View.VISIBLE, again.findViewById(R.id.privacy_mask_color_three_bg_iv).getVisibility());
    }

    @Test
    public void aFifthAreaIsRefusedAndClearingSavesNone() throws Exception {
        sServer.devices().seedAccount("mask5@example.com");
        MainActivity main = logInToHome("mask5@example.com");
        awaitDevices(main, "Front door", online(), "Warehouse NVR", online(),
                "Garage", wrongPassword(), "Back yard", offline());

        PrivacyMaskActivity screen = open(main);
        tap(screen.findViewById(R.id.privacy_add_tv));
        // Going by the first test, two areas after one add, four adds would make five, so the test
        // expects the fourth add to be refused, four to remain, and the upper-limit toast to be
        // the latest.
        for (int i = 0; i < 4; i++) {
            tap(screen.findViewById(R.id.add_privacy_mask_tv));
        }
        assertEquals(4, areas(screen));
        assertEquals(screen.getString(SrcStringManager.SRC_devicesetting_privacy_area_Upper_limit),
                ShadowToast.getTextOfLatestToast());
        tap(screen.findViewById(R.id.common_title_back_fl));
        settle(screen::isFinishing);

        PrivacyMaskActivity again = open(main);
        assertEquals(4, areas(again));
        // Clearing empties the list and brings back the bottom add bar. Back then saves the empty
        // list, which the final reopen reads as zero.
        tap(again.findViewById(R.id.clear_privacy_mask_tv));
        assertEquals(View.VISIBLE, again.findViewById(R.id.privacy_mask_bottom_add_ll).getVisibility());
        tap(again.findViewById(R.id.common_title_back_fl));
        settle(again::isFinishing);

        assertEquals(0, areas(open(main)));
    }
}
