// Generated code from Butter Knife. Do not modify!
package com.bradelor.moduleperson.activity.terms;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;

public class TermsServiceActivity_ViewBinding implements Unbinder {
  private TermsServiceActivity target;

  @UiThread
  public TermsServiceActivity_ViewBinding(TermsServiceActivity target) {
    // Looks the views up from the window's decor view, i.e. anywhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TermsServiceActivity_ViewBinding(TermsServiceActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the stated class; the quoted
    // text names the field in that error.
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.common_back_iv, "field 'mBackIv'", ImageView.class);
    target.mTitleFl = Utils.findRequiredViewAsType(source, R.id.top_title_fl, "field 'mTitleFl'", FrameLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'mTitleTv'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TermsServiceActivity target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity holding its views after unbinding.
    target.mBackIv = null;
    target.mTitleFl = null;
    target.mTitleTv = null;
    target.mWebView = null;
  }
}
