/*
 * Finds ThirdLoginActivity's web view by its id in a root view and stores it in the activity's
 * field, then sets that field back to null on unbind. Each binding can be unbound once.
 */
package com.dalvafen.modulelogin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvafen.modulelogin.R;

/**
 * Binds ThirdLoginActivity's web view, in the form ButterKnife generates.
 */
public class ThirdLoginActivity_ViewBinding implements Unbinder {
  private ThirdLoginActivity target;

  @UiThread
  public ThirdLoginActivity_ViewBinding(ThirdLoginActivity target) {
    // With no root given, the lookup searches the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThirdLoginActivity_ViewBinding(ThirdLoginActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdLoginActivity target = this.target;
    // A second unbind throws here, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
