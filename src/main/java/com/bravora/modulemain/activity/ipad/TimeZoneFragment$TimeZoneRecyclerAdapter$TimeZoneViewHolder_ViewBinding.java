/*
 * Binds a TimeZoneViewHolder to its item view. It looks up the title and content text views by id
 * into the holder's fields and routes clicks on the item background to the holder's onClickBg
 * through a debouncing listener. unbind reverses this by clearing the fields and the listener, and
 * it may run only once per binding.
 */
package com.bravora.modulemain.activity.ipad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class TimeZoneFragment$TimeZoneRecyclerAdapter$TimeZoneViewHolder_ViewBinding implements Unbinder {
  private TimeZoneFragment.TimeZoneRecyclerAdapter.TimeZoneViewHolder target;

  private View itemBgView;

  @UiThread
  public TimeZoneFragment$TimeZoneRecyclerAdapter$TimeZoneViewHolder_ViewBinding(TimeZoneFragment.TimeZoneRecyclerAdapter.TimeZoneViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.itemTitleTv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'itemTitleTv'", TextView.class);
    target.itemContentTv = Utils.findRequiredViewAsType(source, R.id.item_content_tv, "field 'itemContentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_bg_ll, "method 'onClickBg'");
    itemBgView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onClickBg once.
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
    TimeZoneFragment.TimeZoneRecyclerAdapter.TimeZoneViewHolder target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitleTv = null;
    target.itemContentTv = null;

    // The background view is kept only so its click listener can be removed here.
    itemBgView.setOnClickListener(null);
    itemBgView = null;
  }
}
