package com.bravora.commonutils.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bravora.commonutils.R;
import com.bravora.commonutils.utils.DisplayUtil;

/**
 * A prompt with an optional title (hidden until shown by the caller), a message and one or two
 * buttons. The views exist once the dialog has been shown for the first time. A button tap closes
 * the dialog and reports the button; every close is reported through dismiss(confirmed).
 */
public class CommonTipDialog extends CommonDialog {

    public TextView mTitleTv;
    public TextView mContentTv;
    public Button mCancelBtn;
    public Button mConfirmBtn;

    private View mButtonLine;
    private ClickListener mClickListener;
    private boolean mConfirmed;
    /** Whether a tap on a button closes the dialog. */
    private boolean mClickDismiss = true;

    public CommonTipDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_utils_dialog_common_tip);

        mTitleTv = findViewById(R.id.dialog_title_tv);
        mContentTv = findViewById(R.id.dialog_content_tv);
        mCancelBtn = findViewById(R.id.dialog_cancel_btn);
        mConfirmBtn = findViewById(R.id.dialog_confirm_btn);
        mButtonLine = findViewById(R.id.dialog_button_line);

        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mConfirmed = true;
                if (mClickDismiss) {
                    dismiss();
                }
                if (mClickListener != null) {
                    mClickListener.confirm(v);
                }
            }
        });
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickDismiss) {
                    dismiss();
                }
                if (mClickListener != null) {
                    mClickListener.cancel(v);
                }
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                boolean confirmed = mConfirmed;
                mConfirmed = false;
                if (mClickListener != null) {
                    mClickListener.dismiss(confirmed);
                }
            }
        });
    }

    /**
     * Margins of the message in dp; a negative value keeps that side as it is.
     */
    public void setContentMargins(float left, float top, float right, float bottom) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mContentTv.getLayoutParams();
        if (left >= 0) {
            params.leftMargin = DisplayUtil.dip2px(mContext, left);
        }
        if (top >= 0) {
            params.topMargin = DisplayUtil.dip2px(mContext, top);
        }
        if (right >= 0) {
            params.rightMargin = DisplayUtil.dip2px(mContext, right);
        }
        if (bottom >= 0) {
            params.bottomMargin = DisplayUtil.dip2px(mContext, bottom);
        }
        mContentTv.setLayoutParams(params);
    }

    /**
     * Top margin of the title in dp.
     */
    public void setTitleTopMargin(float top) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mTitleTv.getLayoutParams();
        params.topMargin = DisplayUtil.dip2px(mContext, top);
        mTitleTv.setLayoutParams(params);
    }

    public void showCancelBtn() {
        mCancelBtn.setVisibility(View.VISIBLE);
        mButtonLine.setVisibility(View.VISIBLE);
    }

    public void hideCancelBtn() {
        mCancelBtn.setVisibility(View.GONE);
        mButtonLine.setVisibility(View.GONE);
    }

    public void setClickDismiss(boolean clickDismiss) {
        mClickDismiss = clickDismiss;
    }

    public void setClickListener(ClickListener listener) {
        mClickListener = listener;
    }

    public interface ClickListener {
        void confirm(View view);

        void cancel(View view);

        /**
         * @param confirmed true when the confirm button closed the dialog
         */
        void dismiss(boolean confirmed);
    }
}
