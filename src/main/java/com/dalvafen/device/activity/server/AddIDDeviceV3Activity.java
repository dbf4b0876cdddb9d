/*
 * Provides the add-by-ID device screen as a variant of AddIDDeviceActivity that turns off code
 * scanning, hides the not-found text and the title's right-side area, and adds a confirm button
 * that calls the inherited onCompleteClicked. The "other" action routes to the IP add screen. When
 * the add task finishes, it builds a result text from the setup info and opens
 * ConfirmScanDeviceV4Activity with that text and the setup info. mIsFinish is shared between
 * onTaskFinish and onOtherClicked.
 */
package com.dalvafen.device.activity.server;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.common.ConfirmScanDeviceV4Activity;
import com.bravora.modulesrc.SrcStringManager;

@Route("com.dalvafen.device.activity.server.AddIDDeviceV3Activity")
public class AddIDDeviceV3Activity extends AddIDDeviceActivity {
    private final static String TAG = "AddIDDeviceV3Activity";

    @BindView(R2.id.complete_btn)
    Button mCompleteBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.device_activity_add_id_v3;
    }

    @Override
    protected void init() {
        // Set before super.init() so the base setup runs with code scanning already switched off.
        isSupportCodeScan = false;

        super.init();

        initView();
    }

    private void initView() {
        setBaseTitle(getSourceString(SrcStringManager.SRC_addDevice_ID_addition));

        mOtherTv.setText(SrcStringManager.SRC_addDevice_process_IP_DDNS_add);
        mNotFoundTv.setVisibility(View.GONE);
        mCommonTitleRightFl.setVisibility(View.GONE);

        mCompleteBtn.setText(SrcStringManager.SRC_confirm);
    }

    @OnClick({R2.id.complete_btn})
    public void clickComplete(View v){
        this.onCompleteClicked();
    }

    @Override
    public void onOtherClicked() {
        // mIsFinish is true only while onTaskFinish runs, so the IP screen is not opened during
        // that handling.
        if (!mIsFinish) {
            Router.build("com.dalvafen.device.activity.server.AddIPDeviceV3Activity").go(this);
        }
    }

    @Override
    protected void onTaskFinish() {
        mIsFinish = true;
        dismissLoading();

        // With no setup info, no log is sent and no confirm screen opens, but the flag is still
        // reset below.
        if (mSetupInfo != null) {
            handleUploadLog(1);
            // Private info is cleared before mSetupInfo is put into the intent, so it is not
            // carried to the confirm screen.
            mSetupInfo.setPrivateInfo(null);
            // For ID "A1" the text is "ID: A1 " followed by a line break and the localized
            // add-succeeded message.
            String showResult = String.format("ID: %1$s \n%2$s", mSetupInfo.getEseeId(), getString(SrcStringManager.SRC_adddevice_add_succed));
            Intent intent = new Intent(this, ConfirmScanDeviceV4Activity.class);
            intent.putExtra("bundle_show_result_content", showResult);
            intent.putExtra("bundle_device_setup_info", mSetupInfo);
            startActivity(intent);
        }
        mIsFinish = false;
    }

}
