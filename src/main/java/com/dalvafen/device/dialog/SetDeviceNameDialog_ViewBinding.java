/*
 * Fills SetDeviceNameDialog's annotated view fields by id and routes commit-button clicks to
 * OnClickCommit; unbind clears them again. ButterKnife.bind on the dialog constructs this class.
 */
package com.dalvafen.device.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;
import com.dalvafen.device.widget.FlowLayout;

public class SetDeviceNameDialog_ViewBinding implements Unbinder {
  private SetDeviceNameDialog target;

  /**
   * Kept so unbind can detach the commit button's click listener after the target's fields are
   * cleared.
   */
  private View view2131493033;

  @UiThread
  public SetDeviceNameDialog_ViewBinding(SetDeviceNameDialog target) {
    // Looks the views up under the dialog's decor view, so the content view must already be set,
    // as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetDeviceNameDialog_ViewBinding(final SetDeviceNameDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or the view has a different type, so
    // a layout that drops one of these views fails at bind time.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.device_dialog_title_tv, "field 'mTitleTv'", TextView.class);
    target.mSubTitleTv = Utils.findRequiredViewAsType(source, R.id.device_dialog_subtitle_tv, "field 'mSubTitleTv'", TextView.class);
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.device_dialog_name_et, "field 'mNameEt'", EditText.class);
    target.mRecommendTv = Utils.findRequiredViewAsType(source, R.id.device_dialog_recommend_tv, "field 'mRecommendTv'", TextView.class);
    target.mListFl = Utils.findRequiredViewAsType(source, R.id.device_dialog_list_fl, "field 'mListFl'", FlowLayout.class);
    target.mDemoTv = Utils.findRequiredViewAsType(source, R.id.device_dialog_demo_tv, "field 'mDemoTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.device_dialog_commit_btn, "field 'mCommitBtn' and method 'OnClickCommit'");
    target.mCommitBtn = Utils.castView(view, R.id.device_dialog_commit_btn, "field 'mCommitBtn'", Button.class);
    view2131493033 = view;
    // DebouncingOnClickListener ignores a click arriving too soon after the previous one, so a
    // quick double tap submits and dismisses once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickCommit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetDeviceNameDialog target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mSubTitleTv = null;
    target.mNameEt = null;
    target.mRecommendTv = null;
    target.mListFl = null;
    target.mDemoTv = null;
    target.mCommitBtn = null;

    view2131493033.setOnClickListener(null);
    view2131493033 = null;
  }
}
