/*
 * Binds DeviceWifiInfoActivityV2's Wi-Fi form to its fields: the current-network row, the SSID and
 * password inputs, a 5G tip, the SSID list and four clickable views. Clicks on the eye icon,
 * connect button, manual-SSID text and refresh icon go to onEyeClicked, onClickNext, onClickInput
 * and onClickRefresh; only onClickNext receives the clicked view. The four clickable views are
 * kept in fields so unbind can detach their listeners after nulling the activity's references.
 */
package com.bravora.modulemain.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public class DeviceWifiInfoActivityV2_ViewBinding implements Unbinder {
  private DeviceWifiInfoActivityV2 target;

  /**
   * Kept only for unbind; each view holds a listener that captures the activity.
   */
  private View view91d;

  private View view5a3;

  private View view408;

  private View view1d3;

  @UiThread
  public DeviceWifiInfoActivityV2_ViewBinding(DeviceWifiInfoActivityV2 target) {
    // Finds views under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceWifiInfoActivityV2_ViewBinding(final DeviceWifiInfoActivityV2 target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has a different type; the quoted field
    // name appears in that error.
    target.mCurrentWifiLl = Utils.findRequiredViewAsType(source, R.id.current_wifi_ll, "field 'mCurrentWifiLl'", LinearLayout.class);
    target.mCurrentWifiTv = Utils.findRequiredViewAsType(source, R.id.current_wifi_tv, "field 'mCurrentWifiTv'", TextView.class);
    target.mSSIDEdt = Utils.findRequiredViewAsType(source, R.id.ssid_edt, "field 'mSSIDEdt'", EditText.class);
    target.mPasswordEdt = Utils.findRequiredViewAsType(source, R.id.password_edt, "field 'mPasswordEdt'", EditText.class);
    // Each clickable view is looked up once as a plain View, cast to the field's type, stored for
    // unbind and then given a listener.
    view = Utils.findRequiredView(source, R.id.eye_iv, "field 'mEyeIv' and method 'onEyeClicked'");
    target.mEyeIv = Utils.castView(view, R.id.eye_iv, "field 'mEyeIv'", ImageView.class);
    view91d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEyeClicked();
      }
    });
    target.mTipsNot5gTv = Utils.findRequiredViewAsType(source, R.id.tips_not_5g_tv, "field 'mTipsNot5gTv'", TextView.class);
    // The debounced listener on the connect button lets one tap through and drops a repeat that
    // arrives before it is handled, so a double tap calls onClickNext once.
    view = Utils.findRequiredView(source, R.id.connect_device_btn, "field 'mConnectDeviceBtn' and method 'onClickNext'");
    target.mConnectDeviceBtn = Utils.castView(view, R.id.connect_device_btn, "field 'mConnectDeviceBtn'", Button.class);
    view5a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext(p0);
      }
    });
    target.mSsidListRv = Utils.findRequiredViewAsType(source, R.id.ssid_list_rv, "field 'mSsidListRv'", JARecyclerView.class);
    view = Utils.findRequiredView(source, R.id.input_ssid_tv, "field 'mInputSsidTv' and method 'onClickInput'");
    target.mInputSsidTv = Utils.castView(view, R.id.input_ssid_tv, "field 'mInputSsidTv'", TextView.class);
    view408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInput();
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh_iv, "field 'mRefreshIv' and method 'onClickRefresh'");
    target.mRefreshIv = Utils.castView(view, R.id.refresh_iv, "field 'mRefreshIv'", ImageView.class);
    view1d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRefresh();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceWifiInfoActivityV2 target = this.target;
    // target is cleared first, so any later unbind call throws instead of running on nulled
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCurrentWifiLl = null;
    target.mCurrentWifiTv = null;
    target.mSSIDEdt = null;
    target.mPasswordEdt = null;
    target.mEyeIv = null;
    target.mTipsNot5gTv = null;
    target.mConnectDeviceBtn = null;
    target.mSsidListRv = null;
    target.mInputSsidTv = null;
    target.mRefreshIv = null;

    // Listeners are detached so the views no longer keep the activity reachable.
    view91d.setOnClickListener(null);
    view91d = null;
    view5a3.setOnClickListener(null);
    view5a3 = null;
    view408.setOnClickListener(null);
    view408 = null;
    view1d3.setOnClickListener(null);
    view1d3 = null;
  }
}
