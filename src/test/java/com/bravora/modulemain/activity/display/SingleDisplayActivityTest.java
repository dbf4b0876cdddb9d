package com.bravora.modulemain.activity.display;

import android.Manifest;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;

import com.bravora.commonutils.dialog.CheckAlertDialog;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.MainActivity;
import com.dalvafen.bussiness.player.DevicePlayer;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.stub.camera.SimulatedCameras;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older single-channel display screen, which the home screen opens for a camera when the
 * ODM's preview interface is 0.
 */
public class SingleDisplayActivityTest extends HomeTestBase {

    /**
     * Logs in with the simulated cameras, sets the ODM's preview interface to 0 and taps the card
     * of the device past the mobile-data warning; returns the screen it opened.
     */
    static <T extends android.app.Activity> T open(String user, String device, Class<T> screen) throws Exception {
        sServer.devices().seedAccount(user);
        MainActivity main = logInToHome(user);
        awaitDevices(main, "Front door", online(), "Warehouse NVR", online(),
                "Garage", wrongPassword(), "Back yard", offline());
        ReflectionHelpers.setField(JAODMManager.mJAODMManager.getJaPreviewPlayback(), "interfaceType", 0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        tap(card(main, device).findViewById(R.id.item_card_view));
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning instanceof CheckAlertDialog);
        tap(warning.findViewById(com.bravora.commonutils.R.id.dialog_confirm_btn));
        return startedActivity(screen);
    }

    /** The live player drawing on the screen's video view. */
    static DevicePlayer player(String id, View videoView) {
        return (DevicePlayer) DeviceListManager.getDefault().findDevice(id).getDevice()
                .getAttachPlayers(videoView.hashCode()).get(0);
    }

    static File[] album(final String extension) {
        File[] files = new File(FileUtil.getAlbumDir()).listFiles((dir, name) -> name.endsWith(extension));
        return files == null ? new File[0] : files;
    }

    @Test
    public void cameraOpensTheSingleScreenWhichPlaysAndSavesASnapshot() throws Exception {
        final SingleDisplayActivity display = open("single@example.com", "Front door", SingleDisplayActivity.class);
        final View video = display.getGLSurfaceView();
        settle(() -> player(SimulatedCameras.FRONT_DOOR_ID, video).getFrameSize(0).getWidth() > 0);
        settle(() -> !display.findViewById(R.id.loading_ll).isShown());

        tap(display.findViewById(R.id.display_bottom_action_one_ll));
        settle(() -> album(".jpg").length == 1 && album(".jpg")[0].length() > 0);
    }
}
