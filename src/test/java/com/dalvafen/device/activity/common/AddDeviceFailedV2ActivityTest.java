/*
 * Checks that the connection failure screen picks its message and its action from the error code
 * in the setup info. failedWith builds that code from the second connect step and a task state,
 * then starts the screen with it. A timeout shows the second reason, keeps help visible and sends
 * the reset button to the configuring guide. A plain failure shows the first reason, and its reset
 * button only closes the screen with RESULT_OK.
 */
package com.dalvafen.device.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.device.DeviceAddTestBase;
import com.dalvafen.device.R;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.task.DeviceTaskManager;
import com.dalvafen.device.task.TaskStateHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddDeviceFailedV2ActivityTest extends DeviceAddTestBase {

    /**
     * The extra key is a literal here, so it must stay equal to the key the activity reads its
     * setup info from.
     */
    private static AddDeviceFailedV2Activity failedWith(int state) {
        DeviceSetupInfo setup = new DeviceSetupInfo();
        // The code is built with DeviceTaskManager.errorCode rather than a fixed number, so the
        // test does not depend on how the tag and state are packed into it.
        setup.setCode(DeviceTaskManager.errorCode(DeviceSetupTag.CONNECT_DEVICE_2, state));
        return Robolectric.buildActivity(AddDeviceFailedV2Activity.class,
                new Intent().putExtra("INTENT_SETUP_INFO", setup)).setup().get();
    }

    @Test
    public void aTimedOutConnectionOffersAddingAgainThroughTheConfiguringGuide() throws Exception {
        AddDeviceFailedV2Activity failed = failedWith(TaskStateHelper.CONNECT.TIMEOUT);
        assertEquals(failed.getString(SrcStringManager.SRC_adddevice_connect_fail_reason_2),
                ((TextView) failed.findViewById(R.id.error_code_tv)).getText().toString());
        assertEquals(View.VISIBLE, failed.findViewById(R.id.help_btn).getVisibility());
        tap(failed.findViewById(R.id.reset_btn));

        nextIntent(AddDeviceGuideV22Activity.class);
        assertTrue(failed.isFinishing());
    }

    @Test
    public void anotherConnectionFailureOffersARetryThatGoesBack() throws Exception {
        AddDeviceFailedV2Activity failed = failedWith(TaskStateHelper.CONNECT.FAILED);
        assertEquals(failed.getString(SrcStringManager.SRC_adddevice_connect_fail_reason_1),
                ((TextView) failed.findViewById(R.id.error_code_tv)).getText().toString());
        tap(failed.findViewById(R.id.reset_btn));

        // Unlike the timeout case, retry starts no new screen: it finishes with RESULT_OK, leaving
        // the next step to whoever started the failure screen.
        assertTrue(failed.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(failed).getResultCode());
    }
}
