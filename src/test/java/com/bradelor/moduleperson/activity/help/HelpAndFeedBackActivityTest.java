/*
 * Checks the help and feedback web screen against the simulated server. The loaded URL must carry
 * the cached access token, and the page it names must really be served and call the androidNative
 * bridge. The bridge's getODMData must answer by loading a getODM javascript URL. A photo chosen
 * through the page's file chooser must reach the page callback as a smaller .jpg. NATIVE graphics
 * mode gives real bitmap encoding, so the size comparison at the end reflects actual compression.
 */
package com.bradelor.moduleperson.activity.help;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.bradelor.moduleperson.R;
import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.activity.MainActivity;
import com.bravora.commonutils.cache.UserCache;
import com.chenenyu.router.Router;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpAndFeedBackActivityTest extends HomeTestBase {

    @Test
    public void theHelpPageLoadsWithItsBridgeAndAPhotoIsHandedOverCompressed() throws Exception {
        MainActivity main = logInToHome("feedback@example.com");
        Router.build("com.bradelor.moduleperson.activity.help.HelpAndFeedBackActivity").go(main);
        HelpAndFeedBackActivity help = startedActivity(HelpAndFeedBackActivity.class);
        WebView web = help.findViewById(R.id.feed_back_wv);
        ShadowWebView shadowWeb = shadowOf(web);

        String url = shadowWeb.getLastLoadedUrl();
        // The token must be the first query parameter and be followed by more, hence the trailing
        // "&".
        assertTrue(url, url.startsWith(sServer.baseUrl() + "/help/helpAndFeedback?access_token="
                + UserCache.getInstance().getAccessToken() + "&"));
        // A real HTTP request proves the simulated server serves this URL, not only that the app
        // built it.
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, page.getResponseCode());
        try (InputStream in = page.getInputStream()) {
            // The "\\A" delimiter makes the Scanner return the whole body as one token.
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("androidNative.getODMData()"));
        }

        // The bridge is looked up under "androidNative", the same name the served page's script
        // calls.
        HelpAndFeedBackActivity.JSBridge bridge = (HelpAndFeedBackActivity.JSBridge) shadowWeb.getJavascriptInterface("androidNative");
        bridge.getODMData();
        // The bridge's reply reaches the WebView only after the main looper runs, so the looper is
        // idled before the URL check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:getODM({\"head_Bg\":\"1E88E5\"})", shadowWeb.getLastLoadedUrl());

        // Both permissions are granted before the chooser opens, so no permission prompt stands
        // between the page and the choice popup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // One-element arrays let the anonymous callback store values the test reads. answered is
        // kept apart because the callback may legally receive null.
        final Uri[][] chosen = new Uri[1][];
        final boolean[] answered = new boolean[1];
        shadowWeb.getWebChromeClient().onShowFileChooser(web, new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                chosen[0] = value;
                answered[0] = true;
            }
        }, null);
        View choice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(choice.findViewById(R.id.photo));
        // The photo choice starts an ACTION_PICK for a result, which is answered below with a file
        // Uri to the generated PNG.
        Intent pick = shadowOf(help).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = photo();
        shadowOf(help).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        settle(() -> answered[0]);
        assertNotNull("no picture handed to the page", chosen[0]);

        File sent = new File(chosen[0][0].getPath());
        assertTrue(sent.getName().endsWith(".jpg"));
        // A size above 0 but below the source PNG's size shows the picture was re-encoded rather
        // than passed through.
        assertTrue(sent.length() > 0 && sent.length() < photo.length());
    }

    /** A noisy 600x600 photo, well over the 100 KB below which pictures are sent as they are. */
    private static File photo() throws Exception {
        // A fixed seed gives the same pixels, and so the same PNG size, on every run.
        Random random = new Random(11);
        int[] pixels = new int[600 * 600];
        for (int i = 0; i < pixels.length; i++) {
            // Alpha is forced opaque while RGB is random noise, which PNG barely compresses, so
            // the file stays large.
            pixels[i] = 0xFF000000 | random.nextInt(0xFFFFFF);
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, 600, 600, Bitmap.Config.ARGB_8888);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertNotNull(file);
        return file;
    }
}
