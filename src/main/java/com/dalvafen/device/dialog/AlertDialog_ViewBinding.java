/*
 * Binds an AlertDialog's title, content and two buttons onto the dialog's fields by view ID, and
 * unbind clears those fields again. Binding works only once per instance, because unbind refuses a
 * second call.
 */
package com.dalvafen.device.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class AlertDialog_ViewBinding implements Unbinder {
  private AlertDialog target;

  @UiThread
  public AlertDialog_ViewBinding(AlertDialog target) {
    // Uses the dialog window's decor view as the search root, so the dialog must already have its
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlertDialog_ViewBinding(AlertDialog target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name in its message when the view is missing or has
    // another type.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.dialog_title_tv, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.dialog_content_tv, "field 'contentTv'", TextView.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.dialog_cancel_btn, "field 'cancelBtn'", Button.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.dialog_confirm_btn, "field 'confirmBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertDialog target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.contentTv = null;
    target.cancelBtn = null;
    target.confirmBtn = null;
  }
}
