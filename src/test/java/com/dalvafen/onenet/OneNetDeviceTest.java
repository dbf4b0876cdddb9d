/*
 * Drives a OneNet camera from login to PTZ, talk, settings, live view and playback against a local
 * OneNet server, plus the API server from the base class, then checks what the OneNet server
 * received. Each test first registers the camera with the same ids and key on both servers. It
 * then logs a new user in and waits for the camera's card on the home screen. The app is driven
 * through its own device objects and screens. Both servers answer from background threads, so
 * every check waits in settle until the expected state arrives.
 */
package com.dalvafen.onenet;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;

import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulemain.mvpdisplay.CommonDisplayActivityV3Test;
import com.bravora.modulemain.mvpdisplay.TFCardPlaybackTest;
import com.bravora.modulemain.mvpdisplay.activity.CommonDisplayActivityV3;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.talk.TalkSession;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.bussiness.player.Player;
import com.dalvafen.onenet.moduleonenet.player.OneNetLivePlayer;
import com.dalvafen.onenet.moduleonenet.player.OneNetPlaybackPlayer;
import com.stub.onenet.OneNetServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.Arrays;
import java.time.Duration;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OneNetDeviceTest extends HomeTestBase {

    /**
     * The key both servers get for the camera. When the OneNet server holds a different key, the
     * camera shows offline.
     */
    private static final String MASTER_KEY = "mk-7001";

    private static OneNetServer sOneNet;
    /**
     * JUnit makes one instance per test method, so each test bumps this once. Starting from 7000,
     * the first test gets esee id "2000007001" and OneNet id "onenet-7001".
     */
    private static int sNext = 7000;

    /**
     * Each test has its own camera: the connector keeps a camera's online state for a minute.
     */
    private final String mEseeId = "200000" + (++sNext);
    /**
     * Reads sNext after the increment in the field above, so both ids share one number. Keep these
     * two fields in this order.
     */
    private final String mOneNetId = "onenet-" + sNext;

    @BeforeClass
    public static void startOneNet() throws IOException {
        sOneNet = OneNetServer.start();
        // Published before any test logs in, in the same way the base class publishes the API
        // server's address.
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
        // The camera must exist on both servers before login, so the device list the app fetches
        // at login already holds it.
        sOneNet.addDevice(mOneNetId, MASTER_KEY, 1);
        sServer.devices().addOneNetDevice(user, mEseeId, mOneNetId, MASTER_KEY, 1);
        MainActivity main = logInToHome(user);
        // The card is found as "OneNet" plus the esee id, and state is the online or offline look
        // the caller expects.
        awaitDevices(main, "OneNet" + mEseeId, state);
        return DeviceListManager.getDefault().findDevice(mEseeId).getDevice();
    }

    /** Logs a new user with one OneNet camera in and taps its card; returns its display screen. */
    private ActivityController<CommonDisplayActivityV3> mDisplay;

    /**
     * Repeats the login steps of homeWithOneNetCamera, then opens the display screen and keeps its
     * controller in mDisplay so a test can close it.
     */
    private CommonDisplayActivityV3 openDisplay(String user) throws Exception {
        sOneNet.addDevice(mOneNetId, MASTER_KEY, 1);
        sServer.devices().addOneNetDevice(user, mEseeId, mOneNetId, MASTER_KEY, 1);
        MainActivity main = logInToHome(user);
        awaitDevices(main, "OneNet" + mEseeId, online());
        MonitorDevice device = DeviceListManager.getDefault().findDevice(mEseeId).getDevice();
        // Write permission and free space on external storage are set up before the card is
        // tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        tap(card(main, "OneNet" + mEseeId).findViewById(com.bravora.modulemain.R.id.item_card_view));
        // Robolectric's phone is on mobile data: the user goes on past the warning
        tap(ShadowDialog.getLatestDialog().findViewById(com.bravora.commonutils.R.id.dialog_confirm_btn));
        // Robolectric only records the started intent, so the display activity is built from it by
        // hand.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommonDisplayActivityV3.class.getName(), started.getComponent().getClassName());
        // Held in the field so the playback test can take the screen through pause, stop and
        // destroy.
        mDisplay = Robolectric.buildActivity(CommonDisplayActivityV3.class, started).setup();
        CommonDisplayActivityV3 display = mDisplay.get();
        // the live view's player is the OneNet one, and its frames reach the render
        int view = display.getGLSurfaceView().hashCode();
        settle(() -> !device.getAttachPlayers(view).isEmpty());
        // The cast fails the test if the live view's first player is not the OneNet one.
        OneNetLivePlayer player = (OneNetLivePlayer) device.getAttachPlayers(view).get(0);
        // the OneNet player makes its own player when the stream starts; it has no frame size before
        settle(() -> ReflectionHelpers.getField(player, "player") != null && player.getFrameSize(0) != null);
        return display;
    }

    @Test
    public void oneNetCameraShowsOnlineAndTappingItPlaysItsLiveViewAndHDSwitchesTheStream() throws Exception {
        CommonDisplayActivityV3 display = openDisplay("onenet@example.com");
        // Before the HD tap, the server holds stream type 1 for channel 0.
        assertEquals(1, sOneNet.streamType(mOneNetId, 0));

        // the first HD tap switches the camera to the other stream
        tap(CommonDisplayActivityV3Test.button(display.getWindow().getDecorView(), com.bravora.modulemain.R.string.display_function_definition));
        settle(() -> sOneNet.streamType(mOneNetId, 0) == 0);
    }

    @Test
    public void ptzMovesTheCameraAndStops() throws Exception {
        MonitorCamera camera = homeWithOneNetCamera("ptz@example.com", online()).getCamera(0);

        camera.getPTZ().moveLeft();
        // Waits for the move to reach the server before stopping, so the two commands arrive in
        // this order.
        settle(() -> sOneNet.ptzCommands(mOneNetId).size() == 1);
        camera.getPTZ().stop();

        // The server records each command as text, and the list must hold exactly the one start
        // and the one stop.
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
                    // An interrupted read reports no bytes read.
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
        // -1 means no answer yet. The tests wait for 0 when the call connects and 1 when it fails.
        AtomicInteger called = new AtomicInteger(-1);
        session.call((c, state) -> called.set(state));
        settle(() -> called.get() == 0);
        // The server's talk channel is 0 while a talk is open and -1 once it is hung up.
        assertEquals(0, sOneNet.talkChannel(mOneNetId));

        settle(() -> session.talk() == 0);
        // 300 ms of real time lets the recording thread read about fifteen 20 ms blocks before the
        // talk is released.
        Thread.sleep(300);
        assertEquals(0, session.releaseTalk());

        // Voice frames reach the server asynchronously, so the count is waited for rather than
        // checked at once.
        settle(() -> sOneNet.voiceFrames(mOneNetId) > 0);
        assertTrue(sOneNet.voiceBytes(mOneNetId) > 0);
        session.hangup();
        settle(() -> sOneNet.talkChannel(mOneNetId) == -1);
        // Cleared so that no later test reads this tone.
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void talkToACameraGoneOfflineFails() throws Exception {
        MonitorCamera camera = homeWithOneNetCamera("gone@example.com", online()).getCamera(0);
        // Switched off only after the home screen showed the camera online, so it is the call that
        // meets the offline camera.
        sOneNet.setOnline(mOneNetId, false);

        TalkSession session = camera.getTalkSession(RuntimeEnvironment.getApplication());
        AtomicInteger called = new AtomicInteger(-1);
        session.call((c, state) -> called.set(state));

        settle(() -> called.get() == 1);
        assertFalse(session.isBusy());
        // A failed call leaves no talk channel open on the server.
        assertEquals(-1, sOneNet.talkChannel(mOneNetId));
    }

    @Test
    public void talkHungUpWhileCallingACameraGoneOfflineConnectsOnTheNextCall() throws Exception {
        MonitorCamera camera = homeWithOneNetCamera("recall@example.com", online()).getCamera(0);
        sOneNet.setOnline(mOneNetId, false);
        TalkSession session = camera.getTalkSession(RuntimeEnvironment.getApplication());
        AtomicInteger called = new AtomicInteger(-1);
        // the user hangs up while it is still calling (the server, whose answers wait on its lock,
        // answers after that), and the call fails
        synchronized (sOneNet) {
            session.call((c, state) -> called.set(state));
            session.hangup();
        }
        settle(() -> called.get() == 1);

        // the camera is back: the next call connects
        sOneNet.setOnline(mOneNetId, true);
        // Reset so the wait below sees this call's result and not the 1 left by the failed one.
        called.set(-1);
        session.call((c, state) -> called.set(state));
        settle(() -> called.get() == 0);
        assertEquals(0, sOneNet.talkChannel(mOneNetId));
        session.hangup();
        settle(() -> sOneNet.talkChannel(mOneNetId) == -1);
    }

    @Test
    public void ptzSpeedSettingIsKeptByTheCamera() throws Exception {
        MonitorDevice device = homeWithOneNetCamera("speed@example.com", online());

        device.getCamera(0).getPTZ().setupSpeed(3);

        // Waits until the app's device options hold the new speed, then checks that the server
        // stored it as well.
        settle(() -> Integer.valueOf(3).equals(device.getOptions().getPTZSpeed()));
        assertEquals(3, sOneNet.setting(mOneNetId, "PTZ", "Speed").getAsInt());
    }

    @Test
    public void playbackShowsTheDaysRecordingsOnTheTimeLineAndPlaysOne() throws Exception {
        // Start of the local day in seconds: the raw offset is added before the division truncates
        // to whole days. getRawOffset leaves daylight saving out.
        int today = (int) ((System.currentTimeMillis() + TimeZone.getDefault().getRawOffset()) / 1000 / 86400 * 86400);
        CommonDisplayActivityV3 display = openDisplay("records@example.com");
        sOneNet.addRecording(mOneNetId, 0, today + 3600, today + 3660);
        sOneNet.addRecording(mOneNetId, 0, today + 7200, today + 7260);
        // This recording lies an hour before the day starts, so only the two above should reach
        // the day's time line.
        sOneNet.addRecording(mOneNetId, 0, today - 3600, today - 3540);

        tap(CommonDisplayActivityV3Test.button(display.getWindow().getDecorView(), com.bravora.modulemain.R.string.display_function_playback));

        // the day's two recordings on the time line, and the last one plays through the OneNet player
        settle(() -> TFCardPlaybackTest.timeBar(display).getBlocks().size() == 2);
        // Blocks are read as start/end pairs, and the first starts at the earlier recording.
        assertEquals(today + 3600, TFCardPlaybackTest.timeBar(display).getBlocks().get(0)[0]);
        MonitorDevice device = DeviceListManager.getDefault().findDevice(mEseeId).getDevice();
        // The playback player is attached to the same GL view as the live one, and it counts once
        // it has a frame width above zero.
        settle(() -> {
            for (Player player : device.getAttachPlayers(display.getGLSurfaceView().hashCode())) {
                if (player instanceof OneNetPlaybackPlayer && ((OneNetPlaybackPlayer) player).getFrameSize(0).getWidth() > 0) {
                    return true;
                }
            }
            return false;
        });
        // the time line follows the played frames
        settle(Duration.ofMillis(100), () -> TFCardPlaybackTest.timeBar(display).getCurrentTimeInSecond() > today + 7200);
        // the screen closes as Android closes it, so that its playback panel answers no later screen
        mDisplay.pause().stop().destroy();
    }

    @Test
    public void cameraWithAnotherMasterKeyShowsOffline() throws Exception {
        // The OneNet server holds a different key from the one the API server gives the app for
        // this camera.
        sOneNet.addDevice(mOneNetId, "mk-changed", 1);
        sServer.devices().addOneNetDevice("stale@example.com", mEseeId, mOneNetId, MASTER_KEY, 1);

        awaitDevices(logInToHome("stale@example.com"), "OneNet" + mEseeId, offline());
    }
}
