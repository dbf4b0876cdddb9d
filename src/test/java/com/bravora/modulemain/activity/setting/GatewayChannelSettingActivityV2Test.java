/*
 * Covers one NVR channel's settings screen, reached from the home card's fourth function button
 * via the NVR's settings list and its "CH2" row. openChannel waits for each list to fill before
 * tapping on, because both load after the screen starts. One test turns channel recording off,
 * saves with the title's right button, and reopens the channel to see the change read back. The
 * other renames the channel in its device-information fragment and checks the new name in the
 * NVR's settings list and in the server's device list. Rows are found by label with
 * SingleSettingActivityV2Test.row.
 */
package com.bravora.modulemain.activity.setting;

import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulemain.activity.ipad.IpadGateWayChannelSettingActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The settings of one channel of an NVR, opened from the NVR's settings list.
 */
public class GatewayChannelSettingActivityV2Test extends HomeTestBase {

    /**
     * The returned activity has a filled list, so callers can look up rows at once.
     */
    private static IpadGateWayChannelSettingActivity openChannel(MainActivity main) throws Exception {
        tap(card(main, "Warehouse NVR").findViewById(R.id.item_function_4_fl));
        GatewaySettingActivityV2 nvr = startedActivity(GatewaySettingActivityV2.class);
        RecyclerView list = nvr.findViewById(R.id.recycler_view);
        settle(() -> list.getAdapter().getItemCount() > 0);
        // Channel rows are labelled by channel name, and the second channel is "CH2".
        tap(SingleSettingActivityV2Test.row(list, "CH2"));
        IpadGateWayChannelSettingActivity channel = startedActivity(IpadGateWayChannelSettingActivity.class);
        RecyclerView channelList = channel.findViewById(R.id.recycler_view);
        settle(() -> channelList.getAdapter().getItemCount() > 0);
        return channel;
    }

    @Test
    public void channelRecordingTurnedOffReadsBackFromTheNvr() throws Exception {
        sServer.devices().seedAccount("channel@example.com");
        MainActivity main = logInToHome("channel@example.com");
        awaitDevices(main, "Front door", online(), "Warehouse NVR", online(),
                "Garage", wrongPassword(), "Back yard", offline());

        IpadGateWayChannelSettingActivity channel = openChannel(main);
        // The channel screen's title is the channel's name.
        assertEquals("CH2", ((TextView) channel.findViewById(R.id.common_title_tv)).getText().toString());
        String record = channel.getString(SrcStringManager.SRC_record);
        // The recording switch is found through its row's localized label, not by position.
        CheckBox recording = SingleSettingActivityV2Test.row(channel.findViewById(R.id.recycler_view), record)
                .findViewById(R.id.item_switch_cb);
        assertTrue(recording.isChecked());
        recording.performClick();
        // The title's right button saves, and the screen finishing marks that saving has ended.
        tap(channel.findViewById(R.id.common_title_right2_fl));
        settle(channel::isFinishing);

        // A fresh screen loads the settings again, so an unchecked switch shows the NVR kept the
        // change.
        IpadGateWayChannelSettingActivity again = openChannel(main);
        assertFalse(((CheckBox) SingleSettingActivityV2Test.row(again.findViewById(R.id.recycler_view), record)
                .findViewById(R.id.item_switch_cb)).isChecked());
    }

    @Test
    public void channelRenamedInItsInformationIsSavedOnTheServer() throws Exception {
        sServer.devices().seedAccount("rename@example.com");
        MainActivity main = logInToHome("rename@example.com");
        awaitDevices(main, "Front door", online(), "Warehouse NVR", online(),
                "Garage", wrongPassword(), "Back yard", offline());

        IpadGateWayChannelSettingActivity channel = openChannel(main);
        // The device-information row brings up a fragment inside the same activity, and its list
        // is read from that fragment's view.
        tap(SingleSettingActivityV2Test.row(channel.findViewById(R.id.recycler_view),
                channel.getString(SrcStringManager.SRC_device_information)));
        RecyclerView info = channel.getSupportFragmentManager().findFragmentById(R.id.device_info_fragemnt)
                .getView().findViewById(R.id.recycler_view);
        settle(() -> info.getAdapter().getItemCount() > 0);
        EditText name = SingleSettingActivityV2Test.row(info, channel.getString(SrcStringManager.SRC_device_nick_designation))
                .findViewById(R.id.item_content_et);
        // The name field starts with the channel's current name, "CH2".
        assertEquals("CH2", name.getText().toString());
        name.setText("Porch");
        // The same title button saves the fragment's edit and closes the screen.
        tap(channel.findViewById(R.id.common_title_right2_fl));
        settle(channel::isFinishing);

        // the NVR's settings list, opened again, shows the channel's new name
        tap(card(main, "Warehouse NVR").findViewById(R.id.item_function_4_fl));
        RecyclerView channels = startedActivity(GatewaySettingActivityV2.class).findViewById(R.id.recycler_view);
        settle(() -> channels.getAdapter().getItemCount() > 0);
        // Only the lookup matters here; the row it returns is unused.
        SingleSettingActivityV2Test.row(channels, "Porch");

        // Asks the server's device list directly with the account's token, with details on, so
        // camera lists are included.
        JsonObject request = new JsonObject();
        request.addProperty("access_token", serverToken("rename@example.com"));
        request.addProperty("detail", true);
        String named = null;
        for (JsonElement device : serverCall("/device/getDeviceListV3", request).getAsJsonObject().getAsJsonArray("list")) {
            if ("Warehouse NVR".equals(device.getAsJsonObject().get("nickname").getAsString())) {
                // cameralist index 1 is the second channel, the one renamed. If no device has the
                // NVR's nickname, named stays null and the assert fails.
                named = device.getAsJsonObject().getAsJsonArray("cameralist").get(1).getAsJsonObject().get("name").getAsString();
            }
        }
        assertEquals("Porch", named);
    }
}
