/*
 * Wires DevicePwdDialog's annotated fields and handlers to views found under a root view, and
 * undoes that wiring in unbind(). ButterKnife.bind(dialog) finds this class by name and calls the
 * two-argument constructor with the dialog's decor view. Each required lookup throws an exception
 * naming the field if the id is missing or has the wrong type, so the layout must contain every id
 * used here.
 */
package com.dalvafen.device.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class DevicePwdDialog_ViewBinding implements Unbinder {
  private DevicePwdDialog target;

  private View userEtView;
  private TextWatcher userEtTextWatcher;
  private View commitBtnView;

  @UiThread
  public DevicePwdDialog_ViewBinding(DevicePwdDialog target) {
    // The decor view holds the dialog's content only once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DevicePwdDialog_ViewBinding(final DevicePwdDialog target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.device_dialog_title_tv, "field 'mTitleTv'", TextView.class);
    target.mSubTitleTv = Utils.findRequiredViewAsType(source, R.id.device_dialog_subtitle_tv, "field 'mSubTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.device_dialog_pwd_et, "field 'mUserEt' and method 'onTextChanged'");
    target.mUserEt = Utils.castView(view, R.id.device_dialog_pwd_et, "field 'mUserEt'", EditText.class);
    userEtView = view;
    // Only onTextChanged is forwarded; the before and after callbacks do nothing.
    userEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(userEtTextWatcher);
    target.mPwdEt = Utils.findRequiredViewAsType(source, R.id.device_dialog_confirm_pwd_et, "field 'mPwdEt'", EditText.class);
    target.mCancelBtn = Utils.findRequiredViewAsType(source, R.id.device_dialog_cancel_btn, "field 'mCancelBtn'", Button.class);
    view = Utils.findRequiredView(source, R.id.device_dialog_commit_btn, "field 'mCommitBtn' and method 'OnClickConfirm'");
    target.mCommitBtn = Utils.castView(view, R.id.device_dialog_commit_btn, "field 'mCommitBtn'", Button.class);
    commitBtnView = view;
    // The debouncing listener ignores further clicks until a reset posted by the first click has
    // run on the main thread, so a quick double tap calls OnClickConfirm once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickConfirm(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DevicePwdDialog target = this.target;
    // target is cleared before anything else, so a second unbind() throws instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mSubTitleTv = null;
    target.mUserEt = null;
    target.mPwdEt = null;
    target.mCancelBtn = null;
    target.mCommitBtn = null;

    ((TextView) userEtView).removeTextChangedListener(userEtTextWatcher);
    userEtTextWatcher = null;
    userEtView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
  }
}
