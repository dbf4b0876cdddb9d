/*
 * Checks the motion alarm tone screen. The tone switch is turned on, the custom tone is chosen and
 * the screen is left; on reopening, the switch is checked and only the custom row's tick shows.
 * The open helper waits for the list to have rows, and rows are found by their title text through
 * the shared row lookup of SingleSettingActivityV2Test.
 */
package com.bravora.modulemain.activity.setting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.stub.camera.SimulatedCameras;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The camera's motion alarm tone. No screen opens it: it is opened by its route with the camera's
 * uid, as the settings screens open theirs.
 */
public class AlarmVoiceCustomActivityTest extends HomeTestBase {

    private static AlarmVoiceCustomActivity open(MainActivity main) throws Exception {
        Router.build("com.bravora.modulemain.activity.setting.AlarmVoiceCustomActivity")
                .with("uid_key", SimulatedCameras.FRONT_DOOR_ID).go(main);
        AlarmVoiceCustomActivity screen = startedActivity(AlarmVoiceCustomActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // The list fills after the screen starts, so rows can't be looked up until the adapter
        // exists and holds items.
        settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return screen;
    }

    private static View row(AlarmVoiceCustomActivity screen, int title) {
        return SingleSettingActivityV2Test.row(screen.findViewById(R.id.recycler_view), screen.getString(title));
    }

    @Test
    public void customToneTurnedOnReadsBackFromTheCamera() throws Exception {
        sServer.devices().seedAccount("tone@example.com");
        MainActivity main = logInToHome("tone@example.com");
        awaitDevices(main, "Front door", online(), "Warehouse NVR", online(),
                "Garage", wrongPassword(), "Back yard", offline());

        AlarmVoiceCustomActivity screen = open(main);
        CheckBox ring = row(screen, SrcStringManager.SRC_devSetting_motion_tips).findViewById(R.id.item_switch_cb);
        assertFalse(ring.isChecked());
        // performClick toggles the box directly; it starts unchecked, so one click turns it on.
        ring.performClick();
        tap(row(screen, SrcStringManager.SRC_deviceSetting_tone_Settings_Custom));
        tap(screen.findViewById(R.id.common_back_fl));
        settle(screen::isFinishing);

        // A fresh screen reads the values back from the camera, not from the first screen's state.
        AlarmVoiceCustomActivity again = open(main);
        assertTrue(((CheckBox) row(again, SrcStringManager.SRC_devSetting_motion_tips).findViewById(R.id.item_switch_cb)).isChecked());
        assertTrue(row(again, SrcStringManager.SRC_deviceSetting_tone_Settings_Custom)
                .findViewById(R.id.item_success_iv).getVisibility() == View.VISIBLE);
        // The default tone row loses its tick once custom is chosen.
        assertFalse(row(again, SrcStringManager.SRC_deviceSetting_tone_Settings_default)
                .findViewById(R.id.item_success_iv).getVisibility() == View.VISIBLE);
    }
}
