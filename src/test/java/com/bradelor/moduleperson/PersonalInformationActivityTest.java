/*
 * Drives the personal information screens end to end on the home test base: log in, open the
 * person center, tap the first settings row, and reach the personal information activity. One test
 * binds and then unbinds a mobile number with the verification codes the fake server issues,
 * checking the server's binding and the screen's label after each result. The other tries a wrong
 * old password, which the new-password screen refuses with a toast. It then uses the right one and
 * proves the change by logging in with the new password.
 */
package com.bradelor.moduleperson;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bradelor.moduleperson.activity.information.BindMobileActivity;
import com.bradelor.moduleperson.activity.information.InputNewPasswordActivity;
import com.bradelor.moduleperson.activity.information.InputVerifyCodeActivity;
import com.bradelor.moduleperson.activity.information.PersonalInformationActivity;
import com.bradelor.moduleperson.activity.setting.SettingActivity;
import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonalInformationActivityTest extends HomeTestBase {

    private static final String PHONE = "13800138000";

    private static PersonalInformationActivity openPersonalInformation(String user) throws Exception {
        MainActivity main = logInToHome(user);
        tap(main.findViewById(com.bravora.modulemain.R.id.main_person_center_ll));
        SettingActivity setting = startedActivity(SettingActivity.class);
        RecyclerView items = setting.findViewById(R.id.setting_recyclerview);
        // The list is measured and laid out at a fixed 1080 by 1920 so its view holders exist;
        // without a layout, findViewHolderForAdapterPosition returns null.
        items.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 1080, 1920);
        // Position 0 of the settings list opens personal information.
        tap(items.findViewHolderForAdapterPosition(0).itemView);
        return startedActivity(PersonalInformationActivity.class);
    }

    @Test
    public void bindAndUnbindAMobileNumberWithTheSentCodes() throws Exception {
        PersonalInformationActivity info = openPersonalInformation("bind@example.com");
        assertEquals("bind@example.com", ((TextView) info.findViewById(R.id.account_tv)).getText().toString());

        tap(info.findViewById(R.id.mobile_ll));
        // The started intent is kept so receiveResult can later deliver RESULT_OK for this
        // request.
        Intent bindIntent = shadowOf(info).peekNextStartedActivity();
        BindMobileActivity bind = startedActivity(BindMobileActivity.class);
        ((EditText) bind.findViewById(R.id.account_edt)).setText(PHONE);
        tap(bind.findViewById(R.id.verify_tv));
        TextView prompt = bind.findViewById(R.id.prompt_tv);
        // Waits until the prompt mentions the number, which shows that the code request went
        // through before the server's last code is read.
        settle(() -> prompt.getText().toString().contains(PHONE));
        ((EditText) bind.findViewById(R.id.verify_edt)).setText(sServer.lastVerifyCode(PHONE));
        tap(bind.findViewById(R.id.confirm_btn));
        settle(bind::isFinishing);
        assertEquals(PHONE, sServer.boundTo("bind@example.com", false));
        // The activity result is delivered by hand through the shadow, and only then is the label
        // expected to show the number.
        shadowOf(info).receiveResult(bindIntent, Activity.RESULT_OK, null);
        assertEquals(PHONE, ((TextView) info.findViewById(R.id.mobile_tv)).getText().toString());

        // With a number bound, a tap on the same row opens the code-entry screen for unbinding
        // instead of the bind screen.
        tap(info.findViewById(R.id.mobile_ll));
        Intent unbindIntent = shadowOf(info).peekNextStartedActivity();
        InputVerifyCodeActivity unbind = startedActivity(InputVerifyCodeActivity.class);
        String first = sServer.lastVerifyCode(PHONE);
        // Asking for a code again disables the reacquire link and must yield a code different from
        // the first; the newer code is the one entered.
        tap(unbind.findViewById(R.id.reacquire_tv));
        settle(() -> !unbind.findViewById(R.id.reacquire_tv).isEnabled());
        assertTrue(!sServer.lastVerifyCode(PHONE).equals(first));
        ((EditText) unbind.findViewById(R.id.verify_code_edt)).setText(sServer.lastVerifyCode(PHONE));
        tap(unbind.findViewById(R.id.btn_comfirm));
        settle(unbind::isFinishing);
        assertNull(sServer.boundTo("bind@example.com", false));
        shadowOf(info).receiveResult(unbindIntent, Activity.RESULT_OK, null);
        // Once the number is unbound, the label falls back to the person_not_bound string.
        assertEquals(info.getString(R.string.person_not_bound), ((TextView) info.findViewById(R.id.mobile_tv)).getText().toString());
    }

    @Test
    public void changeThePasswordWithTheOldOneAndAWrongOldOneIsRefused() throws Exception {
        PersonalInformationActivity info = openPersonalInformation("pwd@example.com");
        tap(info.findViewById(R.id.modify_password_ll));
        // The old-password prompt is the latest dialog. Its positive button moves on to the
        // new-password screen whatever was typed, and the wrong old password is refused only when
        // the new one is confirmed.
        android.support.v7.app.AlertDialog ask = (android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.old_pwd_et)).setText("not-the-password");
        tap(ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        InputNewPasswordActivity wrong = startedActivity(InputNewPasswordActivity.class);
        ((EditText) wrong.findViewById(R.id.new_pwd_et)).setText("newsecret1");
        ((EditText) wrong.findViewById(R.id.again_pwd_et)).setText("newsecret1");
        tap(wrong.findViewById(R.id.confirm_set_pwd));
        settle(() -> wrong.getString(SrcStringManager.SRC_password_old_error_tips).equals(ShadowToast.getTextOfLatestToast()));
        // A refused change keeps the new-password screen open.
        assertTrue(!wrong.isFinishing());

        tap(info.findViewById(R.id.modify_password_ll));
        ask = (android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.old_pwd_et)).setText(PASSWORD);
        tap(ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        InputNewPasswordActivity change = startedActivity(InputNewPasswordActivity.class);
        ((EditText) change.findViewById(R.id.new_pwd_et)).setText("newsecret1");
        ((EditText) change.findViewById(R.id.again_pwd_et)).setText("newsecret1");
        tap(change.findViewById(R.id.confirm_set_pwd));
        settle(change::isFinishing);
        // A login with the new password that returns an access token shows that the server stored
        // the new password.
        JsonObject login = new JsonObject();
        login.addProperty("user", "pwd@example.com");
        login.addProperty("password", "newsecret1");
        assertTrue(serverCall("/user/login", login).getAsJsonObject().has("access_token"));
    }
}
