/*
 * Tests the WeChat login callback screen, WXEntryActivity, against a simulated server and a
 * simulated WeChat app. A test either goes through the login screen's WeChat item, so the request
 * reaches the WeChat package and its answer is fed back, or builds a response intent directly with
 * answer. The tests cover a successful login that fills UserCache and opens home, an expired code,
 * a user cancel and a network failure. A last test closes the screen before the server replies and
 * checks that no uncaught exception follows.
 */
package com.dalvafen.EseeNetProj.wxapi;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.bravora.commonutils.cache.UserCache;
import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.activity.UserLoginActivity;
import com.generalcomp.paisan.AppTestBase;
import com.stub.wechat.WeChatApp;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WXEntryActivityTest extends AppTestBase {

    /** WeChat answers the login screen's request: the app opens with the SendAuth response. */
    private static WXEntryActivity answer(int errCode, String code) {
        // The response carries the error code, the authorization code and the state "login".
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = WeChatApp.authResponse(app, errCode, code, "login");
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    @Test
    public void weChatItemOnTheLoginScreenLogsInAndOpensHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The WeChat package is installed first; the login screen lists the WeChat item only when
        // it sees the package.
        shadowOf(app.getPackageManager()).installPackage(WeChatApp.packageInfo());
        final UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        RecyclerView items = login.findViewById(R.id.third_login_recycler_view);
        // Plain ints work as UNSPECIFIED measure specs because their top two mode bits are zero.
        // The layout then gives the list a frame so that its child rows are created.
        items.measure(1080, 400);
        items.layout(0, 0, 1080, 400);
        assertEquals(2, items.getChildCount()); // the web login, then WeChat
        items.getChildAt(1).performClick();

        // Tapping the item must start an activity in the WeChat package.
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals(WeChatApp.PACKAGE, request.getComponent().getPackageName());
        String code = sServer.authorizeWeChat("Wang Wei");
        // The answer is built from the request the app actually sent and carries a code the server
        // has issued.
        final WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class,
                WeChatApp.answer(app, request, BaseResp.ErrCode.ERR_OK, code)).setup().get();
        // The login screen must close once the callback has logged the user in.
        settle(Duration.ofMillis(500), () -> login.isFinishing());

        assertTrue(entry.isFinishing());
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        UserCache cache = UserCache.getInstance();
        assertEquals(1, cache.getLoginType());
        assertEquals(4, cache.getUserLoginMode());
        assertTrue(cache.getUserName().startsWith("wx_"));
        assertFalse(cache.getAccessToken().isEmpty());
        // The expiry is compared in seconds, and it must be more than an hour after now.
        assertTrue(cache.getExpireIn() > System.currentTimeMillis() / 1000 + 3600);
    }

    @Test
    public void expiredCodeShowsTheFailureAndCancelEndsQuietly() throws Exception {
        String code = sServer.authorizeWeChat("Li Na");
        // The simulated server's clock moves forward 660 seconds after the code is issued, so
        // exchanging the code fails.
        sServer.advanceClock(11 * 60);

        final WXEntryActivity expired = answer(BaseResp.ErrCode.ERR_OK, code);
        settle(() -> expired.isFinishing());
        assertEquals(expired.getString(SrcStringManager.SRC_login_error_wechat_fail) + "(3241)",
                ShadowToast.getTextOfLatestToast());

        // Toasts are reset, so the null check below sees only toasts raised by the cancel.
        ShadowToast.reset();
        WXEntryActivity cancelled = answer(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        // Idling the main looper runs anything the cancelled callback posted before its effects
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancelled.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(UserCache.getInstance().getAccessToken().isEmpty());
        // A cancel must leave no token and start no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aNetworkFailureShowsTheAnomalyAndCloses() throws Exception {
        String code = sServer.authorizeWeChat("Zhao Lei");
        // The host property is saved here and restored in finally, so later tests keep the
        // simulated server.
        String host = System.getProperty("vrcam.api.host");
        // Points the API at port 1 on the loopback address, where the login request fails with a
        // network error.
        System.setProperty("vrcam.api.host", "http://127.0.0.1:1");
        try {
            final WXEntryActivity entry = answer(BaseResp.ErrCode.ERR_OK, code);
            settle(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(entry.getString(SrcStringManager.SRC_network_anomalies), ShadowToast.getTextOfLatestToast());
            assertTrue(entry.isFinishing());
        } finally {
            System.setProperty("vrcam.api.host", host);
        }
    }

    @Test
    public void closedBeforeTheServerAnswersTheAnswerIsDropped() throws Exception {
        // Failures on background threads reach the default uncaught handler, so it is replaced to
        // record them instead of losing them.
        final AtomicReference<Throwable> crash = new AtomicReference<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash.set(e));
        try {
            String code = sServer.authorizeWeChat("Sun Mei");
            Application app = RuntimeEnvironment.getApplication();
            Robolectric.buildActivity(WXEntryActivity.class,
                    WeChatApp.authResponse(app, BaseResp.ErrCode.ERR_OK, code, "login")).setup().pause().stop().destroy();
            // Polls for up to 40 × 50 ms, which is 2 seconds. Each pass idles the main looper so
            // callbacks posted there run, and the loop stops early once a crash is recorded.
            for (int i = 0; i < 40 && crash.get() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNull(crash.get());
        } finally {
            // The previous handler is restored even if the test fails, so other tests are not
            // affected.
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }
}
