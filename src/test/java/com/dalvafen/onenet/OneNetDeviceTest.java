package com.dalvafen.onenet;

import android.Manifest;
import android.os.Environment;

import com.app.jagles.player.JARenderHelper;
import com.app.jagles.view.JAGLSurfaceView;
import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulemain.mvpdisplay.activity.CommonDisplayActivityV3;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.talk.TalkSession;
import com.dalvafen.http.http.response.JAResponseListener;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.bussiness.player.Player;
import com.dalvafen.onenet.moduleonenet.player.OneNetLivePlayer;
import com.dalvafen.onenet.moduleonenet.player.OneNetPlaybackPlayer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.stub.onenet.OneNetServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OneNetDeviceTest extends HomeTestBase {

    private static final String MASTER_KEY = "mk-7001";

    private static OneNetServer sOneNet;
    private static int sNext = 7000;

    /**
     * Each test has its own camera: the connector keeps a camera's online state for a minute.
     */
    private final String mEseeId = "200000" + (++sNext);
    private final String mOneNetId = "onenet-" + sNext;

    @BeforeClass
    public static void startOneNet() throws IOException {
        sOneNet = OneNetServer.start();
        System.setProperty("onenet.api.host", sOneNet.baseUrl());
    }

    @AfterClass
    public static void stopOneNet() {
        sOneNet.stop();
    }

    /**
     * Logs a new user with one OneNet camera in and waits for the home screen to show it.
     */
    private MonitorDevice homeWithOneNetCamera(String user, String state) throws Exception {
        sOneNet.addDevice(mOneNetId, MASTER_KEY, 1);
        sServer.devices().addOneNetDevice(user, mEseeId, mOneNetId, MASTER_KEY, 1);
        MainActivity main = logInToHome(user);
        awaitDevices(main, "OneNet" + mEseeId, state);
        return DeviceListManager.getDefault().findDevice(mEseeId).getDevice();
    }

    @Test
    public void oneNetCameraShowsOnlineAndTappingItPlaysItsLiveView() throws Exception {
        sOneNet.addDevice(mOneNetId, MASTER_KEY, 1);
        sServer.devices().addOneNetDevice("onenet@example.com", mEseeId, mOneNetId, MASTER_KEY, 1);
        MainActivity main = logInToHome("onenet@example.com");
        awaitDevices(main, "OneNet" + mEseeId, online());
        MonitorDevice device = DeviceListManager.getDefault().findDevice(mEseeId).getDevice();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        tap(card(main, "OneNet" + mEseeId).findViewById(com.bravora.modulemain.R.id.item_card_view));
        // Robolectric's phone is on mobile data: the user goes on past the warning
        tap(ShadowDialog.getLatestDialog().findViewById(com.bravora.commonutils.R.id.dialog_confirm_btn));
        CommonDisplayActivityV3 display = startedActivity(CommonDisplayActivityV3.class);

        // the live view's player is the OneNet one, and its frames reach the render
        int view = display.getGLSurfaceView().hashCode();
        settle(() -> !device.getAttachPlayers(view).isEmpty());
        OneNetLivePlayer player = (OneNetLivePlayer) device.getAttachPlayers(view).get(0);
        // the OneNet player makes its own player when the stream starts; it has no frame size before
        settle(() -> ReflectionHelpers.getField(player, "player") != null && player.getFrameSize(0) != null);

        // the other stream
        player.onPropertyChanged(new HashMap<>(Collections.singletonMap("PROP_STREAM_TYPE", 0)));
        settle(() -> sOneNet.streamType(mOneNetId, 0) == 0);
    }

    @Test
    public void ptzMovesTheCameraAndStops() throws Exception {
        MonitorCamera camera = homeWithOneNetCamera("ptz@example.com", online()).getCamera(0);

        camera.getPTZ().moveLeft();
        settle(() -> sOneNet.ptzCommands(mOneNetId).size() == 1);
        camera.getPTZ().stop();

        settle(() -> sOneNet.ptzCommands(mOneNetId).equals(Arrays.asList("start 13 speed 6", "stop")));
    }

    @Test
    public void talkSendsTheMicrophoneAsALawFrames() throws Exception {
        MonitorCamera camera = homeWithOneNetCamera("talk@example.com", online()).getCamera(0);
        // the microphone: a tone, in real time (320 bytes are 20 ms at 8000 Hz)
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    return 0;
                }
                for (int i = offset; i < offset + size; i += 2) {
                    buffer[i] = 0;
                    buffer[i + 1] = (byte) (i % 40 < 20 ? 0x20 : -0x20);
                }
                return size;
            }
        });
        TalkSession session = camera.getTalkSession(RuntimeEnvironment.getApplication());
        AtomicInteger called = new AtomicInteger(-1);
        session.call((c, state) -> called.set(state));
        settle(() -> called.get() == 0);
        assertEquals(0, sOneNet.talkChannel(mOneNetId));

        settle(() -> session.talk() == 0);
        Thread.sleep(300);
        assertEquals(0, session.releaseTalk());

        settle(() -> sOneNet.voiceFrames(mOneNetId) > 0);
        assertTrue(sOneNet.voiceBytes(mOneNetId) > 0);
        session.hangup();
        settle(() -> sOneNet.talkChannel(mOneNetId) == -1);
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void talkToACameraGoneOfflineFails() throws Exception {
        MonitorCamera camera = homeWithOneNetCamera("gone@example.com", online()).getCamera(0);
        sOneNet.setOnline(mOneNetId, false);

        TalkSession session = camera.getTalkSession(RuntimeEnvironment.getApplication());
        AtomicInteger called = new AtomicInteger(-1);
        session.call((c, state) -> called.set(state));

        settle(() -> called.get() == 1);
        assertFalse(session.isBusy());
        assertEquals(-1, sOneNet.talkChannel(mOneNetId));
    }

    @Test
    public void ptzSpeedSettingIsKeptByTheCamera() throws Exception {
        MonitorDevice device = homeWithOneNetCamera("speed@example.com", online());

        device.getCamera(0).getPTZ().setupSpeed(3);

        settle(() -> Integer.valueOf(3).equals(device.getOptions().getPTZSpeed()));
        assertEquals(3, sOneNet.setting(mOneNetId, "PTZ", "Speed").getAsInt());
    }

    @Test
    public void recordingsOfTheDayAreListedAndPlay() throws Exception {
        long day = 1765929600L; // 2025-12-17 00:00 GMT
        sOneNet.addDevice(mOneNetId, MASTER_KEY, 1);
        sOneNet.addRecording(mOneNetId, 0, day + 3600, day + 3660);
        sOneNet.addRecording(mOneNetId, 0, day + 7200, day + 7260);
        sOneNet.addRecording(mOneNetId, 0, day - 3600, day - 3540);
        sServer.devices().addOneNetDevice("records@example.com", mEseeId, mOneNetId, MASTER_KEY, 1);
        awaitDevices(logInToHome("records@example.com"), "OneNet" + mEseeId, online());
        MonitorCamera camera = DeviceListManager.getDefault().findDevice(mEseeId).getDevice().getCamera(0);

        AtomicReference<String> answer = new AtomicReference<>();
        camera.searchRecordPage((int) day, (int) (day + 86399), 1, 10, 1, new JAResponseListener() {
            @Override
            public void onResponse(Call call, int code, Object body) {
                answer.set(body.toString());
            }

            @Override
            public void onFailure(Call call, IOException e) {
                answer.set("failed");
            }
        });

        settle(() -> answer.get() != null);
        JsonObject data = new JsonParser().parse(answer.get()).getAsJsonObject().getAsJsonObject("data");
        JsonArray list = data.getAsJsonArray("list");
        assertEquals(2, list.size());
        assertEquals("2025-12-17 01:00:00", list.get(0).getAsJsonObject().get("start_time").getAsString());

        // what the playback view does with the first one
        Player player = camera.getParentDevice().createPlaybackPlayer(0);
        JARenderHelper render = (JARenderHelper) ((OneNetPlaybackPlayer) player).bindSurfaceView(
                new JAGLSurfaceView(RuntimeEnvironment.getApplication()));
        assertTrue(player.start());
        Map<String, Object> play = new HashMap<>();
        play.put("PROP_PLAYBACK_TIME", (int) day + 3600);
        play.put("PROP_PLAYBACK_STATE", true);
        ((OneNetPlaybackPlayer) player).onPropertyChanged(play);

        settle(() -> render.getFrameSize(0) != null);
        player.release();
    }

    @Test
    public void cameraWithAnotherMasterKeyShowsOffline() throws Exception {
        sOneNet.addDevice(mOneNetId, "mk-changed", 1);
        sServer.devices().addOneNetDevice("stale@example.com", mEseeId, mOneNetId, MASTER_KEY, 1);

        awaitDevices(logInToHome("stale@example.com"), "OneNet" + mEseeId, offline());
    }
}
