/*
 * Attaches the ad row's image and teach-text views to fields of its holder and sends their taps to
 * the holder's onClickAdd and onClickTeach. The constructor does all lookups and listener wiring
 * at once, on the main thread, using the row's inflated view as source. unbind undoes both steps
 * and may run once; a second call throws IllegalStateException.
 */
package com.bravora.modulemain.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class DeviceChangeRecyclerAdapter$AdViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set back to null by unbind, which reads a null here as a repeated
   * call.
   */
  private DeviceChangeRecyclerAdapter.AdViewHolder target;

  private View itemAdIvView;

  private View itemTeachTvView;

  @UiThread
  public DeviceChangeRecyclerAdapter$AdViewHolder_ViewBinding(final DeviceChangeRecyclerAdapter.AdViewHolder target, View source) {
    this.target = target;

    View view;
    // If the layout has no view with this id, findRequiredView throws IllegalStateException with
    // this description, so a layout mismatch shows up when the row is bound, not on the first tap.
    view = Utils.findRequiredView(source, R.id.item_ad_iv, "field 'itemAdIv' and method 'onClickAdd'");
    target.itemAdIv = Utils.castView(view, R.id.item_ad_iv, "field 'itemAdIv'", ImageView.class);
    itemAdIvView = view;
    // The debouncing listener drops a tap that arrives before the main thread re-enables clicks,
    // so a quick double tap calls onClickAdd only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickAdd(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_teach_tv, "field 'itemTeachTv' and method 'onClickTeach'");
    target.itemTeachTv = Utils.castView(view, R.id.item_teach_tv, "field 'itemTeachTv'", TextView.class);
    itemTeachTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickTeach(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceChangeRecyclerAdapter.AdViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemAdIv = null;
    target.itemTeachTv = null;

    itemAdIvView.setOnClickListener(null);
    itemAdIvView = null;
    itemTeachTvView.setOnClickListener(null);
    itemTeachTvView = null;
  }
}
