/*
 * Binds QrCodeInputActivity's input field, title and confirm button, and routes clicks on the
 * confirm button and the title's back area to onClickConfirm and onClickBack. The two clickable
 * views are kept here so unbind can remove their listeners after clearing the activity's fields.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;

public class QrCodeInputActivity_ViewBinding implements Unbinder {
  private QrCodeInputActivity target;

  private View view7f0c027f;

  private View view7f0c0268;

  @UiThread
  public QrCodeInputActivity_ViewBinding(QrCodeInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrCodeInputActivity_ViewBinding(final QrCodeInputActivity target, View source) {
    this.target = target;

    View view;
    target.mInputEdt = Utils.findRequiredViewAsType(source, R.id.input_edt, "field 'mInputEdt'", EditText.class);
    // Throws IllegalStateException, naming the quoted field, if confirm_btn is missing or is not a
    // Button.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'mConfirmBtn' and method 'onClickConfirm'");
    target.mConfirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'mConfirmBtn'", Button.class);
    view7f0c027f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm();
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mTitleTv'", TextView.class);
    // The back area is never stored in the activity, so view7f0c0268 is the only reference to it.
    // The lookup still requires the id to exist.
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onClickBack'");
    view7f0c0268 = view;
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
    QrCodeInputActivity target = this.target;
    // A second unbind call throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputEdt = null;
    target.mConfirmBtn = null;
    target.mTitleTv = null;

    view7f0c027f.setOnClickListener(null);
    view7f0c027f = null;
    view7f0c0268.setOnClickListener(null);
    view7f0c0268 = null;
  }
}
