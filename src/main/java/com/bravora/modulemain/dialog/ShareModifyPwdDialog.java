/*
 * Shows a titled prompt with a password field and a commit button, looking up all four views in
 * onCreate. A commit click reads the field's text at that moment and passes it, with the clicked
 * view, to the registered listener. Nothing is checked or trimmed here, so an empty field arrives
 * as an empty string. The title, content and button setters write straight into those views, so
 * they work only after onCreate has run.
 */
package com.bravora.modulemain.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulemain.R;

/**
 * Asks for a new device password (a device must have one before it is shared); the commit button
 * hands the typed password to the listener, which closes the dialog.
 */
public class ShareModifyPwdDialog extends CommonDialog {

    private TextView mTitleTv;
    private TextView mContentTv;
    private EditText mPasswordEt;
    private Button mCommitBtn;
    /**
     * Stays null until it is set; a commit click with no listener does nothing and leaves the
     * dialog open.
     */
    private OnSharePwdModifyClickListener mListener;

    public ShareModifyPwdDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_share_modify_pwd_layout);

        mTitleTv = findViewById(R.id.dialog_title_tv);
        mContentTv = findViewById(R.id.dialog_content_tv);
        mPasswordEt = findViewById(R.id.share_password_et);
        mCommitBtn = findViewById(R.id.dialog_confirm_btn);

        mCommitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.modifyClick(v, mPasswordEt.getText().toString());
                }
            }
        });
    }

    @Override
    public void setTitle(int titleId) {
        mTitleTv.setText(titleId);
    }

    public void setContent(int contentId) {
        mContentTv.setText(contentId);
    }

    public void setCommitBtn(int textId) {
        mCommitBtn.setText(textId);
    }

    public void setSharePwdModifyClickListener(OnSharePwdModifyClickListener listener) {
        mListener = listener;
    }

    public interface OnSharePwdModifyClickListener {
        void modifyClick(View view, String pwd);
    }
}
