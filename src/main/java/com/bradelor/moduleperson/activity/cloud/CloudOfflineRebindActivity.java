/*
 * Moves cloud services from an offline device to the device named by the uid_key extra.
 * loadServices groups the account's services by bound device, keeping only devices that are
 * offline and not the target. The adapter lists those devices, and a tap records the chosen index.
 * onClickRebind chains two operate calls: the first on the chosen device's channels, and the
 * second on the target's channels, sent only after the first succeeds. done reports the outcome on
 * the main thread. mOffline, mIds and mChosen are shared by all of these steps.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bravora.commonutils.cache.UserCache;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Moves the cloud services of an offline device to the device of the extra uid_key, which the
 * device list's prompt opens: the offline devices that have services, one to choose, and rebind
 * frees that device's channels (operate, unbind) and binds the freed services to this device's
 * first channels (operate, bind).
 */
@Route("com.bradelor.moduleperson.activity.cloud.CloudOfflineRebindActivity")
public class CloudOfflineRebindActivity extends BaseActivity {

    @BindView(R.id.rebind_btn)
    Button mRebindBtn;
    @BindView(R.id.cloud_offline_service_rv)
    RecyclerView mDeviceRv;

    private String mUid;

    /** the offline devices with services: ID to the channels of its services */
    private final Map<String, List<Integer>> mOffline = new LinkedHashMap<>();

    /**
     * Holds the same IDs as the keys of mOffline, in insertion order, so an adapter position maps
     * to a device.
     */
    private final List<String> mIds = new ArrayList<>();

    /**
     * An index into mIds, or -1 while nothing is chosen.
     */
    private int mChosen = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_cloud_offline_rebind);
        ButterKnife.bind(this);
        bindBack();
        setThemeTitle(SrcStringManager.SRC_cloud_cloud_service_management);
        ((TextView) findViewById(R.id.cloud_rebind_prompt_tv)).setText(SrcStringManager.SRC_cloud_migration_offline_device_prompt);
        mRebindBtn.setText(SrcStringManager.SRC_confirm);
        // The button stays disabled until a row is tapped.
        mRebindBtn.setEnabled(false);
        mUid = getIntent().getStringExtra("uid_key");
        mDeviceRv.setLayoutManager(new LinearLayoutManager(this));
        mDeviceRv.setAdapter(new DeviceAdapter());
        loadServices();
    }

    private void loadServices() {
        mHttpTag = OpenAPIManager.getInstance().getCloudController().getCloudList(UserCache.getInstance().getAccessToken(),
                "", CloudServiceInfoList.class, new JAResultListener<Integer, CloudServiceInfoList>() {
                    @Override
                    public void onResultBack(final Integer code, final CloudServiceInfoList list, IOException e) {
                        // The tag is cleared whatever the outcome.
                        mHttpTag = 0;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A failed call or an empty answer leaves the list empty, with no
                                // message.
                                if (isDestroyed() || code != 1 || list == null || list.getList() == null) {
                                    return;
                                }
                                for (CloudServiceInfo service : list.getList()) {
                                    CloudServiceInfo.BindStatus bind = service.getBind_status();
                                    // A service without a bind status or device ID, or whose
                                    // device the list manager cannot find, yields null and is
                                    // skipped.
                                    DeviceWrapper device = bind == null || bind.getEseeid() == null || DeviceListManager.getDefault() == null
                                            ? null : DeviceListManager.getDefault().findDevice(bind.getEseeid());
                                    // The target device itself and devices that look online are
                                    // left out.
                                    if (device != null && !bind.getEseeid().equals(mUid) && device.isLookAsOffline()) {
                                        // A device with several services gets one row. For
                                        // example, services on its channels 0 and 2 give the entry
                                        // X -> [0, 2].
                                        if (!mOffline.containsKey(bind.getEseeid())) {
                                            mOffline.put(bind.getEseeid(), new ArrayList<Integer>());
                                            mIds.add(bind.getEseeid());
                                        }
                                        mOffline.get(bind.getEseeid()).add(bind.getChannel());
                                    }
                                }
                                mDeviceRv.getAdapter().notifyDataSetChanged();
                            }
                        });
                    }
                });
    }

    void onClickRebind(View view) {
        // Nothing happens until a row has been chosen.
        if (mChosen < 0) {
            return;
        }
        final String from = mIds.get(mChosen);
        final List<Integer> channels = mOffline.get(from);
        final String token = UserCache.getInstance().getAccessToken();
        showLoading();
        // The channel list is sent as text with spaces removed. For example, [0, 2] becomes
        // "[0,2]".
        mHttpTag = OpenAPIManager.getInstance().getCloudController().operate(token, from, channels.toString().replace(" ", ""), false,
                BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer code, BaseInfo info, IOException e) {
                        // Any code other than 1 stops here, and the bind call is never made.
                        if (code != 1) {
                            done(false);
                            return;
                        }
                        List<Integer> target = new ArrayList<>();
                        DeviceWrapper device = DeviceListManager.getDefault() == null ? null : DeviceListManager.getDefault().findDevice(mUid);
                        // If the target device is not in the list manager, it is treated as having
                        // one channel.
                        int count = device == null ? 1 : device.getChannelCount();
                        // The target channels run from 0 up to the smaller of the freed count and
                        // the channel count. Three freed services on a two-channel target send
                        // "[0,1]".
                        for (int i = 0; i < channels.size() && i < count; i++) {
                            target.add(i);
                        }
                        mHttpTag = OpenAPIManager.getInstance().getCloudController().operate(token, mUid, target.toString().replace(" ", ""), true,
                                BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                                    @Override
                                    public void onResultBack(Integer code, BaseInfo info, IOException e) {
                                        // The overall result is that of the bind call.
                                        done(code == 1);
                                    }
                                });
                    }
                });
    }

    /**
     * Called from the network callbacks. The tag and loading dialog are cleared there, and the
     * toast and finish run on the main thread.
     */
    private void done(final boolean moved) {
        mHttpTag = 0;
        dismissLoading();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isDestroyed()) {
                    return;
                }
                Toast.makeText(CloudOfflineRebindActivity.this, moved ? SrcStringManager.SRC_cloud_Open_success
                        : SrcStringManager.SRC_cloud_Open_failed, Toast.LENGTH_SHORT).show();
                // After a failure the screen stays open, and the same choice can be retried.
                if (moved) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    /**
     * Lists the devices in mIds and marks the chosen one with the checked background.
     */
    private class DeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.person_item_cloud_device, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            String id = mIds.get(position);
            // The nickname comes from the device list at bind time, and the ID comes from mIds.
            DeviceWrapper device = DeviceListManager.getDefault().findDevice(id);
            ((TextView) holder.itemView.findViewById(R.id.cloud_device_name_tv)).setText(device.getInfo().getNickname());
            ((TextView) holder.itemView.findViewById(R.id.cloud_device_id_tv)).setText(id);
            holder.itemView.setBackgroundResource(position == mChosen ? R.drawable.person_shape_good_list_checked
                    : R.drawable.person_shape_good_list_normal);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the holder's current position, not the position
                    // captured when the row was bound.
                    mChosen = holder.getAdapterPosition();
                    mRebindBtn.setEnabled(true);
                    // Every row is redrawn so the previously chosen row loses its checked
                    // background.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mIds.size();
        }
    }
}
