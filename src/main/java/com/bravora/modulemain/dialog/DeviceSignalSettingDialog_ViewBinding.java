/*
 * Links a DeviceSignalSettingDialog to its inflated layout. It assigns the title, divider, content
 * container and five text views by id. It routes the bottom button to onClickBtn and the back area
 * to onClickDialogCancelVoid. The back area is not stored in any dialog field, but both clickable
 * views are kept here so unbind can detach their listeners.
 */
package com.bravora.modulemain.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class DeviceSignalSettingDialog_ViewBinding implements Unbinder {
  private DeviceSignalSettingDialog target;

  private View view2131493755;

  private View view2131493819;

  @UiThread
  public DeviceSignalSettingDialog_ViewBinding(DeviceSignalSettingDialog target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.dialog_title_tv, "field 'titleTv'", TextView.class);
    // The divider is assigned as a plain View with no cast, because the field is typed View.
    target.dialogTitleLine = Utils.findRequiredView(source, R.id.dialog_title_line, "field 'dialogTitleLine'");
    target.dialogContentLl = Utils.findRequiredViewAsType(source, R.id.dialog_content_ll, "field 'dialogContentLl'", LinearLayout.class);
    target.dialogFirstTv = Utils.findRequiredViewAsType(source, R.id.dialog_content_first_tv, "field 'dialogFirstTv'", TextView.class);
    target.dialogSecondTv = Utils.findRequiredViewAsType(source, R.id.dialog_content_second_tv, "field 'dialogSecondTv'", TextView.class);
    target.dialogMiddleTv = Utils.findRequiredViewAsType(source, R.id.dialog_middle_tv, "field 'dialogMiddleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_bottom_tv, "field 'dialogBottomBtn' and method 'onClickBtn'");
    target.dialogBottomBtn = Utils.castView(view, R.id.dialog_bottom_tv, "field 'dialogBottomBtn'", TextView.class);
    view2131493755 = view;
    // The debouncing listener ensures a burst of taps starts the test through onClickBtn only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    target.dialogThirdTv = Utils.findRequiredViewAsType(source, R.id.dialog_content_third_tv, "field 'dialogThirdTv'", TextView.class);
    // This view is looked up only for its click method and has no field on the dialog.
    view = Utils.findRequiredView(source, R.id.dialog_voice_back_fl, "method 'onClickDialogCancelVoid'");
    view2131493819 = view;
    // Debouncing matters here because the handler dismisses the dialog; a second tap is dropped
    // rather than dismissing again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDialogCancelVoid(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceSignalSettingDialog target = this.target;
    // A second unbind throws, since the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.dialogTitleLine = null;
    target.dialogContentLl = null;
    target.dialogFirstTv = null;
    target.dialogSecondTv = null;
    target.dialogMiddleTv = null;
    target.dialogBottomBtn = null;
    target.dialogThirdTv = null;

    // Both listeners are cleared, including the one on the field-less back area, so neither view
    // keeps the dialog reachable.
    view2131493755.setOnClickListener(null);
    view2131493755 = null;
    view2131493819.setOnClickListener(null);
    view2131493819 = null;
  }
}
