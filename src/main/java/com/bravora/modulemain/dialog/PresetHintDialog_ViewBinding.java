/*
 * Connects PresetHintDialog to its layout: the constructor looks up seven views under a root view,
 * stores them in the dialog's fields, and gives the clear icon, cancel text and confirm text click
 * listeners that call onClickClear, onClickCancel and onClickConfirm. Those three clickable views
 * are also held here, so unbind can clear the dialog's fields and then detach their listeners.
 * Bind after the dialog's content view is set, and unbind at most once.
 */
package com.bravora.modulemain.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class PresetHintDialog_ViewBinding implements Unbinder {
  private PresetHintDialog target;

  private View view2131494797;

  private View view2131494796;

  private View view2131494798;

  @UiThread
  public PresetHintDialog_ViewBinding(PresetHintDialog target) {
    // Searches from the window's decor view, so the dialog's content view must already be set or
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PresetHintDialog_ViewBinding(final PresetHintDialog target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view has another class; the quoted text
    // only names the field in that error message.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.main_preset_dialog_title_tv, "field 'mTitleTv'", TextView.class);
    target.mPresetEditLl = Utils.findRequiredViewAsType(source, R.id.main_preset_dialog_preset_ll, "field 'mPresetEditLl'", LinearLayout.class);
    target.mPresetEditEt = Utils.findRequiredViewAsType(source, R.id.main_preset_dialog_name_et, "field 'mPresetEditEt'", EditText.class);
    target.mPresetIv = Utils.findRequiredViewAsType(source, R.id.main_preset_dialog_preset_iv, "field 'mPresetIv'", ImageView.class);
    // This view is both a field and a click target, so it is fetched once as a plain View, cast
    // for the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.main_preset_dialog_clear_iv, "field 'mPresetClearIv' and method 'onClickClear'");
    target.mPresetClearIv = Utils.castView(view, R.id.main_preset_dialog_clear_iv, "field 'mPresetClearIv'", ImageView.class);
    view2131494797 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is done,
    // so a fast double tap reaches onClickClear once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClear();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_preset_dialog_cancel_tv, "field 'mCancelTv' and method 'onClickCancel'");
    target.mCancelTv = Utils.castView(view, R.id.main_preset_dialog_cancel_tv, "field 'mCancelTv'", TextView.class);
    view2131494796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_preset_dialog_confirm_tv, "field 'mConfirmTv' and method 'onClickConfirm'");
    target.mConfirmTv = Utils.castView(view, R.id.main_preset_dialog_confirm_tv, "field 'mConfirmTv'", TextView.class);
    view2131494798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PresetHintDialog target = this.target;
    // A second unbind finds target already null and throws before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mPresetEditLl = null;
    target.mPresetEditEt = null;
    target.mPresetIv = null;
    target.mPresetClearIv = null;
    target.mCancelTv = null;
    target.mConfirmTv = null;

    // Removing the listeners stops the views from keeping the dialog reachable through these
    // anonymous classes.
    view2131494797.setOnClickListener(null);
    view2131494797 = null;
    view2131494796.setOnClickListener(null);
    view2131494796 = null;
    view2131494798.setOnClickListener(null);
    view2131494798 = null;
  }
}
