/*
 * Opens a camera's advanced settings from its settings list and checks two of its panes against
 * the simulated cameras: the device information fragment and the privacy mask pane. texts flattens
 * a view tree into the strings it shows, openAdvanced waits until the advanced list has rows, and
 * privacyPane opens the mask pane by its row. The privacy test adds a zone and closes both the
 * advanced screen and the settings list. It then opens all of them anew to read the zone count
 * back.
 */
package com.bravora.modulemain.activity.setting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulemain.activity.ipad.DeviceAdvancedSettingActivity;
import com.bravora.modulemain.activity.ipad.DeviceInfoFragment;
import com.bravora.modulesrc.SrcStringManager;
import com.stub.camera.SimulatedCameras;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The advanced settings of a camera, opened from its settings list's advanced row.
 */
public class DeviceAdvancedSettingActivityTest extends HomeTestBase {

    /**
     * Walks depth first with children in layout order: any TextView, buttons included, adds its
     * text, and a view that is neither a TextView nor a ViewGroup adds nothing.
     */
    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        if (root instanceof TextView) {
            texts.add(((TextView) root).getText().toString());
        } else if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                texts.addAll(texts(((android.view.ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Opens the advanced settings from the settings list's advanced row, its rows loaded. */
    private static DeviceAdvancedSettingActivity openAdvanced(SingleSettingActivityV2 settings) throws Exception {
        RecyclerView list = settings.findViewById(R.id.recycler_view);
        tap(SingleSettingActivityV2Test.row(list, settings.getString(SrcStringManager.SRC_devicesetting_advanced_settings)));
        DeviceAdvancedSettingActivity advanced = startedActivity(DeviceAdvancedSettingActivity.class);
        RecyclerView rows = advanced.findViewById(R.id.recycler_view);
        // Waits for at least one row so callers can look rows up by title straight away.
        settle(() -> rows.getAdapter().getItemCount() > 0);
        return advanced;
    }

    /** The privacy pane, opened with its row. */
    private static View privacyPane(DeviceAdvancedSettingActivity advanced) {
        tap(SingleSettingActivityV2Test.row(advanced.findViewById(R.id.recycler_view), advanced.getString(SrcStringManager.SRC_devicesetting_privacy_set)));
        // The pane's view is read from the fragment held in privacy_mask_fragment once the row tap
        // has shown it.
        return advanced.getSupportFragmentManager().findFragmentById(R.id.privacy_mask_fragment).getView();
    }

    private static int zones(View pane) {
        // Each item in the pane's adapter is one privacy zone.
        return ((RecyclerView) pane.findViewById(R.id.privacy_mask_rv)).getAdapter().getItemCount();
    }

    @Test
    public void advancedRowOpensItWithTheCamerasInformation() throws Exception {
        sServer.devices().seedAccount("advanced@example.com");
        MainActivity main = logInToHome("advanced@example.com");
        awaitDevices(main, "Front door", online(), "Warehouse NVR", online(),
                "Garage", wrongPassword(), "Back yard", offline());

        DeviceAdvancedSettingActivity advanced = openAdvanced(SingleSettingActivityV2Test.openSettings(main, "Front door"));
        RecyclerView rows = advanced.findViewById(R.id.recycler_view);
        SingleSettingActivityV2Test.row(rows, advanced.getString(SrcStringManager.SRC_device_information));

        DeviceInfoFragment info = (DeviceInfoFragment) advanced.getSupportFragmentManager().findFragmentById(R.id.device_info_fragemnt);
        // Waits until the fragment is shown and the simulated camera's firmware version is among
        // its texts; only then is the camera id looked for in the same view.
        settle(() -> !info.isHidden() && texts(info.getView()).contains(SimulatedCameras.IPC_FW_VERSION));
        assertTrue(texts(info.getView()).contains(SimulatedCameras.FRONT_DOOR_ID));

        tap(SingleSettingActivityV2Test.row(rows, advanced.getString(SrcStringManager.SRC_deviceSetting_Equipment_WIFI)));
        // The Wi-Fi row hands the camera to its screen in the "uid_key" extra.
        assertEquals(SimulatedCameras.FRONT_DOOR_ID, startedActivity(DeviceWifiInfoActivity.class).getIntent().getStringExtra("uid_key"));
    }

    @Test
    public void privacyPaneAddsAZoneThatTheCameraKeeps() throws Exception {
        sServer.devices().seedAccount("advmask@example.com");
        MainActivity main = logInToHome("advmask@example.com");
        awaitDevices(main, "Front door", online(), "Warehouse NVR", online(),
                "Garage", wrongPassword(), "Back yard", offline());

        SingleSettingActivityV2 settings = SingleSettingActivityV2Test.openSettings(main, "Front door");
        DeviceAdvancedSettingActivity advanced = openAdvanced(settings);
        View pane = privacyPane(advanced);
        View add = pane.findViewById(R.id.privacy_mask_bottom_add_ll);
        // "New zone" takes once the pane's video plays, so it is tapped until it does
        settle(() -> {
            if (add.getVisibility() == View.VISIBLE) {
                tap(add);
            }
            return add.getVisibility() == View.GONE;
        });
        settle(() -> zones(pane) == 1);
        // common_right_tv closes the advanced screen at once, as the next assertion checks, before
        // the settings list is touched.
        tap(pane.findViewById(R.id.common_right_tv));
        assertTrue(advanced.isFinishing());
        // The settings list is then closed through its title button, and the test waits until it
        // has finished.
        tap(settings.findViewById(R.id.common_title_right2_fl));
        settle(settings::isFinishing);

        // New settings, advanced and pane instances are opened, so the zone counted here is loaded
        // anew rather than left over from the screens just closed.
        View again = privacyPane(openAdvanced(SingleSettingActivityV2Test.openSettings(main, "Front door")));
        settle(() -> zones(again) == 1);
    }
}
