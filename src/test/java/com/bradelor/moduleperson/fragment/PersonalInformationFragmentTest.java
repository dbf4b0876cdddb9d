/*
 * Logs in, then hosts the personal information fragment alone in a plain FragmentActivity. It
 * checks that the fragment shows the logged-in account and that its actions start their screens
 * from the host. These actions are binding a mobile number, changing the password after a dialog
 * asks for the old one, and logging out, which also finishes the host.
 */
package com.bradelor.moduleperson.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.activity.information.BindMobileActivity;
import com.bradelor.moduleperson.activity.information.InputNewPasswordActivity;
import com.bravora.modulemain.HomeTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonalInformationFragmentTest extends HomeTestBase {

    @Test
    public void theTabletPanelShowsTheAccountAndOpensBindingPasswordAndLogout() throws Exception {
        logInToHome("tablet-info@example.com");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PersonalInformationFragment info = new PersonalInformationFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, info).commitNow();
        View panel = info.getView();
        assertEquals("tablet-info@example.com", ((TextView) panel.findViewById(R.id.account_tv)).getText().toString());

        tap(panel.findViewById(R.id.mobile_ll));
        // Robolectric records a start for a result in both its result queue and its plain started
        // queue. Reading the same intent from the plain queue on the next line empties it, so the
        // password step below gets its own intent.
        Intent bind = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(BindMobileActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals(bind, shadowOf(host).getNextStartedActivity());

        tap(panel.findViewById(R.id.modify_password_ll));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.old_pwd_et)).setText(PASSWORD);
        tap(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent password = shadowOf(host).getNextStartedActivity();
        assertEquals(InputNewPasswordActivity.class.getName(), password.getComponent().getClassName());
        assertEquals(PASSWORD, password.getStringExtra("oldPwdStr"));

        tap(panel.findViewById(R.id.common_title_right_tv));
        // The login screen is matched by its class name string.
        assertEquals("com.dalvafen.modulelogin.activity.UserLoginActivity", shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertTrue(host.isFinishing());
    }
}
