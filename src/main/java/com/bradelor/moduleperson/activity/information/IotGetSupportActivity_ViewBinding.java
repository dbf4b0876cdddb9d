// Generated code from Butter Knife. Do not modify!
package com.bradelor.moduleperson.activity.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;

/**
 * Binds IotGetSupportActivity's title text and web view by id when constructed and clears both on
 * unbind; it assigns the activity's fields directly from the same package, so those fields cannot
 * be private.
 */
public class IotGetSupportActivity_ViewBinding implements Unbinder {
  private IotGetSupportActivity target;

  @UiThread
  public IotGetSupportActivity_ViewBinding(IotGetSupportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IotGetSupportActivity_ViewBinding(IotGetSupportActivity target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'mTitleTv'", TextView.class);
    // The web view is looked up under authorization_wb; Butter Knife's required lookup throws if
    // the root lacks that id or the view there is not a WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.authorization_wb, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IotGetSupportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a repeated unbind fails at the null check above
    // rather than clearing twice.
    this.target = null;

    target.mTitleTv = null;
    target.mWebView = null;
  }
}
