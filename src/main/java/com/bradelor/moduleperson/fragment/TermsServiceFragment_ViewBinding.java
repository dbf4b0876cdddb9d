/*
 * ButterKnife binding for TermsServiceFragment. It takes four required views from the root view
 * (the back arrow, the title frame, the title text and the web view) into the fragment's fields.
 * unbind sets them back to null and works only once.
 */
package com.bradelor.moduleperson.fragment;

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

/**
 * Binds the back arrow, the title bar, the title and the web page of TermsServiceFragment (the
 * layout of TermsServiceActivity).
 */
public class TermsServiceFragment_ViewBinding implements Unbinder {
  private TermsServiceFragment target;

  @UiThread
  public TermsServiceFragment_ViewBinding(TermsServiceFragment target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view is of another class, so the
    // fragment's layout must hold all four.
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.common_back_iv, "field 'mBackIv'", ImageView.class);
    target.mTitleFl = Utils.findRequiredViewAsType(source, R.id.top_title_fl, "field 'mTitleFl'", FrameLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'mTitleTv'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TermsServiceFragment target = this.target;
    // target is cleared before the fields, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment no longer holds the views, the web view among them.
    target.mBackIv = null;
    target.mTitleFl = null;
    target.mTitleTv = null;
    target.mWebView = null;
  }
}
