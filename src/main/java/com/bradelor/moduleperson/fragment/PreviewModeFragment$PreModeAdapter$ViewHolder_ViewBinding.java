/*
 * Binds the title text and check icon of a list row to its ViewHolder and routes debounced taps on
 * the row background to onClickBg, and unbind undoes both once.
 */
package com.bradelor.moduleperson.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;

public class PreviewModeFragment$PreModeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PreviewModeFragment.PreModeAdapter.ViewHolder target;

  private View mItemBgLlView;

  @UiThread
  public PreviewModeFragment$PreModeAdapter$ViewHolder_ViewBinding(
      final PreviewModeFragment.PreModeAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.itemTitleTv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'itemTitleTv'", TextView.class);
    target.itemCheckIv = Utils.findRequiredViewAsType(source, R.id.item_check_iv, "field 'itemCheckIv'", ImageView.class);
    // The background view is bound only to a method, so the holder gets no field for it and only
    // this binding keeps the view.
    view = Utils.findRequiredView(source, R.id.item_bg_ll, "method 'onClickBg'");
    mItemBgLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBg(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewModeFragment.PreModeAdapter.ViewHolder target = this.target;
    // The target is cleared at the start of unbind, so calling it a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitleTv = null;
    target.itemCheckIv = null;

    // The listener must be removed because it captures the holder, which would otherwise stay
    // reachable from the row view.
    mItemBgLlView.setOnClickListener(null);
    mItemBgLlView = null;
  }
}
