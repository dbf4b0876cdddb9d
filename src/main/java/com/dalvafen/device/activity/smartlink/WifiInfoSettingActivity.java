/*
 * Collects the current Wi-Fi network name, a password and four numeric send settings, checks them,
 * and passes them in a Bundle to the SmartLinkActivity route. onCreate binds the views and fills
 * the SSID field. It also registers a connectivity receiver that refreshes the SSID on every
 * network change; onDestroy unregisters it, so the two calls must stay paired. startLink sends
 * mWifiSsid as last set by initSsid, not whatever text is in the SSID field. The password eye
 * toggle swaps the field's transformation method and its icon together.
 */
package com.dalvafen.device.activity.smartlink;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.base.BaseActivity;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;

@Route("com.dalvafen.device.activity.smartlink.WifiInfoSettingActivity")
public class WifiInfoSettingActivity extends BaseActivity {

    /**
     * Bundle key for the SSID sent to the SmartLink route; the four numeric values use string
     * literal keys written directly in startLink.
     */
    public final static String INTENT_WIFI_SSID = "wifi_ssid";

    public final static String INTENT_WIFI_PASSWORD = "wifi_password";

    @BindView(R2.id.wifi_info_ssid_et)
    EditText mWifiSsidEv;
    @BindView(R2.id.wifi_info_pw_et)
    EditText mWifiPwEt;
    @BindView(R2.id.start_link_btn)
    Button mStartLinkBtn;
    @BindView(R2.id.password_eye_iv)
    ImageView mPwEyeIv;
    @BindView(R2.id.password_tv)
    TextView mPasswordTv;
    /**
     * Holds the value sent under send_sleep; it is parsed as a float and truncated to an int.
     */
    @BindView(R2.id.send_sleep_et)
    EditText mSendSleep;
    @BindView(R2.id.package_sleep_et)
    EditText mPackageSleep;
    @BindView(R2.id.package_count_et)
    EditText mPackageCount;
    @BindView(R2.id.small_package_count_et)
    EditText mSmallPackageCount;

    /**
     * SSID taken from element 0 of NetworkUtil.getCurrentConnectWifi. It stays null until a
     * connected network is seen, and it keeps its old value whenever a later lookup returns null.
     */
    private String mWifiSsid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.device_activity_setting_wifi_info_layout);

        ButterKnife.bind(this);

        initView();

        // Each connectivity broadcast re-runs initSsid, so the SSID field follows the phone when
        // it switches networks while this screen is open.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mNetworkReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in onCreate; Android throws
        // IllegalArgumentException when asked to unregister a receiver that is not registered.
        unregisterReceiver(mNetworkReceiver);
        super.onDestroy();
    }

    @OnClick(R2.id.common_title_back_fl)
    void onClickBack() {
        finish();
    }

    private void initView() {
        setBaseTitle(getSourceString(SrcStringManager.SRC_adddevice_smartlink));
        initSsid();
        // The button starts enabled because the password watcher only runs on later edits of the
        // field.
        mStartLinkBtn.setEnabled(true);
        mStartLinkBtn.setBackgroundResource(R.drawable.device_shape_start_link_enable);
        mStartLinkBtn.setText(SrcStringManager.SRC_addDevice_smartlink_Distribution_network);
        mPasswordTv.setText(SrcStringManager.SRC_password);
        mWifiPwEt.setHint(SrcStringManager.SRC_addDevice_WIFI_password_input);
        mWifiPwEt.addTextChangedListener(mPasswordWatcher);
    }

    final TextWatcher mPasswordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s == null || s.toString().length() < 0) {
                mStartLinkBtn.setEnabled(false);
                mStartLinkBtn.setBackgroundResource(R.drawable.device_shape_start_link_unable);
            } else {
                mStartLinkBtn.setEnabled(true);
                mStartLinkBtn.setBackgroundResource(R.drawable.device_shape_start_link_enable);
            }
        }
    };

    @OnClick(R2.id.start_link_btn)
    public void startLink() {
        // Requires a live Wi-Fi connection but uses the result only as a gate; the SSID that is
        // sent comes from mWifiSsid.
        Object[] connectInfo = NetworkUtil.getCurrentConnectWifi(this);
        if (connectInfo == null) {
            JAToast.show(this, SrcStringManager.SRC_adddeevice_smartlink_prompt);
            return;
        }
        String wifiPw = mWifiPwEt.getText().toString();
        // An empty password stops the link here, even though the watcher leaves the button
        // enabled.
        if (TextUtils.isEmpty(wifiPw)) {
            JAToast.show(this, SrcStringManager.SRC_addDevice_WIFI_password_input);
            return;
        }

        int sendSleep = 0;
        if (mSendSleep.getEditableText().toString() == null) {
            sendSleep = 0;
        } else {
            try {
                // The text is parsed as a float and then cast, so "2.9" gives 2. Text that cannot
                // be parsed, including an empty field, makes Float.parseFloat throw, and the value
                // falls back to 1.
                sendSleep = (int) Float.parseFloat(mSendSleep.getEditableText().toString());
            } catch (Exception e) {
                e.printStackTrace();
                sendSleep = 1;
            }
        }

        // Falls back to 10 when the field cannot be parsed
        int packageSleep = 10;
        if (mPackageSleep.getEditableText().toString() == null) {
            packageSleep = 0;
        } else {
            try {
                // The same float-then-truncate rule applies, so "12.5" becomes 12.
                packageSleep = (int) Float.parseFloat(mPackageSleep.getEditableText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Unlike the two delays, the packet count must be filled in. The empty check runs before
        // parsing so that this case gets its own message.
        if (TextUtils.isEmpty(mPackageCount.getEditableText().toString())) {
            JAToast.show(this, "包次数不能为空");
            return;
        }

        int packageCount = 0;
        try {
            // Non-empty text that cannot be parsed, such as "abc", becomes 1 and passes the check
            // below. By contrast, "0.5" truncates to 0 and is rejected.
            packageCount = (int) Float.parseFloat(mPackageCount.getEditableText().toString());
        } catch (Exception e) {
            e.printStackTrace();
            packageCount = 1;
        }

        if (packageCount <= 0) {
            JAToast.show(this, "包次数应大于0");
            return;
        }

        // Follows the packet-count rules: the field is required, falls back to 1 when it cannot be
        // parsed, and must end up above zero.
        if (TextUtils.isEmpty(mSmallPackageCount.getEditableText().toString())) {
            JAToast.show(this, "小包重复次数不能为空");
            return;
        }

        int smallPackageCount = 0;
        try {
            smallPackageCount = (int) Float.parseFloat(mSmallPackageCount.getEditableText().toString());
        } catch (Exception e) {
            e.printStackTrace();
            smallPackageCount = 1;
        }

        if (smallPackageCount <= 0) {
            JAToast.show(this, "小包重复次数应大于0");
            return;
        }

        // All six values travel in one Bundle, so the receiving route must read exactly these
        // keys.
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_WIFI_SSID, mWifiSsid);
        bundle.putString(INTENT_WIFI_PASSWORD, wifiPw);
        bundle.putInt("send_sleep", sendSleep);
        bundle.putInt("package_sleep", packageSleep);
        bundle.putInt("package_count", packageCount);
        bundle.putInt("small_package_count", smallPackageCount);
        Router.build("com.dalvafen.device.activity.smartlink.SmartLinkActivity").with(bundle).go(this);
    }

    @OnClick(R2.id.password_eye_iv)
    public void onClickPwEye() {
        // The field counts as masked only when it holds the shared PasswordTransformationMethod
        // instance. With any other method set, the next tap masks it.
        if (mWifiPwEt.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
            mWifiPwEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // Moves the cursor to the end of the text so typing continues after the last character
            // in either mode.
            mWifiPwEt.setSelection(mWifiPwEt.getText().toString().length());
            mPwEyeIv.setImageResource(R.mipmap.icon_login_show);
        } else {
            mWifiPwEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mWifiPwEt.setSelection(mWifiPwEt.getText().toString().length());
            mPwEyeIv.setImageResource(R.mipmap.icon_login_hide);
        }
    }

    /**
     * Kept in a field so that registerReceiver and unregisterReceiver receive the same instance.
     */
    final BroadcastReceiver mNetworkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            initSsid();
        }
    };

    private void initSsid() {
        // When no connection is found the lookup returns null, and both mWifiSsid and the field
        // keep their earlier values. Otherwise element 0 is cast to String and used as the SSID.
        Object[] connectInfo = NetworkUtil.getCurrentConnectWifi(this);
        if (connectInfo != null) {
            mWifiSsid = (String) connectInfo[0];
            mWifiSsidEv.setText(mWifiSsid);
        }
    }

}
