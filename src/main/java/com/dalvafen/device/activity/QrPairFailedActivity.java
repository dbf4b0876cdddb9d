/*
 * Help screen opened from the no-sound link of the QR code screen. It fills three description
 * lines from IDS and shows a link to another add method only when the ODM add-device setting
 * allows it. That link goes back through the base class to the add-device type screen.
 */
package com.dalvafen.device.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.base.BaseActivity;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

@Route("com.dalvafen.device.activity.QrPairFailedActivity")
public class QrPairFailedActivity extends BaseActivity {

    private static final String TAG = "QrPairFailedActivity";
    @BindViews({R2.id.description_1_tv, R2.id.description_2_tv, R2.id.description_3_tv})
    List<TextView> mDescriptionsTv;
    @BindView(R2.id.other_type_tv)
    TextView mOtherTypeTv;

    /**
     * String ids paired with mDescriptionsTv by index. The bound list and this array must have the
     * same length, or the loop in initView goes out of bounds.
     */
    private static final int[] IDS =
            {SrcStringManager.SRC_addDevice_no_sound_help_1, SrcStringManager.SRC_addDevice_no_sound_help_2, SrcStringManager.SRC_addDevice_no_sound_help_3};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_qr_pair_failed);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_addDevice_no_sound));
        for (int i = 0; i < mDescriptionsTv.size(); i++) {
            mDescriptionsTv.get(i).setText(IDS[i]);
        }

        mOtherTypeTv.setText(SrcStringManager.SRC_addDevice_use_other_method);

        // mODMManager comes from BaseActivity. The link stays visible only for an add-device type
        // of 2 or more.
        if (mODMManager.getJaAddDeviceKinds().getAddDeviceType() < 2) {
            mOtherTypeTv.setVisibility(View.GONE);
        }
    }

    @OnClick(R2.id.other_type_tv)
    public void onOtherClicked() {
        // The base-class call runs before the new route starts.
        backToFirstActivity(false);
        Router.build("com.dalvafen.device.activity.common.AddDeviceTypeActivityV2")
                .go(this);
    }
}
