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

    @Test
    public void advancedRowOpensItWithTheCamerasInformation() throws Exception {
        sServer.devices().seedAccount("advanced@example.com");
        MainActivity main = logInToHome("advanced@example.com");
        awaitDevices(main, "Front door", online(), "Warehouse NVR", online(),
                "Garage", wrongPassword(), "Back yard", offline());

        SingleSettingActivityV2 settings = SingleSettingActivityV2Test.openSettings(main, "Front door");
        RecyclerView list = settings.findViewById(R.id.recycler_view);
        tap(SingleSettingActivityV2Test.row(list, settings.getString(SrcStringManager.SRC_devicesetting_advanced_settings)));
        DeviceAdvancedSettingActivity advanced = startedActivity(DeviceAdvancedSettingActivity.class);
        RecyclerView rows = advanced.findViewById(R.id.recycler_view);
        settle(() -> rows.getAdapter().getItemCount() > 0);
        SingleSettingActivityV2Test.row(rows, advanced.getString(SrcStringManager.SRC_device_information));

        DeviceInfoFragment info = (DeviceInfoFragment) advanced.getSupportFragmentManager().findFragmentById(R.id.device_info_fragemnt);
        settle(() -> !info.isHidden() && texts(info.getView()).contains(SimulatedCameras.IPC_FW_VERSION));
        assertTrue(texts(info.getView()).contains(SimulatedCameras.FRONT_DOOR_ID));
    }
}
