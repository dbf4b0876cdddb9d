/*
 * Binds the views of AddDeviceExplainActivity to its fields and sends start-button clicks to
 * onStartAdd; unbind undoes all of this. Each lookup fails at bind time when a view is missing or
 * has the wrong type, so the layout and the fields must change together.
 */
package com.dalvafen.device.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class AddDeviceExplainActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private AddDeviceExplainActivity target;

    /**
     * Kept only so that unbind can remove the click listener from the button.
     */
    private View viewStartAddBtn;

    @UiThread
    public AddDeviceExplainActivity_ViewBinding(AddDeviceExplainActivity target) {
        // With no explicit root, views are searched in the window's decor view, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddDeviceExplainActivity_ViewBinding(final AddDeviceExplainActivity target, View source) {
        this.target = target;

        View view;
        target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
        // The button is looked up once and used both for the field and for the click listener; the
        // description string appears in the error message when the view is missing.
        view = Utils.findRequiredView(source, R.id.start_add_btn, "field 'mStartAddBtn' and method 'onStartAdd'");
        target.mStartAddBtn = Utils.castView(view, R.id.start_add_btn, "field 'mStartAddBtn'", Button.class);
        viewStartAddBtn = view;
        // DebouncingOnClickListener ignores repeated clicks that come too quickly, so a fast
        // double tap starts the add screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStartAdd();
            }
        });
        target.mSuitStepTxt1 = Utils.findRequiredViewAsType(source, R.id.add_suit_step_1, "field 'mSuitStepTxt1'", TextView.class);
        target.mSuitStepTxt2 = Utils.findRequiredViewAsType(source, R.id.add_suit_step_2, "field 'mSuitStepTxt2'", TextView.class);
        target.mSuitStepTxt3 = Utils.findRequiredViewAsType(source, R.id.add_suit_step_3, "field 'mSuitStepTxt3'", TextView.class);
        target.mSuitTypeTxt1 = Utils.findRequiredViewAsType(source, R.id.add_suit_type_1, "field 'mSuitTypeTxt1'", TextView.class);
        target.mSuitTypeDetailTxt1 = Utils.findRequiredViewAsType(source, R.id.add_suit_type_1_detail, "field 'mSuitTypeDetailTxt1'", TextView.class);
        target.mSuitTypeTxt2 = Utils.findRequiredViewAsType(source, R.id.add_suit_type_2, "field 'mSuitTypeTxt2'", TextView.class);
        target.mSuitTypeDetailTxt2 = Utils.findRequiredViewAsType(source, R.id.add_suit_type_2_detail, "field 'mSuitTypeDetailTxt2'", TextView.class);
        target.mSuitConnectWifiTxt = Utils.findRequiredViewAsType(source, R.id.add_suit_connect_WIFI, "field 'mSuitConnectWifiTxt'", TextView.class);
        target.mSuitConnectNetworkTxt = Utils.findRequiredViewAsType(source, R.id.add_suit_connect_network, "field 'mSuitConnectNetworkTxt'", TextView.class);
        target.mAddSuitImg1 = Utils.findRequiredViewAsType(source, R.id.add_suit_img_1, "field 'mAddSuitImg1'", ImageView.class);
        target.mAddSuitImg2 = Utils.findRequiredViewAsType(source, R.id.add_suit_img_2, "field 'mAddSuitImg2'", ImageView.class);
        target.mAddSuitImg3 = Utils.findRequiredViewAsType(source, R.id.add_suit_img_3, "field 'mAddSuitImg3'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddDeviceExplainActivity target = this.target;
        // Calling unbind a second time throws instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is set back to null so the activity does not keep references to views
        // after unbinding.
        target.mCommonTitleTv = null;
        target.mStartAddBtn = null;
        target.mSuitStepTxt1 = null;
        target.mSuitStepTxt2 = null;
        target.mSuitStepTxt3 = null;
        target.mSuitTypeTxt1 = null;
        target.mSuitTypeDetailTxt1 = null;
        target.mSuitTypeTxt2 = null;
        target.mSuitTypeDetailTxt2 = null;
        target.mSuitConnectWifiTxt = null;
        target.mSuitConnectNetworkTxt = null;
        target.mAddSuitImg1 = null;
        target.mAddSuitImg2 = null;
        target.mAddSuitImg3 = null;

        // The listener is removed before the reference is dropped, so the button no longer holds
        // the listener that calls into the activity.
        viewStartAddBtn.setOnClickListener(null);
        viewStartAddBtn = null;
    }
}
