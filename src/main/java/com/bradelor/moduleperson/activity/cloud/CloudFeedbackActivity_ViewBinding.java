/*
 * Binds CloudFeedbackActivity's five views by id and routes submit clicks to onClickSubmitBtn,
 * passing along the clicked view. It implements Unbinder directly, so there is no parent binding
 * to call. unbind nulls the fields and detaches the submit listener.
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

public class CloudFeedbackActivity_ViewBinding implements Unbinder {
  private CloudFeedbackActivity target;

  private View view2131494360;

  @UiThread
  public CloudFeedbackActivity_ViewBinding(CloudFeedbackActivity target) {
    // Searches from the decor view, so ids anywhere in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudFeedbackActivity_ViewBinding(final CloudFeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.mQuestionTv = Utils.findRequiredViewAsType(source, R.id.question_tv, "field 'mQuestionTv'", TextView.class);
    target.mQuestionEdt = Utils.findRequiredViewAsType(source, R.id.question_edt, "field 'mQuestionEdt'", EditText.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'mPhoneTv'", TextView.class);
    target.mPhoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'mPhoneEdt'", EditText.class);
    // The submit view is both a field and a click target, so it is looked up once, cast, and kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onClickSubmitBtn'");
    target.mSubmitBtn = Utils.castView(view, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
    view2131494360 = view;
    // Debounced, so rapid taps reach onClickSubmitBtn only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmitBtn(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudFeedbackActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuestionTv = null;
    target.mQuestionEdt = null;
    target.mPhoneTv = null;
    target.mPhoneEdt = null;
    target.mSubmitBtn = null;

    // Removing the listener drops its reference to the activity.
    view2131494360.setOnClickListener(null);
    view2131494360 = null;
  }
}
