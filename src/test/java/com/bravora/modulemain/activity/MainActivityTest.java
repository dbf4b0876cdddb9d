/*
 * Logs a seeded account into the home screen and checks that the device and group tabs move the
 * pager and swap their selected state. It also checks that the four seeded devices appear in
 * order. Finally, it opens the add menu, checks its three entry texts, and checks that its scan
 * entry closes the menu and starts the code scanner screen.
 */
package com.bravora.modulemain.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends HomeTestBase {

    @Test
    public void loginOpensHomeWithDeviceAndGroupTabsAndTheAddMenu() throws Exception {
        sServer.devices().seedAccount("home@example.com");
        final MainActivity main = logInToHome("home@example.com");

        ViewPager pager = main.findViewById(R.id.custom_viewPager);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.device_sw_tv).isSelected());
        // The cards fill after the server answers, so the test waits until their names match the
        // seeded devices in this order.
        settle(() -> new ArrayList<>(shownDevices(main).keySet()).equals(
                Arrays.asList("Front door", "Warehouse NVR", "Garage", "Back yard")));

        // The group tab is expected to move the pager to page 1 and take the selected state from
        // the device tab.
        tap(main.findViewById(R.id.group_sw_tv));
        assertEquals(1, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.group_sw_tv).isSelected());
        assertFalse(main.findViewById(R.id.device_sw_tv).isSelected());
        tap(main.findViewById(R.id.device_sw_tv));
        assertEquals(0, pager.getCurrentItem());

        tap(main.findViewById(R.id.common_title_right2_fl));
        // The menu is found as the application's latest popup window, since it is not part of the
        // activity's view tree.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        View content = menu.getContentView();
        assertEquals(main.getString(SrcStringManager.SRC_add), ((TextView) content.findViewById(R.id.add_device_tv)).getText().toString());
        assertEquals(main.getString(SrcStringManager.SRC_addDevice_scan_once), ((TextView) content.findViewById(R.id.scan_tv)).getText().toString());
        assertEquals(main.getString(SrcStringManager.SRC_adddevice_smartlink), ((TextView) content.findViewById(R.id.smart_link_tv)).getText().toString());

        // The scan entry is expected to dismiss the menu before starting the scanner, whose class
        // is checked by name.
        tap(content.findViewById(R.id.scan_ll));
        assertFalse(menu.isShowing());
        assertEquals("com.dalvafen.device.activity.scan.CodeScanV4Activity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
