/*
 * Shows the success screen after a device is configured, where the user names the device before it
 * is added on the server. init prepares a SERVER task, reads the setup info from the intent and
 * builds quick-pick name chips styled like the exam_nick_tv sample view. Tapping a chip copies its
 * text into the nickname box. OK stores the typed nickname in mSetupInfo and starts the first
 * task. Back and title-back either finish the task for the MONOPOLY type or ask for confirmation
 * before returning to the first activity. OK, back and title-back all do nothing once mIsFinish is
 * set.
 */
package com.dalvafen.device.activity.pad;

import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvafen.device.R2;
import com.dalvafen.device.activity.base.Add2ServerActivity;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.dialog.AlertDialog;
import com.dalvafen.device.listener.OnTaskChangedListener;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.widget.FlowLayout;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;

public class AddDeviceSuccess4PadActivity extends Add2ServerActivity implements OnTaskChangedListener, View.OnClickListener {

    /**
     * Private constant; none of the shown methods refers to it.
     */
    private static final String TAG = "MyTaskAddDeviceSuccess";

    /**
     * Four string resource IDs for suggested names; updateCommonDeviceNick turns each into one
     * clickable chip, in this order.
     */
    private static final int[] COMMON_NICK_LIST = new int[]{
            SrcStringManager.SRC_addDevice_nameExample_parlor, SrcStringManager.SRC_addDevice_nameExample_masterBedRoom
            , SrcStringManager.SRC_addDevice_nameExample_study, SrcStringManager.SRC_addDevice_nameExample_office};


    @BindView(R2.id.common_title_tv)
    TextView mCommonTitleTv;
    @BindView(R2.id.common_title_right_tv)
    TextView mCommonTitleRightTv;
    @BindView(R2.id.common_title_right_fl)
    FrameLayout mCommonTitleRightFl;
    @BindView(R2.id.exam_nick_tv)
    TextView mExamNickTv;
    @BindView(R2.id.quick_name_tv)
    TextView mQuickNameTv;
    @BindView(R2.id.ok_btn)
    Button mOkBtn;
    @BindView(R2.id.nick_tv)
    TextView mNickTv;
    @BindView(R2.id.nick_edt)
    EditText mNickEdt;
    /**
     * Nullable because test_tv is bound optionally and may be absent from the chosen layout.
     */
    @BindView(R2.id.test_tv)
    @Nullable
    TextView mTextTV;
    @BindView(R2.id.title_tv)
    TextView mTitleTv;
    @BindView(R2.id.set_name_tv)
    TextView mSetNameTv;
    @BindView(R2.id.common_nick_fl)
    FlowLayout mCommonNickFl;


    @Override
    protected int getLayoutId() {
        SettingSharePreferencesManager manager = new SettingSharePreferencesManager(this, "test");
        if (manager.isDeviceSetupTestEnabled()) {
            return com.dalvafen.device.R.layout.device_activity_add_device_success_02;

        } else
            return com.dalvafen.device.R.layout.device_activity_add_device_success;
    }

    @Override
    protected void init() {
        super.init();

        // The task is set up before initData assigns mSetupInfo.
        initTask(DeviceSetupType.SERVER);

        initData();
        initView();
    }

    private void initData() {
        //上一页面传递过来的设备设置信息
        mSetupInfo = (DeviceSetupInfo) this.getIntent().getSerializableExtra("INTENT_SETUP_INFO");
        // Only the ESee ID, device list and private info are copied into a fresh DeviceSetupInfo
        // for genDefaultNick; mSetupInfo itself is not passed.
        DeviceSetupInfo info = new DeviceSetupInfo();
        info.setEseeId(mSetupInfo.getEseeId());
        info.setDeviceList(mSetupInfo.getDeviceList());
        info.setPrivateInfo(mSetupInfo.getPrivateInfo());
        genDefaultNick(info);
    }

    private void initView() {
        mSetNameTv.setText(getSourceString(SrcStringManager.SRC_adddevice_set_device_name));
        mQuickNameTv.setText(getSourceString(SrcStringManager.SRC_adddevice_set_device_name_speed));
        mTitleTv.setText(getSourceString(SrcStringManager.SRC_configuration_successful));
        mQuickNameTv = (TextView) findViewById(com.dalvafen.device.R.id.quick_name_tv);
        mOkBtn.setText(SrcStringManager.SRC_confirm);
        mNickEdt.setGravity(Gravity.START);
        //控件动态设置
        mCommonTitleTv.setText(SrcStringManager.SRC_device_connectSuccess);
        mCommonTitleRightTv.setText(SrcStringManager.SRC_completion);
        mCommonTitleRightFl.setVisibility(View.VISIBLE);
        mNickTv.setText(SrcStringManager.SRC_device_nick_name);
        // The hint reads the static defaultNick field, after initData's genDefaultNick call has
        // run.
        mNickEdt.setHint(DeviceSetupInfo.defaultNick);
        if (null != mTextTV) {
            mTextTV.setText(mSetupInfo.getTestStr());
        }
        updateCommonDeviceNick(COMMON_NICK_LIST);
    }

    private void updateCommonDeviceNick(int[] nicks) {

        // A null or empty array adds no chips.
        if (nicks == null || nicks.length == 0) {
            return;
        }

        // getTextSize returns pixels while setTextSize(float) takes sp, so converting with px2sp
        // keeps the chips the same size as the sample view.
        float textSize = DisplayUtil.px2sp(this, mExamNickTv.getTextSize());
        int color = mExamNickTv.getCurrentTextColor();
        int padding = mExamNickTv.getPaddingTop();
        // All chips share this one LayoutParams object taken from the sample view.
        ViewGroup.LayoutParams params = mExamNickTv.getLayoutParams();

        TextView item;
        for (int nick : nicks) {
            item = new TextView(this);
            item.setText(nick);
            item.setTextSize(textSize);
            item.setTextColor(color);
            item.setGravity(Gravity.CENTER);
            item.setBackgroundResource(com.dalvafen.device.R.drawable.device_selector_item_cor_bg);
            item.setLayoutParams(params);
            item.setPadding(padding, padding, padding, padding);
            // The activity is each chip's listener; onClick relies on every chip being a TextView.
            item.setOnClickListener(this);
            mCommonNickFl.addView(item);
        }

    }

    @Override
    public void onBackPressed() {
        // Once mIsFinish is set the back key is ignored. Before that, a MONOPOLY setup finishes
        // the task directly, and any other type asks for confirmation.
        if (!mIsFinish) {

            if(mSetupInfo.getType() == DeviceSetupType.MONOPOLY) {
                onTaskFinish();
            }else{
                showExitDialog();
            }

        }
    }

    @Override
    protected boolean onBackClicked() {
        // Applies the same rule as the back key and always reports the click as handled.
        if (!mIsFinish) {

            if(mSetupInfo.getType() == DeviceSetupType.MONOPOLY) {
                onTaskFinish();
            }else{
                showExitDialog();
            }

        }
        return true;
    }

    @Override
    public void onClick(View view) {
        // The cast holds because only the chips built in updateCommonDeviceNick are given this
        // listener.
        String text = ((TextView)view).getText().toString();
        mNickEdt.setText(text);
    }


    @OnClick(R2.id.ok_btn)
    public void onCompleteClicked() {
        if (!mIsFinish) {

            // Stores the typed text as is, which may be empty; the hint shown in the box is not
            // copied.
            mSetupInfo.setDeviceNick(mNickEdt.getText().toString());
            doFirstTask();
        }
    }

    private void showExitDialog() {

        // Cancel has no listener. Confirm calls backToFirstActivity with false, while the failure
        // screen passes true.
        AlertDialog dialog = new AlertDialog(this);
        dialog.show();
        dialog.setTitle(SrcStringManager.SRC_addSetting_tips);
        dialog.setNegativeButton(SrcStringManager.SRC_cancel, getResources().getColor(com.dalvafen.device.R.color.src_c1), null);
        dialog.setPositiveButton(SrcStringManager.SRC_confirm, getResources().getColor(com.dalvafen.device.R.color.common_utils_black_20_transparent), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                backToFirstActivity(false);
            }
        });
    }

}
