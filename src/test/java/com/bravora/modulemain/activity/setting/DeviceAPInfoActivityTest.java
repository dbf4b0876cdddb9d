/*
 * Drives the camera's access-point password screen end to end against simulated cameras.
 * openFromSettings logs a seeded account in, opens the Front door's settings list and fires its AP
 * password click. send types into the screen's first row and taps its bottom button. The three
 * tests then check what reached the camera through AccessPoint and which toast the screen left:
 * for an accepted password, for one over the length limit, and for a camera taken offline after
 * the screen opened.
 */
package com.bravora.modulemain.activity.setting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulesrc.SrcStringManager;
import com.stub.camera.AccessPoint;
import com.stub.camera.SimulatedCameras;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The camera's access point password, opened from the camera's settings list.
 */
public class DeviceAPInfoActivityTest extends HomeTestBase {

    /**
     * The settings list's click on its AP password row (the handler the list has for that title;
     * the list itself shows no such row) opens the screen for the camera.
     */
    private static DeviceAPInfoActivity openFromSettings(String user) throws Exception {
        // The account is seeded before login so the home screen has the four cameras that
        // awaitDevices waits for by name and state.
        sServer.devices().seedAccount(user);
        MainActivity main = logInToHome(user);
        awaitDevices(main, "Front door", online(), "Warehouse NVR", online(),
                "Garage", wrongPassword(), "Back yard", offline());
        SingleSettingActivityV2 settings = SingleSettingActivityV2Test.openSettings(main, "Front door");
        settings.onItemClick(null, SettingItemRecyclerAdapter.addItem(2,
                settings.getString(SrcStringManager.SRC_deviceSetting_AP_password), ""), 0);
        // startedActivity hands back the activity the click started, which must be the AP password
        // screen.
        return startedActivity(DeviceAPInfoActivity.class);
    }

    private static void send(DeviceAPInfoActivity screen, String password) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Measuring and laying out at a fixed 480 by 800 makes the list create its row views;
        // without it getChildAt(0) has no row to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        ((EditText) list.getChildAt(0).findViewById(R.id.item_content_et)).setText(password);
        // The bottom button is tapped only after the text is set, so the screen sends the new
        // password.
        tap(screen.findViewById(R.id.bottom_tv));
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void apPasswordChangedReadsBackFromTheCamera() throws Exception {
        DeviceAPInfoActivity screen = openFromSettings("ap@example.com");
        assertEquals(screen.getString(SrcStringManager.SRC_deviceSetting_AP_password),
                ((TextView) screen.findViewById(R.id.common_title_tv)).getText().toString());

        send(screen, "hotspot88");

        // The screen finishing marks the change as done, so the camera is read only after that.
        settle(screen::isFinishing);
        assertEquals("hotspot88", AccessPoint.password(SimulatedCameras.FRONT_DOOR_ID));
        assertEquals(screen.getString(SrcStringManager.SRC_deviceSetting_modify_AP_password_success), toast());
    }

    @Test
    public void passwordOverTwentyCharactersIsRefusedAndNotSent() throws Exception {
        DeviceAPInfoActivity screen = openFromSettings("aplong@example.com");

        // Twenty-one letters, one over the twenty the screen accepts.
        send(screen, "abcdefghijklmnopqrstu");

        assertFalse(screen.isFinishing());
        // This toast's text is read from its custom view's toast_text_tv, not through
        // getTextOfLatestToast as in the other cases.
        assertEquals(screen.getString(SrcStringManager.SRC_password_tips_length),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text_tv)).getText().toString());
        assertEquals("", AccessPoint.password(SimulatedCameras.FRONT_DOOR_ID));
    }

    @Test
    public void cameraGoneOfflineSaysTheChangeFailedAndStays() throws Exception {
        DeviceAPInfoActivity screen = openFromSettings("apoff@example.com");
        // The camera goes offline only after the screen has opened, so opening works and just the
        // send fails.
        SimulatedCameras.get(SimulatedCameras.FRONT_DOOR_ID).setOnline(false);

        send(screen, "hotspot88");

        // The screen does not finish in this case, so the failure toast is what the test waits
        // for.
        settle(() -> screen.getString(SrcStringManager.SRC_password_change_failure).equals(toast()));
        assertFalse(screen.isFinishing());
        assertEquals("", AccessPoint.password(SimulatedCameras.FRONT_DOOR_ID));
    }
}
