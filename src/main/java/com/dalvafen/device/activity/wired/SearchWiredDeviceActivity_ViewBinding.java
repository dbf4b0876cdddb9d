/*
 * Extends the common add-device screen's view binding with the title bar's right-hand text and
 * frame. Debounced taps on that text are sent to onNextClicked.
 */
package com.dalvafen.device.activity.wired;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;
import com.dalvafen.device.activity.discover.AddCommonDeviceActivity_ViewBinding;

public class SearchWiredDeviceActivity_ViewBinding extends AddCommonDeviceActivity_ViewBinding {
  private SearchWiredDeviceActivity target;

  private View commonTitleRightView;

  @UiThread
  public SearchWiredDeviceActivity_ViewBinding(SearchWiredDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchWiredDeviceActivity_ViewBinding(final SearchWiredDeviceActivity target,
      View source) {
    // The parent binds its own fields first, using the same root view.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.common_title_right_tv, "field 'mCommonTitleRightTv' and method 'onNextClicked'");
    target.mCommonTitleRightTv = Utils.castView(view, R.id.common_title_right_tv, "field 'mCommonTitleRightTv'", TextView.class);
    commonTitleRightView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not run onNextClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
    target.mCommonTitleRightFl = Utils.findRequiredViewAsType(source, R.id.common_title_right_fl, "field 'mCommonTitleRightFl'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SearchWiredDeviceActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleRightTv = null;
    target.mCommonTitleRightFl = null;

    commonTitleRightView.setOnClickListener(null);
    commonTitleRightView = null;

    // The parent's bindings are released last, after this class's own fields and listener.
    super.unbind();
  }
}
