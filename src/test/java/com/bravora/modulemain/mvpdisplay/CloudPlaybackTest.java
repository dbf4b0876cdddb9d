package com.bravora.modulemain.mvpdisplay;

import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.R;
import com.bravora.modulemain.mvpdisplay.activity.CommonDisplayActivityV3;
import com.dalvafen.bussiness.player.DevicePlayer;
import com.dalvafen.bussiness.player.Player;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.stub.apiserver.CloudStore;
import com.stub.camera.CameraFilePlayer;
import com.stub.camera.CameraRecords;
import com.stub.camera.SimulatedCameras;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Cloud playback as a user opens it from the live view of a device with a cloud service: the
 * day's cloud recordings on the time line and one playing.
 */
public class CloudPlaybackTest extends HomeTestBase {

    private static final int DAY = 24 * 60 * 60;

    /** The cloud player drawing on the screen's video view. */
    static DevicePlayer cloudPlayer(CommonDisplayActivityV3 display, String id) {
        for (Player player : DeviceListManager.getDefault().findDevice(id).getDevice()
                .getAttachPlayers(display.getGLSurfaceView().hashCode())) {
            if (player.getType() == 3) {
                return (DevicePlayer) player;
            }
        }
        return null;
    }

    @Test
    public void cloudPlaybackListsTheDaysCloudRecordsAndPlaysOne() throws Exception {
        final String user = "cloudplay@example.com";
        final String id = SimulatedCameras.FRONT_DOOR_ID;
        sServer.cloud().grant(user, CloudStore.GOODS_MONTH, id, 0, "Front door");
        final CommonDisplayActivityV3 display = TFCardPlaybackTest.openPlayback(user, "Front door", id);
        // the card tab has opened first: its record plays before the user turns to the cloud
        settle(() -> CameraRecords.isPlaying(id, 0));
        // the cloud tab (a radio button: its click checks it and calls no click listener)
        RadioButton cloudTab = display.findViewById(R.id.playback_cloud_record_rb);
        assertTrue(cloudTab.isShown());
        cloudTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        final int today = (int) ((System.currentTimeMillis() + TimeZone.getDefault().getRawOffset()) / 1000 / DAY * DAY);
        List<int[]> expected = CameraRecords.recordedOf(SimulatedCameras.get(id), 0, today, today + DAY - 1);
        settle(() -> TFCardPlaybackTest.timeBar(display).getBlocks().size() == expected.size());
        assertEquals(expected.get(0)[0], TFCardPlaybackTest.timeBar(display).getBlocks().get(0)[0]);

        // one plays: its frames reach the renderer and the time shown runs on
        settle(() -> CameraFilePlayer.isPlaying() && cloudPlayer(display, id) != null
                && cloudPlayer(display, id).getFrameSize(0).getWidth() > 0);
        // the frames reach the renderer before the time line hears of them on the main thread; the
        // record that plays is the one at the time the card tab had reached, or else the last
        settle(() -> {
            int time = TFCardPlaybackTest.timeBar(display).getCurrentTimeInSecond();
            for (int[] record : expected) {
                if (time >= record[0] && time < record[1] - 10) {
                    return true;
                }
            }
            return false;
        });
        final int shown = TFCardPlaybackTest.timeBar(display).getCurrentTimeInSecond();
        settle(() -> TFCardPlaybackTest.timeBar(display).getCurrentTimeInSecond() >= shown + 3);
        assertTrue(cloudPlayer(display, id).isPlaying(0));
    }

    @Test
    public void aRecordingTheCloudNoLongerKeepsSaysSoAndPlaysNothing() throws Exception {
        final String user = "cloudgone@example.com";
        final String id = SimulatedCameras.FRONT_DOOR_ID;
        sServer.cloud().grant(user, CloudStore.GOODS_MONTH, id, 0, "Front door");
        final CommonDisplayActivityV3 display = TFCardPlaybackTest.openPlayback(user, "Front door", id);
        settle(() -> CameraRecords.isPlaying(id, 0));
        display.findViewById(R.id.playback_cloud_record_rb).performClick();
        final RecyclerView thumbnails = display.findViewById(R.id.playback_record_thumbnail_rv);
        settle(() -> CameraFilePlayer.isPlaying() && thumbnails.getAdapter() != null
                && thumbnails.getAdapter().getItemCount() > 2);

        // the service is taken off the channel: the cloud keeps none of its recordings now
        JsonObject unbind = new JsonObject();
        unbind.addProperty("access_token", serverToken(user));
        unbind.addProperty("eseeid", id);
        unbind.addProperty("channel_list", "[0]");
        unbind.addProperty("bind", false);
        serverCall("/cloud/operate", unbind);
        // the user taps the first recording's thumbnail (the list starts with a spacer; the list is
        // laid out, which Robolectric does not do for it by itself)
        thumbnails.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        // (laid out after the idle, so that a selection the playing record changed meanwhile has
        // its holders too)
        thumbnails.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        thumbnails.layout(0, 0, 1080, 200);
        tap(thumbnails.findViewHolderForAdapterPosition(1).itemView);
        settle(() -> display.getString(com.bravora.modulesrc.SrcStringManager.SRC_cloud_recording_expired)
                .equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(cloudPlayer(display, id).isPlaying(0));
    }
}
