/*
 * Connects an AddDeviceHintActivity to its layout. The constructor finds the title text, reset
 * image, hint text column and OK button in the given view tree and writes them into the activity's
 * fields, then sends the button's clicks to OnClickOk and its touches to onButtonTouch. unbind
 * reverses this and may run only once.
 */
package com.dalvafen.device.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class AddDeviceHintActivity_ViewBinding implements Unbinder {
  private AddDeviceHintActivity target;

  private View okBtnView;

  @UiThread
  public AddDeviceHintActivity_ViewBinding(AddDeviceHintActivity target) {
    // With no view given, the window's decor view is searched, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDeviceHintActivity_ViewBinding(final AddDeviceHintActivity target, View source) {
    this.target = target;

    View view;
    target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
    target.mResetIv = Utils.findRequiredViewAsType(source, R.id.reset_iv, "field 'mResetIv'", ImageView.class);
    target.mHintTxtLl = Utils.findRequiredViewAsType(source, R.id.hint_txt_ll, "field 'mHintTxtLl'", LinearLayout.class);
    // The button's view is kept in okBtnView so that unbind can still remove both listeners after
    // the activity's field has been cleared.
    view = Utils.findRequiredView(source, R.id.ok_btn, "field 'mOkBtn', method 'OnClickOk', and method 'onButtonTouch'");
    target.mOkBtn = Utils.castView(view, R.id.ok_btn, "field 'mOkBtn'", Button.class);
    okBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickOk(p0);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // onButtonTouch's return value is passed on, and true consumes the touch, so a touch it
        // claims does not go on to reach the click listener.
        return target.onButtonTouch(p0, p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDeviceHintActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleTv = null;
    target.mResetIv = null;
    target.mHintTxtLl = null;
    target.mOkBtn = null;

    okBtnView.setOnClickListener(null);
    okBtnView.setOnTouchListener(null);
    okBtnView = null;
  }
}
