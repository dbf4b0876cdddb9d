/*
 * Turns the phone settings layout and SettingActivity's adapter into a tablet panel, so the rows
 * come from the same adapter class as on the phone. initView hides the back arrow, the title's
 * right action and the logout row; the last two are hidden only when the layout has them. The
 * title's click and long-click handlers are bound but do nothing.
 */
package com.bradelor.moduleperson.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.activity.setting.SettingActivity;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;

/**
 * The person centre as a tablet panel: the list of SettingActivity, each row opening its screen
 * from the host. Logging out stays on the phone screen.
 */
public class SettingFragment extends PadBaseFragment {

    @BindView(R.id.common_title_tv)
    TextView mTitleTv;
    @BindView(R.id.setting_recyclerview)
    JARecyclerView mSettingRecyclerView;
    @BindView(R.id.common_title_back_iv)
    ImageView mCommonTitleBackIv;

    @Override
    public int getLayoutId() {
        return R.layout.person_activity_setting;
    }

    @Override
    public void initView() {
        View panel = mTitleTv.getRootView();
        mTitleTv.setText(SrcStringManager.SRC_setting);
        mCommonTitleBackIv.setVisibility(View.GONE);
        // These two views are not bound fields and findViewById may return null. The check lets a
        // layout without them still load.
        for (int id : new int[]{R.id.common_title_right_fl, R.id.logout_ll}) {
            View view = panel.findViewById(id);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
        mSettingRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The same adapter class as the phone screen, built with this fragment's context.
        mSettingRecyclerView.setAdapter(new SettingActivity.ItemAdapter(getContext()));
    }

    @Override
    public void initData() {
    }

    @Override
    public boolean onBackPress() {
        return false;
    }

    @Override
    public void onTop() {
    }

    /**
     * Bound but empty, so taps on the title do nothing.
     */
    @OnClick(R.id.common_title_tv)
    void onTitleClicked() {
    }

    /**
     * Returning false leaves the long-click unconsumed.
     */
    @OnLongClick(R.id.common_title_tv)
    boolean onTitleLongClicked() {
        return false;
    }
}
