/*
 * Drives the NVR's firmware upgrade screen end to end against the simulated cameras and server
 * held by the base class. Each test seeds an account, logs in, and waits until the home screen
 * shows the four seeded devices. It then opens the screen by its route with the NVR's uid, waits
 * for the eight-row list, and selects the NVR's row before pressing one-key upgrade. One test
 * follows two upgrades to completion. The other destroys the screen while the NVR's answer is
 * still held back, and records any uncaught exception.
 */
package com.bravora.modulemain.activity.setting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulemain.adapter.FirmwareUpdateRecyclerAdapter;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.stub.camera.CameraLibrary;
import com.stub.camera.SimulatedCameras;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;

/**
 * The firmware upgrade of an NVR, opened with the NVR's uid from a logged-in home screen.
 */
public class GateWayFirmwareUpgradeActivityTest extends HomeTestBase {

    /**
     * Measures and lays out the list at a fixed 480 by 1600 so its view holders exist. Without a
     * layout pass, findViewHolderForAdapterPosition returns null and reading itemView throws. A
     * position outside the laid-out height would fail the same way.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Home screen whose device list has settled into the four seeded devices in the given states.
     * It is used as the context that the upgrade route starts from.
     */
    private static MainActivity home(String account) throws Exception {
        sServer.devices().seedAccount(account);
        MainActivity main = logInToHome(account);
        awaitDevices(main, "Front door", online(), "Warehouse NVR", online(),
                "Garage", wrongPassword(), "Back yard", offline());
        return main;
    }

    @Test
    public void upgradeOfTheNvrRunsToUpdated() throws Exception {
        MainActivity main = home("upgrade@example.com");
        // The screen is reached by its route's class name, and its only extra is the NVR's uid
        // under "uid_key".
        Router.build("com.bravora.modulemain.activity.setting.GateWayFirmwareUpgradeActivity")
                .with("uid_key", SimulatedCameras.NVR_ID).go(main);
        GateWayFirmwareUpgradeActivity screen = startedActivity(GateWayFirmwareUpgradeActivity.class);
        final RecyclerView list = screen.findViewById(R.id.recycler_view);
        // the NVR, a gap, the NVR with its channels, its four cameras and the NVR again
        settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 8);
        // Row 0 is the NVR itself, so its title is the NVR's nickname.
        assertEquals("Warehouse NVR", ((TextView) row(list, 0).findViewById(R.id.item_title_tv)).getText().toString());

        // Choosing the row must come first, because one-key upgrade acts on the rows that are
        // chosen.
        tap(row(list, 0).findViewById(R.id.item_choose_iv));
        tap(screen.findViewById(R.id.one_key_upgrade_tv));

        final String updated = screen.getString(SrcStringManager.SRC_updated);
        // The row is fetched again on each pass, so a rebound view holder still gives its current
        // text.
        settle(() -> updated.equals(((TextView) row(list, 0).findViewById(R.id.item_content_tv)).getText().toString()));
        // The simulated NVR itself now reports the newest firmware, not just the row's text.
        assertEquals(SimulatedCameras.NVR_FW_NEWEST, SimulatedCameras.get(SimulatedCameras.NVR_ID).getFwVersion());
        // the NVR told half way, so the row showed 50 percent
        FirmwareUpdateRecyclerAdapter.ItemInfo nvr = ((FirmwareUpdateRecyclerAdapter) list.getAdapter()).getData().get(0);
        assertEquals(50, nvr.getProgress());

        // a second upgrade is followed to its end too
        // (the button takes it once the first upgrade's polling has ended)
        int upgrades = SimulatedCameras.get(SimulatedCameras.NVR_ID).getUpgradeCount();
        // Taps only while the count is unchanged, so a press refused during the first upgrade's
        // polling is retried. Once the simulated NVR counts a new upgrade, no more taps are sent.
        settle(() -> {
            if (SimulatedCameras.get(SimulatedCameras.NVR_ID).getUpgradeCount() == upgrades) {
                tap(screen.findViewById(R.id.one_key_upgrade_tv));
            }
            return SimulatedCameras.get(SimulatedCameras.NVR_ID).getUpgradeCount() > upgrades;
        });
        // Watches the same ItemInfo object taken from the adapter above, so it relies on the
        // adapter keeping that object for the second run.
        settle(() -> nvr.getItemState() == FirmwareUpdateRecyclerAdapter.ItemInfo.ItemState.Complete);
        // Exactly one more upgrade, so the retry loop never got two presses through.
        assertEquals(upgrades + 1, SimulatedCameras.get(SimulatedCameras.NVR_ID).getUpgradeCount());
    }

    @Test
    public void screenClosedBeforeTheNvrAnswersTheUpgradeLeavesNoCrash() throws Exception {
        // The home screen returned by home(...) serves only as the context for the route.
        Router.build("com.bravora.modulemain.activity.setting.GateWayFirmwareUpgradeActivity")
                .with("uid_key", SimulatedCameras.NVR_ID).go(home("closed@example.com"));
        // A controller, not just the activity, is needed so the test can drive pause, stop and
        // destroy itself.
        ActivityController<GateWayFirmwareUpgradeActivity> controller = startedController(GateWayFirmwareUpgradeActivity.class);
        GateWayFirmwareUpgradeActivity screen = controller.get();
        final RecyclerView list = screen.findViewById(R.id.recycler_view);
        settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 8);
        tap(row(list, 0).findViewById(R.id.item_choose_iv));
        int upgrades = SimulatedCameras.get(SimulatedCameras.NVR_ID).getUpgradeCount();
        // Copy-on-write, because the handler may add from background threads while the test thread
        // reads the list.
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Uncaught exceptions on any thread are collected instead of ending the run. The previous
        // handler is restored in finally, so later tests keep it.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            // the NVR answers only once the screen is gone
            synchronized (CameraLibrary.class) {
                tap(screen.findViewById(R.id.one_key_upgrade_tv));
                // Lifecycle steps run in Android's order while the lock is still held, so the
                // screen is destroyed before anything can answer.
                controller.pause().stop().destroy();
            }
            // After the lock is released, the simulated NVR takes the upgrade, which proves the
            // request was sent.
            settle(() -> SimulatedCameras.get(SimulatedCameras.NVR_ID).getUpgradeCount() > upgrades);
            // Gives callbacks that arrive late 300 ms to run and possibly throw into the handler.
            Thread.sleep(300);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        // Comparing against an empty list makes a failure print the crashes themselves.
        assertEquals(Collections.emptyList(), crashes);
    }
}
