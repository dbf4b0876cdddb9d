/*
 * Binds an AddIPDeviceActivity's views into the activity's fields and sends two click targets to
 * its handlers, and unbind undoes it. The one-argument constructor passes the window's decor view
 * to the second, which does the lookups. A required view that is absent makes its lookup fail,
 * with the quoted field or method name in the message. The two clicked views are kept here so that
 * unbind can remove their listeners. target is cleared first, so a second unbind throws.
 */
package com.dalvafen.device.activity.server;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class AddIPDeviceActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which marks the binding as
   * released.
   */
  private AddIPDeviceActivity target;

  /**
   * Kept only so that unbind can remove its click listener.
   */
  private View commonTitleRightFlView;
  private View channelLlView;

  @UiThread
  public AddIPDeviceActivity_ViewBinding(AddIPDeviceActivity target) {
    // The decor view is the root of the whole window, so every view of the activity's layout can
    // be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddIPDeviceActivity_ViewBinding(final AddIPDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
    // This view is both a field and a click target, so it is looked up once here and then cast to
    // its field's type.
    view = Utils.findRequiredView(source, R.id.common_title_right_fl, "field 'mCommonTitleRightFl' and method 'onCompleteClicked'");
    target.mCommonTitleRightFl = Utils.castView(view, R.id.common_title_right_fl, "field 'mCommonTitleRightFl'", FrameLayout.class);
    commonTitleRightFlView = view;
    // The debouncing listener ignores further taps until the main thread has run its next message,
    // so a quick double tap calls onCompleteClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompleteClicked();
      }
    });
    target.mCommonTitleRightTv = Utils.findRequiredViewAsType(source, R.id.common_title_right_tv, "field 'mCommonTitleRightTv'", TextView.class);
    target.mIpEdt = Utils.findRequiredViewAsType(source, R.id.ip_edt, "field 'mIpEdt'", EditText.class);
    target.mPortEdt = Utils.findRequiredViewAsType(source, R.id.port_edt, "field 'mPortEdt'", EditText.class);
    target.mUserEdt = Utils.findRequiredViewAsType(source, R.id.user_edt, "field 'mUserEdt'", EditText.class);
    target.mPwdEdt = Utils.findRequiredViewAsType(source, R.id.pwd_edt, "field 'mPwdEdt'", EditText.class);
    target.mNickEdt = Utils.findRequiredViewAsType(source, R.id.nick_edt, "field 'mNickEdt'", EditText.class);
    target.mChannelTv = Utils.findRequiredViewAsType(source, R.id.channel_tv, "field 'mChannelTv'", TextView.class);
    // The channel row is not kept in a field of the activity; it is bound only as a click target.
    view = Utils.findRequiredView(source, R.id.channel_ll, "method 'onChannelClicked'");
    channelLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChannelClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddIPDeviceActivity target = this.target;
    // After the first unbind target is null, so a repeated call throws here before anything is
    // cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleTv = null;
    target.mCommonTitleRightFl = null;
    target.mCommonTitleRightTv = null;
    target.mIpEdt = null;
    target.mPortEdt = null;
    target.mUserEdt = null;
    target.mPwdEdt = null;
    target.mNickEdt = null;
    target.mChannelTv = null;

    // Removing the listener drops its reference to the activity; the view field is then nulled as
    // well.
    commonTitleRightFlView.setOnClickListener(null);
    commonTitleRightFlView = null;
    channelLlView.setOnClickListener(null);
    channelLlView = null;
  }
}
