/*
 * Drives the doorbell call screen end to end against a simulated account and camera. ringFrontDoor
 * seeds a user, logs in and waits for the four cameras and their states. It then grants the
 * microphone permission and builds DoorbellDisplayActivity for the Front door on channel 0. It
 * returns only once a decoded frame has reached the player. The tests then tap the talk, voice and
 * hang-up views and check two things: the camera's talk stream, and the audio flag of the live
 * player, which player looks up through the hash code of the screen's video view.
 */
package com.bravora.modulemain.mvpdisplay;

import android.Manifest;
import android.content.Intent;

import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulemain.mvpdisplay.activity.DoorbellDisplayActivity;
import com.dalvafen.bussiness.player.DevicePlayer;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.stub.camera.CameraTalk;
import com.stub.camera.SimulatedCameras;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The doorbell call screen, opened for a camera of the user's list as a doorbell push opens it.
 */
public class DoorbellDisplayActivityTest extends HomeTestBase {

    /** The live player drawing on the screen's video view. */
    static DevicePlayer player(String id, android.view.View videoView) {
        // Players are attached under the view's hashCode, so the player is looked up by that key.
        // The first attached one is taken, and get(0) throws if none is attached yet.
        return (DevicePlayer) DeviceListManager.getDefault().findDevice(id).getDevice()
                .getAttachPlayers(videoView.hashCode()).get(0);
    }

    /** The user's list is loaded, then the Front door rings: its call screen, once the door shows. */
    private static ActivityController<DoorbellDisplayActivity> ringFrontDoor(String user) throws Exception {
        sServer.devices().seedAccount(user);
        MainActivity main = logInToHome(user);
        awaitDevices(main, "Front door", online(), "Warehouse NVR", online(),
                "Garage", wrongPassword(), "Back yard", offline());
        // The permission is granted before the screen is built, so the screen finds it already
        // held when talking starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        Intent call = new Intent(RuntimeEnvironment.getApplication(), DoorbellDisplayActivity.class)
                .putExtra("uid_key", SimulatedCameras.FRONT_DOOR_ID).putExtra("channel", 0);
        ActivityController<DoorbellDisplayActivity> controller = Robolectric.buildActivity(DoorbellDisplayActivity.class, call).setup();
        final DoorbellDisplayActivity bell = controller.get();
        // A width above zero means at least one frame has been decoded, so the call screen is
        // showing the door before any test taps it.
        settle(() -> player(SimulatedCameras.FRONT_DOOR_ID, bell.getGLSurfaceView()).getFrameSize(0).getWidth() > 0);
        return controller;
    }

    @Test
    public void callShowsTheDoorAndTheUserTalksAndHangsUp() throws Exception {
        ActivityController<DoorbellDisplayActivity> controller = ringFrontDoor("bell@example.com");
        final DoorbellDisplayActivity bell = controller.get();

        tap(bell.findViewById(R.id.display_door_bell_talk_fl));
        settle(() -> CameraTalk.heardBytes(SimulatedCameras.FRONT_DOOR_ID, 0) > 0);

        tap(bell.findViewById(R.id.display_door_bell_hang_up_iv));
        assertTrue(bell.isFinishing());
        // The controller only moves through lifecycle steps when asked. finish() alone never
        // reaches onDestroy, so the teardown is driven here before the call state is checked.
        controller.pause().stop().destroy();
        // Checked after destroy, so this holds whether the screen ends the talk on the hang-up tap
        // or in its teardown.
        assertFalse(CameraTalk.isInCall(SimulatedCameras.FRONT_DOOR_ID, 0));
    }

    @Test
    public void soundMutedBeforeTheCallIsMutedAgainWithOneTap() throws Exception {
        ActivityController<DoorbellDisplayActivity> controller = ringFrontDoor("mute@example.com");
        final DoorbellDisplayActivity bell = controller.get();
        DevicePlayer player = player(SimulatedCameras.FRONT_DOOR_ID, bell.getGLSurfaceView());

        tap(bell.findViewById(R.id.display_door_bell_voice_fl));
        assertFalse(player.isAudioEnabled());

        // the answered call turns the sound on
        tap(bell.findViewById(R.id.display_door_bell_talk_fl));
        settle(() -> CameraTalk.heardBytes(SimulatedCameras.FRONT_DOOR_ID, 0) > 0);
        // Answering the call turns audio on again even though it was muted a moment before.
        assertTrue(player.isAudioEnabled());

        tap(bell.findViewById(R.id.display_door_bell_voice_fl));
        // The flag is read before the hang-up and teardown, so the assertion checks the state this
        // tap left, not whatever teardown does to the player.
        boolean soundOn = player.isAudioEnabled();
        tap(bell.findViewById(R.id.display_door_bell_hang_up_iv));
        controller.pause().stop().destroy();
        assertFalse(soundOn);
    }
}
