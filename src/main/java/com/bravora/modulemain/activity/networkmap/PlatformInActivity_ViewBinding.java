/*
 * Binds the agreement activity's WebView and back icon fields, and routes clicks on the back frame
 * to onClickBack through ButterKnife's Unbinder contract. The back frame is looked up only to
 * attach the listener, so the activity gets no field for it. The binding keeps a saved reference
 * that unbind uses to detach the listener. Unbind nulls both fields and throws if called a second
 * time.
 */
package com.bravora.modulemain.activity.networkmap;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class PlatformInActivity_ViewBinding implements Unbinder {
  private PlatformInActivity target;

  private View commonTitleBackFlView;

  /**
   * Searches from the window's decor view, so the content view must already be set.
   */
  @UiThread
  public PlatformInActivity_ViewBinding(PlatformInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlatformInActivity_ViewBinding(final PlatformInActivity target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.commonTitleBackIv = Utils.findRequiredViewAsType(source, R.id.common_title_back_iv, "field 'commonTitleBackIv'", ImageView.class);
    // The description names only the method, because this view is never stored on the activity.
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onClickBack'");
    commonTitleBackFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformInActivity target = this.target;
    // The first unbind clears this.target, so any repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.commonTitleBackIv = null;

    commonTitleBackFlView.setOnClickListener(null);
    commonTitleBackFlView = null;
  }
}
