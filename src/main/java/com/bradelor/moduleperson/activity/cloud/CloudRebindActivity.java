/*
 * Binds idle cloud services to channels of the device named by the uid_key extra. loadIdleServices
 * counts the account's services that have a bind status with an empty device ID. showChannels then
 * builds one entry per channel of the device and gives the adapter that count. Checking channels
 * rebuilds mChosen, and onClickRebind sends the chosen channels in a single operate call. On
 * success it sets RESULT_OK and finishes.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.adapter.ChannelListAdapter;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.pojo.ChannelInfo;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.cloud.CloudServiceInfo;
import com.dalvafen.http.pojo.cloud.CloudServiceInfoList;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Moves the account's idle cloud services (bound to no device) to the device of the extra uid_key,
 * which the device list's migration prompt opens: the device's channels to choose, as many as
 * there are idle services, and rebind (operate) binds a service to each chosen channel.
 */
@Route("com.bradelor.moduleperson.activity.cloud.CloudRebindActivity")
public class CloudRebindActivity extends BaseActivity implements ChannelListAdapter.OnClickChannelListener {

    @BindView(R.id.cloud_recyclerview)
    JARecyclerView mRecyclerView;
    @BindView(R.id.rebind_btn)
    Button mRebindBtn;

    private ChannelListAdapter mAdapter;

    private String mUid;

    /**
     * Channel IDs currently checked in the adapter, rebuilt on every selection.
     */
    private final List<Integer> mChosen = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_cloud_rebind);
        ButterKnife.bind(this);
        bindBack();
        setThemeTitle(SrcStringManager.SRC_cloud_cloud_service_management);
        ((TextView) findViewById(R.id.cloud_rebind_prompt_tv)).setText(SrcStringManager.SRC_cloud_migration_detail_prompt);
        mRebindBtn.setText(SrcStringManager.SRC_confirm);
        // The button stays disabled until at least one channel is checked.
        mRebindBtn.setEnabled(false);
        mUid = getIntent().getStringExtra("uid_key");
        mAdapter = new ChannelListAdapter(this);
        mAdapter.setOnClickChannelListener(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(mAdapter);
        loadIdleServices();
    }

    private void loadIdleServices() {
        mHttpTag = OpenAPIManager.getInstance().getCloudController().getCloudList(UserCache.getInstance().getAccessToken(),
                "", CloudServiceInfoList.class, new JAResultListener<Integer, CloudServiceInfoList>() {
                    @Override
                    public void onResultBack(final Integer code, final CloudServiceInfoList list, IOException e) {
                        // The tag is cleared whatever the outcome.
                        mHttpTag = 0;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A failed call still shows the channels, with an idle count of 0.
                                if (isDestroyed()) {
                                    return;
                                }
                                int idle = 0;
                                if (code == 1 && list != null && list.getList() != null) {
                                    for (CloudServiceInfo service : list.getList()) {
                                        // Services with no bind status are not counted. For
                                        // example, two services with empty IDs and one bound
                                        // service give an idle count of 2.
                                        if (service.getBind_status() != null && TextUtils.isEmpty(service.getBind_status().getEseeid())) {
                                            idle++;
                                        }
                                    }
                                }
                                showChannels(idle);
                            }
                        });
                    }
                });
    }

    private void showChannels(int idle) {
        // If the device is not found, the channel list is empty.
        DeviceWrapper device = DeviceListManager.getDefault() == null ? null : DeviceListManager.getDefault().findDevice(mUid);
        List<ChannelInfo> channels = new ArrayList<>();
        for (int i = 0; device != null && i < device.getChannelCount(); i++) {
            channels.add(new ChannelInfo(i));
        }
        mAdapter.setData(channels, idle);
    }

    @Override
    public void onSelectChannel(View view, int position, List<ChannelInfo> list) {
        // Rebuilding from the whole list means unchecked channels drop out.
        mChosen.clear();
        for (ChannelInfo channel : list) {
            if (channel.isChecked()) {
                mChosen.add(channel.getId());
            }
        }
        mRebindBtn.setEnabled(!mChosen.isEmpty());
    }

    void onClickRebind(View view) {
        if (mChosen.isEmpty()) {
            return;
        }
        showLoading();
        // The chosen IDs are sent in the order the adapter lists them, as text without spaces, for
        // example "[0,2]".
        mHttpTag = OpenAPIManager.getInstance().getCloudController().operate(UserCache.getInstance().getAccessToken(),
                mUid, mChosen.toString().replace(" ", ""), true, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(final Integer code, BaseInfo info, IOException e) {
                        // The tag and loading dialog are cleared on the callback's thread before
                        // any UI work.
                        mHttpTag = 0;
                        dismissLoading();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isDestroyed()) {
                                    return;
                                }
                                // On success the screen closes with RESULT_OK. On failure it stays
                                // open with the selection kept, so the bind can be retried.
                                if (code == 1) {
                                    Toast.makeText(CloudRebindActivity.this, SrcStringManager.SRC_cloud_Open_success, Toast.LENGTH_SHORT).show();
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    Toast.makeText(CloudRebindActivity.this, SrcStringManager.SRC_cloud_Open_failed, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
    }
}
