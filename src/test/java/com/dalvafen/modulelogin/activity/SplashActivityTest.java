/*
 * Checks how SplashActivity hands over to the next screen; startSplash builds the splash and waits
 * until the skip label appears. Left alone, the countdown starting at 3 finishes the splash and
 * opens login within four seconds. A skip click hands over at once, and nothing else starts in the
 * following ten seconds. With a stored login, skip goes home; once the stored expiry is set in the
 * past, it goes to login.
 */
package com.dalvafen.modulelogin.activity;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bravora.commonutils.cache.UserCache;
import com.bravora.modulemain.activity.MainActivity;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.modulelogin.R;
import com.generalcomp.paisan.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends AppTestBase {
    /**
     * Takes and removes the next started intent, and throws NullPointerException if nothing was
     * started.
     */
    private static String nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent()
                .getClassName();
    }

    private SplashActivity startSplash() throws Exception {
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        final TextView skip = splash.findViewById(R.id.skip_tv);
        // Waits for the skip label to turn visible, which the tests take as the countdown having
        // begun.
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
        // The label shows the seconds left followed by Skip, which is 3 at the start.
        assertEquals("3 Skip", skip.getText().toString());
        assertFalse(splash.isFinishing());

        // Four seconds of looper time is more than the three-second countdown, after which the
        // splash finishes and login starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        assertTrue(splash.isFinishing());
        assertEquals(UserLoginActivity.class.getName(), nextStarted());
    }

    @Test
    public void skipHandsOverAtOnceAndOnlyOnce() throws Exception {
        SplashActivity splash = startSplash();

        splash.findViewById(R.id.skip_tv).performClick();
        assertTrue(splash.isFinishing());
        assertEquals(UserLoginActivity.class.getName(), nextStarted());
        // Ten more seconds pass the point where the countdown would have ended, and no second
        // login start follows the one from the skip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void nextStartWithAValidLoginGoesStraightHomeAndWithAnExpiredOneToLogin() throws Exception {
        createAccount("kim@example.com", "kimpass1");
        final UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.user_name_edt)).setText("kim@example.com");
        ((EditText) login.findViewById(R.id.user_pwd_edt)).setText("kimpass1");
        login.findViewById(R.id.confirm_btn).performClick();
        // Logging in leaves a start in the queue, which is cleared so the splash's start is the
        // next one read. The saved login user is then deleted, but the session itself remains, as
        // the home start below shows.
        settle(() -> login.isFinishing());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        OpenAPIManager.getInstance().getUserController().deleteLoginUser("kim@example.com");

        startSplash().findViewById(R.id.skip_tv).performClick();
        // Home opens, and the deleted saved user is back at the head of the login list.
        assertEquals(MainActivity.class.getName(), nextStarted());
        // the account is offered on the login screen again
        assertEquals("kim@example.com",
                OpenAPIManager.getInstance().getUserController().getLoginUsers().get(0).getName());

        // the token runs out
        UserCache.getInstance().setExpireIn(System.currentTimeMillis() / 1000 - 1);
        startSplash().findViewById(R.id.skip_tv).performClick();
        assertEquals(UserLoginActivity.class.getName(), nextStarted());
    }
}
