/*
 * Shows the steps and the two ways to add a device, with icons, and moves on to
 * AddIntegrationDeviceActivity when the start button is pressed.
 */
package com.dalvafen.device.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.activity.discover.AddIntegrationDeviceActivity;
import com.bravora.modulesrc.SrcStringManager;

public class AddDeviceExplainActivity extends BaseActivity {

    /**
     * Each view field is filled by ButterKnife.bind in onCreate and must exist in the layout set
     * just before it.
     */
    @BindView(R2.id.add_suit_step_1)
    TextView mSuitStepTxt1;
    @BindView(R2.id.add_suit_step_2)
    TextView mSuitStepTxt2;
    @BindView(R2.id.add_suit_step_3)
    TextView mSuitStepTxt3;
    @BindView(R2.id.add_suit_type_1)
    TextView mSuitTypeTxt1;
    @BindView(R2.id.add_suit_type_1_detail)
    TextView mSuitTypeDetailTxt1;
    @BindView(R2.id.add_suit_type_2)
    TextView mSuitTypeTxt2;
    @BindView(R2.id.add_suit_type_2_detail)
    TextView mSuitTypeDetailTxt2;
    @BindView(R2.id.add_suit_connect_WIFI)
    TextView mSuitConnectWifiTxt;
    @BindView(R2.id.add_suit_connect_network)
    TextView mSuitConnectNetworkTxt;
    @BindView(R2.id.common_title_tv)
    TextView mCommonTitleTv;
    @BindView(R2.id.add_suit_img_1)
    ImageView mAddSuitImg1;
    @BindView(R2.id.add_suit_img_2)
    ImageView mAddSuitImg2;
    @BindView(R2.id.add_suit_img_3)
    ImageView mAddSuitImg3;
    @BindView(R2.id.start_add_btn)
    Button mStartAddBtn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout must be set before binding, since binding looks up these views in it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_add_device_explain);
        ButterKnife.bind(this);
        bindBack();

        // All text is set from SrcStringManager keys here instead of in the layout.
        mCommonTitleTv.setText(SrcStringManager.SRC_adddevice_suit_add_explain);

        mSuitStepTxt1.setText(SrcStringManager.SRC_adddevice_turn_on_power);
        mSuitStepTxt2.setText(SrcStringManager.SRC_adddevice_suit_connect_the_device_to_network);
        mSuitStepTxt3.setText(SrcStringManager.SRC_adddevice_suit_step_3);

        mSuitTypeTxt1.setText(SrcStringManager.SRC_adddevice_suit_type_1);
        mSuitTypeTxt2.setText(SrcStringManager.SRC_adddevice_suit_type_2);
        mSuitTypeDetailTxt1.setText(SrcStringManager.SRC_adddevice_suit_type_1_detail);
        mSuitTypeDetailTxt2.setText(SrcStringManager.SRC_adddevice_suit_type_2_detail);

        mSuitConnectWifiTxt.setText(SrcStringManager.SRC_connetion_WIFI);
        mSuitConnectNetworkTxt.setText(SrcStringManager.SRC_adddevice_suit_connecet_network);

        // The three step icons are loaded through Glide with the SOURCE disk cache strategy, which
        // caches the undecoded source data on disk.
        Glide.with(this).load(R.mipmap.power_supply_icon).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(mAddSuitImg1);
        Glide.with(this).load(R.mipmap.wireless_internet_icon).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(mAddSuitImg2);
        Glide.with(this).load(R.mipmap.wire_connection_icon).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(mAddSuitImg3);

        mStartAddBtn.setText(SrcStringManager.SRC_adddevice_suit_start_add);

    }

    /**
     * Called through the debounced click listener set up by the view binding.
     */
    @OnClick(R2.id.start_add_btn)
    public void onStartAdd() {
        Intent intent = new Intent(this, AddIntegrationDeviceActivity.class);
        startActivity(intent);
        // Finishing here drops this screen from the back stack, so going back from the add screen
        // skips the explanation.
        finish();
    }

}
