/*
 * Drives registration starting from the login screen. openRegister taps Register and builds
 * RegisterActivity from the intent that tap started. assertTip types a name, taps confirm and
 * waits until the tip under the field shows the expected message, so one test can check several
 * refusals in a row. The main test ticks the agreement, gets the code from sServer, sets a
 * password on VerifyCodeActivity, and checks that home opens and that UserCache and OpenAPIManager
 * hold the new login. The other tests check a malformed name and an existing one, and that both
 * agreement links open ProtocalActivity with the right title and an http page.
 */
package com.dalvafen.modulelogin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterActivityTest extends AppTestBase {

    private static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    private static void idle() {
        // Runs the tasks already queued on the main looper, so work posted by a click or text
        // change finishes before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Register on the login screen opens the register screen. */
    private static RegisterActivity openRegister() {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        login.findViewById(R.id.user_register_tv).performClick();
        // This fails if Register started anything other than RegisterActivity; reading the intent
        // also removes it from the queue.
        Intent intent = app().getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
    }

    /** Asks for the code with the name typed, and waits for the message under the field. */
    private static void assertTip(final RegisterActivity register, String name, int message)
            throws Exception {
        ((EditText) register.findViewById(R.id.user_name_edt)).setText(name);
        idle();
        final String expected = register.getString(message);
        register.findViewById(R.id.confirm_btn).performClick();
        // The wait needs both the text and the visibility, since the text alone could match a tip
        // still set from an earlier step.
        settle(() -> expected.equals(text(register, R.id.tips_tv))
                && register.findViewById(R.id.tips_tv).isShown());
        idle();
    }

    @Test
    public void registerSendsACodeAndTheVerifyScreenSetsThePasswordAndLogsIn() throws Exception {
        RegisterActivity register = openRegister();
        // nothing is sent before the agreement is ticked
        assertTip(register, "vic@example.com", SrcStringManager.SRC_register_agreement);
        // sServer holds no code for this name, which shows nothing was sent without the agreement.
        assertNull(sServer.lastVerifyCode("vic@example.com"));
        // With the agreement ticked, confirming again with the same name now starts the verify
        // screen.
        register.findViewById(R.id.user_protocol_fl).performClick();
        idle();
        register.findViewById(R.id.confirm_btn).performClick();
        settle(() -> app().peekNextStartedActivity() != null);

        Intent intent = app().getNextStartedActivity();
        assertEquals(VerifyCodeActivity.class.getName(), intent.getComponent().getClassName());
        final VerifyCodeActivity verify = Robolectric.buildActivity(VerifyCodeActivity.class, intent).setup().get();
        assertEquals(verify.getString(SrcStringManager.SRC_setting_password), text(verify, R.id.title_tv));
        ((EditText) verify.findViewById(R.id.verify_code_edt)).setText(sServer.lastVerifyCode("vic@example.com"));
        ((EditText) verify.findViewById(R.id.password_edt)).setText("vicpass1");
        ((EditText) verify.findViewById(R.id.ensure_password_edt)).setText("vicpass1");
        verify.findViewById(R.id.confirm_btn).performClick();
        // settle gets a 500 ms duration here while it waits for home to start.
        settle(Duration.ofMillis(500), () -> app().peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(), app().getNextStartedActivity().getComponent().getClassName());
        // After verification the user is logged in online: UserCache holds the name and a
        // non-empty token, OpenAPIManager is not in local mode, and the name comes first among the
        // saved login users.
        UserCache cache = UserCache.getInstance();
        assertEquals("vic@example.com", cache.getUserName());
        assertFalse(cache.getAccessToken().isEmpty());
        assertFalse(OpenAPIManager.getInstance().isLocalMode());
        assertEquals("vic@example.com",
                OpenAPIManager.getInstance().getUserController().getLoginUsers().get(0).getName());
    }

    @Test
    public void registerRefusesAMalformedNameAndAnExistingAccount() throws Exception {
        // The account already exists, so the second assertTip call is refused as an existing
        // account.
        createAccount("wes@example.com", "wespass1");
        RegisterActivity register = openRegister();
        // The agreement is ticked first, so the tips below come from checking the name and not
        // from the agreement.
        register.findViewById(R.id.user_protocol_fl).performClick();

        // wes@example, with no domain ending, gets the format error.
        assertTip(register, "wes@example", SrcStringManager.SRC_register_error_numberFormatFail);
        assertTip(register, "wes@example.com", SrcStringManager.SRC_existing_account_now_login);
        // Neither refusal closes the screen or starts another one.
        assertFalse(register.isFinishing());
        assertNull(app().getNextStartedActivity());
    }

    @Test
    public void agreementLinksOpenTheUserAgreementAndThePrivacyPolicy() {
        RegisterActivity register = openRegister();
        TextView agreement = register.findViewById(R.id.user_protocol_tv);
        // The agreement text must hold exactly two clickable spans, in the same order as titles:
        // user policy, then privacy policy.
        ClickableSpan[] links = ((Spanned) agreement.getText())
                .getSpans(0, agreement.getText().length(), ClickableSpan.class);
        int[] titles = {SrcStringManager.SRC_person_userPolicy, SrcStringManager.SRC_person_privacyPolicy};
        assertEquals(2, links.length);
        for (int i = 0; i < links.length; i++) {
            links[i].onClick(agreement);
            Intent intent = app().getNextStartedActivity();
            assertEquals(ProtocalActivity.class.getName(), intent.getComponent().getClassName());
            ProtocalActivity page = Robolectric.buildActivity(ProtocalActivity.class, intent).setup().get();
            assertEquals(page.getString(titles[i]), text(page, R.id.protocal_title_tv));
            // The page's web view must have loaded an http or https address.
            assertTrue(shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view))
                    .getLastLoadedUrl().startsWith("http"));
        }
    }
}
