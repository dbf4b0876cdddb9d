package com.bravora.modulemain.activity.ipad;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chenenyu.router.Router;

/**
 * The Wi-Fi pane of the advanced settings: the device's Wi-Fi is set on the phone screen of that
 * job (DeviceWifiInfoActivity), which this pane opens for the host's device when it is shown.
 */
public class DeviceWifiInfoFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new FrameLayout(getContext());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            Router.build("com.bravora.modulemain.activity.setting.DeviceWifiInfoActivity")
                    .with("uid_key", getActivity().getIntent().getStringExtra("uid_key"))
                    .go(this);
        }
    }
}
