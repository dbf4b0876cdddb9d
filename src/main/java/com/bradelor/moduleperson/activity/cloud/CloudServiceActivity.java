/*
 * The account's whole cloud service list is fetched once and kept in `mAll`. `showChannel` filters
 * it to the services bound to this UID and channel and fills `mShown` for `ServiceAdapter`. From
 * the latest end time it also derives the end date, the expiry prompt and the renew button.
 * Choosing another channel only reruns `showChannel` on the kept list, with no new request. Buying
 * and renewing both open the store screen with the UID and the current channel.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.cloud.CloudServiceInfo;
import com.dalvafen.http.pojo.cloud.CloudServiceInfoList;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The cloud services of a device's channel (extras uid_key and channel): the channel (another one
 * is chosen on a multi-channel device), its services, until when they run with a prompt in their
 * last seven days, and buying (the store) or renewing. The cloud upload switch row stays hidden:
 * the device core has no cloud upload option.
 */
@Route("com.bradelor.moduleperson.activity.cloud.CloudServiceActivity")
public class CloudServiceActivity extends BaseActivity {

    /**
     * 86,400,000 ms, computed in long, so the 7-day window below is long arithmetic too.
     */
    private static final long DAY_MILLIS = 24L * 3600L * 1000L;

    @BindView(R.id.cloud_channel_choose_rl)
    RelativeLayout mChannelChooseRl;
    @BindView(R.id.cloud_channel_tv)
    TextView mCloudChannelTv;
    @BindView(R.id.channel_tv)
    TextView mChannelTv;
    @BindView(R.id.cloud_service_tv)
    TextView mCloudServiceTv;
    @BindView(R.id.cloud_service_rlv)
    JARecyclerView mCloudServiceRlv;
    @BindView(R.id.cloud_time_tv)
    TextView mCloudTimeTv;
    @BindView(R.id.cloud_time_detail_tv)
    TextView mCloudTimeDetailTv;
    @BindView(R.id.expire_tip_tv)
    TextView mExpireTipTv;
    @BindView(R.id.cloud_switch_tv)
    TextView mCloudSwitchTv;
    @BindView(R.id.cloud_switch_sbtn)
    SwitchButton mCloudSwitchSbtn;
    @BindView(R.id.cloud_switch_tips_tv)
    TextView mCloudSwitchTipsTv;
    @BindView(R.id.cloud_order_ll)
    LinearLayout mCloudOrderLl;
    @BindView(R.id.cloud_order_tv)
    TextView mCloudOrderTv;
    @BindView(R.id.cloud_order_tip_tv)
    TextView mCloudOrderTipsTv;
    @BindView(R.id.renew_btn)
    Button mRenewBtn;
    @BindView(R.id.channel_iv)
    ImageView channelIv;

    /**
     * UID from the `uid_key` extra; a service counts only when its binding names this UID.
     */
    private String mUid;

    /**
     * 0-based channel; starts from the `channel` extra and defaults to 0.
     */
    private int mChannel;

    /**
     * Stays 1 when the device is not found, which hides the chooser arrow and makes the chooser
     * click do nothing.
     */
    private int mChannelCount = 1;

    /**
     * Every service of the account from the last answer; empty after a failure.
     */
    private final List<CloudServiceInfo> mAll = new ArrayList<>();

    /**
     * Services of the current channel, in `mAll`'s order; this is the adapter's data.
     */
    private final List<CloudServiceInfo> mShown = new ArrayList<>();

    /**
     * Uses the device locale and the default time zone, for both the summary date and each row.
     */
    private final SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_cloud_service);
        ButterKnife.bind(this);
        bindBack();
        setThemeTitle(SrcStringManager.SRC_cloud_cloud_service_management);
        mUid = getIntent().getStringExtra("uid_key");
        mChannel = getIntent().getIntExtra("channel", 0);
        // The device list manager may be absent; the device then counts as unknown and the channel
        // count stays 1.
        DeviceWrapper device = DeviceListManager.getDefault() == null ? null : DeviceListManager.getDefault().findDevice(mUid);
        if (device != null) {
            mChannelCount = device.getChannelCount();
        }
        channelIv.setVisibility(mChannelCount > 1 ? View.VISIBLE : View.GONE);
        mChannelTv.setText(SrcStringManager.SRC_channel);
        mCloudServiceTv.setText(SrcStringManager.SRC_cloud_details);
        mCloudTimeTv.setText(SrcStringManager.SRC_cloud_validity_descriptinon);
        mExpireTipTv.setText(SrcStringManager.SRC_cloud_expire_pop);
        mCloudOrderTv.setText(SrcStringManager.SRC_cloud_buy_storage);
        mCloudOrderTipsTv.setText(SrcStringManager.SRC_service_increase_order);
        mRenewBtn.setText(SrcStringManager.SRC_cloud_immediately_renewal);
        // The cloud upload rows are hidden, and nothing in this screen shows them again.
        for (View view : new View[]{mCloudSwitchTv, mCloudSwitchSbtn, mCloudSwitchTipsTv}) {
            view.setVisibility(View.GONE);
        }
        mCloudServiceRlv.setLayoutManager(new LinearLayoutManager(this));
        mCloudServiceRlv.setAdapter(new ServiceAdapter());
        loadServices();
    }

    private void loadServices() {
        // The tag is kept while the request runs and reset to 0 when it answers.
        mHttpTag = OpenAPIManager.getInstance().getCloudController().getCloudList(UserCache.getInstance().getAccessToken(),
                "", CloudServiceInfoList.class, new JAResultListener<Integer, CloudServiceInfoList>() {
                    @Override
                    public void onResultBack(final Integer code, final CloudServiceInfoList list, IOException e) {
                        mHttpTag = 0;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The answer may arrive after the screen is gone.
                                if (isDestroyed()) {
                                    return;
                                }
                                mAll.clear();
                                // Only code 1 with a non-null list fills `mAll`; otherwise it
                                // stays empty and `showChannel` shows no services and "-".
                                if (code == 1 && list != null && list.getList() != null) {
                                    mAll.addAll(list.getList());
                                }
                                // Always called, so a failed load still leaves the view in a
                                // consistent empty state.
                                showChannel();
                            }
                        });
                    }
                });
    }

    private void showChannel() {
        mCloudChannelTv.setText(getString(R.string.person_order_channel, mChannel + 1));
        mShown.clear();
        long end = 0;
        for (CloudServiceInfo service : mAll) {
            CloudServiceInfo.BindStatus bind = service.getBind_status();
            // A service counts only when it is bound, with a non-empty ID equal to `mUid` and the
            // same channel.
            if (bind != null && !TextUtils.isEmpty(bind.getEseeid()) && bind.getEseeid().equals(mUid) && bind.getChannel() == mChannel) {
                mShown.add(service);
                // Keeps the latest end time among the matches, in milliseconds; 0 means nothing
                // matched.
                end = Math.max(end, service.getCloud_endtime() * 1000);
            }
        }
        mCloudServiceRlv.getAdapter().notifyDataSetChanged();
        mCloudTimeDetailTv.setText(end == 0 ? "-" : mFormat.format(new Date(end)));
        // Shown when the latest end is at most 7 days away, and also once it has passed, since the
        // difference is then negative; e.g. ending in 3 days gives 3 × DAY_MILLIS ≤ 7 ×
        // DAY_MILLIS, so the prompt is visible.
        mExpireTipTv.setVisibility(end != 0 && end - System.currentTimeMillis() <= 7 * DAY_MILLIS ? View.VISIBLE : View.GONE);
        // With no matching service there is nothing to renew.
        mRenewBtn.setVisibility(end == 0 ? View.GONE : View.VISIBLE);
    }

    void onClickChannelSelect(View view) {
        if (mChannelCount <= 1) {
            return;
        }
        String[] channels = new String[mChannelCount];
        for (int i = 0; i < mChannelCount; i++) {
            channels[i] = getString(R.string.person_order_channel, i + 1);
        }
        new AlertDialog.Builder(this).setItems(channels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Filtering `mAll` again is enough; no new request is made.
                mChannel = which;
                showChannel();
            }
        }).show();
    }

    void onClickCloudOrder(View view) {
        // Buying and renewing differ only in the `from` value passed to the store.
        Router.build("com.bradelor.moduleperson.activity.cloud.CloudStoreActivity02").with("from", 13)
                .with("uid_key", mUid).with("channel", mChannel).go(this);
    }

    void onClickRenewBtn(View view) {
        Router.build("com.bradelor.moduleperson.activity.cloud.CloudStoreActivity02").with("from", 14)
                .with("uid_key", mUid).with("channel", mChannel).go(this);
    }

    private class ServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.person_item_cloud_service, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Each row shows the goods name and the end date (seconds ×1000).
            CloudServiceInfo service = mShown.get(position);
            ((TextView) holder.itemView.findViewById(R.id.cloud_service_name_tv)).setText(service.getGoods_name());
            ((TextView) holder.itemView.findViewById(R.id.cloud_service_end_tv)).setText(mFormat.format(new Date(service.getCloud_endtime() * 1000)));
        }

        @Override
        public int getItemCount() {
            return mShown.size();
        }
    }
}
