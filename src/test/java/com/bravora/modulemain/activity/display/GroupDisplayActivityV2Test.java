/*
 * Checks that a group created on the simulated server appears in the home screen's group list and
 * opens a live view that plays its members. The group holds the front door's channel 0 and the
 * NVR's channel 1. The test waits until both simulated streams run and the player has frames for
 * both cells, then checks the split layout. The row helper forces a layout pass before scanning
 * the list for a name.
 */
package com.bravora.modulemain.activity.display;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulemain.fragment.GroupListFragment;
import com.dalvafen.bussiness.player.DevicePlayer;
import com.dalvafen.modulelist.manager.GroupListManager;
import com.stub.camera.CameraMedia;
import com.stub.camera.SimulatedCameras;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The group live view, opened from the group list on the home screen.
 */
public class GroupDisplayActivityV2Test extends HomeTestBase {

    @Test
    public void groupOpenedFromTheGroupListPlaysItsChannels() throws Exception {
        sServer.devices().seedAccount("group-live@example.com");
        // The group is created on the server before login so the group list loads it.
        long group = sServer.devices().addGroup("group-live@example.com", "Ground floor");
        sServer.devices().addGroupChannel(group, SimulatedCameras.FRONT_DOOR_ID, 0);
        sServer.devices().addGroupChannel(group, SimulatedCameras.NVR_ID, 1);
        final MainActivity main = logInToHome("group-live@example.com");
        awaitDevices(main, "Front door", online(), "Warehouse NVR", online(),
                "Garage", wrongPassword(), "Back yard", offline());
        // Switches the home screen to its group tab so that GroupListFragment's list gets filled.
        tap(main.findViewById(R.id.group_sw_tv));
        final View groups = fragment(main, GroupListFragment.class).getView().findViewById(R.id.recycler_view);
        // The group list fills asynchronously; row() returns null until the named row is laid out.
        settle(() -> row((ViewGroup) groups, "Ground floor") != null);

        tap(row((ViewGroup) groups, "Ground floor").findViewById(R.id.item_card_view));
        final GroupDisplayActivityV2 display = startedActivity(GroupDisplayActivityV2.class);
        assertEquals("Ground floor", ((TextView) display.findViewById(R.id.common_title_tv)).getText().toString());
        // The first group entry's device holds the player attached to this screen's video view,
        // looked up by the view's hashCode.
        final DevicePlayer player = (DevicePlayer) GroupListManager.getDefault().getList().get(0).getDevice()
                .getAttachPlayers(display.getGLSurfaceView().hashCode()).get(0);
        // Frame size index 0 and 1 are the two cells of the split view, one for each group member.
        settle(() -> CameraMedia.isStreaming(SimulatedCameras.FRONT_DOOR_ID, 0)
                && CameraMedia.isStreaming(SimulatedCameras.NVR_ID, 1)
                && player.getFrameSize(0).getWidth() > 0 && player.getFrameSize(1).getWidth() > 0);
        assertEquals(1, player.getCurrentRender().getSplitMode());
        assertTrue(display.findViewById(R.id.display_float_full_screen_iv).isEnabled());
    }

    /** The group list's row showing this name. */
    private static View row(ViewGroup list, String name) {
        // Measuring and laying the list out at its current size makes the RecyclerView create its
        // child rows; without it the loop below can find no children.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(R.id.item_name_tv);
            // The name view is checked for null so that a child without one is skipped instead of
            // failing.
            if (shown != null && name.equals(shown.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        // Returning null instead of failing lets settle() keep polling until the row appears.
        return null;
    }
}
