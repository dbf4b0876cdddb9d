/*
 * Shows a cloud storage promotion during device setup, using a DeviceSetupInfo passed in the
 * starting intent. The advert image is loaded from the info's cloud URL when it has one. "Buy"
 * opens the cloud store for the device's id and channel and waits for its result. "Use" returns to
 * the main screen after half a second. The back key is swallowed, so the only ways out are these
 * two buttons. Any result coming back from the store also leads to backToMain.
 */
package com.dalvafen.device.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.bravora.commonutils.utils.StatusBarCompatUtil;
import com.bravora.modulesrc.SrcStringManager;

@Route("com.dalvafen.device.activity.CloudPromotionActivity")
public class CloudPromotionActivity extends BaseActivity {

    /**
     * Intent extra key under which the caller must put a DeviceSetupInfo. initView reads it
     * without a null check.
     */
    public static final String INTENT_SETUP_INFO = "intent_setup_info";

    private static final String TAG = "CloudPromotionActivity";

    @BindView(R2.id.adv_iv)
    ImageView mAdvIv;
    @BindView(R2.id.buy_tv)
    TextView mBuyTv;
    @BindView(R2.id.use_tv)
    TextView mUseTv;

    private DeviceSetupInfo mSetupInfo;

    private static final int REQUEST_CLOUD_STORE = 0x12;

    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompatUtil.setNoSystemStatusBar(this);
        setContentView(R.layout.device_activity_cloud_promotion);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra(INTENT_SETUP_INFO);
    }

    private void initView() {
        if(!TextUtils.isEmpty(mSetupInfo.getCloudUrl())) {
            // skipMemoryCache(true) keeps this image out of Glide's in-memory cache, so each visit
            // loads it again.
            Glide.with(this).load(mSetupInfo.getCloudUrl())
                    .skipMemoryCache(true)
                    .into(mAdvIv);
        }
        mBuyTv.setText(SrcStringManager.SRC_cloud_buy_storage);
        mUseTv.setText(SrcStringManager.SRC_cloud_start_use);
    }


    @OnClick({R2.id.buy_tv, R2.id.use_tv})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.buy_tv) {
            // Passes the source marker 10, the device's id and its cloud channel.
            // REQUEST_CLOUD_STORE makes the store's return arrive in onActivityResult.
            Router.build("com.bradelor.moduleperson.activity.cloud.CloudStoreActivity02")
                    .with("from", 10)
                    .with("uid_key", mSetupInfo.getEseeId())
                    .with("channel", mSetupInfo.getCloudChannel())
                    .requestCode(REQUEST_CLOUD_STORE)
                    .go(CloudPromotionActivity.this);
        } else if (viewId == R.id.use_tv) {
            // Returns to the main screen 500 ms after the tap, on the main thread's handler.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    backToMain(1, true);
                }
            }, 500);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key, so the activity cannot be closed with it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result, whatever its request or result code, ends the flow by returning to the main
        // screen.
        backToMain(1, true);
    }

}
