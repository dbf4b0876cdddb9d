/*
 * Shows the signed-in account in a tablet panel. It reuses the phone screen's layout and the
 * static helpers of PersonalInformationActivity for the section titles and the account values.
 * Taps on the mail and phone rows start bind or unbind screens through the router, with this
 * fragment as the result target. Every result, whatever its code, refreshes the values from
 * UserCache, and so does onTop when the host picks the panel again.
 */
package com.bradelor.moduleperson.fragment;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.activity.information.InputVerifyCodeActivity;
import com.bradelor.moduleperson.activity.information.PersonalInformationActivity;
import com.bradelor.moduleperson.activity.setting.SettingActivity;
import com.bravora.commonutils.cache.UserCache;
import com.chenenyu.router.Router;

/**
 * The signed-in account as a tablet panel (the layout of PersonalInformationActivity): its name,
 * the bound mail address and phone number, a tap binding them (or unbinding the phone) in the
 * phone screens, WeChat, the password change and, in the title, logging out.
 */
public class PersonalInformationFragment extends PadBaseFragment {

    /**
     * Request codes for the screens started from here. Both bind screens share REQUEST_BIND, so
     * onActivityResult can only tell an unbind of the phone apart from them.
     */
    private static final int REQUEST_BIND = 1;
    private static final int REQUEST_UNBIND_MOBILE = 2;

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
    @BindView(R.id.person_other_setting_ll)
    LinearLayout mOtherSettingLl;
    @BindView(R.id.common_title_back_iv)
    ImageView mCommonTitleBackIv;
    @BindView(R.id.common_title_right_fl)
    FrameLayout mCommonTitleRightFl;
    @BindView(R.id.common_title_right_tv)
    TextView mCommonTitleRightTv;

    @Override
    public int getLayoutId() {
        return R.layout.person_activity_personal_information;
    }

    @Override
    public void initView() {
        ((TextView) mAccountTv.getRootView().findViewById(R.id.common_title_tv)).setText(R.string.person_information);
        mCommonTitleBackIv.setVisibility(View.GONE);
        mCommonTitleRightTv.setText(R.string.person_logout);
        PersonalInformationActivity.showTitles(mTitleInfoTv, mTitleAccountTv, mTitleEmailTv, mTitleMobileTv, mTitleWechatTv,
                mTitleOtherTv, mTitleEditTv);
        showAccount();
    }

    @Override
    public void initData() {
    }

    private void showAccount() {
        PersonalInformationActivity.showAccount(mAccountTv, mMailTv, mMobileTv, mWechatTv);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful phone unbind changes the cache here. A bind screen's result changes
        // nothing, so a new binding shows only if that screen has written it into UserCache.
        if (requestCode == REQUEST_UNBIND_MOBILE && resultCode == android.app.Activity.RESULT_OK) {
            UserCache.getInstance().setBindMobile("");
        }
        // Runs for every request and result code, including a cancel.
        showAccount();
    }

    @OnClick(R.id.mail_ll)
    void onMailClicked(View view) {
        // A tap on the mail row does nothing once a mail address is bound, since this row offers
        // no unbind for mail.
        if (TextUtils.isEmpty(UserCache.getInstance().getBindMail())) {
            Router.build("com.bradelor.moduleperson.activity.information.BindMailActivity").requestCode(REQUEST_BIND).go(this);
        }
    }

    @OnClick(R.id.mobile_ll)
    void onMobileClicked(View view) {
        String mobile = UserCache.getInstance().getBindMobile();
        // With no phone bound, the bind screen opens. With a phone bound, the code input screen
        // opens with the number, and a RESULT_OK from it clears the cached number.
        if (TextUtils.isEmpty(mobile)) {
            Router.build("com.bradelor.moduleperson.activity.information.BindMobileActivity").requestCode(REQUEST_BIND).go(this);
        } else {
            Router.build("com.bradelor.moduleperson.activity.information.InputVerifyCodeActivity")
                    .with(InputVerifyCodeActivity.INTENT_MOBILE, mobile).requestCode(REQUEST_UNBIND_MOBILE).go(this);
        }
    }

    @OnClick(R.id.wechat_ll)
    void onWeChatClicked(View view) {
        // the WeChat binding is made by the WeChat login; this row only shows it
    }

    @OnClick(R.id.common_title_right_tv)
    void OnClickLogout(View view) {
        if (getActivity() != null) {
            SettingActivity.logout(getActivity());
        }
    }

    @OnClick(R.id.modify_password_ll)
    void OnClickChangePassword(View view) {
        PersonalInformationActivity.changePassword(getContext());
    }

    @Override
    public boolean onBackPress() {
        // Never consumes the back key, leaving it to the host.
        return false;
    }

    @Override
    public void onTop() {
        // Reloads the shown values from UserCache each time the panel is chosen again.
        showAccount();
    }
}
