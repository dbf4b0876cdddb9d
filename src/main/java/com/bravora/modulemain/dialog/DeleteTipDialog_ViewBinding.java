/*
 * Links a DeleteTipDialog to its content views. It assigns the four text views and routes cancel
 * and confirm taps to onCancel and onConfirm. The clickable views are kept so unbind can remove
 * their listeners and clear every reference it set.
 */
package com.bravora.modulemain.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class DeleteTipDialog_ViewBinding implements Unbinder {
  private DeleteTipDialog target;

  private View view2131493759;

  private View view2131493767;

  @UiThread
  public DeleteTipDialog_ViewBinding(DeleteTipDialog target) {
    // The binding starts from the dialog's decor view, so it is only valid once the content view
    // exists.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeleteTipDialog_ViewBinding(DeleteTipDialog target, View source) {
    this.target = target;

    View view;
    // A missing id raises an exception that names the field instead of leaving a null field.
    target.tipTitleTv = Utils.findRequiredViewAsType(source, R.id.tip_title_tv, "field 'tipTitleTv'", TextView.class);
    target.tipContentTv = Utils.findRequiredViewAsType(source, R.id.tip_content_tv, "field 'tipContentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_cancel_tv, "field 'dialogCancelTv' and method 'onCancel'");
    target.dialogCancelTv = Utils.castView(view, R.id.dialog_cancel_tv, "field 'dialogCancelTv'", TextView.class);
    view2131493759 = view;
    // Debouncing keeps a rapid double tap on cancel from calling onCancel twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_confirm_tv, "field 'dialogConfirmTv' and method 'onConfirm'");
    target.dialogConfirmTv = Utils.castView(view, R.id.dialog_confirm_tv, "field 'dialogConfirmTv'", TextView.class);
    view2131493767 = view;
    // Confirm is debounced the same way, which limits the listener to one call per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteTipDialog target = this.target;
    // Calling unbind again throws, because the target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipTitleTv = null;
    target.tipContentTv = null;
    target.dialogCancelTv = null;
    target.dialogConfirmTv = null;

    // Removing the listeners breaks the reference from each view back to the dialog.
    view2131493759.setOnClickListener(null);
    view2131493759 = null;
    view2131493767.setOnClickListener(null);
    view2131493767 = null;
  }
}
