/*
 * Binds the twelve thumbnail views of a card holder into one list, layered over the parent binding
 * that handles the views all card types share. The constructor runs the parent binding first, then
 * looks up item_thumb_iv_1 to item_thumb_iv_12 in the inflated item view. Unbind works in reverse:
 * it clears the list, then hands on to the parent's unbind, and a second unbind throws.
 */
package com.bravora.modulemain.adapter;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JAImageView;
import com.bravora.modulemain.R;

/**
 * Adds the 12 picture slots of the 12-channel group card to the group card bindings.
 */
public class GroupRecyclerAdapterV2$CardViewNVR12_ViewBinding extends GroupRecyclerAdapterV2$CardViewNVRHolder_ViewBinding {
  /**
   * Kept only so unbind can reach the holder; it is set to null by the first unbind, which is how
   * a repeated call is detected.
   */
  private GroupRecyclerAdapterV2.CardViewNVR12 target;

  @UiThread
  public GroupRecyclerAdapterV2$CardViewNVR12_ViewBinding(GroupRecyclerAdapterV2.CardViewNVR12 target, View source) {
    // The parent binds the shared views of the same holder before this class adds the thumbnails.
    super(target, source);

    this.target = target;

    // The list keeps the slots in channel order: index 0 is item_thumb_iv_1.
    target.itemThumbIvs = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.item_thumb_iv_1, "field 'itemThumbIvs'", JAImageView.class),
        Utils.findRequiredViewAsType(source, R.id.item_thumb_iv_2, "field 'itemThumbIvs'", JAImageView.class),
        Utils.findRequiredViewAsType(source, R.id.item_thumb_iv_3, "field 'itemThumbIvs'", JAImageView.class),
        Utils.findRequiredViewAsType(source, R.id.item_thumb_iv_4, "field 'itemThumbIvs'", JAImageView.class),
        Utils.findRequiredViewAsType(source, R.id.item_thumb_iv_5, "field 'itemThumbIvs'", JAImageView.class),
        Utils.findRequiredViewAsType(source, R.id.item_thumb_iv_6, "field 'itemThumbIvs'", JAImageView.class),
        Utils.findRequiredViewAsType(source, R.id.item_thumb_iv_7, "field 'itemThumbIvs'", JAImageView.class),
        Utils.findRequiredViewAsType(source, R.id.item_thumb_iv_8, "field 'itemThumbIvs'", JAImageView.class),
        Utils.findRequiredViewAsType(source, R.id.item_thumb_iv_9, "field 'itemThumbIvs'", JAImageView.class),
        Utils.findRequiredViewAsType(source, R.id.item_thumb_iv_10, "field 'itemThumbIvs'", JAImageView.class),
        Utils.findRequiredViewAsType(source, R.id.item_thumb_iv_11, "field 'itemThumbIvs'", JAImageView.class),
        Utils.findRequiredViewAsType(source, R.id.item_thumb_iv_12, "field 'itemThumbIvs'", JAImageView.class));
  }

  @Override
  public void unbind() {
    GroupRecyclerAdapterV2.CardViewNVR12 target = this.target;
    // A second unbind finds null here and throws rather than clearing the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemThumbIvs = null;

    // Runs last, so the thumbnail list is already null by the time the parent clears the shared
    // views.
    super.unbind();
  }
}
