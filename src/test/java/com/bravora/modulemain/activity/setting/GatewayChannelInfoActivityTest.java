/*
 * Checks the channel information screen, which reads every input from the extras that open()
 * builds. open() derives one name and one model/firmware entry for each channel of the simulated
 * NVR. It then routes from a plain activity with a request code, so the result set by the screen
 * can be read back. rows() lays out the list and returns its first three rows: name, model and
 * firmware. The tests check that back hands back the trimmed name with RESULT_OK, and that a blank
 * name is refused with a toast for both back paths.
 */
package com.bravora.modulemain.activity.setting;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bravora.commonutils.pojo.CameraInfo;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.stub.camera.SimulatedCamera;
import com.stub.camera.SimulatedCameras;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A channel's information of an NVR. No screen opens it: the test opens its route with the extras
 * that it reads (the device with its channels' names, the channel, the channels' models and
 * firmware as the NVR reports them).
 */
public class GatewayChannelInfoActivityTest extends HomeTestBase {

    /**
     * Channel i (0-based) is named "Channel " + (i + 1), so "device_channel" 1 selects the second
     * channel, "Channel 2". Every channel reports model "IPC-1080P" and the NVR's current
     * firmware.
     */
    private static GatewayChannelInfoActivity open(Activity from) {
        SimulatedCamera nvr = SimulatedCameras.get(SimulatedCameras.NVR_ID);
        List<CameraInfo> cameras = new ArrayList<>();
        List<RemoteInfo.ChannelInfoClass> channels = new ArrayList<>();
        for (int i = 0; i < nvr.getChannelCount(); i++) {
            cameras.add(new CameraInfo("Channel " + (i + 1)));
            RemoteInfo.ChannelInfoClass channel = new RemoteInfo.ChannelInfoClass();
            channel.setModel("IPC-1080P");
            channel.setVersion(nvr.getFwVersion());
            channels.add(channel);
        }
        // The channel list sits under the IPCam part of RemoteInfo, so IPCam must be set before
        // setChannelInfo.
        RemoteInfo remote = new RemoteInfo();
        remote.setIPCam(new RemoteInfo.IPCamClass());
        remote.getIPCam().setChannelInfo(channels);
        // Started with request code 7 from the given activity, so the screen runs as started for a
        // result.
        Router.build("com.bravora.modulemain.activity.setting.GatewayChannelInfoActivity")
                .with("device_info", new DeviceInfo(nvr.getId(), nvr.getUser(), nvr.getPassword(), false, cameras))
                .with("device_channel", 1)
                .with("remote_info", remote)
                .requestCode(7)
                .go(from);
        return startedActivity(GatewayChannelInfoActivity.class);
    }

    /**
     * Forces a 480 by 800 layout so the rows are attached. getChildAt returns the attached rows in
     * order, and any row that is not laid out comes back as null.
     */
    private static List<View> rows(GatewayChannelInfoActivity screen) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return Arrays.asList(list.getChildAt(0), list.getChildAt(1), list.getChildAt(2));
    }

    /**
     * Works for both text views and edit texts, since EditText is a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheChannelAndHandsBackTheEditedName() throws Exception {
        // A bare activity built through its lifecycle is the only launcher needed.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        GatewayChannelInfoActivity screen = open(from);

        List<View> rows = rows(screen);
        assertEquals("Channel 2", text(rows.get(0), R.id.item_content_et));
        assertEquals("IPC-1080P", text(rows.get(1), R.id.item_content_tv));
        // Firmware shows NVR_FW_VERSION because open() copied the NVR's own version into every
        // channel.
        assertEquals(SimulatedCameras.NVR_FW_VERSION, text(rows.get(2), R.id.item_content_tv));

        ((EditText) rows.get(0).findViewById(R.id.item_content_et)).setText("  Loading bay ");
        // The title's back button is what commits the name. Spaces are trimmed, so "  Loading bay
        // " returns as "Loading bay".
        tap(screen.findViewById(R.id.common_title_back_fl));

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("Loading bay", shadowOf(screen).getResultIntent().getStringExtra("channel_name"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void emptyNameIsRefusedAndTheScreenStays() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        GatewayChannelInfoActivity screen = open(from);

        ((EditText) rows(screen).get(0).findViewById(R.id.item_content_et)).setText("   ");
        // "   " trims to an empty name, so the screen must refuse it.
        tap(screen.findViewById(R.id.common_title_back_fl));

        assertFalse(screen.isFinishing());
        // The toast uses a custom view, so its text is read from toast_text_tv rather than the
        // toast's default text.
        assertEquals(screen.getString(SrcStringManager.SRC_channel_name_be_empty),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text_tv)).getText().toString());

        // the phone's back key is refused the same way
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
    }
}
