package com.dalvafen.modulelogin.activity;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalvafen.modulelogin.R;
import com.generalcomp.paisan.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends AppTestBase {
    private static final String LOGIN_ROUTE = "com.dalvafen.modulelogin.activity.UserLoginActivity";

    private SplashActivity startSplash() throws Exception {
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        final TextView skip = splash.findViewById(R.id.skip_tv);
        settle(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return skip.getVisibility() == View.VISIBLE;
            }
        });
        return splash;
    }

    @Test
    public void startShowsAdvertisementCountdownThenHandsOverToLogin() throws Exception {
        SplashActivity splash = startSplash();
        TextView skip = splash.findViewById(R.id.skip_tv);
        assertEquals("3 Skip", skip.getText().toString());
        assertFalse(splash.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        assertTrue(splash.isFinishing());
        assertEquals(Collections.singletonList(LOGIN_ROUTE), routesNotFound());
    }

    @Test
    public void skipHandsOverAtOnceAndOnlyOnce() throws Exception {
        SplashActivity splash = startSplash();

        splash.findViewById(R.id.skip_tv).performClick();
        assertTrue(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        assertEquals(Collections.singletonList(LOGIN_ROUTE), routesNotFound());
    }
}
