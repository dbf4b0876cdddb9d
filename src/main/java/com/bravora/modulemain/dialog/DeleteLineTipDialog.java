/*
 * Shows a confirm/cancel prompt about deleting a line, built on CommonDialog. onCreate sets the
 * layout, binds the views and fills in the localized texts. Cancel dismisses the dialog, while
 * confirm only reports BUTTON_POSITIVE to a listener set through setListener and leaves dismissing
 * to that listener.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulesrc.SrcStringManager;

public class DeleteLineTipDialog extends CommonDialog {

    @BindView(R2.id.tip_title_tv)
    public TextView tipTitleTv;

    @BindView(R2.id.tip_content_tv)
    public TextView tipContentTv;

    @BindView(R2.id.dialog_cancel_tv)
    public TextView dialogCancelTv;

    @BindView(R2.id.dialog_confirm_tv)
    public TextView dialogConfirmTv;

    private OnItemClickListener mListener;

    public DeleteLineTipDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_dialog_delete_line_tip_layout);

        // Binding uses the dialog's window, so it must run after setContentView or the lookups
        // find nothing.
        ButterKnife.bind(this);

        initView();
    }

    private void initView(){
        // The title view is bound but given no text here, so it shows whatever the layout
        // provides.
        dialogCancelTv.setText(getContext().getResources().getString(SrcStringManager.SRC_cancel));
        dialogConfirmTv.setText(getContext().getResources().getString(SrcStringManager.SRC_confirm));

        tipContentTv.setText(getContext().getResources().getString(SrcStringManager.SRC_devicesetting_delete_warn_line_prompt));
    }

    @OnClick(R2.id.dialog_cancel_tv)
    public void onCancel(View view){
        dismiss();
    }

    @OnClick(R2.id.dialog_confirm_tv)
    public void onConfirm(View view){
        // Nothing happens when no listener is set, and the dialog stays open either way.
        if (mListener != null){
            mListener.onClick(CommonDialog.BUTTON_POSITIVE);
        }
    }

    public void setListener(OnItemClickListener listener){
        mListener = listener;
    }

    /**
     * which receives CommonDialog.BUTTON_POSITIVE; no other value is sent from this class.
     */
    public interface OnItemClickListener{
        public void onClick(int which);
    }
}
