/*
 * Exercises the 4G card screens against the simulated server. It covers the card management list
 * reached from a device's recharge button, its package list and an unpaid recharge; a locked card
 * unlocked from its status row; and a device with no card showing the error layout. The two
 * helpers turn a RecyclerView into strings of the form "title | content" so that rows can be
 * asserted on and found by text.
 */
package com.bravora.modulemain.activity.lte;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.stub.camera.SimulatedCameras;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LTEManagerActivityTest extends HomeTestBase {

    /** The rows of a list as the screen shows them: title, then content when there is one. */
    private static List<String> rows(RecyclerView list) {
        // A view holder exists only for rows that are laid out, so the list is first given a fixed
        // 1080 by 4000 pixel size. A row beyond that height would have no holder, and
        // findViewHolderForAdapterPosition would return null here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> rows = new ArrayList<>();
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            View row = list.findViewHolderForAdapterPosition(position).itemView;
            TextView title = row.findViewById(R.id.item_title_tv);
            TextView content = row.findViewById(R.id.item_content_tv);
            // Package rows have no item_title_tv, so their name view stands in as the title.
            if (title == null) {
                title = row.findViewById(R.id.package_name_tv);
            }
            String text = title.getText().toString();
            // Empty content adds nothing: a row titled "Data 2G" with no content reads just "Data
            // 2G", while the ICCID row reads "ICCID | 89860000000000000001".
            if (content != null && content.getText().length() > 0) {
                text += " | " + content.getText();
            }
            rows.add(text);
        }
        return rows;
    }

    /**
     * Finds the first row whose text contains the given piece. Matching is by substring, so a
     * title alone finds a row that also has content; with no match, the failure message lists
     * every row shown.
     */
    private static View rowWith(RecyclerView list, String text) {
        List<String> shown = rows(list);
        for (int position = 0; position < shown.size(); position++) {
            if (shown.get(position).contains(text)) {
                return list.findViewHolderForAdapterPosition(position).itemView;
            }
        }
        throw new AssertionError("no row " + text + " in " + shown);
    }

    @Test
    public void cardManagementShowsTrafficAndPackagesAndRechargeStaysUnpaid() throws Exception {
        String user = "lte@example.com";
        sServer.devices().seedAccount(user);
        // The card is attached to the front-door camera with an ICCID, a phone number, a package
        // name and two amounts; the first row is later checked to contain 2G and 512M.
        sServer.lteCards().addCard(SimulatedCameras.FRONT_DOOR_ID, "89860000000000000001", "13800000001", "Data 2G", 2048, 512);
        final MainActivity main = logInToHome(user);
        settle(() -> shownDevices(main).containsKey("Front door"));
        // the card's recharge button shows once the list has the card's traffic, and opens the card management
        settle(() -> card(main, "Front door").findViewById(R.id.item_function_charge_ll).getVisibility() == View.VISIBLE);
        tap(card(main, "Front door").findViewById(R.id.item_function_charge_ll));
        final LTEManagerActivity lte = startedActivity(LTEManagerActivity.class);
        final RecyclerView list = lte.findViewById(R.id.setting_recycler_view);
        settle(() -> rows(list).contains("Data 2G"));
        assertEquals(View.VISIBLE, lte.findViewById(R.id.fl_content).getVisibility());
        List<String> shown = rows(list);
        assertTrue(shown.toString(), shown.get(0).contains("2G") && shown.get(0).contains("512M"));
        assertTrue(shown.toString(), shown.contains("ICCID | 89860000000000000001"));
        assertTrue(shown.toString(), shown.contains(lte.getString(SrcStringManager.SRC_devicesetting_number) + " | 13800000001"));

        tap(rowWith(list, lte.getString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_all_package)));
        LtePackageActivity packages = startedActivity(LtePackageActivity.class);
        final RecyclerView packageList = packages.findViewById(R.id.ja_recyclerView);
        settle(() -> packageList.getAdapter() != null && packageList.getAdapter().getItemCount() == 1);
        assertEquals("Data 2G (" + packages.getString(R.string.main_lte_package_in_use) + ")", rows(packageList).get(0));

        // The payment is never completed in this run, so the action button only toasts the
        // not-paid message and the recharge screen must stay open.
        tap(lte.findViewById(R.id.btn_recharge));
        LteRechargeActivity recharge = startedActivity(LteRechargeActivity.class);
        tap(recharge.findViewById(R.id.lte_action_btn));
        assertEquals(recharge.getString(R.string.main_lte_not_paid), ShadowToast.getTextOfLatestToast());
        assertTrue(!recharge.isFinishing());
    }

    @Test
    public void aLockedCardIsUnlockedFromItsStatusRow() throws Exception {
        String user = "lte-lock@example.com";
        sServer.devices().seedAccount(user);
        sServer.lteCards().addCard(SimulatedCameras.FRONT_DOOR_ID, "89860000000000000002", "13800000002", "Data 1G", 1024, 100);
        sServer.lteCards().setLocked(SimulatedCameras.FRONT_DOOR_ID, true);
        final MainActivity main = logInToHome(user);
        settle(() -> shownDevices(main).containsKey("Front door"));

        // The screen is opened by route with the camera uid rather than through the device card.
        Router.build("com.bravora.modulemain.activity.lte.LTEManagerActivity").with("uid_key", SimulatedCameras.FRONT_DOOR_ID).go(main);
        final LTEManagerActivity lte = startedActivity(LTEManagerActivity.class);
        final RecyclerView list = lte.findViewById(R.id.setting_recycler_view);
        final String status = lte.getString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_status);
        // The status row must read "status | locking" before it is tapped, since the locked state
        // comes from the server's setLocked call above.
        settle(() -> rows(list).contains(status + " | " + lte.getString(SrcStringManager.SRC_devicesetting_locking)));

        tap(rowWith(list, status));
        SimCardUnlockActivity unlock = startedActivity(SimCardUnlockActivity.class);
        tap(unlock.findViewById(R.id.lte_action_btn));
        settle(unlock::isFinishing);
        // A successful unlock ends the screen with RESULT_OK.
        assertEquals(android.app.Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(unlock).getResultCode());
    }

    @Test
    public void aDeviceWithoutACardShowsTheError() throws Exception {
        String user = "lte-none@example.com";
        sServer.devices().seedAccount(user);
        final MainActivity main = logInToHome(user);
        settle(() -> shownDevices(main).containsKey("Garage"));

        // The wrong-password camera has no card on the server, so the screen shows ll_error and
        // hides fl_content, the layout that holds the card list in the tests above.
        Router.build("com.bravora.modulemain.activity.lte.LTEManagerActivity").with("uid_key", SimulatedCameras.WRONG_PASSWORD_ID).go(main);
        final LTEManagerActivity lte = startedActivity(LTEManagerActivity.class);
        settle(() -> lte.findViewById(R.id.ll_error).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, lte.findViewById(R.id.fl_content).getVisibility());
    }
}
