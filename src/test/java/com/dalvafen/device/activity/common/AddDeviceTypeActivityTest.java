/*
 * Runs the whole add menu path from a logged-in home screen. The title bar's add button opens a
 * popup, and its add-device entry opens the type list. The first row, the wireless type, opens a
 * reset hint with two lines, and confirming it opens the prepare screen. The prepare step is tried
 * twice: with Wi-Fi off it must show a dialog asking to turn Wi-Fi on, and with Wi-Fi on it must
 * start CodeScanV4Activity. This test extends the home test base, so R here is the main module's
 * and device module resources are named in full.
 */
package com.dalvafen.device.activity.common;

import android.app.Dialog;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.device.activity.AddPrepareActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddDeviceTypeActivityTest extends HomeTestBase {

    @Test
    public void theAddMenuLeadsThroughTheTypeAndItsGuideToTheWifiCheckAndTheScanner() throws Exception {
        MainActivity main = logInToHome("adder@example.com");
        awaitDevices(main);
        tap(main.findViewById(R.id.common_title_right2_fl));
        // The add menu is a popup window rather than part of the activity's views, so its content
        // is reached through the latest popup the application shadow recorded.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.add_device_ll));

        AddDeviceTypeActivity types = startedActivity(AddDeviceTypeActivity.class);
        RecyclerView list = types.findViewById(com.dalvafen.device.R.id.type_rv);
        // Measuring and laying out the list at 480 by 800 makes the RecyclerView create its first
        // row view, which the row checks and the tap need.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View row = list.getChildAt(0);
        assertEquals(types.getString(com.dalvafen.device.R.string.device_type_wireless),
                ((TextView) row.findViewById(com.dalvafen.device.R.id.type_tv)).getText().toString());
        tap(row);

        AddDeviceHintActivity hint = startedActivity(AddDeviceHintActivity.class);
        LinearLayout texts = hint.findViewById(com.dalvafen.device.R.id.hint_txt_ll);
        // Exactly two text lines are expected, with the five-second reset instruction first.
        assertEquals(2, texts.getChildCount());
        assertEquals(hint.getString(SrcStringManager.SRC_adddevice_press_reset_5_sec), ((TextView) texts.getChildAt(0)).getText().toString());
        tap(hint.findViewById(com.dalvafen.device.R.id.ok_btn));
        // OK must both close the hint and, as checked next, start the prepare screen.
        assertTrue(hint.isFinishing());

        AddPrepareActivity prepare = startedActivity(AddPrepareActivity.class);
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // Turns Wi-Fi off in Robolectric's shadow Wi-Fi manager, which is the state the prepare
        // screen sees when its button is tapped.
        wifi.setWifiEnabled(false);
        tap(prepare.findViewById(com.dalvafen.device.R.id.tv_add_prepare));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(prepare.getString(SrcStringManager.SRC_adddevice_turn_on_wifi_2),
                ((TextView) dialog.findViewById(com.bravora.commonutils.R.id.dialog_title_tv)).getText().toString());
        // Closing the dialog brings the prepare screen back for the second tap with Wi-Fi on.
        dialog.dismiss();

        wifi.setWifiEnabled(true);
        tap(prepare.findViewById(com.dalvafen.device.R.id.tv_add_prepare));
        assertEquals("com.dalvafen.device.activity.scan.CodeScanV4Activity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
