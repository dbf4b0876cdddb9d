/*
 * Links a DeleteLineTipDialog to its content views. It assigns the title, content, cancel and
 * confirm text views, and sends taps on cancel and confirm to onCancel and onConfirm. The two
 * clickable views are kept so unbind can remove their listeners after clearing the dialog's
 * fields.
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

public class DeleteLineTipDialog_ViewBinding implements Unbinder {
  private DeleteLineTipDialog target;

  private View view2131493759;

  private View view2131493767;

  @UiThread
  public DeleteLineTipDialog_ViewBinding(DeleteLineTipDialog target) {
    // With only a dialog, lookups start from its window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeleteLineTipDialog_ViewBinding(DeleteLineTipDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the field name in the message if the id is absent from the
    // content view.
    target.tipTitleTv = Utils.findRequiredViewAsType(source, R.id.tip_title_tv, "field 'tipTitleTv'", TextView.class);
    target.tipContentTv = Utils.findRequiredViewAsType(source, R.id.tip_content_tv, "field 'tipContentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_cancel_tv, "field 'dialogCancelTv' and method 'onCancel'");
    target.dialogCancelTv = Utils.castView(view, R.id.dialog_cancel_tv, "field 'dialogCancelTv'", TextView.class);
    view2131493759 = view;
    // The debouncing listener ignores a second tap that arrives in quick succession, so cancel
    // runs only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_confirm_tv, "field 'dialogConfirmTv' and method 'onConfirm'");
    target.dialogConfirmTv = Utils.castView(view, R.id.dialog_confirm_tv, "field 'dialogConfirmTv'", TextView.class);
    view2131493767 = view;
    // The same debouncing applies to confirm, so the listener is not told twice by a fast double
    // tap.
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
    DeleteLineTipDialog target = this.target;
    // A second unbind fails here because the target reference was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipTitleTv = null;
    target.tipContentTv = null;
    target.dialogCancelTv = null;
    target.dialogConfirmTv = null;

    // The listeners are detached so the views no longer hold the dialog through their click
    // handlers.
    view2131493759.setOnClickListener(null);
    view2131493759 = null;
    view2131493767.setOnClickListener(null);
    view2131493767 = null;
  }
}
