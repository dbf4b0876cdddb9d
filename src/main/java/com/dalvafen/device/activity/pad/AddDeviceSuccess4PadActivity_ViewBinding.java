/*
 * Binds the success screen's views into the activity's fields and attaches the OK click handler.
 * All views except test_tv are required, and a missing or mistyped one makes the lookup throw.
 * test_tv is optional, so layouts without it leave mTextTV null. The activity constructor searches
 * the window's decor view, so the layout must already be set. unbind nulls every field and
 * detaches the OK listener, and it may be called only once.
 */
package com.dalvafen.device.activity.pad;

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

import com.dalvafen.device.R;
import com.dalvafen.device.widget.FlowLayout;

public class AddDeviceSuccess4PadActivity_ViewBinding implements Unbinder {
  private AddDeviceSuccess4PadActivity target;

  /**
   * Holds the OK button so unbind can remove its listener.
   */
  private View view2131493266;

  @UiThread
  public AddDeviceSuccess4PadActivity_ViewBinding(AddDeviceSuccess4PadActivity target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDeviceSuccess4PadActivity_ViewBinding(final AddDeviceSuccess4PadActivity target,
      View source) {
    this.target = target;

    View view;
    target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
    target.mCommonTitleRightTv = Utils.findRequiredViewAsType(source, R.id.common_title_right_tv, "field 'mCommonTitleRightTv'", TextView.class);
    target.mCommonTitleRightFl = Utils.findRequiredViewAsType(source, R.id.common_title_right_fl, "field 'mCommonTitleRightFl'", FrameLayout.class);
    target.mNickTv = Utils.findRequiredViewAsType(source, R.id.nick_tv, "field 'mNickTv'", TextView.class);
    target.mNickEdt = Utils.findRequiredViewAsType(source, R.id.nick_edt, "field 'mNickEdt'", EditText.class);
    target.mCommonNickFl = Utils.findRequiredViewAsType(source, R.id.common_nick_fl, "field 'mCommonNickFl'", FlowLayout.class);
    target.mExamNickTv = Utils.findRequiredViewAsType(source, R.id.exam_nick_tv, "field 'mExamNickTv'", TextView.class);
    // An optional lookup leaves the field null instead of throwing when the layout has no test_tv.
    target.mTextTV = Utils.findOptionalViewAsType(source, R.id.test_tv, "field 'mTextTV'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mSetNameTv = Utils.findRequiredViewAsType(source, R.id.set_name_tv, "field 'mSetNameTv'", TextView.class);
    target.mQuickNameTv = Utils.findRequiredViewAsType(source, R.id.quick_name_tv, "field 'mQuickNameTv'", TextView.class);
    // The OK button is looked up once and used both for the field and for the listener.
    view = Utils.findRequiredView(source, R.id.ok_btn, "field 'mOkBtn' and method 'onCompleteClicked'");
    target.mOkBtn = Utils.castView(view, R.id.ok_btn, "field 'mOkBtn'", Button.class);
    view2131493266 = view;
    // The debounced listener filters rapid repeated taps, so one quick double tap does not call
    // onCompleteClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompleteClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDeviceSuccess4PadActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleTv = null;
    target.mCommonTitleRightTv = null;
    target.mCommonTitleRightFl = null;
    target.mNickTv = null;
    target.mNickEdt = null;
    target.mCommonNickFl = null;
    target.mExamNickTv = null;
    target.mTextTV = null;
    target.mTitleTv = null;
    target.mSetNameTv = null;
    target.mQuickNameTv = null;
    target.mOkBtn = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view2131493266.setOnClickListener(null);
    view2131493266 = null;
  }
}
