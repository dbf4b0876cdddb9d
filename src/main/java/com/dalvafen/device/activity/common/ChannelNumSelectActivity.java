/*
 * Lets the user pick a channel value from a fixed resource list and returns the choice. The
 * current value comes in the INTENT_CHANNEL extra and decides which row starts highlighted.
 * Tapping a different row writes its name into the launching intent and finishes with RESULT_OK.
 * Tapping the current row keeps the screen open.
 */
package com.dalvafen.device.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.adapter.DeviceChannelRecyclerAdapter;
import com.bravora.commonutils.decoration.CommonItemDecoration;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;

import java.util.Arrays;

public class ChannelNumSelectActivity extends BaseActivity implements DeviceChannelRecyclerAdapter.OnChannelItemClickListener {

    /**
     * The same key carries the current value in and the chosen value back out.
     */
    public static final String INTENT_CHANNEL = "intent_channel";
    @BindView(R2.id.common_title_tv)
    TextView mCommonTitleTv;
    @BindView(R2.id.recycler_view)
    JARecyclerView mRecyclerView;

    private DeviceChannelRecyclerAdapter mAdapter;
    private String mCurrentChannel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_add_lan);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        // This extra has to be present, because equals is called on it both here and in the click
        // handler.
        mCurrentChannel = getIntent().getStringExtra(INTENT_CHANNEL);

        // If the current value is not in the list, the first row stays highlighted.
        int selectIndex = 0;
        String[] channels = getResources().getStringArray(R.array.device_default_channel_item);
        for (int i = 0; i < channels.length; i++) {
            if (mCurrentChannel.equals(channels[i])) {
                selectIndex = i;
                break;
            }
        }

        mAdapter = new DeviceChannelRecyclerAdapter(this);
        mAdapter.setOnChannelItemClickListener(this);
        // The list is a fixed-size view over the resource array, with the same order as the
        // indices computed above.
        mAdapter.setData(Arrays.asList(channels));
        mAdapter.setSelectIndex(selectIndex);
    }

    private void initView() {
        bindBack();
        mCommonTitleTv.setText(SrcStringManager.SRC_addDevice_choose_channel);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Row dividers use the shared line colour, divider height and default padding dimensions.
        mRecyclerView.addItemDecoration(
                new CommonItemDecoration(
                        this, getResources().getColor(com.bravora.modulesrc.R.color.src_line_c9), getResources().getDimensionPixelSize(R.dimen.common_utils_divider_height)
                        , getResources().getDimensionPixelSize(R.dimen.common_utils_default_padding), 0));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onChannelItemClicked(String channelName) {
        // Choosing the value that is already current returns no result and does not close the
        // screen.
        if (!mCurrentChannel.equals(channelName)) {
            // The launching intent is reused, so its other extras go back to the caller along with
            // the new channel.
            Intent intent = getIntent();
            intent.putExtra(INTENT_CHANNEL, channelName);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
