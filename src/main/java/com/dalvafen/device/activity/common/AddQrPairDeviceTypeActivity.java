/*
 * Lets the user choose between two ways of adding a device by QR pairing: local use or remote use.
 * The setup info passed in by the caller is read first. The description block and the two tappable
 * labels are then filled with localized strings. Tapping a label forwards that same setup info,
 * through the router, to the screen for the chosen mode.
 */
package com.dalvafen.device.activity.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.bravora.modulesrc.SrcStringManager;

/**
 * Registered under this string so other screens can open it with Router.build and the same name.
 */
@Route("com.dalvafen.device.activity.common.AddQrPairDeviceTypeActivity")
public class AddQrPairDeviceTypeActivity extends BaseActivity {

    private static final String TAG = "AddQrPairDeviceTypeActivity";

    /**
     * 携带设备信息进行数据传递
     */
    private static final String BUNDLE_DEVICE_SETUP_INFO = "bundle_device_setup_info";
    /**
     * Applied by position to the description layout's children: child 0 gets the remote title, 1
     * its description, 2 the local title and 3 its description.
     */
    private static final int[] IDS = new int[]{SrcStringManager.SRC_adddevice_remote_use, SrcStringManager.SRC_adddevice_deecription_remote_use, SrcStringManager.SRC_adddevice_local_use, SrcStringManager.SRC_adddevice_deecription_local_use};
    @BindView(R2.id.description_layout)
    LinearLayout mDescriptionLayout;
    @BindView(R2.id.add_local_tv)
    TextView mAddLocalTv;
    @BindView(R2.id.add_remote_tv)
    TextView mAddRemoteTv;
    private DeviceSetupInfo mSetupInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_add_qr_pair_type);
        // Binding has to come before initView, which dereferences the bound views.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initView() {
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_adddevice_select_add_mode));

        TextView textView;
        for (int i = 0; i < mDescriptionLayout.getChildCount(); i++) {
            View view = mDescriptionLayout.getChildAt(i);
            // A child that is not a TextView still uses up its index, so child i always pairs with
            // IDS[i]. Children from index 4 on are left as the layout defines them.
            if (view instanceof TextView && i < IDS.length) {
                textView = (TextView) view;
                textView.setText(IDS[i]);
            }
        }

        mAddLocalTv.setText(SrcStringManager.SRC_adddevice_local_use_alone);
        // Only the local label is drawn underlined with anti-aliasing, so it reads as a link.
        mAddLocalTv.getPaint().setAntiAlias(true);
        mAddLocalTv.getPaint().setUnderlineText(true);
        mAddRemoteTv.setText(SrcStringManager.SRC_adddevice_remote_use_alone);


    }

    private void initData() {
        // The value is relayed unchanged to the next screen, and it may be null if the caller sent
        // no extra under this key.
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra(BUNDLE_DEVICE_SETUP_INFO);
    }

    @OnClick({R2.id.add_local_tv, R2.id.add_remote_tv})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Both routes attach the setup info under the key this screen read it from, so the next
        // screen can read it back the same way.
        if (id == R.id.add_local_tv) {
            Router.build("com.dalvafen.device.activity.SearchGuidedActivity")
                        .with(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo)
                        .go(this);
        } else if (id == R.id.add_remote_tv) {
            Router.build("com.dalvafen.device.activity.SelectWifiForQrPairActivity")
                    .with(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo)
                    .go(this);
        }

    }
}
