/*
 * Drives the live display screen of the simulated cameras: SD and then HD video, a snapshot and a
 * recording saved into the album, the landscape layout, four NVR channels, the PTZ pad with a
 * preset and zoom, and a call. open logs in and taps a device card past the mobile-data warning.
 * button finds a visible function label by its text and waits until its parent is enabled. album
 * lists the album files with a given ending. press sends a finger tap to a view and runs the main
 * looper. Other tests reuse open, player and button.
 */
package com.bravora.modulemain.mvpdisplay;

import android.Manifest;
import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.app.jagles.player.JARenderHelper;
import com.app.jagles.video.GLVideoRender;
import com.bravora.commonutils.dialog.CheckAlertDialog;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulemain.mvpdisplay.activity.CommonDisplayActivityV3;
import com.bravora.modulemain.widget.JARemoteSensorV2;
import com.dalvafen.bussiness.player.DevicePlayer;
import com.dalvafen.bussiness.player.RenderPipe;
import com.stub.camera.CameraMedia;
import com.stub.camera.CameraPtz;
import com.stub.camera.CameraTalk;
import com.stub.camera.SimulatedCameras;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The display screen as a user opens it from the home screen: live video of a camera and of an
 * NVR, the stream switch, snapshot and recording into the album, and PTZ with a preset.
 */
public class CommonDisplayActivityV3Test extends HomeTestBase {

    /** Logs in with the simulated cameras and taps the card of the device; returns its display. */
    public static CommonDisplayActivityV3 open(String user, String device) throws Exception {
        // Seeds the account with the simulated devices, and the four cards below must reach their
        // expected states before a card is tapped.
        sServer.devices().seedAccount(user);
        MainActivity main = logInToHome(user);
        awaitDevices(main, "Front door", online(), "Warehouse NVR", online(),
                "Garage", wrongPassword(), "Back yard", offline());
        return open(main, device);
    }

    /** Opens the device's live screen from the home screen. */
    public static CommonDisplayActivityV3 open(MainActivity main, String device) throws Exception {
        // The album is written to external storage, so the write permission is granted before the
        // screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers total, free and available block counts for the external storage directory, so
        // free-space queries see room rather than nothing.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        tap(card(main, device).findViewById(R.id.item_card_view));
        // Robolectric's phone is on mobile data: the user goes on past the warning
        Dialog warning = ShadowDialog.getLatestDialog();
        // The latest dialog must be the mobile-data warning; any other dialog fails here.
        assertTrue(warning instanceof CheckAlertDialog);
        tap(warning.findViewById(com.bravora.commonutils.R.id.dialog_confirm_btn));
        return startedActivity(CommonDisplayActivityV3.class);
    }

    /** The live player drawing on the screen's video view. */
    public static DevicePlayer player(CommonDisplayActivityV3 display, String id) {
        // The lookup is shared with the doorbell test and is keyed by this screen's video view.
        return DoorbellDisplayActivityTest.player(id, display.getGLSurfaceView());
    }

    /**
     * The function button with this title, as the control panel shows it, once it is enabled
     * (the panel enables its buttons when the first frame shows).
     */
    public static View button(final View root, int title) throws Exception {
        // Titles are resource ids, so the text is resolved first and then matched exactly against
        // label text.
        final String text = root.getContext().getString(title);
        // Waits for both a visible label and an enabled parent, because the panel enables its
        // buttons only once the first frame shows.
        settle(() -> find(root, text) != null && ((View) find(root, text).getParent()).isEnabled());
        // The label's parent is the clickable button. find runs again here, so the view returned
        // is the one present after the wait.
        return (View) find(root, text).getParent();
    }

    /**
     * Depth-first search: the view itself is checked first, then each child in index order. The
     * first visible TextView with exactly this text wins, and null means none matched.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())
                && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static File[] album(final String extension) {
        File[] files = new File(FileUtil.getAlbumDir()).listFiles((dir, name) -> name.endsWith(extension));
        // listFiles returns null when the album directory does not exist yet, which becomes an
        // empty array so the length checks just fail and retry.
        return files == null ? new File[0] : files;
    }

    @Test
    public void cameraLiveViewPlaysSwitchesToHDAndSavesSnapshotAndRecording() throws Exception {
        final CommonDisplayActivityV3 display = open("live@example.com", "Front door");
        final View root = display.getWindow().getDecorView();
        // the normal (SD) stream plays first
        settle(() -> player(display, SimulatedCameras.FRONT_DOOR_ID).getFrameSize(0).getWidth() == 160);

        tap(button(root, R.string.display_function_definition));
        // The frame width changing from 160 to 320 shows that the HD stream is now the one being
        // drawn.
        settle(() -> player(display, SimulatedCameras.FRONT_DOOR_ID).getFrameSize(0).getWidth() == 320);

        tap(button(root, R.string.display_function_snapshot));
        // Exactly one JPEG with content. A second snapshot would break the count.
        settle(() -> album(".jpg").length == 1 && album(".jpg")[0].length() > 0);

        tap(button(root, R.string.display_function_record));
        // The MP4 appears and has bytes while the recording is still running.
        settle(() -> album(".mp4").length == 1 && album(".mp4")[0].length() > 0);
        settle(() -> root.findViewById(R.id.display_float_record_status_ll).isShown());
        // The second tap on the same button stops the recording.
        tap(button(root, R.string.display_function_record));
        settle(() -> !player(display, SimulatedCameras.FRONT_DOOR_ID).isRecording(0));
        // The file keeps its content after the recording stops.
        assertTrue(album(".mp4")[0].length() > 0);
    }

    @Test
    public void turnedToLandscapeTheVideoFillsTheScreenAndKeepsPlayingWithTheLandscapeControls() throws Exception {
        final CommonDisplayActivityV3 display = open("land@example.com", "Front door");
        final View root = display.getWindow().getDecorView();
        settle(() -> player(display, SimulatedCameras.FRONT_DOOR_ID).getFrameSize(0).getWidth() > 0);

        // The qualifier change only updates the configuration, so the activity is handed the new
        // configuration by hand, and then the looper runs.
        RuntimeEnvironment.setQualifiers("+land");
        display.onConfigurationChanged(display.getResources().getConfiguration());
        shadowOf(Looper.getMainLooper()).idle();
        // In landscape the title bar is hidden and the landscape control list shows.
        assertFalse(root.findViewById(R.id.common_title_bg_fl).isShown());
        assertTrue(root.findViewById(R.id.display_function_control_land_rv).isShown());
        // The stream keeps going through the rotation.
        assertTrue(CameraMedia.isStreaming(SimulatedCameras.FRONT_DOOR_ID, 0));
        // The search is limited to the landscape list, so the label that is matched belongs to the
        // landscape controls.
        tap(button(root.findViewById(R.id.display_function_control_land_rv), R.string.display_function_snapshot));
        settle(() -> album(".jpg").length == 1);

        // Back to portrait by the same steps. The title returns, and the stream is still running.
        RuntimeEnvironment.setQualifiers("+port");
        display.onConfigurationChanged(display.getResources().getConfiguration());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(root.findViewById(R.id.common_title_bg_fl).isShown());
        assertTrue(CameraMedia.isStreaming(SimulatedCameras.FRONT_DOOR_ID, 0));
    }

    @Test
    public void nvrLiveViewPlaysEveryChannelInFourScreens() throws Exception {
        final CommonDisplayActivityV3 display = open("nvr@example.com", "Warehouse NVR");
        settle(() -> {
            // Channels 0 to 3 must each be streaming and drawing frames. If any channel fails, the
            // whole check returns false and is tried again.
            for (int channel = 0; channel < 4; channel++) {
                if (!CameraMedia.isStreaming(SimulatedCameras.NVR_ID, channel)
                        || player(display, SimulatedCameras.NVR_ID).getFrameSize(channel).getWidth() == 0) {
                    return false;
                }
            }
            return true;
        });
    }

    @Test
    public void ptzPadTurnsTheCameraAndAPresetBringsItBack() throws Exception {
        // Reset first, so the pan counts below come only from this test's presses.
        CameraPtz.reset();
        final CommonDisplayActivityV3 display = open("ptz@example.com", "Front door");
        final View root = display.getWindow().getDecorView();
        // the PTZ button comes once the camera told it turns
        settle(() -> find(root, display.getString(R.string.display_function_ptz)) != null);
        tap(button(root, R.string.display_function_ptz));

        JARemoteSensorV2 pad = root.findViewById(R.id.display_ptz_control_sensor_v);
        // A press at the right edge, halfway down, pans the head one step, from 0 to 1.
        press(pad, pad.getWidth() - 1, pad.getHeight() / 2);
        // One reference is kept for the whole test and it reflects the head's later changes (1, 2,
        // 1), so it is read live, not copied.
        CameraPtz.Head head = CameraPtz.head(SimulatedCameras.FRONT_DOOR_ID, 0);
        assertEquals(1, head.pan);

        tap(button(root, R.string.display_function_preset));
        ((EditText) root.findViewById(R.id.display_ptz_convenient_preset_num_edt)).setText("3");
        // Stores preset 3 at pan 1. The next press moves the head to 2, and calling the preset
        // brings it back to 1 with GO_PRESET as the last command.
        tap(root.findViewById(R.id.display_ptz_convenient_preset_setting_tv));
        press(pad, pad.getWidth() - 1, pad.getHeight() / 2);
        assertEquals(2, head.pan);
        tap(root.findViewById(R.id.display_ptz_convenient_preset_call_tv));
        assertEquals(1, head.pan);
        assertEquals(CameraPtz.GO_PRESET, head.lastCommand);

        // the electronic zoom enlarges the picture itself
        press(root.findViewById(R.id.display_ptz_adjust_scale_sub_iv), 1, 1);
        // The render object sits in JARenderHelper's private mRender field, so it is read by
        // reflection from the player's current render pipe.
        Field render = JARenderHelper.class.getDeclaredField("mRender");
        render.setAccessible(true);
        RenderPipe pipe = player(display, SimulatedCameras.FRONT_DOOR_ID).getCurrentRender();
        // A scale above 1 means the picture itself was enlarged.
        assertTrue(((GLVideoRender) render.get(pipe)).getObjectScale(false, 0)[0] > 1);
    }

    @Test
    public void callFromTheLiveViewTalksToTheCameraUntilHangUp() throws Exception {
        final CommonDisplayActivityV3 display = open("call@example.com", "Front door");
        final View root = display.getWindow().getDecorView();
        // Talking records from the microphone, so the permission is granted before the call
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        settle(() -> player(display, SimulatedCameras.FRONT_DOOR_ID).getFrameSize(0).getWidth() > 0);

        tap(button(root, R.string.display_function_call));
        // The talk button appears only after the call button has been tapped.
        settle(() -> find(root, display.getString(R.string.display_function_talk)) != null);
        View talk = button(root, R.string.display_function_talk);
        long now = SystemClock.uptimeMillis();
        // Only the down event is sent at first, so the button is held while the camera is checked
        // for received audio. The up event releases it.
        talk.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        settle(() -> CameraTalk.heardBytes(SimulatedCameras.FRONT_DOOR_ID, 0) > 0);
        talk.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 1, 1, 0));

        tap(button(root, R.string.display_function_hangup));
        // After hang-up, the camera is no longer in a call on channel 0.
        assertFalse(CameraTalk.isInCall(SimulatedCameras.FRONT_DOOR_ID, 0));
    }

    /** A finger pressed on the view at x, y and lifted. */
    private static void press(View view, float x, float y) {
        // Down and up at the same point, 100 ms apart. Idling the main looper afterwards runs any
        // work the touch posted before the caller's assertions.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
