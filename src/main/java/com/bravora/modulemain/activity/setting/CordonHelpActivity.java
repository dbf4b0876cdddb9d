/*
 * Shows a help page about warning lines using six text views. The views are bound by ButterKnife
 * and filled, in order, with localized strings from getSourceString. Only the last string depends
 * on input: it is formatted with the maximum line count that the caller passes as an intent extra.
 * The back title closes the page.
 */
package com.bravora.modulemain.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.base.BaseActivity;
import com.bravora.modulesrc.SrcStringManager;

@Route("com.bravora.modulemain.activity.setting.CordonHelpActivity")
public class CordonHelpActivity extends BaseActivity {
    /**
     * Intent extra key for the maximum number of warning lines, read in onCreate.
     */
    public static final String EXTRA_MAX_LINE = "max_line";

    @BindView(R2.id.cordon_help_text_1)
    TextView mCordonHelpText1;
    @BindView(R2.id.cordon_help_text_2)
    TextView mCordonHelpText2;
    @BindView(R2.id.cordon_help_text_3)
    TextView mCordonHelpText3;
    @BindView(R2.id.cordon_help_text_4)
    TextView mCordonHelpText4;
    @BindView(R2.id.cordon_help_text_5)
    TextView mCordonHelpText5;
    @BindView(R2.id.cordon_help_text_6)
    TextView mCordonHelpText6;

    private TextView[] mHelpText;
    private String[] mHelpString;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_cordon_help_layout);
        // Must follow setContentView, because binding searches the window's view tree and the six
        // text views exist only after the layout is inflated.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // Defaults to 0 when the caller omits the extra, so the last help line then shows zero;
        // passing 4 shows 4.
        int maxLine = intent.getIntExtra(EXTRA_MAX_LINE, 0);
        setBaseTitle(getSourceString(SrcStringManager.SRC_devicesetting_warn_line_help));
        // Position i here pairs with position i in mHelpString, so the two arrays must keep the
        // same order and length.
        mHelpText = new TextView[] {
                mCordonHelpText1, mCordonHelpText2, mCordonHelpText3, mCordonHelpText4, mCordonHelpText5, mCordonHelpText6
        };

        // The number-detail resource is used as a format pattern whose placeholder receives
        // maxLine.
        String numberDetail = String.format(getSourceString(SrcStringManager.SRC_devicesetting_warn_line_number_detail), maxLine);
        mHelpString = new String[] {
                getSourceString(SrcStringManager.SRC_devicesetting_add_warn_line),
                getSourceString(SrcStringManager.SRC_devicesetting_add_warn_line_detail),
                getSourceString(SrcStringManager.SRC_devicesetting_delete_warn_line),
                getSourceString(SrcStringManager.SRC_devicesetting_delete_warn_line_detail),
                getSourceString(SrcStringManager.SRC_devicesetting_warn_line_number),
                numberDetail
        };

        // The loop runs over mHelpText's length, so a shorter mHelpString would throw
        // ArrayIndexOutOfBoundsException; both hold six entries now.
        for (int i = 0; i < mHelpText.length; i++)
            mHelpText[i].setText(mHelpString[i]);
    }

    @OnClick(R2.id.common_title_back_fl)
    public void onClickBack() {
        finish();
    }
}
