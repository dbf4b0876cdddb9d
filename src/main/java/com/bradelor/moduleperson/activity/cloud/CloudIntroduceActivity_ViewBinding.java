package com.bradelor.moduleperson.activity.cloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.JARecyclerView;

/**
 * Connects CloudIntroduceActivity's title text, help list and feedback button to the views in its
 * layout when ButterKnife.bind(this) runs in onCreate. The constructor fills the activity's fields
 * and wires the button to onClickFeedbakcBtn. unbind undoes all of this and may run only once.
 */
public class CloudIntroduceActivity_ViewBinding implements Unbinder {
  private CloudIntroduceActivity target;

  private View view2131493677;

  @UiThread
  public CloudIntroduceActivity_ViewBinding(CloudIntroduceActivity target) {
    // Searches for the ids under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudIntroduceActivity_ViewBinding(final CloudIntroduceActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing, and the typed lookups also throw if the view has
    // the wrong type.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mTitleTv'", TextView.class);
    target.mCloudInfoRecyclerView = Utils.findRequiredViewAsType(source, R.id.cloudInfo_recyclerview, "field 'mCloudInfoRecyclerView'", JARecyclerView.class);
    view = Utils.findRequiredView(source, R.id.feedback_btn, "method 'onClickFeedbakcBtn'");
    // Kept so that unbind can remove the click listener later.
    view2131493677 = view;
    // The debouncing listener drops clicks that arrive before it re-enables after a click, so a
    // fast double tap opens feedback only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFeedbakcBtn(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudIntroduceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running twice.
    this.target = null;

    target.mTitleTv = null;
    target.mCloudInfoRecyclerView = null;

    // Removing the listener stops the button holding a reference back to the activity.
    view2131493677.setOnClickListener(null);
    view2131493677 = null;
  }
}
