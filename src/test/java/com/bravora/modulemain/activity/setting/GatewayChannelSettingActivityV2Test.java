package com.bravora.modulemain.activity.setting;

import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulemain.activity.ipad.IpadGateWayChannelSettingActivity;
import com.bravora.modulesrc.SrcStringManager;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The settings of one channel of an NVR, opened from the NVR's settings list.
 */
public class GatewayChannelSettingActivityV2Test extends HomeTestBase {

    private static IpadGateWayChannelSettingActivity openChannel(MainActivity main) throws Exception {
        tap(card(main, "Warehouse NVR").findViewById(R.id.item_function_4_fl));
        GatewaySettingActivityV2 nvr = startedActivity(GatewaySettingActivityV2.class);
        RecyclerView list = nvr.findViewById(R.id.recycler_view);
        settle(() -> list.getAdapter().getItemCount() > 0);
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
        assertEquals("CH2", ((TextView) channel.findViewById(R.id.common_title_tv)).getText().toString());
        String record = channel.getString(SrcStringManager.SRC_record);
        CheckBox recording = SingleSettingActivityV2Test.row(channel.findViewById(R.id.recycler_view), record)
                .findViewById(R.id.item_switch_cb);
        assertTrue(recording.isChecked());
        recording.performClick();
        tap(channel.findViewById(R.id.common_title_right2_fl));
        settle(channel::isFinishing);

        IpadGateWayChannelSettingActivity again = openChannel(main);
        assertFalse(((CheckBox) SingleSettingActivityV2Test.row(again.findViewById(R.id.recycler_view), record)
                .findViewById(R.id.item_switch_cb)).isChecked());
    }
}
