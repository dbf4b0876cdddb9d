/*
 * Shows one gateway channel's name, model and firmware version in a settings list and returns an
 * edited channel name to the calling screen. onCreate binds views, then initData reads the device,
 * remote info and channel index from the intent extras and sets up the list, then initView fills
 * three rows. That order matters because each step uses fields the previous one set. Leaving
 * through the title back button or the system back key runs onClickBack, which validates the
 * trimmed name. Only when it passes does the activity finish with RESULT_OK and the name under
 * "channel_name".
 */
package com.bravora.modulemain.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.text.TextUtilsCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.utils.LimitStringTool;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.pojo.CameraInfo;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.base.BaseActivity;
import com.bravora.modulemain.decoration.SettingItemDecoration;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Route("com.bravora.modulemain.activity.setting.GatewayChannelInfoActivity")
public class GatewayChannelInfoActivity extends BaseActivity implements SettingItemRecyclerAdapter.OnItemClickListener {

    private DeviceInfo mDeviceInfo;
    private CameraInfo mCameraInfo;
    private RemoteInfo mRemoteInfo;

    private SettingItemRecyclerAdapter mAdapter;
    /**
     * Shared by the adapter and the item decoration, which looks rows up by position, so both must
     * see the same list in the same order.
     */
    private List<SettingItemInfo> mData = new ArrayList<>();
    /**
     * Index into both the device's camera list and the remote channel info list; defaults to 0
     * when the extra is absent.
     */
    private int mCurrentChannel;

    private SettingItemInfo mChannelNameInfo;

    @BindView(R2.id.recycler_view)
    JARecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_gateway_channel_info_layout);
        ButterKnife.bind(this);
        setBaseTitle(getSourceString(SrcStringManager.SRC_device_information));
        initData();
        initView();
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        mDeviceInfo = (DeviceInfo) bundle.getSerializable("device_info");
        mCurrentChannel = bundle.getInt("device_channel", 0);
        mRemoteInfo = (RemoteInfo) bundle.getSerializable("remote_info");
        // The channel index must be valid for getCameraList. For example, channel 2 needs at least
        // three cameras, otherwise get throws.
        mCameraInfo = mDeviceInfo.getCameraList().get(mCurrentChannel);

        mAdapter = new SettingItemRecyclerAdapter(this);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SettingItemDecoration(this, new SettingItemDecoration.OnPaddingListener() {
            @Override
            public boolean enablePadding(int position) {
                return mData.get(position).isEnablePadding();
            }

            @Override
            public boolean enableDivider(int position) {
                return true;
            }
        }));
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initView() {
        // In right-to-left locales the back arrow is rotated half a turn so it points along the
        // reading direction.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            View backView = findViewById(R.id.common_title_back_fl);
            if (backView != null) {
                backView.setRotation(180);
            }
        }

        // Kept in a field because onClickBack reads the edited text from this row.
        mChannelNameInfo = SettingItemRecyclerAdapter.addItem(1,
                getSourceString(SrcStringManager.SRC_device_nick_designation),
                mCameraInfo.getName());
        mChannelNameInfo.setEnablePadding(true);
        // The 30 limit here matches the length check in onClickBack.
        mChannelNameInfo.setContentMaxLength(30);
        mData.add(mChannelNameInfo);

        // Model and firmware version come from the same channel index in the remote info, so its
        // channel list must also reach that index. These two rows hide the next arrow.
        SettingItemInfo itemInfo = SettingItemRecyclerAdapter.addItem(2,
                getSourceString(SrcStringManager.SRC_devicesetting_device_model),
                mRemoteInfo.getIPCam().getChannelInfo().get(mCurrentChannel).getModel());
        itemInfo.setEnablePadding(true);
        itemInfo.setNextIcon(false);
        mData.add(itemInfo);

        itemInfo = SettingItemRecyclerAdapter.addItem(2,
                getSourceString(SrcStringManager.SRC_devSetting_firmware_version),
                mRemoteInfo.getIPCam().getChannelInfo().get(mCurrentChannel).getVersion());
        itemInfo.setEnablePadding(true);
        itemInfo.setNextIcon(false);
        mData.add(itemInfo);

        mAdapter.setItemData(mData);
    }

    @OnClick(R2.id.common_title_back_fl)
    void onClickBack() {
        if (mChannelNameInfo == null) {
            return;
        }

        // Because of the trim, a name made only of spaces becomes empty and is rejected.
        String channelName = mChannelNameInfo.getEditContent().trim();
        if (TextUtils.isEmpty(channelName)) {
            AlertToast.makeText(GatewayChannelInfoActivity.this,
                    getSourceString(SrcStringManager.SRC_channel_name_be_empty),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // On either failure a toast is shown and the method returns without setting a result or
        // finishing.
        if (LimitStringTool.isMoreThanLimitCount(channelName, 30)) {
            AlertToast.makeText(GatewayChannelInfoActivity.this,
                    getSourceString(SrcStringManager.SRC_devSetting_name_length_not_more_than_15),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("channel_name", channelName);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onItemClick(View view, SettingItemInfo info, int position) {

    }

    @Override
    public void onBackPressed() {
        // the result has to be set before finishing, or it never reaches the caller
        if (mChannelNameInfo == null) {
            super.onBackPressed();
            return;
        }
        onClickBack();
    }
}
