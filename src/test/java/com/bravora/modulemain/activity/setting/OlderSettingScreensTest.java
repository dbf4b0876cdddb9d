/*
 * Opens the older settings screens directly for a seeded device, after the same login and
 * four-device wait as the newer tests. The camera and NVR lists and the NVR's advanced screen are
 * opened by route with the device's uid. Each of these three waits for its list to fill, finds one
 * known row by label, and checks that the title's back button finishes the screen. The oldest
 * camera screen is started with an explicit Intent instead, and its reset button must bring up a
 * showing AlertDialog.
 */
package com.bravora.modulemain.activity.setting;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.stub.camera.SimulatedCameras;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The older settings screens, opened by their routes for a device.
 */
public class OlderSettingScreensTest extends HomeTestBase {

    /**
     * Seeds the account, logs in, and waits until the home list shows all four devices in their
     * seeded states.
     */
    private static MainActivity home(String user) throws Exception {
        sServer.devices().seedAccount(user);
        MainActivity main = logInToHome(user);
        awaitDevices(main, "Front door", online(), "Warehouse NVR", online(),
                "Garage", wrongPassword(), "Back yard", offline());
        return main;
    }

    @Test
    public void cameraSettingsListShowsTheCamerasSettings() throws Exception {
        MainActivity main = home("oldsingle@example.com");
        // The camera's screen gets the front door camera's uid, as the NVR screens get the NVR's.
        Router.build("com.bravora.modulemain.activity.setting.SingleSettingActivity")
                .with("uid_key", SimulatedCameras.FRONT_DOOR_ID).go(main);
        SingleSettingActivity settings = startedActivity(SingleSettingActivity.class);
        RecyclerView list = settings.findViewById(R.id.recycler_view);
        settle(() -> list.getAdapter().getItemCount() > 0);

        // Both the camera and NVR lists use the same generic device-settings title.
        assertEquals(settings.getString(SrcStringManager.SRC_device_setting),
                ((TextView) settings.findViewById(R.id.common_title_tv)).getText().toString());
        SingleSettingActivityV2Test.row(list, settings.getString(SrcStringManager.SRC_prompt_sounds));
        tap(settings.findViewById(R.id.common_title_back_fl));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void nvrSettingsListShowsItsChannels() throws Exception {
        MainActivity main = home("oldnvr@example.com");
        Router.build("com.bravora.modulemain.activity.setting.GateWaySettingActivity")
                .with("uid_key", SimulatedCameras.NVR_ID).go(main);
        GateWaySettingActivity settings = startedActivity(GateWaySettingActivity.class);
        RecyclerView list = settings.findViewById(R.id.recycler_view);
        settle(() -> list.getAdapter().getItemCount() > 0);

        assertEquals(settings.getString(SrcStringManager.SRC_device_setting),
                ((TextView) settings.findViewById(R.id.common_title_tv)).getText().toString());
        // The NVR's list shows its channels by name, so "CH2" proves channel rows were built.
        SingleSettingActivityV2Test.row(list, "CH2");
        tap(settings.findViewById(R.id.common_title_back_fl));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void nvrAdvancedSettingsShowTheTimeRows() throws Exception {
        MainActivity main = home("oldadv@example.com");
        Router.build("com.bravora.modulemain.activity.setting.GatewayAdvancedSetting")
                .with("uid_key", SimulatedCameras.NVR_ID).with("act_type", 3).go(main);
        GatewayAdvancedSetting advanced = startedActivity(GatewayAdvancedSetting.class);
        RecyclerView list = advanced.findViewById(R.id.recycler_view);
        settle(() -> list.getAdapter().getItemCount() > 0);

        // The time-selection row is looked up by its localized label.
        SingleSettingActivityV2Test.row(list, advanced.getString(SrcStringManager.SRC_setting_select_time));
        tap(advanced.findViewById(R.id.common_title_back_fl));
        assertTrue(advanced.isFinishing());
    }

    @Test
    public void oldestCameraListAsksBeforeRestartingTheCamera() throws Exception {
        MainActivity main = home("olddev@example.com");
        // Started with an explicit Intent to the class, not a route, carrying the same "uid_key"
        // extra.
        main.startActivity(new Intent(main, DeviceSettingActivity.class).putExtra("uid_key", SimulatedCameras.FRONT_DOOR_ID));
        DeviceSettingActivity settings = startedActivity(DeviceSettingActivity.class);
        RecyclerView list = settings.findViewById(R.id.recycler_view);
        settle(() -> list.getAdapter().getItemCount() > 0);

        SingleSettingActivityV2Test.row(list, settings.getString(SrcStringManager.SRC_prompt_sounds));
        tap(settings.findViewById(R.id.reset_device_tv));
        // The dialog has to be both the AlertDialog type and showing, not just created.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
