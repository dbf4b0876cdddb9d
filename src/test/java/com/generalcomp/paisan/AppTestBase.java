package com.generalcomp.paisan;

import android.os.Looper;

import com.dalvafen.modulelist.manager.DeviceListManager;
import com.stub.apiserver.ApiServer;
import com.stub.camera.SimulatedCameras;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.management.ManagementFactory;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the program under Robolectric against the API server stand-in, as the start does: the
 * server is started before MyApplication is created and the app is pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static ApiServer sServer;

    /**
     * The tests run from 14:xx local time, whatever the machine's hour: the time zone is chosen for
     * it from the hour at which the test JVM started, the same for every class, so that the day
     * already holds the simulated cameras' recordings of the morning and stays the same day.
     */
    @BeforeClass
    public static void runInTheAfternoon() {
        int hour = (int) (ManagementFactory.getRuntimeMXBean().getStartTime() / 3600000 % 24);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.ROOT, "GMT%+03d:00", 14 - hour)));
    }

    @BeforeClass
    public static void startServer() throws IOException {
        sServer = ApiServer.start();
        System.setProperty("vrcam.api.host", sServer.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    /**
     * ButterKnife takes a click only once the main looper has idled after the last one (a static
     * flag that a posted task sets again), so no test leaves that task unrun for the next.
     */
    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each test is a new start of the program: the device list forgets the last account (as
     * logging out does) and the cameras drop their links. (The group list is not cleared: a
     * cleared GroupListManager ignores every later answer.)
     */
    @After
    public void forgetDevices() {
        if (DeviceListManager.getDefault() != null) {
            DeviceListManager.getDefault().clear();
        }
        SimulatedCameras.reset();
        // screens still open hear the dropped links now, not in the next test
        for (int i = 0; i < 3; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lets background answers arrive and the main looper run them until the condition holds. */
    protected static void settle(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400 && !condition.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("condition not reached", condition.call());
    }

    /**
     * As {@link #settle}, while simulated time runs on by tick each round, so that delayed steps
     * (timers, postDelayed) that follow a background answer run too.
     */
    protected static void settle(Duration tick, Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400 && !condition.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(tick);
        }
        assertTrue("condition not reached", condition.call());
    }

    /** The routes that the router could not resolve, in order. */
    protected static List<String> routesNotFound() {
        List<String> routes = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Router")) {
            if (item.msg.startsWith("route not found: ")) {
                routes.add(item.msg.substring("route not found: ".length()));
            }
        }
        return routes;
    }

    /**
     * Makes an account on the API server as a registration does (register code, then the
     * password with that code), without the app.
     */
    protected static void createAccount(String name, String password) throws IOException {
        post("/user/getRegisterVerifyCode", "{\"user\":\"" + name + "\",\"is_phone\":false}");
        post("/user/setUserPassword", "{\"user\":\"" + name + "\",\"password\":\"" + password
                + "\",\"verify_code\":\"" + sServer.lastVerifyCode(name) + "\"}");
    }

    private static void post(String path, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(sServer.baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(path, 200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            while (in.read() != -1) {
                // the answer is not needed
            }
        }
    }
}
