package com.generalcomp.paisan;

import android.os.Looper;

import com.stub.apiserver.ApiServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the program under Robolectric against the API server stand-in, as the start does: the
 * server is started before MyApplication is created and the app is pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static ApiServer sServer;

    @BeforeClass
    public static void startServer() throws IOException {
        sServer = ApiServer.start();
        System.setProperty("vrcam.api.host", sServer.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    /** Lets background answers arrive and the main looper run them until the condition holds. */
    protected static void settle(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100 && !condition.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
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
}
