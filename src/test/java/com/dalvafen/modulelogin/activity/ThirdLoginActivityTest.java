/*
 * Checks web sign-in from the login screen. The first third-party entry opens ThirdLoginActivity,
 * which loads a sign-in URL in its WebView. submit posts the form to that URL over
 * HttpURLConnection and returns the response page. pageLoaded hands that HTML to the activity the
 * way the page's client and JavaScript interface would. A wrong password must leave the user
 * logged out, while the right one must close both screens, start home and store the login in
 * UserCache.
 */
package com.dalvafen.modulelogin.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.bravora.commonutils.cache.UserCache;
import com.bravora.modulemain.activity.MainActivity;
import com.dalvafen.modulelogin.R;
import com.generalcomp.paisan.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ThirdLoginActivityTest extends AppTestBase {

    /** What the web view would do when the user submits the sign-in form: the page it gets. */
    private static String submit(String url, String user, String password) throws Exception {
        // The form goes out as a urlencoded POST body with user and password fields; setDoOutput
        // must be set before getOutputStream can be used.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            // URLEncoder escapes characters such as the @ in the name, so the body parses as
            // exactly two fields.
            out.write(("user=" + URLEncoder.encode(user, "UTF-8") + "&password="
                    + URLEncoder.encode(password, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream page = new ByteArrayOutputStream();
        // Reads the whole response in 4096-byte chunks until read returns -1; getInputStream
        // throws an IOException if the response has an error status.
        try (InputStream in = connection.getInputStream()) {
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) != -1; ) {
                page.write(chunk, 0, n);
            }
        }
        return new String(page.toByteArray(), StandardCharsets.UTF_8);
    }

    /** The page has loaded: the web view's client is told, and the page hands over its HTML. */
    private static void pageLoaded(WebView webView, String url, String html) {
        // Robolectric's WebView does not run the page, so the client's onPageFinished is called by
        // hand and the HTML goes to getSource on the java_obj interface. The looper then runs
        // whatever they posted.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        ((ThirdLoginActivity.InJavaScriptLocalObj) shadowOf(webView).getJavascriptInterface("java_obj"))
                .getSource(html);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void webLoginReadsTheTokenFromThePageAndOpensHome() throws Exception {
        createAccount("web@example.com", "webpass1");
        final UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        RecyclerView others = login.findViewById(R.id.third_login_recycler_view);
        // Clicks the first row of the third-party list, which opens the web sign-in.
        others.getChildAt(0).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ThirdLoginActivity.class.getName(), intent.getComponent().getClassName());
        final ThirdLoginActivity third = Robolectric.buildActivity(ThirdLoginActivity.class, intent).setup().get();
        final WebView webView = third.findViewById(R.id.web_view);
        // Waits until the web view has been asked to load a URL, since that URL is where the form
        // is posted.
        settle(() -> shadowOf(webView).getLastLoadedUrl() != null);
        String url = shadowOf(webView).getLastLoadedUrl();

        // a wrong password shows the form again: nobody is logged in
        pageLoaded(webView, url, submit(url, "web@example.com", "wrong111"));
        // Five seconds pass with the screen still open and no token stored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(third.isFinishing());
        assertTrue(UserCache.getInstance().getAccessToken().isEmpty());

        pageLoaded(webView, url, submit(url, "web@example.com", "webpass1"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // A successful sign-in closes both the web screen and the login screen beneath it.
        assertTrue(third.isFinishing());
        assertTrue(login.isFinishing());
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        UserCache cache = UserCache.getInstance();
        assertEquals("web@example.com", cache.getUserName());
        assertFalse(cache.getAccessToken().isEmpty());
        // Login type 2 and mode 5 are the values this path is expected to store, and the expiry,
        // in seconds, must lie more than an hour ahead.
        assertEquals(2, cache.getLoginType());
        assertEquals(5, cache.getUserLoginMode());
        assertTrue(cache.getExpireIn() > System.currentTimeMillis() / 1000 + 3600);
    }
}
