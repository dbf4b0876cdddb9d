// Generated code from Butter Knife. Do not modify!
package com.dalvafen.device.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dalvafen.device.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Wires SelectWifiForQrPairActivity's two text fields and its next button into the activity. Taps
 * on next reach onNextClicked through a debouncing listener, so rapid repeated taps do not start
 * the next step twice.
 */
public class SelectWifiForQrPairActivity_ViewBinding implements Unbinder {
  private SelectWifiForQrPairActivity target;

  private View view_next_tv;

  @UiThread
  public SelectWifiForQrPairActivity_ViewBinding(SelectWifiForQrPairActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectWifiForQrPairActivity_ViewBinding(final SelectWifiForQrPairActivity target, View source) {
    this.target = target;

    View view;
    target.mSsidEdt = Utils.findRequiredViewAsType(source, R.id.wifi_ssid_edt, "field 'mSsidEdt'", EditText.class);
    target.mPwdEdt = Utils.findRequiredViewAsType(source, R.id.wifi_pwd_edt, "field 'mPwdEdt'", EditText.class);
    // The button is fetched as a View and kept in view_next_tv, so unbind can still reach it to
    // remove its click listener after target is cleared.
    view = Utils.findRequiredView(source, R.id.next_tv, "field 'mNextTv' and method 'onNextClicked'");
    target.mNextTv = Utils.castView(view, R.id.next_tv, "field 'mNextTv'", TextView.class);
    view_next_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectWifiForQrPairActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSsidEdt = null;
    target.mPwdEdt = null;

    // Removing the listener drops the view's reference to the activity, which the view would
    // otherwise keep alive.
    view_next_tv.setOnClickListener(null);
    view_next_tv = null;
  }
}
