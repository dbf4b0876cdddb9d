/*
 * Binds WifiInfoSettingActivity's views and click handlers from a root view and later releases
 * them. The constructor finds each required view by id, stores it in the activity's fields, and
 * attaches debounced listeners that call startLink, onClickPwEye and onClickBack. The three
 * clicked views are kept so that unbind can detach their listeners. unbind clears every field and
 * may run only once.
 */
package com.dalvafen.device.activity.smartlink;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class WifiInfoSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here marks that bindings were already cleared.
   */
  private WifiInfoSettingActivity target;

  /**
   * Keeps the start button so unbind can remove its listener; view7f0c0039 and view7f0c00ac do the
   * same for the eye icon and the back area.
   */
  private View view7f0c006f;

  private View view7f0c0039;

  private View view7f0c00ac;

  @UiThread
  public WifiInfoSettingActivity_ViewBinding(WifiInfoSettingActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WifiInfoSettingActivity_ViewBinding(final WifiInfoSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is absent, so a layout missing a
    // bound view breaks at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.start_link_btn, "field 'mStartLinkBtn' and method 'startLink'");
    target.mStartLinkBtn = Utils.castView(view, R.id.start_link_btn, "field 'mStartLinkBtn'", Button.class);
    view7f0c006f = view;
    // The debouncing listener ignores a repeat tap that arrives before the previous click has been
    // handled, so one double tap does not start two links.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startLink();
      }
    });
    target.mWifiPwEt = Utils.findRequiredViewAsType(source, R.id.wifi_info_pw_et, "field 'mWifiPwEt'", EditText.class);
    target.mWifiSsidEv = Utils.findRequiredViewAsType(source, R.id.wifi_info_ssid_et, "field 'mWifiSsidEv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.password_eye_iv, "field 'mPwEyeIv' and method 'onClickPwEye'");
    target.mPwEyeIv = Utils.castView(view, R.id.password_eye_iv, "field 'mPwEyeIv'", ImageView.class);
    view7f0c0039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPwEye();
      }
    });
    target.mPasswordTv = Utils.findRequiredViewAsType(source, R.id.password_tv, "field 'mPasswordTv'", TextView.class);
    target.mSendSleep = Utils.findRequiredViewAsType(source, R.id.send_sleep_et, "field 'mSendSleep'", EditText.class);
    target.mPackageSleep = Utils.findRequiredViewAsType(source, R.id.package_sleep_et, "field 'mPackageSleep'", EditText.class);
    target.mPackageCount = Utils.findRequiredViewAsType(source, R.id.package_count_et, "field 'mPackageCount'", EditText.class);
    target.mSmallPackageCount = Utils.findRequiredViewAsType(source, R.id.small_package_count_et, "field 'mSmallPackageCount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onClickBack'");
    view7f0c00ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WifiInfoSettingActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStartLinkBtn = null;
    target.mWifiPwEt = null;
    target.mWifiSsidEv = null;
    target.mPwEyeIv = null;
    target.mPasswordTv = null;
    target.mSendSleep = null;
    target.mPackageSleep = null;
    target.mPackageCount = null;
    target.mSmallPackageCount = null;

    // Detaching the listeners stops the anonymous classes, which hold the target, from keeping the
    // activity reachable through its views.
    view7f0c006f.setOnClickListener(null);
    view7f0c006f = null;
    view7f0c0039.setOnClickListener(null);
    view7f0c0039 = null;
    view7f0c00ac.setOnClickListener(null);
    view7f0c00ac = null;
  }
}
