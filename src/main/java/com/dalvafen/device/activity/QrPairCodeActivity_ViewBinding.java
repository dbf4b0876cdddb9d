/*
 * Binds QrPairCodeActivity's six views by id and routes clicks on sound_wrong_tv and next_tv to
 * onViewClicked. unbind clears the fields and removes both listeners.
 */
package com.dalvafen.device.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class QrPairCodeActivity_ViewBinding implements Unbinder {
  private QrPairCodeActivity target;

  /**
   * The two clickable views are kept only so unbind can detach their listeners.
   */
  private View view2131493251;

  private View view2131493395;

  @UiThread
  public QrPairCodeActivity_ViewBinding(QrPairCodeActivity target) {
    // Without an explicit root, ids are looked up in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrPairCodeActivity_ViewBinding(final QrPairCodeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails, naming the quoted field, when the id is missing or the view has
    // the wrong type.
    target.mQrCodeIv = Utils.findRequiredViewAsType(source, R.id.qr_code_iv, "field 'mQrCodeIv'", ImageView.class);
    target.mTipTv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'mTipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sound_wrong_tv, "field 'mSoundWrongTv' and method 'onViewClicked'");
    target.mSoundWrongTv = Utils.castView(view, R.id.sound_wrong_tv, "field 'mSoundWrongTv'", TextView.class);
    view2131493395 = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first is handled,
    // so one tap starts one route.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_tv, "field 'mNextTv' and method 'onViewClicked'");
    target.mNextTv = Utils.castView(view, R.id.next_tv, "field 'mNextTv'", TextView.class);
    view2131493251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mErrorLl = Utils.findRequiredViewAsType(source, R.id.error_ll, "field 'mErrorLl'", LinearLayout.class);
    target.mErrorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'mErrorTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrPairCodeActivity target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQrCodeIv = null;
    target.mTipTv = null;
    target.mSoundWrongTv = null;
    target.mNextTv = null;
    target.mErrorLl = null;
    target.mErrorTv = null;

    // Removing the listeners stops the views from holding the activity through the anonymous click
    // classes that capture target.
    view2131493395.setOnClickListener(null);
    view2131493395 = null;
    view2131493251.setOnClickListener(null);
    view2131493251 = null;
  }
}
