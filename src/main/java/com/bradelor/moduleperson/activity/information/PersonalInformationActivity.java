/*
 * Builds the account screen from the shared UserCache singleton: onCreate fills the row titles and
 * the account values through two static helpers that the tablet panel also calls, and hides the
 * LINE, LINE alarm and AI voice rows. Taps on the mail and phone rows route to the bind or unbind
 * screens with request codes, and every return lands in onActivityResult, which clears the phone
 * on a successful unbind and then redraws the values from the cache. The password row goes through
 * changePassword, which either forwards the kept password or asks for it in a dialog before
 * routing to the new password screen.
 */
package com.bradelor.moduleperson.activity.information;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;

/**
 * The signed-in account: its name, the bound mail address and phone number (tap to bind, or to
 * unbind the phone), WeChat, and the password change.
 */
@Route("com.bradelor.moduleperson.activity.information.personInformationActivity")
public class PersonalInformationActivity extends BaseActivity {

    /**
     * Request codes for the three screens this one opens; onActivityResult tests only
     * REQUEST_UNBIND_MOBILE, and the other two just lead to the redraw that follows every return.
     */
    private static final int REQUEST_BIND_MAIL = 1;
    private static final int REQUEST_BIND_MOBILE = 2;
    private static final int REQUEST_UNBIND_MOBILE = 3;

    @BindView(R.id.title_base_info_tv)
    TextView mTitleInfoTv;
    @BindView(R.id.title_account_tv)
    TextView mTitleAccountTv;
    @BindView(R.id.title_email_tv)
    TextView mTitleEmailTv;
    @BindView(R.id.title_mobile_tv)
    TextView mTitleMobileTv;
    @BindView(R.id.title_wechat_tv)
    TextView mTitleWechatTv;
    @BindView(R.id.title_other_tv)
    TextView mTitleOtherTv;
    @BindView(R.id.title_edit_pwd_tv)
    TextView mTitleEditTv;
    @BindView(R.id.account_tv)
    TextView mAccountTv;
    @BindView(R.id.mail_ll)
    LinearLayout mMailLl;
    @BindView(R.id.mail_tv)
    TextView mMailTv;
    @BindView(R.id.mail_next_iv)
    ImageView mMailNextIv;
    @BindView(R.id.mail_view)
    View mMailDivider;
    @BindView(R.id.mobile_ll)
    LinearLayout mMobileLl;
    @BindView(R.id.mobile_tv)
    TextView mMobileTv;
    @BindView(R.id.mobile_next_iv)
    ImageView mMobileNextIv;
    @BindView(R.id.wechat_ll)
    LinearLayout mWechatLl;
    @BindView(R.id.wechat_tv)
    TextView mWechatTv;
    @BindView(R.id.wechat_next_iv)
    ImageView mWechatNextIv;
    @BindView(R.id.line_ll)
    LinearLayout mLineLl;
    @BindView(R.id.title_Line_tv)
    TextView mTitleLineTv;
    @BindView(R.id.line_tv)
    TextView mLineTv;
    @BindView(R.id.line_next_iv)
    ImageView mLineNextIv;
    @BindView(R.id.person_other_setting_ll)
    LinearLayout mOtherSettingLl;
    @BindView(R.id.title_ai_voice_tv)
    TextView titleAiVoiceTv;
    @BindView(R.id.title_edit_ai_voice_tv)
    TextView titleEditAiVoiceTv;
    @BindView(R.id.title_support_ai_voice_tv)
    TextView titleSupportAiVoiceTv;
    @BindView(R.id.ai_voice_next_iv)
    ImageView aiVoiceNextIv;
    @BindView(R.id.ai_voice)
    LinearLayout aiVoice;
    @BindView(R.id.layout_ai_voice)
    LinearLayout layoutAiVoice;
    @BindView(R.id.setting_item_cb)
    SwitchButton lineSwitchButton;
    @BindView(R.id.linealarm_ll)
    LinearLayout linealarm_ll;
    @BindView(R.id.title_linealarm_tv)
    TextView linealarm_title;
    @BindView(R.id.linealarm_tv)
    TextView linealarm_tv;
    @BindView(R.id.account_ll)
    LinearLayout account_ll;
    @BindView(R.id.mail_line)
    View mail_line;
    @BindView(R.id.wechat_line)
    View wechat_line;
    @BindView(R.id.account_line)
    View account_line;
    @BindView(R.id.line_line)
    View lineLine;
    @BindView(R.id.linealarm_line)
    View linealarm_line;
    @BindView(R.id.line_login_ll)
    LinearLayout lineLoginLl;
    @BindView(R.id.line_login_tv)
    TextView lineLoginTv;
    @BindView(R.id.account_setting_line)
    View accountSettingLine;
    @BindView(R.id.line_switch_tx)
    TextView lineSwitchTx;

    /**
     * The UserCache singleton; this screen reads the account from it and writes to it only after
     * an unbind.
     */
    private UserCache mUserCache;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_personal_information);
        ButterKnife.bind(this);
        mUserCache = UserCache.getInstance();
        bindBack();
        setThemeTitle(getSourceString(R.string.person_information));
        showTitles(mTitleInfoTv, mTitleAccountTv, mTitleEmailTv, mTitleMobileTv, mTitleWechatTv, mTitleOtherTv, mTitleEditTv);
        // the LINE account, its alarms and the AI voice are not offered here
        mLineLl.setVisibility(View.GONE);
        // Each hidden row's divider goes with it, so no separator is left standing for a row that
        // is gone.
        lineLine.setVisibility(View.GONE);
        linealarm_ll.setVisibility(View.GONE);
        linealarm_line.setVisibility(View.GONE);
        lineLoginLl.setVisibility(View.GONE);
        layoutAiVoice.setVisibility(View.GONE);
        // The values are filled after the titles and the hidden rows; onActivityResult calls the
        // same helper so a return from a bind screen shows what was stored.
        showAccount(mAccountTv, mMailTv, mMobileTv, mWechatTv);
    }

    /**
     * The titles of the rows, on this screen or the tablet panel of personal information.
     */
    public static void showTitles(TextView info, TextView account, TextView mail, TextView mobile, TextView wechat,
                                  TextView other, TextView editPassword) {
        info.setText(R.string.person_information);
        account.setText(R.string.person_account);
        mail.setText(R.string.person_mail);
        // R.string and SrcStringManager ids are both passed to setText(int), so the
        // SrcStringManager constants are used as string resource ids.
        mobile.setText(SrcStringManager.SRC_phone_number);
        wechat.setText(R.string.person_wechat);
        other.setText(SrcStringManager.SRC_setting);
        editPassword.setText(SrcStringManager.SRC_userInfo_change_password);
    }

    /**
     * The account's name, mail address, phone number and WeChat binding.
     */
    public static void showAccount(TextView account, TextView mail, TextView mobile, TextView wechat) {
        // The helper takes the cache from UserCache.getInstance() itself, so it needs no activity
        // instance and works from the tablet panel as well.
        UserCache user = UserCache.getInstance();
        account.setText(user.getUserName());
        String bindMail = user.getBindMail();
        // TextUtils.isEmpty covers both null and "", and either shows person_not_bound; the text
        // comes from the view's own resources because the method has no context.
        mail.setText(TextUtils.isEmpty(bindMail) ? mail.getResources().getString(R.string.person_not_bound) : bindMail);
        String bindMobile = user.getBindMobile();
        mobile.setText(TextUtils.isEmpty(bindMobile) ? mobile.getResources().getString(R.string.person_not_bound) : bindMobile);
        // WeChat is stored only as a flag, so the row shows bound or not bound and never an
        // account name.
        wechat.setText(user.isWeChatBinding() ? R.string.person_bound : R.string.person_not_bound);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful unbind is written here, by clearing the number to "" so the row reads
        // not bound; BindMailActivity's saveAccount writes a new mail address to the cache itself.
        if (requestCode == REQUEST_UNBIND_MOBILE && resultCode == RESULT_OK) {
            mUserCache.setBindMobile("");
        }
        // The redraw runs whatever the request or result code, so a cancelled screen simply shows
        // the same values again.
        showAccount(mAccountTv, mMailTv, mMobileTv, mWechatTv);
    }

    @OnClick(R.id.mail_ll)
    void onMailClicked(View view) {
        // With a mail address already bound the tap does nothing, since only a bind route exists
        // for mail here.
        if (TextUtils.isEmpty(mUserCache.getBindMail())) {
            Router.build("com.bradelor.moduleperson.activity.information.BindMailActivity")
                    .requestCode(REQUEST_BIND_MAIL).go(this);
        }
    }

    @OnClick(R.id.mobile_ll)
    void onMobileClicked(View view) {
        String mobile = mUserCache.getBindMobile();
        // An empty number opens binding; a bound one opens the code screen with that number, and
        // its RESULT_OK is taken as a completed unbind.
        if (TextUtils.isEmpty(mobile)) {
            Router.build("com.bradelor.moduleperson.activity.information.BindMobileActivity")
                    .requestCode(REQUEST_BIND_MOBILE).go(this);
        } else {
            Router.build("com.bradelor.moduleperson.activity.information.InputVerifyCodeActivity")
                    .with(InputVerifyCodeActivity.INTENT_MOBILE, mobile)
                    .requestCode(REQUEST_UNBIND_MOBILE).go(this);
        }
    }

    @OnClick(R.id.wechat_ll)
    void onWeChatClicked(View view) {
        // the WeChat binding is made by the WeChat login; this row only shows it
    }

    @OnClick(R.id.line_ll)
    void onLineClicked(View view) {
        // the LINE row is hidden
    }

    @OnClick(R.id.modify_password_ll)
    void OnClickChangePassword(View view) {
        // The activity is the context, so the old-password dialog, when needed, is shown over this
        // screen.
        changePassword(this);
    }

    /**
     * Opens the new password screen with the password kept at login, or first asks for the old
     * one when it was not kept; the tablet panel of personal information does the same.
     */
    public static void changePassword(final Context context) {
        // A password kept at login is forwarded as is, without the dialog.
        String kept = UserCache.getInstance().getUserPassword();
        if (!TextUtils.isEmpty(kept)) {
            inputNewPassword(context, kept);
            return;
        }
        // the password was not kept at login: ask for it
        final EditText oldPwdEt = new EditText(context);
        oldPwdEt.setId(R.id.old_pwd_et);
        // The text class with the password variation masks what is typed.
        oldPwdEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        oldPwdEt.setHint(SrcStringManager.SRC_userInfo_password_original_enter);
        // Cancel closes the dialog with no route; confirm forwards whatever was typed, and nothing
        // here checks it, so an empty entry is passed as "".
        new AlertDialog.Builder(context)
                .setTitle(SrcStringManager.SRC_userInfo_password_original)
                .setView(oldPwdEt)
                .setNegativeButton(SrcStringManager.SRC_cancel, null)
                .setPositiveButton(SrcStringManager.SRC_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        inputNewPassword(context, oldPwdEt.getText().toString());
                    }
                })
                .show();
    }

    private static void inputNewPassword(Context context, String oldPwd) {
        // The old password travels under the "oldPwdStr" extra, so the new password screen must
        // read that same key.
        Router.build("com.bradelor.moduleperson.activity.information.inputNewPasswordActivity")
                .with("oldPwdStr", oldPwd).go(context);
    }
}
