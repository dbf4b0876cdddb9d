/*
 * Tests making and editing channel groups. It covers naming a group and picking channels, refusing
 * a blank name, and re-saving an edited group in the order chosen. It also covers a group deleted
 * on the server meanwhile, the sixteen-channel cap with the empty selection, and the tablet layout
 * with separate device and channel lists. Most tests seed four cameras, wait for them with
 * homeWithDevices, then reach the group screens from the group list or build
 * GroupChannelSelectActivity from an intent. Results come back through serverGroups, which
 * flattens each group into one line, so a whole account compares as one list string.
 */
package com.dalvafen.device.activity.server;

import android.content.Intent;
import androidx.test.platform.app.InstrumentationRegistry;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulemain.fragment.GroupListFragment;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.device.DeviceAddTestBase;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.stub.camera.SimulatedCameras;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GroupChannelSelectActivityTest extends DeviceAddTestBase {

    /**
     * The title bar's right button saves the group.
     */
    private static final int SAVE = com.dalvafen.device.R.id.common_title_right_fl;

    @Test
    public void aGroupAddedWithANameAndTwoChannelsIsOnTheServerAndTheGroupPage() throws Exception {
        sServer.devices().seedAccount("newgroup@example.com");
        MainActivity main = homeWithDevices("newgroup@example.com");
        // Switches the home screen to its group list, where row 0's add button starts the naming
        // screen.
        tap(main.findViewById(R.id.group_sw_tv));
        tap(groupRow(main, 0).findViewById(R.id.item_add_ll));

        GroupNameInputActivity input = startedActivity(GroupNameInputActivity.class);
        // Pausing main here and resuming it below stands for the home screen being covered by the
        // group screens. The last check waits for the new group to show after the resume.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        ((EditText) input.findViewById(com.dalvafen.device.R.id.group_name_edt)).setText("Entrances");
        tap(input.findViewById(com.dalvafen.device.R.id.next_btn));
        // The naming screen starts channel selection for a result, and that intent is reused to
        // build the select screen.
        ShadowActivity.IntentForResult next = shadowOf(input).getNextStartedActivityForResult();
        GroupChannelSelectActivity select = Robolectric.buildActivity(GroupChannelSelectActivity.class, next.intent).setup().get();
        tap(channel(select, "Front door", 0));
        tap(channel(select, "Warehouse NVR", 1));
        tap(select.findViewById(SAVE));
        settle(select::isFinishing);
        // Returns the select screen's result code to the naming screen, which is expected to
        // finish on it.
        shadowOf(input).receiveResult(next.intent, shadowOf(select).getResultCode(), null);

        assertTrue(input.isFinishing());
        // Each serverGroups line reads "name: id/channel ...", and the whole list prints inside
        // brackets.
        assertEquals("[Entrances: " + SimulatedCameras.FRONT_DOOR_ID + "/0 " + SimulatedCameras.NVR_ID + "/1]",
                serverGroups("newgroup@example.com").toString());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        settle(() -> shownGroups(main).equals(Collections.singletonList("Entrances")));
    }

    @Test
    public void aGroupWithoutANameGoesNoFurther() throws Exception {
        GroupNameInputActivity input = Robolectric.buildActivity(GroupNameInputActivity.class).setup().get();
        ((EditText) input.findViewById(com.dalvafen.device.R.id.group_name_edt)).setText("   ");
        tap(input.findViewById(com.dalvafen.device.R.id.next_btn));

        assertEquals(input.getString(SrcStringManager.SRC_adddevice_set_name), ShadowToast.getTextOfLatestToast());
        // No activity was started for a result, so the flow stops on the naming screen.
        assertNull(shadowOf(input).getNextStartedActivityForResult());
    }

    @Test
    public void editingAGroupSavesItsNewChannelsInTheOrderChosen() throws Exception {
        sServer.devices().seedAccount("editgroup@example.com");
        // The group starts with Front door channel 0.
        long group = sServer.devices().addGroup("editgroup@example.com", "Yard");
        sServer.devices().addGroupChannel(group, SimulatedCameras.FRONT_DOOR_ID, 0);
        MainActivity main = homeWithDevices("editgroup@example.com");
        tap(main.findViewById(R.id.group_sw_tv));
        settle(() -> shownGroups(main).equals(Collections.singletonList("Yard")));
        // item_function_2_ll on the group's row opens its channel choice.
        tap(groupRow(main, 0).findViewById(R.id.item_function_2_ll));

        GroupChannelSelectActivity select = startedActivity(GroupChannelSelectActivity.class);
        // Trace: NVR channel 2 is added, then the Front door 0 tap takes out the channel the group
        // already had, then NVR channel 0 is added. That leaves NVR/2 and NVR/0, in that order.
        tap(channel(select, "Warehouse NVR", 2));
        tap(channel(select, "Front door", 0));
        tap(channel(select, "Warehouse NVR", 0));
        tap(select.findViewById(SAVE));
        settle(select::isFinishing);

        assertEquals("[Yard: " + SimulatedCameras.NVR_ID + "/2 " + SimulatedCameras.NVR_ID + "/0]",
                serverGroups("editgroup@example.com").toString());
    }

    @Test
    public void aGroupDeletedMeanwhileIsNotSavedAndTheScreenStays() throws Exception {
        sServer.devices().seedAccount("gonegroup@example.com");
        long group = sServer.devices().addGroup("gonegroup@example.com", "Gone");
        sServer.devices().addGroupChannel(group, SimulatedCameras.FRONT_DOOR_ID, 0);
        MainActivity main = homeWithDevices("gonegroup@example.com");
        tap(main.findViewById(R.id.group_sw_tv));
        settle(() -> shownGroups(main).equals(Collections.singletonList("Gone")));
        tap(groupRow(main, 0).findViewById(R.id.item_function_2_ll));
        GroupChannelSelectActivity select = startedActivity(GroupChannelSelectActivity.class);
        JsonObject delete = new JsonObject();
        // The group is removed directly on the server with the account's token, while the select
        // screen still shows it.
        delete.addProperty("access_token", serverToken("gonegroup@example.com"));
        delete.addProperty("group_id", group);
        serverCall("/device/deleteGroup", delete);

        tap(channel(select, "Warehouse NVR", 0));
        // Saving against the removed group is expected to fail.
        tap(select.findViewById(SAVE));

        String failed = select.getString(SrcStringManager.SRC_setting_save_failed);
        // The test waits until the latest toast is the save-failed text.
        settle(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(select.isFinishing());
        // The failed save must not recreate the group.
        assertEquals(Collections.emptyList(), serverGroups("gonegroup@example.com"));
    }

    @Test
    public void aGroupTakesNoSeventeenthChannelAndNoneIsNotSaved() throws Exception {
        sServer.devices().seedAccount("biggroup@example.com");
        // A 16-channel camera lets one device fill a group alone.
        sServer.devices().addDevice("biggroup@example.com", "1000000716", "big716", 16);
        // homeWithDevices then waits for five devices: the four seeded ones plus this one.
        homeWithDevices("biggroup@example.com", "IPC1000000716", online());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupChannelSelectActivity.class)
                .putExtra(GroupChannelSelectActivity.INTENT_GROUP_NAME, "Everything");
        GroupChannelSelectActivity select = Robolectric.buildActivity(GroupChannelSelectActivity.class, intent).setup().get();

        // Saving with nothing chosen shows the choose-a-channel toast and keeps the screen open.
        tap(select.findViewById(SAVE));
        assertEquals(select.getString(SrcStringManager.SRC_channel_choose), ShadowToast.getTextOfLatestToast());
        assertFalse(select.isFinishing());

        // Picks channels 0 to 15 of the big camera, sixteen in all.
        for (int channel = 0; channel < 16; channel++) {
            tap(channel(select, "IPC1000000716", channel));
        }
        // A seventeenth pick is refused with the maximum toast and is not added.
        tap(channel(select, "Front door", 0));
        assertEquals(select.getString(SrcStringManager.SRC_device_group_channel_max), ShadowToast.getTextOfLatestToast());
        tap(select.findViewById(SAVE));
        settle(select::isFinishing);
        List<String> groups = serverGroups("biggroup@example.com");
        assertEquals(1, groups.size());
        // split(" ") yields the "Everything:" token plus one per channel, so 17 tokens minus 1
        // gives the 16 saved channels.
        assertEquals(16, groups.get(0).split(" ").length - 1);
        assertFalse(groups.get(0).contains(SimulatedCameras.FRONT_DOOR_ID));
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void onATabletAGroupIsMadeFromTheChannelsOfTheOpenedDevices() throws Exception {
        sServer.devices().seedAccount("padgroup@example.com");
        homeWithDevices("padgroup@example.com");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupChannelSelectActivity.class)
                .putExtra(GroupChannelSelectActivity.INTENT_GROUP_NAME, "Tablet");
        GroupChannelSelectActivity select = Robolectric.buildActivity(GroupChannelSelectActivity.class, intent).setup().get();
        RecyclerView devices = select.findViewById(com.dalvafen.device.R.id.group_device_rv);
        RecyclerView channels = select.findViewById(com.dalvafen.device.R.id.group_channel_rv);

        // Device row 1 is expected to have four channels, and the channel list then shows them.
        tap(row(devices, 1).findViewById(com.dalvafen.device.R.id.item_device_ll));
        assertEquals(4, channels.getAdapter().getItemCount());
        // Picks that device's last channel, channel 3.
        tap(row(channels, 3).findViewById(com.dalvafen.device.R.id.item_fl));
        // Switching to device row 0 shows its single channel, and the pick on the other device is
        // kept, as the saved group shows.
        tap(row(devices, 0).findViewById(com.dalvafen.device.R.id.item_device_ll));
        assertEquals(1, channels.getAdapter().getItemCount());
        tap(row(channels, 0).findViewById(com.dalvafen.device.R.id.item_fl));
        tap(select.findViewById(SAVE));
        settle(select::isFinishing);

        // The Front door entry comes first here, although the NVR channel was picked first.
        assertEquals("[Tablet: " + SimulatedCameras.FRONT_DOOR_ID + "/0 " + SimulatedCameras.NVR_ID + "/3]",
                serverGroups("padgroup@example.com").toString());
    }

    /** Logs in and waits for the seeded devices (and these more, name and state) on the home screen. */
    private static MainActivity homeWithDevices(String user, String... more) throws Exception {
        // Each device is a name and a state in expected, and the more values extend it the same
        // way.
        MainActivity main = logInToHome(user);
        List<String> expected = new ArrayList<>(java.util.Arrays.asList("Front door", online(), "Warehouse NVR", online(),
                "Garage", wrongPassword(), "Back yard", offline()));
        Collections.addAll(expected, more);
        // Only the count is compared: the number of shown devices times two must equal expected's
        // size. With two extra strings that means 10 entries and 5 devices.
        settle(() -> shownDevices(main).keySet().size() * 2 == expected.size());
        return main;
    }

    /** The channel's tile under the device's name on the phone's channel choice. */
    private static View channel(GroupChannelSelectActivity select, String device, int channel) {
        // group_device_ll alternates a device-name TextView with that device's channel
        // RecyclerView, so the child after a matching name holds its channels.
        ViewGroup devices = select.findViewById(com.dalvafen.device.R.id.group_device_ll);
        // Stopping one short of the last child keeps i + 1 in range.
        for (int i = 0; i < devices.getChildCount() - 1; i++) {
            View child = devices.getChildAt(i);
            if (child instanceof TextView && device.equals(((TextView) child).getText().toString())) {
                // The tile's item_fl view is what takes the tap.
                return row((RecyclerView) devices.getChildAt(i + 1), channel).findViewById(com.dalvafen.device.R.id.item_fl);
            }
        }
        throw new AssertionError("no device " + device);
    }

    /**
     * Lays the list out at 600 by 2000 px so its view holders exist, then returns the row at
     * position. The position must be among rows that fit in that height, or
     * findViewHolderForAdapterPosition returns null.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View groupRow(MainActivity main, int position) {
        // The group list is the RecyclerView inside main's GroupListFragment.
        return row(fragment(main, GroupListFragment.class).getView().<RecyclerView>findViewById(R.id.recycler_view), position);
    }

    /**
     * Collects the names in the home group list. Rows without item_name_tv are skipped, so only
     * named rows are returned.
     */
    private static List<String> shownGroups(MainActivity main) {
        RecyclerView list = fragment(main, GroupListFragment.class).getView().findViewById(R.id.recycler_view);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView name = row(list, i).findViewById(R.id.item_name_tv);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /** The account's groups on the server: "name: id/channel id/channel ...". */
    private static List<String> serverGroups(String user) throws Exception {
        JsonObject request = new JsonObject();
        request.addProperty("access_token", serverToken(user));
        // Requests the list with detail set, and each group's cameralist is read below.
        request.addProperty("detail", true);
        List<String> groups = new ArrayList<>();
        for (JsonElement group : serverCall("/device/getGroupList", request).getAsJsonObject().getAsJsonArray("list")) {
            // Example: group Yard holding the NVR on channels 2 and 0 becomes "Yard: <NVR id>/2
            // <NVR id>/0".
            StringBuilder text = new StringBuilder(group.getAsJsonObject().get("name").getAsString()).append(':');
            for (JsonElement camera : group.getAsJsonObject().getAsJsonArray("cameralist")) {
                text.append(' ').append(camera.getAsJsonObject().get("eseeid").getAsString())
                        .append('/').append(camera.getAsJsonObject().get("channel").getAsInt());
            }
            groups.add(text.toString());
        }
        return groups;
    }
}
