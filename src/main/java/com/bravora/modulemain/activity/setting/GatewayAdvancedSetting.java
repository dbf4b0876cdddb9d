package com.bravora.modulemain.activity.setting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.activity.ipad.GatewayAdvancedSettingActivity;
import com.bravora.modulemain.activity.ipad.GatewayAdvancedSettingActivity_ViewBinding;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.bussiness.device.option.SetOptionSession;

/**
 * The older advanced settings of an NVR or gateway: the list of
 * GatewayAdvancedSettingActivity, whose changes go into the settings list's session; save sends
 * them.
 */
@Route("com.bravora.modulemain.activity.setting.GatewayAdvancedSetting")
public class GatewayAdvancedSetting extends GatewayAdvancedSettingActivity {

    JARecyclerView mRecyclerView;
    FrameLayout mSaveFl;
    ImageView mSaveIv;

    /**
     * The list's own views are bound here, before its onCreate uses them (ButterKnife then binds
     * this screen's binding).
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        new GatewayAdvancedSettingActivity_ViewBinding(this);
    }

    void onClickBack(View view) {
        onBackPressed();
    }

    /**
     * Sends the changes staged in the settings list's session (when one is open) and leaves as
     * back does.
     */
    void onClickSave(View view) {
        SetOptionSession session = mDeviceOption.restoreSession();
        if (session != null) {
            session.commit();
        }
        onBackPressed();
    }
}
