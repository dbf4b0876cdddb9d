/*
 * Covers adding a device by network address. One test walks from the add-by-id screen's other
 * link, through the channel-count picker, to a stored entry and the home list. Another edits an IP
 * device's password through its card menu, and the last refuses a bad port before any screen
 * starts. Stored IP devices are read back from sServer as a JSON array through PrivateStores.
 */
package com.dalvafen.device.activity.server;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulemain.dialog.ForStyleDialog;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.device.DeviceAddTestBase;
import com.dalvafen.device.activity.common.ChannelNumSelectActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.stub.apiserver.PrivateStores;
import com.stub.camera.IpCameras;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class AddIPDeviceActivityTest extends DeviceAddTestBase {

    private static final int IP = com.dalvafen.device.R.id.ip_edt;
    private static final int PORT = com.dalvafen.device.R.id.port_edt;
    private static final int PWD = com.dalvafen.device.R.id.pwd_edt;
    private static final int NICK = com.dalvafen.device.R.id.nick_edt;
    /**
     * The title bar's right button completes both the add and the edit form.
     */
    private static final int COMPLETE = com.dalvafen.device.R.id.common_title_right_fl;

    @Test
    public void aNewUserAddsAnNvrByItsAddressAndSeesItOnTheHomeScreen() throws Exception {
        // The password and channel count given here are the ones typed and picked below, and the
        // returned address is typed into the IP field.
        String address = IpCameras.plugIn("shop1234", 4);
        MainActivity main = logInToHome("byip@example.com");
        awaitDevices(main);
        chooseDeviceType(main, 2);
        AddIDDeviceActivity byId = startedActivity(AddIDDeviceActivity.class);
        // The IP form is reached from the add-by-id screen's other_tv link.
        tap(byId.findViewById(com.dalvafen.device.R.id.other_tv));

        AddIPDeviceActivity byIp = startedActivity(AddIPDeviceActivity.class);
        ((EditText) byIp.findViewById(IP)).setText(address);
        ((EditText) byIp.findViewById(PORT)).setText(String.valueOf(IpCameras.PORT));
        ((EditText) byIp.findViewById(PWD)).setText("shop1234");
        ((EditText) byIp.findViewById(NICK)).setText("Shop");
        tap(byIp.findViewById(com.dalvafen.device.R.id.channel_ll));
        // The channel picker is opened for a result. The test captures that intent, builds the
        // picker from it, and later returns its result by hand.
        Intent choose = nextIntent(ChannelNumSelectActivity.class);
        ChannelNumSelectActivity channels = Robolectric.buildActivity(ChannelNumSelectActivity.class, choose).setup().get();
        RecyclerView list = channels.findViewById(com.dalvafen.device.R.id.recycler_view);
        // The list is laid out by hand at 480 by 800 px so that the picker's rows exist as
        // children.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Row 1 is expected to stand for four channels, as the channel_tv check below shows.
        tap(list.getChildAt(1).findViewById(com.dalvafen.device.R.id.item_rl));
        // Hands the picker's result code and data back to the form, as an activity result.
        shadowOf(byIp).receiveResult(choose, shadowOf(channels).getResultCode(), shadowOf(channels).getResultIntent());
        assertEquals("4", ((TextView) byIp.findViewById(com.dalvafen.device.R.id.channel_tv)).getText().toString());
        tap(byIp.findViewById(COMPLETE));

        Intent home = nextIntent(MainActivity.class);
        // The first stored entry keeps the typed address under eseeid and the chosen count under
        // channel_count.
        JsonObject stored = ipList("byip@example.com").get(0).getAsJsonObject();
        assertEquals(address, stored.get("eseeid").getAsString());
        assertEquals(4, stored.get("channel_count").getAsInt());
        deliver(main, home);
        awaitDevices(main, "Shop", online());
    }

    @Test
    public void theMenuEditItemSavesTheNewPasswordOfAnIpDevice() throws Exception {
        String address = IpCameras.plugIn("newpass9", 1);
        // The stored password oldpass9 differs from newpass9, the one given to plugIn, so the card
        // is expected in the wrong-password state.
        PrivateStores.addIpDevice(sServer, "editip@example.com", 7001, address, IpCameras.PORT, "oldpass9", "Gate", 1);
        MainActivity main = logInToHome("editip@example.com");
        awaitDevices(main, "Gate", wrongPassword());

        tap(card(main, "Gate").findViewById(R.id.item_more_fl));
        chooseInMenu(main.getString(SrcStringManager.SRC_edit));
        AddIPDeviceActivity edit = startedActivity(AddIPDeviceActivity.class);
        // Edit mode fills the form from the stored entry.
        assertEquals(address, ((EditText) edit.findViewById(IP)).getText().toString());
        assertEquals("Gate", ((EditText) edit.findViewById(NICK)).getText().toString());
        ((EditText) edit.findViewById(PWD)).setText("newpass9");
        tap(edit.findViewById(COMPLETE));

        deliver(main, nextIntent(MainActivity.class));
        awaitDevices(main, "Gate", online());
        JsonArray saved = ipList("editip@example.com");
        // Still one entry, so the edit replaced the stored password rather than adding a second
        // device.
        assertEquals(1, saved.size());
        assertEquals("newpass9", saved.get(0).getAsJsonObject().get("pwd").getAsString());
    }

    @Test
    public void aPortOutOfRangeIsRefusedBeforeAnyTest() throws Exception {
        AddIPDeviceActivity byIp = Robolectric.buildActivity(AddIPDeviceActivity.class).setup().get();
        ((EditText) byIp.findViewById(IP)).setText(IpCameras.address());
        ((EditText) byIp.findViewById(PORT)).setText("70000");
        tap(byIp.findViewById(COMPLETE));

        assertEquals(byIp.getString(SrcStringManager.SRC_addDevice_port_not_support), ShadowToast.getTextOfLatestToast());
        // The bad port must stop the form before any activity is started.
        assertNull(shadowOf(byIp).getNextStartedActivity());
    }

    /**
     * Returns the account's stored IP devices as a JSON array read from sServer.
     */
    private static JsonArray ipList(String user) {
        return PrivateStores.ipList(sServer, user);
    }

    /**
     * Taps the menu row whose label equals text exactly, and the latest dialog must be a
     * ForStyleDialog. The list is measured 1000 px wide and at most 2000 px tall, then laid out by
     * hand, because a RecyclerView creates rows only in a layout pass. Rows past that height are
     * not searched, and no match throws an AssertionError.
     */
    private static void chooseInMenu(String text) {
        ForStyleDialog menu = (ForStyleDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = menu.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (text.equals(((TextView) row.findViewById(R.id.text)).getText().toString())) {
                tap(row.findViewById(R.id.layout));
                return;
            }
        }
        throw new AssertionError("no menu item " + text);
    }
}
