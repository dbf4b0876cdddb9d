/*
 * Runs a tablet-style advanced settings screen for a gateway device. One side is a list built from
 * the device's time zone, daylight-saving, wireless channel and password options, and beside it
 * one of three embedded fragments is shown at a time. onCreate finds and hides the fragments,
 * reads the act type from the intent and builds the rows; a queued handler message then dismisses
 * the loading dialog and opens the time zone fragment. Row clicks are matched by localized title
 * and swap the visible fragment, and the fragments report changes back through the SettingCallInfo
 * methods so the matching row text is refreshed. While a time-sync session is pending,
 * mSettingSetup blocks most other rows.
 */
package com.bravora.modulemain.activity.ipad;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.device.dev.PasswordSetupType;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.adapter.ipad.IpadSettingItemRecyclerAdapter;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulemain.decoration.SettingItemDecoration;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with the router under its full class name, so other screens can open it by that
 * string. The launching intent must carry an int under BUNDLE_ACT_TYPE, which initBase reads.
 */
@Route("com.bravora.modulemain.activity.ipad.GatewayAdvancedSettingActivity")
public class GatewayAdvancedSettingActivity extends BaseSettingActivity implements
        IpadSettingItemRecyclerAdapter.OnItemClickListener,
        IpadSettingItemRecyclerAdapter.OnCheckBoxChangeListener,
        SettingCallInfo {

    @BindView(R2.id.recycler_view)
    JARecyclerView mRecyclerView;

    /**
     * Passed to DeviceVoiceFragment to open it in daylight-saving mode, and matched again in
     * updateInfo when that fragment reports a change, so the daylight row is refreshed.
     */
    public static final int TYPE_ACT_SAVING_TIME = 4;
    public static final String BUNDLE_DEVICE_INFO = "device_info";
    public static final String BUNDLE_ACT_TYPE = "act_type";
    public static final String BUNDLE_REMOTE_JSON = "remote_json";

    private int mCurrentIndex = 0;
    private int typeAct;
    private SettingItemInfo mTimeSyncItemInfo;
    private SettingItemInfo mTimeZoneItemInfo;
    private IpadSettingItemRecyclerAdapter mAdapter;
    private SettingItemInfo mCommunicationInfo;
    private boolean isResponseUpdateUI = true;
    private List<SettingItemInfo> mData;

    private AlertDialog mTimeTipDialog;
    private LoadingDialog mLoadingDialog;
    private static final int WHAT_REFRESH_OFF = 0;
    private static final int WHAT_REFRESH_ON = 1;
    /**
     * Created in a field initializer while the activity is built on the main thread, so it runs on
     * the main looper; the session callback in showTimeSyncDialog posts its UI work through it for
     * that reason.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case WHAT_REFRESH_OFF:
                    // Acts only while the loading dialog is up, so a stray OFF message does
                    // nothing. Index 1 is the time zone row, the second row initView adds, so the
                    // list selection matches the fragment being shown.
                    if(mLoadingDialog.isShowing()){
                        mLoadingDialog.dismiss();
                        //时区刷新
                        getSupportFragmentManager().beginTransaction().show(timeZoneFragment).commit();
                        timeZoneFragment.initBase();
                        timeZoneFragment.setSettingCallInfo(GatewayAdvancedSettingActivity.this);
                        //默认选中第二项
                        mAdapter.setSelectIndex(1);
                    }
                    break;

                case WHAT_REFRESH_ON:
                    // Because messages are queued, this ON is handled after onCreate returns and
                    // before the OFF sent at the end of initView.
                    mLoadingDialog.show();
                    break;
            }
        }
    };


    /**
     * Order matters here: the fragments must be found before hideFragment uses them, and initBase
     * must create mData before initView fills it and the item decoration reads it.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_gateway_advanced_layout);
        ButterKnife.bind(this);

        //不需要初始化会加载出来
        timeZoneFragment = (TimeZoneFragment)getSupportFragmentManager().findFragmentById(R.id.timezone_fragemnt);
        deviceVoiceFragment = (DeviceVoiceFragment)getSupportFragmentManager().findFragmentById(R.id.device_voice_fragemnt);
        deviceModifyPasswordFragment = (DeviceModifyPasswordFragment)getSupportFragmentManager().findFragmentById(R.id.device_pwd_fragemnt);
        hideFragment();

        //初始化Adapter 数据源
        initBase();
        //初始化View
        initView();

    }

    /**
     * Each hide is its own transaction, and transactions run in the order they are committed, so a
     * show committed right after these calls is what stays visible.
     */
    private void hideFragment(){
        getSupportFragmentManager().beginTransaction().hide(timeZoneFragment).commit();
        getSupportFragmentManager().beginTransaction().hide(deviceVoiceFragment).commit();
        getSupportFragmentManager().beginTransaction().hide(deviceModifyPasswordFragment).commit();
    }

    /**
     * Dismissing the dialogs here keeps their windows from outliving the activity.
     */
    @Override
    protected void onDestroy() {
        if (mSettingLoadingDialog != null)
            mSettingLoadingDialog.dismiss();
         if(mTimeTipDialog != null)
            mTimeTipDialog.dismiss();
        super.onDestroy();
    }

    /**
     * SETTING_SETUP_NORMAL when idle and SETTING_SETUP_TIMESYNC from the moment the sync dialog is
     * confirmed until the device session answers.
     */
    private int mSettingSetup;
    private static final int SETTING_SETUP_NORMAL = 0;
    private static final int SETTING_SETUP_TIMESYNC = 2;
    /** 信号通道 */
    private static final int TYPE_ACT_CHANEL = 22;
    private static final int REQUEST_CODE_TIMEZONE = 10;

    /**
     * The launching intent must have extras holding an int under BUNDLE_ACT_TYPE; if the extras
     * are absent, data.get fails on null, and if the key is absent, the cast to int fails when
     * unboxing.
     */
    private void initBase(){
        Bundle data = getIntent().getExtras();
        typeAct = (int) data.get(BUNDLE_ACT_TYPE);
        mData = new ArrayList<>();
        mSettingSetup = SETTING_SETUP_NORMAL;
    }

    private void initView(){
        setTitle();
        mAdapter = new IpadSettingItemRecyclerAdapter(this);
        mAdapter.setOnCheckBoxChangeListener(this);
        mAdapter.setOnItemClickListener(this);
        mLoadingDialog = new LoadingDialog(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Padding is read per row from mData, so this decoration depends on mData staying in step
        // with the adapter's positions.
        mRecyclerView.addItemDecoration(new SettingItemDecoration(this, new SettingItemDecoration.OnPaddingListener() {
            @Override
            public boolean enablePadding(int position) {
                return mData.get(position).isEnablePadding();
            }

            @Override
            public boolean enableDivider(int position) {
                return true;
            }
        }));
        // Queues the loading dialog; the matching OFF message is sent once the rows are built, or
        // with the rows built so far when building them throws.
        mHandler.sendEmptyMessage(WHAT_REFRESH_ON);
        try {
            // The time-sync row comes first, so the time zone row lands at index 1, which the
            // handler selects by default.
            mTimeSyncItemInfo = SettingItemRecyclerAdapter.addItem(5, getSourceString(SrcStringManager.SRC_synchronous_time), "", getSourceString(SrcStringManager.SRC_synchronous_device_phone));
            mTimeSyncItemInfo.setEnablePadding(true);
            mData.add(mTimeSyncItemInfo);

            // The offset comes back as a signed number whose last two digits are minutes, which
            // handleTimeStr formats.
            int offsetTime = mDeviceOption.getTimezone(true);
            mTimeZoneItemInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_setting_select_time), handleTimeStr(offsetTime));
            mTimeZoneItemInfo.setEnablePadding(true);
            mData.add(mTimeZoneItemInfo);

            // The daylight-saving row appears only when the device reports a non-empty
            // daylight-saving country.
            if(!TextUtils.isEmpty(mDeviceOption.getDaylightSavingCountry(true))){
                boolean enableDayLightTime = mDeviceOption.isDaylightSavingTimeEnabled(true);
                SettingItemInfo info  = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_devSetting_daylightTime), SettingUtil.getSwitchState(this,enableDayLightTime));
                info.setEnablePadding(true);
                mData.add(info);
            }

            // The signal path row, and with it mCommunicationInfo, exists only when the channel is
            // above zero; otherwise mCommunicationInfo stays null.
            Integer wirelessChannel = mDeviceOption.getWirelessChannel(true);
            if(wirelessChannel > 0){
                mCommunicationInfo = mAdapter.addItem(2, getSourceString(SrcStringManager.SRC_gwdeviceSetting_set_signal_path), getSourceString(SrcStringManager.SRC_gwdeviceSetting__signal_path) + " " + wirelessChannel, getSourceString(SrcStringManager.SRC_gwdeviceSetting__signal_path_tip));
                mData.add(mCommunicationInfo);
            }

            // The spacer, user name and password rows are skipped when passwords are configured as
            // forced random; the user name row always shows the fixed text admin.
            if (mODMManager.getJaAddDeviceKinds().getPasswordConfigWay() != PasswordSetupType.FORCE_RANDOM.ordinal()){
                SettingItemInfo spacerItem = SettingItemRecyclerAdapter.addItem(6,"", "");
                mData.add(spacerItem);

                SettingItemInfo userNameItem = SettingItemRecyclerAdapter.addItem(false,2, getSourceString(SrcStringManager.SRC_addDevice_user_name), "admin");
                userNameItem.setEnablePadding(true);
                mData.add(userNameItem);
                SettingItemInfo passwordItem = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_password), "");
                mData.add(passwordItem);
            }

            mAdapter.setItemData(mData);
            // Reached only if every row was built without an exception, since an exception jumps
            // straight to the catch below.
            mHandler.sendEmptyMessage(WHAT_REFRESH_OFF);

        } catch (Exception e) {
            e.printStackTrace();
            mAdapter.setItemData(mData);
            mHandler.sendEmptyMessage(WHAT_REFRESH_OFF);
        }
    }

    /**
     * Rows are told apart by comparing the title with localized strings, so a title change in the
     * resources would break the matching. Each fragment-opening branch selects the row, hides all
     * fragments and shows one. Every such branch except daylight-saving first refuses to act while
     * a time sync is pending.
     */
    @Override
    public void onItemClick(View view, SettingItemInfo itemInfo, int position) {
        if (itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_synchronous_time))) {
            if (mSettingSetup != SETTING_SETUP_NORMAL) { //其他设置项 时间同步正在进行
                JAToast.show(this, getSourceString(SrcStringManager.SRC_devicesetting_time_synchronization));
                return;
            }
            showTimeSyncDialog();
        } else if (itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_setting_select_time))) { //选择时区
            if (mSettingSetup != SETTING_SETUP_NORMAL) { //其他设置项 时间同步正在进行
                JAToast.show(this, getSourceString(SrcStringManager.SRC_devicesetting_time_synchronization));
                return;
            }
            // The time zone fragment is shown before initBase, so it gets its callback target and
            // reloads its data each time the row is clicked.
            mAdapter.setSelectIndex(position);
            hideFragment();
            getSupportFragmentManager().beginTransaction().show(timeZoneFragment).commit();
            timeZoneFragment.setSettingCallInfo(this);
            timeZoneFragment.initBase();
        } else if (itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devSetting_daylightTime))) { //夏令时
            mAdapter.setSelectIndex(position);
            hideFragment();
            getSupportFragmentManager().beginTransaction().show(deviceVoiceFragment).commit();
            // DeviceVoiceFragment serves both daylight-saving and signal path; the act type passed
            // here picks which of the two it shows.
            deviceVoiceFragment.initBase(TYPE_ACT_SAVING_TIME,mDeviceWrapper);
            deviceVoiceFragment.setSettingCallInfo(this);
        } else if (itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_gwdeviceSetting_set_signal_path)) ) { //信号通道
            if (mSettingSetup != SETTING_SETUP_NORMAL) { //其他设置项 时间同步正在进行
                JAToast.show(this, getSourceString(SrcStringManager.SRC_devicesetting_time_synchronization));
                return;
            }
            mAdapter.setSelectIndex(position);
            hideFragment();
            getSupportFragmentManager().beginTransaction().show(deviceVoiceFragment).commit();
            deviceVoiceFragment.setSettingCallInfo(this);
            deviceVoiceFragment.initBase(TYPE_ACT_CHANEL,mDeviceWrapper);
        } else if (itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_password))) {
            if(mSettingSetup != SETTING_SETUP_NORMAL){
                JAToast.show(this, getSourceString(SrcStringManager.SRC_devicesetting_time_synchronization));
                return;
            }
            isResponseUpdateUI  = false;
            mAdapter.setSelectIndex(position);
            hideFragment();
            getSupportFragmentManager().beginTransaction().show(deviceModifyPasswordFragment).commit();
            deviceModifyPasswordFragment.initBase(mDeviceWrapper);
            deviceModifyPasswordFragment.setSettingCallInfo(this);
        } else if (itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_deviceSetting_Equipment_WIFI))) {
            mAdapter.setSelectIndex(position);
        } else if (itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_Video_center_correction))) {
            mAdapter.setSelectIndex(position);
        } else if (itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_privacy_set))) {
            mAdapter.setSelectIndex(position);
        }
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onCheckBoxChange(View view, SettingItemInfo info, int position) {
        switch (typeAct){
            case TYPE_ACT_SAVING_TIME:
                break;
            default:

                break;
        }
    }

    /**
     * Both exits, this back button and the system back key, set RESULT_OK through setResultOk
     * before the activity closes.
     */
    @OnClick(R2.id.common_title_back_fl)
    void onClickBack(View view) {
        setResultOk();
        finish();
    }

    @Override
    public void onBackPressed() {
        setResultOk();
        super.onBackPressed();
    }

    private void setResultOk() {
        setResult(RESULT_OK);
    }


    @SuppressLint("LongLogTag")
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setTitle(){
        setBaseTitle(getSourceString(SrcStringManager.SRC_devicesetting_advanced_settings));
    }


    /**
     * 处理时间相关的显示格式
     */
    private String handleTimeStr(int offsetTime){
        if(offsetTime == 0){
            return "GMT +0:00";
        }
        // Splits the digits so the last two become minutes. For example, 800 becomes "8:00" and
        // then "GMT +8:00", while -530 becomes "-5:30" and then "GMT -5:30", because the minus
        // sign stays in the string.
        String str = String.valueOf(offsetTime);
        str = str.substring(0,str.length()-2) + ":" + str.substring(str.length()-2);
        return (offsetTime > 0 ? "GMT +" : "GMT ") + str;
    }

    /**
     * Called by the fragments through SettingCallInfo. Daylight-saving re-reads the switch state,
     * and the signal path type re-reads the wireless channel and redraws only that row, found by
     * its position in the adapter data.
     */
    @Override
    public void updateInfo(int type) {
        if(type == TYPE_ACT_SAVING_TIME){
            updateDaylightTimeStatus();
        }else if(type == TYPE_ACT_CHANEL){
            mCommunicationInfo.setContent(getSourceString(SrcStringManager.SRC_gwdeviceSetting__signal_path) + " " + mDeviceOption.getWirelessChannel(true));
            mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mCommunicationInfo));
        }
    }

    /**
     * Looks up the daylight row by title in the adapter's list and redraws it only if the switch
     * text actually changed. It then writes the same text into mData at that index when the title
     * there matches, keeping both lists in step.
     */
    private void updateDaylightTimeStatus() {
        if (mAdapter == null || mData == null)
            return;
        List<SettingItemInfo> list = mAdapter.getData();
        if (list == null)
            return;
        int index = -1;

        for(int i = 0; i < list.size(); i++){
            SettingItemInfo item = list.get(i);
            if(getSourceString(SrcStringManager.SRC_devSetting_daylightTime).equals(item.getTitle())){
                String content = SettingUtil.getSwitchState(this, mDeviceOption.isDaylightSavingTimeEnabled(true));
                if (!content.equals(item.getContent())) {
                    item.setContent(content);
                    index = i;
                }
                break;
            }
        }

        // index stays -1 when the row is missing or its text is already current, so no redraw
        // happens in either case.
        if (index != -1) {
            mAdapter.notifyItemChanged(index);
            SettingItemInfo info = mData.get(index);
            if (getSourceString(SrcStringManager.SRC_devSetting_daylightTime).equals(info.getTitle())) {
                info.setContent(SettingUtil.getSwitchState(this, mDeviceOption.isDaylightSavingTimeEnabled(true)));
            }
        }
    }

    @Override
    public void updateVoice(int type, boolean ringEnabled, boolean ringCustom) {

    }

    DeviceModifyPasswordFragment deviceModifyPasswordFragment;
    DeviceVoiceFragment deviceVoiceFragment;
    TimeZoneFragment timeZoneFragment;

    /**
     * Acts only on REQUEST_CODE_TIMEZONE with a non-null result. It passes the chosen offset to
     * mSetSession, then shows the zone text on the time zone row and redraws that row alone.
     */
    @Override
    public void updateTimeZone(int requestCode, TimeZoneFragment.TimeZoneInfo timeZone) {
        if(requestCode == REQUEST_CODE_TIMEZONE  && timeZone != null){
            mSetSession.setTimeout(timeZone.getOffsetTime());
            mTimeZoneItemInfo.setContent(timeZone.getContent());
            mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mTimeZoneItemInfo));
        }
    }
    private AlertDialog mTimeSyncDialog;

    @Override
    public void switchFragment(int type, String name){

    }

    /**
     * The dialog is created once and reused; its texts and listener are set again on every show.
     */
    private void showTimeSyncDialog() {//时间同步弹框
        if (mTimeSyncDialog == null) {
            mTimeSyncDialog = new AlertDialog(this);
        }
        mTimeSyncDialog.show();
        mTimeSyncDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_synchronous_device_phone));
        mTimeSyncDialog.cancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
        mTimeSyncDialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_confirm));
        mTimeSyncDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
        mTimeSyncDialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
            @Override
            public void onAlertDialogClick(View view) {
                if (view.getId() == R.id.dialog_confirm_btn) {    //确定
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Starts the row's progress animation, which stays on until the
                            // session callback turns it off.
                            mTimeSyncItemInfo.setEnableAnimation(true);
                            mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mTimeSyncItemInfo));
                        }
                    });
                    // Set before the session starts, so clicks on the guarded rows are refused
                    // until onSessionListener resets it.
                    mSettingSetup = SETTING_SETUP_TIMESYNC;
                    // Builds a one-shot session that uses the device password, closes itself when
                    // done, and sends the phone's current time in whole seconds since the Unix
                    // epoch.
                    mDeviceOption.newSetSession()
                            .usePassword()
                            .closeAfterFinish()
                            .synchronisedTime((int)(System.currentTimeMillis() / 1000L))
                            .setTimeout(20000)
                            .addListener(new OptionSessionCallback() {
                                @Override
                                public void onSessionListener(MonitorDevice device, int code, int messageId, int channel) {

                                    // Reset first, before the isFinishing check, so every answer
                                    // frees the guarded rows, including answers that arrive while
                                    // the activity is closing. Other code values only reset this
                                    // state; they do not stop the animation or show a message.
                                    mSettingSetup = SETTING_SETUP_NORMAL;
                                    if (isFinishing()) {
                                        return;
                                    }
                                    // 0: success, 4: timeout
                                    if (code == 0) {
                                        // After a 2000 ms delay it stops the animation and shows
                                        // the success tip. The tip dialog is built on first use
                                        // and shown again later only if it is not already visible.
                                        mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                mTimeSyncItemInfo.setEnableAnimation(false);
                                                mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mTimeSyncItemInfo));
                                                if (mTimeTipDialog == null) {
                                                    mTimeTipDialog = new AlertDialog(GatewayAdvancedSettingActivity.this);
                                                    mTimeTipDialog.show();
                                                    mTimeTipDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_synchronous_time_success));
                                                    mTimeTipDialog.cancelBtn.setVisibility(View.GONE);
                                                    mTimeTipDialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_confirm));
                                                }
                                                if (!mTimeTipDialog.isShowing()) {
                                                    mTimeTipDialog.show();
                                                }
                                            }
                                        }, 2000);
                                    } else if (code == 4) {
                                        // On a timeout, after 500 ms it stops the animation,
                                        // redraws the whole list and shows the timeout toast; the
                                        // loading dialog below is dismissed at once, without
                                        // waiting for that delay.
                                        mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                mTimeSyncItemInfo.setEnableAnimation(false);
                                                mAdapter.notifyDataSetChanged();
                                                mSettingFailTipToast.setImageText(getSourceString(SrcStringManager.SRC_deviceSetting_setupTimeout));
                                                mSettingFailTipToast.show();
                                            }
                                        }, 500);
                                        mSettingLoadingDialog.dismiss();
                                    }
                                }
                            })
                            .commit();
                }
            }
        });
    }

}
