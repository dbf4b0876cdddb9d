/*
 * Extends the device holder binding for CardViewNVRHolder: after the superclass binds its part,
 * this class stores the play icon, the update-fail layout and its text, and wires the update-fail
 * layout to onUpdateFailClicked and the card background to onBgClicked. unbind clears these three
 * fields and two listeners, then hands over to super.unbind.
 */
package com.bravora.modulemain.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class DeviceRecyclerAdapterV2$CardViewNVRHolder_ViewBinding extends DeviceRecyclerAdapterV2$DeviceViewHolder_ViewBinding {
  private DeviceRecyclerAdapterV2.CardViewNVRHolder target;

  private View itemUpdateFailView;

  private View itemCardView;

  @UiThread
  public DeviceRecyclerAdapterV2$CardViewNVRHolder_ViewBinding(
      DeviceRecyclerAdapterV2.CardViewNVRHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.itemPlayIv = Utils.findRequiredViewAsType(source, R.id.item_play_iv, "field 'itemPlayIv'", ImageView.class);
    // The update-fail layout serves as both a field and a click target, so one lookup feeds both
    // the cast and the listener.
    view = Utils.findRequiredView(source, R.id.update_fail_layout, "field 'updateFailLayout' and method 'onUpdateFailClicked'");
    target.updateFailLayout = Utils.castView(view, R.id.update_fail_layout, "field 'updateFailLayout'", LinearLayout.class);
    itemUpdateFailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onUpdateFailClicked(clicked);
      }
    });
    target.updateFailTv = Utils.findRequiredViewAsType(source, R.id.update_fail_tv, "field 'updateFailTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_card_view, "method 'onBgClicked'");
    itemCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBgClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws because target was set to null by the first.
    DeviceRecyclerAdapterV2.CardViewNVRHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemPlayIv = null;
    target.updateFailLayout = null;
    target.updateFailTv = null;

    itemUpdateFailView.setOnClickListener(null);
    itemUpdateFailView = null;
    itemCardView.setOnClickListener(null);
    itemCardView = null;

    // Runs after this class's own cleanup so teardown mirrors construction in reverse.
    super.unbind();
  }
}
