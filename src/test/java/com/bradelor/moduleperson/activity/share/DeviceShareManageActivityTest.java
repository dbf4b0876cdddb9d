/*
 * Seeds an owner account on the test API server and shares two of its cameras with one friend. It
 * then opens the share management screen through settings row 1 and checks the listed shares. It
 * removes the first share in edit mode and confirms the removal both in the list and on the
 * server. row lays the list out at 1080×1920 before reading a holder, since holders exist only
 * after layout.
 */
package com.bradelor.moduleperson.activity.share;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.activity.setting.SettingActivity;
import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.activity.MainActivity;
import com.google.gson.JsonObject;
import com.stub.camera.SimulatedCameras;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class DeviceShareManageActivityTest extends HomeTestBase {

    @Test
    public void sharesOfTheOwnDevicesAreListedAndOneIsRemoved() throws Exception {
        sServer.devices().seedAccount("owner@example.com");
        sServer.devices().shareDevice("owner@example.com", SimulatedCameras.FRONT_DOOR_ID, "friend@example.com", 1);
        sServer.devices().shareDevice("owner@example.com", SimulatedCameras.NVR_ID, "friend@example.com", 3);
        MainActivity main = logInToHome("owner@example.com");
        tap(main.findViewById(com.bravora.modulemain.R.id.main_person_center_ll));
        SettingActivity setting = startedActivity(SettingActivity.class);
        tap(row(setting.findViewById(R.id.setting_recyclerview), 1));
        DeviceShareManageActivity manage = startedActivity(DeviceShareManageActivity.class);
        RecyclerView list = manage.findViewById(R.id.share_device_recyclerview);
        // The list is waited on rather than read at once, until the adapter holds both shares.
        settle(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Front door", text(row(list, 0), R.id.share_device_name_tv));
        assertEquals("friend@example.com", text(row(list, 0), R.id.share_receiver_tv));
        // The delete button starts hidden and is reached only after the title's right button is
        // tapped below.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.share_delete_tv).getVisibility());

        tap(manage.findViewById(R.id.common_title_right_fl));
        tap(row(list, 0).findViewById(R.id.share_delete_tv));
        // After Front door's share is deleted, Warehouse NVR moves up to position 0.
        settle(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Warehouse NVR", text(row(list, 0), R.id.share_device_name_tv));
        // The server is asked directly with a new token for the owner, so the removal is checked
        // on the server and not only in the adapter.
        JsonObject request = new JsonObject();
        request.addProperty("access_token", serverToken("owner@example.com"));
        assertEquals(1, serverCall("/share/getShareList", request).getAsJsonObject().getAsJsonArray("list").size());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
