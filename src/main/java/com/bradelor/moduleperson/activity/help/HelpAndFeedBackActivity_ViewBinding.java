/*
 * Finds the views of HelpAndFeedBackActivity in a given root and writes them into the activity's
 * fields. It wires the reload and back buttons to the activity's onClickReload and onClickedBack.
 * The two clicked views are kept so that unbind can remove their listeners. unbind then clears
 * every field and may run only once.
 */
package com.bradelor.moduleperson.activity.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.HorizontalProgressBar;

/**
 * Binds the back arrow, the web page, its progress bar, the error view and its reload and back
 * buttons of HelpAndFeedBackActivity.
 */
public class HelpAndFeedBackActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private HelpAndFeedBackActivity target;

  private View viewReload;

  private View viewGoback;

  @UiThread
  public HelpAndFeedBackActivity_ViewBinding(HelpAndFeedBackActivity target) {
    // With no root given, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpAndFeedBackActivity_ViewBinding(final HelpAndFeedBackActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has the wrong type, naming
    // the field in the message.
    target.commonTitleBackIv = Utils.findRequiredViewAsType(source, R.id.common_title_back_iv, "field 'commonTitleBackIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.reload_btn, "field 'reloadBtn' and method 'onClickReload'");
    target.reloadBtn = Utils.castView(view, R.id.reload_btn, "field 'reloadBtn'", Button.class);
    viewReload = view;
    // The debouncing listener drops further taps until the first one has been handled, so a quick
    // double tap reloads once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReload(p0);
      }
    });
    target.horizontalView = Utils.findRequiredViewAsType(source, R.id.feed_horizontal_progressBar, "field 'horizontalView'", HorizontalProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.feed_back_wv, "field 'mWebView'", WebView.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", TextView.class);
    target.webViewErrorLl = Utils.findRequiredViewAsType(source, R.id.webView_error_ll, "field 'webViewErrorLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.goback_btn, "field 'gobackBtn' and method 'onClickedBack'");
    target.gobackBtn = Utils.castView(view, R.id.goback_btn, "field 'gobackBtn'", Button.class);
    viewGoback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpAndFeedBackActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBackIv = null;
    target.reloadBtn = null;
    target.horizontalView = null;
    target.mWebView = null;
    target.errorTv = null;
    target.webViewErrorLl = null;
    target.gobackBtn = null;

    // Removing the listeners drops their references to the target, and the views are released with
    // them.
    viewReload.setOnClickListener(null);
    viewReload = null;
    viewGoback.setOnClickListener(null);
    viewGoback = null;
  }
}
