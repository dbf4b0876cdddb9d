/*
 * Shows the three steps for pairing a device by scanning a QR code, with an animated picture, and
 * passes the setup data on to the code screen. onCreate sets the layout, binds the views, reads
 * the DeviceSetupInfo extra and then fills in the texts. The setup object received from the caller
 * is passed on unchanged when the next button is tapped.
 */
package com.dalvafen.device.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

@Route("com.dalvafen.device.activity.QrPairOperationActivity")
public class QrPairOperationActivity extends BaseActivity {

    /**
     * Extra key used by the screens before and after this one, so the setup object travels under
     * one name through the flow.
     */
    public static final String BUNDLE_DEVICE_SETUP_INFO = "bundle_device_setup_info";

    private static final String TAG = "QrPairOperationActivity";

    /**
     * Step texts are matched by index to mOperationsTv. That list always holds three views, so
     * this array must keep at least three entries.
     */
    private static final int[] IDS = new int[] {
            SrcStringManager.SRC_addDevice_device_sacn_steps, SrcStringManager.SRC_addDevice_qr_code_distance, SrcStringManager.SRC_addDevice_scan_success_sound
    };

    @BindViews({ R.id.operation_1_tv, R.id.operation_2_tv, R.id.operation_3_tv })
    List<TextView> mOperationsTv;
    @BindView(R.id.scan_qr_iv)
    ImageView mScanQrIv;
    @BindView(R.id.next_tv)
    TextView mNextTv;

    private DeviceSetupInfo mSetupInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_qr_pair_operatrion);
        ButterKnife.bind(this);
        // initData runs before initView, although initView only uses string IDs and views and
        // never reads mSetupInfo.
        initData();
        initView();
    }

    private void initView() {
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_addDevice_Operation_instructions));
        for (int i = 0; i < mOperationsTv.size(); i++) {
            mOperationsTv.get(i).setText(IDS[i]);
        }
        mNextTv.setText(SrcStringManager.SRC_next);
        // Caches the source GIF data on disk, so the animation is not loaded again from the
        // resource on each visit.
        Glide.with(this).load(R.mipmap.icon_device_scan_qr).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mScanQrIv);
    }

    private void initData() {
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra(BUNDLE_DEVICE_SETUP_INFO);
    }

    @OnClick(R.id.next_tv)
    public void onNextClicked() {
        // mSetupInfo is null if the caller sent no extra, and it is forwarded as it is.
        Router.build("com.dalvafen.device.activity.QrPairCodeActivity").with(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo).go(this);
    }
}
