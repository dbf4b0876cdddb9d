/*
 * Checks that a group created on the simulated server shows up in the home screen's group tab. The
 * test seeds an account, adds a group holding a front door channel and an NVR channel, logs in,
 * waits for the device list, switches to the group tab and then reads the names of the group rows
 * through shownGroups.
 */
package com.bravora.modulemain.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.MainActivity;
import com.stub.camera.SimulatedCameras;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GroupListFragmentTest extends HomeTestBase {

    @Test
    public void groupAddedOnServerShowsInTheGroupTab() throws Exception {
        sServer.devices().seedAccount("group@example.com");
        // addGroup returns the new group's id, which the next two calls use to put channels into
        // that group.
        long group = sServer.devices().addGroup("group@example.com", "Ground floor");
        sServer.devices().addGroupChannel(group, SimulatedCameras.FRONT_DOOR_ID, 0);
        sServer.devices().addGroupChannel(group, SimulatedCameras.NVR_ID, 1);
        final MainActivity main = logInToHome("group@example.com");
        // The full device list has loaded before the tab is switched.
        awaitDevices(main, "Front door", online(), "Warehouse NVR", online(),
                "Garage", wrongPassword(), "Back yard", offline());

        tap(main.findViewById(R.id.group_sw_tv));

        // The whole list must equal a one-item list, so an extra row, a missing row or a different
        // name all keep the check from passing.
        settle(() -> shownGroups(main).equals(Collections.singletonList("Ground floor")));
    }

    private static List<String> shownGroups(MainActivity main) {
        RecyclerView list = fragment(main, GroupListFragment.class).getView().findViewById(R.id.recycler_view);
        // Measuring at the list's current size and then laying it out makes the RecyclerView
        // create rows for its current data before the children are counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.item_name_tv);
            // A row without the name view is skipped instead of failing.
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }
}
