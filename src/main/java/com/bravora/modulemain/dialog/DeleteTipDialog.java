/*
 * Shows a generic confirm/cancel deletion prompt, built on CommonDialog, with its own layout.
 * onCreate sets the content, binds the views and localizes only the two button labels, so the
 * title and content text come from the layout or from callers through the public fields. Cancel
 * dismisses; confirm reports BUTTON_POSITIVE to the listener and leaves the dialog open.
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

public class DeleteTipDialog extends CommonDialog {

    /**
     * The fields are public so callers can set the title and content text after the dialog has
     * been created.
     */
    @BindView(R2.id.tip_title_tv)
    public TextView tipTitleTv;

    @BindView(R2.id.tip_content_tv)
    public TextView tipContentTv;

    @BindView(R2.id.dialog_cancel_tv)
    public TextView dialogCancelTv;

    @BindView(R2.id.dialog_confirm_tv)
    public TextView dialogConfirmTv;

    private OnItemClickListener mListener;

    public DeleteTipDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.video_backup_dialog_delete_tip_layout);

        // This must follow setContentView, because binding searches the dialog's window.
        ButterKnife.bind(this);

        initView();
    }

    private void initView(){
        dialogCancelTv.setText(getContext().getResources().getString(SrcStringManager.SRC_cancel));
        dialogConfirmTv.setText(getContext().getResources().getString(SrcStringManager.SRC_confirm));
    }

    @OnClick(R2.id.dialog_cancel_tv)
    public void onCancel(View view){
        dismiss();
    }

    @OnClick(R2.id.dialog_confirm_tv)
    public void onConfirm(View view){
        // Without a listener, confirm does nothing at all.
        if (mListener != null){
            mListener.onClick(CommonDialog.BUTTON_POSITIVE);
        }
    }

    public void setListener(OnItemClickListener listener){
        mListener = listener;
    }

    public interface OnItemClickListener{
        public void onClick(int which);
    }
}
