/*
 * Attaches InputVerifyCodeActivity's views and click handlers, and detaches them again. The
 * constructor looks up each bound field by id in the source view, assigns it to the activity, and
 * wires the reacquire link and the confirm button to onClickObtainAgain and onClickConfirm. unbind
 * reverses all of this and may be called only once.
 */
package com.bradelor.moduleperson.activity.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;

public class InputVerifyCodeActivity_ViewBinding implements Unbinder {
  private InputVerifyCodeActivity target;

  /**
   * Kept so that unbind can remove the click listeners set on these views.
   */
  private View viewObtainAgain;
  private View viewConfirm;

  @UiThread
  public InputVerifyCodeActivity_ViewBinding(InputVerifyCodeActivity target) {
    // Uses the window's decor view as the source, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputVerifyCodeActivity_ViewBinding(final InputVerifyCodeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type fails here with an exception naming the field, instead of
    // leaving the field null.
    target.mTipTv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'mTipTv'", TextView.class);
    target.mVerifyCodeTv = Utils.findRequiredViewAsType(source, R.id.verify_code_tv, "field 'mVerifyCodeTv'", TextView.class);
    target.mVerifyCodeEdt = Utils.findRequiredViewAsType(source, R.id.verify_code_edt, "field 'mVerifyCodeEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.reacquire_tv, "field 'mReacquireTv' and method 'onClickObtainAgain'");
    target.mReacquireTv = Utils.castView(view, R.id.reacquire_tv, "field 'mReacquireTv'", TextView.class);
    viewObtainAgain = view;
    // DebouncingOnClickListener drops a repeated click that comes too soon after the previous one,
    // so a quick double tap sends one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickObtainAgain(p0);
      }
    });
    target.mRightFl = Utils.findRequiredViewAsType(source, R.id.common_title_right_fl, "field 'mRightFl'", FrameLayout.class);
    target.mRightTv = Utils.findRequiredViewAsType(source, R.id.common_title_right_tv, "field 'mRightTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_comfirm, "field 'btn_comfirm' and method 'onClickConfirm'");
    target.btn_comfirm = Utils.castView(view, R.id.btn_comfirm, "field 'btn_comfirm'", Button.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InputVerifyCodeActivity target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTipTv = null;
    target.mVerifyCodeTv = null;
    target.mVerifyCodeEdt = null;
    target.mReacquireTv = null;
    target.mRightFl = null;
    target.mRightTv = null;
    target.btn_comfirm = null;

    // Listeners are removed so these views no longer reach the activity through the click
    // callbacks.
    viewObtainAgain.setOnClickListener(null);
    viewObtainAgain = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
