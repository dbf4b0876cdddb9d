/*
 * Binds a display screen's views and click handlers on top of the bindings made by
 * CommonDisplayActivityV2_ViewBinding, and undoes both in unbind. The constructor runs the base
 * binding first, then fills the light-control fields, settings, battery, signal and network-flow
 * fields from the source view. Most light-control views exist twice, once under a plain id and
 * once under a land id, and both copies are required. Eight option views feed one handler,
 * onClickLightControl, and are also gathered into two four-element lists. unbind clears this
 * class's fields and listeners before calling the base unbind, the reverse of the constructor's
 * order.
 */
package com.bravora.modulemain.activity.display;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;
import com.bravora.modulemain.base.CommonDisplayActivityV2_ViewBinding;

public class SingleDisplayActivityV2_ViewBinding extends CommonDisplayActivityV2_ViewBinding {
    /**
     * Screen being bound; kept here so unbind can reach the subclass fields, and set to null on
     * the first unbind so a repeat call is refused.
     */
    private SingleDisplayActivityV2 target;

    /**
     * Each view field holds one clicked view only so unbind can later remove its listener; fields
     * in this group are assigned when their listener is set.
     */
    private View view2131493603;

    private View view2131494701;

    private View view2131494712;

    private View view2131494709;

    private View view2131494698;

    private View view2131494706;

    private View view2131494713;

    private View view2131494710;

    private View view2131494699;

    private View view2131494707;

    private View view2131493911;

    @UiThread
    public SingleDisplayActivityV2_ViewBinding(SingleDisplayActivityV2 target) {
        // Uses the window's decor view as the search root, so every required id must exist
        // somewhere in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SingleDisplayActivityV2_ViewBinding(final SingleDisplayActivityV2 target, View source) {
        // The base binding runs before any lookup below, so base fields are already set when this
        // constructor starts.
        super(target, source);

        this.target = target;

        View view;
        // Plain and land views are looked up side by side, and each lookup throws if its id is
        // missing or of the wrong class, so the layout must contain both copies at once.
        target.mLightControlLl = Utils.findRequiredViewAsType(source, R.id.display_light_control_fl, "field 'mLightControlLl'", NestedScrollView.class);
        target.mLightControlLandLl = Utils.findRequiredViewAsType(source, R.id.display_light_control_land_fl, "field 'mLightControlLandLl'", LinearLayout.class);
        target.mLightControlTitleTv = Utils.findRequiredViewAsType(source, R.id.light_control_title_tv, "field 'mLightControlTitleTv'", TextView.class);
        target.mLightControlTitleLandTv = Utils.findRequiredViewAsType(source, R.id.light_control_title_land_tv, "field 'mLightControlTitleLandTv'", TextView.class);
        target.mProgressTv = Utils.findRequiredViewAsType(source, R.id.progress_num_tv, "field 'mProgressTv'", TextView.class);
        target.mProgressLandTv = Utils.findRequiredViewAsType(source, R.id.progress_num_land_tv, "field 'mProgressLandTv'", TextView.class);
        target.mLightProgressBar = Utils.findRequiredViewAsType(source, R.id.light_progress_bar, "field 'mLightProgressBar'", SeekBar.class);
        target.mLightProgressBarLand = Utils.findRequiredViewAsType(source, R.id.light_progress_bar_land, "field 'mLightProgressBarLand'", SeekBar.class);
        target.mLightBottomFl = Utils.findRequiredViewAsType(source, R.id.light_control_bottom_fl, "field 'mLightBottomFl'", FrameLayout.class);
        target.mLightBottomLandFl = Utils.findRequiredViewAsType(source, R.id.light_control_bottom_land_fl, "field 'mLightBottomLandFl'", FrameLayout.class);
        target.mLightControlBrightTv = Utils.findRequiredViewAsType(source, R.id.light_control_bright_tv, "field 'mLightControlBrightTv'", TextView.class);
        target.mLightControlBrightLandTv = Utils.findRequiredViewAsType(source, R.id.light_control_bright_land_tv, "field 'mLightControlBrightLandTv'", TextView.class);
        // The description names both the field and the method, so a missing view is reported for
        // both uses; castView then types the same found view for mSettingsFl instead of looking it
        // up twice.
        view = Utils.findRequiredView(source, R.id.common_title_right2_fl, "field 'mSettingsFl' and method 'onClickMoreMenu'");
        target.mSettingsFl = Utils.castView(view, R.id.common_title_right2_fl, "field 'mSettingsFl'", FrameLayout.class);
        view2131493603 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMoreMenu(p0);
            }
        });
        // These views are only stored for the target to use; none of them gets a click listener
        // here.
        target.mBatteryFl = Utils.findRequiredViewAsType(source, R.id.display_float_battery_fv, "field 'mBatteryFl'", LinearLayout.class);
        target.mBatteryIv = Utils.findRequiredViewAsType(source, R.id.display_float_battery_iv, "field 'mBatteryIv'", ImageView.class);
        target.mBatteryTv = Utils.findRequiredViewAsType(source, R.id.display_float_battery_tv, "field 'mBatteryTv'", TextView.class);
        target.mSignalLl = Utils.findRequiredViewAsType(source, R.id.display_float_signal_ll, "field 'mSignalLl'", LinearLayout.class);
        target.mFloatNetworkFlow = Utils.findRequiredViewAsType(source, R.id.display_float_network_flow_ll, "field 'mFloatNetworkFlow'", LinearLayout.class);
        target.mNetworkFlowTv = Utils.findRequiredViewAsType(source, R.id.display_float_network_flow_tv, "field 'mNetworkFlowTv'", TextView.class);
        // Unlike the option handlers, onLightControlBack is called without the clicked view.
        view = Utils.findRequiredView(source, R.id.light_control_back_iv, "method 'onLightControlBack'");
        view2131494701 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLightControlBack();
            }
        });
        // The four plain option views share onClickLightControl, which must tell the options apart
        // by the view it receives; DebouncingOnClickListener drops a further click that arrives
        // before the previous one has finished dispatching.
        view = Utils.findRequiredView(source, R.id.light_control_switch_on, "method 'onClickLightControl'");
        view2131494712 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLightControl(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.light_control_switch_off, "method 'onClickLightControl'");
        view2131494709 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLightControl(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.light_control_auto, "method 'onClickLightControl'");
        view2131494698 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLightControl(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.light_control_intelligent, "method 'onClickLightControl'");
        view2131494706 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLightControl(p0);
            }
        });
        // The land option views call the same onClickLightControl, so that one handler receives
        // any of eight views and has to cover both sets.
        view = Utils.findRequiredView(source, R.id.light_control_switch_on_land, "method 'onClickLightControl'");
        view2131494713 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLightControl(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.light_control_switch_off_land, "method 'onClickLightControl'");
        view2131494710 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLightControl(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.light_control_auto_land, "method 'onClickLightControl'");
        view2131494699 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLightControl(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.light_control_intelligent_land, "method 'onClickLightControl'");
        view2131494707 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLightControl(p0);
            }
        });
        // Its own listener field lets unbind detach this handler as it does the others.
        view = Utils.findRequiredView(source, R.id.display_float_signal_cancel_iv, "method 'clickSignalCancel'");
        view2131493911 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSignalCancel(p0);
            }
        });
        // Plain option views in the order on, off, auto, intelligent; these are the same views
        // that received click listeners above.
        target.mListTv = Utils.listOf(
            Utils.findRequiredViewAsType(source, R.id.light_control_switch_on, "field 'mListTv'", TextView.class),
            Utils.findRequiredViewAsType(source, R.id.light_control_switch_off, "field 'mListTv'", TextView.class),
            Utils.findRequiredViewAsType(source, R.id.light_control_auto, "field 'mListTv'", TextView.class),
            Utils.findRequiredViewAsType(source, R.id.light_control_intelligent, "field 'mListTv'", TextView.class));
        // Same order as mListTv, so index 2, for example, is the auto option in both lists,
        // letting the target update matching views in both sets by index.
        target.mListLandTv = Utils.listOf(
            Utils.findRequiredViewAsType(source, R.id.light_control_switch_on_land, "field 'mListLandTv'", TextView.class),
            Utils.findRequiredViewAsType(source, R.id.light_control_switch_off_land, "field 'mListLandTv'", TextView.class),
            Utils.findRequiredViewAsType(source, R.id.light_control_auto_land, "field 'mListLandTv'", TextView.class),
            Utils.findRequiredViewAsType(source, R.id.light_control_intelligent_land, "field 'mListLandTv'", TextView.class));
    }

    @Override
    public void unbind() {
        SingleDisplayActivityV2 target = this.target;
        // A second unbind finds target already null and throws before touching any field or view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every bound field on the screen keeps it from holding views after unbind; each
        // field set in the constructor is cleared here, including both option lists.
        target.mLightControlLl = null;
        target.mLightControlLandLl = null;
        target.mLightControlTitleTv = null;
        target.mLightControlTitleLandTv = null;
        target.mProgressTv = null;
        target.mProgressLandTv = null;
        target.mLightProgressBar = null;
        target.mLightProgressBarLand = null;
        target.mLightBottomFl = null;
        target.mLightBottomLandFl = null;
        target.mLightControlBrightTv = null;
        target.mLightControlBrightLandTv = null;
        target.mSettingsFl = null;
        target.mBatteryFl = null;
        target.mBatteryIv = null;
        target.mBatteryTv = null;
        target.mSignalLl = null;
        target.mFloatNetworkFlow = null;
        target.mNetworkFlowTv = null;
        target.mListTv = null;
        target.mListLandTv = null;

        // Removing each listener drops the anonymous class that captures target, so the views stop
        // keeping the screen reachable; then the field is cleared too.
        view2131493603.setOnClickListener(null);
        view2131493603 = null;
        view2131494701.setOnClickListener(null);
        view2131494701 = null;
        view2131494712.setOnClickListener(null);
        view2131494712 = null;
        view2131494709.setOnClickListener(null);
        view2131494709 = null;
        view2131494698.setOnClickListener(null);
        view2131494698 = null;
        view2131494706.setOnClickListener(null);
        view2131494706 = null;
        view2131494713.setOnClickListener(null);
        view2131494713 = null;
        view2131494710.setOnClickListener(null);
        view2131494710 = null;
        view2131494699.setOnClickListener(null);
        view2131494699 = null;
        view2131494707.setOnClickListener(null);
        view2131494707 = null;
        view2131493911.setOnClickListener(null);
        view2131493911 = null;

        // The base binding is cleared last, after this class's own state, the reverse of the
        // constructor, where super ran first.
        super.unbind();
    }
}
