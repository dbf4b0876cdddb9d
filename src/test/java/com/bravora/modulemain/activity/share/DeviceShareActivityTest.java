/*
 * Tests the device share screen end to end against the test server. The first test shares a device
 * with a second account and checks that the server lists the device for that account. It then
 * hands the returning intent to the home screen, which shows the share dialog and its link.
 * Finally it reopens the share screen and removes the share from the list there. The second test
 * shares with an account the server does not have and expects the matching error toast, with the
 * screen still open.
 */
package com.bravora.modulemain.activity.share;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bravora.commonutils.utils.ServerErrorCodeToString;
import androidx.test.platform.app.InstrumentationRegistry;

import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulemain.dialog.ShareDeviceDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DeviceShareActivityTest extends HomeTestBase {

    /** Taps the share button of the device's card. */
    private static DeviceShareActivity openShare(MainActivity main, String device) {
        // The returned activity is the one this tap started, so each call gives the caller a fresh
        // share screen for the device.
        tap(card(main, device).findViewById(R.id.item_function_1_ll));
        return startedActivity(DeviceShareActivity.class);
    }

    @Test
    public void ownerSharesADeviceTheOtherAccountListsItAndTheShareIsRemoved() throws Exception {
        createAccount("friend@example.com", PASSWORD);
        sServer.devices().addDevice("sharer@example.com", "1000000120", "pass0120", 1);
        MainActivity main = logInToHome("sharer@example.com");
        awaitDevices(main, "IPC1000000120", online());

        DeviceShareActivity share = openShare(main, "IPC1000000120");
        ((EditText) share.findViewById(R.id.share_account_et)).setText("friend@example.com");
        tap(share.findViewById(R.id.share_btn));
        // A successful share closes the screen, so the test waits for finishing before it reads
        // the server's list.
        settle(share::isFinishing);
        assertEquals(Collections.singletonList("IPC1000000120"), serverDevices("friend@example.com"));

        // back on the home screen, the share dialog shows the link
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Robolectric only records the intent that brings the home screen back. The test checks
        // that intent, hands it to the running MainActivity by hand, and idles the main looper so
        // the dialog can show.
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, back);
        shadowOf(Looper.getMainLooper()).idle();
        ShareDeviceDialog dialog = (ShareDeviceDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Only the start of the link is checked: the server's base URL followed by /share/.
        assertTrue(((TextView) dialog.findViewById(R.id.share_url_tv)).getText().toString().startsWith(sServer.baseUrl() + "/share/"));
        dialog.dismiss();

        share = openShare(main, "IPC1000000120");
        final ViewGroup shares = share.findViewById(R.id.share_list_ll);
        // The share list takes a server round trip to fill, so the test waits until exactly one
        // row is there.
        settle(() -> shares.getChildCount() == 1);
        // In a row, child 0 holds the account text and child 1 is the control that removes the
        // share.
        ViewGroup row = (ViewGroup) shares.getChildAt(0);
        assertEquals("friend@example.com", ((TextView) row.getChildAt(0)).getText().toString());
        tap(row.getChildAt(1));
        // Removal counts as done once the row is gone and a toast has appeared; only then is the
        // server read.
        settle(() -> shares.getChildCount() == 0 && ShadowToast.getTextOfLatestToast() != null);
        assertEquals(Collections.emptyList(), serverDevices("friend@example.com"));
    }

    @Test
    public void sharingWithAnUnknownAccountIsRefused() throws Exception {
        sServer.devices().addDevice("lonely@example.com", "1000000121", "pass0121", 1);
        MainActivity main = logInToHome("lonely@example.com");
        awaitDevices(main, "IPC1000000121", online());

        final DeviceShareActivity share = openShare(main, "IPC1000000121");
        ((EditText) share.findViewById(R.id.share_account_et)).setText("nobody@example.com");
        tap(share.findViewById(R.id.share_btn));
        settle(() -> ShadowToast.getTextOfLatestToast() != null);
        // The expected text comes from the same error-code mapping, with this activity as context,
        // so it matches the app's current language.
        assertEquals(ServerErrorCodeToString.getBackString(share, ServerErrorCodeToString.ERROR_USER_NOT_EXIST),
                ShadowToast.getTextOfLatestToast());
        assertTrue(!share.isFinishing());
    }
}
