// Generated code from Butter Knife. Do not modify!
package com.bradelor.moduleperson.activity.alarm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;

/**
 * Binds the message screen's shared title bar (back icon, more frame, more icon and title text),
 * found by id under a root view, onto the activity's fields. unbind drops the stored target first
 * and then nulls the four fields, which releases the views and catches a repeated unbind.
 */
public class BaseMessageScreenInfoActivity_ViewBinding implements Unbinder {
  private BaseMessageScreenInfoActivity target;

  @UiThread
  public BaseMessageScreenInfoActivity_ViewBinding(BaseMessageScreenInfoActivity target) {
    // Hands the decor view to the two-argument constructor as the root, so the layout must be
    // inflated before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseMessageScreenInfoActivity_ViewBinding(BaseMessageScreenInfoActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes findRequiredViewAsType throw, with the quoted
    // field description in its message.
    target.mTitleBarBackIv = Utils.findRequiredViewAsType(source, R.id.common_title_back_iv, "field 'mTitleBarBackIv'", ImageView.class);
    target.mTitleBarMoreFl = Utils.findRequiredViewAsType(source, R.id.common_title_more_fl, "field 'mTitleBarMoreFl'", FrameLayout.class);
    target.mTitleBarMoreIv = Utils.findRequiredViewAsType(source, R.id.common_title_more_iv, "field 'mTitleBarMoreIv'", ImageView.class);
    target.mTitleBarTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mTitleBarTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseMessageScreenInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the fields is what makes a second unbind throw.
    this.target = null;

    target.mTitleBarBackIv = null;
    target.mTitleBarMoreFl = null;
    target.mTitleBarMoreIv = null;
    target.mTitleBarTitleTv = null;
  }
}
