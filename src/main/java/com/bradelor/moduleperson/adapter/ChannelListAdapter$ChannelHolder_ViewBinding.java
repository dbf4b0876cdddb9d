/*
 * Binds ChannelHolder's background layout and label to the item view and sends taps on the layout
 * to onClickBg, where the selection counting happens. The tapped view is kept so that unbind can
 * remove its listener. A missing id throws during binding, and a second unbind throws too.
 */
package com.bradelor.moduleperson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;

public class ChannelListAdapter$ChannelHolder_ViewBinding implements Unbinder {
  private ChannelListAdapter.ChannelHolder target;

  private View view2131493702;

  @UiThread
  public ChannelListAdapter$ChannelHolder_ViewBinding(final ChannelListAdapter.ChannelHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.goods_msg_ll, "field 'mBgLl' and method 'onClickBg'");
    target.mBgLl = Utils.castView(view, R.id.goods_msg_ll, "field 'mBgLl'", LinearLayout.class);
    view2131493702 = view;
    // Further taps are ignored until the re-enable posted to the main thread has run, so a double
    // tap toggles the channel only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBg(clicked);
      }
    });
    target.mChannelTv = Utils.findRequiredViewAsType(source, R.id.ceil_tv, "field 'mChannelTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelListAdapter.ChannelHolder target = this.target;
    // A null target means this binding was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBgLl = null;
    target.mChannelTv = null;

    view2131493702.setOnClickListener(null);
    view2131493702 = null;
  }
}
