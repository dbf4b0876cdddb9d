/*
 * Binds the views of VideoBackupExploreByDeviceActivity's layout to its fields and routes clicks
 * to four handlers: onClickEdit on the right title frame, onClickBack on the back frame,
 * onExitEdit on the left frame and onDelete on the bottom edit card. Unlike the explore screen's
 * binding, it has no add button and binds no bottom_add views. Construction must follow layout
 * inflation, and unbind releases fields and listeners exactly once.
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

public class VideoBackupExploreByDeviceActivity_ViewBinding implements Unbinder {
  private VideoBackupExploreByDeviceActivity target;
  /**
   * Holders for the four clicked views, kept only for unbind to remove their listeners.
   */
  private View viewRightFl;
  private View viewBackFl;
  private View viewLeftFl;
  private View viewBottomEditCv;

  @UiThread
  public VideoBackupExploreByDeviceActivity_ViewBinding(
      VideoBackupExploreByDeviceActivity target) {
    // Delegates with the decor view as root, so IDs are found anywhere in the activity's window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoBackupExploreByDeviceActivity_ViewBinding(VideoBackupExploreByDeviceActivity target,
      View source) {
    this.target = target;

    View view;
    target.mJARecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mJARecyclerView'", JARecyclerView.class);
    // If common_title_right_fl is missing, the exception names both the field and onClickEdit,
    // since one view serves both.
    view = Utils.findRequiredView(source, R.id.common_title_right_fl, "field 'rightFl' and method 'onClickEdit'");
    target.rightFl = Utils.castView(view, R.id.common_title_right_fl, "field 'rightFl'", FrameLayout.class);
    viewRightFl = view;
    // The captured constructor parameter keeps the activity reachable from the view until unbind
    // clears this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEdit(v);
      }
    });
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.common_title_right_tv, "field 'rightTv'", TextView.class);
    // The back frame is both stored as backFl and wired to onClickBack, which takes no view
    // argument.
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "field 'backFl' and method 'onClickBack'");
    target.backFl = Utils.castView(view, R.id.common_title_back_fl, "field 'backFl'", FrameLayout.class);
    viewBackFl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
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
    // Clicks on the whole bottom card call onDelete; deleteIv and deleteTv below are only bound as
    // fields.
    view = Utils.findRequiredView(source, R.id.bottom_edit_cv, "field 'bottomEditCv' and method 'onDelete'");
    target.bottomEditCv = Utils.castView(view, R.id.bottom_edit_cv, "field 'bottomEditCv'", CardView.class);
    viewBottomEditCv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDelete(v);
      }
    });
    target.deleteIv = Utils.findRequiredViewAsType(source, R.id.delete_iv, "field 'deleteIv'", ImageView.class);
    target.deleteTv = Utils.findRequiredViewAsType(source, R.id.delete_tv, "field 'deleteTv'", TextView.class);
    // The prompt layout and empty text are bound without listeners, for the activity to show or
    // hide.
    target.mPrompt = Utils.findRequiredViewAsType(source, R.id.prompt_ll, "field 'mPrompt'", LinearLayout.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'mEmptyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoBackupExploreByDeviceActivity target = this.target;
    // Guards against a second unbind; this.target is nulled first so the guard trips on a repeat
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eleven view fields are cleared, leaving any later access to them on the activity to
    // throw NullPointerException.
    target.mJARecyclerView = null;
    target.rightFl = null;
    target.rightTv = null;
    target.backFl = null;
    target.leftFl = null;
    target.leftTv = null;
    target.bottomEditCv = null;
    target.deleteIv = null;
    target.deleteTv = null;
    target.mPrompt = null;
    target.mEmptyTv = null;

    // Removing the listeners is needed because each one holds the activity through its captured
    // parameter.
    viewRightFl.setOnClickListener(null);
    viewRightFl = null;
    viewBackFl.setOnClickListener(null);
    viewBackFl = null;
    viewLeftFl.setOnClickListener(null);
    viewLeftFl = null;
    viewBottomEditCv.setOnClickListener(null);
    viewBottomEditCv = null;
  }
}
