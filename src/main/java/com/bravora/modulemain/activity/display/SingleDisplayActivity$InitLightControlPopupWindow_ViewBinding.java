/*
 * Connects a light-control popup object to the views of its layout, and detaches them again later.
 * The constructor looks up five display views and four option views in the given source view and
 * stores them in the target's fields. It routes a click on any option view to the target's
 * onClickLightControl, and collects the same four option views into mListTv. unbind reverses all
 * of this and may run only once per binding.
 */
package com.bravora.modulemain.activity.display;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.LightProgressBar;
import com.bravora.modulemain.R;

public class SingleDisplayActivity$InitLightControlPopupWindow_ViewBinding implements Unbinder {
    /**
     * Popup whose fields are filled in; unbind sets it to null, which is how a second unbind call
     * is detected.
     */
    private SingleDisplayActivity.InitLightControlPopupWindow target;

    /**
     * Option view kept only so unbind can remove its click listener; the other three view fields
     * below serve the same purpose for the remaining options.
     */
    private View view2131494712;

    private View view2131494709;

    private View view2131494698;

    private View view2131494706;

    @UiThread
    public SingleDisplayActivity$InitLightControlPopupWindow_ViewBinding(final SingleDisplayActivity.InitLightControlPopupWindow target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an exception naming the field if the id is absent from source or the
        // view is not of the stated class, so a layout without one of these views fails here
        // rather than with a later null.
        target.mProgressTv = Utils.findRequiredViewAsType(source, R.id.progress_num_tv, "field 'mProgressTv'", TextView.class);
        target.mLightProgressBar = Utils.findRequiredViewAsType(source, R.id.light_progress_bar, "field 'mLightProgressBar'", LightProgressBar.class);
        target.mLightBottomFl = Utils.findRequiredViewAsType(source, R.id.light_control_bottom_fl, "field 'mLightBottomFl'", FrameLayout.class);
        target.mLightControlTitleTv = Utils.findRequiredViewAsType(source, R.id.light_control_title_tv, "field 'mLightControlTitleTv'", TextView.class);
        target.mLightControlBrightTv = Utils.findRequiredViewAsType(source, R.id.light_control_bright_tv, "field 'mLightControlBrightTv'", TextView.class);
        // All four option views share one handler, so onClickLightControl receives the clicked
        // view and has to tell the options apart by it. DebouncingOnClickListener drops a further
        // click that arrives before the previous one has finished dispatching.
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
        // The list holds the same four views that got click listeners, in the order on, off, auto,
        // intelligent, so the target can reach them by index as well as through clicks.
        target.mListTv = Utils.listOf(
            Utils.findRequiredViewAsType(source, R.id.light_control_switch_on, "field 'mListTv'", TextView.class),
            Utils.findRequiredViewAsType(source, R.id.light_control_switch_off, "field 'mListTv'", TextView.class),
            Utils.findRequiredViewAsType(source, R.id.light_control_auto, "field 'mListTv'", TextView.class),
            Utils.findRequiredViewAsType(source, R.id.light_control_intelligent, "field 'mListTv'", TextView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        SingleDisplayActivity.InitLightControlPopupWindow target = this.target;
        // A second unbind finds target already null and throws instead of touching views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProgressTv = null;
        target.mLightProgressBar = null;
        target.mLightBottomFl = null;
        target.mLightControlTitleTv = null;
        target.mLightControlBrightTv = null;
        target.mListTv = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer keep the popup reachable.
        view2131494712.setOnClickListener(null);
        view2131494712 = null;
        view2131494709.setOnClickListener(null);
        view2131494709 = null;
        view2131494698.setOnClickListener(null);
        view2131494698 = null;
        view2131494706.setOnClickListener(null);
        view2131494706 = null;
    }
}
