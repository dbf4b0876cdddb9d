/*
 * Lists SmartLink devices and runs a chain of setup tasks that work out nicknames for them.
 * onCreate reads the access token, builds a fresh DeviceSetupInfo, fills the recycler view with a
 * fixed list and starts the chain through addNext. addNext asks DeviceTaskManager for the first or
 * next GEN_NICK task, skips steps whose data mTmpInfo already holds, and runs the rest. mCallback
 * stores each result in mTmpInfo and calls addNext again. So mTmpInfo and mResetNicknameTask are
 * the state that the loop and the callback share.
 */
package com.dalvafen.device.activity.smartlink;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.generalcomp.paisan.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.adapter.SmartLinkDeviceRecyclerAdapter;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.listener.OnTaskChangedListener;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.DeviceTempListInfo;
import com.dalvafen.device.pojo.SmartLinkDeviceInfo;
import com.dalvafen.device.task.DeviceTaskManager;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.decoration.CommonItemDecoration;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

@Deprecated
@Route("com.dalvafen.device.activity.smartlink.SmartLinkDeviceActivity")
public class SmartLinkDeviceActivity extends BaseActivity {


    @BindView(R2.id.device_list_rv)
    JARecyclerView mRecyclerView;
    @BindView(R2.id.common_title_right_fl)
    FrameLayout mTitleRightFl;
    @BindView(R2.id.common_title_right_tv)
    TextView mTitleRightTv;
    private SmartLinkDeviceRecyclerAdapter mAdapter;
    private List<SmartLinkDeviceInfo> mData;


    /**
     * Created on the first addNext and reused for every later step.
     */
    private DeviceTaskManager mTaskManager;

    private String mAccessToken;
    /**
     * Collects the device list, private info and nickname across tasks. The GET_PRIVATE_INFO
     * result replaces it entirely.
     */
    private DeviceSetupInfo mTmpInfo;
    /**
     * When true, the next addNext restarts the sequence from firstTask. It starts true and is set
     * again after every CHECK_NICK_EXIST result, so each nickname check begins a new pass.
     */
    private boolean mResetNicknameTask = true;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.dalvafen.device.R.layout.device_activity_smart_link_device_layout);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    /**
     * Must run before initView, because initView's addNext reads both mAccessToken and mTmpInfo.
     */
    private void initData() {

        mAccessToken = UserCache.getInstance().getAccessToken();
        resetDeviceInfo();
    }

    private void initView() {
        setBaseTitle(getSourceString(SrcStringManager.SRC_adddevice_smartlink));
        mTitleRightFl.setVisibility(View.VISIBLE);
        mTitleRightTv.setText(SrcStringManager.SRC_completion);

        mData = new ArrayList<>();
        mData.add(new SmartLinkDeviceInfo("100336655", false));
        mData.add(new SmartLinkDeviceInfo("100336655", false));
        mData.add(new SmartLinkDeviceInfo("100336655", false));
        mData.add(new SmartLinkDeviceInfo("100336655", false));
        mData.add(new SmartLinkDeviceInfo("100336655", false));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new CommonItemDecoration(this, getResources().getColor(com.dalvafen.device.R.color.src_line_c9), getResources().getDimensionPixelOffset(com.dalvafen.device.R.dimen.common_utils_divider_height),
                getResources().getDimensionPixelOffset(com.dalvafen.device.R.dimen.common_utils_padding_left), 0));
        mAdapter = new SmartLinkDeviceRecyclerAdapter(this, mData);
        mRecyclerView.setAdapter(mAdapter);

        addNext();
    }

    @OnClick(R2.id.common_title_back_fl)
    void onClickBack() {
        finish();
    }

    @OnClick(R2.id.common_title_right_fl)
    void onClickDone() {
    }

    /**
     * Each call advances the chain by one task. A task whose data is already cached is skipped
     * with an immediate recursive call, so one call can pass over several steps.
     */
    private void addNext() {
        if (mTaskManager == null) {
            mTaskManager = new DeviceTaskManager(this);
            mTaskManager.setCallback(mCallback);
            mTaskManager.setType(DeviceSetupType.GEN_NICK);
        }

        DeviceSetupTag nextTag;
        if (mResetNicknameTask) {
            nextTag = mTaskManager.firstTask();
            mResetNicknameTask = false;
        } else {
            nextTag = mTaskManager.nextTask();
        }

        if (nextTag == null) {
            return;
        }

        boolean skip = false;
        Object[] args = null;
        // Arguments per task: the list fetch gets the token, a null and true; the private-info
        // fetch gets the token, mTmpInfo and true; the nickname check gets only mTmpInfo. Any
        // other tag runs with null arguments.
        switch (nextTag) {
            case GET_DEVICE_LIST:
                if (mTmpInfo.getDeviceList() == null) {
                    args = new Object[]{mAccessToken, null, true};
                } else {
                    skip = true;
                }
                break;
            case GET_PRIVATE_INFO:
                if (mTmpInfo.getPrivateInfo() == null) {
                    args = new Object[]{mAccessToken, mTmpInfo, true};
                } else {
                    skip = true;
                }
                break;
            case CHECK_NICK_EXIST:
                args = new Object[]{mTmpInfo};
                break;
            default:
                break;
        }

        // Example: on a second pass the first pass has already cached the list. GET_DEVICE_LIST is
        // skipped, the manager is told to skip, and addNext recurses straight to GET_PRIVATE_INFO
        // within the same call.
        if (skip) {
            skipTask();
            addNext();
        } else {
            if (nextTag != null) {
                mTaskManager.doTask(nextTag, 0, args);
            }
        }
    }

    /**
     * Returns false only while no manager exists, that is, before the first addNext.
     */
    public boolean skipTask() {
        DeviceTaskManager taskManager = this.mTaskManager;
        if (taskManager != null) {
            taskManager.skipTask();
            return true;
        }
        return false;
    }

    /**
     * Starts with an empty list and no private info, so the first pass fetches both. The localized
     * example name is the fallback nickname.
     */
    private void resetDeviceInfo() {
        mTmpInfo = new DeviceSetupInfo();
        mTmpInfo.setEseeId("12345678");
        mTmpInfo.setDeviceList(null);
        mTmpInfo.setPrivateInfo(null);
        mTmpInfo.setDeviceNick(getSourceString(SrcStringManager.SRC_addDevice_nameExample_device));
    }

    /**
     * Adds the chosen nickname as a new DeviceInfo in the cached list, so later CHECK_NICK_EXIST
     * tasks, which receive mTmpInfo, get the grown list. An empty name or a missing list adds
     * nothing, and a null inner list is first replaced by an empty one.
     */
    private void addInfoToList(String nickName) {
        if (TextUtils.isEmpty(nickName)) {
            return;
        }

        DeviceTempListInfo list = mTmpInfo.getDeviceList();

        if (list != null) {
            if (list.getList() == null) {
                list.setList(new ArrayList<DeviceInfo>());
            }
            DeviceInfo newInfo = new DeviceInfo();
            newInfo.setNickname(nickName);
            list.getList().add(newInfo);
            mTmpInfo.setDeviceList(list);
        }
    }

    final OnTaskChangedListener mCallback = new OnTaskChangedListener() {
        @Override
        public void onTaskChanged(DeviceSetupTag taskTag, Object object, boolean doNext) {
            // Only results with doNext true move the chain forward. Any other result is
            // dropped, and no further task starts from it.
            if (!doNext) {
                return;
            }
            switch (taskTag) {
                case GET_DEVICE_LIST:
                    // The received count and list overwrite the cached ones, and the current time
                    // is stored as the fetch time. A null result leaves the cache unchanged but
                    // still continues the chain.
                    if (object != null) {
                        DeviceListInfo deviceListInfo = (DeviceListInfo) object;
                        DeviceTempListInfo list = mTmpInfo.getDeviceList();
                        if (list == null) {
                            list = new DeviceTempListInfo();
                        }
                        list.setGotTime(System.currentTimeMillis());
                        list.setCount(deviceListInfo.getCount());
                        list.setList(deviceListInfo.getList());
                        mTmpInfo.setDeviceList(list);
                    }
                    addNext();
                    break;
                case GET_PRIVATE_INFO:
                    addNext();
                    // The task's result object replaces mTmpInfo entirely through a cast to
                    // DeviceSetupInfo.
                    mTmpInfo = (DeviceSetupInfo) object;
                    break;
                case CHECK_NICK_EXIST:
                    // Setting the flag makes the following addNext start a new pass with
                    // firstTask. A non-null result is the name to record; otherwise the nickname
                    // stored in mTmpInfo is recorded.
                    mResetNicknameTask = true;
                    if (object != null) {
                        addInfoToList((String) object);
                    } else {
                        addInfoToList(mTmpInfo.getDeviceNick());
                    }
                    addNext();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onTaskError(DeviceSetupTag taskTag, Object msgObj) {
            // Only a failed nickname check continues the chain. Errors from the fetch tasks stop
            // it.
            if (taskTag != null && taskTag == DeviceSetupTag.CHECK_NICK_EXIST) {
                addNext();
            }
        }


        @Override
        public boolean onTaskTimeout(DeviceSetupTag taskTag, Object msgObj, long duration) {
            return false;
        }
    };


    private void addDevice() {
    }

    private void autoName() {
    }
}
