/*
 * ButterKnife view binding for PreviewModeFragment. The constructor assigns the fragment's title
 * text view and its list from the given root view, and unbind sets both fields back to null.
 */
package com.bradelor.moduleperson.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.JARecyclerView;

/**
 * Binds the title and the list of PreviewModeFragment.
 */
public class PreviewModeFragment_ViewBinding implements Unbinder {
  private PreviewModeFragment target;

  @UiThread
  public PreviewModeFragment_ViewBinding(PreviewModeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is of another class. The
    // quoted field name appears in that error.
    target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", JARecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewModeFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleTv = null;
    target.mRecycleView = null;
  }
}
