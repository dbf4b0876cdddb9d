package com.dalvafen.device.activity.server;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.bravora.modulesrc.SrcStringManager;

/**
 * The IP/DDNS screen that the V3 add-by-ID screen opens: the same screen with a confirm button
 * under the fields in place of the title bar's.
 */
@Route("com.dalvafen.device.activity.server.AddIPDeviceV3Activity")
public class AddIPDeviceV3Activity extends AddIPDeviceActivity {

    @BindView(R2.id.complete_btn)
    Button mCompleteBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.device_activity_add_ip_v3;
    }

    @Override
    protected void init() {
        super.init();
        mCommonTitleRightFl.setVisibility(View.GONE);
        mCompleteBtn.setText(SrcStringManager.SRC_confirm);
    }

    @OnClick({R2.id.complete_btn})
    public void clickComplete(View v) {
        this.onCompleteClicked();
    }
}
