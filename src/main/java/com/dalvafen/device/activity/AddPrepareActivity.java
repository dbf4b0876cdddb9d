/*
 * Shows the preparation steps before adding a device, and sends the user on to the code scanner
 * once Wi-Fi is on. The second step's text has the words between its first and last quotation
 * marks coloured. Tapping the ready button checks whether Wi-Fi is enabled. If it is, the scanner
 * screen opens. If not, a dialog is shown whose confirm button opens the system Wi-Fi settings.
 * The dialog is created once and kept, and onDestroy dismisses and drops it along with the Wi-Fi
 * manager.
 */
package com.dalvafen.device.activity;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.base.BaseActivity;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.modulesrc.SrcStringManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Route("com.dalvafen.device.activity.AddPrepareActivity")
public class AddPrepareActivity extends BaseActivity {

    private static final String TAG = "AddPrepareActivity";

    /**
     * String resource ids for the two step texts. Index 1 is the one searched for quotation marks.
     */
    private static final int[] TIP_TEXT = {
            SrcStringManager.SRC_adddevice_prompt_step_1,
            SrcStringManager.SRC_adddevice_prompt_step_2,
    };

    @BindView(R2.id.iv_add_picture1)
    ImageView mAddPic1Iv;
    @BindView(R2.id.tv_add_tip1)
    TextView mAddTip1Tv;
    @BindView(R2.id.iv_add_picture2)
    ImageView mAddPic2Iv;
    @BindView(R2.id.tv_add_tip2)
    TextView mAddTip2Tv;
    @BindView(R2.id.tv_add_tip3)
    TextView mAddTip3Tv;
    @BindView(R2.id.tv_add_prepare)
    TextView mAddPrepareTv;

    private WifiManager mWifiManager;
    private CommonTipDialog mWifiDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_add_prepare);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initView() {
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_adddevice_prompt));
        mAddPrepareTv.setText(SrcStringManager.SRC_adddevice_ready);
        mAddTip1Tv.setText(TIP_TEXT[0]);
        String sourceText = getSourceString(TIP_TEXT[1]);
        // Matches straight quotes and the typographic quote marks used by different languages, so
        // the highlight works across translations.
        Pattern p = Pattern.compile("[“”\"「」„«»]");
        Matcher m = p.matcher(sourceText);
        int openQuoteIndex = -1;
        int closeQuoteIndex = -1;
        // openQuoteIndex keeps the first mark. closeQuoteIndex is overwritten on each later
        // match, so it ends at the last mark.
        while (m.find()) {
            if (openQuoteIndex == -1) {
                openQuoteIndex = m.start();
            } else {
                closeQuoteIndex = m.start();
            }
        }
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.src_c1));
        SpannableString spannableString = new SpannableString(sourceText);
        // Example: "Tap \"Add\" now" has marks at 4 and 8, so characters 5 to 7 ("Add") are
        // coloured. With fewer than two marks the text is shown plain.
        if(openQuoteIndex != -1 && closeQuoteIndex != -1) {
            spannableString.setSpan(colorSpan, openQuoteIndex + 1, closeQuoteIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        mAddTip2Tv.setText(spannableString);
        mAddTip3Tv.setVisibility(View.GONE);
    }

    private void initData() {
        // Taken from the application context so the Wi-Fi manager is not tied to this activity's
        // context.
        mWifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity is destroyed is dismissed here, then released.
        if(mWifiDialog != null) {
            if(mWifiDialog.isShowing()) {
                mWifiDialog.dismiss();
            }
            mWifiDialog = null;
        }
        mWifiManager = null;
    }

    @OnClick(R2.id.tv_add_prepare)
    public void onPrepareClicked() {
        checkWifiEnabled();
    }

    // 扫一扫的权限检查
    private void checkWifiEnabled() {
        // After onDestroy clears the manager, a click does nothing.
        if(mWifiManager != null) {
            if(!mWifiManager.isWifiEnabled()) {
                showTurnOnWifiDialog();
            } else {
                Router.build("com.dalvafen.device.activity.scan.CodeScanV4Activity")
                        .go(this);
            }
        }
    }

    private void showTurnOnWifiDialog() {
        // Built only on the first click with Wi-Fi off. Later clicks reuse it.
        if(mWifiDialog == null) {
            mWifiDialog = new CommonTipDialog(this);
            mWifiDialog.show();
            mWifiDialog.mTitleTv.setText(SrcStringManager.SRC_adddevice_turn_on_wifi_2);
            mWifiDialog.mTitleTv.setVisibility(View.VISIBLE);
            mWifiDialog.mContentTv.setText(SrcStringManager.SRC_adddevice_turn_on_wifi_prompt);
            mWifiDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mWifiDialog.mConfirmBtn.setText(SrcStringManager.SRC_confirm);
            mWifiDialog.setTitleTopMargin(17f);
            mWifiDialog.setContentMargins(9, 33f, 9f, 35f);
            mWifiDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    Intent intent = new Intent();
                    // Opens the system Wi-Fi settings screen. Nothing re-checks Wi-Fi on return,
                    // so the user must tap the ready button again.
                    intent.setAction(Settings.ACTION_WIFI_SETTINGS);
                    AddPrepareActivity.this.startActivity(intent);
                }

                @Override
                public void cancel(View v) {

                }

                @Override
                public void dismiss(boolean isInternal) {

                }
            });
        }
        // The first time through, the dialog was already shown above, so this only re-shows a
        // dialog that was dismissed earlier.
        if(!mWifiDialog.isShowing()) {
            mWifiDialog.show();
        }
    }

}
