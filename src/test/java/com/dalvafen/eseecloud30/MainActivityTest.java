/*
 * Checks the debug MainActivity after logging in. Five buttons are clicked in turn, and the class
 * name of each screen they open is collected, or null where nothing started. The list is compared
 * with the expected one, and routesNotFound must come back empty. The last started intent, for
 * MessageAlertActivity, is then used to build that screen, whose push toggle must be hidden.
 */
package com.dalvafen.eseecloud30;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.bradelor.moduleperson.activity.alarm.MessageAlertActivity;
import com.bravora.modulemain.HomeTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The debug screen: each button opens its module's screen by route. */
public class MainActivityTest extends HomeTestBase {

    @Test
    public void eachButtonOpensItsScreen() throws Exception {
        logInToHome("debug@example.com");
        MainActivity debug = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> opened = new ArrayList<>();
        Intent started = null;
        // The order matters because the expected list below follows it; the test and person
        // buttons both open PersonalInformationActivity.
        for (int id : new int[]{R.id.test, R.id.album, R.id.person, R.id.login_act, R.id.alert}) {
            shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click once idle
            debug.findViewById(id).performClick();
            // getNextStartedActivity removes the intent it returns, so each click's start is read
            // exactly once and does not show up on the next pass.
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            opened.add(started == null ? null : started.getComponent().getClassName());
        }
        assertEquals(Arrays.asList(
                "com.bradelor.moduleperson.activity.information.PersonalInformationActivity",
                "com.bradelor.moduleperson.activity.resource.NativeResourcesActivity02",
                "com.bradelor.moduleperson.activity.information.PersonalInformationActivity",
                "com.dalvafen.modulelogin.activity.UserLoginActivity",
                "com.bradelor.moduleperson.activity.alarm.MessageAlertActivity"), opened);
        assertEquals(Collections.emptyList(), routesNotFound());
        // the alarm messages, the last one opened, open without a device: the account's
        View push = Robolectric.buildActivity(MessageAlertActivity.class, started).setup().get()
                .findViewById(com.bradelor.moduleperson.R.id.msg_toggle_btn);
        // The push toggle is GONE when the alarm messages open without a device.
        assertEquals(View.GONE, push.getVisibility());
    }
}
