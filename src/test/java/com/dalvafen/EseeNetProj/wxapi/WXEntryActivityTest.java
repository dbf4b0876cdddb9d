package com.dalvafen.EseeNetProj.wxapi;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.bravora.commonutils.cache.UserCache;
import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.modulelogin.activity.UserLoginActivity;
import com.generalcomp.paisan.AppTestBase;
import com.stub.wechat.WeChatApp;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WXEntryActivityTest extends AppTestBase {

    /** WeChat answers the login screen's request: the app opens with the SendAuth response. */
    private static WXEntryActivity answer(int errCode, String code) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = WeChatApp.authResponse(app, errCode, code, "login");
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    @Test
    public void weChatAuthorizationLogsInAndOpensHome() throws Exception {
        final UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();

        final WXEntryActivity entry = answer(BaseResp.ErrCode.ERR_OK, sServer.authorizeWeChat("Wang Wei"));
        settle(Duration.ofMillis(500), () -> login.isFinishing());

        assertTrue(entry.isFinishing());
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        UserCache cache = UserCache.getInstance();
        assertEquals(1, cache.getLoginType());
        assertEquals(4, cache.getUserLoginMode());
        assertTrue(cache.getUserName().startsWith("wx_"));
        assertFalse(cache.getAccessToken().isEmpty());
        assertTrue(cache.getExpireIn() > System.currentTimeMillis() / 1000 + 3600);
    }

    @Test
    public void expiredCodeShowsTheFailureAndCancelEndsQuietly() throws Exception {
        String code = sServer.authorizeWeChat("Li Na");
        sServer.advanceClock(11 * 60);

        final WXEntryActivity expired = answer(BaseResp.ErrCode.ERR_OK, code);
        settle(() -> expired.isFinishing());
        assertEquals(expired.getString(SrcStringManager.SRC_login_error_wechat_fail) + "(3241)",
                ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        WXEntryActivity cancelled = answer(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancelled.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(UserCache.getInstance().getAccessToken().isEmpty());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
