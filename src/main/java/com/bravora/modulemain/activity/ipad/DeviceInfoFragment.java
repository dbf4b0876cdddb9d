/*
 * Shows a list of device information rows in a recycler view, built from a DeviceWrapper.
 * onCreateView must run before either initBase overload, because initBase uses the context and the
 * recycler view set there. When typeAct is 1, the rows describe one channel (an editable name, the
 * model and the firmware); for other values they describe the whole device (id, type and version)
 * and may add help rows, depending on the ODM settings. Tapping a help row opens a help screen
 * through Router, and checkName reads back the edited channel name.
 */
package com.bravora.modulemain.activity.ipad;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chenenyu.router.Router;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.odm.JAODMConfigInfo;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.decoration.SettingItemDecoration;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class DeviceInfoFragment extends Fragment implements SettingItemRecyclerAdapter.OnItemClickListener {
    /**
     * The item decoration reads padding from this list by adapter position, so the list must
     * always hold the same rows, in the same order, as the adapter.
     */
    private List<SettingItemInfo> mData = new ArrayList<>();
    private SettingItemRecyclerAdapter mAdapter;
    private int typeAct = 0;
    private int channel = 0;
    JARecyclerView mRecyclerView;
    TextView mTitle;
    protected View mRootView;
    protected Context mContext;
    /**
     * Set only in channel mode; checkName uses a null here to tell device mode apart.
     */
    SettingItemInfo mChannelNameInfo = null;
    private SettingCallInfo settingCallInfo;

    public void setSettingCallInfo(SettingCallInfo settingCallInfo) {
        this.settingCallInfo = settingCallInfo;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getContext();
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.fragment_setting_device_info,null);
        mRecyclerView = (JARecyclerView) mRootView.findViewById(R.id.recycler_view);
        mTitle = (TextView) mRootView.findViewById(R.id.common_title_tv);
        // Runs after mTitle has been looked up, because setBaseTitle writes into it.
        setBaseTitle(getSourceString(SrcStringManager.SRC_device_information));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new SettingItemDecoration(mContext, new SettingItemDecoration.OnPaddingListener() {
            @Override
            public boolean enablePadding(int position) {
                // Gives the padding flag for each row, taken from the row at this position in
                // mData.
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
     * Keeps the channel from an earlier call, or 0 if none was set.
     */
    public void initBase(int typeAct,DeviceWrapper wrapper){
        this.typeAct = typeAct;
        initData();
        addData(wrapper);
    }

    /**
     * channel is the channel shown when typeAct is 1; the other overload keeps the channel
     * from an earlier call.
     */
    public void initBase(int typeAct,int channel,DeviceWrapper wrapper){
        this.typeAct = typeAct;
        this.channel = channel;
        initData();
        addData(wrapper);
    }

    private void initData(){
        // A new adapter is made on each call, so calling initBase again replaces the rows instead
        // of adding to them.
        mAdapter = new SettingItemRecyclerAdapter(mContext);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void addData(DeviceWrapper wrapper){
        SettingItemInfo item;
        Options options = wrapper.getDevice().getOptions();
        // Clearing the list and the name row means that moving from channel mode to device mode
        // makes checkName return an empty string.
        mData.clear();
        mChannelNameInfo = null;

        if (typeAct == 1){
            mChannelNameInfo = SettingItemRecyclerAdapter.addItem(1,
                    getSourceString(SrcStringManager.SRC_device_nick_designation), wrapper.getCameraInfo(channel).getName());

            // The name row is the only one that keeps its next arrow, so it stays the entry the
            // user can edit.
            mChannelNameInfo.setEnablePadding(true);
            mData.add(mChannelNameInfo);

            item = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_devicesetting_device_model),options.getChannelModel(channel));
            item.setEnablePadding(true);
            item.setNextIcon(false);
            mData.add(item);

            item = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_devSetting_firmware_version), options.getChannelFWVersion(channel));
            item.setEnablePadding(true);
            item.setNextIcon(false);
            mData.add(item);
        }else{
            // The SSID prefix is stripped before the id is shown; an empty or null id stays as it is.
            String devicesid = options.getDeviceId();
            devicesid = !TextUtils.isEmpty(devicesid) ? DeviceTool.getEseeIdFromSSID(devicesid) : devicesid;
            item = SettingItemRecyclerAdapter.addItem(false, 2,
                    getSourceString(SrcStringManager.SRC_device_id), devicesid);
            item.setEnablePadding(true);
            mData.add(item);

            // Passing -1 as the channel asks Options for the value that applies to the whole
            // device.
            item = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_addDevice_setting_type),options.getChannelModel(-1));
            item.setEnablePadding(false);
            item.setNextIcon(false);
            mData.add(item);

            item = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_device_setting_version), options.getChannelFWVersion(-1));
            item.setEnablePadding(true);
            item.setNextIcon(false);
            mData.add(item);

            // A help row is added for every settings entry whose type is "useHelp" and that is
            // enabled, so two such entries would give two help rows.
            List<JAODMConfigInfo.SettingsBean> configBeans = JAODMManager.mJAODMManager.getJaodmConfigInfo().getSettings();
            for (JAODMConfigInfo.SettingsBean configBean : configBeans) {
                if ("useHelp".equals(configBean.getType()) && configBean.isEnable()) {
                    item = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_me_help), "");
                    item.setEnablePadding(true);
                    mData.add(item);
                }
            }
        }
        // The adapter receives the finished list in one call, after all rows have been built.
        mAdapter.setItemData(mData);
    }

    @Override
    public void onItemClick(View view, SettingItemInfo info, int position) {
        // Rows are matched by their localized title, so any row whose title equals the help string
        // opens help, and other rows do nothing.
        if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_me_help))) {
            // Pads open the advanced help screen, and phones open the usage help screen.
            if (ApplicationHelper.getInstance().isPad()){
                Router.build("com.bradelor.moduleperson.activity.help.AdvanceUserHelpActivity").go(this);
            }else {
                Router.build("com.bradelor.moduleperson.activity.help.UsingHelpActivity").go(this);
            }
        }
    }

    protected String getSourceString(int srcId){
        // Fragment resources need the fragment to be attached, so calling this while it is
        // detached throws.
        return getResources().getString(srcId);
    }
    protected void setBaseTitle(String title){
        mTitle.setText(title);
    }
    /**
     * In channel mode this returns the edited name with outer spaces removed, so "  Door " becomes
     * "Door"; otherwise it returns "".
     */
    public String checkName(){
        if (mChannelNameInfo!=null){
            return mChannelNameInfo.getEditContent().trim();
        }
        return "";
    }
}
