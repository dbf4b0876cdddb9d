package com.bravora.modulemain.activity.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.ipad.IpadGateWaySettingActivity;
import com.bravora.modulemain.activity.ipad.IpadGateWaySettingActivity_ViewBinding;
import com.chenenyu.router.annotation.Route;

/**
 * The older settings list of an NVR or gateway: the list of
 * IpadGateWaySettingActivity with its panes, the list in a pull-to-refresh layout.
 */
@Route("com.bravora.modulemain.activity.setting.GateWaySettingActivity")
public class GateWaySettingActivity extends IpadGateWaySettingActivity {

    LinearLayout mAlertLl;
    JARecyclerView mRecyclerView;
    SwipeRefreshLayout mRefreshLayout;
    TextView mRestTv;
    FrameLayout mSaveFl;
    ImageView mSaveIv;

    /**
     * The list's layout with the refresh layout; the list's own views are bound here, before its
     * onCreate uses them (ButterKnife then binds this screen's binding).
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.main_activity_setting_gate_way_refresh_layout);
        new IpadGateWaySettingActivity_ViewBinding(this);
    }

    /**
     * The title buttons and the reset button get the list's own handlers back (this screen's
     * binding had set its own on the same views).
     */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        new IpadGateWaySettingActivity_ViewBinding(this);
        mRefreshLayout.setOnRefreshListener(this);
    }

    void onClickBack(View view) {
        findViewById(R.id.common_title_back_fl).performClick();
    }

    void onClickSave(View view) {
        findViewById(R.id.common_title_right2_fl).performClick();
    }
}
