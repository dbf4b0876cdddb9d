/*
 * Screen shown after a device is added through the server, where the user names it and completes
 * the setup. init starts the SERVER setup task. It then reads the DeviceSetupInfo passed in the
 * intent and has a default nick worked out from its id, device list and private info. After that
 * it builds the views: a byte-limited name field hinted with the default nick, and tappable
 * example names that fill that field. Confirming stores the typed nick in the setup info and calls
 * doFirstTask. Back either finishes a MONOPOLY task at once or asks for confirmation. mIsFinish
 * makes both paths do nothing once set.
 */
package com.dalvafen.device.activity.server;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.base.Add2ServerActivity;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.dialog.AlertDialog;
import com.dalvafen.device.dialog.SetDeviceNameDialog;
import com.dalvafen.device.listener.OnTaskChangedListener;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.utils.LimitStringTool;
import com.dalvafen.device.widget.FlowLayout;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulesrc.SrcStringManager;

/**
 * 界面名称： 服务器添加结果页面
 * 界面功能： 显示设备添加结果，设置设备名称
 */
public class AddDeviceSuccessActivity extends Add2ServerActivity implements OnTaskChangedListener, View.OnClickListener {
    private static final String TAG = "MyTaskAddDeviceSuccess";

    /**
     * String resource ids of example names; each one becomes a tappable tag in the flow layout.
     */
    private static final int[] COMMON_NICK_LIST = {SrcStringManager.SRC_addDevice_nameExample_parlor,
            SrcStringManager.SRC_addDevice_nameExample_masterBedRoom,
            SrcStringManager.SRC_addDevice_nameExample_study,
            SrcStringManager.SRC_addDevice_nameExample_office};

    @BindView(R2.id.common_title_tv)
    TextView mCommonTitleTv;       // 公共标题
    @BindView(R2.id.common_title_right_tv)
    TextView mCommonTitleRightTv;  // 公共标题栏右侧文本
    @BindView(R2.id.common_title_right_fl)
    FrameLayout mCommonTitleRightFl;    // 公共标题栏右侧文本布局
    @BindView(R2.id.nick_tv)
    TextView mNickTv;  // 显示昵称标签
    @BindView(R2.id.nick_edt)
    EditText mNickEdt;  // 输入设备名称
    @BindView(R2.id.common_nick_fl)
    FlowLayout mCommonNickFl;  // 常用命名标签布局
    @BindView(R2.id.exam_nick_tv)
    TextView mExamNickTv;  // 常用命名例子文本框
    /**
     * Optional, so the binding leaves it null when the chosen layout has no test_tv; initView
     * checks it before use.
     */
    @Nullable
    @BindView(R2.id.test_tv)
    TextView mTextTV;

    @Override
    protected int getLayoutId() {
        // Picks one of two layouts by a flag stored in the "test" preferences file; both must hold
        // the ids bound below.
        SettingSharePreferencesManager preferencesManager = new SettingSharePreferencesManager(this, "test");
        return preferencesManager.isDeviceSetupTestEnabled() ? R.layout.device_activity_add_device_success_02 : R.layout.device_activity_add_device_success;
    }

    @Override
    protected void init() {
        super.init();
        initTask(DeviceSetupType.SERVER);
        // initData must run before initView, because initView reads mSetupInfo for the test
        // string.
        initData();
        initView();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The extra must be present, since mSetupInfo is dereferenced on the next lines.
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra("INTENT_SETUP_INFO");

        // A separate info object carrying only the id, device list and private info is given to
        // genDefaultNick.
        DeviceSetupInfo feedback = new DeviceSetupInfo();
        feedback.setEseeId(mSetupInfo.getEseeId());
        feedback.setDeviceList(mSetupInfo.getDeviceList());
        feedback.setPrivateInfo(mSetupInfo.getPrivateInfo());

        genDefaultNick(feedback);
    }

    /**
     * 初始化界面
     */
    private void initView() {
        mCommonTitleTv.setText(SrcStringManager.SRC_device_connectSuccess);
        mCommonTitleRightTv.setText(SrcStringManager.SRC_completion);
        mCommonTitleRightFl.setVisibility(View.VISIBLE);
        mNickTv.setText(SrcStringManager.SRC_device_nick_name);
        // Shows the current default nick as a hint until onDefaultNickSet replaces it; the hint is
        // never part of the text.
        mNickEdt.setHint(DeviceSetupInfo.defaultNick);
        mNickEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A null result leaves the edit as typed. Otherwise the text is replaced with the
                // trimmed string, and the caret is moved to the position the result gives.
                LimitStringTool.LimitString limitString = LimitStringTool.limitByteCount(s.toString(), start, before, count, SetDeviceNameDialog.LIMIT_NAME_LENGTH);
                if (limitString != null) {
                    String nick = limitString.toString();
                    // setText calls this watcher again, so the trimmed text is checked once more.
                    mNickEdt.setText(nick);
                    mNickEdt.setSelection(limitString.getSelectPosition());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        if (mTextTV != null) {
            mTextTV.setText(mSetupInfo.getTestStr());
        }
        updateCommonDeviceNick(COMMON_NICK_LIST);
    }

    /**
     * 更新常用设备命名列表
     *
     * @param idArr 字符串资源id列表
     */
    private void updateCommonDeviceNick(int[] idArr) {
        // Null or empty input adds no tags.
        if (idArr == null || idArr.length == 0) {
            return;
        }
        // getTextSize is in pixels but setTextSize(float) takes sp. Converting keeps the tags the
        // same size as the example view: 42 px at a 3x scale goes back as 14 sp rather than 42.
        float textSize = DisplayUtil.px2sp(this, mExamNickTv.getTextSize());
        int textColor = mExamNickTv.getCurrentTextColor();
        int padding = mExamNickTv.getPaddingTop();
        ViewGroup.LayoutParams params = mExamNickTv.getLayoutParams();
        TextView textView;
        for (int id : idArr) {
            textView = new TextView(this);
            textView.setText(id);
            textView.setTextSize(textSize);
            textView.setTextColor(textColor);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.drawable.device_selector_item_cor_bg);
            // Every tag shares the example view's LayoutParams instance.
            textView.setLayoutParams(params);
            textView.setPadding(padding, padding, padding, padding);
            // Each tag's click lands in onClick below, which copies the tag's text into the name
            // field.
            textView.setOnClickListener(this);
            mCommonNickFl.addView(textView);
        }
    }

    @Override
    protected void onDefaultNickSet(String oldDefNick, String newDefNick) {
        mNickEdt.setHint(newDefNick);
    }

    @Override
    public void onBackPressed() {
        // Once the task is finished, back is ignored.
        if (!mIsFinish) {
            // A MONOPOLY setup ends the task directly; every other type asks the user first.
            if (mSetupInfo.getType() == DeviceSetupType.MONOPOLY) {
                onTaskFinish();
            } else {
                showExitDialog();
            }
        }
    }

    @Override
    protected boolean onBackClicked() {
        if (!mIsFinish) {
            if (mSetupInfo.getType() == DeviceSetupType.MONOPOLY) {
                onTaskFinish();
            } else {
                showExitDialog();
            }
        }
        // Reports the click as handled whether or not anything was done.
        return true;
    }

    @Override
    public void onClick(View v) {
        // The cast holds because this activity registers itself as a click listener only on the
        // TextView tags.
        String nick = ((TextView) v).getText().toString();
        mNickEdt.setText(nick);
    }

    /**
     * 完成添加设备
     */
    @OnClick(R2.id.common_title_right_fl)
    public void onCompleteClicked() {
        if (!mIsFinish) {
            // Stores the field's text, so if nothing was typed the nick is an empty string, not
            // the hinted default.
            mSetupInfo.setDeviceNick(mNickEdt.getText().toString());
            doFirstTask();
        }
    }

    /**
     * 显示退出Dialog
     */
    private void showExitDialog() {
        AlertDialog dialog = new AlertDialog(this);
        dialog.show();
        dialog.setTitle(SrcStringManager.SRC_addSetting_tips);
        dialog.setNegativeButton(SrcStringManager.SRC_cancel, getResources().getColor(R.color.src_c1), null);
        dialog.setPositiveButton(SrcStringManager.SRC_confirm, getResources().getColor(R.color.common_utils_black_20_transparent), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming leaves the flow with backToFirstActivity(false); cancel has no
                // listener.
                backToFirstActivity(false);
            }
        });
    }

    @Override
    protected void handleError() {
        super.handleError();
        // Hides the loading view after the parent has handled the error.
        dismissLoading();
    }
}
