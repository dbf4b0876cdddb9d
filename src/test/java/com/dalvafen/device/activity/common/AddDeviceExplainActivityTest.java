/*
 * Covers two entry points into adding a device. In the first, a simulated NVR is made visible to
 * the LAN search before the explanation screen starts. The kit list is then awaited until it holds
 * one entry, and tapping that entry must open the add-by-ID screen with the NVR's ID filled in. In
 * the second, the camera permission is granted so that answering yes on the configuring guide
 * leads to the QR scanner.
 */
package com.dalvafen.device.activity.common;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dalvafen.device.DeviceAddTestBase;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.discover.AddIntegrationDeviceActivity;
import com.dalvafen.device.activity.scan.CodeScanV2Activity;
import com.dalvafen.device.activity.server.AddIDDeviceActivity;
import com.stub.camera.LanSearch;
import com.stub.camera.SimulatedCameras;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AddDeviceExplainActivityTest extends DeviceAddTestBase {

    /**
     * Unplugs every camera from the LAN search after each test, so one test's devices do not show
     * up in another test's search.
     */
    @After
    public void unplugCameras() {
        LanSearch.reset();
    }

    @Test
    public void aKitIsStartedFromItsExplanationAndItsNvrFoundOnTheLan() throws Exception {
        LanSearch.plugIn(SimulatedCameras.NVR_ID);
        AddDeviceExplainActivity explain = Robolectric.buildActivity(AddDeviceExplainActivity.class).setup().get();
        tap(explain.findViewById(R.id.start_add_btn));

        AddIntegrationDeviceActivity kit = next(AddIntegrationDeviceActivity.class);
        RecyclerView list = kit.findViewById(R.id.recycler_view);
        // The search result arrives asynchronously, so the test waits until the adapter holds
        // exactly one item before laying out the list.
        settle(() -> list.getAdapter().getItemCount() == 1);
        // A RecyclerView creates no child views until it is measured and laid out. A 480 by 800
        // pixel area leaves room for the first row, so getChildAt(0) is not null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        tap(list.getChildAt(0));

        AddIDDeviceActivity byId = next(AddIDDeviceActivity.class);
        assertEquals(SimulatedCameras.NVR_ID, ((EditText) byId.findViewById(R.id.id_edt)).getText().toString());
    }

    @Test
    public void theConfiguringGuideAfterAFailureOpensTheScanner() throws Exception {
        // Grants the camera permission beforehand, so no runtime permission prompt stands between
        // the tap and the scanner start checked below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AddDeviceGuideV22Activity guide = Robolectric.buildActivity(AddDeviceGuideV22Activity.class).setup().get();
        tap(guide.findViewById(R.id.yes_btn));

        nextIntent(CodeScanV2Activity.class);
    }
}
