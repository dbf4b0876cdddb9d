/*
 * Follows the app's start chain under Robolectric with native graphics. It builds each activity
 * from the intent recorded as started, beginning with the launcher intent, and stops after five
 * screens or when nothing new is started. Each screen first gets up to 3 s of real time with the
 * main looper idled, then a PNG screenshot, then up to 20 s of simulated time. Router log lines
 * not yet printed are printed after each screen. Both servers are started and published through
 * system properties before the test runs.
 */
package com.generalcomp.paisan;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.stub.apiserver.ApiServer;
import com.stub.onenet.OneNetServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start, as Android runs it, under Robolectric: MyApplication, then the launcher
 * activity, with the API server stand-in running. Prints each activity that comes to the front and
 * the routes asked for, and writes a PNG screenshot of each screen under target/screenshots/.
 * Run it with the README's start command; it is not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {
    /**
     * Kept in the class itself, since this class has no test base to start the servers.
     */
    private static ApiServer sServer;
    private static OneNetServer sOneNet;

    @BeforeClass
    public static void startServer() throws IOException {
        sServer = ApiServer.start();
        System.setProperty("vrcam.api.host", sServer.baseUrl());
        sOneNet = OneNetServer.start();
        System.setProperty("onenet.api.host", sOneNet.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
        sOneNet.stop();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // shown caps the chain at five screens. routes counts the Router log lines already
        // printed.
        int shown = 0;
        int routes = 0;
        while (intent != null && shown < 5) {
            // Only the intent's component class name is used to pick the activity.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            System.out.println("front: " + cls.getName());
            shown++;
            // the screen settles: background answers arrive, then simulated time runs on
            for (int i = 0; i < 30 && !activity.isFinishing(); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Taken before simulated time runs on, so it shows the screen as it first settled.
            screenshot(activity, shown);
            // Up to 20 steps of one simulated second each, to let timers and postDelayed steps
            // run.
            for (int i = 0; i < 20 && !activity.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Thread.sleep(50);
            }
            // The Router log holds all lines for the whole run, so starting the sublist at routes
            // prints each line only once.
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Router").subList(routes,
                    ShadowLog.getLogsForTag("Router").size())) {
                System.out.println("router: " + item.msg);
                routes++;
            }
            // Takes the next recorded start from the queue. Null ends the loop.
            intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) {
                System.out.println("started: " + intent.getComponent().getClassName()
                        + " extras " + intent.getExtras());
            }
        }
    }

    /**
     * Measures and lays out the decor view at exactly 1080 by 1920 before drawing it into an
     * ARGB_8888 bitmap. The PNG is named by its order and the activity's simple name, for example
     * "2-" plus the name for the second screen.
     */
    private static void screenshot(Activity activity, int index) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = 1080;
        int height = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        // An existing directory is fine, since the result of mkdirs is not checked.
        dir.mkdirs();
        File file = new File(dir, index + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getPath());
    }
}
