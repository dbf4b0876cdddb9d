/*
 * Drives the login screen under Robolectric from end to end. Each test creates accounts through
 * the base class, starts UserLoginActivity, types into the name and password fields and clicks
 * views. It then waits for the screen to finish or for a tip line to show a message. Results are
 * read back from the started intent, from the UserCache and OpenAPIManager singletons, and from a
 * second login screen, which shows what the first one saved. Those singletons and the
 * started-activity queue outlive one screen, so the experience-mode test switches local mode off
 * again when it ends.
 */
package com.dalvafen.modulelogin.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bravora.commonutils.cache.UserCache;
import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.modulelogin.R;
import com.generalcomp.paisan.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserLoginActivityTest extends AppTestBase {

    /**
     * Pops the next intent the application was asked to start, so each call consumes it. It
     * returns null when none is queued, which the failure tests rely on.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void idle() {
        // Runs the tasks already queued on the main looper, so posted UI work and click handling
        // finish before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static UserLoginActivity startLogin() {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views can be found and clicked at once.
        return Robolectric.buildActivity(UserLoginActivity.class).setup().get();
    }

    private static String text(UserLoginActivity login, int id) {
        return ((TextView) login.findViewById(id)).getText().toString();
    }

    /**
     * Both fields are replaced on every call, which also clears whatever an earlier step typed; an
     * empty string leaves a field empty.
     */
    private static void type(UserLoginActivity login, String name, String password) {
        ((EditText) login.findViewById(R.id.user_name_edt)).setText(name);
        ((EditText) login.findViewById(R.id.user_pwd_edt)).setText(password);
    }

    /** Logs in on the screen and waits until it hands over; the started intent is returned. */
    private static Intent logIn(final UserLoginActivity login, String name, String password)
            throws Exception {
        type(login, name, password);
        idle(); // ButterKnife takes the next click once the looper has idled
        login.findViewById(R.id.confirm_btn).performClick();
        // The login only counts as done once the activity is finishing, so the started intent is
        // read only after that.
        settle(() -> login.isFinishing());
        return nextStarted();
    }

    /** Clicks the button and waits for the tip line to show the message. */
    private static void assertTip(final UserLoginActivity login, int button, int message)
            throws Exception {
        // The message is resolved before the click, so the wait compares against the exact
        // localized string.
        final String expected = login.getString(message);
        login.findViewById(button).performClick();
        // Both visibility and text must match. A tip still showing an earlier, different message
        // does not end the wait, so consecutive calls each wait for their own message.
        settle(() -> login.findViewById(R.id.pwd_tips_tv).getVisibility() == View.VISIBLE
                && expected.equals(text(login, R.id.pwd_tips_tv)));
        idle();
    }

    private static boolean showsText(View view, String text) {
        // Only the whole text matches, never a substring, and any TextView subclass counts, edit
        // fields and buttons included.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        // Recurses depth first into every child and returns on the first hit; a leaf that is
        // neither a matching TextView nor a ViewGroup yields false.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void accountLoginOpensHomeWithTheSessionKeptAndRemembersThePassword() throws Exception {
        createAccount("ann@example.com", "secret11");
        // The account also gets seeded devices on the server side, and the home screen is later
        // expected to list one titled Front door.
        sServer.devices().seedAccount("ann@example.com");
        UserLoginActivity login = startLogin();
        // Turns remembering on before the login, which is what later lets a fresh login screen
        // show the password; the next test skips this click.
        login.findViewById(R.id.remember_password_ll).performClick();

        Intent home = logIn(login, "ann@example.com", "secret11");

        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        UserCache cache = UserCache.getInstance();
        assertEquals("ann@example.com", cache.getUserName());
        assertFalse(cache.getAccessToken().isEmpty());
        // Expiry is compared in seconds, currentTimeMillis divided by 1000, so the kept token must
        // outlive the present by more than 3600 s.
        assertTrue(cache.getExpireIn() > System.currentTimeMillis() / 1000 + 3600);
        // Account login is expected as login type 0 and login mode 1, whereas the experience-mode
        // test expects mode 0 and no token.
        assertEquals(0, cache.getLoginType());
        assertEquals(1, cache.getUserLoginMode());
        assertFalse(OpenAPIManager.getInstance().isLocalMode());
        // the home lists the account's devices with the kept session
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        // Waits until some TextView anywhere under the decor view shows the device name, since the
        // list is filled after setup.
        settle(() -> showsText(main.getWindow().getDecorView(), "Front door"));
        // the next login screen offers the account with its password
        UserLoginActivity again = startLogin();
        // A new screen is checked, not the finished one, so these values can only come from what
        // the login saved.
        assertEquals("ann@example.com", text(again, R.id.user_name_edt));
        assertEquals("secret11", text(again, R.id.user_pwd_edt));
    }

    @Test
    public void loginWithoutRememberingKeepsNoPassword() throws Exception {
        createAccount("bob@example.com", "secret22");
        logIn(startLogin(), "bob@example.com", "secret22");

        // Without remembering, the cache keeps an empty password, not null.
        assertEquals("", UserCache.getInstance().getUserPassword());
        UserLoginActivity again = startLogin();
        assertEquals("bob@example.com", text(again, R.id.user_name_edt));
        assertEquals("", text(again, R.id.user_pwd_edt));
        // The saved-users list still holds the account, yet its stored password is null, unlike
        // the empty string in the cache.
        assertNull(OpenAPIManager.getInstance().getUserController().getLoginUsers().get(0).getPassword());
    }

    @Test
    public void emptyFieldsUnknownAccountAndWrongPasswordEachShowTheirMessage() throws Exception {
        createAccount("cid@example.com", "secret33");
        UserLoginActivity login = startLogin();

        // Four cases in this order: an empty name, an empty password, an unknown account and a
        // wrong password, each with its own distinct message.
        type(login, "", "secret33");
        assertTip(login, R.id.confirm_btn, SrcStringManager.SRC_register_error_numberFormatFail);
        type(login, "cid@example.com", "");
        assertTip(login, R.id.confirm_btn, SrcStringManager.SRC_enter_your_password);
        type(login, "nobody@example.com", "secret33");
        assertTip(login, R.id.confirm_btn, SrcStringManager.SRC_devicelist_wrong_user_name_password);
        type(login, "cid@example.com", "secret34");
        assertTip(login, R.id.confirm_btn, SrcStringManager.SRC_password_errorAndRetry_again);

        // None of the failures finishes the screen, starts an activity or leaves a token behind.
        assertFalse(login.isFinishing());
        assertNull(nextStarted());
        assertTrue(UserCache.getInstance().getAccessToken().isEmpty());
    }

    @Test
    public void forgottenPasswordNeedsAnExistingAccount() throws Exception {
        UserLoginActivity login = startLogin();

        type(login, "", "");
        // With no name, the forgotten-password link asks for one; with an unknown name, it reports
        // wrong credentials instead of sending a code.
        assertTip(login, R.id.user_login_forget_pwd_tv, SrcStringManager.SRC_input_number_get_code);
        type(login, "nobody@example.com", "");
        assertTip(login, R.id.user_login_forget_pwd_tv, SrcStringManager.SRC_devicelist_wrong_user_name_password);

        assertNull(sServer.lastVerifyCode("nobody@example.com"));
        assertNull(nextStarted());
    }

    @Test
    public void savedAccountsPopupFillsInOrRemovesAnAccount() throws Exception {
        createAccount("dan@example.com", "secret44");
        createAccount("eve@example.com", "secret55");
        UserLoginActivity first = startLogin();
        // Only the first account logs in with remembering on, so only its row can fill a password;
        // the second login uses a fresh screen without the click.
        first.findViewById(R.id.remember_password_ll).performClick();
        logIn(first, "dan@example.com", "secret44");
        logIn(startLogin(), "eve@example.com", "secret55");

        UserLoginActivity login = startLogin();
        type(login, "", "");
        // The saved-accounts icon shows a popup, and idling lets it appear before the latest popup
        // is fetched from the application shadow.
        login.findViewById(R.id.usual_user_iv).performClick();
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView list = popup.getContentView().findViewById(R.id.ja_recycler_rv);
        // Both saved accounts are laid out as rows, so index 1 holds the account that logged in
        // first.
        assertEquals(2, list.getChildCount());
        // newest first: a row fills both fields and closes the list
        assertEquals("dan@example.com",
                ((TextView) list.getChildAt(1).findViewById(R.id.item_name_tv)).getText().toString());
        list.getChildAt(1).findViewById(R.id.item_login_user_ll).performClick();
        assertEquals("dan@example.com", text(login, R.id.user_name_edt));
        // The password appears only because this account was saved with remembering on.
        assertEquals("secret44", text(login, R.id.user_pwd_edt));
        assertFalse(popup.isShowing());
        idle();

        // removing the account in the fields empties them; removing the last closes the list
        login.findViewById(R.id.usual_user_iv).performClick();
        idle();
        // A second click shows a new popup, so the latest one and its list are fetched again.
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        list = popup.getContentView().findViewById(R.id.ja_recycler_rv);
        // Row 1 is the account now in the fields; removing it clears both of them while the popup
        // stays open with one row.
        list.getChildAt(1).findViewById(R.id.item_remove_iv).performClick();
        idle();
        assertEquals("", text(login, R.id.user_name_edt));
        assertEquals("", text(login, R.id.user_pwd_edt));
        assertEquals(1, list.getChildCount());
        // Removing the only remaining row closes the popup and leaves the saved-users list empty.
        list.getChildAt(0).findViewById(R.id.item_remove_iv).performClick();
        idle();
        assertFalse(popup.isShowing());
        assertTrue(OpenAPIManager.getInstance().getUserController().getLoginUsers().isEmpty());
    }

    @Test
    public void experienceModeOpensHomeOnTheLocalApi() throws Exception {
        UserLoginActivity login = startLogin();
        // The finally block switches the local API off again, since OpenAPIManager is a singleton
        // and would otherwise leave later tests in local mode.
        try {
            // The experience entry acts at once, so finishing and the started intent are checked
            // without waiting.
            login.findViewById(R.id.try_one_down_tv).performClick();

            assertTrue(login.isFinishing());
            Intent home = nextStarted();
            assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
            assertTrue(OpenAPIManager.getInstance().isLocalMode());
            assertEquals(0, UserCache.getInstance().getUserLoginMode());
            assertTrue(UserCache.getInstance().getAccessToken().isEmpty());
            MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
            // Queued work for the home screen runs on the local API and must not close it.
            idle();
            assertFalse(main.isFinishing());
        } finally {
            OpenAPIManager.getInstance().enableLocalAPI(false);
        }
    }
}
