/*
 * Binds the cloud service settings screen to a CloudServiceActivity instance. It finds the channel
 * chooser, service list, plan time texts, switch, order row, renew button and channel icon under
 * one root view and assigns them to the activity's fields. Clicks on the channel chooser, order
 * row and renew button go to the activity's handlers through debouncing listeners. Construction
 * fails with an exception at the first missing or mistyped view. unbind clears the fields and the
 * listeners, and it may run only once.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.SwitchButton;

public class CloudServiceActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind so a second call is caught and throws.
     */
    private CloudServiceActivity target;

    /**
     * These fields hold the three clickable views so unbind can remove their listeners.
     */
    private View channelChooseClickable;
    private View cloudOrderClickable;
    private View renewClickable;

    /**
     * Searches the window's decor view, so the content view must already be set.
     */
    @UiThread
    public CloudServiceActivity_ViewBinding(CloudServiceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CloudServiceActivity_ViewBinding(final CloudServiceActivity target, View source) {
        this.target = target;

        View view;
        // The whole RelativeLayout row is clickable, so a tap anywhere in it reaches
        // onClickChannelSelect with the row as its argument.
        view = Utils.findRequiredView(source, R.id.cloud_channel_choose_rl, "field 'mChannelChooseRl' and method 'onClickChannelSelect'");
        target.mChannelChooseRl = Utils.castView(view, R.id.cloud_channel_choose_rl, "field 'mChannelChooseRl'", RelativeLayout.class);
        channelChooseClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickChannelSelect(v);
            }
        });
        target.mCloudChannelTv = Utils.findRequiredViewAsType(source, R.id.cloud_channel_tv, "field 'mCloudChannelTv'", TextView.class);
        target.mChannelTv = Utils.findRequiredViewAsType(source, R.id.channel_tv, "field 'mChannelTv'", TextView.class);
        target.mCloudServiceTv = Utils.findRequiredViewAsType(source, R.id.cloud_service_tv, "field 'mCloudServiceTv'", TextView.class);
        target.mCloudServiceRlv = Utils.findRequiredViewAsType(source, R.id.cloud_service_rlv, "field 'mCloudServiceRlv'", JARecyclerView.class);
        target.mCloudTimeTv = Utils.findRequiredViewAsType(source, R.id.cloud_time_tv, "field 'mCloudTimeTv'", TextView.class);
        target.mCloudTimeDetailTv = Utils.findRequiredViewAsType(source, R.id.cloud_time_detail_tv, "field 'mCloudTimeDetailTv'", TextView.class);
        target.mExpireTipTv = Utils.findRequiredViewAsType(source, R.id.expire_tip_tv, "field 'mExpireTipTv'", TextView.class);
        target.mCloudSwitchTv = Utils.findRequiredViewAsType(source, R.id.cloud_switch_tv, "field 'mCloudSwitchTv'", TextView.class);
        // The SwitchButton gets no listener here. Any toggle handling is set up by the activity
        // after binding.
        target.mCloudSwitchSbtn = Utils.findRequiredViewAsType(source, R.id.cloud_switch_sbtn, "field 'mCloudSwitchSbtn'", SwitchButton.class);
        target.mCloudSwitchTipsTv = Utils.findRequiredViewAsType(source, R.id.cloud_switch_tips_tv, "field 'mCloudSwitchTipsTv'", TextView.class);
        // The order row is bound as a LinearLayout and routes taps to onClickCloudOrder.
        view = Utils.findRequiredView(source, R.id.cloud_order_ll, "field 'mCloudOrderLl' and method 'onClickCloudOrder'");
        target.mCloudOrderLl = Utils.castView(view, R.id.cloud_order_ll, "field 'mCloudOrderLl'", LinearLayout.class);
        cloudOrderClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCloudOrder(v);
            }
        });
        target.mCloudOrderTv = Utils.findRequiredViewAsType(source, R.id.cloud_order_tv, "field 'mCloudOrderTv'", TextView.class);
        target.mCloudOrderTipsTv = Utils.findRequiredViewAsType(source, R.id.cloud_order_tip_tv, "field 'mCloudOrderTipsTv'", TextView.class);
        // castView throws if renew_btn is not a Button, before the field is set or the listener
        // attached.
        view = Utils.findRequiredView(source, R.id.renew_btn, "field 'mRenewBtn' and method 'onClickRenewBtn'");
        target.mRenewBtn = Utils.castView(view, R.id.renew_btn, "field 'mRenewBtn'", Button.class);
        renewClickable = view;
        // Debouncing means a quick double press on renew calls onClickRenewBtn only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRenewBtn(v);
            }
        });
        target.channelIv = Utils.findRequiredViewAsType(source, R.id.channel_iv, "field 'channelIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads and clears target first, so only the first call gets past the null check.
        CloudServiceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the activity holds no view references from this binding.
        target.mChannelChooseRl = null;
        target.mCloudChannelTv = null;
        target.mChannelTv = null;
        target.mCloudServiceTv = null;
        target.mCloudServiceRlv = null;
        target.mCloudTimeTv = null;
        target.mCloudTimeDetailTv = null;
        target.mExpireTipTv = null;
        target.mCloudSwitchTv = null;
        target.mCloudSwitchSbtn = null;
        target.mCloudSwitchTipsTv = null;
        target.mCloudOrderLl = null;
        target.mCloudOrderTv = null;
        target.mCloudOrderTipsTv = null;
        target.mRenewBtn = null;
        target.channelIv = null;

        // Removing the listeners releases the activity reference each captured. The Clickable
        // fields are then nulled.
        channelChooseClickable.setOnClickListener(null);
        channelChooseClickable = null;
        cloudOrderClickable.setOnClickListener(null);
        cloudOrderClickable = null;
        renewClickable.setOnClickListener(null);
        renewClickable = null;
    }
}
