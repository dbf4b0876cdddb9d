/*
 * Checks that a cloud service bound to an offline device can be moved to an online one. The
 * account gets an idle month service, which a direct server call binds to the offline camera. The
 * rebind page for the front door then lists that offline device, and confirming moves the
 * service's binding to the front door's channel 0.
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class CloudOfflineRebindActivityTest extends HomeTestBase {

    @Test
    public void theServiceOfAnOfflineDeviceMovesToThisDevice() throws Exception {
        String user = "offline-rebind@example.com";
        sServer.devices().seedAccount(user);
        // The service starts idle, and the call to "/cloud/operate" below binds it to the offline
        // camera on channel list "[0]" before the page opens, so the page finds a device to take
        // the service from.
        sServer.cloud().addIdleService(user, CloudStore.GOODS_MONTH);
        MainActivity main = logInToHome(user);
        awaitDevices(main, "Front door", online(), "Warehouse NVR", online(),
                "Garage", wrongPassword(), "Back yard", offline());
        JsonObject bind = new JsonObject();
        bind.addProperty("access_token", serverToken(user));
        bind.addProperty("eseeid", SimulatedCameras.OFFLINE_ID);
        bind.addProperty("channel_list", "[0]");
        bind.addProperty("bind", true);
        serverCall("/cloud/operate", bind);

        Router.build("com.bradelor.moduleperson.activity.cloud.CloudOfflineRebindActivityV2").with("uid_key", SimulatedCameras.FRONT_DOOR_ID).go(main);
        CloudOfflineRebindActivityV2 rebind = startedActivity(CloudOfflineRebindActivityV2.class);
        RecyclerView devices = rebind.findViewById(R.id.cloud_offline_service_rv);
        // Only the offline "Back yard" device is offered, since it is the one holding a service.
        settle(() -> devices.getAdapter().getItemCount() == 1);
        assertEquals("Back yard", ((TextView) row(devices, 0).findViewById(R.id.cloud_device_name_tv)).getText().toString());
        // Rebind stays disabled until a device row is chosen.
        assertFalse(rebind.findViewById(R.id.rebind_btn).isEnabled());
        tap(row(devices, 0));
        tap(rebind.findViewById(R.id.rebind_btn));
        // A successful rebind finishes the page, which is the signal that the server has been
        // updated.
        settle(rebind::isFinishing);

        // The account's first service now shows the front door, channel 0, in its "bind_status".
        JsonObject moved = sServer.cloud().services(user).get(0).getAsJsonObject("bind_status");
        assertEquals(SimulatedCameras.FRONT_DOOR_ID, moved.get("eseeid").getAsString());
        assertEquals(0, moved.get("channel").getAsInt());
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
