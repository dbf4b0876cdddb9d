/*
 * Binds the title text and recycler view of a settings screen, and sends short and long presses on
 * the title to two separate handlers on the fragment. unbind nulls the fields and removes both
 * listeners, and it can run only once.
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
import com.bravora.commonutils.weight.JARecyclerView;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  private View mTitleTvView;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // One title view carries a field, a click handler and a long-click handler, so a single lookup
    // serves all three.
    view = Utils.findRequiredView(source, R.id.common_title_tv, "field 'mTitleTv', method 'onTitleClicked', and method 'onTitleLongClicked'");
    target.mTitleTv = Utils.castView(view, R.id.common_title_tv, "field 'mTitleTv'", TextView.class);
    mTitleTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onTitleClicked takes no arguments, so the clicked view is not forwarded.
        target.onTitleClicked();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The target's boolean is passed through. When it is true the long press is consumed, and
        // when it is false Android may also deliver a click when the touch is released.
        return target.onTitleLongClicked();
      }
    });
    target.mSettingRecyclerView = Utils.findRequiredViewAsType(source, R.id.setting_recyclerview, "field 'mSettingRecyclerView'", JARecyclerView.class);
    target.mCommonTitleBackIv = Utils.findRequiredViewAsType(source, R.id.common_title_back_iv, "field 'mCommonTitleBackIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // This throws on a second unbind, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mSettingRecyclerView = null;
    target.mCommonTitleBackIv = null;

    // Both listeners are removed because each one captures the target fragment.
    mTitleTvView.setOnClickListener(null);
    mTitleTvView.setOnLongClickListener(null);
    mTitleTvView = null;
  }
}
