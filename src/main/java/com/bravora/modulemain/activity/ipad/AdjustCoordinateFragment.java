package com.bravora.modulemain.activity.ipad;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chenenyu.router.Router;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

/**
 * The centre correction pane of the advanced settings: the correction is done on the phone screen
 * of that job (AdjustCoordinateActivity), which initBase opens for the device.
 */
public class AdjustCoordinateFragment extends Fragment {

    private SettingCallInfo settingCallInfo;

    public void setSettingCallInfo(SettingCallInfo settingCallInfo) {
        this.settingCallInfo = settingCallInfo;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new FrameLayout(getContext());
    }

    public void initBase(DeviceWrapper deviceWrapper) {
        Router.build("com.bravora.modulemain.activity.setting.AdjustCoordinateActivity")
                .with("uid_key", deviceWrapper.getInfo().getEseeid())
                .go(this);
    }
}
