/*
 * Shows a dialog with a numeric entry box, a close control and three buttons; onCreate sets the
 * layout, binds the views, and then initView fills the labels from string resources and sets up
 * the entry box. All three buttons hand the clicked view and the box's current text to one
 * DialogItemListener, which must tell the buttons apart by that view. The close control dismisses
 * without telling the listener.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulesrc.SrcStringManager;

public class PresetPositionDialog extends CommonDialog {
    @BindView(R2.id.dialog_control_edit)
    public EditText mControlEdt;   //输入框

    @BindView(R2.id.dialog_cancel_fl)
    FrameLayout mCancelFl; //关闭按钮

    @BindView(R2.id.dialog_title_tv)

    TextView mTitleTv;      //title

    @BindView(R2.id.dialog_left_btn)
    Button mLeftBtn;

    @BindView(R2.id.dialog_right_btn)
    Button mRightBtn;

    @BindView(R2.id.dialog_middle_btn)
    Button mMiddleBtn;

    @BindView(R2.id.dialog_control_tv)
    TextView mControlTv;

    /**
     * Null until setDialogItemListener is called; while null, button clicks do nothing.
     */
    private DialogItemListener mListener;
    /**
     * Kept from the constructor because initView reads its strings and colour through it.
     */
    private Context mContext;

    public PresetPositionDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_preset_position_layout);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText(mContext.getResources().getString(SrcStringManager.SRC_person_setting_preview_Preset_setting));
        mLeftBtn.setText(mContext.getResources().getString(SrcStringManager.SRC_person_setting_preview_Clear));
        mRightBtn.setText(mContext.getResources().getString(SrcStringManager.SRC_person_setting_preview_transfer));
        mMiddleBtn.setText(mContext.getResources().getString(SrcStringManager.SRC_setting));
        mControlTv.setText(mContext.getResources().getString(SrcStringManager.SRC_person_setting_preview_enterpreset));
        // The hint only shows the range; nothing here limits or checks the number, so the listener
        // gets the raw text, which may be empty or outside 0 to 255.
        mControlEdt.setHintTextColor(mContext.getResources().getColor(R.color.src_text_c4));
        mControlEdt.setHint("0 ~ 255");
        // TYPE_CLASS_PHONE brings up a phone keypad, which also offers symbols such as + and #.
        mControlEdt.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    @OnClick(R2.id.dialog_cancel_fl)
    void onClickCancelFl(View v){
        dismiss();
    }

    @OnClick(R2.id.dialog_left_btn)
    void onClickLeftBtn(View v){
        if (mListener != null){
            // The text is read at click time, so it reflects whatever is in the box at that
            // moment.
            mListener.onClickDialogItem(v, mControlEdt.getText().toString());
        }
    }

    @OnClick(R2.id.dialog_right_btn)
    void onClickRightBtn(View v){
        if (mListener != null){
            mListener.onClickDialogItem(v, mControlEdt.getText().toString());
        }
    }

    @OnClick(R2.id.dialog_middle_btn)
    void onClickMiddleBtn(View v){
        if (mListener != null){
            mListener.onClickDialogItem(v, mControlEdt.getText().toString());
        }
    }

    public void setDialogItemListener(DialogItemListener listener){
        mListener = listener;
    }

    /**
     * Single callback for all three buttons; edtContent is the entry box text converted to a
     * String.
     */
    public interface DialogItemListener{
        void onClickDialogItem(View v, String edtContent);
    }
}
