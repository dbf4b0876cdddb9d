/*
 * Shows traffic statistics: four totals read from MobileDataStatisticsHelper are scaled to KB or
 * MB, and a clear action sits behind a confirmation dialog. onCreate binds the views, then
 * initData builds the number formatter and, on a mobile connection, calls noteOnceValue. initView
 * then sets the labels and calls updateView to fill in the totals. Confirming the dialog clears
 * the stored values and calls updateView again.
 */
package com.bradelor.moduleperson.activity.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.text.TextUtilsCompat;
import android.support.v4.view.ViewCompat;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.helper.MobileDataStatisticsHelper;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * @description 移动数据流量统计
 */
@Route("com.bradelor.moduleperson.activity.setting.MobileDataStatisticsActivity")
public class MobileDataStatisticsActivity extends BaseActivity implements AlertDialog.OnAlertDialogClickListener {

    /**
     * Text colour for the dialog's confirm button.
     */
    private static final int COL_RED = R.color.src_text_c5;

    /**
     * Text colour for the dialog's cancel button.
     */
    private static final int COL_GREY = R.color.src_text_c3;

    /**
     * Pixel text size applied to both dialog buttons.
     */
    private static final int DIMEN_TEXT_SIZE = R.dimen.src_font_14;

    @BindView(R.id.this_time_tv)
    TextView mThisTimeTv;

    @BindView(R.id.today_tv)
    TextView mTodayTv;

    @BindView(R.id.this_month_tv)
    TextView mMonthTv;

    @BindView(R.id.total_tv)
    TextView mTotalTv;

    @BindView(R.id.mobile_this_time_tv)
    TextView mMobileThisTimeTv;

    @BindView(R.id.mobile_today_tv)
    TextView mMobileTodayTv;

    @BindView(R.id.mobile_this_month_tv)
    TextView mMobileMonthTv;

    @BindView(R.id.mobile_total_tv)
    TextView mMobileTotalTv;

    @BindView(R.id.clear_data_tv)
    TextView mClearDataTv;

    private AlertDialog mAlertDialog;

    /**
     * Two-decimal formatter; it must exist before updateView runs.
     */
    DecimalFormat mDecimalFormat;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_setting_statistics);
        ButterKnife.bind(this);

        // Must run before initView, because initView ends in updateView, which uses
        // mDecimalFormat.
        initData();

        initView();
    }

    private void initView() {
        // In right-to-left locales the arrow icon is turned 180 degrees so it points the other
        // way.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL)
            findViewById(R.id.clear_data_arrow_iv).setRotation(180);

        bindBack();
        setThemeTitle(getSourceString(SrcStringManager.SRC_userSettings_mobileData_trafficStat));
        mMobileThisTimeTv.setText(getSourceString(SrcStringManager.SRC_userSettings_mobileData_trafficStat_thisTime));
        mMobileTodayTv.setText(getSourceString(SrcStringManager.SRC_userSettings_molileData_trafficStat_thisDay));
        mMobileMonthTv.setText(getSourceString(SrcStringManager.SRC_userSettings_molileData_trafficStat_thisMonth));
        mMobileTotalTv.setText(getSourceString(SrcStringManager.SRC_history_total_data));
        mClearDataTv.setText(getSourceString(SrcStringManager.SRC_userSettings_molileData_trafficSata_clearData));

        updateView();
    }

    private void initData() {
        mDecimalFormat = new DecimalFormat("0.00");

        // noteOnceValue is called only while the device is on a mobile connection.
        if (NetworkUtil.isMobile(this))
            MobileDataStatisticsHelper.noteOnceValue(this);
    }

    private void updateView() {
        // Entry i of the helper's array is written to textViews[i], so the array must hold at most
        // four values in this order.
        TextView[] textViews = {mThisTimeTv, mTodayTv, mMonthTv, mTotalTv};
        long[] data = MobileDataStatisticsHelper.getAllValue(this);

        for (int i = 0; i < data.length; i++) {
            // Each value is divided by 1024 for KB. For example, 512000 gives 500.00 KB.
            float amount = (float) data[i] / 1024;
            String unit;

            // Only values above 1048576 switch to MB. For example, 3145728 gives 3072 and then
            // 3.00 MB, while exactly 1048576 stays at 1024.00 KB.
            if (data[i] > 1024 * 1024) {
                amount = amount / 1024;
                unit = getSourceString(SrcStringManager.SRC_traffic_statistics_MB);
            } else
                unit = getSourceString(SrcStringManager.SRC_traffic_statistics_KB);
            textViews[i].setText(mDecimalFormat.format(amount) + unit);
        }
    }

    @OnClick(R.id.clear_data_ll)
    void onClickClearData(View v) {
        // Built once and reused, with this activity as its button listener.
        if (null == mAlertDialog) {
            mAlertDialog = new AlertDialog(this);
            mAlertDialog.setOnAlertDialogClickListener(this);
        }

        // Skipped while the dialog is already showing, so repeated taps do not show it again.
        if (null != mAlertDialog && !mAlertDialog.isShowing()) {
            mAlertDialog.show();
            mAlertDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_userSettings_molileData_trafficSata_clearAlern));
            mAlertDialog.cancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
            mAlertDialog.cancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(DIMEN_TEXT_SIZE));
            mAlertDialog.cancelBtn.setTextColor(getResources().getColor(COL_GREY));
            mAlertDialog.confirmBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(DIMEN_TEXT_SIZE));
            mAlertDialog.confirmBtn.setTextColor(getResources().getColor(COL_RED));
            mAlertDialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_clear));
        }
    }

    @Override
    public void onAlertDialogClick(View view) {
        // Only the confirm button clears the data; any other button leaves it as it is.
        if (view.getId() == R.id.dialog_confirm_btn) {
            MobileDataStatisticsHelper.clearValue(this);
            // Re-reads the helper so the cleared totals appear at once.
            updateView();
        }
    }
}
