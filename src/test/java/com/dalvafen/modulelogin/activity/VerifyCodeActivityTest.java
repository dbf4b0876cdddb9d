/*
 * Exercises the password-reset screen reached from the login screen's forgotten-password link.
 * Each test starts a login screen with a name filled in and clicks the link. It then waits for the
 * started intent, checks that it targets VerifyCodeActivity and builds that screen from it. The
 * code to type is read from the test server's last sent code. Tests fill the code and both
 * password fields, click confirm, and wait either for a message in one of two tip lines or for the
 * screens to finish and a new login screen to start. The countdown test advances the main looper's
 * clock to step through the resend timer.
 */
package com.dalvafen.modulelogin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.modulelogin.R;
import com.generalcomp.paisan.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VerifyCodeActivityTest extends AppTestBase {

    /**
     * Shadow of the application, which records the activities the code asks to start.
     */
    private static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Fills only the name field, which the forgotten-password link uses to pick the account whose
     * code is sent.
     */
    private static UserLoginActivity startLogin(String name) {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.user_name_edt)).setText(name);
        return login;
    }

    /** Forgotten password on the login screen: the reset code goes out, the verify screen opens. */
    private static VerifyCodeActivity openReset(UserLoginActivity login) throws Exception {
        login.findViewById(R.id.user_login_forget_pwd_tv).performClick();
        // peek leaves the intent queued, so the get on the next line still finds it.
        settle(() -> app().peekNextStartedActivity() != null);
        Intent intent = app().getNextStartedActivity();
        assertEquals(VerifyCodeActivity.class.getName(), intent.getComponent().getClassName());
        // The verify screen is built from the very intent the login sent, so whatever that intent
        // carries reaches the screen.
        return Robolectric.buildActivity(VerifyCodeActivity.class, intent).setup().get();
    }

    private static void fill(VerifyCodeActivity screen, String code, String password, String again) {
        ((EditText) screen.findViewById(R.id.verify_code_edt)).setText(code);
        ((EditText) screen.findViewById(R.id.password_edt)).setText(password);
        ((EditText) screen.findViewById(R.id.ensure_password_edt)).setText(again);
        idle(); // ButterKnife takes the next click once the looper has idled
    }

    /** Types and confirms, then waits for the message in the given tip line. */
    private static void assertTip(final VerifyCodeActivity screen, String code, String password,
                                  String again, final int tipLine, int message) throws Exception {
        fill(screen, code, password, again);
        final String expected = screen.getString(message);
        screen.findViewById(R.id.confirm_btn).performClick();
        // isShown also needs every parent visible, so a tip inside a hidden container does not
        // count; the text and the showing must hold together.
        settle(() -> expected.equals(text(screen, tipLine)) && screen.findViewById(tipLine).isShown());
        idle();
    }

    /** The code with its first digit changed: surely not the one sent. */
    private static String other(String code) {
        // Adds one to the first digit modulo 10 and keeps the rest. For example, 123456 becomes
        // 223456 and 923456 becomes 023456; the code must start with a digit.
        return (char) ('0' + (code.charAt(0) - '0' + 1) % 10) + code.substring(1);
    }

    @Test
    public void forgottenPasswordResetsItSoOnlyTheNewOneLogsIn() throws Exception {
        createAccount("rita@example.com", "oldpass1");
        UserLoginActivity login = startLogin("rita@example.com");
        final VerifyCodeActivity screen = openReset(login);
        // The title shows that the screen was opened for a password reset.
        assertEquals(screen.getString(SrcStringManager.SRC_reset_password), text(screen, R.id.title_tv));

        // The code just sent is read from the test server and typed together with a matching new
        // password.
        fill(screen, sServer.lastVerifyCode("rita@example.com"), "newpass2", "newpass2");
        screen.findViewById(R.id.confirm_btn).performClick();
        settle(Duration.ofMillis(500), () -> app().peekNextStartedActivity() != null);

        // every screen closes and a new login screen opens
        assertTrue(screen.isFinishing());
        assertTrue(login.isFinishing());
        Intent intent = app().getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        final UserLoginActivity again = Robolectric.buildActivity(UserLoginActivity.class, intent).setup().get();
        // The new login screen comes with the account name already filled in.
        assertEquals("rita@example.com", text(again, R.id.user_name_edt));
        ((EditText) again.findViewById(R.id.user_pwd_edt)).setText("oldpass1");
        // The old password is now refused with the wrong-password message, and the new one then
        // leads to home.
        again.findViewById(R.id.confirm_btn).performClick();
        final String wrong = again.getString(SrcStringManager.SRC_password_errorAndRetry_again);
        settle(() -> wrong.equals(text(again, R.id.pwd_tips_tv)));
        ((EditText) again.findViewById(R.id.user_pwd_edt)).setText("newpass2");
        idle();
        again.findViewById(R.id.confirm_btn).performClick();
        settle(() -> again.isFinishing());
        assertEquals(MainActivity.class.getName(), app().getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void confirmWaitsForCodeAndPasswordLengthsThenChecksThePassword() throws Exception {
        createAccount("sam@example.com", "oldpass1");
        VerifyCodeActivity screen = openReset(startLogin("sam@example.com"));
        View confirm = screen.findViewById(R.id.confirm_btn);
        View tip = screen.findViewById(R.id.pwd_tips_ll);

        // too short a code, too short or too long a password: the button does nothing
        String[][] tooShortOrLong = {
                {"12345", "abcdef", "abcdeg"},
                {"123456", "abcde", "abcdf"},
                {"123456", "abcdefghij0123456789x", "abcdefghij0123456789y"},
        };
        // The cases are a 5-digit code, a 5-character password and a 21-character password. The
        // confirmation differs in each, so a mismatch tip would appear if any case reached the
        // checks.
        for (String[] input : tooShortOrLong) {
            fill(screen, input[0], input[1], input[2]);
            // An alpha of 0.3 marks the button as not ready, and the click that follows must leave
            // the password tip hidden.
            assertEquals(0.3f, confirm.getAlpha(), 0.01f);
            confirm.performClick();
            idle();
            assertNotEquals(View.VISIBLE, tip.getVisibility());
        }
        // 6 and 20 characters are let through, to the checks in their order
        assertTip(screen, "123456", "abcdef", "abcdefghij0123456789", R.id.pwd_tips_tv,
                SrcStringManager.SRC_password_not_agree);
        // Once the lengths fit, the button is back at full alpha, even though the two passwords
        // differ.
        assertEquals(1f, confirm.getAlpha(), 0.01f);
        // Matching passwords pass the agreement check, so the content checks follow. Chinese
        // characters get their own message, while a space or a '#' both count as a wrong format.
        assertTip(screen, "123456", "abc密码def", "abc密码def", R.id.pwd_tips_tv,
                SrcStringManager.SRC_cannot_contain_chinese);
        assertTip(screen, "123456", "abc def1", "abc def1", R.id.pwd_tips_tv,
                SrcStringManager.SRC_password_format_wrong);
        assertTip(screen, "123456", "abc#def1", "abc#def1", R.id.pwd_tips_tv,
                SrcStringManager.SRC_password_format_wrong);
    }

    @Test
    public void wrongOrExpiredCodeShowsTheServerMessage() throws Exception {
        createAccount("tom@example.com", "oldpass1");
        VerifyCodeActivity screen = openReset(startLogin("tom@example.com"));
        // The real code is kept so that, after a wrong one is refused, this same code can be shown
        // to expire.
        String code = sServer.lastVerifyCode("tom@example.com");

        // Code errors appear in tips_tv, a different tip line from the password messages.
        assertTip(screen, other(code), "newpass2", "newpass2", R.id.tips_tv,
                SrcStringManager.SRC_verify_code_error);
        // Advances the test server's clock by 11 * 60 = 660; after that even the correct code is
        // reported as overdue.
        sServer.advanceClock(11 * 60);
        assertTip(screen, code, "newpass2", "newpass2", R.id.tips_tv,
                SrcStringManager.SRC_verify_overdue);
        // Neither failure closes the screen or starts another.
        assertFalse(screen.isFinishing());
        assertNull(app().getNextStartedActivity());
    }

    @Test
    public void resendWaitsForTheCountdownThenSendsANewCode() throws Exception {
        createAccount("uma@example.com", "oldpass1");
        final VerifyCodeActivity screen = openReset(startLogin("uma@example.com"));
        final String first = sServer.lastVerifyCode("uma@example.com");
        String again = screen.getString(SrcStringManager.SRC_verify_obtain_again);
        // The resend label ends in the remaining seconds; 59 or 60 are both accepted because a
        // tick may already have passed when the label is read.
        assertTrue(text(screen, R.id.verify_code_tv).matches(".*\\((59|60)s\\)"));

        // A click during the countdown sends nothing. After 30 s of looper time, the server still
        // holds the first code and the label shows 29 or 30.
        screen.findViewById(R.id.verify_code_ll).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(first, sServer.lastVerifyCode("uma@example.com"));
        assertTrue(text(screen, R.id.verify_code_tv).matches(".*\\((29|30)s\\)"));

        // Another 30 s ends the countdown, and the label then shows exactly the obtain-again text,
        // after which a click sends a fresh code.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(again, text(screen, R.id.verify_code_tv));
        screen.findViewById(R.id.verify_code_ll).performClick();
        // the server keeps the new code before its answer reaches the screen, which then counts again
        settle(() -> !first.equals(sServer.lastVerifyCode("uma@example.com"))
                && text(screen, R.id.verify_code_tv).matches(".*\\((59|60)s\\)"));
    }
}
