/*
 * Lets the user type a code by hand and returns it to the calling activity as a result.
 * ButterKnife fills the annotated fields and routes clicks to onClickConfirm and onClickBack. A
 * text watcher tracks whether the input field is empty, and that flag gates confirmation.
 * Confirming sends RESULT_OK with the text under the "InputData" extra, and back sends
 * RESULT_CANCELED with no data.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.text.TextUtilsCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bravora.modulesrc.SrcStringManager;

import java.util.Locale;

public class QrCodeInputActivity extends AppCompatActivity {
    @BindView(R2.id.input_edt)
    EditText mInputEdt;
    @BindView(R2.id.common_title_tv)
    TextView mTitleTv;
    @BindView(R2.id.confirm_btn)
    Button mConfirmBtn;

    private InputEditTextWatcher mInputEditTextWatcher;

    /**
     * True only while the input field holds at least one character. Only the watcher sets it, and
     * it starts false.
     */
    private boolean mIsEnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_qr_code_input);
        // Must follow setContentView so the views exist, and must come before initView, which
        // dereferences the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        //RTL处理，使界面根据布置方向做适当的翻转
        int layoutDirection = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault());
        if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            View backFl = findViewById(R.id.common_title_back_fl);
            if (backFl != null) {
                backFl.setRotation(180);
            }
        }
        mTitleTv.setText(SrcStringManager.SRC_addDevice_enter_manually);
        mInputEditTextWatcher = new InputEditTextWatcher();
        mInputEdt.addTextChangedListener(mInputEditTextWatcher);
        mInputEdt.setHint(SrcStringManager.SRC_cloud_enter_code);
        mConfirmBtn.setText(SrcStringManager.SRC_confirm);
        // The field starts empty, so the button starts dimmed. The button stays clickable, so the
        // dimming is only visual and onClickConfirm does the actual gating.
        mConfirmBtn.setAlpha(0.5f);
    }

    @OnClick(R2.id.confirm_btn)
    void onClickConfirm() {
        // Clicks are ignored while the field is empty. Any non-empty text passes, even spaces
        // alone, because the watcher tests isEmpty without trimming.
        if (mIsEnable) {
            String inputText = mInputEdt.getText().toString();
            Intent intent = new Intent();
            intent.putExtra("InputData",inputText);
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    @OnClick(R2.id.common_title_back_fl)
    void onClickBack() {
        setResult(RESULT_CANCELED);
        finish();
    }

    private class InputEditTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the field's whole text after every edit. Typing, pasting or clearing all text
            // therefore set the flag and alpha to match the current content.
            if (!mInputEdt.getText().toString().isEmpty()) {

                mConfirmBtn.setAlpha(1.0f);
                mIsEnable = true;

            } else {
                mConfirmBtn.setAlpha(0.5f);
                mIsEnable = false;
            }
        }
    }
    
}
