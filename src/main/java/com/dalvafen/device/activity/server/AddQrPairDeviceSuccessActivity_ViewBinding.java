// Generated code from Butter Knife. Do not modify!
package com.dalvafen.device.activity.server;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dalvafen.device.R;
import com.dalvafen.device.widget.FlowLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills eleven view fields of AddQrPairDeviceSuccessActivity from its layout and sends taps on the
 * add-success view to onAddClicked. unbind nulls those eleven fields and removes that one
 * listener.
 */
public class AddQrPairDeviceSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; after that, a repeated unbind throws.
   */
  private AddQrPairDeviceSuccessActivity target;

  /**
   * The only view given a click listener here; it is kept so that unbind can detach it.
   */
  private View view_va_device_add_success;

  @UiThread
  public AddQrPairDeviceSuccessActivity_ViewBinding(AddQrPairDeviceSuccessActivity target) {
    // The decor view is the window's root, so every view of the activity's layout lies under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddQrPairDeviceSuccessActivity_ViewBinding(final AddQrPairDeviceSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Looked up once because it is both the mAddToListTv field and the tap target; the cast then
    // requires it to be a TextView.
    view = Utils.findRequiredView(source, R.id.va_device_add_success, "field 'mAddToListTv' and method 'onAddClicked'");
    target.mAddToListTv = Utils.castView(view, R.id.va_device_add_success, "field 'mAddToListTv'", TextView.class);
    view_va_device_add_success = view;
    // Further taps are ignored until the main thread's next message, so a quick double tap calls
    // onAddClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClicked();
      }
    });
    // The back frame is bound only as a field; it gets no click handler from this class.
    target.mCommonTitleBackFl = Utils.findRequiredViewAsType(source, R.id.common_title_back_fl, "field 'mCommonTitleBackFl'", FrameLayout.class);
    target.mExampleNickTv = Utils.findRequiredViewAsType(source, R.id.example_nick_tv, "field 'mExampleNickTv'", TextView.class);
    target.mNickEdt = Utils.findRequiredViewAsType(source, R.id.nick_edt, "field 'mNickEdt'", EditText.class);
    target.mPwdEdt = Utils.findRequiredViewAsType(source, R.id.pwd_edt, "field 'mPwdEdt'", EditText.class);
    target.mPwdLayout = Utils.findRequiredViewAsType(source, R.id.pwd_layout, "field 'mPwdLayout'", LinearLayout.class);
    target.mPwdTipTv = Utils.findRequiredViewAsType(source, R.id.pwd_tip_tv, "field 'mPwdTipTv'", TextView.class);
    target.mResultTv = Utils.findRequiredViewAsType(source, R.id.result_tv, "field 'mResultTv'", TextView.class);
    target.mSettingNickTv = Utils.findRequiredViewAsType(source, R.id.setting_nick_tv, "field 'mSettingNickTv'", TextView.class);
    target.mSettingPwdTv = Utils.findRequiredViewAsType(source, R.id.setting_pwd_tv, "field 'mSettingPwdTv'", TextView.class);
    // The view at this id must be the app's FlowLayout, or the typed lookup fails.
    target.mUsualNickFl = Utils.findRequiredViewAsType(source, R.id.usual_nick_fl, "field 'mUsualNickFl'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddQrPairDeviceSuccessActivity target = this.target;
    // After the first unbind target is null, so another call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddToListTv = null;
    target.mCommonTitleBackFl = null;
    target.mExampleNickTv = null;
    target.mNickEdt = null;
    target.mPwdEdt = null;
    target.mPwdLayout = null;
    target.mPwdTipTv = null;
    target.mResultTv = null;
    target.mSettingNickTv = null;
    target.mSettingPwdTv = null;
    target.mUsualNickFl = null;

    // Detaching the listener drops the reference to the activity that the anonymous listener
    // holds.
    view_va_device_add_success.setOnClickListener(null);
    view_va_device_add_success = null;
  }
}
