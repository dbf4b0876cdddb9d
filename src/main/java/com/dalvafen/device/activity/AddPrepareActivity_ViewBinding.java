/*
 * Binds AddPrepareActivity's five picture and tip views and its prepare button from a view tree
 * into the activity's fields, and sends the button's taps to onPrepareClicked. unbind undoes all
 * of it. The constructor must run before the activity reads those fields. unbind may run only once
 * per binding, because a second call finds target already cleared and throws.
 */
package com.dalvafen.device.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class AddPrepareActivity_ViewBinding implements Unbinder {
  private AddPrepareActivity target;

  private View addPrepareTvView;

  @UiThread
  public AddPrepareActivity_ViewBinding(AddPrepareActivity target) {
    // The window's decor view is the root of every lookup, so each required id must be somewhere
    // in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPrepareActivity_ViewBinding(final AddPrepareActivity target, View source) {
    this.target = target;

    View view;
    target.mAddPic1Iv = Utils.findRequiredViewAsType(source, R.id.iv_add_picture1, "field 'mAddPic1Iv'", ImageView.class);
    target.mAddTip1Tv = Utils.findRequiredViewAsType(source, R.id.tv_add_tip1, "field 'mAddTip1Tv'", TextView.class);
    target.mAddPic2Iv = Utils.findRequiredViewAsType(source, R.id.iv_add_picture2, "field 'mAddPic2Iv'", ImageView.class);
    target.mAddTip2Tv = Utils.findRequiredViewAsType(source, R.id.tv_add_tip2, "field 'mAddTip2Tv'", TextView.class);
    target.mAddTip3Tv = Utils.findRequiredViewAsType(source, R.id.tv_add_tip3, "field 'mAddTip3Tv'", TextView.class);
    // The button is fetched as a plain View first, so that one instance is both cast into the
    // field and kept in addPrepareTvView, where unbind can remove its click listener.
    view = Utils.findRequiredView(source, R.id.tv_add_prepare, "field 'mAddPrepareTv' and method 'onPrepareClicked'");
    target.mAddPrepareTv = Utils.castView(view, R.id.tv_add_prepare, "field 'mAddPrepareTv'", TextView.class);
    addPrepareTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrepareClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPrepareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddPic1Iv = null;
    target.mAddTip1Tv = null;
    target.mAddPic2Iv = null;
    target.mAddTip2Tv = null;
    target.mAddTip3Tv = null;
    target.mAddPrepareTv = null;

    addPrepareTvView.setOnClickListener(null);
    addPrepareTvView = null;
  }
}
