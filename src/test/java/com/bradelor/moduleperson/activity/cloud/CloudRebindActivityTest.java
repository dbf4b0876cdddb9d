/*
 * Checks that an idle year service can be bound to a chosen channel of the multi-channel NVR from
 * its rebind page. Rebind stays disabled until a channel row is tapped; after confirming, the stub
 * server must hold one service bound to the NVR's channel 1.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.activity.MainActivity;
import com.chenenyu.router.Router;
import com.google.gson.JsonObject;
import com.stub.apiserver.CloudStore;
import com.stub.camera.SimulatedCameras;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CloudRebindActivityTest extends HomeTestBase {

    @Test
    public void anIdleServiceMovesToTheChosenChannelOfTheDevice() throws Exception {
        String user = "rebind@example.com";
        sServer.devices().seedAccount(user);
        // An idle year service is the only service; nothing is bound to it yet.
        sServer.cloud().addIdleService(user, CloudStore.GOODS_YEAR);
        MainActivity main = logInToHome(user);
        awaitDevices(main, "Front door", online(), "Warehouse NVR", online(),
                "Garage", wrongPassword(), "Back yard", offline());
        Router.build("com.bradelor.moduleperson.activity.cloud.CloudRebindActivityV2").with("uid_key", SimulatedCameras.NVR_ID).go(main);
        CloudRebindActivityV2 rebind = startedActivity(CloudRebindActivityV2.class);
        RecyclerView channels = rebind.findViewById(R.id.cloud_recyclerview);
        // More than one row means the NVR's channels have loaded, so row 1 exists to be chosen.
        settle(() -> channels.getAdapter().getItemCount() > 1);
        assertFalse(rebind.findViewById(R.id.rebind_btn).isEnabled());

        // Tapping channel 1 is what enables rebind.
        tap(row(channels, 1).findViewById(R.id.goods_msg_ll));
        assertTrue(rebind.findViewById(R.id.rebind_btn).isEnabled());
        // A later tap on row 0 leaves the choice on channel 1, as the channel check below shows;
        // row 0's ceil text is drawn in src_text_c3.
        tap(row(channels, 0).findViewById(R.id.goods_msg_ll));
        assertEquals(rebind.getResources().getColor(R.color.src_text_c3),
                ((TextView) row(channels, 0).findViewById(R.id.ceil_tv)).getCurrentTextColor());
        tap(rebind.findViewById(R.id.rebind_btn));
        settle(rebind::isFinishing);

        // Rebinding moves the one existing service rather than adding another, so the count stays
        // at one.
        List<JsonObject> services = sServer.cloud().services(user);
        assertEquals(1, services.size());
        JsonObject bind = services.get(0).getAsJsonObject("bind_status");
        assertEquals(SimulatedCameras.NVR_ID, bind.get("eseeid").getAsString());
        assertEquals(1, bind.get("channel").getAsInt());
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
