/*
 * Checks that leaving the live view writes a usage log for upload. The test logs in and opens the
 * front door card past the mobile-data warning. It builds the display screen itself from the
 * started intent, so the test holds its controller. It waits for a first frame, then pauses, stops
 * and destroys the screen. It reads the last line of the upload file as JSON and checks the
 * LivePlayback device id and a positive live duration.
 */
package com.bravora.modulemain.mvpdisplay;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;

import com.bravora.commonutils.dialog.CheckAlertDialog;
import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulemain.mvpdisplay.activity.CommonDisplayActivityV3;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.stub.camera.SimulatedCameras;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The device log of a live view visit: when the user leaves the display screen, its usage log
 * (device, connect and first-frame times, live time) is queued for upload in the log outbox.
 */
public class DisplayLogTest extends HomeTestBase {

    @Test
    public void leavingTheLiveViewQueuesItsLogForUpload() throws Exception {
        sServer.devices().seedAccount("log@example.com");
        MainActivity main = logInToHome("log@example.com");
        awaitDevices(main, "Front door", online(), "Warehouse NVR", online(),
                "Garage", wrongPassword(), "Back yard", offline());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // This repeats the steps of CommonDisplayActivityV3Test.open, but stops at the intent so
        // the screen can be built here with a controller that drives its lifecycle.
        tap(card(main, "Front door").findViewById(R.id.item_card_view));
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning instanceof CheckAlertDialog);
        tap(warning.findViewById(com.bravora.commonutils.R.id.dialog_confirm_btn));
        // The intent is taken from the application, where the tap on the warning's confirm button
        // started it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<CommonDisplayActivityV3> controller =
                Robolectric.buildActivity(CommonDisplayActivityV3.class, intent).setup();
        // A drawn frame shows the live view really played, so the duration should be above zero.
        settle(() -> CommonDisplayActivityV3Test.player(controller.get(), SimulatedCameras.FRONT_DOOR_ID)
                .getFrameSize(0).getWidth() > 0);

        // The lifecycle steps run in the order Android uses when a user leaves the screen, ending
        // in destroy.
        controller.pause().stop().destroy();

        // The outbox file under the app's files directory.
        final File outbox = new File(RuntimeEnvironment.getApplication().getFilesDir(), "logcollection/upload.log");
        // The file may be written after the destroy returns, so the test waits for it to appear.
        settle(() -> outbox.exists());
        List<String> records = Files.readAllLines(outbox.toPath(), StandardCharsets.UTF_8);
        // The file holds one JSON record per line, and the last line is taken as this visit's
        // record.
        JsonObject live = new JsonParser().parse(records.get(records.size() - 1)).getAsJsonObject()
                .getAsJsonObject("LivePlayback");
        assertEquals(SimulatedCameras.FRONT_DOOR_ID, live.get("DeviceID").getAsString());
        // LiveDur must be positive, so the time spent watching was counted.
        assertTrue(live.get("LiveDur").getAsLong() > 0);
    }
}
