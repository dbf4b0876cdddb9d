/*
 * Shows a firmware-upgrade list for a gateway and its channels and runs a one-key upgrade of the
 * rows the user picks. initBase must run after onCreateView, because it uses the views created
 * there. It resets mData, starts a get session and shows the loading dialog; a code-0 reply
 * rebuilds the rows through updateUI. The upgrade button marks chosen rows Ready and sends a set
 * session. On success, checkChannelStatus starts a thread that polls upgrade status every second
 * and feeds updateUpgradeStatusUI, until a null status ends the run in handleAllComplete.
 * mHasUpgrade blocks repeat clicks while polling runs, and adapter changes are posted through
 * mHandler.
 */
package com.bravora.modulemain.activity.ipad;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.FirmwareUpdateRecyclerAdapter;
import com.bravora.modulemain.decoration.SettingItemDecoration;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class GateWayFirmwareUpgradeFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{

    private static final String TAG = "GWFWUpgradeFragment";
    /**
     * 设备信息的bundle的name
     */
    public static final String BUNDLE_DEVICE_INFO = "device_info";
    private SettingCallInfo settingCallInfo;
    /**
     * 界面布局
     */
    protected View mRootView;
    /**
     * handler标记: 隐藏加载框
     */
    private static final int WHAT_SWI_HIDE = 0;
    /**
     * handler标记: 显示加载框
     */
    private static final int WHAT_SWI_SHOW = 1;

    protected Context mContext;

    JARecyclerView mRecyclerView;
    /**
     * 设置的master
     */
    private Options mDeviceOption;

    private FirmwareUpdateRecyclerAdapter mAdapter;

    private DeviceWrapper mDeviceWrapper;

    private List<FirmwareUpdateRecyclerAdapter.ItemInfo> mData;

    /**
     * Channel passed to both appendChannelManager and enableChannelSetting; initBase always resets
     * it to 0.
     */
    private int mCurrentChannel;
    private int mCurrentIndex = 0;

    private LoadingDialog mLoadingDialog;
    TextView mTitle;
    TextView mUpGradeTv;
    /**
     * Written by two places: checkChannelStatus clears it before starting the polling thread, and
     * handleAllComplete sets it to make that thread leave its loop.
     */
    private boolean mIsOverUpgrade;
    private RotateAnimation mAnimation;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the fragment. Messages
     * and posted runnables therefore run there, whichever thread sends them.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_SWI_HIDE:
                    mLoadingDialog.dismiss();
                    break;
                case WHAT_SWI_SHOW:
                    mLoadingDialog.show();
                    break;
            }
        }
    };

    private boolean isOperateUpgrade;
    private int isChooseCount;

    public void setSettingCallInfo(SettingCallInfo settingCallInfo) {
        this.settingCallInfo = settingCallInfo;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getContext();
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.fragment_setting_gate_way_firmware_upgrade,null);
        mRecyclerView = (JARecyclerView) mRootView.findViewById(R.id.recycler_view);
        mLoadingDialog = new LoadingDialog(mContext);
        mTitle = (TextView) mRootView.findViewById(R.id.common_title_tv);
        mUpGradeTv = (TextView) mRootView.findViewById(R.id.one_key_upgrade_tv);
        mUpGradeTv.setOnClickListener(mOneKeyUpgradeClick);
        mTitle.setText(getSourceString(SrcStringManager.SRC_devSettings_deviceUpdate));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // The padding callback reads mData by position, so rows must not be laid out before
        // initBase has created mData. Dividers are drawn under every row.
        mRecyclerView.addItemDecoration(new SettingItemDecoration(mContext, new SettingItemDecoration.OnPaddingListener() {
            @Override
            public boolean enablePadding(int position) {
                return mData.get(position).isEnablePadding();
            }

            @Override
            public boolean enableDivider(int position) {
                return true;
            }
        }));
        return mRootView;
    }

    /**
     * Call only after onCreateView, since initView uses mUpGradeTv and mRecyclerView. initData and
     * initView run before getData so that mData and mAdapter exist when the session reply reaches
     * updateUI. The index argument is not read here.
     */
    public void initBase(int index,DeviceWrapper deviceWrapper){
        mDeviceWrapper = deviceWrapper;
        mDeviceOption = mDeviceWrapper.getDevice().getOptions();
        mCurrentChannel = 0;
        initData();
        initView();
        getData();
        // After a code-0 reply, the runnable that updateUI posts dismisses this dialog.
        mHandler.sendEmptyMessage(WHAT_SWI_SHOW);
    }

    private void initData() {
        mData = new ArrayList<>();

    }

    private void initView() {
        mUpGradeTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_Update));
        mAdapter = new FirmwareUpdateRecyclerAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void getData() {
        // One get session fetches device info, settings and the state of every channel, and closes
        // when it finishes. Replies that come while the fragment is hidden are dropped; only code
        // 0 rebuilds the list.
        mDeviceOption.newGetSession()
                .closeAfterFinish()
                .usePassword()
                .appendDeviceInfo() //必须
                .appendModeSetting()
                .appendAlarmSetting()
                .appendRecordManager()
                .appendChannelManager(mCurrentChannel) //必须，使用0作为默认通道
                .appendChannelInfo()
                .appendChannelStatus()
                .appendWirelessCheck()
                .appendFeature()
                .appendWorkMode()
                .appendCoverSetting()
                .addListener(new OptionSessionCallback() {
                    @Override
                    public void onSessionListener(MonitorDevice device, int code, int messageId, int channel) {
                        if(isHidden()){
                            return;
                        }
                        if (code == 0) {
                            updateUI();
                        }
                    }
                }).commit();
    }

    private void checkChannelStatus(){
        // mHasUpgrade is set before the thread starts, so the upgrade button is ignored at once.
        // Clearing mIsOverUpgrade lets the loop run.
        mHasUpgrade = true;
        mIsOverUpgrade = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
            // The loop sends one system-operation query about every 1000 ms. It ends when the
            // fragment is hidden or handleAllComplete sets mIsOverUpgrade. Replies go to
            // updateUpgradeStatusUI only when code is 0.
            while(!isHidden()){
                if (!mIsOverUpgrade){
                    Log.i(TAG, "updateUI: ----------： 固件更新中");
                    mDeviceOption.newGetSession()
                            .closeAfterFinish()
                            .usePassword()
                            .appendSystemOperation(true)
                            .addListener(new OptionSessionCallback() {
                                @Override
                                public void onSessionListener(MonitorDevice device, int code, int messageId, int channel) {
                                    if(isHidden()){
                                        return;
                                    }
                                    if(code == 0){
                                        updateUpgradeStatusUI();
                                    }
                                }
                            }).commit();

                    try {
                        // If the sleep is interrupted, the stack trace is printed and the loop
                        // goes on with the next query.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }else {
                    Log.i(TAG, "updateUI: --------> 一键更新结束");
                    break;
                }
            }
            }
        }).start();
    }

    /**
     * Rebuilds the rows in a fixed order that other methods index by position. Row 0 is the
     * gateway, row 1 the tip line, row 2 the gateway-and-channel header, then one row per channel,
     * then a final row that again carries the gateway nickname. For example, a getMaxChannel of 4
     * gives channel rows 3 to 6, a final row 7 and a size of 8.
     */
    private void updateUI(){
        mData.clear();
        FirmwareUpdateRecyclerAdapter.ItemInfo gatewayItem = FirmwareUpdateRecyclerAdapter.addItem(
                mDeviceWrapper.getInfo().getNickname(), FirmwareUpdateRecyclerAdapter.ItemInfo.ItemState.Normal);
        mData.add(gatewayItem);
        FirmwareUpdateRecyclerAdapter.ItemInfo tipItem = FirmwareUpdateRecyclerAdapter.addItemTipLine();
        mData.add(tipItem);
        FirmwareUpdateRecyclerAdapter.ItemInfo gatewayAndChannelItem = FirmwareUpdateRecyclerAdapter.addItem(
                mDeviceWrapper.getInfo().getNickname()+"、"+getSourceString(SrcStringManager.SRC_channel), FirmwareUpdateRecyclerAdapter.ItemInfo.ItemState.Normal);
        mData.add(gatewayAndChannelItem);
        int childCount = mDeviceOption.getMaxChannel();
        for (int i = 0; i < childCount; i++) {
            String name = mDeviceWrapper.getCameraInfo(i).getName();

            FirmwareUpdateRecyclerAdapter.ItemInfo item;
            // Enabled channels get the choosable EnableDismissChoose state; disabled ones get
            // UnEnable, which the click handler and handleAllComplete both skip.
            if (mDeviceOption.isChannelEnabled(i)) {
                item = FirmwareUpdateRecyclerAdapter.addItem(name, FirmwareUpdateRecyclerAdapter.ItemInfo.ItemState.EnableDismissChoose);
            } else {
                item = FirmwareUpdateRecyclerAdapter.addItem(name, FirmwareUpdateRecyclerAdapter.ItemInfo.ItemState.UnEnable);
            }
            // Only the last channel row turns padding off; with 4 channels that is the row for
            // channel 3.
            if (i == childCount - 1) item.setEnablePadding(false);
            else item.setEnablePadding(true);
            mData.add(item);
        }
        FirmwareUpdateRecyclerAdapter.ItemInfo extendedChannelItem = FirmwareUpdateRecyclerAdapter.addItem(
                mDeviceWrapper.getInfo().getNickname(), FirmwareUpdateRecyclerAdapter.ItemInfo.ItemState.EnableDismissChoose);
        mData.add(extendedChannelItem);
        // The adapter update and the dismissal of the loading dialog are posted to mHandler rather
        // than run on the calling thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mAdapter.setData(mData);
                mLoadingDialog.dismiss();
            }
        });
    }


    /**
     * The refresh callback does nothing, so a refresh request never reloads the list.
     */
    @Override
    public void onRefresh() {

    }

    /**
     * True from the start of polling until handleAllComplete; while it is true, clicks on the
     * upgrade button return at once.
     */
    private boolean mHasUpgrade;
    /**
     * If nothing is chosen, a toast is shown and no session is sent. Otherwise every chosen row
     * that is not UnEnable becomes Ready. Choosing any such row besides row 0 sets
     * isUpDismissChoose, which is passed to upgradeFirmware. For example, choosing only row 0
     * sends false, and choosing row 4 sends true.
     */
    private View.OnClickListener mOneKeyUpgradeClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(mHasUpgrade){
                return;
            }
            if (mAdapter.isAllUnChoose()) {
                JAToast.show(mContext,getSourceString(SrcStringManager.SRC_cloud_gw_upgrade));
            } else{
                boolean isUpDismissChoose = false;
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (mAdapter.getData().get(i).isChoose() && mAdapter.getData().get(i).getItemState() !=
                            FirmwareUpdateRecyclerAdapter.ItemInfo.ItemState.UnEnable) {
                        if (i != 0){
                            isUpDismissChoose = true;
                        }
                        mAdapter.getData().get(i).setItemState(FirmwareUpdateRecyclerAdapter.ItemInfo.ItemState.Ready);
                        // Row 2 is the gateway-and-channel header; when it is chosen, it also
                        // hides its content.
                        if(i == 2){
                            mAdapter.getData().get(i).setContentDisMiss(true);
                        }
                    }
                }

                mAdapter.notifyDataSetChanged();
                if (!mLoadingDialog.isShowing()) {
                    mLoadingDialog.show();
                }

                mDeviceOption.newSetSession()
                        .closeAfterFinish()
                        .usePassword()
                        .enableChannelSetting(mCurrentChannel)
                        .upgradeFirmware(isUpDismissChoose)
                    .addListener(new OptionSessionCallback() {
                        @Override
                        public void onSessionListener(MonitorDevice device, int code, int messageId, int channel) {
                            // A reply that comes after the screen has closed finds no activity.
                            if (isHidden() || !isAdded()) {
                                return;
                            }
                            if(code ==0){
                                // Code 0 is treated as success, the same as in the other session
                                // callbacks. Polling begins only after the set session reports it.
                                isOperateUpgrade = true;
                                // getActivity is not null here, because the isAdded check above
                                // has already returned for a detached fragment.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mLoadingDialog.dismiss();
                                    }
                                });
                                checkChannelStatus();
                            }
                        }
                    }).commit();
            }

        }
    };

    /**
     * Starts empty, so a "not_init" seen before any download or upgrade status leaves the row
     * unchanged.
     */
    private String mLastStatus = "";

    /**
     * A null status from the options means the upgrade run has ended. Otherwise the status, error
     * text, index and progress are read once and sent to a single row. An index of 65536 goes to
     * row 0 if that row is chosen, else to the last row; any other index is a channel index.
     */
    private void updateUpgradeStatusUI() {
        String upStatus = mDeviceOption.getUpgradeStatus();
        if(upStatus == null){
            handleAllComplete();
            return;
        }
        String errDescription = mDeviceOption.getUpgradeErrDescription();
        int index = mDeviceOption.getUpgradeIndex();
        int progress = mDeviceOption.getUpgradeProgress();
        if(index == 65536){
            if(mAdapter.getData().get(0).isChoose()){
                handleSettingItemStatus(mAdapter.getData().get(0),0,upStatus,errDescription,progress);
            }else {
                handleSettingItemStatus(mAdapter.getData().get(mAdapter.getData().size()-1),mAdapter.getData().size()-1,upStatus,errDescription,progress);
            }
        }else {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                // The loop skips rows 0 to 2 (gateway, tip line, gateway-and-channel header). A
                // channel index n maps to row 3 + n, so channel 0 is row 3.
                if (i < 3){
                    continue;
                }
                // For example, index 2 updates row 5. An index at or past the channel count
                // matches no row, or only the final row, and negative indexes match nothing.
                if (3 + index == i){
                    handleSettingItemStatus(mAdapter.getData().get(i),i,upStatus,errDescription,progress);
                }
            }
        }
    }

    /**
     * Maps the device's status string to a row state. "downloading_fireware" and
     * "upgrading_device" set Updating with the progress, while "completed" and "error" both set
     * Complete. Any other string leaves the state as it is. Whatever the case, the status is
     * stored in mLastStatus and a refresh of that one row is posted.
     */
    private void handleSettingItemStatus(FirmwareUpdateRecyclerAdapter.ItemInfo itemInfo,int index,String upStatus,String errDescription,int progress){
            switch (upStatus) {
                case "downloading_fireware":
                case "upgrading_device":
                    itemInfo.setItemState(FirmwareUpdateRecyclerAdapter.ItemInfo.ItemState.Updating);
                    itemInfo.setProgress(progress);
                    break;
                case "completed":
                    itemInfo.setItemState(FirmwareUpdateRecyclerAdapter.ItemInfo.ItemState.Complete);
                    break;
                case "error":
                    itemInfo.setItemState(FirmwareUpdateRecyclerAdapter.ItemInfo.ItemState.Complete);
                    break;
                case "not_init":
                    // "not_init" counts as finished only right after an active status. For
                    // example, "upgrading_device" then "not_init" marks the row Complete, but
                    // "not_init" twice leaves it unchanged. mLastStatus is shared by all rows, so
                    // the previous status may belong to another row.
                    if(!mLastStatus.equals("downloading_fireware") && !mLastStatus.equals("upgrading_device")){
                        break;
                    }
                    itemInfo.setItemState(FirmwareUpdateRecyclerAdapter.ItemInfo.ItemState.Complete);
                // After setting Complete, "not_init" falls through into default, which only
                // breaks.
                default:
                    break;
            }
        // Stored after the switch, so the next call compares against this status.
        mLastStatus = upStatus;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyItemChanged(index);
            }
        });

    }

    /**
     * Setting mIsOverUpgrade stops the polling loop, and clearing mHasUpgrade lets the button
     * start a new run. Every chosen row that is not UnEnable becomes Complete, except the header
     * at row 2, whatever its last polled status was.
     */
    private void handleAllComplete() {
        mIsOverUpgrade = true;
        mHasUpgrade = false;
        if(mAdapter != null){
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if(i == 2){
                    continue;
                }
                if (mAdapter.getData().get(i).getItemState() != FirmwareUpdateRecyclerAdapter.ItemInfo.ItemState.UnEnable && mAdapter.getData().get(i).isChoose()) {
                    mAdapter.getData().get(i).setItemState(FirmwareUpdateRecyclerAdapter.ItemInfo.ItemState.Complete);
                }
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.notifyDataSetChanged();
                }
            });
        }

    }

    /**
     * The dialog is created in onCreateView, so the null check covers a call made before the view
     * exists.
     */
    void onClickBack(View view) {
        setResult();
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    private void setResult() {
    }

    /**
     * getResources throws IllegalStateException if the fragment is not attached to a context.
     */
    protected String getSourceString(int resId) {
        return getResources().getString(resId);
    }



    /**
     * The state argument only chooses which marker to look for; its own text is never compared. An
     * empty or null state needs both "option" and "success" in quotes, and any other state needs
     * "option" and "failed". For example, hasOptionState(r, "x") is true when r contains "option"
     * and "failed". response must be non-null.
     */
    protected boolean hasOptionState(String response, String state) {
        boolean result;
        if (TextUtils.isEmpty(state)) {
            result = response.contains("\"option\"") && response.contains("\"success\"");
        } else {
            result = response.contains("\"option\"") && response.contains("\"failed\"");
        }
        return result;
    }

    /**
     * Passes an empty state, so this form tests for the success marker.
     */
    protected boolean hasOptionState(String response) {
        return hasOptionState(response, "");
    }


    /**
     * 上次监听到网络状态改变
     */
    private long mLastNetworkReceiveTime;
    private boolean isNetworkConnected = true;
    /**
     * 处理网络状态改变广播
     */
    protected void handleNetworkReceiver(Context context) {
        long now = System.currentTimeMillis();
        if (now - mLastNetworkReceiveTime >= 4 * 1000) {
            //当前网络连接状态
            mLastNetworkReceiveTime = now;
            isNetworkConnected = NetworkUtil.isNetworkConnected(context);
            Log.d("BaseSettingActivity", "handleNetworkReceiver: ------>" + isNetworkConnected);
            if (!isNetworkConnected) {
                JAToast.show(context, getSourceString(SrcStringManager.SRC_myDevice_networkAlert));
            }
        }
    }

}
