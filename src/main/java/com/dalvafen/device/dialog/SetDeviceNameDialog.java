/*
 * Shows a modal dialog that asks for a device name, offers preset room names as tappable chips,
 * and passes the final name to an OnClickCommitListener. onCreate inflates the layout and binds
 * the views. It then builds one chip per entry in COMMON_NICK_LIST, styled after mDemoTv, and
 * attaches a watcher that caps the typed name. Each show() clears the field. The commit button
 * reports the typed text, or the hint from setDefaultName when the field is empty, and then
 * dismisses.
 */
package com.dalvafen.device.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvafen.device.utils.LimitStringTool;
import com.dalvafen.device.widget.FlowLayout;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulemain.R;
import com.dalvafen.device.R2;
import com.bravora.modulesrc.SrcStringManager;

public class SetDeviceNameDialog extends CommonDialog implements View.OnClickListener {

    private static final String TAG = "SetDeviceNameDialog";
    /**
     * Cap handed to LimitStringTool.limitByteCount on every text change; the unit of the count is
     * whatever that tool measures.
     */
    public static final int LIMIT_NAME_LENGTH = 25;

    @BindView(R2.id.device_dialog_title_tv)
    TextView mTitleTv;
    @BindView(R2.id.device_dialog_subtitle_tv)
    TextView mSubTitleTv;
    @BindView(R2.id.device_dialog_name_et)
    EditText mNameEt;
    @BindView(R2.id.device_dialog_recommend_tv)
    TextView mRecommendTv;
    @BindView(R2.id.device_dialog_list_fl)
    FlowLayout mListFl;
    @BindView(R2.id.device_dialog_demo_tv)
    TextView mDemoTv;
    @BindView(R2.id.device_dialog_commit_btn)
    Button mCommitBtn;

    /**
     * String resource ids rather than strings; updateRecommendList creates one chip per id in this
     * order, so adding an id here adds a chip.
     */
    private static final int[] COMMON_NICK_LIST = {
        SrcStringManager.SRC_addDevice_nameExample_parlor,
        SrcStringManager.SRC_addDevice_nameExample_masterBedRoom,
        SrcStringManager.SRC_addDevice_nameExample_study,
        SrcStringManager.SRC_addDevice_nameExample_office
    };

    private OnClickCommitListener mListener;

    /**
     * -1 means the window's dim amount is left as the theme set it; any other value is clamped
     * into 0..1 by show().
     */
    private float mDim = -1;

    public SetDeviceNameDialog(@NonNull Context context) {
        super(context);
    }

    public SetDeviceNameDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.dalvafen.device.R.layout.device_dialog_device_name_layout);
        ButterKnife.bind(this);
        // With both flags off, neither the back key nor an outside tap closes the dialog; the
        // commit button, which always dismisses, is the built-in way out.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        initView();

        mNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-null result means the text must be replaced by the returned string with
                // the cursor at its select position; null leaves the input as typed. setText here
                // fires this watcher again with the replaced text.
                LimitStringTool.LimitString limitStr = LimitStringTool.limitByteCount(s.toString(), start, before, count, LIMIT_NAME_LENGTH);
                if (null != limitStr) {
                    mNameEt.setText(limitStr.toString());
                    mNameEt.setSelection(limitStr.getSelectPosition());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initView() {
        // In union-entrance mode the title is centred; the cast assumes the title sits in a
        // LinearLayout.
        if (DisplayUtil.USE_UNION_ENTRANCE) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTitleTv.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.gravity = Gravity.CENTER;
            }
        }
        mTitleTv.setText(SrcStringManager.SRC_adddevice_set_name);
        mRecommendTv.setText(SrcStringManager.SRC_adddevice_direct_select);
        mCommitBtn.setText(SrcStringManager.SRC_confirm);

        updateRecommendList();
    }

    /**
     * Reads the field at click time, and an empty field falls back to the hint: after
     * setDefaultName("Parlor") with nothing typed, the listener receives "Parlor". The dialog
     * dismisses whether or not a listener is set.
     */
    @OnClick(R2.id.device_dialog_commit_btn)
    public void OnClickCommit(View view) {
        if (null != mListener) {
            String str = mNameEt.getText().toString();
            if (TextUtils.isEmpty(str)) {
                str = mNameEt.getHint().toString();
            }
            mListener.OnCommit(str);
        }
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // Only the preset chips reach here, since updateRecommendList is the one place this dialog
        // registers itself as a click listener. The chip text replaces the field and the cursor
        // moves to its end.
        if (v instanceof TextView) {
            String name = ((TextView) v).getText().toString();
            if (!TextUtils.isEmpty(name)) {
                mNameEt.setText(name);
                // If the length watcher shortened the text, name.length() can lie past its end and
                // setSelection would throw; the catch keeps a tap from crashing the dialog.
                try {
                    mNameEt.setSelection(name.length());
                } catch (IndexOutOfBoundsException e) {
                    // ignored
                }
            }
        }
    }

    @Override
    public void show() {
        super.show();
        // super.show() runs onCreate on the first show, so mNameEt is bound here. Clearing it
        // makes each reopening start empty with the hint visible.
        mNameEt.setText("");

        Window window = getWindow();
        if (window != null && mDim != -1) {
            // Out-of-range values are clamped and stored back: setDim(1.4) becomes 1 and
            // setDim(-0.2) becomes 0. Only exactly -1 skips this block.
            if (mDim < 0) {
                mDim = 0;
            } else if (mDim > 1) {
                mDim = 1;
            }
            window.setDimAmount(mDim);
        }
    }

    /**
     * Takes effect on the next show(), the only place the dim is applied.
     */
    public void setDim(float dim) {
        mDim = dim;
    }
    /**
     * 设置默认的名字样例
     *
     * @param name 名字
     */
    public void setDefaultName(String name) {
        // mNameEt is bound in onCreate, so the dialog must be created first. An empty or null name
        // keeps the earlier hint.
        if (!TextUtils.isEmpty(name)) {
            mNameEt.setHint(name);
        }
    }

    public void setSubTitle(String text) {
        // mSubTitleTv is bound in onCreate, so this also needs a created dialog; empty text leaves
        // the subtitle as it was, including hidden.
        if (!TextUtils.isEmpty(text)) {
            mSubTitleTv.setText(text);
            if (mSubTitleTv.getVisibility() == View.GONE) {
                mSubTitleTv.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setOnClickCommitListener(OnClickCommitListener listener){
        mListener = listener;
    }

    private void updateRecommendList() {
        if (null != mListFl) {
            // Chips copy mDemoTv's look; getTextSize returns pixels while setTextSize(float)
            // expects sp, hence the px2sp conversion.
            float size = DisplayUtil.px2sp(getContext(), mDemoTv.getTextSize());
            int textColor = mDemoTv.getCurrentTextColor();
            int padding = mDemoTv.getPaddingTop();
            int horizontalPadding = mDemoTv.getPaddingStart();
            ViewGroup.LayoutParams layoutParams = mDemoTv.getLayoutParams();
            // Every chip gets the demo view's top padding vertically and its start padding on both
            // sides, and is given the same layout params object as mDemoTv.
            for (int nicknameRes : COMMON_NICK_LIST) {
                TextView textView = new TextView(getContext());
                textView.setText(nicknameRes);
                textView.setTextSize(size);
                textView.setTextColor(textColor);
                textView.setGravity(Gravity.CENTER);
                textView.setBackgroundResource(com.dalvafen.device.R.drawable.device_selector_item_cor_bg);
                textView.setLayoutParams(layoutParams);
                textView.setPadding(horizontalPadding, padding, horizontalPadding, padding);
                textView.setOnClickListener(this);
                mListFl.addView(textView);
            }
        }
    }

    /**
     * Receives the name chosen in OnClickCommit, just before the dialog dismisses.
     */
    public interface OnClickCommitListener {

        void OnCommit(String name);

    }
}
