/*
 * Shows one cloud service passed as a Serializable extra and offers to renew it. onCreate sets the
 * fixed labels and hides the area rows and the upload notice frame. showService then fills the
 * values only when the extra was present. Times from the service are taken as seconds and
 * multiplied to milliseconds. Renew uses the same bound device and channel that showService
 * displays.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.pojo.cloud.CloudServiceInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One cloud service (extra KEY_SERVICE, a CloudServiceInfo), which the service list opens: its
 * goods, the days left, how long it runs and until when, the device and channel it records, and
 * renew (the store for that device's channel). The upload notice row stays hidden: the server
 * reports no failed uploads.
 */
@Route("com.bradelor.moduleperson.activity.cloud.CloudDetailActivity")
public class CloudDetailActivity extends BaseActivity {

    /**
     * Key of the CloudServiceInfo extra that onCreate reads.
     */
    public static final String KEY_SERVICE = "key_service";

    /**
     * One day in milliseconds, the unit of both day counts in showService.
     */
    private static final long DAY_MILLIS = 24L * 3600L * 1000L;

    @BindView(R.id.cloud_name_tv)
    TextView mCloudNameTv;
    @BindView(R.id.remain_tv)
    TextView mRemainTv;
    @BindView(R.id.cloud_msg_rdo)
    TextView mMsgTv;
    @BindView(R.id.cloud_iv)
    ImageView mCloudIv;
    @BindView(R.id.goods_name_tv)
    TextView mGoodNameTv;
    @BindView(R.id.keep_time_tv)
    TextView mKeepTv;
    @BindView(R.id.cloud_length_tv)
    TextView mLengthTv;
    @BindView(R.id.validate_tv)
    TextView mValidateTv;
    @BindView(R.id.device_name_tv)
    TextView mDeviceNameTv;
    @BindView(R.id.eseeid_tv)
    TextView mEseeidTv;
    @BindView(R.id.upload_notice_tv)
    TextView mUploadNoticeTv;
    @BindView(R.id.renew_btn)
    Button mRenewBtn;
    @BindView(R.id.goods_name)
    TextView mGoodName;
    @BindView(R.id.cloud_area)
    TextView mCloudArea;
    @BindView(R.id.keep_time)
    TextView mKeepTime;
    @BindView(R.id.service_length)
    TextView mLength;
    @BindView(R.id.validate)
    TextView mValidate;
    @BindView(R.id.bind_device)
    TextView mBindDevice;
    @BindView(R.id.area_tv)
    TextView mAreaTv;

    /**
     * Null when the extra is missing; showService is then never called, and onClickRenew returns
     * early.
     */
    private CloudServiceInfo mService;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_cloud_detail);
        ButterKnife.bind(this);
        bindBack();
        setThemeTitle(SrcStringManager.SRC_cloud_details);
        mService = (CloudServiceInfo) getIntent().getSerializableExtra(KEY_SERVICE);
        mGoodName.setText(R.string.person_order_goods);
        mKeepTime.setText(R.string.person_order_keep);
        mLength.setText(R.string.person_order_length);
        mValidate.setText(SrcStringManager.SRC_cloud_validity_descriptinon);
        mBindDevice.setText(R.string.person_order_device);
        // Both area rows are hidden, so the screen shows no area.
        mCloudArea.setVisibility(View.GONE);
        mAreaTv.setVisibility(View.GONE);
        findViewById(R.id.upload_notice_fl).setVisibility(View.GONE);
        mRenewBtn.setText(SrcStringManager.SRC_cloud_immediately_renewal);
        // Without a service, the value rows keep whatever the layout gives them.
        if (mService != null) {
            showService();
        }
    }

    private void showService() {
        long start = mService.getCloud_starttime() * 1000;
        long end = mService.getCloud_endtime() * 1000;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        mCloudNameTv.setText(mService.getGoods_name());
        mGoodNameTv.setText(mService.getGoods_name());
        // Days left are rounded up and clamped at zero. Adding DAY_MILLIS - 1 before the division
        // makes 36 hours left show as 2 days. A service that ended 50 hours ago gives -1, which
        // Math.max turns into 0.
        mRemainTv.setText(getString(R.string.person_order_days, (int) Math.max(0, (end - System.currentTimeMillis() + DAY_MILLIS - 1) / DAY_MILLIS)));
        mMsgTv.setText(SrcStringManager.SRC_cloud_remain_time);
        // The service length is rounded down. A span of 30 days and 23 hours shows as 30.
        mLengthTv.setText(getString(R.string.person_order_days, (int) ((end - start) / DAY_MILLIS)));
        mKeepTv.setText(getString(R.string.person_order_days, mService.getKeep_days()));
        // Both dates are formatted in the device's default time zone and locale.
        mValidateTv.setText(format.format(new Date(start)) + " - " + format.format(new Date(end)));
        CloudServiceInfo.BindStatus bind = mService.getBind_status();
        // The device rows are filled only for a service bound to a device ID. An unbound service
        // leaves them as they are.
        if (bind != null && bind.getEseeid() != null) {
            mDeviceNameTv.setText(bind.getDev_name());
            mEseeidTv.setText(bind.getEseeid() + " " + getString(R.string.person_order_channel, bind.getChannel() + 1));
        }
    }

    void onClickRenew(View view) {
        // This is the same test as in showService, so renew does nothing when no device is shown.
        CloudServiceInfo.BindStatus bind = mService == null ? null : mService.getBind_status();
        if (bind == null || bind.getEseeid() == null) {
            return;
        }
        // The store gets the raw channel. The screen shows that channel plus one, so channel 0 is
        // displayed as 1.
        Router.build("com.bradelor.moduleperson.activity.cloud.CloudStoreActivity02").with("from", 14)
                .with("uid_key", bind.getEseeid()).with("channel", bind.getChannel()).go(this);
    }

    void onClickUpload(View view) {
    }
}
