// Generated code from Butter Knife. Do not modify!
package com.bradelor.moduleperson.activity.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;

/**
 * Butter Knife binding for BaseBindActivity's send-code label: it is looked up under verify_tv
 * when the binding is made and set back to null on unbind.
 */
public class BaseBindActivity_ViewBinding implements Unbinder {
  private BaseBindActivity target;

  @UiThread
  public BaseBindActivity_ViewBinding(BaseBindActivity target) {
    // The decor view is the root searched, so the layout has to be set before
    // ButterKnife.bind(this), as BaseBindActivity.onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseBindActivity_ViewBinding(BaseBindActivity target, View source) {
    this.target = target;

    target.mVerifyTv = Utils.findRequiredViewAsType(source, R.id.verify_tv, "field 'mVerifyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseBindActivity target = this.target;
    // Since target is cleared just below, a repeated unbind stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVerifyTv = null;
  }
}
