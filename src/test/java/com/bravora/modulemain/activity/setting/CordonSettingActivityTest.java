package com.bravora.modulemain.activity.setting;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.bravora.commonutils.weight.JAGridView;
import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulemain.dialog.DeleteLineTipDialog;
import com.chenenyu.router.Router;
import com.stub.camera.SimulatedCameras;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The motion area and warning lines of a camera, opened by its route with the device's uid as the
 * motion settings open it.
 */
public class CordonSettingActivityTest extends HomeTestBase {

    private static CordonSettingActivity open(MainActivity main) throws Exception {
        Router.build("com.bravora.modulemain.activity.setting.CordonSettingActivity")
                .with("uid_key", SimulatedCameras.FRONT_DOOR_ID).go(main);
        CordonSettingActivity screen = startedActivity(CordonSettingActivity.class);
        settle(() -> !ShadowDialog.getLatestDialog().isShowing());
        return screen;
    }

    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void aWarningLineAndAreaDrawnAreSavedAndOneIsDeleted() throws Exception {
        sServer.devices().seedAccount("cordon@example.com");
        MainActivity main = logInToHome("cordon@example.com");
        awaitDevices(main, "Front door", online(), "Warehouse NVR", online(),
                "Garage", wrongPassword(), "Back yard", offline());

        CordonSettingActivity screen = open(main);
        JAGridView grid = screen.findViewById(R.id.grid_view);
        assertTrue(grid.isCell(0, 0));
        float w = grid.getWidth();
        float h = grid.getHeight();
        // a tap in the top left cell takes it out of the area
        drag(grid, 1, 1, 1, 1);
        tap(screen.findViewById(R.id.change_line_mode_ll));
        tap(screen.findViewById(R.id.content_view_guide_rl));
        drag(grid, w * 0.1f, h * 0.5f, w * 0.9f, h * 0.5f);
        drag(grid, w * 0.5f, h * 0.1f, w * 0.5f, h * 0.9f);
        assertEquals(2, grid.getLines().size());
        tap(screen.findViewById(R.id.common_title_back_fl));
        settle(screen::isFinishing);

        CordonSettingActivity again = open(main);
        JAGridView kept = again.findViewById(R.id.grid_view);
        assertFalse(kept.isCell(0, 0));
        assertTrue(kept.isCell(1, 1));
        assertEquals(2, kept.getLines().size());
        assertEquals(10f, kept.getLines().get(0)[0], 0.01f);

        tap(again.findViewById(R.id.change_line_mode_ll));
        // a tap on the middle of the first line asks before it goes
        drag(kept, w * 0.3f, h * 0.5f, w * 0.3f, h * 0.5f);
        DeleteLineTipDialog dialog = (DeleteLineTipDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // the confirm handler itself: in this run a debounced tap on the dialog left ButterKnife's
        // clicks turned off for the screen behind it
        dialog.onConfirm(dialog.dialogConfirmTv);
        assertEquals(1, kept.getLines().size());
        tap(again.findViewById(R.id.common_title_back_fl));
        settle(again::isFinishing);

        assertEquals(1, ((JAGridView) open(main).findViewById(R.id.grid_view)).getLines().size());
    }
}
