/*
 * Connects a CardViewNVRHolder to its card layout. The constructor fills the holder's name, card,
 * play icon and three function fields. It also gives the card and each function container a
 * debounced listener that calls the matching holder method. References to the four clickable views
 * are kept here so unbind can remove their listeners and null every holder field, and unbind may
 * run only once.
 */
package com.bravora.modulemain.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class GroupRecyclerAdapterV2$CardViewNVRHolder_ViewBinding implements Unbinder {
  private GroupRecyclerAdapterV2.CardViewNVRHolder target;

  /**
   * Kept only so unbind can clear the listeners, since the holder's own fields are nulled
   * separately.
   */
  private View itemCardViewView;

  private View itemFunc1LlView;

  private View itemFunc2LlView;

  private View itemFunc3LlView;

  @UiThread
  public GroupRecyclerAdapterV2$CardViewNVRHolder_ViewBinding(
      final GroupRecyclerAdapterV2.CardViewNVRHolder target, View source) {
    this.target = target;

    target.itemNameTv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'itemNameTv'", TextView.class);
    View view;
    // The card view is looked up once and then cast, so one view both fills itemCardView and
    // receives the click listener. A missing id or a wrong view type throws.
    view = Utils.findRequiredView(source, R.id.item_card_view, "field 'itemCardView' and method 'onItemClicked'");
    target.itemCardView = Utils.castView(view, R.id.item_card_view, "field 'itemCardView'", CardView.class);
    itemCardViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    target.itemPlayIv = Utils.findRequiredViewAsType(source, R.id.item_play_iv, "field 'itemPlayIv'", ImageView.class);
    // The function containers are required lookups, so each card layout must contain all three;
    // only their text labels below are optional.
    view = Utils.findRequiredView(source, R.id.item_function_1_ll, "method 'onFunction1Clicked'");
    target.itemFunc1Ll = Utils.castView(view, R.id.item_function_1_ll, "field 'itemFunc1Ll'", LinearLayout.class);
    itemFunc1LlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFunction1Clicked(p0);
      }
    });
    // This optional lookup returns null when the layout lacks the label, which is why the holder
    // null-checks these labels before setting text.
    target.itemFunc1Tv = Utils.findOptionalViewAsType(source, R.id.item_function_1_tv, "field 'itemFunc1Tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_function_2_ll, "method 'onFunction2Clicked'");
    target.itemFunc2Ll = Utils.castView(view, R.id.item_function_2_ll, "field 'itemFunc2Ll'", LinearLayout.class);
    itemFunc2LlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFunction2Clicked(p0);
      }
    });
    target.itemFunc2Tv = Utils.findOptionalViewAsType(source, R.id.item_function_2_tv, "field 'itemFunc2Tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_function_3_ll, "method 'onFunction3Clicked'");
    target.itemFunc3Ll = Utils.castView(view, R.id.item_function_3_ll, "field 'itemFunc3Ll'", LinearLayout.class);
    itemFunc3LlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFunction3Clicked(p0);
      }
    });
    target.itemFunc3Tv = Utils.findOptionalViewAsType(source, R.id.item_function_3_tv, "field 'itemFunc3Tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupRecyclerAdapterV2.CardViewNVRHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemNameTv = null;
    target.itemCardView = null;
    target.itemPlayIv = null;
    target.itemFunc1Ll = null;
    target.itemFunc1Tv = null;
    target.itemFunc2Ll = null;
    target.itemFunc2Tv = null;
    target.itemFunc3Ll = null;
    target.itemFunc3Tv = null;

    // Removing each listener before dropping the view reference keeps a later click from calling
    // methods on a holder whose fields are already null.
    itemCardViewView.setOnClickListener(null);
    itemCardViewView = null;
    itemFunc1LlView.setOnClickListener(null);
    itemFunc1LlView = null;
    itemFunc2LlView.setOnClickListener(null);
    itemFunc2LlView = null;
    itemFunc3LlView.setOnClickListener(null);
    itemFunc3LlView = null;
  }
}
