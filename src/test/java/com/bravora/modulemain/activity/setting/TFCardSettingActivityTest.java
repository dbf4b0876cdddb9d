/*
 * Tests the Front door camera's storage screen: what it shows for a normal and for an abnormal TF
 * card, and the format and repair flows. openStorage seeds an account, logs in, waits for the four
 * devices, and routes to the screen with the camera's id under "uid_key". row() lays the list out
 * afresh on each call, so every read sees the adapter's latest data, and content() reads a row's
 * content text. Rows are read by position: 0 is the card state, 1 is the space shown as a
 * percentage and 2 is format.
 */
package com.bravora.modulemain.activity.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.stub.camera.SimulatedCameras;
import com.stub.camera.SimulatedTFCard;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The storage (TF card) screen of a camera, opened with the device's uid from a logged-in home
 * screen: the card's state and free space as the camera reports them, formatting and repairing.
 */
public class TFCardSettingActivityTest extends HomeTestBase {

    /**
     * Does no waiting itself; each test settles until the list has its three rows before reading
     * them.
     */
    private static TFCardSettingActivity openStorage(String user) throws Exception {
        sServer.devices().seedAccount(user);
        MainActivity main = logInToHome(user);
        awaitDevices(main, "Front door", online(), "Warehouse NVR", online(),
                "Garage", wrongPassword(), "Back yard", offline());
        Router.build("com.bravora.modulemain.activity.setting.TFCardSettingActivity")
                .with("uid_key", SimulatedCameras.FRONT_DOOR_ID).go(main);
        return startedActivity(TFCardSettingActivity.class);
    }

    /**
     * Children are indexed from a layout at the top, so position 0 is the first row. The list is
     * measured and laid out again each call so that waits polling content() pick up changes.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.getChildAt(position);
    }

    private static String content(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.item_content_tv)).getText().toString();
    }

    @Test
    public void cardStateShowsAndAFormatEmptiesTheCard() throws Exception {
        TFCardSettingActivity screen = openStorage("tfcard@example.com");
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Three rows means the card's state has arrived from the camera; reading any earlier could
        // index a missing child.
        settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals(screen.getString(SrcStringManager.SRC_tfCard_normal), content(list, 0));
        // "39%" is the percentage the screen shows for the simulated card before formatting.
        assertEquals("39%", content(list, 1));

        tap(row(list, 2));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(SrcStringManager.SRC_tfCard_format_alert_tips), confirm.contentTv.getText().toString());
        tap(confirm.confirmBtn);
        // The latest dialog after confirming is taken as the one that stays up while the format
        // runs, and it is still showing at first.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        // the screen reads the card again until it is sound after the format, then stops waiting
        settle(() -> "100%".equals(content(list, 1)));
        settle(() -> !loading.isShowing());
        tap(screen.findViewById(R.id.common_title_back_fl));
        // Leaving after a format sets RESULT_OK for whoever opened the screen.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void anAbnormalCardIsRepairedAndTheAppReturnsHome() throws Exception {
        // The simulated card is marked abnormal before the screen opens, so the screen's first
        // read already sees it.
        SimulatedTFCard.setStatus(SimulatedCameras.get(SimulatedCameras.FRONT_DOOR_ID), "abnormal");
        TFCardSettingActivity screen = openStorage("repair@example.com");
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals(screen.getString(SrcStringManager.SRC_tfCard_exception), content(list, 0));
        // With an abnormal card the space row shows an empty string instead of a percentage.
        assertEquals("", content(list, 1));

        // The repair prompt opens without any tap, so it is taken directly as the latest dialog.
        AlertDialog repair = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(SrcStringManager.SRC_devicesetting_tf_abnormal_prompt), repair.contentTv.getText().toString());
        tap(repair.confirmBtn);

        // Confirming the repair leads to MainActivity with "from" equal to 2; the -1 default makes
        // a missing extra fail.
        settle(() -> {
            Intent next = shadowOf(screen).peekNextStartedActivity();
            return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName())
                    && next.getIntExtra("from", -1) == 2;
        });
    }
}
