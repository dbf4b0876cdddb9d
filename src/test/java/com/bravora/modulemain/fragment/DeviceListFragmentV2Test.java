/*
 * Tests the home device list against the test server and simulated cameras. Each test logs an
 * account into MainActivity and waits for the cards with their names and states. It then acts on
 * the list: refresh, the card menu, taps on cards, deletes or firmware prompts. Helpers at the
 * bottom do the repeated steps. They read the latest toast's text, open a card's menu, tap a menu
 * entry by its string, lay out the menu so its rows exist, and confirm a dialog. Dialogs and
 * toasts are found through Robolectric's shadows.
 */
package com.bravora.modulemain.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.CheckAlertDialog;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulemain.dialog.FWUpgradePromptDialog;
import com.bravora.modulemain.dialog.ForStyleDialog;
import com.bravora.modulemain.mvpdisplay.activity.CommonDisplayActivityV3;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.modulelogin.activity.UserLoginActivity;
import com.google.gson.JsonObject;
import com.stub.camera.SimulatedCamera;
import com.stub.camera.SimulatedCameras;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DeviceListFragmentV2Test extends HomeTestBase {

    @Test
    public void listShowsEachDeviceStateFromItsConnection() throws Exception {
        // The seeded account has four devices whose states cover online, wrong password and
        // offline.
        sServer.devices().seedAccount("states@example.com");
        MainActivity main = logInToHome("states@example.com");

        awaitDevices(main, "Front door", online(), "Warehouse NVR", online(),
                "Garage", wrongPassword(), "Back yard", offline());
        View garage = card(main, "Garage");
        // The wrong-password card shows the overlay with the wrong-password text; the offline card
        // shows its offline button.
        assertEquals(View.VISIBLE, garage.findViewById(R.id.item_offline_fl).getVisibility());
        assertEquals(wrongPassword(), ((TextView) garage.findViewById(R.id.item_offline_tv)).getText().toString());
        assertEquals(View.VISIBLE, card(main, "Back yard").findViewById(R.id.item_offline_btn).getVisibility());
    }

    @Test
    public void pullToRefreshShowsDeviceAddedOnServer() throws Exception {
        sServer.devices().addDevice("refresh@example.com", "1000000101", "pass0101", 1);
        MainActivity main = logInToHome("refresh@example.com");
        awaitDevices(main, "IPC1000000101", online());

        // The second device is added on the server after login, so the list is refreshed with
        // onRefresh before both cards are expected.
        sServer.devices().addDevice("refresh@example.com", "1000000102", "pass0102", 1);
        fragment(main, DeviceListFragmentV2.class).onRefresh();

        awaitDevices(main, "IPC1000000101", online(), "IPC1000000102", online());
    }

    @Test
    public void experienceModeShowsTheLocalList() throws Exception {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        tap(login.findViewById(com.dalvafen.modulelogin.R.id.try_one_down_tv));
        try {
            // a camera the user added on the phone (what the add screen calls in experience mode)
            final AtomicInteger added = new AtomicInteger();
            // The camera is added through the device controller with a null token. The listener
            // stores the result code in an AtomicInteger that the settle condition reads, and the
            // test goes on only once that code is 1.
            OpenAPIManager.getInstance().getDeviceController().addDevice(null, SimulatedCameras.FRONT_DOOR_ID,
                    SimulatedCameras.USER, SimulatedCameras.FRONT_DOOR_PASSWORD, "Porch", 0, 1, BaseInfo.class,
                    new JAResultListener<Integer, BaseInfo>() {
                        @Override
                        public void onResultBack(Integer code, BaseInfo info, IOException e) {
                            added.set(code);
                        }
                    });
            settle(() -> added.get() == 1);

            // MainActivity is taken from the activities already started, not built, and must list
            // the camera under the name Porch.
            MainActivity main = startedActivity(MainActivity.class);

            awaitDevices(main, "Porch", online());
        } finally {
            // The API manager is a shared instance, so the local API is switched off again
            // whatever the outcome.
            OpenAPIManager.getInstance().enableLocalAPI(false);
        }
    }

    @Test
    public void moreMenuPinsUnpinsDeletesAndOpensEdit() throws Exception {
        sServer.devices().seedAccount("menu@example.com");
        MainActivity main = logInToHome("menu@example.com");
        awaitDevices(main, "Front door", online(), "Warehouse NVR", online(),
                "Garage", wrongPassword(), "Back yard", offline());

        // Pinning moves Garage to the top of the list; unpinning restores the seeded order.
        openMore(main, "Garage");
        choose(main, SrcStringManager.SRC_devicelist_topping_device);
        awaitDevices(main, "Garage", wrongPassword(), "Front door", online(), "Warehouse NVR", online(),
                "Back yard", offline());
        openMore(main, "Garage");
        choose(main, SrcStringManager.SRC_devicelist_unpin);
        awaitDevices(main, "Front door", online(), "Warehouse NVR", online(),
                "Garage", wrongPassword(), "Back yard", offline());

        openMore(main, "Back yard");
        choose(main, SrcStringManager.SRC_delete);
        // Delete asks for confirmation, which is given through the latest dialog.
        confirm(ShadowDialog.getLatestDialog());
        awaitDevices(main, "Front door", online(), "Warehouse NVR", online(), "Garage", wrongPassword());
        // The server lists the remaining devices in the reverse of the order shown on the cards.
        assertEquals(Arrays.asList("Garage", "Warehouse NVR", "Front door"), serverDevices("menu@example.com"));

        openMore(main, "Front door");
        choose(main, SrcStringManager.SRC_edit);
        // Edit starts AddIDDeviceActivity, which is named by its class string, with the device id
        // in uid_key.
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.dalvafen.device.activity.server.AddIDDeviceActivity", edit.getComponent().getClassName());
        assertEquals(SimulatedCameras.FRONT_DOOR_ID, edit.getStringExtra("uid_key"));
    }

    @Test
    public void deletingSharedDeviceGivesUpTheShareOnly() throws Exception {
        createAccount("owner@example.com", PASSWORD);
        sServer.devices().addDevice("owner@example.com", "1000000107", "pass0107", 1);
        sServer.devices().shareDevice("owner@example.com", "1000000107", "receiver@example.com", 0);
        MainActivity main = logInToHome("receiver@example.com");
        awaitDevices(main, "IPC1000000107", online());

        // a shared device cannot be edited, only given up
        assertFalse(openMore(main, "IPC1000000107").contains(main.getString(SrcStringManager.SRC_edit)));
        choose(main, SrcStringManager.SRC_delete);
        confirm(ShadowDialog.getLatestDialog());

        // With no names given, the list is awaited with no cards at all.
        awaitDevices(main);
        assertEquals(Collections.emptyList(), serverDevices("receiver@example.com"));
        // Only the receiver's share is gone; the owner still has the device.
        assertEquals(Collections.singletonList("IPC1000000107"), serverDevices("owner@example.com"));
    }

    @Test
    public void renameThroughModifyDeviceShowsAfterRefresh() throws Exception {
        // addDevice returns the server's device id, which modifyDevice needs.
        long deviceId = sServer.devices().addDevice("rename@example.com", "1000000105", "pass0105", 1);
        MainActivity main = logInToHome("rename@example.com");
        awaitDevices(main, "IPC1000000105", online());

        // what the edit screen calls with the new name
        final AtomicInteger renamed = new AtomicInteger();
        // Renames through the controller with the logged-in access token. The test waits for code
        // 1, then refreshes before it expects the card named Shed.
        OpenAPIManager.getInstance().getDeviceController().modifyDevice(UserCache.getInstance().getAccessToken(),
                deviceId, "1000000105", null, null, "Shed", -1, 0, null, false, BaseInfo.class,
                new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer code, BaseInfo info, IOException e) {
                        renamed.set(code);
                    }
                });
        settle(() -> renamed.get() == 1);
        fragment(main, DeviceListFragmentV2.class).onRefresh();

        awaitDevices(main, "Shed", online());
        assertEquals(Collections.singletonList("Shed"), serverDevices("rename@example.com"));
    }

    @Test
    public void tappingDeviceOpensItsDisplayUnlessItsPasswordIsWrong() throws Exception {
        sServer.devices().seedAccount("tap@example.com");
        MainActivity main = logInToHome("tap@example.com");
        awaitDevices(main, "Front door", online(), "Warehouse NVR", online(),
                "Garage", wrongPassword(), "Back yard", offline());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // The wrong-password card opens a CommonTipDialog titled with the password error and
        // starts no activity.
        tap(card(main, "Garage").findViewById(R.id.item_card_view));
        CommonTipDialog passwordPrompt = (CommonTipDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(SrcStringManager.SRC_device_password_error), passwordPrompt.mTitleTv.getText().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Robolectric's phone is on mobile data: the app warns first, the user goes on
        tap(card(main, "Front door").findViewById(R.id.item_card_view));
        CheckAlertDialog mobileWarning = (CheckAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(SrcStringManager.SRC_myDevice_mobileNetworkAlert), mobileWarning.contentTv.getText().toString());
        // Confirming the mobile-data warning lets the tap go on and start the display.
        confirm(mobileWarning);

        Intent display = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommonDisplayActivityV3.class.getName(), display.getComponent().getClassName());
        assertEquals(SimulatedCameras.FRONT_DOOR_ID, display.getStringExtra("uid_key"));
        assertEquals(0, display.getIntExtra("channel", -1));
        assertEquals(4, display.getIntExtra("from", -1));
    }

    /** The showing dialog of the class (with this title, unless null), the last shown first. */
    private static <T extends Dialog> T showing(Class<T> type, String title) {
        // Copies and reverses the shown dialogs so the most recent match is found first. A dialog
        // counts only if it is an instance of type and still showing. When title is non-null, the
        // dialog is also cast to CheckAlertDialog and its title text must equal title. Returns
        // null when nothing matches.
        List<Dialog> shown = new ArrayList<>(ShadowDialog.getShownDialogs());
        Collections.reverse(shown);
        for (Dialog dialog : shown) {
            if (type.isInstance(dialog) && dialog.isShowing() && (title == null
                    || title.equals(((CheckAlertDialog) dialog).titleTv.getText().toString()))) {
                return type.cast(dialog);
            }
        }
        return null;
    }

    @Test
    public void forcedFirmwareOfTwoCamerasIsAskedAboutByNameAndUpgradedInTurn() throws Exception {
        sServer.devices().addDevice("firmware@example.com", "1000000106", "pass0106", 1);
        sServer.devices().addDevice("firmware@example.com", "1000000107", "pass0107", 1);
        // Sets the server's firmware for IPC_FW_MAGIC to 2.3.0 with the flag true. The finally
        // block restores IPC_FW_VERSION with the flag false, so later tests on the shared server
        // see the default again.
        sServer.devices().setFirmware(SimulatedCameras.IPC_FW_MAGIC, "2.3.0", true);
        try {
            MainActivity main = logInToHome("firmware@example.com");
            awaitDevices(main, "IPC1000000106", online(), "IPC1000000107", online());
            List<String> asked = new ArrayList<>();
            // There are two turns, one per camera. Each turn reads which camera its prompt names,
            // rather than assuming an order.
            for (int turn = 1; turn <= 2; turn++) {
                // other prompts of the list may show over it: the upgrade prompt is found by its title
                final String title = main.getString(SrcStringManager.SRC_devSettings_deviceUpdate);
                settle(() -> showing(CheckAlertDialog.class, title) != null);
                CheckAlertDialog prompt = showing(CheckAlertDialog.class, title);
                String content = prompt.contentTv.getText().toString();
                // Picks 1000000106 when the prompt names IPC1000000106, and 1000000107 otherwise.
                // The assertion then fails with the prompt text if the prompt names neither.
                String name = content.contains("IPC1000000106") ? "1000000106" : "1000000107";
                assertTrue(content, content.contains("IPC" + name));
                asked.add(name);

                confirm(prompt);

                final SimulatedCamera camera = SimulatedCameras.get(name);
                // Each turn waits until this camera has been upgraded exactly once and the upgrade
                // result dialog is showing.
                settle(() -> camera.getUpgradeCount() == 1 && showing(FWUpgradePromptDialog.class, null) != null);
                assertEquals(SimulatedCameras.IPC_FW_NEWEST, camera.getFwVersion());
                showing(FWUpgradePromptDialog.class, null).dismiss(); // its dismissal moves on to the next device
            }
            // Two distinct names prove that both cameras were asked about, each in its own turn.
            assertEquals(2, new java.util.HashSet<>(asked).size());
        } finally {
            sServer.devices().setFirmware(SimulatedCameras.IPC_FW_MAGIC, SimulatedCameras.IPC_FW_VERSION, false);
        }
    }

    @Test
    public void deviceThatDroppedOffShowsOfflineAfterPullToRefresh() throws Exception {
        sServer.devices().addDevice("dropped@example.com", "1000000110", "pass0110", 1);
        MainActivity main = logInToHome("dropped@example.com");
        awaitDevices(main, "IPC1000000110", online());

        // the camera loses its network: its open link drops (status 8)
        SimulatedCameras.get("1000000110").setOnline(false);
        // Refreshing after the camera goes offline must turn its card offline.
        fragment(main, DeviceListFragmentV2.class).onRefresh();

        awaitDevices(main, "IPC1000000110", offline());
    }

    @Test
    public void deleteOfDeviceGoneFromServerCountsAsDoneButAWithdrawnShareFails() throws Exception {
        createAccount("lender@example.com", PASSWORD);
        sServer.devices().addDevice("lender@example.com", "1000000112", "pass0112", 1);
        // shareDevice returns the share id that the lender uses below to take the share back.
        long shareId = sServer.devices().shareDevice("lender@example.com", "1000000112", "borrower@example.com", 0);
        long deviceId = sServer.devices().addDevice("borrower@example.com", "1000000111", "pass0111", 1);
        MainActivity main = logInToHome("borrower@example.com");
        awaitDevices(main, "IPC1000000112", online(), "IPC1000000111", online());
        // meanwhile, on other phones: the borrower deletes the own device, the lender takes the share back
        JsonObject deleteDevice = new JsonObject();
        deleteDevice.addProperty("access_token", serverToken("borrower@example.com"));
        deleteDevice.addProperty("device_id", deviceId);
        // These calls go straight to the server, so the app's list still shows both devices when
        // the deletes are tried.
        serverCall("/device/deleteDevice", deleteDevice);
        JsonObject withdraw = new JsonObject();
        withdraw.addProperty("access_token", serverToken("lender@example.com"));
        withdraw.addProperty("share_id", shareId);
        withdraw.addProperty("type", 1);
        serverCall("/share/deleteDevice", withdraw);

        openMore(main, "IPC1000000112");
        choose(main, SrcStringManager.SRC_delete);
        confirm(ShadowDialog.getLatestDialog());
        // Deleting the withdrawn share gives the failure toast, and both cards stay in their
        // order.
        settle(() -> main.getString(SrcStringManager.SRC_devSetting_delete_failure).equals(toast()));
        assertEquals(Arrays.asList("IPC1000000112", "IPC1000000111"), new ArrayList<>(shownDevices(main).keySet()));

        openMore(main, "IPC1000000111");
        choose(main, SrcStringManager.SRC_delete);
        confirm(ShadowDialog.getLatestDialog());
        // Deleting the device that is already gone from the server reports success, and the list
        // then ends empty.
        settle(() -> main.getString(SrcStringManager.SRC_delete_success).equals(toast()));
        awaitDevices(main);
    }

    /** The text of the last toast shown. */
    private static String toast() {
        // Reads the text from toast_text_tv in the toast's own view, or returns null when no toast
        // has been shown.
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(com.bravora.commonutils.R.id.toast_text_tv)).getText().toString();
    }

    /** Taps a card's "more" and returns the items of the menu that opens. */
    private static List<String> openMore(MainActivity main, String device) {
        // Tapping item_more_fl opens the menu. Its row texts are returned in order, and the menu
        // stays open for choose.
        tap(card(main, device).findViewById(R.id.item_more_fl));
        List<String> items = new ArrayList<>();
        for (View row : menuRows()) {
            items.add(((TextView) row.findViewById(R.id.text)).getText().toString());
        }
        return items;
    }

    private static void choose(MainActivity main, int item) {
        // Matches menu rows by the resolved string and taps the row's layout view. A missing item
        // fails with an AssertionError that names it.
        String text = main.getString(item);
        for (View row : menuRows()) {
            if (text.equals(((TextView) row.findViewById(R.id.text)).getText().toString())) {
                tap(row.findViewById(R.id.layout));
                return;
            }
        }
        throw new AssertionError("no menu item " + text);
    }

    /** The rows of the device menu (the ODM style's sheet) that is open now. */
    private static List<View> menuRows() {
        // The latest dialog must be the menu and still showing; otherwise the cast or the
        // assertion fails.
        ForStyleDialog menu = (ForStyleDialog) ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        RecyclerView list = menu.findViewById(R.id.recycler_view);
        // RecyclerView creates its rows only in a layout pass. So the list is measured at exactly
        // 1000 wide and at most 2000 high, then laid out at its measured height before the rows
        // are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static void confirm(Dialog dialog) {
        // Asserts that the dialog is showing before tapping dialog_confirm_btn, so a closed dialog
        // fails here instead of taking a tap that does nothing.
        assertTrue(dialog.isShowing());
        tap(dialog.findViewById(com.bravora.commonutils.R.id.dialog_confirm_btn));
    }
}
