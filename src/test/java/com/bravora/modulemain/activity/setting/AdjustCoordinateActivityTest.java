/*
 * Checks the fisheye centre correction screen. The simulated camera is mounted on the wall with
 * its centre at (960, 540), and dragging the lens view moves that centre. Switching to the ceiling
 * mount and leaving sends both values to the camera, and reopening reads them back. The open
 * helper waits for the latest dialog to close before returning.
 */
package com.bravora.modulemain.activity.setting;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bravora.commonutils.weight.ImageCuter;
import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.MainActivity;
import com.chenenyu.router.Router;
import com.stub.camera.SimulatedCameras;
import com.stub.camera.SimulatedFisheye;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The centre correction of a fisheye camera, opened by its route with the device's uid as the
 * picture settings open it.
 */
public class AdjustCoordinateActivityTest extends HomeTestBase {

    private static AdjustCoordinateActivity open(MainActivity main) throws Exception {
        Router.build("com.bravora.modulemain.activity.setting.AdjustCoordinateActivity")
                .with("uid_key", SimulatedCameras.FRONT_DOOR_ID).go(main);
        AdjustCoordinateActivity screen = startedActivity(AdjustCoordinateActivity.class);
        // Returning only after the latest dialog is gone stops the assertions from reading the
        // screen before that dialog's work ends.
        settle(() -> !ShadowDialog.getLatestDialog().isShowing());
        return screen;
    }

    /**
     * Sends a down, one move to the end point and an up, 50 ms apart, so the view sees a single
     * drag rather than a tap.
     */
    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void aMovedLensCentreAndMountAreSentToTheCamera() throws Exception {
        sServer.devices().seedAccount("fisheye@example.com");
        SimulatedFisheye.mount(SimulatedCameras.get(SimulatedCameras.FRONT_DOOR_ID), "wall", new int[] {960, 540, 500});
        MainActivity main = logInToHome("fisheye@example.com");
        awaitDevices(main, "Front door", online(), "Warehouse NVR", online(),
                "Garage", wrongPassword(), "Back yard", offline());

        AdjustCoordinateActivity screen = open(main);
        assertEquals("(960, 540)", ((TextView) screen.findViewById(R.id.param_one_center_content_tv)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mode_wall_status_iv).getVisibility());
        // With the wall mount, the second parameter group is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.param_two_ll).getVisibility());

        ImageCuter lens = screen.findViewById(R.id.left_image_ic);
        assertTrue(lens.getWidth() > 0);
        // a tenth of the view to the right: a tenth of the picture's width
        drag(lens, lens.getWidth() / 2f, lens.getHeight() / 2f, lens.getWidth() * 0.6f, lens.getHeight() / 2f);
        // Worked example: the drag goes from half to six tenths of the view width, a shift of one
        // tenth. The centre X moves from 960 to 1152, a shift of 192, which is a tenth of a
        // 1920-pixel-wide picture. Y stays at 540 because the drag is horizontal.
        assertEquals("(1152, 540)", ((TextView) screen.findViewById(R.id.param_one_center_content_tv)).getText().toString());
        tap(screen.findViewById(R.id.mode_cell_ll));
        tap(screen.findViewById(R.id.common_title_back_fl));
        settle(screen::isFinishing);

        // FixParam is kept as a JSON string holding an array, and its first object carries the new
        // CenterX. FixMode has changed from wall to ceiling after the mode_cell tap.
        JSONObject kept = SimulatedFisheye.setting(SimulatedCameras.get(SimulatedCameras.FRONT_DOOR_ID));
        assertEquals("ceiling", kept.getString("FixMode"));
        assertEquals(1152, new JSONArray(kept.getString("FixParam")).getJSONObject(0).getInt("CenterX"));
        AdjustCoordinateActivity again = open(main);
        assertEquals(View.VISIBLE, again.findViewById(R.id.mode_cell_iv).getVisibility());
        assertEquals("(1152, 540)", ((TextView) again.findViewById(R.id.param_one_center_content_tv)).getText().toString());
    }
}
