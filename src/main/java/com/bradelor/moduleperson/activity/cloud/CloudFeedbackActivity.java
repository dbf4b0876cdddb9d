/*
 * Shows a feedback form with a question field, a contact field and a submit button. Both fields
 * use the same watcher class, which reads both texts on every change and keeps isEnable and the
 * button's opacity in step. The button is half transparent and has no effect while either field is
 * empty. On submit, the contact text must look like a mobile number, an email address or plain
 * digits, or a toast reports the error.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.modulesrc.SrcStringManager;

/**
 * <pre>
 *     desc   : 问题反馈
 * </pre>
 */
@Route("com.bradelor.moduleperson.activity.cloud.CloudFeedbackActivity")
public class CloudFeedbackActivity extends BaseActivity {


    @BindView(R2.id.question_tv)
    TextView mQuestionTv;
    @BindView(R2.id.question_edt)
    EditText mQuestionEdt;
    @BindView(R2.id.phone_tv)
    TextView mPhoneTv;
    @BindView(R2.id.phone_edt)
    EditText mPhoneEdt;
    @BindView(R2.id.submit_btn)
    Button mSubmitBtn;

    private MyEdtWatcher mQuestionEdtWatcher;
    private MyEdtWatcher mPhoneEdtWatcher;

    /**
     * Gates submit. The button itself stays clickable, so this flag, not the view's enabled state,
     * decides whether a click does anything.
     */
    private boolean isEnable = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_cloud_feedback);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        setThemeTitle(SrcStringManager.SRC_cloud_help_feedback);

        mQuestionTv.setText(SrcStringManager.SRC_cloud_help_problem_detail);
        mQuestionEdt.setHint(SrcStringManager.SRC_cloud_help_what_want_to_say);
        mPhoneTv.setText(SrcStringManager.SRC_ContactInformation);
        mPhoneEdt.setHint(SrcStringManager.SRC_cloud_help_Contact_type);
        mSubmitBtn.setText(SrcStringManager.SRC_cloud_submitFeedback);
        // Starts dimmed to match isEnable being false before any text is typed.
        mSubmitBtn.setAlpha(0.5f);

        // Two instances of the same watcher; each checks both fields, so a change in either one
        // can flip the state.
        mQuestionEdtWatcher = new MyEdtWatcher();
        mPhoneEdtWatcher = new MyEdtWatcher();

        mQuestionEdt.addTextChangedListener(mQuestionEdtWatcher);
        mPhoneEdt.addTextChangedListener(mPhoneEdtWatcher);


        bindBack();
    }

    @OnClick(R2.id.submit_btn)
    void onClickSubmitBtn(View view) {
        if (isEnable) {

            String question = mQuestionEdt.getText().toString();
            String phone = mPhoneEdt.getText().toString();

            // A contact passes if any one of the three checks matches. For example, an email
            // address fails the phone and digit checks but passes the mail check, so no toast is
            // shown.
            if (!RegularUtil.isMobilePhoneNumber(phone) && !RegularUtil.checkMailFormat(phone) && !RegularUtil.isNumberPure(phone)) {
                Toast.makeText(this, SrcStringManager.SRC_appealsError, Toast.LENGTH_SHORT).show();
            }
        }
    }

    class MyEdtWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Uses isEmpty without trimming, so a field holding only spaces counts as filled. For
         * example, question "a" with an empty contact leaves the button at 0.5 alpha, and typing
         * one character into the contact raises it to 1.0.
         */
        @Override
        public void afterTextChanged(Editable s) {
            String question = mQuestionEdt.getText().toString();
            String phone = mPhoneEdt.getText().toString();

            if (question.isEmpty() || phone.isEmpty()) {
                isEnable = false;
                mSubmitBtn.setAlpha(0.5f);
            } else {
                isEnable = true;
                mSubmitBtn.setAlpha(1.0f);
            }
        }
    }
}
