/*
 * Binds VideoBackupExploreActivity's layout views to its fields and attaches debounced click
 * handlers to the title bar's right, left and back frames and to the bottom edit card and add
 * button. Right goes to onClickEdit, left to onExitEdit, back to onClickBack, the card to onDelete
 * and the add button to addVideo. Every lookup is required, so a layout missing any of these IDs,
 * or holding the wrong view type, throws while the constructor runs. unbind nulls all thirteen
 * activity fields and detaches all five listeners.
 */
package com.bravora.modulemain.activity.backup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public class VideoBackupExploreActivity_ViewBinding implements Unbinder {
  private VideoBackupExploreActivity target;
  /**
   * One holder per clickable view, used only by unbind to remove its listener.
   */
  private View viewRightFl;
  private View viewLeftFl;
  private View viewBackFl;
  private View viewBottomEditCv;
  private View viewBottomAddTv;

  @UiThread
  public VideoBackupExploreActivity_ViewBinding(VideoBackupExploreActivity target) {
    // Searches from the decor view, so the content view must already be set when the activity
    // creates this binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoBackupExploreActivity_ViewBinding(VideoBackupExploreActivity target, View source) {
    this.target = target;

    View view;
    target.mJARecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mJARecyclerView'", JARecyclerView.class);
    // One lookup serves both the field and the click handler; castView then checks that the view
    // found is a FrameLayout.
    view = Utils.findRequiredView(source, R.id.common_title_right_fl, "field 'rightFl' and method 'onClickEdit'");
    target.rightFl = Utils.castView(view, R.id.common_title_right_fl, "field 'rightFl'", FrameLayout.class);
    viewRightFl = view;
    // DebouncingOnClickListener filters rapid repeat taps before calling doClick, so handlers such
    // as onDelete are not run twice for one burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEdit(v);
      }
    });
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.common_title_right_tv, "field 'rightTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_title_left_fl, "field 'leftFl' and method 'onExitEdit'");
    target.leftFl = Utils.castView(view, R.id.common_title_left_fl, "field 'leftFl'", FrameLayout.class);
    viewLeftFl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExitEdit(v);
      }
    });
    target.leftTv = Utils.findRequiredViewAsType(source, R.id.common_title_left_tv, "field 'leftTv'", TextView.class);
    // Unlike the config screen, this screen also keeps the back frame as a field, so backFl is set
    // here and cleared in unbind.
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "field 'backFl' and method 'onClickBack'");
    target.backFl = Utils.castView(view, R.id.common_title_back_fl, "field 'backFl'", FrameLayout.class);
    viewBackFl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    // The bottom card is cast to CardView; a layout that uses another view type for bottom_edit_cv
    // fails here.
    view = Utils.findRequiredView(source, R.id.bottom_edit_cv, "field 'bottomEditCv' and method 'onDelete'");
    target.bottomEditCv = Utils.castView(view, R.id.bottom_edit_cv, "field 'bottomEditCv'", CardView.class);
    viewBottomEditCv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDelete(v);
      }
    });
    // addVideo receives the clicked view; the binding passes v through unchanged.
    view = Utils.findRequiredView(source, R.id.bottom_add_tv, "field 'bottomAddTv' and method 'addVideo'");
    target.bottomAddTv = Utils.castView(view, R.id.bottom_add_tv, "field 'bottomAddTv'", TextView.class);
    viewBottomAddTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addVideo(v);
      }
    });
    // Plain fields with no listener, looked up and type-checked in the same way.
    target.bottomAddLl = Utils.findRequiredViewAsType(source, R.id.bottom_add_ll, "field 'bottomAddLl'", LinearLayout.class);
    target.deleteIv = Utils.findRequiredViewAsType(source, R.id.delete_iv, "field 'deleteIv'", ImageView.class);
    target.deleteTv = Utils.findRequiredViewAsType(source, R.id.delete_tv, "field 'deleteTv'", TextView.class);
    target.mPrompt = Utils.findRequiredViewAsType(source, R.id.prompt_ll, "field 'mPrompt'", LinearLayout.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'mEmptyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoBackupExploreActivity target = this.target;
    // A second unbind throws, because this.target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields leaves them null, so code that runs after unbind and reads
    // them will throw NullPointerException.
    target.mJARecyclerView = null;
    target.rightFl = null;
    target.rightTv = null;
    target.leftFl = null;
    target.leftTv = null;
    target.backFl = null;
    target.bottomEditCv = null;
    target.bottomAddTv = null;
    target.bottomAddLl = null;
    target.deleteIv = null;
    target.deleteTv = null;
    target.mPrompt = null;
    target.mEmptyTv = null;

    // The listeners capture the constructor's target, so removing them is what stops the views
    // from holding the activity.
    viewRightFl.setOnClickListener(null);
    viewRightFl = null;
    viewLeftFl.setOnClickListener(null);
    viewLeftFl = null;
    viewBackFl.setOnClickListener(null);
    viewBackFl = null;
    viewBottomEditCv.setOnClickListener(null);
    viewBottomEditCv = null;
    viewBottomAddTv.setOnClickListener(null);
    viewBottomAddTv = null;
  }
}
