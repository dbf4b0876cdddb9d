/*
 * Binds VideoRecordSearchActivity's layout views to its fields and routes clicks to onClickBack on
 * the back frame, cancel on the left frame, selectAll on the right title text and download on the
 * bottom card. In this binding the right title frame is only a field, and the click goes to the
 * text view inside it. The status, download icon and download text views are bound for display
 * only. All lookups are required and happen in the constructor, and unbind clears the twelve
 * fields and the four listeners once.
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

public class VideoRecordSearchActivity_ViewBinding implements Unbinder {
  private VideoRecordSearchActivity target;
  /**
   * The four holders match the four clickable views; unbind uses them to remove listeners and
   * release references.
   */
  private View viewBackFl;
  private View viewLeftFl;
  private View viewRightTv;
  private View viewBottomCard;

  @UiThread
  public VideoRecordSearchActivity_ViewBinding(VideoRecordSearchActivity target) {
    // The decor view root means the content view has to be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoRecordSearchActivity_ViewBinding(VideoRecordSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mJARecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mJARecyclerView'", JARecyclerView.class);
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "field 'backFl' and method 'onClickBack'");
    target.backFl = Utils.castView(view, R.id.common_title_back_fl, "field 'backFl'", FrameLayout.class);
    viewBackFl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    // The left frame calls cancel, where the other backup screens bind it to onExitEdit.
    view = Utils.findRequiredView(source, R.id.common_title_left_fl, "field 'leftFl' and method 'cancel'");
    target.leftFl = Utils.castView(view, R.id.common_title_left_fl, "field 'leftFl'", FrameLayout.class);
    viewLeftFl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel(v);
      }
    });
    target.leftTv = Utils.findRequiredViewAsType(source, R.id.common_title_left_tv, "field 'leftTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.downloadIv = Utils.findRequiredViewAsType(source, R.id.item_download_iv, "field 'downloadIv'", ImageView.class);
    target.downloadTv = Utils.findRequiredViewAsType(source, R.id.item_download_tv, "field 'downloadTv'", TextView.class);
    // rightFl is looked up with no listener, so taps on the frame outside the text view do nothing
    // through this binding.
    target.rightFl = Utils.findRequiredViewAsType(source, R.id.common_title_right_fl, "field 'rightFl'", FrameLayout.class);
    // The click is bound on common_title_right_tv, so selectAll fires only for taps on the text
    // itself.
    view = Utils.findRequiredView(source, R.id.common_title_right_tv, "field 'rightTv' and method 'selectAll'");
    target.rightTv = Utils.castView(view, R.id.common_title_right_tv, "field 'rightTv'", TextView.class);
    viewRightTv = view;
    // The debounced listener drops quick repeat taps, so selectAll is not run twice for one burst
    // of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectAll(v);
      }
    });
    target.mPrompt = Utils.findRequiredViewAsType(source, R.id.prompt_ll, "field 'mPrompt'", LinearLayout.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'mEmptyTv'", TextView.class);
    // The bottom card both fills mBottomCard and triggers download on click.
    view = Utils.findRequiredView(source, R.id.bottom_cv, "field 'mBottomCard' and method 'download'");
    target.mBottomCard = Utils.castView(view, R.id.bottom_cv, "field 'mBottomCard'", CardView.class);
    viewBottomCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.download(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoRecordSearchActivity target = this.target;
    // Throws on a repeat call because the first call nulls this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field the constructor set, so after unbind the activity must not read
    // them.
    target.mJARecyclerView = null;
    target.backFl = null;
    target.leftFl = null;
    target.leftTv = null;
    target.statusTv = null;
    target.downloadIv = null;
    target.downloadTv = null;
    target.rightFl = null;
    target.rightTv = null;
    target.mPrompt = null;
    target.mEmptyTv = null;
    target.mBottomCard = null;

    // Each listener captured the constructor's target, so detaching it is what lets the views stop
    // referencing the activity.
    viewBackFl.setOnClickListener(null);
    viewBackFl = null;
    viewLeftFl.setOnClickListener(null);
    viewLeftFl = null;
    viewRightTv.setOnClickListener(null);
    viewRightTv = null;
    viewBottomCard.setOnClickListener(null);
    viewBottomCard = null;
  }
}
