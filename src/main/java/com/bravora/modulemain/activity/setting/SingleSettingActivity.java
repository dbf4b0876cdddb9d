package com.bravora.modulemain.activity.setting;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.ipad.IpadSettingActivity;
import com.bravora.modulemain.activity.ipad.IpadSettingActivity_ViewBinding;
import com.chenenyu.router.annotation.Route;

/**
 * The older settings list of a camera: the list of IpadSettingActivity with its
 * panes, the list in a pull-to-refresh layout that reads the settings again.
 */
@Route("com.bravora.modulemain.activity.setting.SingleSettingActivity")
public class SingleSettingActivity extends IpadSettingActivity {

    LinearLayout mAlertLl;
    JARecyclerView mJARecyclerView;
    TextView mRestTv;
    FrameLayout mSaveFl;
    ImageView mSaveIv;
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * The list's layout with the refresh layout; the list's own views are bound here, before its
     * onCreate uses them (ButterKnife then binds this screen's binding).
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.main_activity_setting_single_refresh_layout);
        new IpadSettingActivity_ViewBinding(this);
    }

    @Override
    protected void onPostCreate(android.os.Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeRefreshLayout.setRefreshing(false);
                getOptionData();
            }
        });
    }

    void onClickBack(View view) {
        onBackPressed();
    }

    /**
     * Sends the changes of the panes; with none the screen closes at once.
     */
    void onClickSave(View view) {
        if (mSetSession.commit() == -5008) {
            finish();
        } else {
            mSettingLoadingDialog.show();
        }
    }
}
