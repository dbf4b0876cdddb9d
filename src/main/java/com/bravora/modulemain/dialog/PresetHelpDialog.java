/*
 * Shows a help list of seven preset usage tips in a window anchored to the bottom of the screen.
 * onCreate sets the window animation and layout, binds the views, then builds the adapter and
 * attaches it to the list, and finally sets the button and title text. onStart sizes the window to
 * the full display width and 70% of its height. The confirm button only dismisses the dialog.
 */
package com.bravora.modulemain.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.PresetUsageAdapter;
import com.bravora.modulesrc.SrcStringManager;

public class PresetHelpDialog extends CommonDialog {

    @BindView(R2.id.main_preset_usage_list_ja_rv)
    JARecyclerView mPresetListRv;
    @BindView(R2.id.confirm_tv)
    TextView mConfirmTv;

    private PresetUsageAdapter mPresetUsageAdapter;
    @BindView(R2.id.help_tip1_tv)
    TextView mTitleTv;

    /**
     * Parallel to USAGE_DOTS_FLAG and read index by index in initData, so both arrays must keep
     * the same length and order.
     */
    public static final int[] USAGE_TEXTS = {
            SrcStringManager.SRC_preview_preset_help_1,
            SrcStringManager.SRC_preview_preset_help_6,
            SrcStringManager.SRC_preview_preset_help_7,
            SrcStringManager.SRC_preview_preset_help_2,
            SrcStringManager.SRC_preview_preset_help_3,
            SrcStringManager.SRC_preview_preset_help_4,
            SrcStringManager.SRC_preview_preset_help_5
    };
    /**
     * The first four tips get true and the last three get false; each flag is passed to the
     * adapter together with the tip at the same index.
     */
    public static final boolean[] USAGE_DOTS_FLAG = {true, true, true, true, false, false, false};

    public PresetHelpDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Sets the animation style on the window attributes before the content is set, so it
        // applies to this dialog's appearance.
        getWindow().getAttributes().windowAnimations = R.style.common_dialog_fragment_bottom_default;
        setContentView(R.layout.dialog_preset_usage_layout);

        // Binding must come before initView and the setText calls, which use the bound fields.
        ButterKnife.bind(this);

        // initData must run first, so the adapter already exists when initView attaches it to the
        // list.
        initData();
        initView();

        mConfirmTv.setText(SrcStringManager.SRC_newbie_guide_text_1);
        mTitleTv.setText(SrcStringManager.SRC_preview_preset_description);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The cast requires the dialog to be built with an Activity context; any other context
        // throws ClassCastException here.
        Display display = ((Activity)mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;

        layoutParams.width = display.getWidth();
        // Example: a display 1920 pixels tall gives a window height of (int)(1920 * 0.7) = 1344.
        layoutParams.height = (int)(display.getHeight() * 0.7);
        getWindow().setAttributes(layoutParams);
    }

    private void initView() {
        mPresetListRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mPresetListRv.setAdapter(mPresetUsageAdapter);
    }

    private void initData() {
        mPresetUsageAdapter = new PresetUsageAdapter();
        for(int i = 0; i < USAGE_TEXTS.length; ++i) {
            // Resolves each string resource id to text before adding it, paired with the flag at
            // the same index.
            mPresetUsageAdapter.addItem(USAGE_DOTS_FLAG[i], mContext.getResources().getString(USAGE_TEXTS[i]));
        }
    }

    @OnClick({R2.id.confirm_tv})
    public void confirm() {
        dismiss();
    }
}
