/*
 * Binds a ConnectDeviceV2Activity's title, progress counter, second progress text, two prompt
 * lines and radar image from its layout into the activity's fields. unbind clears all six fields.
 */
package com.dalvafen.device.activity.connect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvafen.device.R;
import com.bravora.commonutils.weight.NumberTransferTextView;

public class ConnectDeviceV2Activity_ViewBinding implements Unbinder {
  private ConnectDeviceV2Activity target;

  @UiThread
  public ConnectDeviceV2Activity_ViewBinding(ConnectDeviceV2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConnectDeviceV2Activity_ViewBinding(ConnectDeviceV2Activity target, View source) {
    this.target = target;

    target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
    // The field named mProgressTv is bound to the view with id progress_cp, and that view must be
    // a NumberTransferTextView, or the lookup throws.
    target.mProgressTv = Utils.findRequiredViewAsType(source, R.id.progress_cp, "field 'mProgressTv'", NumberTransferTextView.class);
    target.mProgressCharTv = Utils.findRequiredViewAsType(source, R.id.progress_chart_tv, "field 'mProgressCharTv'", TextView.class);
    target.mPrompt1Tv = Utils.findRequiredViewAsType(source, R.id.prompt1_tv, "field 'mPrompt1Tv'", TextView.class);
    target.mPrompt2Tv = Utils.findRequiredViewAsType(source, R.id.prompt2_tv, "field 'mPrompt2Tv'", TextView.class);
    // Every lookup is required: a layout missing any of these ids fails the binding with an
    // exception that names the field.
    target.mRadarScanIv = Utils.findRequiredViewAsType(source, R.id.radar_scan_iv, "field 'mRadarScanIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectDeviceV2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind fails at the check above instead of clearing
    // the fields again.
    this.target = null;

    target.mCommonTitleTv = null;
    target.mProgressTv = null;
    target.mProgressCharTv = null;
    target.mPrompt1Tv = null;
    target.mPrompt2Tv = null;
    target.mRadarScanIv = null;
  }
}
