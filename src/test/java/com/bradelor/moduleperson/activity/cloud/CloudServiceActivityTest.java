/*
 * Drives the cloud service screen against the simulated server. An account with one idle year-long
 * service first binds that service to the NVR's channel 1 through a direct /cloud/operate call.
 * The screen then opens on channel 0, where no service is listed and the renew button stays
 * hidden. Picking the second entry in the channel dialog switches to the bound channel, which
 * lists one service and shows renew. Tapping renew must start the store with the same device id
 * and channel 1.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.content.Intent;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CloudServiceActivityTest extends HomeTestBase {

    @Test
    public void theServicesOfTheChosenChannelAreShownAndRenewOpensTheStore() throws Exception {
        String user = "channel-service@example.com";
        sServer.devices().seedAccount(user);
        sServer.cloud().addIdleService(user, CloudStore.GOODS_YEAR);
        MainActivity main = logInToHome(user);
        awaitDevices(main, "Front door", online(), "Warehouse NVR", online(),
                "Garage", wrongPassword(), "Back yard", offline());
        JsonObject bind = new JsonObject();
        bind.addProperty("access_token", serverToken(user));
        bind.addProperty("eseeid", SimulatedCameras.NVR_ID);
        // channel_list is sent as a JSON array inside a string, so "[1]" binds the idle service to
        // channel index 1 only.
        bind.addProperty("channel_list", "[1]");
        bind.addProperty("bind", true);
        serverCall("/cloud/operate", bind);

        // The screen opens on channel 0, not the bound channel, so the empty state is checked
        // before any switch.
        Router.build("com.bradelor.moduleperson.activity.cloud.CloudServiceActivity").with("uid_key", SimulatedCameras.NVR_ID).with("channel", 0).go(main);
        CloudServiceActivity service = startedActivity(CloudServiceActivity.class);
        RecyclerView services = service.findViewById(R.id.cloud_service_rlv);
        // settle is given the "-" placeholder in the time detail, so the row count and button
        // checks below run after the channel 0 data is in place.
        settle(() -> "-".equals(text(service, R.id.cloud_time_detail_tv)));
        assertEquals(0, services.getAdapter().getItemCount());
        assertEquals(View.GONE, service.findViewById(R.id.renew_btn).getVisibility());

        tap(service.findViewById(R.id.cloud_channel_choose_rl));
        // Dialog item 1 is channel index 1, which the screen labels as channel 2 through
        // person_order_channel: a 0-based index with a 1-based label.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(service.getString(R.string.person_order_channel, 2), text(service, R.id.cloud_channel_tv));
        assertEquals(1, services.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, service.findViewById(R.id.renew_btn).getVisibility());

        tap(service.findViewById(R.id.renew_btn));
        // The renew intent is read from the application shadow, and its channel extra must be the
        // index 1, not the label number 2.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CloudStoreActivity02.class.getName(), store.getComponent().getClassName());
        assertEquals(SimulatedCameras.NVR_ID, store.getStringExtra("uid_key"));
        assertEquals(1, store.getIntExtra("channel", -1));
    }

    /**
     * Reads the visible text of a TextView on the given screen by id.
     */
    private static String text(CloudServiceActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
