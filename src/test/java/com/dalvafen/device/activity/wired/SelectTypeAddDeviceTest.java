/*
 * Checks the screens that choose how a camera type is added; each screen is built with a
 * DeviceTypeInfo passed in its intent. A MULTIPLE type with wireless and wireline buttons and a
 * power-on prompt shows the wired label, confirms through the sure layout and opens
 * SearchWiredDeviceActivity. The Wi-Fi button leads through the V2 guide and the V2 scanner to
 * AddIDDeviceV3Activity when no code is found. The guide test checks that No opens the reset
 * guide, whose OK closes only itself, and that Yes opens the type's next screen,
 * AddPrepareActivity, and closes the guide.
 */
package com.dalvafen.device.activity.wired;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.device.DeviceAddTestBase;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.AddPrepareActivity;
import com.dalvafen.device.activity.common.AddDeviceGuideActivity;
import com.dalvafen.device.activity.common.AddDeviceGuideV2Activity;
import com.dalvafen.device.activity.common.AddDeviceResetActivity;
import com.dalvafen.device.activity.scan.CodeScanV2Activity;
import com.dalvafen.device.activity.server.AddIDDeviceV3Activity;
import com.dalvafen.device.dev.DeviceType;
import com.dalvafen.device.pojo.DeviceTypeInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SelectTypeAddDeviceTest extends DeviceAddTestBase {

    /**
     * Runs SelectTypeAddDevice through Robolectric's setup with the type under INTENT_DEVICE_TYPE,
     * so each test starts with the screen resumed and visible.
     */
    private static SelectTypeAddDevice choose(DeviceTypeInfo type) {
        return Robolectric.buildActivity(SelectTypeAddDevice.class,
                new Intent().putExtra(SelectTypeAddDevice.INTENT_DEVICE_TYPE, type)).setup().get();
    }

    @Test
    public void aCameraWithBothWaysIsPluggedInAndSearchedForByWire() throws Exception {
        // The wired button's label and the prompt shown after tapping it both come from the label,
        // choice list and prompt text list filled in here.
        DeviceTypeInfo type = new DeviceTypeInfo(DeviceType.MULTIPLE, R.string.device_type_wireline, R.mipmap.device_type_camera, null);
        type.getMultipleButtons().add(new DeviceTypeInfo.MultipleButton(DeviceType.WIRELESS, R.string.device_type_wireless));
        type.getMultipleButtons().add(new DeviceTypeInfo.MultipleButton(DeviceType.WIRELINE, R.string.device_type_wireline));
        type.getNetworkInterfaceTextIds().add(SrcStringManager.SRC_adddevice_turn_on_power);
        SelectTypeAddDevice select = choose(type);
        TextView wired = select.findViewById(R.id.wired_btn);
        assertEquals(select.getString(R.string.device_type_wireline), wired.getText().toString());

        tap(wired);
        // Tapping wired does not leave the screen at once: a confirmation layout shows the
        // power-on prompt, and only sureBtn moves on.
        assertEquals(View.VISIBLE, select.findViewById(R.id.sure_Layout).getVisibility());
        assertEquals(select.getString(SrcStringManager.SRC_adddevice_turn_on_power),
                ((TextView) select.findViewById(R.id.prompt_tv)).getText().toString());
        tap(select.findViewById(R.id.sureBtn));

        // The search screen is started and the type screen closes itself.
        nextIntent(SearchWiredDeviceActivity.class);
        assertTrue(select.isFinishing());
    }

    @Test
    public void theWifiWayLeadsThroughTheConfiguringGuideToTheScanner() throws Exception {
        // This test reaches the scanner screen, so camera permission is granted before anything
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SelectTypeAddDevice select = choose(new DeviceTypeInfo(DeviceType.MULTIPLE, R.string.device_type_wireless, R.mipmap.device_type_camera, null));
        tap(select.findViewById(R.id.wifi_btn));

        AddDeviceGuideV2Activity guide = next(AddDeviceGuideV2Activity.class);
        tap(guide.findViewById(R.id.yes_btn));
        CodeScanV2Activity scan = next(CodeScanV2Activity.class);
        // Choosing not found on the scanner falls back to typing the ID, on AddIDDeviceV3Activity.
        tap(scan.findViewById(R.id.not_found_tv));

        nextIntent(AddIDDeviceV3Activity.class);
    }

    @Test
    public void theGuideShowsTheResetGuideOnNoAndGoesOnOnYes() throws Exception {
        DeviceTypeInfo type = new DeviceTypeInfo(DeviceType.WIRELESS, R.string.device_type_wireless, R.mipmap.device_type_camera, AddPrepareActivity.class);
        // One guide image and one guide text are given; their contents are not asserted.
        type.getGuideIds().add(R.mipmap.device_guide_reset);
        type.getGuideTextIds().add(SrcStringManager.SRC_adddevice_press_reset_5_sec);
        AddDeviceGuideActivity guide = Robolectric.buildActivity(AddDeviceGuideActivity.class,
                new Intent().putExtra("INTENT_DEVICE_TYPE", type)).setup().get();

        tap(guide.findViewById(R.id.no_btn));
        AddDeviceResetActivity reset = next(AddDeviceResetActivity.class);
        // OK on the reset guide closes only that screen, and the guide stays open for a second
        // answer.
        tap(reset.findViewById(R.id.ok_btn));
        assertTrue(reset.isFinishing());
        assertFalse(guide.isFinishing());

        tap(guide.findViewById(R.id.yes_btn));
        nextIntent(AddPrepareActivity.class);
        // Yes starts the type's own next screen, AddPrepareActivity as passed in the
        // DeviceTypeInfo, and the guide closes.
        assertTrue(guide.isFinishing());
    }
}
