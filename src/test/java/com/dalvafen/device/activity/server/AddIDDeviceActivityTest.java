/*
 * Exercises adding a camera by its id and password. One add reaches the home list, while a wrong
 * password and an unknown id both land on the failure screen, each with its own prompt text. Other
 * tests add a camera the account already owns and edit a stored camera's password from its card
 * menu. The end-to-end tests start at a logged-in home screen and hand the final intent back to it
 * with deliver. The shorter ones build only the screen under test and check the account's device
 * list on sServer.
 */
package com.dalvafen.device.activity.server;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bravora.modulemain.dialog.ForStyleDialog;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.device.DeviceAddTestBase;
import com.dalvafen.device.activity.common.AddDeviceFailedActivity;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.stub.camera.SimulatedCameras;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class AddIDDeviceActivityTest extends DeviceAddTestBase {

    private static final int ID = com.dalvafen.device.R.id.id_edt;
    private static final int PWD = com.dalvafen.device.R.id.pwd_edt;
    /**
     * The title bar's right button is the complete button on both the add form and the success
     * screen.
     */
    private static final int COMPLETE = com.dalvafen.device.R.id.common_title_right_fl;

    @Test
    public void aNewUserAddsACameraByItsIdAndSeesItOnTheHomeScreen() throws Exception {
        MainActivity main = logInToHome("byid@example.com");
        awaitDevices(main);
        // chooseDeviceType with 2 is expected to start AddIDDeviceActivity, which the next line
        // asserts.
        chooseDeviceType(main, 2);

        AddIDDeviceActivity byId = startedActivity(AddIDDeviceActivity.class);
        ((EditText) byId.findViewById(ID)).setText(SimulatedCameras.FRONT_DOOR_ID);
        ((EditText) byId.findViewById(PWD)).setText(SimulatedCameras.FRONT_DOOR_PASSWORD);
        tap(byId.findViewById(COMPLETE));

        AddDeviceSuccessActivity success = next(AddDeviceSuccessActivity.class);
        ((EditText) success.findViewById(com.dalvafen.device.R.id.nick_edt)).setText("Porch");
        tap(success.findViewById(COMPLETE));

        // The home intent is taken first, and by then the server must already list the camera
        // under the typed nickname.
        Intent home = nextIntent(MainActivity.class);
        assertEquals(Collections.singletonList("Porch"), serverDevices("byid@example.com"));
        deliver(main, home);
        awaitDevices(main, "Porch", online());
    }

    @Test
    public void aWrongPasswordEndsOnTheFailureScreen() throws Exception {
        // The account exists but is never opened on the home screen; the form is built on its own.
        createAccount("wrongpwd@example.com", PASSWORD);
        AddIDDeviceActivity byId = Robolectric.buildActivity(AddIDDeviceActivity.class).setup().get();
        ((EditText) byId.findViewById(ID)).setText(SimulatedCameras.FRONT_DOOR_ID);
        ((EditText) byId.findViewById(PWD)).setText("not-it");
        tap(byId.findViewById(COMPLETE));

        AddDeviceFailedActivity failed = next(AddDeviceFailedActivity.class);
        assertEquals(failed.getString(SrcStringManager.SRC_addDevice_connectionFail_passwordError),
                ((TextView) failed.findViewById(com.dalvafen.device.R.id.prompt_tv)).getText().toString());
        // A failed add must leave no device on the account.
        assertEquals(Collections.emptyList(), serverDevices("wrongpwd@example.com"));
    }

    @Test
    public void anUnknownIdEndsOnTheFailureScreenWithTheTimeoutText() throws Exception {
        AddIDDeviceActivity byId = Robolectric.buildActivity(AddIDDeviceActivity.class).setup().get();
        ((EditText) byId.findViewById(ID)).setText("1999999999");
        tap(byId.findViewById(COMPLETE));

        AddDeviceFailedActivity failed = next(AddDeviceFailedActivity.class);
        assertEquals(failed.getString(SrcStringManager.SRC_addDevice_connectionFail_timeOut),
                ((TextView) failed.findViewById(com.dalvafen.device.R.id.prompt_tv)).getText().toString());
    }

    @Test
    public void addingACameraTheAccountHasShowsTheServersAnswerAndStays() throws Exception {
        // Puts the camera on the account first, with one channel, so the add below targets an id
        // the account already owns.
        sServer.devices().addDevice("twice@example.com", SimulatedCameras.FRONT_DOOR_ID, SimulatedCameras.FRONT_DOOR_PASSWORD, 1);
        MainActivity main = logInToHome("twice@example.com");
        awaitDevices(main, "IPC" + SimulatedCameras.FRONT_DOOR_ID, online());
        DeviceSetupInfo setup = new DeviceSetupInfo();
        setup.setEseeId(SimulatedCameras.FRONT_DOOR_ID);
        setup.setDeviceUser(SimulatedCameras.USER);
        setup.setDevicePassword(SimulatedCameras.FRONT_DOOR_PASSWORD);
        setup.setChannelCount(1);
        // The success screen is built straight from a setup extra under "INTENT_SETUP_INFO",
        // skipping the add form.
        AddDeviceSuccessActivity success = Robolectric.buildActivity(AddDeviceSuccessActivity.class,
                new Intent().putExtra("INTENT_SETUP_INFO", setup)).setup().get();
        tap(success.findViewById(COMPLETE));

        // The test waits until any toast appears, then compares its text.
        settle(() -> ShadowToast.getTextOfLatestToast() != null);
        // The server's own message is shown as the toast text.
        assertEquals("device " + SimulatedCameras.FRONT_DOOR_ID + " is already added", ShadowToast.getTextOfLatestToast());
        assertFalse(success.isFinishing());
        // Still one device, so the refused add made no duplicate.
        assertEquals(Collections.singletonList("IPC" + SimulatedCameras.FRONT_DOOR_ID), serverDevices("twice@example.com"));
    }

    @Test
    public void theMenuEditItemSavesTheCamerasNewPassword() throws Exception {
        sServer.devices().seedAccount("edit@example.com");
        MainActivity main = logInToHome("edit@example.com");
        // seedAccount gives four named cameras, and Garage is the one in the wrong-password state.
        awaitDevices(main, "Front door", online(), "Warehouse NVR", online(),
                "Garage", wrongPassword(), "Back yard", offline());
        tap(card(main, "Garage").findViewById(R.id.item_more_fl));
        chooseInMenu(main.getString(SrcStringManager.SRC_edit));

        AddIDDeviceActivity edit = startedActivity(AddIDDeviceActivity.class);
        EditText id = edit.findViewById(ID);
        // In edit mode the id is prefilled and locked, so only the password can change.
        assertEquals(SimulatedCameras.WRONG_PASSWORD_ID, id.getText().toString());
        assertFalse(id.isEnabled());
        ((EditText) edit.findViewById(PWD)).setText(SimulatedCameras.WRONG_PASSWORD_ACTUAL);
        tap(edit.findViewById(COMPLETE));

        deliver(main, nextIntent(MainActivity.class));
        awaitDevices(main, "Front door", online(), "Warehouse NVR", online(),
                "Garage", online(), "Back yard", offline());
        // The same four cameras remain, so the edit updates Garage in place rather than adding a
        // camera.
        assertEquals(Arrays.asList("Back yard", "Garage", "Warehouse NVR", "Front door"), serverDevices("edit@example.com"));
    }

    /**
     * Taps the menu row whose label equals text exactly, and the latest dialog must be a
     * ForStyleDialog. The RecyclerView is measured 1000 px wide and at most 2000 px tall, then
     * laid out by hand, because it creates its rows only in a layout pass. Rows past that height
     * are never searched, and no match throws an AssertionError naming the text.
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
                // The tap goes to the row's layout view, not to its label.
                tap(row.findViewById(R.id.layout));
                return;
            }
        }
        throw new AssertionError("no menu item " + text);
    }
}
