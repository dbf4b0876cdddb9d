/*
 * Drives the older multi-channel screen for the simulated NVR, which is opened through the
 * single-screen test's open helper. The test waits until all four channels stream and render
 * frames in split mode 1. It switches to one channel and takes a snapshot. It then enters
 * playback, which forces one channel and plays only channel 0's card records. Leaving playback
 * returns to the split view with live streams.
 */
package com.bravora.modulemain.activity.display;

import android.view.View;

import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.R;
import com.dalvafen.bussiness.player.RenderPipe;
import com.stub.camera.CameraMedia;
import com.stub.camera.CameraRecords;
import com.stub.camera.SimulatedCameras;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The older multi-channel display screen, which the home screen opens for an NVR when the ODM's
 * preview interface is 0.
 */
public class NVRDisplayActivityTest extends HomeTestBase {

    @Test
    public void nvrOpensTheSplitScreenWithEveryChannelPlaying() throws Exception {
        final NVRDisplayActivity display = SingleDisplayActivityTest.open("nvr-old@example.com", "Warehouse NVR", NVRDisplayActivity.class);
        final View video = display.getGLSurfaceView();
        // Every one of the four channels must both stream from the simulated NVR and have a
        // decoded frame in its cell of the shared player.
        settle(() -> {
            for (int channel = 0; channel < 4; channel++) {
                if (!CameraMedia.isStreaming(SimulatedCameras.NVR_ID, channel)
                        || SingleDisplayActivityTest.player(SimulatedCameras.NVR_ID, video).getFrameSize(channel).getWidth() == 0) {
                    return false;
                }
            }
            return true;
        });
        RenderPipe pipe = SingleDisplayActivityTest.player(SimulatedCameras.NVR_ID, video).getCurrentRender();
        // Split mode 1 is the multi-cell layout shown on opening; the mode button toggles it to 0,
        // a single cell.
        assertEquals(1, pipe.getSplitMode());

        tap(display.findViewById(R.id.display_bottom_mode_one_ll));
        assertEquals(0, pipe.getSplitMode());
        tap(display.findViewById(R.id.display_bottom_action_one_ll));
        // The snapshot is written asynchronously, so this waits for exactly one .jpg in the album.
        settle(() -> SingleDisplayActivityTest.album(".jpg").length == 1);

        // playback: the chosen channel alone plays its card's records; again, every channel lives
        tap(display.findViewById(R.id.display_bottom_mode_one_ll));
        // Entering playback leaves split mode at 0, and only channel 0's records play.
        tap(display.findViewById(R.id.display_bottom_action_three_ll));
        assertEquals(0, pipe.getSplitMode());
        assertTrue(display.findViewById(R.id.display_bottom_action_three_iv).isSelected());
        settle(() -> CameraRecords.isPlaying(SimulatedCameras.NVR_ID, 0)
                && SingleDisplayActivityTest.playbackPlayer(SimulatedCameras.NVR_ID, video).getFrameSize(0).getWidth() > 0);
        assertFalse(CameraRecords.isPlaying(SimulatedCameras.NVR_ID, 1));
        // During playback the mode button leaves split mode at 0.
        tap(display.findViewById(R.id.display_bottom_mode_one_ll));
        assertEquals(0, pipe.getSplitMode());
        // Leaving playback restores split mode 1, and live streaming resumes, checked here through
        // channel 3.
        tap(display.findViewById(R.id.display_bottom_action_three_ll));
        assertEquals(1, pipe.getSplitMode());
        settle(() -> !CameraRecords.isPlaying(SimulatedCameras.NVR_ID, 0) && CameraMedia.isStreaming(SimulatedCameras.NVR_ID, 3));
    }
}
