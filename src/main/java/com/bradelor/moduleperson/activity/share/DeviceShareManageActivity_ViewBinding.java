/*
 * Wires the share-management screen's views into DeviceShareManageActivity and sends clicks on the
 * two title-bar frames to its onClickEdit and OnClickCancel handlers. Every lookup is required, so
 * the activity's layout must already be set when the constructor runs; a missing id makes
 * ButterKnife throw, and the quoted field description appears in the error. The two clickable
 * views are kept in fields so that unbind can detach their listeners. unbind may run only once; a
 * second call throws.
 */
package com.bradelor.moduleperson.activity.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.JARecyclerView;

public class DeviceShareManageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value is how a second unbind call is detected.
   */
  private DeviceShareManageActivity target;

  /**
   * Kept only so that unbind can remove the edit frame's click listener; view2131493488 does the
   * same for the cancel frame.
   */
  private View view2131493496;

  private View view2131493488;

  /**
   * Searches from the window's decor view, so the ids are found anywhere in the activity's
   * content.
   */
  @UiThread
  public DeviceShareManageActivity_ViewBinding(DeviceShareManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceShareManageActivity_ViewBinding(final DeviceShareManageActivity target, View source) {
    this.target = target;

    View view;
    target.mShareRecyclerView = Utils.findRequiredViewAsType(source, R.id.share_device_recyclerview, "field 'mShareRecyclerView'", JARecyclerView.class);
    target.mPromptLl = Utils.findRequiredViewAsType(source, R.id.prompt_ll, "field 'mPromptLl'", LinearLayout.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'mEmptyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_title_right_fl, "field 'mEditFl' and method 'onClickEdit'");
    target.mEditFl = Utils.castView(view, R.id.common_title_right_fl, "field 'mEditFl'", FrameLayout.class);
    view2131493496 = view;
    // The debouncing listener ignores further clicks until its re-enable, posted to the main
    // thread, has run, so a rapid double tap calls onClickEdit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEdit(clicked);
      }
    });
    target.mEditTv = Utils.findRequiredViewAsType(source, R.id.common_title_right_tv, "field 'mEditTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_title_left_fl, "field 'mCancelFl' and method 'OnClickCancel'");
    target.mCancelFl = Utils.castView(view, R.id.common_title_left_fl, "field 'mCancelFl'", FrameLayout.class);
    view2131493488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickCancel(clicked);
      }
    });
    target.mCancelTv = Utils.findRequiredViewAsType(source, R.id.common_title_left_tv, "field 'mCancelTv'", TextView.class);
    target.mTitleBarBackFl = Utils.findRequiredViewAsType(source, R.id.common_title_back_fl, "field 'mTitleBarBackFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceShareManageActivity target = this.target;
    // Releasing twice is treated as an error, not as a harmless repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShareRecyclerView = null;
    target.mPromptLl = null;
    target.mEmptyTv = null;
    target.mEditFl = null;
    target.mEditTv = null;
    target.mCancelFl = null;
    target.mCancelTv = null;
    target.mTitleBarBackFl = null;

    // Removing the listeners means a later click on these views no longer reaches the released
    // activity.
    view2131493496.setOnClickListener(null);
    view2131493496 = null;
    view2131493488.setOnClickListener(null);
    view2131493488 = null;
  }
}
